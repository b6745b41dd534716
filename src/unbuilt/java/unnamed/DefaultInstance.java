/*
 * Holds one shared DefaultInstance, created once when the class is initialized.
 */
package unnamed;

public final class DefaultInstance extends Result {
    public static final DefaultInstance instance;
    static {
        instance = new DefaultInstance();
    }
}

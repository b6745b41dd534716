/*
 * Holds a single shared int constant, assigned zero at class initialization.
 */
package unnamed;

public abstract class Constants2 {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
}

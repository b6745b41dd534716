/*
 * Checked exception that carries another exception as its cause and adds no message.
 */
package unnamed;

public final class WrappedException2 extends Exception {
    public WrappedException2(Exception exception) {
        super(exception);
    }
}

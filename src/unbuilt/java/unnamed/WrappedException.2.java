package unnamed;

/**
 * Checked exception with an optional cause. The no-argument form carries none.
 */
public final class WrappedException extends Exception {

    public WrappedException() {
    }

    public WrappedException(Exception e) {
        super(e);
    }

}

/*
 * Abstract runtime listener element whose constructor passes null to the BaseElement constructor.
 */
package unnamed;

public abstract class BaseHolder extends BaseElement implements RuntimeListener {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseHolder() {
        // Call the superclass's constructor
        super(null);
    }
}

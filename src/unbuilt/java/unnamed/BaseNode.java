/*
 * Abstract base whose constructor always passes null to its superclass.
 */
package unnamed;

public abstract class BaseNode extends AbstractElement {

    public static final Clock DEFAULT_INSTANCE = new Clock(27);

    protected BaseNode() {
        super(null);
    }
}

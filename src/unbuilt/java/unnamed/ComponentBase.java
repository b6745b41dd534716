/*
 * Abstract AidlStub base implementing ComponentInterface, built by passing null upward.
 */
package unnamed;

public abstract class ComponentBase extends AidlStub implements ComponentInterface {
    public static final int NO_TYPE = 0;

    protected ComponentBase()
    {
        super(null);
    }

}

/*
 * Abstract base that passes null to the AidlStub constructor and sets TYPE to 0.
 */
package unnamed;

public abstract class AbstractRequestBase extends AidlStub implements RequestBinderInterface {
    public static final int TYPE;

    static {
        TYPE = 0;
    }

    protected AbstractRequestBase() {
        super(null);
    }
}

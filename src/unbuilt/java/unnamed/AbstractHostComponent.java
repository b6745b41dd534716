/*
 * Abstract base passing null to the AidlStub constructor; defaultFlags is always zero.
 */
package unnamed;

public abstract class AbstractHostComponent extends AidlStub implements IBundleCallback {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    protected AbstractHostComponent() {
        super(null);
    }
}

/*
 * Abstract task base over AidlStub that passes null to its constructor; INITIAL_VALUE is 0.
 */
package unnamed;

public abstract class AbstractDefaultTask extends AidlStub implements TaskContract {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    protected AbstractDefaultTask() {
        super(null);
    }
}

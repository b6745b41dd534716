/*
 * Abstract holder base whose constructor passes null to BaseHolder.
 */
package unnamed;

public abstract class ContextBase extends BaseHolder implements Holdable {

    public final static int DEFAULT_FLAG = 0;

    protected ContextBase() {
        super(null);
    }
}

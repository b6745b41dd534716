/*
 * Stores an int start and end, and leaves handling of a SqliteWrapper to dispatch. The constructor
 * does not check their order.
 */
package unnamed;

public abstract class IntRangeHandler
{
    public final int end;
    
    
    public final int start;
    
    
    public IntRangeHandler(final int start, final int end) {
        this.start = start;
        this.end = end;
    }
    
    public abstract void dispatch(final SqliteWrapper p0);
}

/*
 * A callback for a scroll amount and for the release that ends it.
 */
package unnamed;

public interface ScrollListener
{
    
    void onScroll(final int p0);
    
    void onRelease();
}

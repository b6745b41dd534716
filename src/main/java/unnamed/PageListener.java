/*
 * Receives notifications about a page's position changes and its lifecycle.
 */
package unnamed;

public interface PageListener {
    void onPageChanged(int position);

    void onPageEnd();

    void onPageError();

    void onPageLoaded();

    void onPageReset();

    void onPageStart();
}

/*
 * Callback that receives a BundleMap when state changes and formats one as text.
 */
package unnamed;

public interface StateCallback
{
    void onStateChanged(BundleMap bundleMap);
    String formatState(BundleMap bundleMap);
}

/*
 * Dispatcher subclass whose constructor takes three size values and stores none of them.
 */
package unnamed;

public final class ViewSizeSpec extends Dispatcher {

    public ViewSizeSpec(int widthMeasureMode, int precomputedWidth, boolean widthFixed) {
    }

}

package unnamed;

import android.graphics.Point;
import android.view.Display;

/**
 * Display size helper.
 */
public abstract class DisplayUtils {
    /**
     * Writes the real size of {@code display} into {@code output}.
     *
     * @param display the {@link Display} to measure
     * @param output  {@link Point} that receives the width/height
     */
    public static void fetchRealSize(Display display, Point output) {
        // The real size includes areas, such as system bars, that getSize leaves out.
        display.getRealSize(output);
    }
}

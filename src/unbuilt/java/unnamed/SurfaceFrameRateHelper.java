/*
 * Sets a Surface's frame rate and logs any IllegalStateException instead of throwing it.
 */
package unnamed;

import android.view.Surface;

public abstract class SurfaceFrameRateHelper {
    
    public static void setSurfaceFrameRate(Surface surface, float frameRate) {
        int frameRateCompat;
        
        // A rate of 0 uses compatibility 0 (default), and any other rate uses 1 (fixed source).
        if (frameRate == 0.0f) {
            frameRateCompat = 0;
        } else {
            frameRateCompat = 1;
        }
        
        try {
            surface.setFrameRate(frameRate, frameRateCompat);
        } catch (IllegalStateException e) {
            TrackRendererFactory.logError("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }
}

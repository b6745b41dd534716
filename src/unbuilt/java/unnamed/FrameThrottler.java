/*
 * Limits posting per SurfaceTexture frame. The gap is read once from config in milliseconds and
 * kept in nanoseconds, and a LayoutRunnable is posted only for the first frame or a frame whose
 * timestamp lies at least the gap from the last posted one.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;

public final class FrameThrottler {
   public final long minIntervalNanos;
   public long lastTimestamp;
   public boolean firstFrame;

   public FrameThrottler() {
      this.minIntervalNanos = TimeUnit.MILLISECONDS.toNanos((Long) ConfigManager.instance.flags.get(ConfigKeys.MIN_FRAME_INTERVAL_MS));
      this.firstFrame = true;
   }

   // Posts an update for the view at most once per configured interval of frame timestamps.
   public final void onFrameAvailable(SurfaceTexture texture, VideoView view) {
      if (view != null) {
         long timestamp = texture.getTimestamp();
         long elapsed;
         if (!this.firstFrame) {
            elapsed = timestamp - this.lastTimestamp;
            // With a 100 ms gap, frames at 0, 50 and 120 ms post at 0 and 120. Because abs is
            // used, a large backward jump also posts.
            if (Math.abs(elapsed) < this.minIntervalNanos) {
               return;
            }
         }

         this.firstFrame = false;
         this.lastTimestamp = timestamp;
         PolicyChecker.handler.post(new LayoutRunnable(view, 10));
      }
   }
}

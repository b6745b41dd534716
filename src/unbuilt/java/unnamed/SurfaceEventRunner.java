/*
 * Runnable that sends a single named surface event, with no arguments, to a VideoPlayerView. Code
 * 0 sends firstFrameRendered, code 1 sends surfaceCreated, and any other value sends
 * surfaceDestroyed.
 */
package unnamed;

public final class SurfaceEventRunner implements Runnable {
    public final VideoPlayerView target;
    public final int event;
    public SurfaceEventRunner(VideoPlayerView target, int event) { this.target = target; this.event = event; }
    public void run() {
        switch (event) {
            case 0:
                target.sendEvent("firstFrameRendered", new String[0]);
                return;
            case 1:
                target.sendEvent("surfaceCreated", new String[0]);
                return;
            default:
                target.sendEvent("surfaceDestroyed", new String[0]);
        }
    }
}

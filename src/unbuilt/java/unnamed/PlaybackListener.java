/*
 * Base class for playback lifecycle callbacks. Every hook is an empty no-op, so subclasses
 * override only the events they handle.
 */
package unnamed;

public abstract class PlaybackListener {
    public void onBreak() {
    }

    public void onEvent(LegacyResponseInfo legacyResponseInfo) {
    }

    public void onFinish() {
    }

    public void onRelease() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}

/*
 * Performs one player-to-view action, chosen by an integer code, so that a single Runnable class
 * can be posted for each StreamingVideoPlayer event. Each view action first reads the owner's
 * current video view and casts it to VideoPlayerView, and it does nothing if no view is attached.
 * Code 2 works differently: it derives a volume from the owner's focus helper and pushes it to the
 * playback engine, and it logs instead of failing when the player is missing or the engine throws.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;

public final class PlayerActionRunnable implements Runnable {
    public final int action;
    public final StreamingVideoPlayer owner;

    public PlayerActionRunnable(StreamingVideoPlayer owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 to 6 select specific actions, and every other value falls through to the default
        // case.
        switch (this.action) {
            case 0: {
                VideoView videoView = this.owner.videoView;
                if (videoView != null) {
                    VideoPlayerView videoPlayerView = (VideoPlayerView) videoView;
                    // The value 4 is View.INVISIBLE, so the cover stops drawing but still keeps
                    // its layout space. The first-frame follow-up is then queued on the main
                    // handler.
                    videoPlayerView.coverView.setVisibility(4);
                    MainThread.handler.post(new FirstFrameRunnable(videoPlayerView, 0));
                    return;
                }
                return;
            }
            case 1: {
                VideoView videoView = this.owner.videoView;
                if (videoView != null) {
                    ((VideoPlayerView) videoView).keepScreenOn();
                    return;
                }
                return;
            }
            case 2: {
                StreamingVideoPlayer streamingVideoPlayer = this.owner;
                float volume = 0.0f;
                // For example, with a focus volume of 0.5 the engine gets 0.5 only if the helper
                // is active and not suspended; any other state sends 0.
                float focusVolume = streamingVideoPlayer.focusHelper.suspended ? 0.0f : streamingVideoPlayer.focusHelper.volume;
                // Volume only applies while the focus helper is active; otherwise the player is muted.
                if (streamingVideoPlayer.focusHelper.active) {
                    volume = focusVolume;
                }
                PlayerAdapter player = streamingVideoPlayer.player;
                if (player != null) {
                    try {
                        PlaybackEngine engine = player.engine;
                        if (engine != null) {
                            engine.setVolume(volume);
                        }
                    } catch (IOException e) {
                        // An IOException from the engine is logged and swallowed, so the runnable
                        // still returns normally.
                        LogUtil.error("", e);
                    }
                } else {
                    LogUtil.warn("Trying to set volume before player is initialized.");
                }
                return;
            }
            case 3: {
                VideoView videoView = this.owner.videoView;
                if (videoView != null) {
                    ((VideoPlayerView) videoView).onRenderedFirstFrame();
                    return;
                }
                return;
            }
            case 4: {
                VideoView videoView = this.owner.videoView;
                if (videoView != null) {
                    VideoPlayerView videoPlayerView = (VideoPlayerView) videoView;
                    // Sends a pause event, stops the view's updates and clears its playing flag,
                    // keeping the view's state in line with the paused player.
                    videoPlayerView.dispatchEvent("pause");
                    videoPlayerView.stopUpdates();
                    videoPlayerView.playing = false;
                    return;
                }
                return;
            }
            case 5: {
                VideoView videoView = this.owner.videoView;
                if (videoView != null) {
                    VideoPlayerView videoPlayerView = (VideoPlayerView) videoView;
                    ProgressRunnable progressRunnable = videoPlayerView.progressRunnable;
                    // The cancelled flag is cleared first so the progress runnable can run again.
                    // Any pending copy is removed before reposting, so only one tick is queued,
                    // and that tick fires after 250 ms.
                    progressRunnable.cancelled = false;
                    Handler handler = MainThread.handler;
                    handler.removeCallbacks(progressRunnable);
                    handler.postDelayed(progressRunnable, 250L);
                    handler.post(new FirstFrameRunnable(videoPlayerView, 1));
                    return;
                }
                return;
            }
            case 6: {
                VideoView videoView = this.owner.videoView;
                if (videoView != null) {
                    ((VideoPlayerView) videoView).onEnded();
                    return;
                }
                return;
            }
            // Covers code 7 and any other code not listed above, and tells the view it can play
            // through.
            default: {
                VideoView videoView = this.owner.videoView;
                if (videoView != null) {
                    ((VideoPlayerView) videoView).sendCanPlayThrough();
                    return;
                }
                return;
            }
        }
    }
}

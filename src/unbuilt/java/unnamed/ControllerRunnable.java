/*
 * Runs one of several video player callbacks on a LogHolder2's sink, picked by the type code given
 * at construction. Every branch does nothing when the sink is null and otherwise casts it to
 * VideoPlayerView. Type 0 reports the end of playback, and 1 re-arms the hide task and posts
 * player task 1. Type 2 and the default both send "pause", let the screen sleep and clear the
 * fullscreen request; 2 also reports the first rendered frame. Type 3 hides the content view once
 * per holder and keeps the screen on.
 */
package unnamed;

import android.os.Handler;

public final class ControllerRunnable
        implements Runnable
{
    public final int type;
    public final LogHolder2 owner;

    public ControllerRunnable(LogHolder2 owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        int i = type;
        boolean flag = false;
        switch (i)
        {
            case 0:
            {
                PlaybackSink sink = owner.sink;
                if (sink != null) {
                    ((VideoPlayerView) sink).onEnded();
                }
                break;
            }

            case 1:
            {
                PlaybackSink sink = owner.sink;
                if (sink != null) {
                    VideoPlayerView player = (VideoPlayerView) sink;
                    DelayedAction hideTask = player.hideTask;
                    // Clearing fired and removing any pending copy before postDelayed leaves
                    // exactly one hide task queued, running 250 ms later. Player task 1 is posted
                    // with no delay, so it runs first.
                    hideTask.fired = false;
                    Handler handler = UiThread.mainHandler;
                    handler.removeCallbacks(hideTask);
                    handler.postDelayed(hideTask, 250L);
                    handler.post(new PlayerTask(player, 1));
                }
                break;
            }

            case 2:
            {
                PlaybackSink sink = owner.sink;
                if (sink != null) {
                    VideoPlayerView player = (VideoPlayerView) sink;
                    player.sendEvent("pause");
                    player.allowScreenSleep();
                    player.fullscreenRequested = false;
                    ((VideoPlayerView) owner.sink).onRenderedFirstFrame();
                }
                break;
            }

            case 3:
            {
                PlaybackSink sink = owner.sink;
                if (sink != null) {
                    // overlayHidden makes the hiding and posting happen only the first time, while
                    // keepScreenOn runs on every call.
                    flag = owner.overlayHidden;
                    if (!flag) {
                        VideoPlayerView player = (VideoPlayerView) sink;
                        // Visibility 4 is INVISIBLE, so the view keeps its layout space.
                        player.contentView.setVisibility(4);
                        UiThread.mainHandler.post(new PlayerTask(player, 0));
                        owner.overlayHidden = true;
                    }
                    ((VideoPlayerView) owner.sink).keepScreenOn();
                }
                break;
            }

            default:
            {
                PlaybackSink sink = owner.sink;
                if (sink != null) {
                    VideoPlayerView player = (VideoPlayerView) sink;
                    player.sendEvent("pause");
                    player.allowScreenSleep();
                    player.fullscreenRequested = false;
                }
                break;
            }
        }
    }
}

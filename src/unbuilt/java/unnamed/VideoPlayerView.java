/*
 * Video view for a Request. An inner FrameLayout holds the chosen player, with an optional
 * transparent cover view, a watermark label and a pause snapshot stacked above it. Playback
 * callbacks become named events, and sendEvent sends each one to the Request as a string map under
 * "onVideoEvent". A ProgressPoller is reposted on MainThread.handler whenever polling restarts,
 * and it is stopped on pause, end, focus loss or hiding; each stop caused by pause, focus loss or
 * hiding copies lastReportedTime into lastDuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import pop.bubble.bezier.R;

public final class VideoPlayerView extends FrameLayout implements VideoView {

    public String[] sourceUrls;
    public String posterUrl;
    /**
     * StreamingVideoPlayer when playerType is 2, otherwise StandardVideoPlayer.
     */
    public final VideoPlayer playerView;
    public final View coverView;
    /**
     * Allocated by updateSnapshotBitmap and shown through posterView by handlePause.
     */
    public Bitmap snapshotBitmap;
    public final ImageView posterView;
    public final Request videoSource;
    public final long startTime;
    public boolean hasSpinner;
    public final FrameLayout containerLayout;
    public final ViewListener eventListener;
    public final ProgressPoller progressPoller;
    /**
     * handlePause shows the snapshot only while this is true; updateSnapshotBitmap resets it to
     * false on every new allocation.
     */
    public boolean snapshotDirty;
    public boolean fullscreenRequested;
    /**
     * Last playback position, in milliseconds, sent in a timeupdate event; an equal position is
     * not sent again.
     */
    public long lastReportedTime;
    /**
     * Copied from lastReportedTime when pause, focus loss or hiding stops polling; canplaythrough
     * is sent only while this is 0.
     */
    public long lastDuration;
    public boolean screenKeepOn;
    /**
     * Whether the window already had keep-screen-on when keepScreenOn checked, so
     * clearKeepScreenOn leaves such a flag alone.
     */
    public boolean screenKeepOnBefore;

    public VideoPlayerView(Context context, Request request, int playerType, boolean playerFlag, ViewListener adOverlayInfoParcel, VideoOptions videoOptions) {
        super(context);
        this.videoSource = request;
        this.eventListener = adOverlayInfoParcel;
        FrameLayout frameLayout = new FrameLayout(context);
        this.containerLayout = frameLayout;
        // -1 is MATCH_PARENT, so the container fills this view until setVideoBounds gives it a
        // size and margins.
        addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));

        qi1.goto_(request.getScriptBridge());
        Object bridgeState = request.getScriptBridge().state;

        VideoRequest videoRequest = new VideoRequest(
                context,
                request.getPermissionState(),
                request.getUrl(),
                adOverlayInfoParcel,
                request.getCookieStore()
        );
        if (playerType == 2) {
            request.getSessionState().getClass();
            this.playerView = new StreamingVideoPlayer(
                    context,
                    videoRequest,
                    request,
                    playerFlag,
                    videoOptions
            );
        } else {
            Object playerLock = StandardVideoPlayer.lock;
            boolean active = request.getSessionState().isActive();
            VideoRequest standardRequest = new VideoRequest(
                    context,
                    request.getPermissionState(),
                    request.getUrl(),
                    adOverlayInfoParcel,
                    request.getCookieStore()
            );
            this.playerView = new StandardVideoPlayer(context, request, playerFlag, active, standardRequest);
        }

        View view = new View(context);
        this.coverView = view;
        // Color 0 is fully transparent, so the cover sits over the player without hiding it.
        view.setBackgroundColor(0);
        frameLayout.addView(this.playerView, new FrameLayout.LayoutParams(-1, -1, 17));
        // Without the flag, the cover view is created but never attached.
        if (((Boolean) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_COVER_VIEW_ENABLED)).booleanValue()) {
            frameLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
            frameLayout.bringChildToFront(view);
        }
        if (((Boolean) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_WATERMARK_ENABLED)).booleanValue()) {
            addWatermark();
        }
        this.posterView = new ImageView(context);
        this.startTime = ((Long) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_START_TIME)).longValue();
        boolean booleanValue = ((Boolean) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_SPINNER_ENABLED)).booleanValue();
        this.hasSpinner = booleanValue;
        // Reports to the listener whether a spinner is used, as "1" or "0".
        adOverlayInfoParcel.putEventParam("spinner_used", booleanValue ? "1" : "0");
        this.progressPoller = new ProgressPoller(this);
        this.playerView.setListener(this);
    }

    public final void addWatermark() {
        VideoPlayer videoPlayer = this.playerView;
        if (videoPlayer != null) {
            Context context = videoPlayer.getContext();
            TextView textView = new TextView(context);

            Resources resources = AppContainer.INSTANCE.codecRegistry.getResources();
            // Without resources a fixed fallback prefix is used; the player name is appended in
            // both cases.
            String concat = String.valueOf(resources == null ? "AdMob - " : resources.getString(R.string.watermark_label_prefix)).concat(videoPlayer.getPlayerName());

            textView.setText(concat);
            // -65536 and -256 are opaque red and opaque yellow as ARGB ints.
            textView.setTextColor(-65536);
            textView.setBackgroundColor(-256);

            // -2 is WRAP_CONTENT and 17 is CENTER, so the label keeps its text size and sits
            // centered over the player.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 17);

            ViewGroup viewGroup = this.containerLayout;
            viewGroup.addView(textView, layoutParams);
            // Brought to front so the label sits above the player and any cover view.
            viewGroup.bringChildToFront(textView);
        }
    }

    public final void keepScreenOn() {
        boolean booleanValue = ((Boolean) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_PROGRESS_POLLING_ENABLED)).booleanValue();
        ProgressPoller progressPoller = this.progressPoller;
        // To restart polling, the cancelled flag is cleared and pending posts are removed, so only
        // one poll is queued, due in 250 ms.
        if (booleanValue) {
            progressPoller.cancelled = false;
            MainThread.handler.removeCallbacks(progressPoller);
            MainThread.handler.postDelayed(progressPoller, 250L);
        }

        Request request = this.videoSource;
        // The screenKeepOn check keeps a second call from recording this view's own flag as
        // already set.
        if (request.getActivity() != null && !this.screenKeepOn) {
            boolean alreadyKeptOn = false;
            // 128 is FLAG_KEEP_SCREEN_ON; its state is recorded before this view touches it.
            if ((request.getActivity().getWindow().getAttributes().flags & 128) != 0) {
                alreadyKeptOn = true;
            }
            this.screenKeepOnBefore = alreadyKeptOn;
            if (!alreadyKeptOn) {
                Window window = request.getActivity().getWindow();
                window.addFlags(128);
                this.screenKeepOn = true;
            }
        }
        this.fullscreenRequested = true;

    }

    public final void sendTimeUpdate() {
        VideoPlayer videoPlayer = this.playerView;
        if (videoPlayer != null) {
            long timeCurrent = videoPlayer.getCurrentPosition();
            // Only a changed, positive position is sent, so a position of 0 or a repeat sends
            // nothing.
            if (this.lastReportedTime != timeCurrent && timeCurrent > 0L) {
                boolean booleanValue = ((Boolean) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_DETAILED_TIME_UPDATE_ENABLED)).booleanValue();
                float f = (float) timeCurrent;
                if (booleanValue) {
                    String totalBytes = String.valueOf(videoPlayer.getTotalBytes());
                    String cachedBytes = String.valueOf(videoPlayer.getCachedBytes());
                    String loadedBytes = String.valueOf(videoPlayer.getLoadedBytes());
                    String droppedFrames = String.valueOf(videoPlayer.getDroppedFrames());
                    AppContainer.INSTANCE.logSink.getClass();
                    // Milliseconds become seconds, so a position of 1500 is sent as "1.5";
                    // detailed mode adds byte counters, dropped frames and the wall-clock time of
                    // the report.
                    sendEvent(
                            "timeupdate",
                            "time",
                            String.valueOf(f / 1000.0f),
                            "totalBytes",
                            totalBytes,
                            "qoeCachedBytes",
                            cachedBytes,
                            "qoeLoadedBytes",
                            loadedBytes,
                            "droppedFrames",
                            droppedFrames,
                            "reportTime",
                            String.valueOf(System.currentTimeMillis())
                    );
                } else {
                    sendEvent("timeupdate", "time", String.valueOf(f / 1000.0f));
                }
                this.lastReportedTime = timeCurrent;
            }
        }
    }

    public final void sendCanPlayThrough() {
        VideoPlayer videoPlayer = this.playerView;
        // Fires only while lastDuration is 0, that is, until a stop copies a nonzero
        // lastReportedTime into it.
        if (videoPlayer != null && this.lastDuration == 0) {
            // Duration in milliseconds becomes seconds, so 30000 is sent as "30.0".
            sendEvent(
                    "canplaythrough",
                    "duration",
                    String.valueOf(((float) videoPlayer.getDuration()) / 1000.0f),
                    "videoWidth",
                    String.valueOf(videoPlayer.getVideoWidth()),
                    "videoHeight",
                    String.valueOf(videoPlayer.getVideoHeight())
            );
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            this.progressPoller.stop();
            VideoPlayer videoPlayer = this.playerView;
            if (videoPlayer != null) {
                // PlayerRunnable with the player and 9 runs on Constants.backgroundExecutor, not
                // on the finalizer's thread.
                Constants.backgroundExecutor.execute(new PlayerRunnable(videoPlayer, 9));
            }
        } finally {
            // In finally, so the superclass finalizer runs even if stopping or scheduling throws.
            super.finalize();
        }
    }

    public final void clearKeepScreenOn() {
        Request request = this.videoSource;
        // Cleared only when this view set the flag and the window did not already have it.
        if (request.getActivity() != null && this.screenKeepOn && !this.screenKeepOnBefore) {
            Window window = request.getActivity().getWindow();
            window.clearFlags(128);
            this.screenKeepOn = false;
        }

    }

    public final void handlePause() {
        // The parent check keeps the poster from being added twice, since a view that already has
        // a parent cannot be added again.
        if (this.snapshotDirty && this.snapshotBitmap != null && this.posterView.getParent() == null) {
            ImageView imageView = this.posterView;
            imageView.setImageBitmap(this.snapshotBitmap);
            imageView.invalidate();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            FrameLayout viewGroup = this.containerLayout;
            viewGroup.addView(imageView, layoutParams);
            viewGroup.bringChildToFront(imageView);
        }

        this.progressPoller.stop();
        // Freezes the last sent position, which also blocks later canplaythrough events once that
        // position is nonzero.
        this.lastDuration = this.lastReportedTime;
        // FirstFrameRunnable with this view and 2 runs later on the main thread.
        MainThread.handler.post(new FirstFrameRunnable(this, 2));
    }

    /**
     * Arguments are x, y, width and height, as the log shows; a zero width or height leaves the
     * layout unchanged.
     */
    public final void setVideoBounds(int i, int i2, int i3, int i4) {
        if (Log2.isVerboseEnabled()) {
            Log2.verbose("Set video bounds to x:" + i + ";y:" + i2 + ";w:" + i3 + ";h:" + i4);
        }

        if (i3 != 0 && i4 != 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i3, i4);
            // Left and top margins place the container, so (10, 20, 300, 200) gives a 300 by 200
            // container offset 10 right and 20 down.
            layoutParams.setMargins(i, i2, 0, 0);
            this.containerLayout.setLayoutParams(layoutParams);
            requestLayout();
        }
    }

    public final void sendEvent(String event, String... params) {
        HashMap hashMap = new HashMap();
        VideoPlayer videoPlayer = this.playerView;

        // playerId is included only when the player reports one.
        Integer num = videoPlayer != null ? videoPlayer.getPlayerId() : null;
        if (num != null) {
            hashMap.put("playerId", num.toString());
        }

        hashMap.put("event", event);

        // params alternate between key and value
        String pendingKey = null;
        // A trailing key with no value is dropped. A null item read as a key lets the next item
        // become the key. A key named event or playerId replaces the value set above.
        for (String item : params) {
            if (pendingKey == null) {
                pendingKey = item;
            } else {
                hashMap.put(pendingKey, item);
                pendingKey = null;
            }
        }

        this.videoSource.dispatchEvent("onVideoEvent", hashMap);
    }

    public final void onEnded() {
        if (((Boolean) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_PROGRESS_POLLING_ENABLED)).booleanValue()) {
            this.progressPoller.stop();
        }
        sendEvent("ended");
        clearKeepScreenOn();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        ProgressPoller progressPoller = this.progressPoller;
        // Same restart as in keepScreenOn, but without checking the polling flag.
        if (hasWindowFocus) {
            progressPoller.cancelled = false;
            MainThread.handler.removeCallbacks(progressPoller);
            MainThread.handler.postDelayed(progressPoller, 250L);
        } else {
            progressPoller.stop();
            this.lastDuration = this.lastReportedTime;
        }
        // A separate ProgressPoller built with this view, the focus state and 0 is posted once.
        MainThread.handler.post(new ProgressPoller(this, hasWindowFocus, 0));
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean visible = false;

        ProgressPoller progressPoller = this.progressPoller;
        // Visibility 0 is View.VISIBLE; any other value counts as hidden.
        if (visibility == 0) {
            progressPoller.cancelled = false;
            MainThread.handler.removeCallbacks(progressPoller);
            MainThread.handler.postDelayed(progressPoller, 250L);
            visible = true;
        } else {
            progressPoller.stop();
            this.lastDuration = this.lastReportedTime;
        }
        // As in onWindowFocusChanged, but the posted ProgressPoller gets the visibility result and
        // 1.
        MainThread.handler.post(new ProgressPoller(this, visible, 1));
    }

    public final void updateSnapshotBitmap(int i, int i3) {
        if (this.hasSpinner) {
            // Each side is divided by the downscale flag and kept at least 1, so 1280 by 720 with
            // 4 gives 320 by 180, and a width of 2 gives 1; the flag must not be 0.
            int max = Math.max(i / ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_SNAPSHOT_DOWNSCALE)).intValue(), 1);
            int max2 = Math.max(i3 / ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.VIDEO_SNAPSHOT_DOWNSCALE)).intValue(), 1);
            Bitmap bitmap = this.snapshotBitmap;
            // A new bitmap is made only when none exists or its size differs, so an equal size
            // reuses the old one.
            if (bitmap == null || bitmap.getWidth() != max || this.snapshotBitmap.getHeight() != max2) {
                this.snapshotBitmap = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
                this.snapshotDirty = false;
            }
        }

    }
}

/*
 * Static helpers that each forward one value to an Android builder setter, covering audio capture
 * policy, window insets, and notification action, contextual-action and bubble settings, plus a
 * query whether an AudioFormat can be played directly.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.WindowInsets;

public abstract class BuilderCompat {

    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void disableContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }
    public static void setSystemGeneratedActions(Notification.Builder builder, boolean allowSystemGeneratedContextualActions) {
        builder.setAllowSystemGeneratedContextualActions(allowSystemGeneratedContextualActions);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier on this builder.
        builder.setBubbleMetadata(null);
    }

    public static boolean isDirectPlaybackSupported(AudioFormat format) {
        // Uses the shared PlaybackCapability.playbackAttributes, so every call checks the format
        // against the same attributes.
        return AudioTrack.isDirectPlaybackSupported(format, PlaybackCapability.playbackAttributes);
    }
}

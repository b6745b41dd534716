/*
 * Collects notification fields in public members and turns them into a platform Notification in
 * build, which wraps this object in a CompatBuilder and builds from that object's
 * notificationBuilder. When a style is set, build attaches a big-text style whose text is the
 * style's state. It then writes a compat template name into the built notification's extras, and
 * before API 21 it also writes the big text there. Extras and per-action extras are applied in
 * branches chosen by SDK level. setStyle links the style back to this builder through the style's
 * payload field.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Builds a {@link Notification}, optionally with a big text style.
 */
public final class NotificationCompatBuilder {

    /** Maximum length of text kept by {@link #truncateText}. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
    public String channelId;

    public Bundle extras;
    public final ArrayList actions = new ArrayList<>();
    public final boolean groupSummary;
    public final Context context;
    /**
     * Created in the constructor, which sets its when field to the current time and its audio
     * stream to the default.
     */
    public final Notification notification;

    public final ArrayList legacyActions = new ArrayList<>();

    public final boolean showWhen;

    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public boolean localOnly = false;
    /**
     * In build, its state field is cast to CharSequence and used as the big text. Set it through
     * setStyle so that the back link to this builder is made.
     */
    public MixedTaskHandler style;
    public final ArrayList people = new ArrayList<>();
    public final ArrayList hiddenActions = new ArrayList<>();

    public NotificationCompatBuilder(Context context, String channelId) {
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        this.priority = 0;

        this.groupSummary = true;
        this.showWhen = true;
    }

    /** Returns {@code text} cut to at most {@link #MAX_CHARSEQUENCE_LENGTH} characters. */
    public static CharSequence truncateText(String text) {
        // Null passes through as null. A 6000-character string comes back as its first 5120
        // characters, and a string of 5120 or fewer is returned whole.
        CharSequence sequence = text;
        if (text == null) {
            return sequence;
        }
        if (text.length() > MAX_CHARSEQUENCE_LENGTH) {
            sequence = text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return sequence;
    }

    /**
     * Combine all of the options that have been set and return a new {@link Notification} object.
     */
    public final Notification build() {
        // Every platform call below goes through the CompatBuilder's notificationBuilder, extras
        // and actionExtrasList.
        CompatBuilder b = new CompatBuilder(this);
        NotificationCompatBuilder builder = b.builder;
        if (builder.style != null) {
            final MixedTaskHandler bigTextStyle = builder.style;
            // Constructing the style with the platform builder attaches it there, so the object
            // needs no variable; the big title is left null.
            new Notification.BigTextStyle(b.notificationBuilder)
                    .setBigContentTitle(null)
                    .bigText((CharSequence) bigTextStyle.state);
        }
        Notification notif;
        // From API 24 on, the builder is built as is. Below that, the CompatBuilder's extras are
        // set on the builder first.
        if (Build.VERSION.SDK_INT >= 26) {
            notif = b.notificationBuilder.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            notif = b.notificationBuilder.build();
        } else if (Build.VERSION.SDK_INT >= 21) {
            Bundle m = b.extras;
            b.notificationBuilder.setExtras(m);
            notif = b.notificationBuilder.build();
        } else if (Build.VERSION.SDK_INT >= 20) {
            b.notificationBuilder.setExtras(b.extras);
            notif = b.notificationBuilder.build();
        } else {
            // Before API 20, per-action extras are packed into one sparse array keyed by action
            // index, skipping null entries. For a list [null, A, null, B] the array holds 1→A and
            // 3→B. It is stored only if some entry was non-null.
            final Bundle extras = b.extras;
            final ArrayList<Bundle> actions = b.actionExtrasList;
            SparseArray<Bundle> assumeMaxDivergence = null;
            for (int i = 0, size = actions.size(); i < size; i++) {
                Bundle rawStandingDetails = (Bundle) actions.get(i);
                if (rawStandingDetails != null) {
                    if (assumeMaxDivergence == null) {
                        assumeMaxDivergence = new SparseArray<>();
                    }
                    assumeMaxDivergence.put(i, rawStandingDetails);
                }
            }
            if (assumeMaxDivergence != null) {
                extras.putSparseParcelableArray("android.support.actionExtras", assumeMaxDivergence);
            }
            b.notificationBuilder.setExtras(extras);
            notif = b.notificationBuilder.build();
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (builder.style != null) {
                builder.style.getClass();
            }
        }
        // If notif.extras is null, neither the template marker nor the big text is written.
        if (builder.style != null) {
            if (notif.extras != null) {
                Bundle extras = notif.extras;
                extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE",
                        "androidx.core.app.NotificationCompat$BigTextStyle");
                // Below API 21 the big text is also copied under the platform bigText key.
                if (Build.VERSION.SDK_INT < 21) {
                    final MixedTaskHandler bigTextStyle = builder.style;
                    extras.putCharSequence("android.bigText", (CharSequence) bigTextStyle.state);
                }
            }
        }

        return notif;
    }

    /**
     * Sets the style and links it back to this builder.
     */
    public final void setStyle(MixedTaskHandler style) {
        // The recursive call finds this.style already equal to style and returns at once, so
        // recursion goes at most one level. The payload check skips rewriting a link that already
        // points here.
        if (this.style != style) {
            this.style = style;
            if ((NotificationCompatBuilder) style.payload != this) {
                style.payload = this;
                setStyle(style);
            }
        }
    }
}

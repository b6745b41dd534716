/*
 * Mutable description of one media period: its timeline, window and period indexes, duration and
 * positions, placeholder, live and dynamic flags, and optional ad playback state. reset refills
 * every field so an instance can be reused. equals and hashCode cover every field except
 * hasAdGroupsFlag, which only mirrors whether adPlaybackState is set and is checked by
 * hasAdGroups. tag and timeline start non-null and reset keeps timeline non-null, which hashCode
 * relies on.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class Period {
    /**
     * Shared default tag; every fresh or reset period gets this same object, so such periods
     * compare equal on tag.
     */
    public static final Object PLACEHOLDER_TAG = new Object();
    /**
     * Built once in the static block and used as the timeline whenever none is given.
     */
    public static final WindowDefinition EMPTY_TIMELINE;
    public long adResumePositionUs;
    public long contentPositionUs;
    public int periodIndex;
    public long windowStartTimeMs;
    public boolean isLive;
    public AdPlaybackState adPlaybackState;
    /**
     * Must equal adPlaybackState != null; reset keeps the two in step and hasAdGroups asserts it.
     */
    public boolean hasAdGroupsFlag;
    public boolean isDynamic;
    public long durationUs;
    public boolean isPlaceholder;
    public int windowIndex;
    public Object tag;
    public WindowDefinition timeline;

    static {
        ListItr emptyIterator = ConstantsHelper.EMPTY_ITERATOR;
        AssetIds emptyAssets = AssetIds.EMPTY;
        List list = Collections.emptyList();
        AssetIds assetIds = AssetIds.EMPTY;
        ItemDefaults defaults = ItemDefaults.DEFAULT;
        Uri uri = Uri.EMPTY;
        MediaUriEntry entry = uri != null ? new MediaUriEntry(uri, list, assetIds) : null;
        EMPTY_TIMELINE = new WindowDefinition("androidx.media3.common.Timeline", new EmptyManifest(), entry, new AdPlaybackState(), Timing.UNSET);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
        Integer.toString(5, 36);
        Integer.toString(6, 36);
        Integer.toString(7, 36);
        Integer.toString(8, 36);
        Integer.toString(9, 36);
        Integer.toString(10, 36);
        Integer.toString(11, 36);
        Integer.toString(12, 36);
        Integer.toString(13, 36);
    }

    public Period() {
        // Both defaults are non-null because hashCode calls hashCode() on tag and timeline without
        // a null check.
        tag = PLACEHOLDER_TAG;
        timeline = EMPTY_TIMELINE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Period.class.equals(obj.getClass())) {
            return false;
        }
        Period refer = (Period) obj;
        // hasAdGroupsFlag is left out because reset derives it from adPlaybackState.
        return ArrayUtil.areEqual(tag, refer.tag) && ArrayUtil.areEqual(timeline, refer.timeline) && ArrayUtil.areEqual(adPlaybackState, refer.adPlaybackState) && durationUs == refer.durationUs && contentPositionUs == refer.contentPositionUs && adResumePositionUs == refer.adResumePositionUs && isPlaceholder == refer.isPlaceholder && isDynamic == refer.isDynamic && isLive == refer.isLive && windowStartTimeMs == refer.windowStartTimeMs && periodIndex == refer.periodIndex && windowIndex == refer.windowIndex;
    }

    public final boolean hasAdGroups() {
        Object value = adPlaybackState;
        // A direct write to adPlaybackState that skips hasAdGroupsFlag breaks the agreement
        // asserted here; reset changes both together.
        Assertions.checkState(hasAdGroupsFlag == (value != null));
        return value != null;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier hash. 217 is 7 times 31, the seed folded into the first step. Each
        // 961 (31 squared) advances the hash two steps, as if a field contributing zero sat in
        // between.
        int result = ((tag.hashCode() + 217) * 31) + timeline.hashCode();
        result = ((result * 961) + (adPlaybackState == null ? 0 : adPlaybackState.hashCode())) * 31;
        // Each long is folded as (int)(v ^ (v >>> 32)), mixing its high and low halves; for v =
        // 4294967297 (2^32 + 1) both halves are 1, so it contributes 1 ^ 1 = 0. Booleans add 1 or
        // 0.
        result = (((((result + (int) (durationUs ^ (durationUs >>> 32))) * 31 + (int) (contentPositionUs ^ (contentPositionUs >>> 32))) * 31
                + (int) (adResumePositionUs ^ (adResumePositionUs >>> 32))) * 31 + (isPlaceholder ? 1 : 0)) * 31 + (isDynamic ? 1 : 0)) * 31 + (isLive ? 1 : 0);
        return ((((result * 961) + (int) (windowStartTimeMs ^ (windowStartTimeMs >>> 32))) * 31 + periodIndex) * 31 + windowIndex) * 31;
    }

    public final void reset(WindowDefinition timeline, boolean isPlaceholder, boolean isDynamic, AdPlaybackState adPlaybackState, long windowStartTimeMs) {
        tag = PLACEHOLDER_TAG;
        // A null timeline falls back to the empty one so hashCode stays safe from null.
        this.timeline = timeline == null ? EMPTY_TIMELINE : timeline;
        // The duration and both positions take the same sentinel, -9223372036854775807, which is
        // Long.MIN_VALUE plus one.
        durationUs = -9223372036854775807L;
        adResumePositionUs = contentPositionUs = -9223372036854775807L;

        this.isPlaceholder = isPlaceholder;
        this.isDynamic = isDynamic;
        // The flag and the state are set together, preserving the invariant that hasAdGroups
        // checks.
        hasAdGroupsFlag = adPlaybackState != null;
        this.adPlaybackState = adPlaybackState;
        this.windowStartTimeMs = windowStartTimeMs;
        // Indexes and isLive are cleared too, so nothing from a previous use survives a reset.
        periodIndex = 0;
        windowIndex = 0;
        this.isLive = false;
    }
}

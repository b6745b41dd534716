/*
 * Seek map built from parallel per-chunk arrays of byte sizes, byte offsets, start times and
 * durations in microseconds. The constructor keeps the arrays as given and derives the total
 * duration from the last chunk. getSeekPoints binary-searches the start times for the chunk at or
 * before a requested time. When the request falls strictly inside that chunk, it also returns the
 * next chunk's start. isSeekable returns true unconditionally.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap {
    public final long durationUs;
    public final int length;
    public final long[] timesUs;
    public final long[] offsets;
    public final int[] sizes;
    public final long[] durationsUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        int length = sizes.length;
        this.length = length;
        if (length > 0) {
            int i = length - 1;
            // The total is the last chunk's start plus its duration; for example, a start of
            // 9000000 and a duration of 1000000 give 10000000 µs.
            this.durationUs = durationsUs[i] + timesUs[i];
        } else {
            // With no chunks the reported duration is zero.
            this.durationUs = 0;
        }
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long[] timesUs = this.timesUs;
        int binarySearchFloor = ArrayUtil.binarySearchFloor(timesUs, timeUs, true);
        long floorTimeUs = timesUs[binarySearchFloor];
        long[] offsets = this.offsets;
        TimePosition first = new TimePosition(floorTimeUs, offsets[binarySearchFloor]);
        // A request landing exactly on a chunk start, or one past the final chunk's start, yields
        // a pair whose two positions are the same.
        if (floorTimeUs < timeUs) {
            int i = binarySearchFloor + 1;
            if (i < this.length) {
                return new SeekPoints(first, new TimePosition(timesUs[i], offsets[i]));
            }
        }
        return new SeekPoints(first, first);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final String toString() {
        String sizesText = Arrays.toString(this.sizes);
        String offsetsText = Arrays.toString(this.offsets);
        String timesText = Arrays.toString(this.timesUs);
        String durationsText = Arrays.toString(this.durationsUs);
        StringBuilder sb = new StringBuilder("ChunkIndex(length=");
        sb.append(this.length);
        sb.append(", sizes=");
        sb.append(sizesText);
        sb.append(", offsets=");
        sb.append(offsetsText);
        sb.append(", timeUs=");
        sb.append(timesText);
        sb.append(", durationsUs=");
        return Strings.join(sb, durationsText, ")");
    }
}

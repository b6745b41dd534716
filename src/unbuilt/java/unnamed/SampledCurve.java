/*
 * Converts between times in 0..total and positions after start. Table entry i is paired with time
 * i*total/100, and 256 is treated as the value after the last entry. Both directions interpolate
 * linearly between neighbouring pairs. Without a table, timeAt gives 0 and seekPointsAt gives a
 * single point at time 0.
 */
package unnamed;

public final class SampledCurve implements SeekIndex {
    public final int bucketCount;
    public final long end;
    public final long range;
    public final long start;
    // One entry per percent of the total, each scaled to 0..256 of the range.
    public final long[] table;
    public final long total;

    public SampledCurve(long start, int bucketCount, long total, long range, long[] table) {
        this.start = start;
        this.bucketCount = bucketCount;
        this.total = total;
        this.table = table;
        this.range = range;
        // A range of -1 is carried over as an end of -1 instead of becoming start - 1.
        long end = -1L;
        if (range != -1L) {
            end = start + range;
        }

        this.end = end;
    }

    @Override
    public final long dataEndPosition() {
        return this.end;
    }

    @Override
    public final boolean isSeekable() {
        return this.table != null;
    }

    @Override
    public final long timeAt(long position) {
        if (this.isSeekable()) {
            long offset = position - this.start;
            // Offsets at or below bucketCount fall through to time 0.
            if (offset > (long) this.bucketCount) {
                long[] table = this.table;
                Checks.checkNotNull(table);
                // Puts the offset on the table's 0..256 scale, then finds the bracketing entry
                // with floorIndex.
                double scaled = (double) offset * 256.0D / (double) this.range;
                int index = ArrayUtil.floorIndex(table, (long) scaled, true);
                long total = this.total;
                long lowerTime = (long) index * total / 100L;
                long lowerValue = table[index];
                long upperTime = total * (long) (index + 1) / 100L;
                long upperValue;
                // Index 99 is the last entry, so its upper bound is the full 256.
                if (index == 99) {
                    upperValue = 256L;
                } else {
                    upperValue = table[index + 1];
                }

                double fraction;
                // Equal neighbours would divide by zero, so the lower time is returned.
                if (lowerValue == upperValue) {
                    fraction = 0.0D;
                } else {
                    fraction = (scaled - (double) lowerValue) / (double) (upperValue - lowerValue);
                }

                // Example with start 0, bucketCount 0, range 1000 and total 10,000,000: position
                // 500 scales to 128. If floorIndex gives 49, with table[49]=120 and table[50]=130,
                // the times are 4,900,000 and 5,000,000, the fraction is 0.8, and the result is
                // 4,980,000.
                return Math.round(fraction * (double) (upperTime - lowerTime)) + lowerTime;
            }
        }

        return 0L;
    }

    @Override
    public final m41 seekPointsAt(long time) {
        if (!this.isSeekable()) {
            // Data without a table offers only time 0, at start + bucketCount.
            TimePosition point = new TimePosition(0L, this.start + (long) this.bucketCount);
            return new m41(point, point);
        } else {
            long total = this.total;
            // Clamps the time into 0..total before turning it into a percent.
            long clamped = Math.max(0L, Math.min(time, total));
            double percent = (double) clamped * 100.0D / (double) total;
            double scaled = 0.0D;
            // 0% and 100% map straight to 0 and 256. Between them, the integer part of the percent
            // picks the entry and the fractional part interpolates toward the next.
            if (!(percent <= 0.0D)) {
                if (percent >= 100.0D) {
                    scaled = 256.0D;
                } else {
                    int index = (int) percent;
                    long[] table = this.table;
                    Checks.checkNotNull(table);
                    double lower = (double) table[index];
                    double upper;
                    if (index == 99) {
                        upper = 256.0D;
                    } else {
                        upper = (double) table[index + 1];
                    }

                    scaled = (upper - lower) * (percent - (double) index) + lower;
                }
            }

            long range = this.range;
            // Keeps the position between start + bucketCount and start + range - 1. Continuing the
            // example, time 4,980,000 is 49.8%, which scales to 120 + 0.8 × 10 = 128, giving
            // position round(128/256 × 1000) = 500, the value timeAt started from.
            long position = Math.max((long) this.bucketCount, Math.min(Math.round(scaled / 256.0D * (double) range), range + -1L)) + this.start;
            TimePosition point = new TimePosition(clamped, position);
            return new m41(point, point);
        }
    }

    @Override
    public final long duration() {
        return this.total;
    }
}

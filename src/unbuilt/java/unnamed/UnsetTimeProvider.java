/*
 * Reports a fixed duration value and live status, and answers a seek to any time with a result
 * whose two positions are both that time with 0 as the second value.
 */
package unnamed;

public final class UnsetTimeProvider implements ExtractorInput2 {
    @Override // unnamed.ExtractorInput2
    public final long getDurationUs() {
        return -9223372036854775807L;
    }

    @Override // unnamed.ExtractorInput2
    public final boolean isLive() {
        return true;
    }

    @Override // unnamed.ExtractorInput2
    public final SeekResult createSampleAt(long timeUs) {
        TimePosition timePosition = new TimePosition(timeUs, 0L);
        return new SeekResult(timePosition, timePosition);
    }
}

/*
 * Wraps a SampleStream so that its timestamps are shifted by a fixed offset: reads add the offset
 * to buffer timestamps, skips subtract it from the target position, and the other calls forward
 * unchanged.
 */
package unnamed;

public final class OffsetExtractor implements SampleStream {
    public final SampleStream delegate;
    public final long offsetUs;

    public OffsetExtractor(SampleStream sampleStream, long offsetUs) {
        this.delegate = sampleStream;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final int skipData(long positionUs) {
        // Converts the caller's position to the delegate's timeline; for example, position 5000
        // with offset 1000 skips to 4000.
        return this.delegate.skipData(positionUs - this.offsetUs);
    }

    @Override
    public final int readData(Decoder decoder, DecoderInputBuffer buffer, int flags) {
        int result = this.delegate.readData(decoder, buffer, flags);
        // -4 means a buffer was read; shift its timestamp by the offset.
        if (result == -4) {
            buffer.timestampUs += this.offsetUs;
        }
        return result;
    }
}

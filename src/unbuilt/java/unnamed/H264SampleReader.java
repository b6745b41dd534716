/*
 * Tracks per-sample state for one track and emits sample metadata to a TrackOutput. feed() picks
 * out one header byte across chunks, and outputSample() turns the stored state and timestamps into
 * a metadata call.
 */
package unnamed;

public final class H264SampleReader {
    public final TrackOutput output;
    public long lastKeyTimeUs;
    public long previousTimeUs;
    public boolean awaitingHeader;
    public int headerOffset;
    public int nalType;
    public boolean nonReference;
    public boolean sliceStarted;

    public H264SampleReader(TrackOutput trackOutput) {
        output = trackOutput;
    }

    public final void outputSample(int offset, long timeUs, boolean nalStartCode) {
        // Metadata is emitted only for nalType 182 with a start code and a started slice. It is
        // also skipped while lastKeyTimeUs holds the sentinel -9223372036854775807.
        if (nalType == 182 && nalStartCode && sliceStarted) {
            long keyTimeUs = lastKeyTimeUs;
            if (keyTimeUs != -9223372036854775807L) {
                // The duration is the gap since the previous recorded time and is truncated to
                // int.
                long duration = timeUs - previousTimeUs;
                output.sampleMetadata(keyTimeUs, nonReference ? 1 : 0, (int) duration, offset, null);
            }
        }

        if (nalType != 179) {
            previousTimeUs = timeUs;
        }
    }

    /**
     * Only acts while awaitingHeader is true. The wanted byte lies one position past the header
     * start, and headerOffset counts bytes already consumed before this chunk.
     */
    public final void feed(byte[] data, int offset, int limit) {
        if (!awaitingHeader) {
            return;
        }

        // With headerOffset 0, offset 10 and limit 11, headerEnd is 11, which is not below the
        // limit, so headerOffset becomes 1. In the next chunk, with offset 0, headerEnd is 0 and
        // that byte is read.
        int headerEnd = offset + 1 - headerOffset;
        if (headerEnd < limit) {
            // The sample counts as non-reference when the byte's top two bits are both zero.
            nonReference = ((data[headerEnd] & 0xC0) >> 6) == 0;
            awaitingHeader = false;
        } else {
            headerOffset += limit - offset;
        }
    }
}

/*
 * Emits the whole input as one sample on a single track, which visitSetup announces with a fixed
 * format and an UnsetTimeProvider seek map. visitSample copies input in chunks of up to 1024 bytes
 * and counts them. At end of input it writes metadata for one sample covering every counted byte,
 * then reports -1 on the following call.
 */
package unnamed;

import java.io.IOException;

public final class ChunkExtractor implements MediaVisitor {
    public ExtractorOutput output;
    public TrackOutput trackOutput;
    public int state;
    public final String trackName;
    public final int offset;
    public final int length;
    public int bytesWritten;

    public ChunkExtractor(int offset, int length, String trackName) {
        this.offset = offset;
        this.length = length;
        this.trackName = trackName;
    }

    @Override
    public final void visitRange(long position, long timeUs) {
        // The state resets only at the start or while still copying, so a seek elsewhere after the
        // sample is written stays finished.
        if (position == 0 || state == 1) {
            state = 1;
            bytesWritten = 0;
        }
    }

    @Override
    public final void visitSetup(ExtractorOutput output) {
        this.output = output;
        trackOutput = output.track(1024, 4);
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.label = trackName;
        formatBuilder.sampleType = 1;
        formatBuilder.roleFlags = 1;
        trackOutput.format(new EventRecordHolder(formatBuilder));
        output.endTracks();
        output.seekMap(new UnsetTimeProvider());
        state = 1;
    }

    @Override
    public final boolean visitTrack(ExtractorInput input) throws IOException {
        int id = offset;
        // Both values must be set, and length must be at least 2 for the short read.
        Assertions.checkArgument(id != -1 && this.length != -1);
        ParsableByteArray array = new ParsableByteArray(this.length);
        input.peekFully(array.data, 0, this.length, false);
        return array.readUnsignedShort() == id;
    }

    @Override
    public final int visitSample(ByteStreamWriter input, DurationMeter durationMeter) throws IOException {
        switch (state) {
            case 1:
                TrackOutput output = this.trackOutput;
                int result = output.sampleData(input, 1024, true);
                // At end of input the sample spans all bytesWritten bytes, at time 0 with flags 1,
                // and this call still returns 0.
                if (result == -1) {
                    state = 2;
                    trackOutput.sampleMetadata(0L, 1, bytesWritten, 0, null);
                    bytesWritten = 0;
                    break;
                } else {
                    bytesWritten += result;
                    break;
                }
            case 2:
                return -1;
            default:
                throw new IllegalStateException();
        }
        return 0;
    }
}

/*
 * Wraps one of three extractors chosen by an integer format type and forwards every visitor call
 * to it. Types 0 and 1 use a ChunkExtractor configured with an integer marker, a count of 2 and a
 * MIME type, BMP for 0 and PNG for 1. Type 2 uses a ProbeExtractor. Each forwarding method
 * switches on the stored type again to cast the delegate to the right class, so the construction
 * switch and the dispatch switches must stay in step.
 */
package unnamed;

import java.io.IOException;

public final class ImageExtractorWrapper implements MediaVisitor {
    /**
     * Decides which delegate the constructor builds and which cast every visit method applies to
     * it.
     */
    public final int formatType;
    public final MediaVisitor delegate;

    public ImageExtractorWrapper(int i) {
        this.formatType = i;
        // Only 1 and 2 have their own cases; 0 and every other value reach the default and get the
        // BMP extractor.
        switch (i) {
            case 1:
                this.delegate = new ChunkExtractor(35152, 2, "image/png");
                return;
            case 2:
                this.delegate = new ProbeExtractor();
                return;
            default:
                this.delegate = new ChunkExtractor(16973, 2, "image/bmp");
                return;
        }
    }

    @Override
    public final void visitRange(long j, long j2) {
        // Types 0 and 1 both hold a ChunkExtractor, so their branches make the same call; type 2
        // reaches the default and casts to ProbeExtractor.
        switch (this.formatType) {
            case 0:
                ((ChunkExtractor) this.delegate).visitRange(j, j2);
                return;
            case 1:
                ((ChunkExtractor) this.delegate).visitRange(j, j2);
                return;
            default:
                ((ProbeExtractor) this.delegate).visitRange(j, j2);
                return;
        }
    }

    @Override
    public final void visitSetup(ExtractorOutput extractorOutput) {
        switch (this.formatType) {
            // Chunk-based types receive the output through their own visitSetup call.
            case 0:
                ((ChunkExtractor) this.delegate).visitSetup(extractorOutput);
                return;
            case 1:
                ((ChunkExtractor) this.delegate).visitSetup(extractorOutput);
                return;
            default:
                ((ProbeExtractor) this.delegate).output = extractorOutput;
                return;
        }
    }

    @Override
    public final boolean visitTrack(ExtractorInput extractorInput) throws IOException {
        // Returns the delegate's result unchanged; an IOException from the delegate propagates to
        // the caller.
        switch (this.formatType) {
            case 0:
                return ((ChunkExtractor) this.delegate).visitTrack(extractorInput);
            case 1:
                return ((ChunkExtractor) this.delegate).visitTrack(extractorInput);
            default:
                return ((ProbeExtractor) this.delegate).visitTrack(extractorInput);
        }
    }

    @Override
    public final int visitSample(ByteStreamWriter byteStreamWriter, DurationMeter durationMeter) throws IOException {
        switch (this.formatType) {
            case 0:
                return ((ChunkExtractor) this.delegate).visitSample(byteStreamWriter, durationMeter);
            case 1:
                return ((ChunkExtractor) this.delegate).visitSample(byteStreamWriter, durationMeter);
            default:
                return ((ProbeExtractor) this.delegate).visitSample(byteStreamWriter, durationMeter);
        }
    }
}

/*
 * Recognises a HEIF or WebP image by its leading signature and hands all other extraction work to
 * a ChunkExtractor fixed to one image MIME type. Variant 1 builds a WebP extractor and every other
 * value a HEIF one. visitRange, visitSetup and visitSample forward to that extractor the same way
 * in every branch, so only visitTrack depends on variant.
 */
package unnamed;

import java.io.IOException;

public final class WebpHeifExtractor implements MediaVisitor {
    public final int variant;
    public final ParsableByteArray header;
    public final ChunkExtractor extractor;

    public WebpHeifExtractor(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                // The 4-byte buffer is reused for each 32-bit word compared in visitTrack.
                this.header = new ParsableByteArray(4);
                this.extractor = new ChunkExtractor(-1, -1, "image/webp");
                break;
            default:
                this.header = new ParsableByteArray(4);
                this.extractor = new ChunkExtractor(-1, -1, "image/heif");
                break;
        }
    }

    @Override
    public final void visitRange(long start, long end) {
        switch (this.variant) {
            case 0:
                this.extractor.visitRange(start, end);
                return;
            default:
                this.extractor.visitRange(start, end);
                return;
        }
    }

    @Override
    public final void visitSetup(ExtractorOutput extractorOutput) {
        switch (this.variant) {
            case 0:
                this.extractor.visitSetup(extractorOutput);
                return;
            default:
                this.extractor.visitSetup(extractorOutput);
                return;
        }
    }

    @Override
    public final boolean visitTrack(ExtractorInput extractorInput) throws IOException {
        switch (this.variant) {
            case 0:
                // "ftyp" box followed by the "heic" brand
                extractorInput.advancePeekPosition(4, false);
                // The four leading bytes skipped above are never compared; reset(4) before each
                // peek rewinds the buffer so readInt reads the word just peeked.
                ParsableByteArray parsableByteArray = this.header;
                parsableByteArray.reset(4);
                extractorInput.peekFully(parsableByteArray.data, 0, 4, false);
                // A mismatch on the first word returns false without peeking further.
                if (parsableByteArray.readInt() != 1718909296) {
                    return false;
                }
                // Only after the first word matches is the next word peeked and compared.
                parsableByteArray.reset(4);
                extractorInput.peekFully(parsableByteArray.data, 0, 4, false);
                return parsableByteArray.readInt() == 1751476579;
            default:
                // "RIFF" header followed by the "WEBP" form type
                ParsableByteArray parsableByteArray2 = this.header;
                parsableByteArray2.reset(4);
                extractorInput.peekFully(parsableByteArray2.data, 0, 4, false);
                // Here the order differs from variant 0: the first word is compared, then four
                // bytes are skipped before the second comparison.
                if (parsableByteArray2.readInt() != 1380533830L) {
                    return false;
                }
                extractorInput.advancePeekPosition(4, false);
                parsableByteArray2.reset(4);
                extractorInput.peekFully(parsableByteArray2.data, 0, 4, false);
                return parsableByteArray2.readInt() == 1464156752L;
        }
    }

    @Override
    public final int visitSample(ByteStreamWriter byteStreamWriter, DurationMeter durationMeter) throws IOException {
        switch (this.variant) {
            case 0:
                return this.extractor.visitSample(byteStreamWriter, durationMeter);
            default:
                return this.extractor.visitSample(byteStreamWriter, durationMeter);
        }
    }
}

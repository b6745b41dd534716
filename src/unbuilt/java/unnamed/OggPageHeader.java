package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * An Ogg page header.
 */
public final class OggPageHeader {
    public int pageSegmentCount;
    public long granulePosition;
    public int payloadLength;

    /**
     * Reads a page header from {@code source}. Returns {@code false} if no valid header
     * could be read; unless {@code quiet} is set, read errors and an unsupported
     * stream revision throw instead.
     */
    public boolean readPageHeader(final ExtractorInput source, final boolean quiet) throws IOException {
        // Fields are cleared first so a false return never leaves values from an earlier page.
        this.headerType = 0;
        this.granulePosition = 0;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadLength = 0;

        // 27 bytes is the fixed part of the header that comes before the segment table.
        this.scratch.reset(27);
        boolean headerRead;
        try {
            headerRead = source.readFully(this.scratch.data, 0, 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            headerRead = false;
        }
        if (!headerRead
                || this.scratch.readLittleEndianUnsignedInt() != 0x5367674f) { // "OggS"
            return false;
        }

        final int streamStructureVersion = this.scratch.readUnsignedByte();
        if (streamStructureVersion != 0x00) { // only stream structure revision 0 is supported
            if (quiet) {
                return false;
            } else {
                throw MalformedDataException.withMessage("unsupported bit stream revision");
            }
        }

        this.headerType = this.scratch.readUnsignedByte();

        this.granulePosition = Long.reverseBytes(this.scratch.readLong());
        this.scratch.skip();
        this.scratch.skip();
        this.scratch.skip();
        this.pageSegmentCount = this.scratch.readUnsignedByte();
        // The header size adds the segment table, e.g. 3 segments give 27 + 3 = 30 bytes.
        this.headerSize = this.pageSegmentCount + 27;

        // The count is one unsigned byte, so at most 255 lengths are read, matching the 255-slot
        // buffers.
        this.scratch.reset(this.pageSegmentCount);
        boolean segmentsRead;
        try {
            segmentsRead = source.readFully(this.scratch.data, 0, this.pageSegmentCount, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            segmentsRead = false;
        }
        if (!segmentsRead) {
            return false;
        }

        for (int i = 0; i < this.pageSegmentCount; i++) {
            final int segmentLength = this.scratch.readUnsignedByte();
            this.pageSegmentLengths[i] = segmentLength;
            // The payload length is the sum of segment lengths, e.g. 255, 255 and 10 give 520.
            this.payloadLength += segmentLength;
        }
        return true;
    }

    public final int[] pageSegmentLengths;
    public final ParsableByteArray scratch;
    public int headerType;
    public int headerSize;


    public OggPageHeader() {
        // 255 is the largest segment count an unsigned byte can hold.
        this.pageSegmentLengths = new int[255];
        this.scratch = new ParsableByteArray(255);
    }

    /**
     * Scans forward for the next "OggS" capture pattern, up to {@code limit} (-1 for none),
     * and returns whether one was found. If none is found, the input is advanced as far as
     * possible.
     */
    public boolean skipToPageHeader(final ExtractorInput input, final long limit) throws IOException {
        // Requires no pending peeked bytes, since position is the start of the scan.
        Assertions.checkState(input.position == input.getPeekPosition());

        this.scratch.reset(4);

        // A pattern needs 4 bytes before the limit to be worth checking.
        while (limit == -1
                || input.position + 4 < limit) {

            boolean found = false;
            try {
                found = input.peekFully(this.scratch.data, 0, 4, true);
            } catch (EOFException e) {
                // end of input: treated as not found
            }
            if (!found) {
                break;
            }

            this.scratch.setPosition(0);
            if (this.scratch.readLittleEndianUnsignedInt() == 0x5367674f) { // "OggS"
                // Resetting the peek offset leaves the input at the start of the pattern, ready
                // for readPageHeader.
                input.peekOffset = 0;
                return true;
            }

            // Advances one byte so a pattern starting inside the 4 bytes just checked is not
            // missed.
            input.skipFully(1);

        }

        // No pattern found: consume the rest of the input up to the limit or end of input.
        while (limit == -1 || input.position < limit) {

            if (input.skipByte() == -1)
                break;


        }
        return false;
    }
}

/*
 * Parses a video stream split into units by 3-byte start codes. Until a format is emitted, it
 * buffers the leading header units, then reads the pixel aspect ratio, width and height from them
 * and sends a format with the header as init data. consume writes every byte to the track output.
 * It then walks the start codes, letting frameState mark sample boundaries and collecting units of
 * type 0xb2 in userDataBuffer for owner.handleTimestamp with the latest pendingTimeUs.
 * createTracks must run before consume or packetFinished, which both require frameState; seek
 * clears all parsing state.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public final class H263Reader implements FrameSink {
    // Pixel aspect ratios indexed by the 4-bit aspect ratio code.
    public static final float[] ASPECT_RATIOS = {1.0F, 1.0F, 1.0909091F, 0.90909094F, 1.4545455F, 1.2121212F, 1.0F};

    public final TimestampOwner owner;

    /**
     * Passed to findNalUnitEnd on every search and cleared by seek.
     */
    public final boolean[] seenStartCodes;

    public final ByteArrayWriter nalBuffer;
    public final NalBuffer userDataBuffer;

    public final ParsableByteArray sampleBuffer;

    public TrackOutput output;

    public H264SampleReader frameState;
    public boolean formatEmitted;

    /**
     * Bytes received since the last seek; it is used to turn offsets within a chunk into absolute
     * stream positions.
     */
    public long totalBytesRead;
    /**
     * Latest timestamp from onTimestamp; it is handed to the owner with user data and stored as
     * frameState.lastKeyTimeUs.
     */
    public long pendingTimeUs;

    public String formatId;

    public H263Reader(TimestampOwner owner) {
        this.owner = owner;
        seenStartCodes = new boolean[4];
        nalBuffer = new ByteArrayWriter();
        // unset time
        pendingTimeUs = -9223372036854775807L;
        userDataBuffer = new NalBuffer(0xb2);
        sampleBuffer = new ParsableByteArray();
    }

    @Override
    public void onTimestamp(int tsTrackType, long pesTimeUs) {
        // An unset timestamp is ignored, so the previous value stays in effect.
        if (pesTimeUs != -9223372036854775807L) {
            pendingTimeUs = pesTimeUs;
        }
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, ParsableInput input) {
        input.skip();
        input.advance();
        formatId = (String) input.id;
        input.advance();

        // The id is read between the two advance calls on input, and the track is then opened with
        // input.trackId.
        output = extractorOutput.track(input.trackId, 2);

        frameState = new H264SampleReader(output);

        owner.initTracks(extractorOutput, input);
    }

    @Override
    public void seek() {
        // Resets the header state machine, the frame flags and the byte count to their starting
        // values, as though no data had been seen.
        GeneralUtils.clearFlags(seenStartCodes);
        nalBuffer.started = false;
        nalBuffer.length = 0;
        nalBuffer.state = 0;
        if (frameState != null) {
            frameState.sliceStarted = false;
            frameState.awaitingHeader = false;
            frameState.nonReference = false;
            frameState.nalType = -1;
        }
        userDataBuffer.reset();
        totalBytesRead = 0;
        pendingTimeUs = -9223372036854775807L;
    }

    @Override
    public void consume(ParsableByteArray data) {
        Assertions.checkNotNull(frameState);
        Assertions.checkNotNull(output);

        int offset = data.position;
        int limit = data.limit;
        final byte[] dataArray = data.data;

        // Counted before parsing, so totalBytesRead already marks the end of this chunk when
        // sample positions are worked out below.
        totalBytesRead += data.bytesLeft();
        output.sampleData(data.bytesLeft(), data);

        while (true) {
            int startCodeOffset = GeneralUtils.findNalUnitEnd(dataArray, offset, limit, seenStartCodes);
            NalBuffer userDataBuffer = this.userDataBuffer;
            ByteArrayWriter nalBuffer = this.nalBuffer;

            // With no start code left, the whole remainder goes to the header buffer (only before
            // the format exists), to frameState and to the user-data buffer.
            if (startCodeOffset == limit) {
                // No further start code: feed the rest of the data.
                if (!formatEmitted) {
                    nalBuffer.write(dataArray, offset, limit);
                }
                frameState.feed(dataArray, offset, limit);
                userDataBuffer.write(dataArray, offset, limit);
                break;
            }

            // Negative when the start code began before offset, that is, in bytes already written
            // during an earlier pass or chunk.
            int lengthToStartCode = startCodeOffset - offset;

            // byte after start code
            int nalUnitType = data.data[startCodeOffset + 3] & 0xff;

            if (!formatEmitted) {
                if (lengthToStartCode > 0) {
                    nalBuffer.write(dataArray, offset, startCodeOffset);
                }
                int bytesWrittenPastStartCode = 0;
                if (lengthToStartCode < 0) {
                    bytesWrittenPastStartCode = -lengthToStartCode;
                }

                // The header is accepted only when start code values arrive in this order: 0xB0,
                // then 0xB5, then a value up to 0x1F, then one whose upper four bits are 0010. Any
                // mismatch resets the buffer to state 0. Each step appends the 3-byte start code
                // so the buffered copy keeps it.
                switch (nalBuffer.state) {
                    case 0:
                        if (nalUnitType == 0xB0) {
                            nalBuffer.state = 1;
                            nalBuffer.started = true;
                        }
                        nalBuffer.write(ByteArrayWriter.START_CODE, 0, 3);
                        break;
                    case 1:
                        if (nalUnitType != 0xB5) {
                            AppUtils.logWarning("H263Reader", "Unexpected start code value");
                            nalBuffer.started = false;
                            nalBuffer.length = 0;
                            nalBuffer.state = 0;
                        } else {
                            nalBuffer.state = 2;
                        }
                        nalBuffer.write(ByteArrayWriter.START_CODE, 0, 3);
                        break;
                    case 2:
                        if (nalUnitType > 0x1F) {
                            AppUtils.logWarning("H263Reader", "Unexpected start code value");
                            nalBuffer.started = false;
                            nalBuffer.length = 0;
                            nalBuffer.state = 0;
                        } else {
                            nalBuffer.state = 3;
                        }
                        nalBuffer.write(ByteArrayWriter.START_CODE, 0, 3);
                        break;
                    case 3:
                        // The upper four bits of the start code value must be 0010.
                        if ((data.data[startCodeOffset + 3] & 0xF0) != 0x20) {
                            AppUtils.logWarning("H263Reader", "Unexpected start code value");
                            nalBuffer.started = false;
                            nalBuffer.length = 0;
                            nalBuffer.state = 0;
                        } else {
                            // Records where the last header unit begins; the parser later jumps
                            // straight to this offset.
                            nalBuffer.startOffset = nalBuffer.length;
                            nalBuffer.state = 4;
                        }
                        nalBuffer.write(ByteArrayWriter.START_CODE, 0, 3);
                        break;
                    default:
                        // State 4 keeps buffering until a unit of type 0xB3 or 0xB5 closes the
                        // header.
                        if (nalUnitType == 0xB3 || nalUnitType == 0xB5) {
                            // The buffered header is complete: parse it and emit the format.
                            nalBuffer.length -= bytesWrittenPastStartCode;
                            nalBuffer.started = false;
                            String id = Objects.requireNonNull(formatId);
                            // The same copied bytes are parsed here and attached unchanged as the
                            // format's init data.
                            byte[] header = Arrays.copyOf(nalBuffer.data, nalBuffer.length);
                            BitReader reader = new BitReader(header.length, header);
                            Assertions.checkState(reader.bitOffset == 0);
                            reader.byteOffset += nalBuffer.startOffset;
                            reader.checkOffset();
                            Assertions.checkState(reader.bitOffset == 0);
                            // Steps over the 3-byte start code and its type byte to reach the
                            // first header field.
                            reader.byteOffset += 4;
                            reader.checkOffset();
                            reader.skipBit();
                            reader.skipBits(8);
                            // An optional 7-bit field that is present only when this flag bit is
                            // set.
                            if (reader.readBit()) {
                                reader.skipBits(4);
                                reader.skipBits(3);
                            }
                            int aspectRatioCode = reader.readBits(4);
                            float pixelRatio;
                            // Code 15 carries an explicit ratio; for example, width 12 and height
                            // 11 give 1.0909091. Codes 0 to 6 index ASPECT_RATIOS, so code 2 also
                            // gives 1.0909091. Any other code falls back to 1.0.
                            if (aspectRatioCode == 15) {
                                // Explicit width and height of the aspect ratio.
                                int ratioWidth = reader.readBits(8);
                                int ratioHeight = reader.readBits(8);
                                if (ratioHeight != 0) {
                                    pixelRatio = (float) ratioWidth / ratioHeight;
                                } else {
                                    AppUtils.logWarning("H263Reader", "Invalid aspect ratio");
                                    pixelRatio = 1.0F;
                                }
                            } else if (aspectRatioCode < 7) {
                                pixelRatio = ASPECT_RATIOS[aspectRatioCode];
                            } else {
                                AppUtils.logWarning("H263Reader", "Invalid aspect ratio");
                                pixelRatio = 1.0F;
                            }
                            // An optional block, itself holding a nested optional run of
                            // fixed-width fields that are all skipped.
                            if (reader.readBit()) {
                                reader.skipBits(2);
                                reader.skipBits(1);
                                if (reader.readBit()) {
                                    reader.skipBits(15);
                                    reader.skipBit();
                                    reader.skipBits(15);
                                    reader.skipBit();
                                    reader.skipBits(15);
                                    reader.skipBit();
                                    reader.skipBits(3);
                                    reader.skipBits(11);
                                    reader.skipBit();
                                    reader.skipBits(15);
                                    reader.skipBit();
                                }
                            }
                            // Only the value 0 is expected here; other values are logged and
                            // parsing continues.
                            if (reader.readBits(2) != 0) {
                                AppUtils.logWarning("H263Reader", "Unhandled video object layer shape");
                            }
                            reader.skipBit();
                            int timeResolution = reader.readBits(16);
                            reader.skipBit();
                            // When the flag is set, a field follows whose width is the bit length
                            // of timeResolution minus 1. For example, 30 gives 29, which needs 5
                            // bits.
                            if (reader.readBit()) {
                                if (timeResolution == 0) {
                                    AppUtils.logWarning("H263Reader", "Invalid vop_increment_time_resolution");
                                } else {
                                    // Skip as many bits as are needed to hold (timeResolution - 1).
                                    timeResolution--;
                                    int bitCount = 0;
                                    while (timeResolution > 0) {
                                        timeResolution >>= 1;
                                        bitCount++;
                                    }
                                    reader.skipBits(bitCount);
                                }
                            }
                            reader.skipBit();
                            // Width and height are 13-bit fields, each followed by a single bit
                            // that is skipped.
                            int width = reader.readBits(13);
                            reader.skipBit();
                            int height = reader.readBits(13);
                            reader.skipBit();
                            reader.skipBit();
                            TrackFormatBuilder builder = new TrackFormatBuilder();
                            builder.id = id;
                            builder.mimeType = "video/mp4v-es";
                            builder.width = width;
                            builder.height = height;
                            builder.pixelRatio = pixelRatio;
                            builder.initData = Collections.singletonList(header);
                            output.format(new TrackFormat(builder));
                            // From here on, the header buffer and its state machine are no longer
                            // used.
                            formatEmitted = true;
                        } else {
                            nalBuffer.write(ByteArrayWriter.START_CODE, 0, 3);
                        }
                        break;
                }
            }

            // frameState gets the bytes of the unit that this start code ends.
            frameState.feed(dataArray, offset, startCodeOffset);

            int internalBytesConsumed;
            // When the start code began in earlier bytes, that overlap is passed to isComplete
            // instead of new bytes being written.
            if (lengthToStartCode > 0) {
                userDataBuffer.write(dataArray, offset, startCodeOffset);
                internalBytesConsumed = 0;
            } else {
                internalBytesConsumed = -lengthToStartCode;
            }
            // A finished user-data unit has its emulation-prevention bytes removed in place, and
            // the unescaped bytes are handed to the owner with the pending timestamp.
            if (userDataBuffer.isComplete(internalBytesConsumed)) {
                int unescapedLength =
                        GeneralUtils.removeEmulationPrevention(userDataBuffer.length, userDataBuffer.buffer);
                sampleBuffer.reset(unescapedLength, userDataBuffer.buffer);
                owner.handleTimestamp(pendingTimeUs, sampleBuffer);
            }
            if (nalUnitType == 0xb2) {
                // A new user-data unit starts only for type 0xb2, and only when the byte just
                // before the type is 1.
                if (dataArray[startCodeOffset + 2] == 1) {
                    userDataBuffer.startUnit(0xb2);
                }
            }

            int bytesWrittenPastStartCode = limit - startCodeOffset;

            // Absolute position of this start code; for example, with 1000 bytes read and 40 bytes
            // from the start code to limit, it sits at 960.
            long absolutePosition = totalBytesRead - bytesWrittenPastStartCode;
            frameState.outputSample(bytesWrittenPastStartCode, absolutePosition, formatEmitted);

            frameState.nalType = nalUnitType;
            frameState.nonReference = false;
            // A new sample can begin at types 0xB6 and 0xB3, but only 0xB6 waits for a header.
            frameState.sliceStarted = nalUnitType == 0xB6
                    || nalUnitType == 0xB3;

            frameState.awaitingHeader = nalUnitType == 0xB6;

            frameState.headerOffset = 0;

            frameState.lastKeyTimeUs = pendingTimeUs;

            // Resumes the search after the 3-byte start code, so the type byte belongs to the next
            // unit's data.
            offset = startCodeOffset + 3;
        }
    }

    @Override
    public void packetFinished(boolean isValid) {
        Assertions.checkNotNull(frameState);
        // A valid packet end flushes the pending sample at the current end of data and clears the
        // frame flags the same way seek does. An invalid packet leaves them untouched.
        if (isValid) {
            frameState.outputSample(0, totalBytesRead, formatEmitted);
            frameState.sliceStarted = false;
            frameState.awaitingHeader = false;
            frameState.nonReference = false;
            frameState.nalType = -1;
        }
    }
}

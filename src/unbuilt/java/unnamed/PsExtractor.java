/*
 * Demultiplexes an MPEG-2 program stream. visitTrack sniffs a pack header and visitSetup stores
 * the output; after that, each visitSample call does one step and returns continue, seek or end of
 * input. While the input length is known, the first calls measure the duration: a seek to near the
 * end to find the last SCR, then a seek to 0 to find the first SCR. A seek map is then output
 * once. Later calls skip pack and system headers and pass each PES packet to a reader chosen by
 * stream id. visitRange resets timestamps, any pending seek and every reader.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

/**
 * Extracts data from the MPEG-2 PS container format.
 */
public final class PsExtractor implements MediaVisitor {

    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long LENGTH_UNSET = -1L;

    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_SEEK = 1;
    private static final int RESULT_END_OF_INPUT = -1;

    /**
     * Start codes are the 32-bit value of four bytes 00 00 01 xx. Ordinary PES packets share only
     * the 24-bit prefix, so they are matched on the code shifted right by 8.
     */
    private static final int PROGRAM_END_CODE = 0x1B9;
    private static final int PACK_START_CODE = 0x1BA;
    private static final int SYSTEM_HEADER_START_CODE = 0x1BB;
    private static final int PACKET_START_CODE_PREFIX = 1;

    /**
     * Position after which no further tracks are created, unless an audio and a video track were
     * both found.
     */
    private static final int INITIAL_SCR_MAX_SEARCH_LENGTH = 1048576;
    /**
     * The maximum number of bytes searched for an SCR timestamp at the start or the end of the input.
     */
    private static final int SCR_SEARCH_LENGTH = 20000;

    public final TimestampAdjuster timestampAdjuster;
    /**
     * Holds one PES packet at a time. It starts at 4096 bytes and is grown before a larger packet
     * is read.
     */
    public final ParsableByteArray packetBuffer;
    /**
     * Maps a stream id byte to its ReaderState. Entries are added only until positionLimitReached
     * is set.
     */
    public final SparseArray payloadReaders;
    public final PsDurationReader durationReader;
    public ExtractorOutput output;

    /**
     * Seeker created once the duration of the stream is known.
     */
    public BinarySearchSeeker subExtractor;
    /**
     * Whether a seek map has been output.
     */
    public boolean seekMapCreated;

    /**
     * Whether no further tracks are created.
     */
    public boolean positionLimitReached;

    /**
     * Whether an audio track and a video track have been found.
     */
    public boolean trackPending;
    /**
     * Set when an Mpeg2Reader is created, while trackPending is set for the other two reader
     * kinds. With both set, the track search limit becomes shorter.
     */
    public boolean videoTrackSeen;
    /** Input position at which the last track was found. */
    public long basePtsUs;

    public PsExtractor() {
        timestampAdjuster = new TimestampAdjuster();
        packetBuffer = new ParsableByteArray(4096);
        payloadReaders = new SparseArray<>();
        durationReader = new PsDurationReader(0);
    }

    @Override
    public final void visitRange(long timeUs, long byteOffset) {
        // Seeking forces reparse.
        if (timestampAdjuster.getFirstSampleTimestampUs() != TIME_UNSET) {
            long lastAdjustedTimestampUs = timestampAdjuster.getLastAdjustedTimestampUs();
            if (lastAdjustedTimestampUs != TIME_UNSET
                    && lastAdjustedTimestampUs != 0
                    && lastAdjustedTimestampUs != byteOffset) {
                timestampAdjuster.reset(byteOffset);
            }
        } else {
            timestampAdjuster.reset(byteOffset);
        }
        if (subExtractor != null) {
            subExtractor.startSeek(byteOffset);
        }
        // Clearing endOfStream makes each reader take a DTS again from its next packet that
        // carries one.
        for (int i = 0; i < payloadReaders.size(); i++) {
            ReaderState rstate = (ReaderState) payloadReaders.valueAt(i);
            rstate.endOfStream = false;
            rstate.handler.seek();
        }
    }

    @Override
    public final void visitSetup(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public final boolean visitTrack(ExtractorInput input) throws IOException {
        byte[] scratch = new byte[14];

        // Verify signature
        input.peekFully(scratch, 0, 14, false);
        int startCode = ((scratch[0] & 0xFF) << 24) | ((scratch[1] & 0xFF) << 16)
                | ((scratch[2] & 0xFF) << 8) | (scratch[3] & 0xFF);
        if (startCode != 0x1BA) {
            return false;
        }
        // These masks test fixed marker bits of the pack header. The top two bits of byte 4 must
        // be 01, the MPEG-2 form of the header.
        if ((scratch[4] & 0xC4) != 0x44) {
            return false;
        }
        if ((scratch[6] & 0x04) != 0x04) {
            return false;
        }
        if ((scratch[8] & 0x04) != 0x04) {
            return false;
        }
        if ((scratch[9] & 0x01) != 0x01) {
            return false;
        }
        if ((scratch[12] & 0x03) != 0x03) {
            return false;
        }

        // Number of stuffing bits
        input.advancePeekPosition(scratch[13] & 0x07, false);

        // Check start code follows
        input.peekFully(scratch, 0, 3, false);
        // The stuffing length is the low three bits of byte 13, so 0 to 7 bytes were skipped
        // before these three are peeked.
        startCode = ((scratch[0] & 0xFF) << 16) | ((scratch[1] & 0xFF) << 8)
                | (scratch[2] & 0xFF);
        return startCode == 0x01;
    }

    @Override
    public final int visitSample(ByteStreamWriter input, DurationMeter durationMeter)
            throws IOException {
        Assertions.checkNotNull(output);

        // When the length is LENGTH_UNSET, both the duration step and the remaining-bytes check
        // below are skipped.
        long inputLength = ((ExtractorInput) input).length;
        long durationUs;
        // Duration reading spans several calls: the end search, then a seek to 0 and the start
        // search, then the subtraction. Each step returns, and the next call re-enters here until
        // durationRead is set.
        if (inputLength != LENGTH_UNSET && !durationReader.durationRead) {
            ParsableByteArray scrBuffer = durationReader.packetBuffer;
            long scrTimestamp = TIME_UNSET;
            if (durationReader.readingFromStart) {
                // No SCR was found near the end, so the start is not searched and durationUs is
                // left unchanged.
                if (durationReader.lastScrTimestampUs == TIME_UNSET) {
                    // Finish reading the duration without a result.
                    scrBuffer.reset(0, ArrayUtil.EMPTY);
                    durationReader.durationRead = true;
                    ((ExtractorInput) input).peekBufferPosition = 0;
                    return RESULT_CONTINUE;
                }
                if (!durationReader.firstScrFound) {
                    // Search the start of the input for the first SCR timestamp.
                    ExtractorInput extractorInput = (ExtractorInput) input;
                    // At most 20000 bytes are searched, so a 5000-byte input is searched whole.
                    int searchLength = (int) Math.min(SCR_SEARCH_LENGTH, extractorInput.length);
                    // Asks the caller to seek to 0; the search runs on the next call.
                    if (extractorInput.position != 0L) {
                        durationMeter.position = 0L;
                        return RESULT_SEEK;
                    }
                    scrBuffer.ensureCapacity(searchLength);
                    extractorInput.peekBufferPosition = 0;
                    extractorInput.peekFully(scrBuffer.data, 0, searchLength, false);
                    scrBuffer.setLimit(searchLength);
                    scrBuffer.setPosition(0);
                    int searchPosition = scrBuffer.position;
                    int searchLimit = scrBuffer.limit;
                    // The bound keeps a four-byte read at searchPosition inside the buffer. A pack
                    // code whose SCR reads as TIME_UNSET is passed over and the scan goes on.
                    for (; searchPosition < searchLimit - 3; searchPosition++) {
                        if (PsDurationReader.peekIntAtPosition(searchPosition, scrBuffer.data)
                                == PACK_START_CODE) {
                            scrBuffer.setPosition(searchPosition + 4);
                            long scr = PsDurationReader.readScrValueFromPack(scrBuffer);
                            if (scr != TIME_UNSET) {
                                scrTimestamp = scr;
                                break;
                            }
                        }
                    }
                    // firstScrFound is set even when nothing was found, so the next call takes the
                    // TIME_UNSET exit below.
                    durationReader.firstScrTimestampUs = scrTimestamp;
                    durationReader.firstScrFound = true;
                    return RESULT_CONTINUE;
                }
                long firstScrTimestamp = durationReader.firstScrTimestampUs;
                if (firstScrTimestamp == TIME_UNSET) {
                    scrBuffer.reset(0, ArrayUtil.EMPTY);
                    durationReader.durationRead = true;
                    ((ExtractorInput) input).peekBufferPosition = 0;
                    return RESULT_CONTINUE;
                }
                TimestampAdjuster scrAdjuster = durationReader.scrTimestampAdjuster;
                long firstScrUs = scrAdjuster.adjustTimestamp(firstScrTimestamp);
                durationUs = scrAdjuster.adjustTimestamp(durationReader.lastScrTimestampUs) - firstScrUs;
                durationReader.durationUs = durationUs;
                // A negative result, as when the last SCR is below the first, is logged and
                // replaced by TIME_UNSET.
                if (durationUs < 0L) {
                    Logger.warn("PsDurationReader",
                            "Invalid duration: " + durationUs + ". Using TIME_UNSET instead.");
                    durationReader.durationUs = TIME_UNSET;
                }
                // On every exit the search buffer is pointed at an empty array and the peek
                // position is reset, so later reads start at the real input position.
                scrBuffer.reset(0, ArrayUtil.EMPTY);
                durationReader.durationRead = true;
                ((ExtractorInput) input).peekBufferPosition = 0;
                return RESULT_CONTINUE;
            } else {
                // Search the end of the input for the last SCR timestamp.
                ExtractorInput extractorInput = (ExtractorInput) input;
                long length = extractorInput.length;
                // For a 1,000,000-byte input this searches the last 20000 bytes, from position
                // 980000. For 5000 bytes it starts at 0.
                int searchLength = (int) Math.min(SCR_SEARCH_LENGTH, length);
                long searchStartPosition = length - searchLength;
                if (extractorInput.position != searchStartPosition) {
                    durationMeter.position = searchStartPosition;
                    return RESULT_SEEK;
                }
                scrBuffer.ensureCapacity(searchLength);
                extractorInput.peekBufferPosition = 0;
                extractorInput.peekFully(scrBuffer.data, 0, searchLength, false);
                scrBuffer.setLimit(searchLength);
                scrBuffer.setPosition(0);
                int searchStart = scrBuffer.position;
                // Scanning backward from the last spot that fits four bytes finds the last pack
                // header, and with it the latest SCR.
                for (int searchPosition = scrBuffer.limit - 4; searchPosition >= searchStart; searchPosition--) {
                    if (PsDurationReader.peekIntAtPosition(searchPosition, scrBuffer.data)
                            == PACK_START_CODE) {
                        scrBuffer.setPosition(searchPosition + 4);
                        long scr = PsDurationReader.readScrValueFromPack(scrBuffer);
                        if (scr != TIME_UNSET) {
                            scrTimestamp = scr;
                            break;
                        }
                    }
                }
                durationReader.lastScrTimestampUs = scrTimestamp;
                durationReader.readingFromStart = true;
                return RESULT_CONTINUE;
            }
        }
        // Runs once, right after duration reading ends or is skipped. A known duration gets a
        // BinarySearchSeeker whose seek map is output, and an unknown one gets a SeekMapSource.
        if (!seekMapCreated) {
            seekMapCreated = true;
            durationUs = durationReader.durationUs;
            if (durationUs != TIME_UNSET) {
                OutputFrameHolder dummyOutputFrameHolder = new OutputFrameHolder(4, (byte) 0);
                MixedTaskHandler timestampSearcher =
                        new MixedTaskHandler(durationReader.scrTimestampAdjuster);
                subExtractor = new BinarySearchSeeker(dummyOutputFrameHolder, timestampSearcher,
                        durationUs, durationUs + 1L, 0L, inputLength, 188L, 1000);
                output.seekMap(subExtractor.seekMap);
            } else {
                output.seekMap(new SeekMapSource(durationUs, 0L));
            }
        }
        // While the seeker has a seek in progress, each call goes to it and its result is returned
        // instead of reading packets.
        if (subExtractor != null && subExtractor.seekOperation != null) {
            return subExtractor.handleSeek(
                    (ExtractorInput) input, durationMeter);
        }
        ExtractorInput extractorInput = (ExtractorInput) input;
        extractorInput.peekBufferPosition = 0;

        // Read the next PES packet.
        long srcLength = LENGTH_UNSET;
        if (inputLength != LENGTH_UNSET) {
            srcLength = inputLength - extractorInput.getPeekPosition();
        }
        // With fewer than four bytes left no start code fits, so input ends. With an unknown
        // length, the peek below decides.
        if (srcLength != LENGTH_UNSET && srcLength < 4) {
            return RESULT_END_OF_INPUT;
        }
        ParsableByteArray pesBuffer = packetBuffer;
        if (!extractorInput.peekFully(pesBuffer.data, 0, 4, true)) {
            return RESULT_END_OF_INPUT;
        }
        pesBuffer.setPosition(0);
        int nextStartCode = pesBuffer.readInt();

        if (nextStartCode == PROGRAM_END_CODE) {
            return RESULT_END_OF_INPUT;
        } else if (nextStartCode == PACK_START_CODE) {
            // Peeks the 10 bytes after the code, so index 9 is header byte 13, whose low three
            // bits give the stuffing count. The whole pack header is then skipped, 14 bytes plus
            // stuffing, for example 16 when those bits are 2.
            extractorInput.peekFully(pesBuffer.data, 0, 10, false);
            pesBuffer.setPosition(9);
            int skipLength = (pesBuffer.readUnsignedByte() & 0x07) + 14;
            extractorInput.skipFully(skipLength);
            return RESULT_CONTINUE;
        } else if (nextStartCode == SYSTEM_HEADER_START_CODE) { // PSS
            extractorInput.peekFully(pesBuffer.data, 0, 2, false);
            pesBuffer.setPosition(0);
            // The two bytes after the code give the header length, and 6 more cover the code and
            // the length field, so length 12 skips 18 bytes.
            int skipLength = pesBuffer.readUnsignedShort() + 6;
            extractorInput.skipFully(skipLength);
            return RESULT_CONTINUE;
        } else if ((nextStartCode >> 8) != PACKET_START_CODE_PREFIX) {
            extractorInput.skipFully(1);
            return RESULT_CONTINUE;
        }

        int streamId = nextStartCode & 0xFF;
        ReaderState rstate = (ReaderState) payloadReaders.get(streamId);

        // Create a payload reader for this stream if necessary
        if (!positionLimitReached) {
            // Stream 0xBD gets an Ac3SampleReader and ids 0xC0–0xDF an MpegAudioReader, both
            // setting trackPending; ids 0xE0–0xEF get an Mpeg2Reader, which sets videoTrackSeen.
            // Each new reader records the current position in basePtsUs. Other ids get no reader,
            // so their packets are skipped.
            if (rstate == null) {
                FrameSink reader;
                if (streamId == 0xBD) {
                    reader = new Ac3SampleReader(null, 0);
                    trackPending = true;
                    basePtsUs = extractorInput.position;
                } else if ((streamId & 0xE0) == 0xC0) {
                    reader = new MpegAudioReader(null);
                    trackPending = true;
                    basePtsUs = extractorInput.position;
                } else if ((streamId & 0xF0) == 0xE0) {
                    reader = new Mpeg2Reader(null);
                    videoTrackSeen = true;
                    basePtsUs = extractorInput.position;
                } else {
                    reader = null;
                }
                if (reader != null) {
                    ParsableInput inputTrackData =
                            new ParsableInput(Integer.MIN_VALUE, streamId, 256);
                    reader.init(output, inputTrackData);
                    rstate = new ReaderState(reader, timestampAdjuster);
                    payloadReaders.put(streamId, rstate);
                }
            }
            // Once both flags are set, track creation stops 8192 bytes after the last new reader.
            // Otherwise it stops past position 1048576. Either way, endTracks is called only once,
            // because positionLimitReached blocks this whole block afterwards.
            long limit = trackPending && videoTrackSeen
                    ? basePtsUs + 8192L
                    : INITIAL_SCR_MAX_SEARCH_LENGTH;
            if (extractorInput.position > limit) {
                positionLimitReached = true;
                output.endTracks();
            }
        }

        // Read the payload data.
        extractorInput.peekFully(pesBuffer.data, 0, 2, false);
        pesBuffer.setPosition(0);
        // Peeked after the four code bytes, this is the PES length field. Adding 6 for the code
        // and field gives the full packet size, so 100 becomes 106.
        int packetLength = pesBuffer.readUnsignedShort() + 6;
        if (rstate == null) {
            extractorInput.skipFully(packetLength);
        } else {
            pesBuffer.ensureCapacity(packetLength);

            BitReader bitArray;
            // The packet is consumed here, so the malformed-header return below drops it without
            // retrying.
            extractorInput.readFully(pesBuffer.data, 0, packetLength, false);
            pesBuffer.setPosition(6); // Skip PES header
            bitArray = rstate.buffer;
            // Reads the two flag bytes and the header length byte that follow the 6-byte PES
            // start. discontinuity takes the PTS flag bit, and pendingSync takes the DTS flag bit.
            pesBuffer.readBytes(bitArray.data, 0, 3);
            bitArray.seekToBit(0);
            bitArray.skipBitsUnchecked(8);
            rstate.discontinuity = bitArray.readBoolean();
            rstate.pendingSync = bitArray.readBoolean();
            bitArray.skipBitsUnchecked(6);

            durationUs = 0;
            int headerDataLength = bitArray.readBitsRaw(8);
            // The header data must fit in the bit buffer and in the rest of the packet. With
            // packetLength 20 and position 9, up to 11 bytes pass.
            if (headerDataLength > bitArray.data.length
                    || headerDataLength > packetLength - pesBuffer.position) {
                // Malformed PES header: drop this packet.
                return RESULT_CONTINUE;
            }
            pesBuffer.readBytes(bitArray.data, 0, headerDataLength);
            bitArray.seekToBit(0);
            if (rstate.discontinuity) {
                bitArray.skipBitsUnchecked(4);
                // The 33-bit PTS is split 3+15+15 around marker bits. Parts 1, 0 and 2 give
                // (1<<30)|(0<<15)|2 = 1073741826.
                long pts = bitArray.readBitsRaw(3);
                bitArray.skipBitsUnchecked(1);
                pts <<= 15;
                pts |= bitArray.readBitsRaw(15);
                bitArray.skipBitsUnchecked(1);
                pts <<= 15;
                pts |= bitArray.readBitsRaw(15);
                bitArray.skipBitsUnchecked(1);
                // The DTS is read only when its flag is set and this reader's endOfStream flag is
                // clear, which visitRange restores. Its adjusted value is discarded; only the call
                // on the sink matters.
                if (!rstate.endOfStream && rstate.pendingSync) {
                    bitArray.skipBitsUnchecked(4);
                    long dts = bitArray.readBitsRaw(3);
                    bitArray.skipBitsUnchecked(1);
                    dts <<= 15;
                    dts |= bitArray.readBitsRaw(15);
                    bitArray.skipBitsUnchecked(1);
                    dts <<= 15;
                    dts |= bitArray.readBitsRaw(15);
                    bitArray.skipBitsUnchecked(1);
                    rstate.sink.adjustTimestamp(dts);
                    rstate.endOfStream = true;
                }
                // durationUs is reused as this packet's time: the adjusted PTS, or 0 when the
                // packet has none.
                durationUs = rstate.sink.adjustTimestamp(pts);
            }

            ParsableByteArray pesSrcData = pesBuffer;
            // The limit holds the reader to this packet's bytes and is set back to the full array
            // length once the reader is done.
            pesSrcData.setLimit(packetLength);
            rstate.handler.packetStarted(4, durationUs);
            rstate.handler.consume(pesSrcData);
            rstate.handler.packetFinished(false);
            pesSrcData.setLimit(pesSrcData.data.length);
        }

        return RESULT_CONTINUE;
    }

}

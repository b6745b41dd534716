/*
 * One extractor whose type chooses its behaviour: type 0 reads paged streams through a
 * TrackReaderBase that probeStream picks, and every other type feeds fixed-size reads into an
 * Ac3SampleReader. A caller checks the stream with visitTrack, connects outputs with visitSetup,
 * and then calls visitSample again and again; visitSample returns 0 to continue, 1 after it places
 * a position in seekHolder, and -1 at the end. visitRange resets the reading state for a seek.
 * target and state hold different objects depending on type: the output and the track reader for
 * type 0, and the sample reader and its read buffer for the other types.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class StreamExtractor implements MediaVisitor {
    public final int type;
    /**
     * For type 0 it records that the track reader has been connected to a track output; for the
     * other types it records that the starting time was set.
     */
    public boolean initialized;
    public Object target;
    public Object state;

    /**
     * Type 1 reads into 2786-byte buffers and type 2 into 16384-byte ones; any other type, 0
     * included, leaves target and state null here, and type 0 fills them in later.
     */
    public StreamExtractor(int type) {
        this.type = type;
        switch (type) {
            default:
                break;
            case 1:
                target = new Ac3SampleReader(null, 0);
                state = new h03(2786);
                break;
            case 2:
                target = new Ac3SampleReader(null, 1);
                state = new h03(16384);
                break;
        }
    }

    @Override
    public final void visitRange(long time, long duration) {
        switch (type) {
            case 0:
                TrackReaderBase trackReader = (TrackReaderBase) state;
                if (trackReader != null) {
                    OggPageReader oggBuffer = trackReader.sampleBuffer;
                    t81 oggPageHeader = oggBuffer.header;
                    oggPageHeader.if__2 = 0;
                    oggPageHeader.for_ = 0L;
                    oggPageHeader.new_ = 0;
                    oggPageHeader.try_ = 0;
                    oggPageHeader.case_ = 0;
                    oggBuffer.payload.for_(0);
                    oggBuffer.pendingPageIndex = -1;
                    oggBuffer.started = false;

                    if (time == 0L) {
                        trackReader.reset(!trackReader.hasOutputFormat);
                    } else if (trackReader.state != 0) {
                        trackReader.lastSampleTimeUs = trackReader.sampleIndex * duration / 1000000L;
                        u81 oggSeeker = trackReader.sampleQueue;
                        int i = ArrayUtil.ZERO;
                        oggSeeker.goto_(trackReader.lastSampleTimeUs);
                        trackReader.state = 2;
                    }
                }
                break;
            default:
                // Clearing initialized makes the next visitSample set the reader's time to 0
                // again.
                initialized = false;
                ((Ac3SampleReader) target).reset();
                break;
        }
    }

    /**
     * It reads one page header and requires bit value 2 in its if__2 field, then peeks at up to 8
     * payload bytes and tries three signatures in order, keeping the first reader that matches. A
     * malformed payload counts as no match, and if nothing matches, state is left unchanged and
     * false is returned.
     */
    public boolean probeStream(m31 extractorInput) throws IOException {
        t81 oggPageHeader = new t81();
        if (oggPageHeader.if__2(extractorInput, true) && (oggPageHeader.if__2 & 2) == 2) {
            int perPacketSize = Math.min(oggPageHeader.case_, 8);
            h03 scratch = new h03(perPacketSize);
            extractorInput.continue_(scratch.if__2, 0, perPacketSize, false);
            scratch.case_(0);
            // 0x7F followed by the bytes "FLaC"
            if (scratch.this_() >= 5 && scratch.throw_() == 127 && scratch.throws_() == 1179402563L) {
                state = new k81();
            } else {
                scratch.case_(0);
                boolean headerMatched;
                try {
                    headerMatched = Logger4.checkMagic(1, scratch, true);
                }
                catch (MalformedDataException malformedDataException) {
                    headerMatched = false;
                }
                if (headerMatched) {
                    state = new x81();
                } else {
                    scratch.case_(0);
                    if (v81.case_(scratch, v81.throw_)) {
                        state = new v81();
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void visitSetup(w31 output) {
        switch (type) {
            case 0:
                target = output;
                break;
            default:
                ParsableInput generator = new ParsableInput(Integer.MIN_VALUE, 0, 1);
                ((Ac3SampleReader) target).init(output, generator);
                output.default_();
                output.extends_(new SeekMapSource(-9223372036854775807L, 0L));
                break;
        }
    }

    /**
     * Type 0 checks the first page with probeStream. Type 1 checks sync word 0x0B77, and every
     * other type checks 0xAC40/0xAC41. It only peeks, and returns true after four back-to-back
     * frames.
     */
    @Override
    public final boolean visitTrack(m31 extractorInput) throws IOException {
        switch (type) {
            case 0:
                return probeStream(extractorInput);
            default: {
                // Each leading tag contributes its 10-byte header plus the length read by super_
                // to skipBytes, and scanning starts after the last tag.
                int skipBytes = 0;
                int validFramesCount = 0;
                h03 scratch = new h03(10);
                // Skip leading ID3 tags (0x494433 is "ID3").
                while (true) {
                    extractorInput.continue_(scratch.if__2, 0, 10, false);
                    scratch.case_(0);
                    if (scratch.import_() != 4801587) break;
                    scratch.else_(3);
                    int length = scratch.super_();
                    skipBytes += 10 + length;
                    extractorInput.class_(length, false);
                }
                extractorInput.while_ = 0;
                extractorInput.class_(skipBytes, false);
                int peekedBytes = skipBytes;
                // Four consecutive frames starting with sync word 0xAC40 or 0xAC41 are required.
                do {
                    int headerSize = 7;
                    extractorInput.continue_(scratch.if__2, 0, 7, false);
                    scratch.case_(0);
                    int syncBytes = scratch.public_();
                    if (syncBytes != 44096 && syncBytes != 44097) {
                        // A failed match goes back and peeks one byte further from the start,
                        // giving up after 8192 positions past the tags, and the frame count starts
                        // over so that the four frames must be back to back.
                        extractorInput.while_ = 0;
                        ++peekedBytes;
                        if (peekedBytes - skipBytes >= 8192) {
                            return false;
                        }
                        extractorInput.class_(peekedBytes, false);
                        validFramesCount = 0;
                        continue;
                    }
                    ++validFramesCount;
                    if (validFramesCount >= 4) {
                        return true;
                    }
                    byte[] frameData = scratch.if__2;
                    int syncframeSize;
                    if (frameData.length < 7) {
                        syncframeSize = -1;
                    } else {
                        // The size is bytes 2 and 3; 0xFFFF means a 24-bit size in bytes 4 to 6
                        // with a 7-byte header, otherwise the header is 4 bytes, and sync 0xAC41
                        // adds 2. Bytes 2-3 of 0x0100 with 0xAC40 give 260, so 253 more bytes are
                        // skipped.
                        int frameSize = (frameData[2] & 0xFF) << 8 | frameData[3] & 0xFF;
                        if (frameSize == 65535) {
                            frameSize = (frameData[4] & 0xFF) << 16 | (frameData[5] & 0xFF) << 8 | frameData[6] & 0xFF;
                        } else {
                            headerSize = 4;
                        }
                        if (syncBytes == 44097) {
                            headerSize += 2;
                        }
                        syncframeSize = frameSize + headerSize;
                    }
                    if (syncframeSize == -1) {
                        return false;
                    }
                    extractorInput.class_(syncframeSize - 7, false);
                } while (true);
            }
            // This label follows default, but Java chooses the branch by label, so type 1 lands
            // here and not in the default branch.
            case 1: {
                int skipBytes = 0;
                int validFramesCount = 0;
                h03 scratch = new h03(10);
                // Skip leading ID3 tags (0x494433 is "ID3").
                while (true) {
                    extractorInput.continue_(scratch.if__2, 0, 10, false);
                    scratch.case_(0);
                    if (scratch.import_() != 4801587) break;
                    scratch.else_(3);
                    int length = scratch.super_();
                    skipBytes += 10 + length;
                    extractorInput.class_(length, false);
                }
                extractorInput.while_ = 0;
                extractorInput.class_(skipBytes, false);
                int peekedBytes = skipBytes;
                // Four consecutive frames starting with sync word 0x0B77 are required.
                do {
                    int frameSize;
                    extractorInput.continue_(scratch.if__2, 0, 6, false);
                    scratch.case_(0);
                    if (scratch.public_() != 2935) {
                        extractorInput.while_ = 0;
                        ++peekedBytes;
                        if (peekedBytes - skipBytes >= 8192) {
                            return false;
                        }
                        extractorInput.class_(peekedBytes, false);
                        validFramesCount = 0;
                        continue;
                    }
                    ++validFramesCount;
                    if (validFramesCount >= 4) {
                        return true;
                    }
                    byte[] frameData = scratch.if__2;
                    if (frameData.length < 6) {
                        frameSize = -1;
                    } else if ((frameData[5] & 0xF8) >> 3 > 10) {
                        frameSize = (((frameData[2] & 7) << 8 | frameData[3] & 0xFF) + 1) * 2;
                    } else {
                        frameSize = ResultWrapper2.getFrameSize((frameData[4] & 0xC0) >> 6, frameData[4] & 0x3F);
                    }
                    if (frameSize == -1) {
                        return false;
                    }
                    extractorInput.class_(frameSize - 6, false);
                } while (true);
            }
        }
    }

    @Override
    public final int visitSample(ByteStreamWriter input, DurationMeter seekHolder) throws IOException {
        switch (type) {
            case 0: {
                sh3.native_((w31) target);
                // If visitTrack was never called, the stream is probed here; failing to find a
                // reader is an error, and a match resets while_ to 0 before reading continues.
                if ((TrackReaderBase) state == null) {
                    m31 extractorInput = (m31) input;
                    if (!probeStream(extractorInput)) {
                        throw MalformedDataException.withCause("Failed to determine bitstream type", null);
                    }
                    extractorInput.while_ = 0;
                }
                // The track is created and connected once, and reset(true) puts the reader in
                // state 0.
                if (!this.initialized) {
                    s41 trackOutput = ((w31) target).private_(0, 1);
                    ((w31) target).default_();
                    TrackReaderBase newReader = (TrackReaderBase) state;
                    newReader.format = (w31) target;
                    newReader.input = trackOutput;
                    newReader.reset(true);
                    this.initialized = true;
                }
                TrackReaderBase trackReader = (TrackReaderBase) state;
                sh3.native_(trackReader.input);
                int i = ArrayUtil.ZERO;
                OggPageReader oggBuffer = trackReader.sampleBuffer;
                switch (trackReader.state) {
                    // State 0 reads pages until readSampleData stops asking for more.
                    // firstSampleTimeUs holds the bytes read past the page start, not a time. The
                    // format is sent only once, and a seeker is chosen: the one the headers
                    // supplied, otherwise a default when the input length is unknown (-1),
                    // otherwise an OggPageSeeker built from page positions.
                    case 0: {
                        m31 extractorInput = (m31) input;
                        while (true) {
                            if (!oggBuffer.readPage(extractorInput)) {
                                trackReader.state = 3;
                                return -1;
                            }
                            long pageStart = trackReader.bufferOffset;
                            trackReader.firstSampleTimeUs = extractorInput.super_ - pageStart;
                            h03 payload = oggBuffer.payload;
                            if (trackReader.readSampleData(payload, pageStart, trackReader.scratchBuffer)) {
                                trackReader.bufferOffset = extractorInput.super_;
                                continue;
                            }
                            EventRecordHolder format = (EventRecordHolder) trackReader.scratchBuffer.value;
                            trackReader.sampleIndex = format.sampleIndex;
                            if (!trackReader.endOfStream) {
                                trackReader.input.if__2(format);
                                trackReader.endOfStream = true;
                            }
                            EncryptionData seeker = (EncryptionData) trackReader.scratchBuffer.encryptionData;
                            if (seeker != null) {
                                trackReader.sampleQueue = seeker;
                            } else {
                                long inputLength = extractorInput.final_;
                                if (inputLength == -1L) {
                                    trackReader.sampleQueue = new WebViewBridge(8, (byte) 0);
                                } else {
                                    t81 oggPageHeader = oggBuffer.header;
                                    boolean lastPage = (4 & oggPageHeader.if__2) != 0;
                                    trackReader.sampleQueue = new OggPageSeeker(trackReader, trackReader.bufferOffset, inputLength,
                                            oggPageHeader.try_ + oggPageHeader.case_, oggPageHeader.for_, lastPage);
                                }
                            }
                            trackReader.state = 2;
                            byte[] payloadData = payload.if__2;
                            // Gives the payload array at least 65025 bytes after the headers; an
                            // array of exactly 65025 is kept as it is.
                            if (payloadData.length != 65025) {
                                byte[] byteArray = Arrays.copyOf(payloadData, Math.max(65025, payload.new_));
                                payload.new_(payload.new_, byteArray);
                            }
                            return 0;
                        }
                    }
                    case 1:
                        ((m31) input).const_((int) trackReader.bufferOffset);
                        trackReader.state = 2;
                        return 0;
                    // State 3 and any state other than 2 end with -1. A seeker result of 0 or more
                    // is a position to move to, -1 means keep reading, and a value below -1
                    // encodes a time of -(position + 2), so -5 gives 3.
                    default: {
                        if (trackReader.state != 2) {
                            return -1;
                        }
                        m31 extractorInput = (m31) input;
                        long position = trackReader.sampleQueue.case_(extractorInput);
                        if (position >= 0L) {
                            seekHolder.cachedDuration = position;
                            return 1;
                        }
                        if (position < -1L) {
                            trackReader.setSeekTimeUs(-(position + 2L));
                        }
                        if (!trackReader.hasOutputFormat) {
                            n41 seekMap = trackReader.sampleQueue.for_();
                            sh3.native_(seekMap);
                            trackReader.format.extends_(seekMap);
                            trackReader.hasOutputFormat = true;
                        }
                        // A positive firstSampleTimeUs means the page read in state 0 is still in
                        // the payload, so it is used before a new page is read.
                        if (trackReader.firstSampleTimeUs > 0L || oggBuffer.readPage(extractorInput)) {
                            trackReader.firstSampleTimeUs = 0L;
                            h03 payload = oggBuffer.payload;
                            long sampleCount = trackReader.readSample(payload);
                            if (sampleCount >= 0L) {
                                long seekTimeUs = trackReader.seekTimeUs;
                                // Samples are sent once the running count reaches the seek target,
                                // with time = seekTimeUs * 1e6 / sampleIndex, so 96000 and 48000
                                // give 2,000,000 µs; setting lastSampleTimeUs to -1 lets every
                                // later page pass.
                                if (seekTimeUs + sampleCount >= trackReader.lastSampleTimeUs) {
                                    long timeUs = seekTimeUs * 1000000L / trackReader.sampleIndex;
                                    trackReader.input.case_(payload.new_, payload);
                                    trackReader.input.else_(timeUs, 1, payload.new_, 0, null);
                                    trackReader.lastSampleTimeUs = -1L;
                                }
                            }
                            trackReader.seekTimeUs += sampleCount;
                            return 0;
                        }
                        trackReader.state = 3;
                        return -1;
                    }
                }
            }
            case 1: {
                // Reads at most one buffer's worth of bytes, sets the buffer position to 0 and its
                // limit to the count read, and hands it to the reader; -1 from the read means end
                // of input.
                h03 buffer = (h03) state;
                byte[] data = buffer.if__2;
                int bytesRead = ((m31) input).else_(data, 0, 2786);
                if (bytesRead == -1) return -1;
                buffer.case_(0);
                buffer.try_(bytesRead);
                Ac3SampleReader ac3SampleReader = (Ac3SampleReader) target;
                if (!this.initialized) {
                    ac3SampleReader.setTimeUs(4, 0L);
                    this.initialized = true;
                }
                ac3SampleReader.consume(buffer);
                return 0;
            }
            default: {
                h03 buffer = (h03) state;
                byte[] data = buffer.if__2;
                int bytesRead = ((m31) input).else_(data, 0, 16384);
                if (bytesRead == -1) return -1;
                buffer.case_(0);
                buffer.try_(bytesRead);
                Ac3SampleReader ac3SampleReader = (Ac3SampleReader) target;
                if (!this.initialized) {
                    ac3SampleReader.setTimeUs(4, 0L);
                    this.initialized = true;
                }
                ac3SampleReader.consume(buffer);
                return 0;
            }
        }
    }
}

/*
 * Parses a stream of tagged boxes that follows a fixed signature header. Box types 8 and 9 go to
 * readers created on demand, and type 18 boxes are used to build a seek map. visitTrack checks the
 * header by peeking only, without consuming input. visitSample runs a four-state loop: read the
 * header, skip, read an 11-byte box header, then handle the box body; it returns 0 after each body
 * it reads and -1 at end of input. visitRange resets that loop, while seekStarted, timestampOffset
 * and seekMapSent carry timing and seek-map state from one call to the next.
 */
package unnamed;

import java.io.IOException;

public final class BoxExtractor implements MediaVisitor {
    public EmsgReader emsgReader;
    public TrackFragmentReader metadataReader;
    public ExtractorOutput output;
    public final ParsableByteArray headerBuffer = new ParsableByteArray(4);
    public final SampleTracker sampleTracker = new SampleTracker();
    public final ParsableByteArray atomHeaderBuffer = new ParsableByteArray(9);
    public final ParsableByteArray seekBuffer = new ParsableByteArray(11);
    public final ParsableByteArray scratch = new ParsableByteArray();
    /**
     * State 1 reads the stream header, 2 skips pendingSkipBytes, 3 reads an 11-byte box header,
     * and 4 handles the box body.
     */
    public int parseState = 1;
    public int pendingSkipBytes;
    public int boxSize;
    public int boxType;
    public long timestampOffset;
    public long durationUs;
    public boolean seekStarted;
    public boolean seekMapSent;

    @Override
    public final void visitRange(long position, long timeUs) {
        // Position 0 restarts from the stream header and forgets the first-sample offset; any
        // other position is taken to be a box header, so state 3 is used.
        if (position == 0) {
            parseState = 1;
            seekStarted = false;
        } else {
            parseState = 3;
        }
        pendingSkipBytes = 0;
    }

    @Override
    public final void visitSetup(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public final boolean visitTrack(ExtractorInput input) throws IOException {
        ParsableByteArray byteArray = headerBuffer;
        input.peekFully(byteArray.data, 0, 3, false);
        byteArray.setPosition(0);
        // The first three bytes must equal this fixed 24-bit value.
        if (byteArray.readUnsignedInt24() != 4607062) {
            return false;
        } else {
            input.peekFully(byteArray.data, 0, 2, false);
            byteArray.setPosition(0);
            // Only bits 0 and 2 of the low byte may be set.
            if ((byteArray.readUnsignedShort() & 0xfa) != 0) {
                return false;
            } else {
                input.peekFully(byteArray.data, 0, 4, false);
                byteArray.setPosition(0);
                // The next four bytes give the header size, counted from the stream start.
                int skipSize = byteArray.readUnsignedIntToInt();
                // Resetting the peek position makes the advance relative to the stream start
                // rather than to the bytes already peeked; the four bytes found there must be
                // zero.
                input.peekPosition = 0;
                input.advancePeekPosition(skipSize, false);
                input.peekFully(byteArray.data, 0, 4, false);
                byteArray.setPosition(0);
                return byteArray.readUnsignedIntToInt() == 0;
            }
        }
    }

    @Override
    public final int visitSample(ByteStreamWriter input, DurationMeter durationMeter) throws IOException {
        Assertions.checkNotNull(output);

        while (true) {
            switch (parseState) {
                case 1: {
                    ParsableByteArray atomHeaderBuffer = this.atomHeaderBuffer;
                    byte[] data = atomHeaderBuffer.data;
                    // End of input before a full header ends extraction with -1.
                    if (!((ExtractorInput) input).readFully(data, 0, 9, true)) {
                        return -1;
                    }
                    atomHeaderBuffer.setPosition(0);
                    // Bytes 0-3 are skipped, byte 4 holds the flags and bytes 5-8 the header size.
                    atomHeaderBuffer.skipBytes(4);
                    int flags = atomHeaderBuffer.readUnsignedByte();
                    boolean isVideo = (flags & 1) != 0;
                    boolean isAudio = (flags & 4) != 0;

                    // Each reader is created once, the first time a header flag asks for it, and
                    // keeps its track across resets.
                    if (isAudio && metadataReader == null) {
                        metadataReader = new TrackFragmentReader(output.track(8, 1));
                    }

                    if (isVideo && emsgReader == null) {
                        emsgReader = new EmsgReader(output.track(9, 2));
                    }

                    output.endTracks();
                    // This covers the header's size-9 unread bytes plus 4 more, so a size of 9
                    // gives 4.
                    pendingSkipBytes = atomHeaderBuffer.readUnsignedIntToInt() - 5;
                    parseState = 2;
                    continue;
                }
                case 2:
                    ((ExtractorInput) input).skipFully(pendingSkipBytes);
                    pendingSkipBytes = 0;
                    parseState = 3;
                    continue;
                case 3: {
                    ParsableByteArray seekBuffer = this.seekBuffer;
                    byte[] data = seekBuffer.data;
                    if (!((ExtractorInput) input).readFully(data, 0, 11, true)) {
                        return -1;
                    }
                    seekBuffer.setPosition(0);
                    boxType = seekBuffer.readUnsignedByte();
                    boxSize = seekBuffer.readUnsignedInt24();
                    durationUs = seekBuffer.readUnsignedInt24();
                    // This byte supplies bits 24-31 of the time, and the sum is scaled by 1000, so
                    // a low part of 16 with a zero high byte gives 16000.
                    int timestampHigh = seekBuffer.readUnsignedByte() << 24;
                    durationUs = (durationUs | timestampHigh) * 1000L;
                    // The last three header bytes are not used.
                    seekBuffer.skipBytes(3);
                    parseState = 4;
                    continue;
                }
                case 4: {
                    long timeUs;
                    // After the first sample, times are shifted by timestampOffset; before it, a
                    // tracker still holding the sentinel forces time 0.
                    if (seekStarted) {
                        timeUs = timestampOffset + durationUs;
                    } else if (sampleTracker.timeUs == -9223372036854775807L) {
                        timeUs = 0L;
                    } else {
                        timeUs = durationUs;
                    }

                    // sampleOutput: a sample was written; payloadRead: the box body was consumed
                    boolean sampleOutput;
                    boolean payloadRead;
                    if (boxType == 8 && metadataReader != null) {
                        if (!seekMapSent) {
                            // This is sent only once; setting seekMapSent also shuts out the type
                            // 18 branch from then on.
                            output.seekMap(new SeekMapSource(-9223372036854775807L, 0L));
                            seekMapSent = true;
                        }
                        TrackFragmentReader trackOutput = metadataReader;
                        ParsableByteArray payload = readPayload((ExtractorInput) input);
                        trackOutput.parseHeader(payload);
                        sampleOutput = trackOutput.parseSample(timeUs, payload);
                        payloadRead = true;
                    } else if (boxType == 9 && emsgReader != null) {
                        if (!seekMapSent) {
                            output.seekMap(new SeekMapSource(-9223372036854775807L, 0L));
                            seekMapSent = true;
                        }
                        EmsgReader metadataTrackOutput = emsgReader;
                        ParsableByteArray payload = readPayload((ExtractorInput) input);
                        // parseSample runs only if parseHeader returns true, whereas the type 8
                        // branch always runs both and counts only parseSample's result.
                        sampleOutput = metadataTrackOutput.parseHeader(payload)
                                && metadataTrackOutput.parseSample(timeUs, payload);
                        payloadRead = true;
                    } else if (boxType == 18 && !seekMapSent) {
                        ParsableByteArray payload = readPayload((ExtractorInput) input);
                        sampleTracker.consume(timeUs, payload);
                        long trackerTimeUs = sampleTracker.timeUs;
                        // The tracker may still hold the sentinel after consuming, in which case
                        // no seek map is sent and later type 18 boxes are tried.
                        if (trackerTimeUs != -9223372036854775807L) {
                            output.seekMap(new ChunkSeekMap(trackerTimeUs, sampleTracker.offset, sampleTracker.keyframe));
                            seekMapSent = true;
                        }
                        sampleOutput = false;
                        payloadRead = true;
                    } else {
                        ((ExtractorInput) input).skipFully(boxSize);
                        sampleOutput = false;
                        payloadRead = false;
                    }

                    // On the first output sample with no tracker time, the offset becomes minus
                    // that box's time so timestamps start at 0: boxes at 5000000 and then 5040000
                    // give 0 and then 40000.
                    if (!seekStarted && sampleOutput) {
                        seekStarted = true;
                        long time;
                        if (sampleTracker.timeUs == -9223372036854775807L) {
                            time = -durationUs;
                        } else {
                            time = 0L;
                        }
                        timestampOffset = time;
                    }

                    // Every box is followed by 4 bytes that state 2 skips before the next box
                    // header.
                    pendingSkipBytes = 4;
                    parseState = 2;
                    // Returning 0 hands control back to the caller once for each box body read.
                    if (payloadRead) {
                        return 0;
                    }
                    continue;
                }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Returns the shared scratch buffer holding exactly boxSize bytes; the next call overwrites
     * it.
     */
    public final ParsableByteArray readPayload(ExtractorInput input) throws IOException {
        // Growth at least doubles: a 300-byte buffer asked for 400 becomes 600, and asked for 700
        // becomes 700.
        if (boxSize > scratch.data.length) {
            scratch.reset(0, new byte[Math.max(scratch.data.length * 2, boxSize)]);
        } else {
            scratch.setPosition(0);
        }

        // The limit keeps readers from seeing stale bytes past this box in a larger buffer.
        scratch.setLimit(boxSize);
        input.readFully(scratch.data, 0, boxSize, false);
        return scratch;
    }
}

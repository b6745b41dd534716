/*
 * Splits an H.264 byte stream into NAL units and turns them into one track format plus per-sample
 * metadata. consume writes every byte straight to the output, then scans dataArray for start
 * codes. The bytes between start codes feed buffers built for NAL types 7, 8 and 6 (SPS, PPS,
 * SEI). A completed SPS and PPS pair yields the single Format, and SEI units go to KeyFactory with
 * the current time. Sample boundaries follow delimiter units, and keyframes come from IDR slices
 * or from a type 1 slice after onSampleStart saw flag bit 2. initialize must run before consume or
 * finishSample, because both use output and trackState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class H264Reader implements FrameSink {

    public final ArrayFactory listener;
    public final boolean[] scanFlags;

    public final NalBuffer spsBuffer;
    public final NalBuffer ppsBuffer;
    public final NalBuffer seiBuffer;

    public long bytesRead;

    public TrackOutput output;

    public TrackState trackState;

    public boolean formatEmitted;

    public String trackId;

    public final ParsableByteArray nalBuffer;
    // Set when a sample starts with flag bit 2, cleared once a keyframe has been marked.
    public boolean keyFrameSeen;
    // -9223372036854775807L marks an unset time.
    public long timeUs = -9223372036854775807L;

    public H264Reader(ArrayFactory listener) {
        this.listener = listener;
        this.scanFlags = new boolean[3];
        spsBuffer = new NalBuffer(7);
        ppsBuffer = new NalBuffer(8);
        seiBuffer = new NalBuffer(6);
        nalBuffer = new ParsableByteArray();
    }

    @Override
    public final void onSampleStart(int flag, long timeUs) {
        // An unset time leaves the previous timeUs in place, so later NAL units keep the last
        // known time.
        if (timeUs != -9223372036854775807L) {
            this.timeUs = timeUs;
        }
        keyFrameSeen |= (flag & 2) != 0;
    }

    @Override
    public final void initialize(ExtractorOutput extractorOutput,
                                 ParsableInput trackIdGenerator) {
        // nextId has to run before formatId and trackId are read, and checkInitialized is called
        // before each read.
        trackIdGenerator.nextId();
        trackIdGenerator.checkInitialized();

        trackId = (String) trackIdGenerator.formatId;
        trackIdGenerator.checkInitialized();

        output = extractorOutput.track(trackIdGenerator.trackId, 2);
        trackState = new TrackState(output);
        listener.createTracks(extractorOutput, trackIdGenerator);
    }

    @Override
    public final void reset() {
        bytesRead = 0L;
        keyFrameSeen = false;
        timeUs = -9223372036854775807L;
        GeneralUtils.clearFlags(scanFlags);
        spsBuffer.reset();
        ppsBuffer.reset();
        seiBuffer.reset();
        // trackState is still null when reset runs before initialize.
        if (trackState != null) {
            trackState.readingSample = false;
        }

    }

    @Override
    public final void consume(ParsableByteArray data) {
        Assertions.checkNotNull(output);
        int unused = ArrayUtil.sdkLevel;
        // bytesRead is advanced by the whole buffer before scanning, so positions found below are
        // measured back from the end of the stream read so far.
        int offset = data.position;
        int limit = data.limit;
        byte[] dataArray = data.data;
        bytesRead += (long) data.bytesLeft();
        // All bytes reach the output unchanged. The loop below only reads dataArray to find
        // boundaries and parameter sets.
        output.sampleData(data.bytesLeft(), data);


        while(true) {
            // The call returns limit when no further start code is found in the range. scanFlags
            // is passed on every call and cleared only by reset, so its state persists between
            // consume calls.
            int nalUnitLength = GeneralUtils.findNalUnitEnd(dataArray, offset, limit, scanFlags);
            if (nalUnitLength == limit){
                break;
            }
            // The header byte sits three bytes past the returned position, and its low five bits
            // give the type: for example, 0x67 & 31 = 7.
            int nalUnitType = dataArray[nalUnitLength + 3] & 31;
            int lengthToPos = nalUnitLength - offset;
            int holdersOffset = 0;
            // Bytes before the found position finish the unit that is currently open. A negative
            // lengthToPos, meaning the position lies before offset, is instead passed to
            // endNalUnit as holdersOffset.
            if (lengthToPos > 0) {
                if (!formatEmitted) {
                    spsBuffer.append(dataArray, offset, nalUnitLength);
                    ppsBuffer.append(dataArray, offset, nalUnitLength);
                }
                seiBuffer.append(dataArray, offset, nalUnitLength);
            }

            int bufferRemaining = limit - nalUnitLength;
            // This is the absolute stream position of the found start code. For example, if
            // bytesRead is 1000 after adding this call's bytes and limit - nalUnitLength is 150,
            // the result is 850.
            long sampleOffset = bytesRead - (long) bufferRemaining;
            long sampleTimeUs = timeUs;
            if (lengthToPos < 0) {
                holdersOffset = -lengthToPos;
            }
            if (!formatEmitted) {
                spsBuffer.endNalUnit(holdersOffset);
                ppsBuffer.endNalUnit(holdersOffset);
                if (!formatEmitted) {
                    // Both the SPS and the PPS must be complete. initializationData keeps copies
                    // of both buffers as gathered, while parsing starts at index 4.
                    if (spsBuffer.completed && ppsBuffer.completed) {
                        List<byte[]> initializationData = new ArrayList<>();
                        initializationData.add(Arrays.copyOf(spsBuffer.data, spsBuffer.length));
                        initializationData.add(Arrays.copyOf(ppsBuffer.data, ppsBuffer.length));

                        ScrollConfig parseResult = GeneralUtils.parseSps(spsBuffer.data,
                                4, spsBuffer.length);
                        BitReader byteData = new BitReader(ppsBuffer.data, 4,
                                ppsBuffer.length);
                        // Only the first Golomb value, the PPS id, is kept. The next three reads
                        // advance past fields that are discarded.
                        int ppsId = byteData.readUnsignedGolomb();
                        byteData.readUnsignedGolomb();
                        byteData.advanceBit();
                        byteData.readFlag();
                        PriorityMarker pps = new PriorityMarker(ppsId);

                        // Three values formatted as two hex digits each: for example, width 100,
                        // height 0 and paddingLeft 40 give "avc1.640028".
                        String codecs =
                                String.format(
                                        "avc1.%02X%02X%02X",
                                        parseResult.width, parseResult.height, parseResult.paddingLeft);
                        Format formatBuilder = new Format();
                        formatBuilder.id = trackId;
                        formatBuilder.sampleMimeType = "video/avc";
                        formatBuilder.codecs = codecs;
                        formatBuilder.width = parseResult.paddingRight;
                        formatBuilder.height = parseResult.paddingBottom;
                        Object unusedColorInfo = ColorInfo.DEFAULT;
                        // The fourth and fifth arguments are gravity + 8 and minWidth + 8, so a
                        // gravity of 0 is passed as 8.
                        formatBuilder.colorInfo = new ColorInfo(parseResult.minHeight, parseResult.maxWidth,
                                parseResult.maxHeight, parseResult.gravity + 8, parseResult.minWidth + 8,
                                null);
                        formatBuilder.pixelRatio = parseResult.density;
                        formatBuilder.initializationData = initializationData;
                        output.format(new ErrorType(formatBuilder));
                        // Once formatEmitted is true, the SPS and PPS buffers are no longer fed or
                        // ended. The parsed SPS is stored under paddingTop and the PPS under its
                        // id.
                        formatEmitted = true;
                        trackState.spsArray.append(parseResult.paddingTop, parseResult);
                        trackState.ppsArray.append(ppsId, pps);
                        spsBuffer.reset();
                        ppsBuffer.reset();
                    }
                } else if (spsBuffer.completed) {
                    ScrollConfig parseResult = GeneralUtils.parseSps(spsBuffer.data,
                            4, spsBuffer.length);
                    trackState.spsArray.append(parseResult.paddingTop, parseResult);
                    spsBuffer.reset();
                } else if (ppsBuffer.completed) {
                    BitReader byteData = new BitReader(ppsBuffer.data, 4,
                            ppsBuffer.length);
                    int ppsId = byteData.readUnsignedGolomb();
                    byteData.readUnsignedGolomb();
                    byteData.advanceBit();
                    byteData.readFlag();
                    PriorityMarker pps = new PriorityMarker(ppsId);
                    trackState.ppsArray.append(ppsId, pps);
                    ppsBuffer.reset();
                }
            }

            // A completed SEI unit has its emulation-prevention bytes removed, which shortens its
            // length. Reading then starts at position 4, past the bytes that precede the payload.
            if (seiBuffer.endNalUnit(holdersOffset)) {
                int unescapedLength = GeneralUtils.removeEmulationPrevention(
                        seiBuffer.length, seiBuffer.data);
                nalBuffer.reset(unescapedLength, seiBuffer.data);
                nalBuffer.setPosition(4);
                KeyFactory.consume(sampleTimeUs, nalBuffer, (TrackOutput[]) listener.outputs);
            }
            // At this point the trackState fields still describe the NAL unit that has just ended.
            // The lines at the bottom of the loop overwrite them with the unit starting now.
            TrackState trackState = this.trackState;
            // NAL unit type 9 (access unit delimiter) closes the current sample.
            if (trackState.nalUnitType == 9) {
                // Only an open sample after the format has been emitted is reported. For example,
                // sampleStart 1000, nalUnitStart 1800, sampleOffset 2000 and bufferRemaining 150
                // give size 800 and i = 350, which equals bytesRead - nalUnitStart: the bytes
                // already written after the sample's end.
                if (formatEmitted && trackState.readingSample) {
                    long sampleSize = sampleOffset - trackState.nalUnitStart;
                    int i = bufferRemaining + (int) sampleSize;
                    int flags = trackState.keyframe ? 1 : 0;
                    int size = (int) (trackState.nalUnitStart - trackState.sampleStart);
                    long pesTimeUs = trackState.sampleTimeUs;
                    // A sample with an unset time is dropped, but the new sample still starts
                    // below.
                    if (pesTimeUs != -9223372036854775807L) {
                        trackState.output.sampleMetadata(pesTimeUs, flags, size, i, null);
                    }
                }
                // The next sample begins at the delimiter's own position and takes the time that
                // was current when the delimiter started.
                trackState.sampleStart = trackState.nalUnitStart;
                trackState.sampleTimeUs = trackState.nalUnitTimeUs;
                trackState.keyframe = false;
                trackState.readingSample = true;
            }
            // Type 5 is an IDR slice; type 1 counts only after a random access flag.
            boolean idrOrRecoveryFrame = trackState.keyframe;
            int currentType = trackState.nalUnitType;
            idrOrRecoveryFrame |= currentType == 5 || keyFrameSeen && currentType == 1;
            trackState.keyframe = idrOrRecoveryFrame;
            // The random-access flag is used up by the first keyframe it marks.
            if (idrOrRecoveryFrame) {
                keyFrameSeen = false;
            }
            long timeUs = this.timeUs;
            if (!formatEmitted) {
                spsBuffer.startNalUnit(nalUnitType);
                ppsBuffer.startNalUnit(nalUnitType);
            }
            seiBuffer.startNalUnit(nalUnitType);
            this.trackState.nalUnitType = nalUnitType;
            this.trackState.nalUnitTimeUs = timeUs;
            this.trackState.nalUnitStart = sampleOffset;
            // Scanning resumes at the header byte, so the next unit's buffers receive data
            // starting from that byte.
            offset = nalUnitLength+3;
        }

        // The tail after the last start code is appended so that the open unit can continue in the
        // next consume call.
        if (!formatEmitted) {
            spsBuffer.append(dataArray, offset, limit);
            ppsBuffer.append(dataArray, offset, limit);
        }
        seiBuffer.append(dataArray, offset, limit);
    }

    @Override
    public final void finishSample(boolean isEndOfSample) {
        Assertions.checkNotNull(output);
        int unused = ArrayUtil.sdkLevel;
        // Closes the open sample at bytesRead with offset 0, because no bytes follow it. Clearing
        // readingSample stops a later delimiter from reporting the same sample again.
        if (isEndOfSample) {
            trackState.nalUnitStart = bytesRead;
            if (trackState.sampleTimeUs != -9223372036854775807L) {
                int flags = trackState.keyframe ? 1 : 0;
                int size = (int) (trackState.nalUnitStart - trackState.sampleStart);
                trackState.output.sampleMetadata(trackState.sampleTimeUs, flags, size, 0, null);
            }
            trackState.readingSample = false;
        }
    }


}

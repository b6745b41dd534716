/*
 * Splits an MPEG-2 video elementary stream into samples by scanning each buffer passed to consume
 * for start codes. Until the format is committed, the bytes of a 179 unit and at most one
 * following 181 unit collect in sequenceHeaderBuffer, and are then parsed once into width, height,
 * pixel ratio and frame duration for the output. When a TimestampOwner is given, 178 units are
 * collected, unescaped and passed to it with the current time. Codes 0 and 179 mark sample
 * boundaries: the span since the last boundary goes to the output, and time moves forward by one
 * frame duration unless setPendingTimeUs supplied a time. consume and flush write to the output
 * that init obtains.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2Reader implements FrameSink {
    /**
     * Indexed by the low four bits of header byte 7 minus one, so codes 1 to 8 select an entry;
     * any other code leaves the frame duration at 0.
     */
    public static final double[] frameRates = new double[]{23.976023976023978, 24.0, 25.0, 29.97002997002997, 30.0, 50.0, 59.94005994005994, 60.0};
    /**
     * Passed to findNalUnitEnd on every scan and cleared by reset, so its contents carry over from
     * one consume call to the next.
     */
    public final boolean[] prefixFlags;
    /**
     * Holds the sequence header bytes until formatCommitted is set; after that consume no longer
     * writes to it.
     */
    public final NalUnitWriter sequenceHeaderBuffer;
    /**
     * Null unless a TimestampOwner was given; it collects units that start with code 178.
     */
    public final NalBuffer userDataReader;
    public final h03 scratch;
    public final TimestampOwner outputSink;
    public s41 output;
    /**
     * Derived once from the sequence header and added to timeUs at each boundary for which no
     * pending time was supplied.
     */
    public long frameDurationUs;
    public boolean formatCommitted;
    /**
     * True only when the most recent boundary start code was 0, and controls whether the next
     * boundary closes a sample.
     */
    public boolean keyframeSeen;
    public long timeUs;
    /**
     * The value -9223372036854775807L is used throughout as the "no time" marker; a pending time
     * replaces the computed time at the next boundary, and is then cleared.
     */
    public long pendingTimeUs;
    public boolean formatOutputted;
    /**
     * Total bytes passed to consume since reset; sample sizes are worked out as differences from
     * this count.
     */
    public long bytesRead;
    /**
     * Holds a byte position within bytesRead where the current sample begins, not a time.
     */
    public long lastPositionUs;
    /**
     * Set by a 184 start code and sent as sample flag 1 when the current sample is closed.
     */
    public boolean sawSequenceEnd;
    public String mimeType;

    /**
     * Without a TimestampOwner, neither the user-data buffer nor the scratch array is created, and
     * consume skips all user-data handling.
     */
    public Mpeg2Reader(TimestampOwner timestampOwner) {
        this.outputSink = timestampOwner;
        this.prefixFlags = new boolean[4];
        this.sequenceHeaderBuffer = new NalUnitWriter();
        h03 parsableByteArray = null;
        NalBuffer nalBuffer = timestampOwner != null ? new NalBuffer(178) : null;
        this.userDataReader = nalBuffer;
        if (timestampOwner != null) {
            parsableByteArray = new h03();
        }
        this.scratch = parsableByteArray;
        this.pendingTimeUs = -9223372036854775807L;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void setPendingTimeUs(int n, long l) {
        this.pendingTimeUs = l;
    }

    @Override
    public final void init(w31 extractorOutput, ParsableInput generator) {
        generator.beginIdSection();
        generator.endIdSection();
        this.mimeType = (String) generator.idString;
        generator.endIdSection();
        this.output = extractorOutput.private_(generator.trackId, 2);
        TimestampOwner timestampOwner = this.outputSink;
        if (timestampOwner != null) {
            timestampOwner.initialize(extractorOutput, generator);
        }
    }

    @Override
    public final void reset() {
        GeneralUtils.clearFlags(this.prefixFlags);
        NalUnitWriter nalUnitWriter = this.sequenceHeaderBuffer;
        nalUnitWriter.enabled = false;
        nalUnitWriter.size = 0;
        nalUnitWriter.lastIndex = 0;
        NalBuffer nalBuffer = this.userDataReader;
        if (nalBuffer != null) {
            nalBuffer.reset();
        }
        this.bytesRead = 0L;
        this.formatOutputted = false;
        this.pendingTimeUs = -9223372036854775807L;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(h03 parsableByteArray) {
        sh3.native_(this.output);
        int offset = parsableByteArray.for_;
        int limit = parsableByteArray.new_;
        byte[] data = parsableByteArray.if__2;
        // The whole buffer is counted and written to the output before scanning, so every sample
        // reported below refers back to bytes that were already written, by counting backward from
        // bytesRead.
        this.bytesRead += (long) parsableByteArray.this_();
        this.output.for_(parsableByteArray.this_(), parsableByteArray);
        while (true) {
            int startCodeOffset = GeneralUtils.findNalUnitEnd(data, offset, limit, this.prefixFlags);
            NalUnitWriter nalUnitWriter = this.sequenceHeaderBuffer;
            NalBuffer nalBuffer = this.userDataReader;
            // With no start code left, the rest of the buffer is added to the open header and
            // user-data units, and scanning picks up on the next call.
            if (startCodeOffset == limit) {
                if (!this.formatCommitted) {
                    nalUnitWriter.write(data, offset, limit);
                }
                if (nalBuffer != null) {
                    nalBuffer.write(data, offset, limit);
                }
                return;
            }
            // The code value is the byte after the three-byte prefix; for example, a prefix at
            // offset 10 puts the value at 13, and the next scan starts at 13, so that byte is
            // written along with the following data.
            int nextOffset = startCodeOffset + 3;
            int startCodeValue = parsableByteArray.if__2[nextOffset] & 0xFF;
            // A negative value means the start code prefix began in an earlier buffer, and that
            // many bytes already stored in the units must be dropped.
            int lengthToStartCode = startCodeOffset - offset;
            if (!this.formatCommitted) {
                if (lengthToStartCode > 0) {
                    nalUnitWriter.write(data, offset, startCodeOffset);
                }
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (nalUnitWriter.enabled) {
                    // Cutting size by the bytes already passed makes the header end exactly before
                    // the new start code's prefix.
                    int newSize = nalUnitWriter.size -= bytesAlreadyPassed;
                    // Only the first extension (181) after the sequence header is kept; anything else ends the header.
                    if (nalUnitWriter.lastIndex != 0 || startCodeValue != 181) {
                        nalUnitWriter.enabled = false;
                        String string = this.mimeType;
                        string.getClass();
                        byte[] csd = Arrays.copyOf(nalUnitWriter.buffer, nalUnitWriter.size);
                        // Width is 12 bits taken from byte 4 and the high nibble of byte 5, and
                        // height is the low nibble of byte 5 and all of byte 6; for example, bytes
                        // 0x2D 0x01 0xE0 give a width of 720 and a height of 480.
                        int width = (csd[5] & 0xFF) >> 4 | (csd[4] & 0xFF) << 4;
                        int aspectRatioCode = (csd[7] & 0xF0) >> 4;
                        int height = (csd[5] & 0xF) << 8 | csd[6] & 0xFF;
                        float f;
                        // Aspect codes 2, 3 and 4 set a display ratio of 4:3, 16:9 or 121:100, and
                        // the pixel ratio is height*num / (width*den); 720x480 with code 2 gives
                        // 1920/2160, about 0.889, and other codes give 1.0.
                        if (aspectRatioCode != 2) {
                            if (aspectRatioCode != 3) {
                                if (aspectRatioCode != 4) {
                                    f = 1.0f;
                                } else {
                                    f = (float) (height * 121) / (width * 100);
                                }
                            } else {
                                f = (float) (height * 16) / (width * 9);
                            }
                        } else {
                            f = (float) (height * 4) / (width * 3);
                        }
                        EventRecordBuilder formatBuilder = new EventRecordBuilder();
                        formatBuilder.id = string;
                        formatBuilder.sampleMimeType = "video/mpeg2";
                        formatBuilder.width = width;
                        formatBuilder.height = height;
                        formatBuilder.pixelWidthHeightRatio = f;
                        formatBuilder.initializationData = Collections.singletonList(csd);
                        EventRecordHolder eventRecordHolder = new EventRecordHolder(formatBuilder);
                        int frameRateIndex = (csd[7] & 0xF) - 1;
                        long frameDuration = 0L;
                        if (frameRateIndex >= 0 && frameRateIndex < 8) {
                            double frameRate = frameRates[frameRateIndex];
                            // The byte at lastIndex + 9 supplies a 2-bit numerator and a 5-bit
                            // denominator that scale the rate by (n+1)/(d+1) when they differ;
                            // code 3 (25.0) with n = d gives 40000 µs, and n = 1, d = 0 doubles
                            // the rate to 50.0, for 20000 µs.
                            byte extension = csd[nalUnitWriter.lastIndex + 9];
                            int numerator = (extension & 0x60) >> 5;
                            int denominator = extension & 0x1F;
                            if (numerator != denominator) {
                                frameRate *= (numerator + 1.0) / (denominator + 1);
                            }
                            frameDuration = (long) (1000000.0 / frameRate);
                        }
                        Pair pair = Pair.create(eventRecordHolder, frameDuration);
                        this.output.if__2((EventRecordHolder) pair.first);
                        this.frameDurationUs = (Long) pair.second;
                        this.formatCommitted = true;
                    } else {
                        // For the first 181 unit, the offset where it starts is saved in
                        // lastIndex, which the frame-rate lookup uses, and its prefix is added;
                        // because lastIndex is now non-zero, the next start code ends the header.
                        nalUnitWriter.lastIndex = newSize;
                        nalUnitWriter.write(NalUnitWriter.START_CODE, 0, 3);
                    }
                } else {
                    // 179 starts a sequence header.
                    if (startCodeValue == 179) {
                        nalUnitWriter.enabled = true;
                    }
                    nalUnitWriter.write(NalUnitWriter.START_CODE, 0, 3);
                }
            }
            // Bytes before the start code finish the open 178 unit; when endNal reports it as
            // complete, it is unescaped into the shorter length returned and given to the owner
            // with the current timeUs.
            if (nalBuffer != null) {
                int bytesAlreadyPassed;
                if (lengthToStartCode > 0) {
                    nalBuffer.write(data, offset, startCodeOffset);
                    bytesAlreadyPassed = 0;
                } else {
                    bytesAlreadyPassed = -lengthToStartCode;
                }
                if (nalBuffer.endNal(bytesAlreadyPassed)) {
                    byte[] payload = nalBuffer.payload;
                    int unescapedLength = GeneralUtils.removeEmulationPrevention(nalBuffer.length, payload);
                    int zero = ArrayUtil.ZERO;
                    byte[] payloadData = nalBuffer.payload;
                    h03 scratchArray = this.scratch;
                    scratchArray.new_(unescapedLength, payloadData);
                    this.outputSink.consume(this.timeUs, scratchArray);
                }
                // A new 178 unit is started only when the byte two past the start code offset is
                // 1.
                if (startCodeValue == 178) {
                    if (parsableByteArray.if__2[startCodeOffset + 2] == 1) {
                        nalBuffer.startNal(178);
                    }
                    startCodeValue = 178;
                }
            }
            // Only codes 0 and 179 close a sample; 184 just marks that the sequence ended, and
            // every other code is passed over.
            if (startCodeValue != 0 && startCodeValue != 179) {
                if (startCodeValue == 184) {
                    this.sawSequenceEnd = true;
                }
            } else {
                // Bytes after the start code were already written but belong to the next sample;
                // for example, with limit 1000 and a start code at 900, 100 bytes move forward and
                // size = bytesRead - lastPositionUs - 100.
                int bytesWrittenPastPosition = limit - startCodeOffset;
                // A sample is sent only when the previous boundary was a 0 code, the format is
                // known and a time is set.
                if (this.keyframeSeen && this.formatCommitted) {
                    long sampleTimeUs = this.timeUs;
                    if (sampleTimeUs != -9223372036854775807L) {
                        int flags = this.sawSequenceEnd ? 1 : 0;
                        int size = (int) (this.bytesRead - this.lastPositionUs) - bytesWrittenPastPosition;
                        this.output.else_(sampleTimeUs, flags, size, bytesWrittenPastPosition, null);
                    }
                }
                // The start position and time move forward at the first boundary and after each
                // 0-code sample; a time of 1,000,000 with a 40000 µs duration and no pending time
                // becomes 1,040,000.
                if (!this.formatOutputted || this.keyframeSeen) {
                    this.lastPositionUs = this.bytesRead - bytesWrittenPastPosition;
                    long nextTimeUs = this.pendingTimeUs;
                    if (nextTimeUs == -9223372036854775807L) {
                        long currentTimeUs = this.timeUs;
                        if (currentTimeUs != -9223372036854775807L) {
                            nextTimeUs = currentTimeUs + this.frameDurationUs;
                        } else {
                            nextTimeUs = -9223372036854775807L;
                        }
                    }
                    this.timeUs = nextTimeUs;
                    this.sawSequenceEnd = false;
                    this.pendingTimeUs = -9223372036854775807L;
                    this.formatOutputted = true;
                }
                // A 179 boundary sets this to false, so at the picture code that follows no sample
                // is closed and the start position is kept, which puts the header bytes into that
                // picture's sample.
                this.keyframeSeen = startCodeValue == 0;
            }
            offset = nextOffset;
        }
    }

    @Override
    public final void flush(boolean bl) {
        // When bl is true, everything read since lastPositionUs is sent as the final sample, with
        // flag 1 if a 184 code was seen.
        sh3.native_(this.output);
        if (bl) {
            int n = this.sawSequenceEnd ? 1 : 0;
            int n2 = (int) (this.bytesRead - this.lastPositionUs);
            this.output.else_(this.timeUs, n, n2, 0, null);
        }
    }
}

/*
 * Changes the speed, pitch and sample rate of audio whose encoding value is 2, handled as 16-bit
 * samples, by way of a WaveStretcher. wrap records the formats, and flush builds or resets the
 * stretcher for them. attach feeds input bytes in, and getBuffer drains the processed output into
 * a direct buffer. release pads the input with silence so the last frames come out, isValid
 * reports when those have all been drained, and reset returns every field to its default.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedPitchProcessor implements FrameBufferHandle {
    public float speed = 1.0F;
    public float pitch = 1.0F;
    public AudioFormat2 inputFormat;
    public AudioFormat2 outputFormat;
    public AudioFormat2 pendingInputFormat;
    public AudioFormat2 pendingOutputFormat;
    public ByteBuffer outputBuffer;
    public ShortBuffer outputShorts;
    public ByteBuffer pendingOutput;
    /**
     * -1 means the output keeps the input sample rate.
     */
    public int requestedSampleRate;
    public boolean configured;
    public WaveStretcher stretcher;
    public long totalInputBytes;
    public long totalOutputBytes;
    /**
     * Set by release and cleared by flush and reset; isValid depends on it.
     */
    public boolean released;

    public SpeedPitchProcessor() {
        this.inputFormat = AudioFormat2.NONE;
        this.outputFormat = AudioFormat2.NONE;
        this.pendingInputFormat = AudioFormat2.NONE;
        this.pendingOutputFormat = AudioFormat2.NONE;
        this.outputBuffer = FrameBufferHandle.NATIVE_BUFFER;
        this.outputShorts = this.outputBuffer.asShortBuffer();
        this.pendingOutput = FrameBufferHandle.NATIVE_BUFFER;
        this.requestedSampleRate = -1;
    }

    @Override
    public final void release() {
        WaveStretcher stretcher = this.stretcher;
        if (stretcher != null) {
            int inputFrames = stretcher.inputFrameCount;
            int outputFrames = stretcher.outputFrames;
            float pitchFrames = stretcher.pitchFrameCount;
            float stretchSpeed = stretcher.speed;
            float stretchPitch = stretcher.pitch;
            // Output frames the remaining input should yield. For example, 100 input frames at
            // speed 2, pitch 1, rate 1 and no pitch frames give 100/2=50, plus 0.5, truncated to
            // 50, added to the output frames already there.
            int expectedOutputFrames = outputFrames + (int) ((inputFrames / (stretchSpeed / stretchPitch) + pitchFrames) / (stretcher.rate * stretchPitch) + 0.5F);
            int maxRequired = stretcher.maxRequiredFrames;
            // Pad the input with silence so the remaining frames get processed
            int silenceFrames = maxRequired + maxRequired;
            stretcher.inputBuffer = stretcher.ensureCapacity(stretcher.inputBuffer, inputFrames, silenceFrames + inputFrames);
            for (int i = 0; i < silenceFrames * stretcher.channelCount; i++) {
                stretcher.inputBuffer[stretcher.channelCount * inputFrames + i] = 0;
            }
            stretcher.inputFrameCount += silenceFrames;
            stretcher.processInput();
            // Caps the output at the expected count so the padding silence does not add extra
            // output frames.
            if (stretcher.outputFrames > expectedOutputFrames) {
                stretcher.outputFrames = expectedOutputFrames;
            }
            stretcher.inputFrameCount = 0;
            stretcher.remainingInputToCopyFrames = 0;
            stretcher.pitchFrameCount = 0;
        }

        this.released = true;
    }

    @Override
    public final void flush() {
        // The stretcher is rebuilt or reset only when isClosed reports that processing is needed;
        // the counters below are cleared in every case.
        if (this.isClosed()) {
            this.pendingInputFormat = this.inputFormat;
            this.pendingOutputFormat = this.outputFormat;
            // configured stays true after wrap until reset, so from then on each such flush builds
            // a new stretcher from the current formats.
            if (this.configured) {
                this.stretcher = new WaveStretcher(this.inputFormat.sampleRate, this.inputFormat.channels, this.speed, this.pitch, this.outputFormat.sampleRate);
            } else if (this.stretcher != null) {
                this.stretcher.inputFrameCount = 0;
                this.stretcher.outputFrames = 0;
                this.stretcher.pitchFrameCount = 0;
                this.stretcher.oldRatePosition = 0;
                this.stretcher.newRatePosition = 0;
                this.stretcher.remainingInputToCopyFrames = 0;
                this.stretcher.prevPeriod = 0;
                this.stretcher.prevMinDiff = 0;
                this.stretcher.minDiff = 0;
                this.stretcher.maxDiff = 0;
            }
        }

        this.pendingOutput = FrameBufferHandle.NATIVE_BUFFER;
        this.totalInputBytes = 0L;
        this.totalOutputBytes = 0L;
        this.released = false;
    }

    @Override
    public final boolean isValid() {
        // True once release has run and the stretcher holds no output, or there is no stretcher at
        // all.
        return this.released && (this.stretcher == null || this.stretcher.outputFrames * this.stretcher.channelCount * 2 == 0);
    }

    @Override
    public final void attach(ByteBuffer buf) {
        if (buf.hasRemaining()) {
            WaveStretcher stretcher = this.stretcher;
            ShortBuffer shorts = buf.asShortBuffer();
            // Byte totals count every remaining byte. Only whole frames are copied: 10 shorts over
            // 3 channels give 3 frames, or 9 samples, and (9+9)/2 is 9. The buffer position is
            // still moved past all the bytes, so a partial frame is dropped.
            int remaining = buf.remaining();
            this.totalInputBytes += remaining;
            int channelCount = stretcher.channelCount;
            int frames = shorts.remaining() / channelCount;
            int samples = frames * channelCount;
            // Uses the stretcher built by flush, so flush has to run after wrap and before the
            // first attach.
            stretcher.inputBuffer = stretcher.ensureCapacity(stretcher.inputBuffer, stretcher.inputFrameCount, frames);
            shorts.get(stretcher.inputBuffer, stretcher.inputFrameCount * channelCount, (samples + samples) / 2);
            stretcher.inputFrameCount += frames;
            stretcher.processInput();
            ((Buffer) buf).position(buf.position() + remaining);
        }
    }

    @Override
    public final AudioFormat2 wrap(AudioFormat2 inputFormat) throws UnsupportedFormatException {
        if (inputFormat.encoding != 2) {
            throw new UnsupportedFormatException(inputFormat);
        }
        // The new formats take effect on the next flush, which builds the stretcher from them.
        int outputSampleRate = this.requestedSampleRate == -1 ? inputFormat.sampleRate : this.requestedSampleRate;

        this.inputFormat = inputFormat;
        this.outputFormat = new AudioFormat2(outputSampleRate, inputFormat.channels, 2);
        this.configured = true;
        return this.outputFormat;
    }

    @Override
    public final void reset() {
        this.speed = 1.0F;
        this.pitch = 1.0F;
        this.requestedSampleRate = -1;
        this.inputFormat = AudioFormat2.NONE;
        this.outputFormat = AudioFormat2.NONE;
        this.pendingInputFormat = AudioFormat2.NONE;
        this.pendingOutputFormat = AudioFormat2.NONE;
        this.outputBuffer = FrameBufferHandle.NATIVE_BUFFER;
        this.outputShorts = this.outputBuffer.asShortBuffer();
        this.pendingOutput = FrameBufferHandle.NATIVE_BUFFER;
        this.configured = false;
        this.stretcher = null;
        this.totalInputBytes = 0L;
        this.totalOutputBytes = 0L;
        this.released = false;
    }

    @Override
    public final boolean isClosed() {
        // False until an output format with a known rate is set. After that it is true when speed
        // or pitch differs from 1 by at least 1e-4, or the rates differ: speed 1.00005 alone gives
        // false.
        if (this.outputFormat.sampleRate != -1) {
            return Math.abs(this.speed - 1.0F) >= 1.0E-4F || Math.abs(this.pitch - 1.0F) >= 1.0E-4F || this.outputFormat.sampleRate != this.inputFormat.sampleRate;
        } else {
            return false;
        }
    }

    @Override
    public final ByteBuffer getBuffer() {
        if (this.stretcher != null) {
            // Two bytes per sample. For example, 100 frames in stereo need 400 bytes.
            int numOutputBytes = this.stretcher.outputFrames * this.stretcher.channelCount * 2;
            if (numOutputBytes > 0) {
                // A buffer that is too small is replaced by a direct buffer in native byte order;
                // one large enough is cleared and reused.
                if (this.outputBuffer.capacity() < numOutputBytes) {
                    this.outputBuffer = ByteBuffer.allocateDirect(numOutputBytes).order(ByteOrder.nativeOrder());
                    this.outputShorts = this.outputBuffer.asShortBuffer();
                } else {
                    this.outputBuffer.clear();
                    this.outputShorts.clear();
                }

                int outFrames = Math.min(this.outputShorts.remaining() / this.stretcher.channelCount, this.stretcher.outputFrames);
                int outSamples = outFrames * this.stretcher.channelCount;

                this.outputShorts.put(this.stretcher.outputBuffer, 0, outSamples);
                this.stretcher.outputFrames -= outFrames;
                // Moves the frames that were not copied to the front of the stretcher's output
                // array.
                System.arraycopy(this.stretcher.outputBuffer, outSamples, this.stretcher.outputBuffer, 0, this.stretcher.outputFrames * this.stretcher.channelCount);

                this.totalOutputBytes += numOutputBytes;
                this.outputBuffer.limit(numOutputBytes);
                this.pendingOutput = this.outputBuffer;
            }
        }
        ByteBuffer result = this.pendingOutput;
        // The output is returned once; a second call with no new output gets NATIVE_BUFFER back.
        this.pendingOutput = FrameBufferHandle.NATIVE_BUFFER;

        return result;
    }
}

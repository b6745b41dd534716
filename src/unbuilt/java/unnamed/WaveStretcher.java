/*
 * Changes the tempo and pitch of interleaved 16-bit PCM held in inputBuffer. processBuffer finds
 * the pitch period of each window by comparing the signal with lagged copies of itself. It then
 * drops or repeats whole periods, joined by linear crossfades, to reach tempo/pitch. When rate
 * times pitch is not 1, it resamples the new frames by linear interpolation. Results accumulate in
 * outputBuffer; unread input moves to the front of inputBuffer, and one frame stays in
 * overlapBuffer between calls; all lengths and positions count frames of one sample per channel.
 */
package unnamed;

import java.util.Arrays;

public final class WaveStretcher {

    /**
     * Pitch bounds; the searched period range runs from sampleRate/400 to sampleRate/65 frames.
     */
    private static final int MIN_PITCH = 65;

    private static final int MAX_PITCH = 400;


    public final int channels;

    /**
     * Holds the input sample rate passed to the constructor.
     */
    public final int inputSize;

    public final float tempo;

    public final float pitch;

    /**
     * Input sample rate divided by output sample rate; together with pitch it decides whether the
     * resampling stage runs.
     */
    public final float rate;

    public final int minPeriod;

    public final int maxPeriod;

    public final int windowSize;

    /**
     * Number of frames currently waiting in inputBuffer.
     */
    public int inputLength;

    /**
     * Output-side resampler counter, reset to 0 when synthPosition wraps.
     */
    public int inputPosition;

    /**
     * Frames to copy unchanged before the next period search; set after a one-period step so that
     * the average speed comes out right.
     */
    public int pendingSkip;

    /**
     * Number of frames held in overlapBuffer; one is left over after each resampling pass.
     */
    public int synthLength;

    /**
     * Input-side resampler counter that wraps at the reduced input rate.
     */
    public int synthPosition;

    /**
     * Raw best lag from the previous search, used to keep the period steady.
     */
    public int lastPeriod;

    /**
     * minDiff from the previous search, compared with the current one when choosing a period.
     */
    public int prevMinDiff;

    /**
     * Per-sample differences at the best and worst lags, written by findBestLag.
     */
    public int minDiff;

    public int maxDiff;

    /**
     * Number of frames in outputBuffer that are ready for the caller.
     */
    public int outputLength;

    /**
     * Mono scratch area of windowSize entries holding averaged input for the period search.
     */
    public final short[] correlationBuffer;

    public short[] inputBuffer;

    public short[] outputBuffer;

    /**
     * Holds frames waiting to be resampled.
     */
    public short[] overlapBuffer;


    public WaveStretcher(
            int inputSampleRate,
            int channelCount,
            float tempo,
            float pitch,
            int outputSampleRate) {
        this.inputSize = inputSampleRate;
        this.channels = channelCount;
        this.tempo = tempo;
        this.pitch = pitch;


        // Float division, so 48000 to 44100 gives about 1.088 rather than 1.
        rate = (float) inputSampleRate / outputSampleRate;
        // At 44100 the search covers lags from 110 to 678 frames, and windowSize is 1356.
        minPeriod = inputSampleRate / MAX_PITCH;
        maxPeriod = inputSampleRate / MIN_PITCH;
        windowSize = 2 * maxPeriod;
        correlationBuffer = new short[windowSize];
        // Each buffer starts with room for one window per channel and grows through
        // ensureCapacity.
        inputBuffer = new short[windowSize * channelCount];
        outputBuffer = new short[windowSize * channelCount];
        overlapBuffer = new short[windowSize * channelCount];
    }

    /**
     * Linearly crossfades overlapLength frames from input into input2 for each channel, stepping
     * through the interleaved arrays by the channel count. At frame j the weights are (n - j)/n
     * and j/n, so n 4 and j 1 give 3/4 of the first plus 1/4 of the second. A length of 0 writes
     * nothing and never divides.
     */
    public static void mixOverlap(
            int overlapLength,
            int twoChannels,
            short[] output,
            int outputOffset,
            short[] input,
            int input1Offset,
            short[] input2,
            int input2Offset) {
        for (int i = 0; i < twoChannels; i++) {
            int input1Index = input1Offset * twoChannels + i;
            int input2Index = input2Offset * twoChannels + i;
            int outputIndex = outputOffset * twoChannels + i;
            for (int j = 0; j < overlapLength; j++) {
                int input1Value = input[input1Index] * (overlapLength - j);
                int input2Value = input2[input2Index] * j;
                output[outputIndex] = (short) ((input1Value + input2Value) / overlapLength);
                outputIndex += twoChannels;
                input1Index += twoChannels;
                input2Index += twoChannels;
            }
        }
    }


    /**
     * Reads inputLength frames from inputBuffer and consumes them in whole windows. Fewer than
     * windowSize unread frames are kept at the front, and all results are appended to
     * outputBuffer.
     */
    public final void processBuffer() {
        float tempoPitch = tempo / pitch;
        double speed = tempoPitch;
        int inputSampleRate = inputSize;
        int twoChannels = channels;
        int finalOutputLength = outputLength;
        // Speeds within 0.00001 of 1 skip the period work and copy the input straight to the
        // output.
        if (!(speed > 1.00001) && !(speed < 0.99999)) {
            appendSamples(inputBuffer, 0, inputLength);
            inputLength = 0;
        } else {
            int outputSampleCount = inputLength;
            // With fewer than windowSize frames nothing is consumed, because one search needs two
            // maximal periods.
            if (outputSampleCount >= windowSize) {
                int inputOffset = 0;
                do {
                    // A leftover skip copies up to one window unchanged before the next search.
                    if (pendingSkip > 0) {
                        int iterEnd = Math.min(windowSize, pendingSkip);
                        appendSamples(inputBuffer, inputOffset, iterEnd);
                        pendingSkip -= iterEnd;
                        inputOffset += iterEnd;
                    } else {
                        short[] samples = inputBuffer;
                        int decimation;
                        // Decimation keeps the coarse search near 4000 samples per second; for
                        // example, 44100 gives a factor of 11.
                        if (inputSampleRate > 4000) {
                            decimation = inputSampleRate / 4000;
                        } else {
                            decimation = 1;
                        }
                        int maxLag = maxPeriod;
                        int minLag = minPeriod;
                        int best;
                        if (twoChannels == 1 && decimation == 1) {
                            best = findBestLag(samples, inputOffset, minLag, maxLag);
                        } else {
                            // Coarse search on a downsampled copy, then refined around its result
                            downsampleInput(samples, inputOffset, decimation);
                            best = findBestLag(correlationBuffer, 0, minLag / decimation, maxLag / decimation);
                            // Refines within 4 decimated steps on each side of the coarse answer,
                            // narrowing a bound only when it stays inside the original range. For
                            // example, a coarse result of 20 with factor 11 searches lags 176 to
                            // 264.
                            if (decimation != 1) {
                                int index = best * decimation;
                                int margin = decimation * 4;
                                int low = index - margin;
                                if (low >= minLag) {
                                    minLag = low;
                                }
                                int high = index + margin;
                                if (high <= maxLag) {
                                    maxLag = high;
                                }
                                if (twoChannels == 1) {
                                    best = findBestLag(samples, inputOffset, minLag, maxLag);
                                } else {
                                    // A factor of 1 only averages the channels into mono in
                                    // correlationBuffer.
                                    downsampleInput(samples, inputOffset, 1);
                                    best = findBestLag(correlationBuffer, 0, minLag, maxLag);
                                }
                            }
                        }

                        // The previous period is kept only when minDiff and lastPeriod are both
                        // nonzero, maxDiff is at most three times minDiff, and twice minDiff
                        // exceeds three times prevMinDiff.
                        int currentMinDiff = minDiff;
                        int currentMaxDiff = maxDiff;
                        int period;
                        // Keep the previous period when the new estimate looks unreliable
                        if (currentMinDiff == 0 || (period = lastPeriod) == 0 || currentMaxDiff > currentMinDiff * 3
                                || currentMinDiff + currentMinDiff <= prevMinDiff * 3) {
                            period = best;
                        }

                        int wrapAroundInput = inputOffset + period;
                        prevMinDiff = currentMinDiff;
                        // Stores the raw search result, not the period chosen above, for the next
                        // window.
                        lastPeriod = best;
                        float periodF = period;
                        // Speeding up crossfades one period into the next and drops input. At
                        // speed 2 or more, newSamples is period/(speed-1), so period 100 at speed
                        // 3 reads 150 frames and writes 50.
                        if (speed > 1.0) {
                            short[] bufOut = inputBuffer;
                            float speedMinusOne = -1.0F + tempoPitch;
                            int newSamples;
                            if (tempoPitch >= 2.0F) {
                                newSamples = (int) (periodF / speedMinusOne);
                            } else {
                                // Below speed 2, one full period is mixed and pendingSkip copies
                                // more input unchanged. For example, speed 1.5 with period 100
                                // mixes 100 frames out of 200 read and then copies 100, turning
                                // 300 frames into 200.
                                pendingSkip = (int) ((2.0F - tempoPitch) * periodF / speedMinusOne);
                                newSamples = period;
                            }
                            outputBuffer =
                                    ensureCapacity(outputBuffer,
                                            outputLength,
                                            newSamples);
                            mixOverlap(
                                    newSamples,
                                    channels,
                                    outputBuffer,
                                    outputLength,
                                    bufOut,
                                    inputOffset,
                                    bufOut,
                                    wrapAroundInput);

                            outputLength += newSamples;
                            // Advances past both the mixed period and the newSamples frames it was
                            // blended with.
                            inputOffset = period + newSamples + inputOffset;
                        } else {
                            short[] bufOut = inputBuffer;
                            // Slowing down writes one period as is, then a crossfade from the
                            // following period back into this one, which repeats input. Below
                            // speed 0.5, period 90 at speed 0.25 gives 30 mixed frames, so 30
                            // frames are read and 120 written.
                            float oneMinusSpeed = 1.0F - tempoPitch;
                            int newSamples;
                            if (tempoPitch < 0.5F) {
                                newSamples = (int) (periodF * tempoPitch / oneMinusSpeed);
                            } else {
                                // From speed 0.5 up, speed 0.75 with period 100 sets pendingSkip
                                // to 200: 100 frames are read for 200 written, then 200 are
                                // copied, turning 300 frames into 400.
                                pendingSkip = (int) ((tempoPitch + tempoPitch + -1.0F) * periodF / oneMinusSpeed);
                                newSamples = period;
                            }
                            int totalSamples = period + newSamples;

                            outputBuffer =
                                    ensureCapacity(outputBuffer,
                                            outputLength,
                                            totalSamples);


                            System.arraycopy(
                                    bufOut,
                                    inputOffset * twoChannels,
                                    outputBuffer,
                                    outputLength * twoChannels,
                                    period * twoChannels);

                            mixOverlap(
                                    newSamples,
                                    channels,
                                    outputBuffer,
                                    outputLength + period,
                                    bufOut,
                                    wrapAroundInput,
                                    bufOut,
                                    inputOffset);

                            outputLength += totalSamples;
                            // Only newSamples frames are consumed, so the same material is read
                            // again on the next step.
                            inputOffset += newSamples;
                        }
                    }
                } while (inputOffset + windowSize <= outputSampleCount);
                // Moves the unread frames to the front so that the next input is appended after
                // them.
                int windowWakeRate = inputLength - inputOffset;
                short[] buffer = inputBuffer;
                System.arraycopy(buffer, inputOffset * twoChannels, buffer, 0, windowWakeRate * twoChannels);

                inputLength = windowWakeRate;
            }
        }
        // Resampling only touches frames produced in this call; finalOutputLength marks where they
        // begin.
        if ((rate * pitch) != 1.0F && outputLength != finalOutputLength) {
            int numSamplesRate = (int) (inputSampleRate / (rate * pitch));
            // Both rates are halved together until each is at most 16384, which keeps their ratio
            // and keeps the position products within int range. For example, 48000 to 44100 with
            // pitch 1 gives about 44100 and 48000, reduced to about 11025 and 12000.
            for (; numSamplesRate > 16384 || inputSampleRate > 16384; inputSampleRate /= 2) {
                numSamplesRate /= 2;
            }
            int newFrames = outputLength - finalOutputLength;
            // The new frames move into overlapBuffer after any leftover frame, and outputLength
            // rewinds so that the interpolated frames overwrite them.
            overlapBuffer =
                    ensureCapacity(overlapBuffer, synthLength, newFrames);
            System.arraycopy(outputBuffer, finalOutputLength * channels, overlapBuffer, synthLength * channels,
                    newFrames * channels);
            outputLength = finalOutputLength;
            synthLength += newFrames;
            int frame = 0;
            // Each pair of neighbouring frames emits as many output frames as fall before the next
            // input time.
            while (frame < synthLength - 1) {
                // Interpolate between neighbouring frames to resample to the new rate
                while ((synthPosition + 1) * numSamplesRate > inputPosition * inputSampleRate) {
                    outputBuffer =
                            ensureCapacity(outputBuffer,
                                    outputLength,
                                    1);
                    for (int channel = 0; channel < channels; channel++) {
                        int index = frame * channels + channel;
                        short left = overlapBuffer[index];
                        short right = overlapBuffer[index + channels];
                        int inputTime = inputPosition * inputSampleRate;
                        int nextTime = (synthPosition + 1) * numSamplesRate;
                        int ratio = nextTime - inputTime;
                        // width equals numSamplesRate, and ratio shrinks from width toward 0 as
                        // output time nears the right frame, so early outputs weigh mostly on the
                        // left frame.
                        int width = nextTime - synthPosition * numSamplesRate;
                        outputBuffer[outputLength * channels + channel] =
                                (short) (((width - ratio) * right + left * ratio) / width);
                    }
                    ++inputPosition;
                    ++outputLength;
                }
                ++synthPosition;
                // Both counters wrap together to stay small, and the check asserts that they
                // reached the same point in time.
                if (synthPosition == inputSampleRate) {
                    synthPosition = 0;
                    Assertions.checkState(inputPosition == numSamplesRate);
                    inputPosition = 0;
                }
                ++frame;
            }
            // The last frame stays at the front of overlapBuffer as the left neighbour for the
            // next call; with only one frame, nothing moves.
            int lastFrame = synthLength - 1;
            if (lastFrame != 0) {
                short[] zeroStart = overlapBuffer;
                System.arraycopy(
                        zeroStart,
                        lastFrame * channels,
                        zeroStart,
                        0,
                        (synthLength - lastFrame) * channels);
                synthLength -= lastFrame;
            }
        }
    }



    /**
     * Works in frames. It returns the same array when the existing plus new frames fit; otherwise
     * it returns a copy sized to 1.5 times the old frame capacity plus the new count, so 1356
     * frames needing 200 more become 2234. Callers must store the returned array.
     */
    public final short[] ensureCapacity(
            short[] buffer, int existingSampleCount, int newSampleCount) {
        int capacityFill = buffer.length / channels;
        if (existingSampleCount + newSampleCount > capacityFill) {
            int newCapacitySamples = capacityFill * 3 / 2 + newSampleCount;
            return Arrays.copyOf(buffer, newCapacitySamples * channels);
        } else {
            return buffer;
        }
    }

    /**
     * Copies sampleCount interleaved frames, starting at frame offset, onto the end of
     * outputBuffer.
     */
    public final void appendSamples(short[] sampleBuf, int offset, int sampleCount) {
        outputBuffer =
                ensureCapacity(
                        outputBuffer,
                        outputLength,
                        sampleCount);
        System.arraycopy(
                sampleBuf, offset * channels, outputBuffer, outputLength * channels, sampleCount * channels);
        outputLength += sampleCount;
    }

    /**
     * Average magnitude difference search: for each lag it sums |x[i] - x[i+lag]| over lag
     * samples. It compares these sums per sample by cross-multiplying instead of dividing. The
     * starting values make the first lag the best, and the first nonzero sum the worst. minDiff
     * and maxDiff are left as per-sample averages for processBuffer.
     */
    public final int findBestLag(short[] samples, int position, int minRate, int maxRate) {
        int minDiff = 1;
        int worstPeriod = 255;
        int bestLag = 0;
        int maxDiff = 0;

        for (int period = minRate; period <= maxRate; period++) {
            int diff = 0;
            for (int i = 0; i < period; i++) {
                int start = channels * position;
                diff += Math.abs(samples[start + i] - samples[start + period + i]);
            }

            // Tests diff/period < minDiff/bestLag without division; while bestLag is 0 the left
            // side is 0, so the first lag always wins.
            if (diff * bestLag < minDiff * period) {
                minDiff = diff;
                bestLag = period;
            }

            if (diff * worstPeriod > maxDiff * period) {
                maxDiff = diff;
                worstPeriod = period;
            }
        }
        this.minDiff = minDiff / bestLag;
        this.maxDiff = maxDiff / worstPeriod;
        return bestLag;
    }


    /**
     * Fills correlationBuffer with windowSize/factor values, each the average of factor
     * consecutive frames across all channels; for example, stereo with factor 11 averages 22
     * samples.
     */
    public final void downsampleInput(short[] startWindowWindowRate, int windowStartStart, int windowMaxRate) {

        for (int window = 0; window < windowSize / windowMaxRate; window++) {


            int output = 0;
            for (int i = 0; i < channels * windowMaxRate; i++) {
                int topBit = startWindowWindowRate[((window * windowMaxRate) * channels)
                        + (windowStartStart * channels)
                        + i];
                output += topBit;
            }


            int avg = output / (channels * windowMaxRate);
            correlationBuffer[window] = (short) avg;
        }
    }

}

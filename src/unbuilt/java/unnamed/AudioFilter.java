package unnamed;

import java.nio.ByteBuffer;

/**
 * Trims long runs of quiet samples. A sample is quiet when its absolute value is at most
 * SILENCE_THRESHOLD_LEVEL.
 */
public final class AudioFilter extends ByteBufferCodec
{
    private static final long MINIMUM_BUFFER_DURATION_US = 150000L;
    private static final long DROPPING_THRESHOLD_US = 20000L;
    private static final int SILENCE_THRESHOLD_LEVEL = 1024;

    public boolean enabled;
    public byte[] primaryBuffer;
    public byte[] secondaryBuffer;
    public long framesProcessed;
    public int state2;
    public int bufferedBytes;
    public int bytesPerFrame;
    public int chunkSize;
    public boolean outputStarted;

    public AudioFilter() {
        primaryBuffer = ArrayUtil.EMPTY_BYTES;
        secondaryBuffer = ArrayUtil.EMPTY_BYTES;
    }

    @Override
    public void onReset() {
        if (enabled) {
            bytesPerFrame = prevState.channelCount * 2;
            // Computed in long before dividing, so the product cannot overflow int. At 44100 Hz,
            // 150000 us gives 6615 frames.
            int minBufferSize = ((int) (MINIMUM_BUFFER_DURATION_US * prevState.sampleRate / 1_000_000)) * bytesPerFrame;
            if (primaryBuffer.length != minBufferSize) {
                primaryBuffer = new byte[minBufferSize];
            }

            // At 44100 Hz, 20000 us gives 882 frames per chunk.
            chunkSize = ((int) (DROPPING_THRESHOLD_US * prevState.sampleRate / 1_000_000)) * bytesPerFrame;
            if (secondaryBuffer.length != chunkSize) {
                secondaryBuffer = new byte[chunkSize];
            }
        }

        state2 = 0;
        framesProcessed = 0;
        bufferedBytes = 0;
        outputStarted = false;
    }

    @Override
    public void onRelease() {
        if (bufferedBytes > 0) {
            writeOutput(bufferedBytes, primaryBuffer);
        }

        // If nothing was ever output, the held chunk is also added to framesProcessed.
        if (!outputStarted) framesProcessed += chunkSize / bytesPerFrame;
    }

    @Override
    public void onFinish() {
        enabled = false;
        chunkSize = 0;
        primaryBuffer = ArrayUtil.EMPTY_BYTES;
        secondaryBuffer = ArrayUtil.EMPTY_BYTES;
    }

    /**
     * Passes audio through in state 0, buffers quiet audio in state 1, and drops it in state 2.
     * The loop stops while outputBuffer still has data, so the caller must drain it before more
     * input is consumed.
     */
    @Override
    public void attach(ByteBuffer inputBuffer) {
        while (inputBuffer.hasRemaining() && !outputBuffer.hasRemaining()) {
            switch (state2) {
                case 0: {
                    int oldLimit = inputBuffer.limit();

                    inputBuffer.limit(Math.min(oldLimit, inputBuffer.position() + primaryBuffer.length));
                    int newLimit = inputBuffer.position();

                    // Scans backwards in 2-byte samples for the last loud one, then rounds up to
                    // the end of its frame. With bytesPerFrame 4 and i = 10, this gives 12.
                    for (int i = inputBuffer.limit() - 2; i >= inputBuffer.position(); i -= 2) {
                        int abs = Math.abs(inputBuffer.getShort(i));

                        if (abs > SILENCE_THRESHOLD_LEVEL) {
                            newLimit = i / bytesPerFrame * bytesPerFrame + bytesPerFrame;
                            break;
                        }
                    }

                    // The whole window is quiet, so later input is buffered before any decision.
                    if (newLimit == inputBuffer.position()) state2 = 1;
                    else {
                        inputBuffer.limit(newLimit);

                        int size = inputBuffer.remaining();
                        allocateBuffer(size).put(inputBuffer).flip();

                        if (size > 0) outputStarted = true;
                    }

                    inputBuffer.limit(oldLimit);

                    break;
                }
                case 1: {
                    int oldLimit2 = inputBuffer.limit();
                    int soundEnd = findSoundEnd(inputBuffer);
                    int readSize = soundEnd - inputBuffer.position();
                    byte[] buffer = primaryBuffer;

                    int availableForInputBytes = buffer.length - bufferedBytes;

                    // Sound resumes before the buffer fills. The short quiet run is emitted
                    // unchanged and pass-through resumes.
                    if (soundEnd < oldLimit2 && readSize < availableForInputBytes) {
                        writeOutput(bufferedBytes, buffer);
                        bufferedBytes = 0;
                        state2 = 0;
                        break;
                    }

                    int bytesToRead = Math.min(readSize, availableForInputBytes);
                    inputBuffer.limit(inputBuffer.position() + bytesToRead);
                    inputBuffer.get(primaryBuffer, bufferedBytes, bytesToRead);
                    bufferedBytes += bytesToRead;

                    // The quiet run is long enough to trim. After output has started, the first
                    // chunk is kept. Only the frames between that chunk and the last one are
                    // counted. With 6615 buffered frames and 882-frame chunks, 4851 frames are
                    // counted.
                    if (bufferedBytes == primaryBuffer.length) {
                        if (outputStarted) {
                            writeOutput(chunkSize, primaryBuffer);
                            framesProcessed += (bufferedBytes - 2 * chunkSize) / bytesPerFrame;
                        } else {
                            framesProcessed += (bufferedBytes - chunkSize) / bytesPerFrame;
                        }

                        carryOver(inputBuffer, primaryBuffer, bufferedBytes);
                        bufferedBytes = 0;
                        state2 = 2;
                    }

                    inputBuffer.limit(oldLimit2);
                    break;
                }
                default: {
                    int oldLimit = inputBuffer.limit();
                    int newLimit = findSoundEnd(inputBuffer);

                    inputBuffer.limit(newLimit);
                    framesProcessed += inputBuffer.remaining() / bytesPerFrame;
                    // Keeps the most recent chunk so that this much quiet audio precedes the sound
                    // when it returns.
                    carryOver(inputBuffer, secondaryBuffer, chunkSize);

                    if (newLimit < oldLimit) {
                        writeOutput(chunkSize, secondaryBuffer);
                        state2 = 0;
                    }

                    inputBuffer.limit(oldLimit);

                    break;
                }
            }
        }
    }

    /**
     * Returns the frame-aligned start of the first loud sample, or the limit when there is none.
     * With bytesPerFrame 4 and i = 14, this gives 12.
     */
    public int findSoundEnd(ByteBuffer buffer) {
        for (int i = buffer.position(); i < buffer.limit(); i += 2) {
            int abs = Math.abs(buffer.getShort(i));

            if (abs > SILENCE_THRESHOLD_LEVEL) {
                return i / bytesPerFrame * bytesPerFrame;
            }
        }

        return buffer.limit();
    }

    @Override
    public AudioFormat2 nextState(AudioFormat2 inputAudioFormat) throws UnsupportedFormatException {
        // Only encoding 2 is accepted. Any other value throws.
        if (inputAudioFormat.encoding != 2) {
            throw new UnsupportedFormatException(inputAudioFormat);
        }

        return enabled ? inputAudioFormat : AudioFormat2.NOT_SET;
    }

    @Override
    public boolean isClosed() {
        return enabled;
    }

    public void writeOutput(int length, byte[] src) {
        allocateBuffer(length).put(src, 0, length).flip();
        if (length > 0) outputStarted = true;
    }

    /**
     * Fills secondaryBuffer with the last chunkSize bytes formed by buffer[0, bufferLength)
     * followed by the input up to its limit. On return, the input position equals its limit.
     */
    public void carryOver(ByteBuffer inputBuffer, byte[] buffer, int bufferLength) {
        int bytesFromInput = Math.min(inputBuffer.remaining(), chunkSize);
        int bytesFromBuffer = chunkSize - bytesFromInput;

        System.arraycopy(buffer, bufferLength - bytesFromBuffer, secondaryBuffer, 0, bytesFromBuffer);
        inputBuffer.position(inputBuffer.limit() - bytesFromInput);
        inputBuffer.get(secondaryBuffer, bytesFromBuffer, bytesFromInput);
    }
}

/*
 * Rearranges, drops or duplicates channels of 16-bit PCM audio according to an index list.
 * nextState checks the input format and returns a new format only when the list is not the
 * identity mapping. onReset copies indices into activeIndices, attach uses them to build each
 * output frame, and onFinish clears both arrays.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class IndexShuffleTransform extends ByteBufferCodec {
    public int[] activeIndices;
    public int[] indices;

    @Override
    public final void onReset() {
        activeIndices = indices;
    }

    @Override
    public final void onFinish() {
        indices = null;
        activeIndices = null;
    }

    @Override
    public final void attach(ByteBuffer inputBuffer) {
        int[] indices = Objects.requireNonNull(activeIndices);
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // The frame count times the output frame size. With 16 bytes of 4-byte stereo frames,
        // indices [1] and a 2-byte output frame, this gives 4 frames of 2 bytes, so 8 bytes.
        int outputSize = (limit - position) / prevState.bytesPerFrame
                * pendingState.bytesPerFrame;
        ByteBuffer outputBuffer = allocateBuffer(outputSize);

        for (int k = position; k < limit; k += prevState.bytesPerFrame) {
            for (int index : indices)
                outputBuffer.putShort(
                        inputBuffer.getShort(k + index * Short.BYTES));
        }

        ((Buffer) inputBuffer).position(limit);
        ((Buffer) outputBuffer).flip();
    }

    @Override
    public final AudioFormat2 nextState(AudioFormat2 format)
            throws UnsupportedFormatException {

        if (indices == null) {
            return AudioFormat2.NOT_SET;
        }

        // Only 16-bit samples (encoding 2) are supported.
        if (format.encoding != 2)
            throw new UnsupportedFormatException(format);

        // Indices [0,1] on two channels yield NOT_SET, meaning no change; [1,0] swaps the channels
        // and yields a two-channel format.
        boolean hasTransform = indices.length != format.channelCount;

        for (int i = 0; i < indices.length; i++) {
            int index = indices[i];

            if (index >= format.channelCount)
                throw new UnsupportedFormatException(format);

            hasTransform |= index != i;
        }

        return hasTransform
                ? new AudioFormat2(format.sampleRate, indices.length, 2)
                : AudioFormat2.NOT_SET;
    }
}

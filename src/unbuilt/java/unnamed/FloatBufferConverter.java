/*
 * Converts interleaved integer samples to 32-bit floats in two steps. nextState maps an accepted
 * input format to an encoding-4 output format. attach reads the bytes between position and limit
 * according to prevState's encoding, scales each sample through writeScaledInt into a newly
 * allocated buffer, then marks the input as fully consumed.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Converts 24-bit or 32-bit integer PCM audio to 32-bit float PCM audio.
 *
 * <p>Samples in the output {@link ByteBuffer} are in nominal range [-1.0, 1.0].
 */
public final class FloatBufferConverter extends ByteBufferCodec {
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    /**
     * Multiplies by 2^-31, so Integer.MIN_VALUE gives exactly -1.0 and Integer.MAX_VALUE rounds to
     * 1.0f; a NaN bit pattern is replaced with the bits of 0.0f before the int is written.
     */
    public static void writeScaledInt(int i8, ByteBuffer output) {
        double d = i8;
        // 1 / 2^31
        float v = (float)(d * 4.656612875245797e-10);
        int encoded = Float.floatToIntBits(v);
        if (encoded == NAN_BITS) {
            encoded = Float.floatToIntBits(0.0f);
        }
        output.putInt(encoded);
    }

    @Override
    public final AudioFormat2 nextState(AudioFormat2 formatDesc) throws UnsupportedFormatException {
        int unusedLevel = RuntimeConfig.level;
        switch(formatDesc.encoding) {
            // Each of these four encodings becomes a format with the same sample rate and channels
            // and encoding 4; input already in encoding 4 yields NOT_SET, and any other encoding
            // throws.
            case 805306368:
            case 1342177280:
            case 1610612736:
            case 536870912:
                return new AudioFormat2(formatDesc.sampleRate, formatDesc.channels, 4);
            case 4:
                return AudioFormat2.NOT_SET;
            default:
                throw new UnsupportedFormatException(formatDesc);
        }
    }

    @Override
    public final void attach(ByteBuffer buffer) {
        // Absolute gets are used from position to limit, so the input's position only moves at the
        // end, when it is set to the limit to mark every byte consumed; the output is then flipped
        // so its floats read from zero.
        int p = buffer.position();
        int lim = buffer.limit();
        int rem = lim - p;
        ByteBuffer convOut;

        int outRem;
        switch(prevState.encoding) {
            case 805306368:
                outRem = rem;
                convOut = allocateBuffer(outRem);
                // Four little-endian bytes per sample, lowest byte first; output size equals input
                // size.
                for ( ; p < lim; p += 4) {
                    int s32 = buffer.get(p) & 0xFF
                        | ((buffer.get(p + 1) & 0xFF) << 8)
                        | ((buffer.get(p + 2) & 0xFF) << 16)
                        | ((buffer.get(p + 3) & 0xFF) << 24);
                    writeScaledInt(s32, convOut);
                }
                break;
            case 1342177280:
                // Three input bytes become one four-byte float, so 300 bytes yield 400; the
                // big-endian 24-bit value is shifted into the top three bytes so it shares the
                // 32-bit scale.
                outRem = rem / 3 * 4;
                convOut = allocateBuffer(outRem);
                for ( ; p < lim; p += 3) {
                    int s24 = (buffer.get(p + 2) & 0xFF) << 8
                        | ((buffer.get(p + 1) & 0xFF) << 16)
                        | ((buffer.get(p) & 0xFF) << 24);
                    writeScaledInt(s24, convOut);
                }
                break;
            case 1610612736:
                outRem = rem;
                convOut = allocateBuffer(outRem);
                for ( ; p < lim; p += 4) {
                    // The same four bytes read in big-endian order, first byte most significant.
                    int s32 = buffer.get(p + 3) & 0xFF
                        | ((buffer.get(p + 2) & 0xFF) << 8)
                        | ((buffer.get(p + 1) & 0xFF) << 16)
                        | ((buffer.get(p) & 0xFF) << 24);
                    writeScaledInt(s32, convOut);
                }
                break;
            case 536870912:
                outRem = rem / 3 * 4;
                convOut = allocateBuffer(outRem);
                for ( ; p < lim; p += 3) {
                    // Little-endian 24-bit counterpart of the earlier three-byte branch, again
                    // leaving the low byte zero.
                    int s24 = (buffer.get(p) & 0xFF) << 8
                        | ((buffer.get(p + 1) & 0xFF) << 16)
                        | ((buffer.get(p + 2) & 0xFF) << 24);
                    writeScaledInt(s24, convOut);
                }
                break;
            default:
                // Reached when prevState's encoding is not one of the four integer layouts,
                // including encoding 4 itself.
                throw new IllegalStateException();
        }
        ((Buffer) buffer).position(buffer.limit());
        ((Buffer) convOut).flip();
    }
}

/*
 * Implements the ChaCha20 block-mixing core. toIntWords reads bytes as little-endian 32-bit words,
 * and runRounds scrambles a 16-word state array in place with ten double rounds of quarter-rounds.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public abstract class ChaCha20Core {
  public static final int[] emptyState = toIntWords(new byte[0]);

  /**
   * Only whole 4-byte words are read, so trailing bytes are dropped; for example, 10 bytes give 2
   * ints.
   */
  public static int[] toIntWords(byte[] byteArray) {
    IntBuffer buffer = ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
    int[] intArray = new int[buffer.remaining()];
    buffer.get(intArray);
    return intArray;
  }

  public static void quarterRound(int i0, int i1, int i2, int i3, int[] state) {
    state[i0] += state[i1];
    state[i3] ^= state[i0];
    // Java uses only the low five bits of an int shift count, so >>> -16 shifts right by 16 and
    // the pair rotates left by 16.
    state[i3] = state[i3] << 16 | state[i3] >>> -16;

    state[i2] += state[i3];
    state[i1] ^= state[i2];
    state[i1] = state[i1] << 12 | state[i1] >>> -12;

    state[i0] += state[i1];
    state[i3] ^= state[i0];
    state[i3] = state[i3] << 8 | state[i3] >>> -8;

    state[i2] += state[i3];
    state[i1] ^= state[i2];
    state[i1] = state[i1] << 7 | state[i1] >>> -7;
  }

  public static void runRounds(int[] state) {
    // Each pass is one column round plus one diagonal round, so ten passes make 20 rounds; state
    // needs at least 16 entries.
    for (int i = 0; i < 10; i ++) {
      // Column rounds
      quarterRound(0, 4, 8, 12, state);
      quarterRound(1, 5, 9, 13, state);
      quarterRound(2, 6, 10, 14, state);
      quarterRound(3, 7, 11, 15, state);

      // Diagonal rounds
      quarterRound(0, 5, 10, 15, state);
      quarterRound(1, 6, 11, 12, state);
      quarterRound(2, 7, 8, 13, state);
      quarterRound(3, 4, 9, 14, state);
    }
  }
}

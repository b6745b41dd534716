package unnamed;

import static java.lang.System.arraycopy;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class ChaCha20Engine extends ChaCha20Cipher {

  // 0 selects ChaCha20, any other value XChaCha20.
  public final int variant;

  /**
   * @param mode The ChaCha20 variant: 0 for ChaCha20, any other value for XChaCha20.
   */
  public ChaCha20Engine(byte[] key, int startingBlockCounter, int mode)
      throws InvalidKeyException {
    super(startingBlockCounter, key);
    variant = mode;
  }

  @Override
  public final int nonceLength() {
    // Lengths are in bytes: 12 bytes is 3 words, 24 bytes is 6 words.
    switch (variant) {
      case 0:
        return 12;

      default:
        return 24;
    }
  }

  @Override
  public final int[] transform(int[] nonce, int blockCounter) {
    switch (variant) {
      case 0: { // ChaCha uses a 96-bit nonce.
        // The nonce is given as 32-bit words, so 3 words are 96 bits.
        if (nonce.length != 3) {
          String message = String.format(
              "ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", nonce.length * 32);
          throw new IllegalArgumentException(message);
        }

        int[] iv = new int[16];
        // The key words go right after the constant, followed by the counter at word 12 and the
        // nonce at words 13 to 15.
        arraycopy(keyState, 0, iv, ChaCha20Core.CONSTANT.length, 8);
        iv[12] = blockCounter;
        arraycopy(nonce, 0, iv, 13, 3);
        final int[] state = iv;
        // The constant is copied last, which is harmless because it fills only words that nothing
        // else writes.
        arraycopy(ChaCha20Core.CONSTANT, 0, state, 0, ChaCha20Core.CONSTANT.length);
        return state;
      }

      default: { // XChaCha uses a 192-bit nonce.
        if (nonce.length != 6) {
          String message = String.format(
              "XChaCha20 uses 192-bit nonces, but got a %d-bit nonce",
              nonce.length * 32);
          throw new IllegalArgumentException(message);
        }

        // The first 128 bits of the nonce are used as a constant input to HChaCha
        // (together with the key). The last 64 bits of the nonce are used as the
        // nonce for ChaCha.
        int[] hNonce = new int[16];
        arraycopy(ChaCha20Core.CONSTANT, 0, hNonce, 0, ChaCha20Core.CONSTANT.length);
        arraycopy(keyState, 0, hNonce, ChaCha20Core.CONSTANT.length, 8);
        hNonce[12] = nonce[0];
        hNonce[13] = nonce[1];
        hNonce[14] = nonce[2];
        hNonce[15] = nonce[3];

        final int[] xState = hNonce;

        // The HChaCha subkey is taken from words 0 to 3 and 12 to 15 after the rounds.
        ChaCha20Core.runRounds(xState);

        // k = xState[0..3||12..15]
        xState[4] = xState[12];
        xState[5] = xState[13];
        xState[6] = xState[14];
        xState[7] = xState[15];
        final int[] k = Arrays.copyOf(xState, 8);

        int[] iv = new int[16];
        iv[12] = blockCounter;
        // Only 64 nonce bits remain, so word 13 stays zero.
        iv[13] = 0;
        iv[14] = nonce[4];
        iv[15] = nonce[5];
        final int[] state = iv;

        // state[0...3]   = CONSTANT
        // state[4...11]  = k
        // state[12]      = blockCounter
        // state[13]      = 0
        // state[14..15]  = the last 64 bits of the nonce

        // Copy the constant into place:
        arraycopy(ChaCha20Core.CONSTANT, 0, state, 0, ChaCha20Core.CONSTANT.length);
        arraycopy(k, 0, state, ChaCha20Core.CONSTANT.length, 8);
        return state;
      }
    }
  }
}

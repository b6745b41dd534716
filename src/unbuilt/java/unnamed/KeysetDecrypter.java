/*
 * Decrypts AEAD ciphertext in a way chosen by variant: variant 1 splits off a 12-byte nonce and
 * any other non-zero variant a 24-byte one before calling an AesGcmPrimitive, while variant 0
 * tries the keys of a keyset. The first constructor builds the AesGcmPrimitive, passing 1 for
 * variant 2 and 0 otherwise; the second wraps a keyset with variant 0.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class KeysetDecrypter implements Aead {
  public final int variant;
  public final Object primitive;

  public KeysetDecrypter(int variant, byte[] plaintext) throws GeneralSecurityException {
    this.variant = variant;
    switch (variant) {
      case 2:
        this.primitive = new AesGcmPrimitive(1, plaintext);
        break;
      default:
        this.primitive = new AesGcmPrimitive(0, plaintext);
        break;
    }
  }

  public KeysetDecrypter(SerialExecutor2 monitoringInternal) {
    this.variant = 0;
    this.primitive = monitoringInternal;
    // A keyset with entries is registered through ResultWrapper2; the client lookup prefers the
    // thread's monitoring client over the registry default.
    if (!((KeysetConfig) monitoringInternal.config).entries.isEmpty()) {

      MonitoringClient client = (MonitoringClient) MonitoringRegistry.instance.threadLocal.get();

      MonitoringClient clientInstance =
          client == null ? MonitoringRegistry.defaultClient : client;

      ResultWrapper2.registerKeyset(monitoringInternal);

      clientInstance.getClass();
    }
  }

  @Override
  public byte[] decrypt(byte[] ciphertext, final byte[] associatedData)
      throws GeneralSecurityException {
    byte[] cleartext;
    switch (variant) {
      case 1:
        int length = ciphertext.length;
        // The first 12 bytes are the nonce, so 28 bytes leaves at least 16 for the rest.
        if (length >= 28) {
          byte[] nonce = Arrays.copyOf(ciphertext, 12);
          ByteBuffer buffer = ByteBuffer.wrap(ciphertext, 12, length - 12);
          cleartext = ((AesGcmPrimitive) this.primitive).decrypt(buffer, nonce, associatedData);
        } else {
          throw new GeneralSecurityException("ciphertext too short");
        }
        return cleartext;
      default:
        int length2 = ciphertext.length;
        // Here the nonce is 24 bytes, so at least 16 bytes must follow it.
        if (length2 < 40) {
          throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] nonceChunks = Arrays.copyOf(ciphertext, 24);
        ByteBuffer buffer2 = ByteBuffer.wrap(ciphertext, 24, length2 - 24);
        cleartext = ((AesGcmPrimitive) this.primitive).decrypt(buffer2, nonceChunks, associatedData);
        break;
      case 0:
        SerialExecutor2 keyset = (SerialExecutor2) this.primitive;
        int length3 = ciphertext.length;
        // keys matching the 5-byte output prefix are tried first
        if (length3 > 5) {
          byte[] prefix = Arrays.copyOf(ciphertext, 5);
          byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, length3);
          // A failing key is skipped silently so the next candidate is tried; the first success
          // returns.
          for (KeyEntry2 entry : (List<KeyEntry2>) keyset.getEntries(prefix)) {
            try {
              byte[] cleartext2 =
                  ((Aead) entry.primitive).decrypt(ciphertextNoPrefix, associatedData);
              int prefixlessLength = ciphertextNoPrefix.length;
              return cleartext2;
            } catch (GeneralSecurityException e) {
            }
          }
        }
        // Keys without a prefix are then tried on the whole ciphertext, first five bytes included;
        // only when all fail does decryption throw.
        for (KeyEntry2 entry2 : (List<KeyEntry2>) keyset.getEntries(CodecUtil.EMPTY_PREFIX)) {
          try {
            return ((Aead) entry2.primitive).decrypt(ciphertext, associatedData);
          } catch (GeneralSecurityException e2) {
          }
        }
        throw new GeneralSecurityException("decryption failed");
    }
    return cleartext;
  }
}

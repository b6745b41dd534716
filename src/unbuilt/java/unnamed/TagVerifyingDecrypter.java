/*
 * Authenticated decryption in encrypt-then-MAC form. The last tagSize bytes of the input are a
 * tag, checked over the associated data, the rest of the ciphertext and the associated data's bit
 * length. Nothing is decrypted until that check passes. The first size bytes of the rest are then
 * the IV, zero-padded to the block size, and the remainder is decrypted.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public final class TagVerifyingDecrypter implements Decrypter {

    public final CipherKey key;
    public final AesCmacRawKeyFormat mac;
    public final int tagSize;

    public TagVerifyingDecrypter(CipherKey cipherKey, AesCmacRawKeyFormat aesCmacRawKeyFormat, int tagSize) {
        this.key = cipherKey;
        this.mac = aesCmacRawKeyFormat;
        this.tagSize = tagSize;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        int length = ciphertext.length;
        int tagSize = this.tagSize;
        // An input of exactly tagSize bytes passes this check but leaves an empty payload, which
        // the IV length check below rejects.
        if (length < tagSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        int payloadLength = length - tagSize;
        byte[] payload = Arrays.copyOfRange(ciphertext, 0, payloadLength);
        byte[] tag = Arrays.copyOfRange(ciphertext, payloadLength, length);
        // Null associated data is treated as empty, which gives a length field of zero.
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // The MAC covers the associated data, the payload and the associated data's bit length.
        byte[] buildMacInput = Checks.buildMacInput(associatedData, payload, Arrays.copyOf(ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array(), 8));
        // No result is read from verifyMac, so a bad tag has to be signalled by an exception from
        // it before decryption starts.
        this.mac.verifyMac(tag, buildMacInput);
        AesCtrCipher aesCtrCipher = (AesCtrCipher) this.key;
        int payloadSize = payload.length;
        int ivSize = aesCtrCipher.size;
        if (payloadSize < ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = new byte[ivSize];
        System.arraycopy(payload, 0, iv, 0, ivSize);
        int offset = aesCtrCipher.size;
        // Example: a 60-byte input with a 16-byte tag and a 16-byte IV leaves a 44-byte payload
        // and 28 bytes of output.
        int outputLength = payloadSize - offset;
        byte[] output = new byte[outputLength];
        Cipher cipher = (Cipher) AesCtrCipher.CIPHER.get();
        // An IV shorter than the block is right-padded with zeros; a 12-byte IV fills the first 12
        // of 16 bytes.
        byte[] paddedIv = new byte[aesCtrCipher.blockSize];
        System.arraycopy(iv, 0, paddedIv, 0, ivSize);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(paddedIv);
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, aesCtrCipher.keySpec, ivParameterSpec);
        // For this cipher the output should be exactly as long as the encrypted input; any other
        // count is rejected.
        if (cipher.doFinal(payload, offset, outputLength, output, 0) != outputLength) {
            throw new GeneralSecurityException("stored output's length does not match input's length");
        }
        return output;
    }
}

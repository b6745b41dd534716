/*
 * Validates and stores the key and IV length for an AES-CTR cipher. The constructor does all the
 * checking, and the shared CIPHER factory supplies the block size.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implementation of the AES-CTR-cipher.
 */
public final class AesCtrCipher implements SymmetricCipher {
    public static final CipherFactory CIPHER = new CipherFactory(6);
    public final int blockSize;
    public final SecretKeySpec keySpec;
    public final int ivSize;

    public AesCtrCipher(int ivSize, byte[] key) throws GeneralSecurityException {
        // Construction stops with GeneralSecurityException when this check returns false, before
        // the key is examined.
        if (!(ResourceUtils.isFipsCompliant(2))) {
            throw new GeneralSecurityException("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
        }
        KeyValidators.validateKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        this.blockSize = ((Cipher) CIPHER.get()).getBlockSize();
        // The IV length must lie between 12 and the cipher's block size inclusive; with a 16-byte
        // block, 12 to 16 pass and 11 or 17 throw.
        if (ivSize < 12 || ivSize > this.blockSize) {
            throw new GeneralSecurityException("invalid IV size");
        }
        this.ivSize = ivSize;
    }
}

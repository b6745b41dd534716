/*
 * Checks a tag that may start with a five-byte key prefix. It splits the prefix off, compares it
 * to the expected prefix, and passes the remaining tag and the message to a delegate verifier. For
 * the LEGACY variant, the one-byte suffix is added to the message before delegation.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedTagVerifier implements SignatureVerifier {
    public static final byte[] legacySuffix = {0};
    public final SignatureVerifier delegate;
    public final byte[] prefix;
    public final PrefixType variant;

    public PrefixedTagVerifier(SignatureVerifier verifier, PrefixType prefixType, byte[] prefix) {
        this.delegate = verifier;
        this.variant = prefixType;
        this.prefix = prefix;
    }

    @Override
    public final void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        byte[] tagPrefix;
        byte[] message = data;
        // Tags shorter than 10 bytes are rejected before any prefix handling; for example, a
        // 9-byte tag throws "tag too short".
        if (tag.length >= 10) {
            if (this.variant.equals(PrefixType.LEGACY)) {
                message = ArgChecks.concat(message, legacySuffix);
            }
            // All variants except RAW carry a five-byte prefix in front of the tag
            if (this.variant.equals(PrefixType.RAW)) {
                // RAW compares against an empty array, so it passes only when the configured
                // prefix has zero length.
                tagPrefix = new byte[0];
            } else {
                // For example, a 20-byte tag yields a 5-byte prefix, and the other 15 bytes go to
                // the delegate.
                tagPrefix = Arrays.copyOf(tag, 5);
                tag = Arrays.copyOfRange(tag, 5, tag.length);
            }
            if (Arrays.equals(this.prefix, tagPrefix)) {
                this.delegate.verify(tag, message);
                return;
            }
            throw new GeneralSecurityException("wrong prefix");
        }
        throw new GeneralSecurityException("tag too short");
    }
}

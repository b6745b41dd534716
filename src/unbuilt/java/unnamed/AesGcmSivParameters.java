/*
 * Immutable parameter set that pairs a key size in bytes with a variant. It is compared by value,
 * and it reports itself satisfied unless the variant is one specific constant.
 */
package unnamed;

import java.util.Arrays;

public final class AesGcmSivParameters extends AeadParameters {
    public final int keySizeBytes;
    public final OAuthError variant;

    public AesGcmSivParameters(int keySizeBytes, OAuthError variant) {
        super();
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesGcmSivParameters)) {
            return false;
        }
        AesGcmSivParameters aesGcmSivParameters = (AesGcmSivParameters) obj;
        // The variant is compared with ==, so two instances match only when they hold the very
        // same variant object and the same key size.
        if (aesGcmSivParameters.keySizeBytes == this.keySizeBytes && aesGcmSivParameters.variant == this.variant) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the class object with the same two fields that equals compares, so equal instances
        // always hash alike.
        return Arrays.hashCode(new Object[]{AesGcmSivParameters.class, Integer.valueOf(this.keySizeBytes), this.variant});
    }

    @Override
    public final boolean isSatisfied() {
        // True for every variant except UNSUPPORTED_GRANT_TYPE, including a null variant.
        return this.variant != OAuthError.UNSUPPORTED_GRANT_TYPE;
    }

    @Override
    public final String toString() {
        // String.valueOf writes "null" for a missing variant instead of throwing; a 16-byte key
        // ends the text with ", 16-byte key)".
        String variantName = String.valueOf(this.variant);
        int keySize = this.keySizeBytes;
        StringBuilder sb = new StringBuilder("AesGcmSiv Parameters (variant: ");
        sb.append(variantName);
        sb.append(", ");
        sb.append(keySize);
        sb.append("-byte key)");
        return sb.toString();
    }
}

/*
 * Builds four AES-GCM-SIV bindings once, in the static initializer, with two of them tied to one
 * shared type URL. outputPrefixVariant maps an OutputPrefixType to an OAuthError constant and
 * throws GeneralSecurityException for any type it does not map.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class CryptoKeyRegistry {

    public static final TypedFactory KEY_MANAGER;

    public static final ServiceBinding KEY_MANAGER_V2;

    public static final KeyFormatBinding KEY_MANAGER_TEMPLATE;

    public static final ServiceBinding2 PRIMITIVE_WRAPPER;

    static {
        // KEY_MANAGER_V2 and PRIMITIVE_WRAPPER both use this single type URL value.
        TypeUrlBytes typeUrl = KeyTypeUrlFactory.of("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        KEY_MANAGER = new TypedFactory(AesGcmSivParameters.class, PendingRequest.PRIMARY);
        KEY_MANAGER_V2 = new ServiceBinding(typeUrl, PendingRequest.SECONDARY);
        KEY_MANAGER_TEMPLATE = new KeyFormatBinding(GcmSivKey.class);
        PRIMITIVE_WRAPPER = new ServiceBinding2(typeUrl, AdRequestFactory.WRAPPER);
    }

    public static OAuthError outputPrefixVariant(OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        // The switch uses the ordinal, while the error message reports getNumber, so the two
        // values can differ; ordinal 0 and ordinals above 4 throw, and 2 and 4 give the same
        // result.
        switch (outputPrefixType.ordinal()) {
            case 1:
                return OAuthError.INVALID_GRANT;
            case 2:
            case 4:
                return OAuthError.UNAUTHORIZED_CLIENT;
            case 3:
                return OAuthError.UNSUPPORTED_GRANT_TYPE;
            default:
                throw new GeneralSecurityException(
                        Strings.concat("Unable to parse OutputPrefixType: ", outputPrefixType.getNumber()));
        }
    }
}

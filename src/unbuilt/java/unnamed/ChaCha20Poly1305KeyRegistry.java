/*
 * Builds four shared bindings for the ChaCha20Poly1305 key type URL once, at class load, and
 * converts an OutputPrefixType into a PrefixType.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class ChaCha20Poly1305KeyRegistry {

    public static final TypedFactory chaCha20Manager;
    public static final ServiceBinding chaCha20KeyManager;
    public static final KeyFormatBinding keyFormatManager;
    public static final ServiceBinding2 keyTemplateManager;

    static {
        // The key binding and the template binding share this one parsed type URL.
        KeyTypeUrl typeUrl = KeyTypeUrlFactory.fromTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        chaCha20Manager = new TypedFactory(ChaCha20Poly1305Parameters.class, AdRequestFactory.TINK);
        chaCha20KeyManager = new ServiceBinding(typeUrl, AdRequestFactory.RAW);
        keyFormatManager = new KeyFormatBinding(ChaCha20Poly1305KeyFormat.class);
        keyTemplateManager =
                new ServiceBinding2(typeUrl,
                        AdRequestFactory.LEGACY);
    }

    public static PrefixType convertOutputPrefix(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        // Chooses by ordinal position, not by getNumber(): ordinal 1 gives TINK, 2 and 4 both give
        // CRUNCHY, and 3 gives NO_PREFIX. Every other ordinal, including 0, throws with
        // getNumber() in the message.
        switch (outputPrefixType.ordinal()) {
            case 1:
                return PrefixType.TINK;
            case 2:
            case 4:
                return PrefixType.CRUNCHY;
            case 3:
                return PrefixType.NO_PREFIX;
            default:
                throw new GeneralSecurityException(StringConcat.concatStringAndInt("Unable to parse OutputPrefixType: ", outputPrefixType.getNumber()));
        }
    }

}

/*
 * Holds the four AES-GCM serialization bindings that the AEAD registration installs, built once
 * from one type URL. Also maps an output prefix type to a GCM variant.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmKeyTemplates {
    public static final TypedFactory keySerializer;
    public static final ServiceBinding keyParser;
    public static final KeyFormatBinding keyFormat;
    public static final ServiceBinding2 keyTemplate;

    static {
        // The same URL object is shared by the parser and template bindings, so both refer to one
        // key type.
        KeyTypeUrl keyTypeUrl = AccessorFactory.create("type.googleapis.com/google.crypto.tink.AesGcmKey");
        keySerializer = new TypedFactory(AesGcmKey.class, PendingRequest.DEFAULT);
        keyParser = new ServiceBinding(keyTypeUrl, PendingRequest.HIGH);
        keyFormat = new KeyFormatBinding(AesGcmKeyFormat.class);
        keyTemplate = new ServiceBinding2(keyTypeUrl, PendingRequest.LOW);
    }

    /**
     * Switches on the enum ordinal: 1 gives TINK, 2 and 4 give LEGACY, 3 gives RAW. Any other
     * ordinal, 0 included, throws, and the message carries getNumber rather than the ordinal.
     */
    public static GcmVariant toOutputPrefixType(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType.ordinal()) {
            case 1:
                return GcmVariant.TINK;
            case 2:
            case 4:
                return GcmVariant.LEGACY;
            case 3:
                return GcmVariant.RAW;
            default:
                throw new GeneralSecurityException(StringConcat.concatStringAndInt("Unable to parse OutputPrefixType: ", outputPrefixType.getNumber()));
        }
    }
}

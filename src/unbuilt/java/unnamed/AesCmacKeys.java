/*
 * Holds static bindings for the AES-CMAC key type and maps an output prefix type to a
 * PrefixVariant. The static block builds the four bindings once, at class load. parsePrefix
 * converts the prefix enum by its ordinal and rejects any value outside the four known cases.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesCmacKeys {
    public static final TypedFactory keyManager;
    public static final ServiceBinding privateKeyTemplate;
    public static final KeyFormatBinding publicKeyManager;
    public static final ServiceBinding2 rawTemplate;

    static {
        // privateKeyTemplate and rawTemplate both use this URL, so both bind to the same key type.
        KeyTypeUrl AES_CMAC_TYPE_URL = KeyTypeUrlFactory.create("type.googleapis.com/google.crypto.tink.AesCmacKey");
        Class<AesCmacFormat> formatClass = AesCmacFormat.class;
        AdRequestFactory keyManagerHandler = AdRequestFactory.KEY_MANAGER;
        keyManager = new TypedFactory(formatClass, keyManagerHandler);
        AdRequestFactory privateTemplateHandler = AdRequestFactory.PRIVATE_KEY_TEMPLATE;
        privateKeyTemplate = new ServiceBinding(AES_CMAC_TYPE_URL, privateTemplateHandler);
        publicKeyManager = new KeyFormatBinding(AesCmacKeyEntry.class);
        AdRequestFactory rawTemplateHandler = AdRequestFactory.RAW_TEMPLATE;
        rawTemplate = new ServiceBinding2(AES_CMAC_TYPE_URL, rawTemplateHandler);
    }

    public static PrefixVariant parsePrefix(final wi3 prefixType) throws GeneralSecurityException {
        // The match is on ordinal position, so reordering the enum's constants changes the
        // mapping. Ordinal 0 and any ordinal above 4 reach the exception.
        switch (prefixType.ordinal()) {
            case 1:
                return PrefixVariant.TINK;
            case 2:
                return PrefixVariant.LEGACY;
            case 3:
                return PrefixVariant.RAW;
            case 4:
                return PrefixVariant.CRUNCHY;
            default:
                throw new GeneralSecurityException(StringConcat.concatStrings("Unable to parse OutputPrefixType: ", prefixType.getValue()));
        }
    }
}

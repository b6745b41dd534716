/*
 * Builds four shared static descriptors for the Tink KMS AEAD key type once, at class load. One is
 * keyed to the KmsAeadKeyFormat class with the TINK output prefix. Two are tied to the type URL,
 * one with the RAW prefix and one with the LEGACY prefix. The last is bound to the KmsAeadKey
 * class.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final TypedFactory aeadKeyTemplate;
    public static final ServiceBinding kmsAeadKeyTemplate;
    public static final KeyFormatBinding kmsAeadKeyBinding;
    public static final ServiceBinding2 legacyKmsAeadTemplate;

    static {
        KeyTypeUrl kmsAeadKeyTypeUrl = KeyTypeUrlFactory.of("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        Class<KmsAeadKeyFormat> keyFormatClass = KmsAeadKeyFormat.class;
        OutputPrefixType tink = OutputPrefixType.TINK;
        aeadKeyTemplate = new TypedFactory(keyFormatClass, tink);

        kmsAeadKeyTemplate = new ServiceBinding(kmsAeadKeyTypeUrl, OutputPrefixType.RAW);
        kmsAeadKeyBinding = new KeyFormatBinding(KmsAeadKey.class);
        legacyKmsAeadTemplate = new ServiceBinding2(kmsAeadKeyTypeUrl, OutputPrefixType.LEGACY);
    }
}

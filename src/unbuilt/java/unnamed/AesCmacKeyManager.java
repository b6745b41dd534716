/*
 * Manages AES-CMAC keys: it parses serialized bytes into an AesCmacKeyProto with no output prefix,
 * reports the key type URL and its versions, and hands out an AesCmacKeyFactory. validateKey
 * accepts a key only if KeyValidators accepts its key size, its value is exactly 32 bytes and its
 * tag size passes validateTagSize.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesCmacKeyManager extends KeyTypeManager {
    /**
     * The two templates share the key holder class and differ only in format class and output
     * prefix, TINK or RAW.
     */
    public static final KeyTemplate keyTemplateTink = new KeyTemplate(AesCmacKeyHolder.class, AesCmacKeyFormat.class, OutputPrefixType.TINK);
    public static final KeyTemplate keyTemplateRaw = new KeyTemplate(AesCmacKeyHolder.class, AesCmacRawKeyFormat.class, OutputPrefixType.RAW);

    public AesCmacKeyManager() {
        super(AesCmacKeyProto.class, new KeyFactoryParams(9));
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final KeyProto parseKey(ByteString byteString) {
        return AesCmacKeyProto.parseFrom(byteString, Variant.NO_PREFIX);
    }

    @Override
    public final int getKeyFormatVersion() {
        return 1;
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesCmacKey";
    }

    @Override
    public final KeyFactory keyFactory() {
        return new AesCmacKeyFactory(9);
    }

    /**
     * The bounds are inclusive: a tag size of 12 passes, 9 fails as too short and 17 as too long.
     */
    public static void validateTagSize(AesCmacParams aesCmacParams) throws GeneralSecurityException {
        if (aesCmacParams.getTagSize() < 10) {
            throw new GeneralSecurityException("tag size too short");
        } else if (aesCmacParams.getTagSize() > 16) {
            throw new GeneralSecurityException("tag size too long");
        }
    }

    @Override
    public final void validateKey(KeyProto keyProto) throws GeneralSecurityException {
        // A proto of any other class fails this cast with ClassCastException before any size check
        // runs.
        AesCmacKeyProto aesCmacKeyProto = (AesCmacKeyProto) keyProto;
        KeyValidators.validateAesKeySize(aesCmacKeyProto.getKeySize());
        if (aesCmacKeyProto.getKeyValue().size2() != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
        validateTagSize(aesCmacKeyProto.getParams());
    }
}

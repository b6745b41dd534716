/*
 * Generated message that stores a hash type as its enum number, plus a digest length. setHashType
 * rejects UNRECOGNIZED and stores the number. getHashType maps the stored number back and turns
 * any number it does not know into UNRECOGNIZED. dynamicMethod serves the message runtime's
 * numbered requests for the schema, an instance, a builder and the default.
 */
package unnamed;

public final class HashParameters extends GeneratedMessage {
    private static final HashParameters DEFAULT_INSTANCE = new HashParameters();
    private int hashType;
    private int digestLength;


    public static HashParametersBuilder newBuilder27() {
        return (HashParametersBuilder) DEFAULT_INSTANCE.newBuilder();
    }


    public static HashParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static HashParameters getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setHashType(HashParameters hashParameters, HashType hashType) {
        // UNRECOGNIZED has no number to store, so the caller gets IllegalArgumentException and the
        // field keeps its old value.
        if (hashType == HashType.UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        hashParameters.hashType = hashType.value;
    }

    /**
     * The length is stored as given, with no range check.
     */
    public static void setDigestLength(HashParameters hashParameters, int i) {
        hashParameters.digestLength = i;
    }

    static {
        registerDefaultInstance(HashParameters.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage algorithm) {
        // Requests are shifted by one: 1 answers initialized, 3 the schema, 4 a new message, 5 a
        // builder and 6 the default. All others return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new HashParameters();
            case 4:
                return new HashParametersBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final HashType getHashType() {
        HashType hashType;
        // Numbers 0 to 5 map to known types. For example, a stored 3 gives SHA256, while a stored
        // 7 reaches the default and becomes UNRECOGNIZED below.
        switch (this.hashType) {
            case 0:
                hashType = HashType.UNKNOWN_HASH;
                break;
            case 1:
                hashType = HashType.SHA1;
                break;
            case 2:
                hashType = HashType.SHA384;
                break;
            case 3:
                hashType = HashType.SHA256;
                break;
            case 4:
                hashType = HashType.SHA512;
                break;
            case 5:
                hashType = HashType.SHA224;
                break;
            default:
                hashType = null;
                break;
        }
        return hashType == null ? HashType.UNRECOGNIZED : hashType;
    }

    public final int getDigestLength() {
        return this.digestLength;
    }
}

/*
 * Protocol-buffer style message with a bit field of presence flags, an import mode and three
 * string fields, exposed through read-only getters. A single default instance is created and
 * registered when the class loads. dynamicMethod answers the base class's numbered requests for a
 * new instance, a builder, message info, the default instance and a lazily created parser.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessageBase {
    private static final ProtoConfig2 defaultInstance;
    private static volatile ProtoParser parser;
    private int bitField;
    private int importMode;
    private boolean throwsFlag;
    private String returnType = "";
    private String switchName = "";
    private String staticName = "";

    static {
        ProtoConfig2 instance = new ProtoConfig2();
        defaultInstance = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoConfig2.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The incoming number is 1-based and is remapped through constantIndexMap before the
        // switch; a mapped value outside 1 to 7 reaches the default and throws.
        switch (ConstantSwitchMapHolder.constantIndexMap[i - 1]) {
            case 1:
                return new ProtoConfig2();
            case 2:
                return new ConfigSelector(0);
            case 3:
                Object[] objArr = new Object[]{"", "", ImportModeVerifier.INSTANCE, "", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking on the volatile field creates at most one DefaultParser,
                // which all later callers share.
                ProtoParser protoParser = parser;
                if (protoParser == null) {
                    synchronized (ProtoConfig2.class) {
                        protoParser = parser;
                        if (protoParser == null) {
                            protoParser = new DefaultParser();
                            parser = protoParser;
                        }
                    }
                }
                return protoParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * This method and getInstance both return the same shared default instance.
     */
    public static ProtoConfig2 getDefaultInstance() {
        return defaultInstance;
    }

    public static ProtoConfig2 getInstance() {
        return defaultInstance;
    }

    /**
     * Presence bits: 1 for default, 2 for finally, 4 for extends, 8 for private and 16 for
     * package.
     */
    public final boolean hasDefaultFlag() {
        return (bitField & 1) != 0;
    }

    public final boolean hasExtendsFlag() {
        return (bitField & 4) != 0;
    }

    public final boolean hasFinallyFlag() {
        return (bitField & 2) != 0;
    }

    // An unrecognised stored value falls back to mode 1
    public final int getImportMode() {
        int mode = ImportModes.fromValue(importMode);
        return mode == 0 ? 1 : mode;
    }

    public final boolean hasPackageFlag() {
        return (bitField & 16) != 0;
    }

    public final boolean hasPrivateFlag() {
        return (bitField & 8) != 0;
    }

    public final String getReturnType() {
        return this.returnType;
    }

    public final String getStaticName() {
        return this.staticName;
    }

    public final String getSwitchName() {
        return this.switchName;
    }

    public final boolean getThrowsFlag() {
        return this.throwsFlag;
    }
}

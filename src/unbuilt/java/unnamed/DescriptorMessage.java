/*
 * Holds a lite protocol message whose fields are set through static helpers. Each helper stores a
 * value and raises a matching bit in zzd, the presence mask. All repeated fields start on one
 * shared empty list, so each add helper first swaps in a growable list when the current one is not
 * mutable. dynamicMethod answers the runtime's numbered requests for the initialization flag,
 * message info, a new instance, a builder and the default instance. The static block registers
 * that default instance.
 */
package unnamed;

import java.util.ArrayList;

public final class DescriptorMessage extends LiteMessage2 {
    private static final DescriptorMessage DEFAULT_INSTANCE = new DescriptorMessage();

    // Message fields, described to the runtime through the message info in dynamicMethod.
    private AttachedMessage zzB;
    private LinkedMessage zzD;
    private ChildMessage zzF;
    private int zzG;
    private long zzJ;
    private int zzd;
    private int zze;
    private int zzf;
    private SingleStringMessage zzj;
    private SourceContext zzn;
    private boolean zzo;
    private boolean zzr;
    private boolean zzs;
    private ConfigMessage3 zzu;
    private boolean zzv;
    private NestedMessage zzz;
    /**
     * Starts at 2, a value the default branch of dynamicMethod never writes; that branch later
     * stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String zzg = "";
    private String zzh = "";
    private String zzi = "";
    private GrowableList zzk;
    /**
     * Chained assignments make zzk, zzl and every later list field point at the same
     * ProtoArrayList.EMPTY instance until an add helper replaces one.
     */
    private GrowableList zzl = zzk = ProtoArrayList.EMPTY;
    private String zzm = "";
    private GrowableList zzp = zzl;
    private String zzq = "";
    private SerializedKey zzt = SerializedKey.EMPTY;
    private String zzw = "";
    private GrowableList zzx = zzp;
    private GrowableList zzy = zzp;
    private GrowableList zzA = zzp;
    private String zzC = "";
    private GrowableList zzE = zzA;
    private GrowableList zzH = zzE;
    private GrowableList zzI = zzH;

    @Override
    public final Object dynamicMethod(int codeMode, LiteMessage2 msg) {
        // Modes are shifted down by one, so codeMode 1 reaches case 0 and codeMode 6 reaches case
        // 5; codeMode 2 and any unlisted value fall to the default branch.
        switch (codeMode - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] args = {"", "", "", "", "", ConfigMessage.class, "", "", "", "", "", "",
                        FieldVerifiers.PRIMARY, "", SharedVerifier.INSTANCE, "", "", "", "", "", RepeatedEntry.class, "", "", "",
                        "", "", "", "", RepeatedItem.class, "", "", "", "", RepeatedRecord.class, "", "",
                        FieldVerifiers.SECONDARY, "", RepeatedValue.class, "", RepeatedElement.class, ""};
                String info = "";
                return new RawMessage(DEFAULT_INSTANCE, info, args);
            case 3:
                return new DescriptorMessage();
            case 4:
                return new DefaultConfig();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A non-null msg records 1 and a null one records 0, and case 0 then returns that
                // value.
                this.memoizedIsInitialized = msg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static void setOptions(DescriptorMessage message, SingleStringMessage options) {
        message.zzj = options;
        message.zzd |= 0x20;
    }

    public static void addField(DescriptorMessage message, ConfigMessage builder) {
        GrowableList list = message.zzk;
        // Mutability, not emptiness, decides the swap, so once the field holds a mutable list
        // later adds skip it.
        if (!((AbstractProtoList) list).isMutable) {
            message.zzk = LiteMessage2.growList(list);
        }
        message.zzk.add(builder);
    }

    public static void addAllNestedTypes(DescriptorMessage message, ArrayList arrayList) {
        GrowableList list = message.zzy;
        if (!((AbstractProtoList) list).isMutable) {
            message.zzy = LiteMessage2.growList(list);
        }
        KeyProto.addAll(arrayList, message.zzy);
    }

    public final GrowableList getFieldList() {
        return this.zzk;
    }

    public final String getPackageName() {
        return this.zzg;
    }

    public final String getGoPackage() {
        return this.zzm;
    }

    public static void setSyntax(DescriptorMessage message, int syntaxCode) {
        // The stored value is one less than the argument: syntaxCode 2 is kept as 1, and bit 1 of
        // zzd marks it present.
        message.zze = syntaxCode - 1;
        message.zzd |= 1;
    }

    public static void setSourceContext(DescriptorMessage message, SourceContext sourceContext) {
        message.zzn = sourceContext;
        message.zzd |= 0x80;
    }

    public static void setPackage(DescriptorMessage message, String packageName) {
        // getClass throws NullPointerException for a null name before the presence bit is set, so
        // the message is left unchanged.
        packageName.getClass();
        message.zzd |= 4;
        message.zzg = packageName;
    }

    public static void setFullName(DescriptorMessage message, String fullName) {
        fullName.getClass();
        message.zzd |= 8;
        message.zzh = fullName;
    }

    public static void setExtension(DescriptorMessage message, ConfigMessage3 builder) {
        message.zzu = builder;
        message.zzd |= 0x2000;
    }

    /**
     * Bit 0x40 marks the go package present; clearGoPackage undoes both steps.
     */
    public static void setGoPackage(DescriptorMessage message, String packageName) {
        message.zzd |= 0x40;
        message.zzm = packageName;
    }

    /**
     * Casts the result of createBuilder to DefaultConfig, the same type dynamicMethod returns for
     * codeMode 5.
     */
    public static DefaultConfig newBuilder() {
        return (DefaultConfig) DEFAULT_INSTANCE.createBuilder();
    }

    public static DescriptorMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllEnumTypes(DescriptorMessage message, ArrayList arrayList) {
        GrowableList list = message.zzx;
        if (!((AbstractProtoList) list).isMutable) {
            message.zzx = LiteMessage2.growList(list);
        }
        KeyProto.addAll(arrayList, message.zzx);
    }

    public static void clearGoPackage(DescriptorMessage message) {
        message.zzd &= ~0x40;
        // Copies the default instance's value back, so the field matches that of an unset message.
        message.zzm = DEFAULT_INSTANCE.zzm;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered.
        LiteMessage2.registerDefaultInstance(DescriptorMessage.class, DEFAULT_INSTANCE);
    }

}

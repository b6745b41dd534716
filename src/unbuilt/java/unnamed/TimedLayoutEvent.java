/*
 * Message class for a timed event, built on LiteMessage2. It carries layout options, timestamps,
 * several enum-style ints, an index, a type and a repeated list of sample numbers. Each static
 * setter writes one field of a given message and sets that field's bit in bitField0_. Getters
 * replace an unset layout, a zero enum value or an unknown type with a default. parseFrom merges
 * raw bytes starting from the registered default instance and checks the result before returning
 * it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TimedLayoutEvent extends LiteMessage2 {
    private static final MessageInfo MESSAGE_INFO = new WebViewBridge(11, (byte) 0);
    /**
     * Declared before the static block, so the registration receives an instance that already
     * exists.
     */
    private static final TimedLayoutEvent DEFAULT_INSTANCE = new TimedLayoutEvent();

    static {
        LiteMessage2.registerDefaultInstance(TimedLayoutEvent.class, DEFAULT_INSTANCE);
    }

    private VisibilityOptions layout_;
    private long timestamp_;
    private int mode_;
    /**
     * Presence bits set by each setter: timestamp 0x1, mode 0x2, startTime 0x4, endTime 0x8,
     * layout 0x10, format 0x20, scale 0x40, density 0x80, index 0x100, kind 0x200, type 0x400 and
     * duration 0x800.
     */
    private int bitField0_;
    private int format_;
    private int scale_;
    private int density_;
    private int kind_;
    private int index_;
    private long startTime_;
    private long endTime_;
    /**
     * Each new message starts with the shared UnknownFieldSetDefaults.EMPTY list. When the current
     * list is not mutable, addAllSamples swaps in a mutable copy before appending.
     */
    private UnknownFieldSet2 samples_ = UnknownFieldSetDefaults.EMPTY;
    private int type_;
    private long duration_;

    public static TimedLayoutEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimedLayoutEvent parseFrom(byte[] data) throws ProtocolParseException {
        // A null array throws NullPointerException at data.length before any parsing. The whole
        // array is parsed with LazySingleton.EMPTY as the registry, and checkInitialized runs on
        // the result before the cast.
        LiteMessage2 result = LiteMessage2.mergeFromBytes(DEFAULT_INSTANCE, data, data.length, LazySingleton.EMPTY);
        LiteMessage2.checkInitialized(result);
        return (TimedLayoutEvent) result;
    }

    public final VisibilityOptions getLayout() {
        VisibilityOptions layout = this.layout_;
        // Never returns null: an unset layout reads as VisibilityOptions' default instance.
        return layout == null ? VisibilityOptions.getDefaultInstance() : layout;
    }

    public final int getMode() {
        // If ArgChecks.toEnumValue gives 0, the getter returns 1. So this getter, like getFormat,
        // getScale, getDensity and getKind, never returns 0.
        int value = ArgChecks.toEnumValue(mode_);
        return value == 0 ? 1 : value;
    }

    public final int getFormat() {
        int value = ArgChecks.toEnumValue(format_);
        return value == 0 ? 1 : value;
    }

    public final int getScale() {
        int value = ArgChecks.toEnumValue(scale_);
        return value == 0 ? 1 : value;
    }

    public final int getDensity() {
        int value = ArgChecks.toEnumValue(density_);
        return value == 0 ? 1 : value;
    }

    public final int getKind() {
        int value = ArgChecks.toEnumValue(kind_);
        return value == 0 ? 1 : value;
    }

    public final int getIndex() {
        return index_;
    }

    public final long getStartTime() {
        return startTime_;
    }

    public final long getEndTime() {
        return endTime_;
    }

    public final long getTimestamp() {
        return timestamp_;
    }

    public final SamplesView getSamplesList() {
        // Builds a new SamplesView over the current list on each call.
        return new SamplesView(samples_);
    }

    public final ConnectionState2 getType() {
        ConnectionState2 result = ConnectionState2.forNumber(type_);
        // A number that forNumber does not recognize reads as UNSPECIFIED, while type_ keeps the
        // raw number.
        return result == null ? ConnectionState2.UNSPECIFIED : result;
    }

    public static void setLayout(TimedLayoutEvent message, VisibilityOptions value) {
        message.layout_ = value;
        message.bitField0_ |= 0x10;
    }

    public static void setTimestamp(TimedLayoutEvent message, long value) {
        message.bitField0_ |= 1;
        message.timestamp_ = value;
    }

    public static void setMode(TimedLayoutEvent message, int value) {
        // The enum-style setters store one less than the number given: setMode(3) stores mode_ =
        // 2. setFormat, setScale, setDensity and setKind follow the same rule.
        message.mode_ = value - 1;
        message.bitField0_ |= 2;
    }

    public static void setStartTime(TimedLayoutEvent message, long value) {
        message.bitField0_ |= 4;
        message.startTime_ = value;
    }

    public static void setEndTime(TimedLayoutEvent message, long value) {
        message.bitField0_ |= 8;
        message.endTime_ = value;
    }

    public static void setFormat(TimedLayoutEvent message, int value) {
        message.format_ = value - 1;
        message.bitField0_ |= 0x20;
    }

    public static void setScale(TimedLayoutEvent message, int value) {
        message.scale_ = value - 1;
        message.bitField0_ |= 0x40;
    }

    public static void setDensity(TimedLayoutEvent message, int value) {
        message.density_ = value - 1;
        message.bitField0_ |= 0x80;
    }

    public static void setIndex(TimedLayoutEvent message, int value) {
        message.bitField0_ |= 0x100;
        message.index_ = value;
    }

    public static void setKind(TimedLayoutEvent message, int value) {
        message.kind_ = value - 1;
        message.bitField0_ |= 0x200;
    }

    public static void setType(TimedLayoutEvent message, ConnectionState2 value) {
        // value.number throws NullPointerException for a null value before bitField0_ changes.
        message.type_ = value.number;
        message.bitField0_ |= 0x400;
    }

    public static void setDuration(TimedLayoutEvent message, long value) {
        message.bitField0_ |= 0x800;
        message.duration_ = value;
    }

    public static void addAllSamples(TimedLayoutEvent message, ArrayList list) {
        List samples = message.samples_;
        // An immutable list is replaced by a mutable copy with room to grow.
        if (!((ProtobufListBase) samples).isMutable) {
            // The new capacity is 10 for an empty list and double the size otherwise: 3 elements
            // get room for 6.
            int size = samples.size();
            int capacity;
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }
            UnknownFieldSetDefaults current = (UnknownFieldSetDefaults) samples;
            // The check fails only when the capacity is below the stored size, for example when
            // size + size overflows int to a negative value.
            if (capacity < current.size) {
                throw new IllegalArgumentException();
            }
            // The copy keeps the existing values and size in an array of the new capacity and is
            // built with true as its third argument.
            message.samples_ = new UnknownFieldSetDefaults(Arrays.copyOf(current.values, capacity), current.size, true);
        }
        // Each SampleKind contributes its number. The list is read again from message.samples_
        // inside the loop, so appends go to the replacement list when one was made above. A null
        // list throws NullPointerException here, but only after any copy has been made.
        for (SampleKind sample : (ArrayList<SampleKind>) list) {
            UnknownFieldSet2 target = message.samples_;
            int number = sample.number;
            ((UnknownFieldSetDefaults) target).addInt(number);
        }
    }

    public static TimedLayoutEventBuilder newBuilder20() {
        return (TimedLayoutEventBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage2 other) {
        // Numbered from 1 as in the other message classes. Method 1 returns byte 1, 3 the message
        // info, 4 a new message, 5 a new builder and 6 the shared default. Any other number
        // returns null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // All 21 entries are set by index. Verifier objects sit at indexes 3, 7, 10, 12,
                // 14, 17 and 19: ENUM_FIELD at five of them and ENUM_LIST and ENUM_TYPE at one
                // each.
                Object[] objects = new Object[21];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                EnumVerifier enumField = EnumVerifier.ENUM_FIELD;
                objects[3] = enumField;
                objects[4] = "";
                objects[5] = "";
                objects[6] = "";
                objects[7] = EnumVerifier.ENUM_LIST;
                objects[8] = "";
                objects[9] = "";
                objects[10] = enumField;
                objects[11] = "";
                objects[12] = enumField;
                objects[13] = "";
                objects[14] = enumField;
                objects[15] = "";
                objects[16] = "";
                objects[17] = enumField;
                objects[18] = "";
                objects[19] = EnumVerifier.ENUM_TYPE;
                objects[20] = "";
                return new ProtoInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new TimedLayoutEvent();
            }
            case 4: {
                return new TimedLayoutEventBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

}

/*
 * Protocol-buffer-lite style message with six fields, whose presence is tracked by bits in
 * bitField. Static setters and clearers change an instance directly, updating its bit together
 * with the value. dynamicMethod answers the generic requests for new instances, builders, schema
 * info and a parser shared by all instances.
 */
package unnamed;

// unnamed.SignalsMessage
public final class SignalsMessage extends ProtoMessageBase {
    private static final SignalsMessage DEFAULT_INSTANCE = new SignalsMessage();

    /**
     * Presence bits: timeout 1, name 2, tag 4, interval 8, ratio 16, scale 32.
     */
    private int bitField;
    private double scale;
    private String name = "";
    private long interval;
    private long timeout;
    private String tag = "";
    private float ratio;
    private static volatile ProtoParser parser;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned and
        // non-null when it is registered here.
        ProtoMessageBase.registerDefaultInstance(SignalsMessage.class, DEFAULT_INSTANCE);
    }

    public static Builder2 newBuilder() {
        return (Builder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static SignalsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setInterval(SignalsMessage message, long interval) {
        message.bitField |= 8;
        message.interval = interval;
    }

    public static void setTag(SignalsMessage message, String tag) {
        // The getClass calls make a null message or tag fail with NullPointerException before any
        // field is changed.
        message.getClass();
        tag.getClass();
        message.bitField |= 4;
        message.tag = tag;
    }

    public static void setScale(SignalsMessage message, double scale) {
        message.bitField |= 32;
        message.scale = scale;
    }

    public static void clearScale(SignalsMessage message) {
        // -33 is ~32, so only the scale bit is cleared; likewise, -5 and -9 below clear only the
        // tag and interval bits.
        message.bitField &= -33;
        message.scale = 0.0d;
    }

    public static void setTimeout(SignalsMessage message, long timeout) {
        message.bitField |= 1;
        message.timeout = timeout;
    }

    public static void setName(SignalsMessage message, String name) {
        message.getClass();
        name.getClass();
        message.bitField |= 2;
        message.name = name;
    }

    public static void clearTag(SignalsMessage message) {
        message.bitField &= -5;
        // Restores the default instance's tag rather than null, so getTag does not return null
        // after clearing.
        message.tag = DEFAULT_INSTANCE.tag;
    }

    public static void clearInterval(SignalsMessage message) {
        message.bitField &= -9;
        message.interval = 0;
    }

    public final long getInterval() {
        return interval;
    }

    public final boolean hasTimeout() {
        return (bitField & 1) != 0;
    }

    public final double getScale() {
        return scale;
    }

    public final boolean hasTag() {
        return (bitField & 4) != 0;
    }

    public final boolean hasScale() {
        return (bitField & 32) != 0;
    }

    public final long getTimeout() {
        return timeout;
    }

    public final boolean hasRatio() {
        return (bitField & 16) != 0;
    }

    public final String getName() {
        return name;
    }

    public final float getRatio() {
        return ratio;
    }

    public final boolean hasInterval() {
        return (bitField & 8) != 0;
    }

    // Dispatches the generic message operations (new instance, builder, schema, default, parser, init state).
    @Override
    public final Object dynamicMethod(int method) {
        // The incoming method number is 1-based and is mapped through
        // MessageMethodMap.methodIndices to a case number; results outside 1 to 7 throw
        // UnsupportedOperationException.
        switch (MessageMethodMap.methodIndices[method - 1]) {
            case 1:
                return new SignalsMessage();
            case 2:
                return new Builder2();
            case 3: {
                Object[] objects = {"", "", "", "", "", "", ""};
                SignalsMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                ProtoParser result = parser;
                // Double-checked locking: the volatile field lets the unsynchronized first read
                // see a fully built parser, and the second read inside the lock stops two threads
                // from each creating one.
                if (result == null) {
                    synchronized (SignalsMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceParser();
                            parser = result;
                        }
                    }
                }
                return result;
            }
            case 6:
                // Returns 1 for every instance, whatever fields are set.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getTag() {
        return tag;
    }
}

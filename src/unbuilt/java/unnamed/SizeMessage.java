/*
 * Message type with two optional fields, an int and a long, each paired with a presence bit in
 * bitField so that an unset field can be told apart from one set to zero. Static setters write the
 * value and raise its bit; has-methods test the bit. try_ is the single dispatch point the wr3
 * base calls: it maps n through MethodInvokeSwitch.methodIndices and returns a new instance, a
 * builder, a schema object, the default instance, a lazily created parser, or a byte flag.
 */
package unnamed;

public final class SizeMessage
        extends wr3
{
    private static volatile vu3 parser;
    private static final SizeMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SizeMessage();
    }

    // Presence bits: 1 = intValue_, 2 = longValue_
    private int bitField;
    private int intValue_;
    private long longValue_;

    public static void setIntValue(final SizeMessage defaultInstance, final int intValue_) {
        // Setting the bit before the value means hasIntValue() reports true from now on, even when
        // the value written is 0.
        defaultInstance.bitField |= 1;
        defaultInstance.intValue_ = intValue_;
    }

    public static void setLongValue(final SizeMessage defaultInstance, final long longValue_) {
        defaultInstance.bitField |= 2;
        defaultInstance.longValue_ = longValue_;
    }

    public static PathOpSettings newBuilder() {
        return (PathOpSettings)SizeMessage.getDefaultInstance().class_();
    }

    public static SizeMessage getDefaultInstance() {
        return SizeMessage.DEFAULT_INSTANCE;
    }

    public final boolean hasIntValue() {
        return (this.bitField & 0x1) != 0x0;
    }

    public final int getIntValue() {
        return this.intValue_;
    }


    public final long getLongValue() {
        return this.longValue_;
    }

    public final boolean hasLongValue() {
        return (this.bitField & 0x2) != 0x0;
    }

    @Override
    public final Object try_(int n) {
        // n is 1-based here; an n of 0 or past the table's end throws
        // ArrayIndexOutOfBoundsException before the switch runs.
        switch (MethodInvokeSwitch.methodIndices[n - 1]) {
            case 1: {
                return new SizeMessage();
            }
            case 2: {
                return new PathOpSettings();
            }
            case 3: {
                final Object[] dynamicFields = {
                        "",
                        "",
                        ""
                };

                return new zu3(SizeMessage.DEFAULT_INSTANCE, "", dynamicFields);
            }
            case 4: {
                return SizeMessage.DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking: the volatile field gives the unlocked fast path a fully
                // constructed parser, and the second read inside the lock keeps two threads from
                // each creating one.
                vu3 messageParser = SizeMessage.parser;
                if (messageParser == null) {
                    synchronized (SizeMessage.class) {
                        messageParser = SizeMessage.parser;
                        if (messageParser == null) {
                            messageParser = new ur3();
                            SizeMessage.parser = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 6: {
                // Always answers with the byte 1, whatever the instance holds.
                n = 1;
                return (byte) n;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    static {
        // Static blocks run in textual order, so DEFAULT_INSTANCE is already set when it is passed
        // here.
        wr3.break_(SizeMessage.class, SizeMessage.DEFAULT_INSTANCE);
    }
}

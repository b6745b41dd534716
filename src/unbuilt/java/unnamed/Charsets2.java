/*
 * Static helpers: a UTF-8 charset, a shared empty byte array, a long-to-int hash, a null check
 * that throws with a message, and a builder-based combination of two messages of the same type.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class Charsets2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES = new byte[0];
    static {
        Charset.forName("ISO-8859-1");
        ByteBuffer.wrap(EMPTY_BYTES);
        if (0 - 0 + 0 > Integer.MAX_VALUE) {
            try {
                throw ErrorFactory.newError();
            } catch (ErrorFactory errorFactory) {

                throw new IllegalArgumentException(errorFactory);
            }
        }

    }

    /**
     * XORs the high and low 32 bits; for 2^32+1 the halves are both 1, giving 0.
     */
    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * The builder is taken from the first message, and a second message whose class differs from
     * the builder's factory class is rejected before it replaces the current value.
     */
    public static MessageLiteBase mergeMessages(Object object, Object object2) {
        MessageLiteBase message = (MessageLiteBase) (s) object;
        CopyOnWriteRef builder = (CopyOnWriteRef) message.createBuilder(5);
        builder.setCurrent(message);
        s other = (s) object2;
        if (!builder.factory.getClass().isInstance(other)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        builder.setCurrent((MessageLiteBase) other);
        return builder.ensureCopied();
    }

}

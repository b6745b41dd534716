/*
 * Base class for lite protocol messages. Per-type behaviour is reached through dynamicMethod, a
 * switch keyed by an integer code, while parsing, sizing, equality, hashing and writing go to the
 * schema that SchemaRegistry returns for the runtime class. Default instances are cached per
 * class; a subclass registers its own from a static initializer, and getDefaultInstance forces
 * that initializer to run. Parsing builds a fresh mutable instance, lets the schema fill it,
 * freezes it with makeImmutable, and maps lower-level failures onto ProtocolParseException.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage2 extends KeyProto {

    /**
     * Maps each message class to its default instance; the map is concurrent, so lookups and
     * registrations from different threads need no lock.
     */
    private static final Map classCache = new ConcurrentHashMap();
    // High bit marks a mutable instance, the low bits hold the memoized serialized size.
    private int sizeBits = -1;
    /**
     * Starts as the shared EMPTY set rather than null.
     */
    protected UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    /**
     * On a cache miss, loads cls with initialization so its static block can register a default,
     * then looks again. If the default is still missing, it allocates an instance without running
     * a constructor and asks it for the default through dynamicMethod(6), caching the answer; a
     * null answer throws IllegalStateException.
     */
    public static LiteMessage2 getDefaultInstance(Class cls) {
        Map cache = classCache;
        LiteMessage2 instance = (LiteMessage2) cache.get(cls);
        if (instance == null) {
            try {
                // Passing true runs the class's static initializers, which in a subclass such as
                // SingletonMessage call registerDefaultInstance.
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (LiteMessage2) cache.get(cls);
        }
        if (instance == null) {
            instance = (LiteMessage2) ((LiteMessage2) UnsafeMemory.allocateInstance(cls))
                    .dynamicMethod(6, (LiteMessage2) null);
            if (instance != null) {
                cache.put(cls, instance);
            } else {
                throw new IllegalStateException();
            }
        }
        return instance;
    }

    /**
     * Parses input into a new mutable instance of message's type, hands the instance, stream state
     * and registry to the schema's writeTo, and freezes the result. It then calls
     * checkLastTagWas(0) and requires all fields to be initialized. InvalidMessageException and
     * plain IOException become ProtocolParseException, and an exception that wraps a
     * ProtocolParseException is unwrapped.
     */
    public static LiteMessage2 mergeFrom(LiteMessage2 message, ByteString input, LazySingleton extensionRegistry) {
        ChaCha20Cipher genericData = null;
        try {
            genericData = input.newInput();
            LiteMessage2 mutableInstance = message.newMutableInstance();
            try {
                MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(mutableInstance.getClass());
                // Reuses a StreamState already stored in the input's keyState; otherwise it wraps
                // the input in a new one.
                StreamState state = (StreamState) genericData.keyState;
                if (state == null) {
                    state = new StreamState(genericData);
                }
                schema.writeTo(mutableInstance, state, extensionRegistry);
                schema.makeImmutable(mutableInstance);
            } catch (ProtocolParseException e) {
                if (e.recoverable) {
                    e = new ProtocolParseException(e);
                }
                throw e;
            } catch (InvalidMessageException e2) {
                throw new ProtocolParseException(e2.getMessage());
            } catch (IOException e3) {
                if (e3.getCause() instanceof ProtocolParseException) {
                    throw ((ProtocolParseException) e3.getCause());
                }
                throw new ProtocolParseException(e3);
            } catch (RuntimeException e4) {
                if (e4.getCause() instanceof ProtocolParseException) {
                    throw ((ProtocolParseException) e4.getCause());
                }
                throw e4;
            }
            // These checks run only after the schema finished without error, so an incomplete
            // message still fails here as ProtocolParseException.
            genericData.checkLastTagWas(0);
            checkInitialized(mutableInstance);
            return mutableInstance;
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves unchanged; rethrow only appears to return a
            // RuntimeException so that this throw statement compiles.
            throw rethrow(th);
        }
    }

    /**
     * Requests capacity 10 for an empty list and otherwise twice the size; for example, size 6
     * gives 12.
     */
    public static GrowableList growList(GrowableList list) {
        int size = list.size();
        return list.withCapacity(size == 0 ? 10 : size + size);
    }

    /**
     * Calls a reflected accessor. A RuntimeException or Error thrown by the target is rethrown
     * directly, any other cause is wrapped in RuntimeException, and an access failure is wrapped
     * too.
     */
    public static Object invokeReflective(Method method, Object receiver, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e2) {
            Throwable cause = e2.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            } else if (cause instanceof Error) {
                throw ((Error) cause);
            } else {
                throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
            }
        }
    }

    /**
     * When isInitialized reports false, throws ProtocolParseException carrying the message text of
     * a fresh InvalidMessageException.
     */
    public static void checkInitialized(LiteMessage2 messageType) throws ProtocolParseException {
        if (!messageType.isInitialized()) {
            InvalidMessageException e = new InvalidMessageException();
            throw new ProtocolParseException(e.getMessage());
        }
    }

    /**
     * Byte-array form of mergeFrom: the schema reads bytes with offset 0 and i into a new mutable
     * instance, with the registry wrapped in RegistryWrapper. Unlike mergeFrom, this method makes
     * no end-tag or initialization check.
     */
    public static LiteMessage2 mergeFromBytes(LiteMessage2 message, byte[] bytes, int i, LazySingleton extensionRegistry) {
        try {
            LiteMessage2 mutableInstance = message.newMutableInstance();
            try {
                MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(mutableInstance.getClass());
                schema.mergeFromBytes(mutableInstance, bytes, 0, i, new RegistryWrapper(extensionRegistry));
                schema.makeImmutable(mutableInstance);
                return mutableInstance;
            } catch (ProtocolParseException e) {
                if (e.recoverable) {
                    e = new ProtocolParseException(e);
                }
                throw e;
            } catch (InvalidMessageException e2) {
                throw new ProtocolParseException(e2.getMessage());
            } catch (IOException e3) {
                if (e3.getCause() instanceof ProtocolParseException) {
                    throw ((ProtocolParseException) e3.getCause());
                }
                throw new ProtocolParseException(e3);
            } catch (IndexOutOfBoundsException e4) {
                // Reading past the end of the array is reported as truncated input.
                throw ProtocolParseException.truncatedInput();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Clears the sign bit before caching, so the shared default takes the paths that cache its
     * size and memoize its hash.
     */
    public static void registerDefaultInstance(Class cls, LiteMessage2 message) {
        message.clearNativeFlag();
        classCache.put(cls, message);
    }

    /**
     * Code i selects the operation; the callers here use 1 to read the memoized initialized state,
     * 2 to store it, 4 for a new mutable instance, 5 for a builder and 6 for the default instance.
     */
    public abstract Object dynamicMethod(int i, LiteMessage2 arg);

    public final LiteMessage2 newMutableInstance() {
        return (LiteMessage2) dynamicMethod(4, (LiteMessage2) null);
    }

    /**
     * When the sign bit is set, the schema recomputes the size on every call. Otherwise the low 31
     * bits are read, and Integer.MAX_VALUE there means not yet computed, so the size is computed
     * once and stored with the sign bit kept; for example, sizeBits 0x7FFFFFFF with a size of 42
     * becomes 42. A negative size throws IllegalStateException.
     */
    @Override
    public final int getSerializedSize() {
        int i;
        if (hasNativeFlag()) {
            i = SchemaRegistry.INSTANCE.schemaFor(getClass()).getSerializedSize(this);
            if (i < 0) {
                throw new IllegalStateException(StringConcat.concatStringAndInt("serialized size must be non-negative, was ", i));
            }
            return i;
        }
        i = this.sizeBits & Integer.MAX_VALUE;
        if (i != Integer.MAX_VALUE) {
            return i;
        }
        i = SchemaRegistry.INSTANCE.schemaFor(getClass()).getSerializedSize(this);
        if (i >= 0) {
            this.sizeBits = (this.sizeBits & Integer.MIN_VALUE) | i;
            return i;
        }
        throw new IllegalStateException(StringConcat.concatStringAndInt("serialized size must be non-negative, was ", i));
    }

    /**
     * Follows the same caching rules as getSerializedSize, but uses the schema the caller passes
     * in instead of looking one up.
     */
    @Override
    public final int computeSerializedSize(MessageSchema schema) {
        if (hasNativeFlag()) {
            int serializedSize = schema.getSerializedSize(this);
            if (serializedSize >= 0) {
                return serializedSize;
            }
            throw new IllegalStateException(StringConcat.concatStringAndInt("serialized size must be non-negative, was ", serializedSize));
        }
        int i;
        int serializedSize = this.sizeBits & Integer.MAX_VALUE;
        if (serializedSize != Integer.MAX_VALUE) {
            return serializedSize;
        }
        serializedSize = schema.getSerializedSize(this);
        if (serializedSize >= 0) {
            this.sizeBits = (this.sizeBits & Integer.MIN_VALUE) | serializedSize;
            i = serializedSize;
        } else {
            throw new IllegalStateException(StringConcat.concatStringAndInt("serialized size must be non-negative, was ", serializedSize));
        }
        return i;
    }

    public final ProtoMessage10 newBuilder() {
        return (ProtoMessage10) dynamicMethod(5, (LiteMessage2) null);
    }

    /**
     * Only instances of the same runtime class can be equal; the field-by-field comparison is left
     * to that class's schema.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Class cls = getClass();
        return SchemaRegistry.INSTANCE.schemaFor(cls).equalsMessage(this, (LiteMessage2) obj);
    }

    /**
     * Instances with the sign bit set are hashed afresh on each call; others memoize into
     * memoizedHash, where 0 means not yet computed, so a message whose hash really is 0 is
     * recomputed every time.
     */
    @Override
    public final int hashCode() {
        int i;
        if (hasNativeFlag()) {
            return SchemaRegistry.INSTANCE.schemaFor(getClass()).computeHash(this);
        }
        i = this.memoizedHash;
        if (i != 0) {
            return i;
        }
        i = SchemaRegistry.INSTANCE.schemaFor(getClass()).computeHash(this);
        this.memoizedHash = i;
        return i;
    }

    /**
     * Reuses the writer already attached to the output, or else wraps the output in a new
     * TaggedDelegate, then passes this message and the writer to the schema's mergeFromRegistry.
     */
    @Override
    public final void writeTo(CodedOutput output) {
        MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(getClass());
        TaggedDelegate writer = output.writer;
        if (writer == null) {
            writer = new TaggedDelegate(output);
        }
        schema.mergeFromRegistry(this, writer);
    }

    /**
     * dynamicMethod(1) returns the memoized state: 1 means initialized and 0 means not. Any other
     * value lets the schema decide, and the answer is stored through dynamicMethod(2), which
     * receives this for true and null for false.
     */
    public final boolean isInitialized() {
        byte byteValue = ((Byte) dynamicMethod(1, (LiteMessage2) null)).byteValue();
        if (byteValue == (byte) 1) {
            return true;
        }
        if (byteValue == (byte) 0) {
            return false;
        }
        Class cls = getClass();
        boolean isInitialized = SchemaRegistry.INSTANCE.schemaFor(cls).isInitialized(this);
        // Memoizes the result.
        dynamicMethod(2, isInitialized ? this : null);
        return isInitialized;
    }

    /**
     * Prefixes "# " and the superclass's toString, then lets DebugPrinter append the message
     * contents starting at indent level 0.
     */
    @Override
    public final String toString() {
        String toString = super.toString();
        char[] spaces = DebugPrinter.SPACES;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("# ");
        stringBuilder.append(toString);
        DebugPrinter.printMessage(this, stringBuilder, 0);
        return stringBuilder.toString();
    }

    public final boolean hasNativeFlag() {
        return (this.sizeBits & Integer.MIN_VALUE) != 0;
    }

    public final void clearNativeFlag() {
        this.sizeBits &= Integer.MAX_VALUE;
    }

    /**
     * Keeps the sign bit and sets the low 31 bits to Integer.MAX_VALUE, which discards any cached
     * size so the next size call recomputes it.
     */
    public final void markNativeImmutable() {
        this.sizeBits = (Integer.MIN_VALUE & this.sizeBits) | Integer.MAX_VALUE;
    }

    /**
     * Returns a builder from dynamicMethod(5) holding this message's contents; nothing is merged
     * when this equals the builder's default. When the builder's instance lacks the sign bit, it
     * is first copied into a fresh mutable instance that replaces it, so the original is left
     * unaltered by the merge.
     */
    public final ProtoMessage10 mergeBuilder() {
        ProtoMessage10 builder = (ProtoMessage10) this.dynamicMethod(5, (LiteMessage2) null);

        if(!builder.defaultInstance.equals(this)) {
            if(!builder.instance.hasNativeFlag()) {
                LiteMessage2 copy = builder.defaultInstance.newMutableInstance();
                LiteMessage2 current = builder.instance;
                SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeMessages(copy, current);
                builder.instance = copy;
            }

            LiteMessage2 target = builder.instance;
            SchemaRegistry.INSTANCE.schemaFor(target.getClass()).mergeMessages(target, this);
        }

        return builder;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased, so no cast check runs here and the original throwable
        // propagates as is.
        throw (T) thrown;
    }

}

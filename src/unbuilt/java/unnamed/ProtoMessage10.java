/*
 * Builder base for a lite protobuf-style message. It holds the message's default instance and a
 * working instance that receives edits. The flag tested by hasNativeFlag marks a working instance
 * as mutable. ensureWritable freezes the instance and clears the flag, while makeMutable copies a
 * frozen instance into a new mutable one before parsing writes to it. build and clone go through
 * ensureWritable and mergeFrom goes through makeMutable, so the working instance switches between
 * the two states as reads and writes interleave.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage10 implements Cloneable
{
    public LiteMessage2 instance;
    public final LiteMessage2 defaultInstance;

    /**
     * A default instance with the flag set would be mutable, so it is rejected. Otherwise the
     * builder starts from a new mutable instance.
     */
    public ProtoMessage10(final LiteMessage2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (!defaultInstance.hasNativeFlag()) {
            this.instance = defaultInstance.newMutableInstance();
            return;
        }
        throw new IllegalArgumentException("Default instance must be immutable.");
    }

    @Override
    public final Object clone() {
        // The clone is a new builder from the default instance, pointed at this builder's instance
        // once it is frozen. Because mergeFrom copies a frozen instance first, later parsing in
        // one builder does not show in the other.
        final ProtoMessage10 builder = (ProtoMessage10)this.defaultInstance.dynamicMethod(5, null);
        builder.instance = this.ensureWritable();
        return builder;
    }

    public final LiteMessage2 build() {
        final LiteMessage2 ensureWritable = this.ensureWritable();
        // Checked on the frozen instance; an incomplete message throws
        // UninitializedMessageException instead of being returned.
        if (!ensureWritable.isInitialized()) {
            throw new UninitializedMessageException();
        }
        return ensureWritable;
    }

    /**
     * Parses bytes 0 to n of the array into the working instance. A parse error is rethrown
     * unchanged, an IndexOutOfBoundsException becomes a truncated-input ProtocolParseException,
     * and an IOException is wrapped in RuntimeException. The outer catch rethrows all of these
     * undeclared through sneakyThrow.
     */
    public final void mergeFrom(final byte[] array, final int n, final Variant variant) {
        try {
            // Runs first so that parsing writes into a mutable instance and never into a frozen
            // one that a clone may share.
            this.makeMutable();
            try {
                Schemas.registry.schemaFor(this.instance.getClass()).parseFrom(this.instance, array, 0, n, new ByteArrayReader(variant));
            }
            catch (ProtocolParseException ex) {
                throw ex;
            }
            catch (IndexOutOfBoundsException ex2) {
                throw ProtocolParseException.truncatedInput();
            }
            catch (IOException ex3) {
                throw new RuntimeException("Reading from byte array should not throw IOException.", (Throwable)ex3);
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final LiteMessage2 ensureWritable() {
        if (!this.instance.hasNativeFlag()) {
            return this.instance;
        }
        final LiteMessage2 instance = this.instance;
        // Freezing uses the schema for the instance's runtime class. The same object is returned
        // afterwards, now without the flag.
        Schemas.registry.schemaFor(instance.getClass()).makeImmutable(instance);
        instance.clearNativeFlag();
        return this.instance;
    }

    public final void makeMutable() {
        if (this.instance.hasNativeFlag()) {
            return;
        }
        // Copies the frozen contents into a new mutable instance and leaves the frozen one
        // untouched for any other holder.
        final LiteMessage2 instance = this.defaultInstance.newMutableInstance();
        Schemas.registry.schemaFor(instance.getClass()).mergeFrom(instance, this.instance);
        this.instance = instance;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        throw (T)throwable;
    }
}

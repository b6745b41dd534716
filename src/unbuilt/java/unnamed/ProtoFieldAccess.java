/*
 * Static helpers that cast a message to GeneratedMessageBase to read its unknown-field set,
 * measure that set's serialized size, or clear its mutable flag.
 */
package unnamed;

public final class ProtoFieldAccess {
    public static UnknownFieldSet getFieldSet(Object obj) {
        return ((GeneratedMessageBase) obj).unknownFields;
    }

    public static int sizeOf(UnknownFieldSet unknownFieldSet) {
        return unknownFieldSet.getSerializedSize();
    }

    public static void clearMutable(Object obj) {
        UnknownFieldSet schema = ((GeneratedMessageBase) obj).unknownFields;
        if (schema.mutable) {
            schema.mutable = false;
        }
    }
}

/*
 * Static helpers for the unknown fields of lite protocol-buffer messages. mergeField decodes the
 * field at the current tag by wire type, appends it to an UnknownFieldSetLite and recurses for
 * groups. The other helpers fetch, lazily create, size, merge into, or reset the memoized flag of
 * a message's set. The reader must already be positioned on a tag in tag.tag before mergeField is
 * called.
 */
package unnamed;

public final class WireMessageUtil {
    /**
     * Returns false only for an end-group tag (wire type 4), which stops the enclosing group loop;
     * every other known wire type consumes one field and returns true.
     */
    public static boolean mergeField(Object unknownFields, SettingsTask tag) {
        try {
            int wireTag = tag.tag;
            // Example: tag 26 gives field 3 (26 >>> 3) and wire type 2 (26 & 7), a
            // length-delimited field.
            int fieldNumber = wireTag >>> 3;
            int wireType = wireTag & 7;
            ChaCha20Cipher input = (ChaCha20Cipher) tag.reader;
            switch (wireType) {
                case 0: {
                    tag.expectTag(0);
                    Long value = input.readVarint64();
                    ((UnknownFieldSetLite) unknownFields).addField(fieldNumber << 3, value);
                    return true;
                }
                case 1: {
                    tag.expectTag(1);
                    Long value = input.readFixed64();
                    ((UnknownFieldSetLite) unknownFields).addField(fieldNumber << 3 | 1, value);
                    return true;
                }
                case 2: {
                    ByteString value = tag.readBytes();
                    ((UnknownFieldSetLite) unknownFields).addField(fieldNumber << 3 | 2, value);
                    return true;
                }
                case 3: {
                    UnknownFieldSetLite value = UnknownFieldSetLite.newInstance();
                    int i = fieldNumber << 3;
                    // Nested fields are merged recursively into a fresh set until the reader
                    // returns Integer.MAX_VALUE or a nested call meets an end-group tag.
                    while (tag.nextTag() != Integer.MAX_VALUE && mergeField(value, tag)) {
                    }
                    // tag.tag now holds the last tag read, which must be this group's end tag: for
                    // field 3 that is 3 << 3 | 4 = 28.
                    if ((i | 4) != tag.tag) {
                        throw new ProtocolParseException("Protocol message end-group tag did not match expected tag.");
                    }
                    if (value.memoized) {
                        value.memoized = false;
                    }
                    ((UnknownFieldSetLite) unknownFields).addField(i | 3, value);
                    return true;
                }
                case 4:
                    return false;
                case 5: {
                    tag.expectTag(5);
                    Integer value = input.readFixed32();
                    ((UnknownFieldSetLite) unknownFields).addField(fieldNumber << 3 | 5, value);
                    return true;
                }
                default:
                    // Wire types 6 and 7 are undefined in the format and are rejected.
                    throw new InvalidWireTypeException();
            }
        } catch (Throwable thrown) {
            // Every throwable, including parse and reader failures, propagates as the same object
            // despite there being no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static void mergeFrom(UnknownFieldSetLite unknownFields, TaggedDelegate source) {
        unknownFields.mergeFrom(source);
    }

    /**
     * Swaps the shared DEFAULT_INSTANCE for a fresh set owned by this message, so later additions
     * never write into the shared default.
     */
    public static UnknownFieldSetLite getOrCreateUnknownFields(Object generatedMessageLite) {
        UnknownFieldSetLite unknownFields = ((LiteMessage2) generatedMessageLite).unknownFields;
        if (unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            unknownFields = UnknownFieldSetLite.newInstance();
            ((LiteMessage2) generatedMessageLite).unknownFields = unknownFields;
        }
        return unknownFields;
    }

    public static int getSerializedSize(UnknownFieldSetLite unknownFields) {
        return unknownFields.getSerializedSize();
    }

    /**
     * Unlike getOrCreateUnknownFields, this can return the shared DEFAULT_INSTANCE.
     */
    public static UnknownFieldSetLite getUnknownFields(Object obj) {
        return ((LiteMessage2) obj).unknownFields;
    }

    public static void clearMemoizedFlag(Object generatedMessageLite) {
        UnknownFieldSetLite unknownFields = ((LiteMessage2) generatedMessageLite).unknownFields;
        if (unknownFields.memoized) {
            unknownFields.memoized = false;
        }
    }

    // Rethrows checked exceptions from the reader without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Per-type operations on message objects passed as Object: comparison, hashing, sizing,
 * initialization checks, merging from another message or a byte range with decoder state, freezing
 * and writing.
 */
package unnamed;

public interface MessageOperations {
    boolean isEqualTo(final Object p0, final Object p1);

    int getSerializedSize(final Object p0);

    void mergeFromBytes(final Object p0, final byte[] p1, final int p2, final int p3, final DecoderState p4);

    void mergeFrom(final Object p0, final Object p1);

    boolean isInitialized(final Object p0);

    GeneratedMessageBase getFactory();

    void makeImmutable(final Object p0);

    int hashCodeOf(final Object p0);

    void writeTo(final Object p0, final ConfigLoadTask p1);
}

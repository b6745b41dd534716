/*
 * Declares the operations a schema runs on messages passed as plain Object: hashing, equality,
 * sizing, initialization checks, freezing, merging from another message, a registry source or a
 * byte range, and writing out.
 */
package unnamed;

public interface MessageSchema {
    int computeHash(Object message);

    boolean equalsMessage(Object message, Object other);

    LiteMessage2 getDefaultInstanceForType();

    int getSerializedSize(Object message);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void mergeFromRegistry(Object message, TaggedDelegate taggedDelegate);

    void mergeMessages(Object message, Object other);

    void mergeFromBytes(Object message, byte[] bytes, int offset, int limit, ExtensionRegistry extensionRegistry);

    void writeTo(Object message, ProtoWriter protoWriter, LazySingleton lazySingleton);
}

/*
 * Declares the operations a schema performs on messages that are passed as plain Object. These
 * cover merging one message into another, reading and writing through the given reader and writer,
 * sizing, equality and hashing, and freezing. Only the read and write methods declare IOException.
 */
package unnamed;

import java.io.IOException;

public interface FieldSchema {
    public void mergeFrom(Object message, Object other);

    public void writeTo(Object message, PathEditHelper writer) throws IOException;

    public void readFrom(Object message, InputReader reader, RegistryHolder registry) throws IOException;

    public boolean isInitialized(Object message);

    public int sizeOf(Object message);

    public Object newInstance();

    public boolean equalsOf(Object message, Object other);

    public int hashCodeOf(Object message);

    public void makeImmutable(Object message);
}

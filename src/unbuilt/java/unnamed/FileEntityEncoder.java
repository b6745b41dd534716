/*
 * Writes a file value to a value writer as two named fields, filename first and then contents,
 * through one shared stateless instance.
 */
package unnamed;

import java.io.IOException;

public final class FileEntityEncoder implements Encoder {
    public static final FileEntityEncoder INSTANCE = new FileEntityEncoder();
    public static final FieldDescriptor FILENAME_FIELD = FieldDescriptor.of("filename");
    public static final FieldDescriptor CONTENTS_FIELD = FieldDescriptor.of("contents");

    @Override
    public final void encode(Object obj, Object next) throws IOException {
        // The input must be a FileValueImpl and the target a ValueWriter; any other type throws
        // ClassCastException before anything is written.
        FileValue input = (FileValue) obj;
        ValueWriter writer = (ValueWriter) next;
        FileValueImpl file = (FileValueImpl) input;
        String filename = file.filename;
        writer.writeObject(FILENAME_FIELD, filename);
        writer.writeObject(CONTENTS_FIELD, file.contents);
    }
}

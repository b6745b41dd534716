/*
 * Serializes one image record into a ValueWriter by reading it through an na cast and writing four
 * fields under the static keys: base address and size as longs, then name and uuid as objects. The
 * keys are built once at class load and reused on every call through INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageEncoder implements dc0 {
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();

    public static final du baseAddressKey = du.if__2("baseAddress");
    public static final du sizeKey = du.if__2("size");
    public static final du nameKey = du.if__2("name");
    public static final du uuidKey = du.if__2("uuid");

    @Override
    public final void if__2(Object value, Object context) throws IOException {
        ImageRecord record = (ImageRecord) value;
        ValueWriter writer = (ValueWriter) context;
        na image = (na) record;
        long baseAddress = image.if__2;
        writer.writeLong(baseAddressKey, baseAddress);
        long size = image.for_;
        writer.writeLong(sizeKey, size);
        writer.writeObject(nameKey, image.new_);
        String uuid = image.try_;
        // A null uuid still writes the uuid key, with a null value, instead of skipping it; a
        // present one is written as its UTF-8 bytes.
        byte[] uuidBytes;
        if (uuid != null) {
            uuidBytes = uuid.getBytes(Encodings.UTF8);
        } else {
            uuidBytes = null;
        }

        writer.writeObject(uuidKey, uuidBytes);
    }
}

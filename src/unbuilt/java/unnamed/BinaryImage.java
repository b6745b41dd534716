/*
 * Immutable record of a loaded binary: base address, size, name and an optional uuid. Equality and
 * hashing cover all four fields, and a null uuid matches only another null uuid.
 */
package unnamed;

public final class BinaryImage extends ImageBase {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ImageBase) {
            ImageBase binaryImage = (ImageBase) obj;

            if (this.baseAddress == ((BinaryImage) binaryImage).baseAddress
                    && this.size == ((BinaryImage) binaryImage).size
                    && this.name.equals(((BinaryImage) binaryImage).name)) {

                if (this.uuid == null) {
                    if (((BinaryImage) binaryImage).uuid == null) {
                        return true;
                    }
                } else if (this.uuid.equals(((BinaryImage) binaryImage).uuid)) {
                    return true;
                }
                return false;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long baseAddress = this.baseAddress;
        long size = this.size;
        int i;
        // Each long is folded into an int by XORing its high and low halves: 0x100000002 becomes 1
        // ^ 2 = 3. The fields are then mixed with the multiplier 1000003.
        i = ((((int) (baseAddress ^ baseAddress >>> 32) ^ 1000003) * 1000003 ^ (int) (size ^ size >>> 32)) * 1000003
                ^ this.name.hashCode()) * 1000003;
        String uuid = this.uuid;
        int hashCode;
        if (uuid == null) {
            // A null uuid contributes 0 to the hash, which keeps it consistent with equals()
            // treating two nulls as equal.
            hashCode = 0;
        } else {
            hashCode = uuid.hashCode();
        }

        return i ^ hashCode;
    }

    @Override
    public final String toString() {
        long baseAddress = this.baseAddress;
        long size = this.size;
        String name = this.name;
        String uuid = this.uuid;
        return "BinaryImage{baseAddress=" + baseAddress + ", size=" + size + ", name=" + name + ", uuid=" + uuid + "}";
    }
}

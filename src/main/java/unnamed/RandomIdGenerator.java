package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {
  public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);
  public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);

  public static String generateId() {
    final UUID uuid = UUID.randomUUID();
    // Sixteen bytes hold the UUID and the seventeenth keeps the first byte.
    ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
    buffer.putLong(uuid.getMostSignificantBits());
    buffer.putLong(uuid.getLeastSignificantBits());

    final byte[] bytes = buffer.array();
    // Keep the original first byte at the end, then stamp the version bits into the first byte.
    bytes[16] = bytes[0];
    // Example: first byte 0xAB becomes 0x7B.
    bytes[0] = (byte) ((bytes[0] & VERSION_MASK) | VERSION_BITS);
    // Flags 11 give 23 unpadded characters, cut to 22.
    return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
  }
}

/*
 * Reads an 8-byte header: a 32-bit tag followed by an unsigned 32-bit value widened to long.
 */
package unnamed;

import java.io.IOException;

public final class ChunkHeader {

  public final int tag;
  public final long offset;

  public ChunkHeader(int tag, long offset) {
    this.tag = tag;
    this.offset = offset;
  }

  public static ChunkHeader readHeader(ExtractorInput input, ParsableByteArray atomHeader)
      throws IOException {
    // The bytes are peeked into the scratch array, and its position is reset so both reads start
    // at byte 0.
    input.peekFully(atomHeader.data, /* offset= */ 0, 8, false);
    atomHeader.setPosition(0);
    return new ChunkHeader(atomHeader.readInt(), atomHeader.readUnsignedInt());
  }
}

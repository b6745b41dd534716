/*
 * Prepares a record iterator over a region of the channel's buffer. The start is the channel's
 * current position, and the delegate buffer is then advanced by offset bytes to mark the end.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends RecordIterator implements DataSourceInitializer {
   @Override
   public final void initialize(SqliteWrapper channel, ByteBuffer map, long offset, SourceListener parser) {
      channel.position();
      map.remaining();
      map.remaining();
      this.channel = channel;
      this.offset = channel.position();
      long newPosition = channel.position() + offset;
      ((Buffer)(ByteBuffer)channel.delegate).position((int)newPosition);
      // limit is read back after the move, so for a start of 100 and offset 20 the region spans
      // 100 to 120.
      this.limit = channel.position();
      this.parser = parser;
   }
}

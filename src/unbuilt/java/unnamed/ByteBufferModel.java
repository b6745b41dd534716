package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Spans the remaining bytes of a wrapped {@link ByteBuffer}, from its position to its limit.
 */
public final class ByteBufferModel extends RecordIterator {
    static {
        BaseService.register(ByteBufferModel.class);
    }

    /**
     * offset is position2() before advancing and limit is position2() after. Example: 10 with
     * buffer limit 100 moves the position to 100.
     */
    public ByteBufferModel(SqliteWrapper byteBuffer, SourceListener fieldDecoderParser) {
        final ByteBuffer delegate = (ByteBuffer) byteBuffer.delegate;
        final long limit = delegate.remaining();
        this.channel = byteBuffer;
        this.offset = byteBuffer.position2();
        // Advance the position by the buffer's remaining bytes.
        ((Buffer) delegate).position((int) (byteBuffer.position2() + limit));
        this.limit = byteBuffer.position2();
        this.parser = fieldDecoderParser;
    }

    @Override
    public String toString() {
        final String chStr = channel.toString();
        // The 7 reserves room for "model(" and ")".
        return new StringBuilder(7 + String.valueOf(chStr).length()).append("model(").append(chStr)
                .append(")").toString();
    }

    @Override
    public void close() {
    }
}

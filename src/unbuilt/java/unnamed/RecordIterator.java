/*
 * Iterates over records read one at a time from a SqliteWrapper's byte buffer, from a byte offset
 * up to a limit, and uses a parser to decode each record. hasNext reads ahead into nextRecord, and
 * next hands that cached record back. The END_MARKER sentinel marks that the end has been reached.
 * Channel, parser, offset and limit must be set before iterating.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class RecordIterator implements Iterator, Closeable {
    /**
     * This is a shared sentinel stored in nextRecord once a read fails or the range is used up. It
     * lets hasNext answer false without reading again.
     */
    public static final EndMarker END_MARKER = new EndMarker();
    public SourceListener parser;
    public final ArrayList records = new ArrayList();
    public long limit = 0;
    public DataSourceInitializer nextRecord = null;
    public SqliteWrapper channel;
    public long offset = 0;

    @Override // java.io.Closeable
    public void close() {
    }

    @Override // java.util.Iterator
    public final DataSourceInitializer next() {
        DataSourceInitializer current = this.nextRecord;
        // A record cached by hasNext is returned and cleared, so the following call reads a fresh
        // one.
        if (current != null && current != END_MARKER) {
            this.nextRecord = null;
            return current;
        }
        SqliteWrapper source = this.channel;
        // Iteration ends when there is no channel or when the offset has reached the limit, for
        // example offset 100 with limit 100.
        if (source == null || this.offset >= this.limit) {
            this.nextRecord = END_MARKER;
            throw new NoSuchElementException();
        }
        try {
            // Locking the channel keeps another thread that also locks it from moving the buffer
            // position between setting it here and reading back the new position.
            synchronized (source) {
                ((Buffer) (ByteBuffer) this.channel.buffer).position((int) this.offset);
                BaseModule baseModule = (BaseModule) this.parser;
                DataSourceInitializer readRecord = baseModule.readRecord(this.channel, this);
                // The next read starts where this parse stopped: a record starting at 0 that
                // leaves the channel at 40 sets offset to 40.
                this.offset = this.channel.position2();
                return readRecord;
            }
        } catch (EOFException e) {
            throw new NoSuchElementException();
        } catch (IOException e) {
            throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        DataSourceInitializer current = this.nextRecord;
        EndMarker endMarker = END_MARKER;
        if (current == endMarker) {
            return false;
        }
        if (current != null) {
            return true;
        }
        try {
            this.nextRecord = next();
            return true;
        } catch (NoSuchElementException e) {
            this.nextRecord = endMarker;
            return false;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        // The output is the class name followed by the records, separated by semicolons inside
        // brackets, for example "Name[a;b]".
        for (int i = 0; i < this.records.size(); i++) {
            if (i > 0) {
                sb.append(";");
            }
            sb.append(((DataSourceInitializer) this.records.get(i)).toString());
        }
        sb.append("]");
        return sb.toString();
    }

    static {
        // Runs once, when the class is initialized, and registers the class with BaseService.
        BaseService.register(RecordIterator.class);
    }
}

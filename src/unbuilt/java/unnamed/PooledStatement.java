/*
 * Reusable parameter holder for SQL statements, pooled in a shared TreeMap keyed by capacity.
 * obtain takes the smallest pooled instance that can hold the requested number of parameters or
 * makes a new one. The bind methods record typed values by 1-based index, dispatchResult replays
 * them onto a SqliteWrapper, and release puts the instance back in the pool. close does nothing,
 * so an instance returns to the pool only through release.
 */
package unnamed;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class PooledStatement implements ResultDispatcher, Closeable {
    public static final TreeMap CACHE = new TreeMap();
    public final int capacity;
    public volatile String label;

    // Binding types: 1 null, 2 long, 3 double, 4 string, 5 blob.
    public final int[] types;
    public final long[] longValues;
    public final double[] doubleValues;
    public final String[] stringValues;
    public final byte[][] bytesValues;
    public int maxIndex;

    public PooledStatement(int capacity) {
        this.capacity = capacity;
        // One extra slot lets parameter indices 1 through capacity be used directly; slot 0 stays
        // unused.
        int length = capacity + 1;
        this.types = new int[length];
        this.longValues = new long[length];
        this.doubleValues = new double[length];
        this.stringValues = new String[length];
        this.bytesValues = new byte[length][];
    }

    public static PooledStatement obtain(String label, int maxIndex) {
        TreeMap treeMap = CACHE;
        synchronized (treeMap) {
            // ceilingEntry picks the smallest capacity of at least maxIndex; e.g. with 4 and 12
            // pooled, a request for 5 takes the 12-slot instance and leaves the 4.
            Map.Entry<Integer, PooledStatement> entry = treeMap.ceilingEntry(Integer.valueOf(maxIndex));
            if (entry != null) {
                treeMap.remove(entry.getKey());
                PooledStatement pooled = entry.getValue();
                pooled.label = label;
                pooled.maxIndex = maxIndex;
                return pooled;
            }
            // A new instance is sized exactly to maxIndex.
            PooledStatement result = new PooledStatement(maxIndex);
            result.label = label;
            result.maxIndex = maxIndex;
            return result;
        }
    }

    public final void bindLong(int index, long value) {
        this.types[index] = 2;
        this.longValues[index] = value;
    }

    public final void bindNull(int index) {
        this.types[index] = 1;
    }

    public final void bindString(String value, int index) {
        this.types[index] = 4;
        this.stringValues[index] = value;
    }

    public final void release() {
        TreeMap treeMap = CACHE;
        synchronized (treeMap) {
            Integer key = Integer.valueOf(this.capacity);
            // An existing entry with the same capacity is replaced.
            treeMap.put(key, this);
            // Above 15 entries the largest capacities are removed until 10 remain; e.g. 16 entries
            // lose their 6 biggest.
            if (treeMap.size() > 15) {
                Iterator<Integer> descendingKeyIterator = treeMap.descendingKeySet().iterator();
                for (int i = treeMap.size() - 10; i > 0; i--) {
                    descendingKeyIterator.next();
                    descendingKeyIterator.remove();
                }
            }
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final void dispatchResult(SqliteWrapper wrapper) {
        // Slots whose type was never set (0) bind nothing.
        for (int i = 1; i <= this.maxIndex; i++) {
            int type = this.types[i];
            if (type == 1) {
                wrapper.bindNull2(i);
            } else if (type == 2) {
                wrapper.bindLong2(i, this.longValues[i]);
            } else if (type == 3) {
                wrapper.bindDouble2(i, this.doubleValues[i]);
            } else if (type == 4) {
                wrapper.bindString2(this.stringValues[i], i);
            } else if (type == 5) {
                wrapper.bindBlob2(i, this.bytesValues[i]);
            }
        }
    }

    @Override
    public final String getKey() {
        return this.label;
    }
}

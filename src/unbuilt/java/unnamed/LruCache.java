/*
 * Combines three separate uses of one set of fields, picked by the kind fixed in each constructor.
 * Kind 0 is a least-recently-used cache: store is an access-ordered LinkedHashMap, currentSize
 * counts entries, hitCount and missCount count lookups, and each insertion is followed by
 * trimToSize, which evicts from the least recently accessed end. Kind 1 reads values from a byte
 * array header, where maxSize is the width per value and hitCount and missCount track the nibble
 * position and the last byte read. Kind 2 only stores the numbers and buffer it is given. Each
 * method casts store to the type its own kind uses, so it is only meaningful for that kind.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LruCache<K, V> implements Cache {

  public int currentSize;

  public final int maxSize;
  public int hitCount;
  public int missCount;
  public final Object store;

  public final int kind;

  public LruCache(
      int sizeLimit,
      int entriesSize,
      int entriesSize2,
      int currentSkippedBlockCount,
      int writeCount,
      byte[] writeBuffer) {
    // Parameters are stored by position: the second goes to currentSize, the third to maxSize, the
    // fourth to hitCount, the fifth to missCount and the buffer to store.
    this.kind = 2;
    currentSize = entriesSize;
    maxSize = entriesSize2;
    hitCount = currentSkippedBlockCount;
    missCount = writeCount;
    store = writeBuffer;
  }

  public LruCache(OffsetHolder output) {
    this.kind = 1;
    this.store = output.header;
    ((ParsableByteArray) this.store).skipBytes(12);
    this.maxSize = ((ParsableByteArray) this.store).readInt() & 0xFF;
    this.currentSize = ((ParsableByteArray) this.store).readInt();
  }

  public LruCache(int maxSize) {
    this.kind = 0;
    if (maxSize <= 0) {
      throw new IllegalArgumentException("maxSize <= 0");
    }
    this.maxSize = maxSize;
    // Access order (third argument true) moves each read entry to the tail, so the head is always
    // the least recently used entry.
    this.store = new LinkedHashMap<K, V>(0, 0.75f, true);
  }

  @Override
  public int getSizeHint() {
    return -1;
  }

  public Object create(Object path) {
    // With this version every get2 miss returns null without inserting anything.
    return null;
  }

  @Override
  public int size() {
    return this.currentSize;
  }

  @Override
  public int readNibble() {
    // Widths 8 and 16 read whole values; otherwise each byte holds two 4-bit values.
    final ParsableByteArray data = (ParsableByteArray) this.store;
    if (maxSize == 8) {
      return data.readUnsignedByte();
    } else if (maxSize == 16) {
      return data.readUnsignedShort();
    } else {
      // hitCount alternates the halves: on an even count a new byte is read into missCount and its
      // high nibble returned, on an odd count the saved byte's low nibble is returned; e.g. byte
      // 0xA7 yields 10, then 7.
      if (hitCount++ % 2 == 0) {
        missCount = data.readUnsignedByte();
        return (missCount & 0xF0) >> 4;
      } else {
        return missCount & 0x0F;
      }
    }
  }

  public Object put2(Object key, Object value) {
    if (key == null || value == null) {
      throw new NullPointerException("key == null || value == null");
    }
    final Object previous;
    synchronized (this) {
      // Counts the new entry up front and takes it back if put replaced an existing value, so
      // replacing a key leaves the count unchanged.
      ++currentSize;
      previous = (V) ((LinkedHashMap) this.store).put(key, value);
      if (previous != null) {
        --currentSize;
      }
    }
    // Trimming runs outside this lock and takes it again for each eviction, so other threads may
    // interleave between evictions.
    trimToSize(maxSize);
    return previous;
  }

  public Object get2(Object key) {
    if (key == null) {
      throw new NullPointerException("key == null");
    }
    final V mapValue;
    synchronized (this) {
      mapValue = ((LinkedHashMap<K, V>) ((LinkedHashMap) this.store)).get(key);
      if (mapValue != null) {
        ++hitCount;
        return mapValue;
      }
      ++missCount;
    }
    // create runs outside the lock, so another thread may insert the same key meanwhile; the next
    // block handles that race.
    final V createdValue = (V) create(key);
    if (createdValue == null) {
      return null;
    }

    final V mapValue2;
    synchronized (this) {
      mapValue2 = (V) ((LinkedHashMap) this.store).put(key, createdValue);
      // If another value appeared for the key during create, it is restored and returned and the
      // created value is dropped.
      if (mapValue2 != null) {
        // There was a conflict so undo that last put
        ((LinkedHashMap) store).put(key, mapValue2);
      } else {
        ++currentSize;
      }
    }

    if (mapValue2 != null) {
      return mapValue2;
    } else {
      trimToSize(maxSize);
      return createdValue;
    }
  }

  public void trimToSize(int maxSize) {
    while (true) {
      final K key;
      final V value;
      synchronized (this) {
        // A negative count, or a nonzero count with an empty map, means currentSize no longer
        // matches the map contents.
        if (currentSize < 0
            || (((LinkedHashMap<K, V>) ((LinkedHashMap) store)).isEmpty() && currentSize != 0)) {
          throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
        }
        // Stops once the count is within the limit; e.g. a limit of 2 with 3 entries evicts
        // exactly one.
        if (currentSize <= maxSize
            || ((LinkedHashMap<K, V>) ((LinkedHashMap) store)).isEmpty()) {
          break;
        }

        // The first entry in access order is the least recently used one, so it is evicted.
        Map.Entry<K, V> toEvict = ((LinkedHashMap<K, V>) ((LinkedHashMap) store)).entrySet().iterator().next();
        key = toEvict.getKey();
        value = toEvict.getValue();
        ((LinkedHashMap<K, V>) ((LinkedHashMap) store)).remove(key);
        --currentSize;
      }
    }
  }

  private synchronized String formatStats() {
    final int hitPercent;
    final int accesses = hitCount + missCount;
    if (accesses != 0) {
      // Integer division truncates: 2 hits out of 3 accesses gives 66.
      hitPercent = 100 * hitCount / accesses;
    } else {
      hitPercent = 0;
    }
    return "LruCache"
        + String.format(
            Locale.US,
            "[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]",
            maxSize,
            hitCount,
            missCount,
            hitPercent);
  }

  @Override
  public String toString() {
    // Only kind 0 reports cache statistics; the other kinds use Object's default string.
    switch (kind) {
      case 0:
        return formatStats();
      default:
        return super.toString();
    }
  }
}

/*
 * Immutable options built from an OptionsBuilder, extending BaseOptions with seven boolean
 * settings, per-key boolean flags, and, for each integer key, a map from TrackGroupArray to a
 * value. containsEntry and dispatchEntry first find the map for a key and then the entry for a
 * group; dispatchEntry hands the found value, which may be null, to ErrorHandler2.handle. The
 * builder's sparse arrays are kept by reference, not copied, so later changes to them through the
 * builder show here. Equality and hashing build on BaseOptions and the boolean fields.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;

public final class TrackOptions extends BaseOptions {

  public static final int DEFAULT_VALUE;

  public final boolean strictMode;
  public final boolean cacheEnabled;
  public final boolean lenient;
  public final boolean debug;
  public final boolean caseSensitive;
  public final boolean trimmed;
  public final boolean sorted;
  public final SparseArray<Map<TrackGroupArray, Object>> perKeyValues;
  public final SparseBooleanArray keyFlags;

  static {
    DEFAULT_VALUE = 0;
    // The instance and the radix-36 keys built here are discarded.
    new TrackOptions(new OptionsBuilder());
    for (int key = 1000; key <= 1018; key++) {
      Integer.toString(key, 36);
    }
  }

  public TrackOptions(OptionsBuilder builder) {
    super(builder);
    strictMode = builder.strictMode;
    cacheEnabled = builder.cacheEnabled;
    lenient = builder.lenient;
    debug = builder.debug;
    caseSensitive = builder.caseSensitive;
    trimmed = builder.trimmed;
    sorted = builder.sorted;
    perKeyValues = builder.perKeyValues;
    keyFlags = builder.keyFlags;
  }

  public boolean getFlag(int key) {
    // SparseBooleanArray.get returns false for a key that was never set.
    return keyFlags.get(key);
  }

  public boolean containsEntry(int key, TrackGroupArray groups) {
    Map<TrackGroupArray, Object> overrides = perKeyValues.get(key);
    // False both when no map exists for the key and when that map lacks these groups.
    return overrides != null && overrides.containsKey(groups);
  }

  public void dispatchEntry(int key, TrackGroupArray groups) {
    Map<TrackGroupArray, Object> overrides = perKeyValues.get(key);
    // Nothing is dispatched when the key has no map; a key whose map lacks these groups passes
    // null to the handler.
    if (overrides != null) {
      Object override = overrides.get(groups);
      ErrorHandler2.handle(override);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackOptions other = (TrackOptions) obj;
    if (super.equals(other)
        && strictMode == other.strictMode
        && cacheEnabled == other.cacheEnabled
        && lenient == other.lenient
        && debug == other.debug
        && caseSensitive == other.caseSensitive
        && trimmed == other.trimmed
        && sorted == other.sorted) {
      // Only the keys of the flag arrays are compared, not their values.
      int keyflagCount = keyFlags.size();
      // Equal sizes plus every key of this array found in the other mean the two key sets match.
      if (other.keyFlags.size() != keyflagCount) {
        return false;
      }
      for (int i = 0; i < keyflagCount; i++) {
        if (other.keyFlags.indexOfKey(keyFlags.keyAt(i)) < 0) {
          return false;
        }
      }
      int entryKeyCount = perKeyValues.size();
      if (other.perKeyValues.size() != entryKeyCount) {
        return false;
      }
      for (int i = 0; i < entryKeyCount; i++) {
        int entryKey = perKeyValues.keyAt(i);
        // Looks the key up in the other array instead of assuming it sits at the same index.
        int indexOfEntryKey = other.perKeyValues.indexOfKey(entryKey);
        if (indexOfEntryKey < 0) {
          return false;
        }
        Map<TrackGroupArray, Object> entry = perKeyValues.valueAt(i);
        Map<TrackGroupArray, Object> otherEntry = other.perKeyValues.valueAt(indexOfEntryKey);
        // Equal sizes plus every entry found with an equal value in the other map make the two
        // maps equal.
        if (entry.size() != otherEntry.size()) {
          return false;
        }
        for (Map.Entry<TrackGroupArray, Object> entryular : entry.entrySet()) {
          TrackGroupArray trackGroups = entryular.getKey();
          if (!otherEntry.containsKey(trackGroups)
              || !ArrayUtil.equal(entryular.getValue(), otherEntry.get(trackGroups))) {
            return false;
          }
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multipliers are powers of 31.
    int result = 31 + super.hashCode();
    // Neither the flag array nor the per-key maps feed the hash; equal objects still hash alike,
    // because every field used here is also compared in equals.
    result = 31 * result + (strictMode ? 1 : 0);
    // 961 is 31 squared and 28629151 is 31 to the fifth.
    result = 961 * result + (cacheEnabled ? 1 : 0);
    result = 961 * result + (lenient ? 1 : 0);
    result = 28629151 * result + (debug ? 1 : 0);
    result = 31 * result + (caseSensitive ? 1 : 0);
    result = 31 * result + (trimmed ? 1 : 0);
    result = 961 * result + (sorted ? 1 : 0);
    return 31 * result;
  }

}

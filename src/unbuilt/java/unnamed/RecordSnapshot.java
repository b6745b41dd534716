/*
 * Immutable value of ten fields with value-based equality. equals and hashCode cover the same ten
 * fields, so equal snapshots hash alike and can serve as map keys or set members.
 */
package unnamed;

import java.util.Arrays;

public final class RecordSnapshot {

  public RecordSnapshot(
      long timeMillis,
      RecordSequence lastState,
      int count,
      CacheKey3 primaryBuffer,
      long offsetBytes,
      RecordSequence secondaryState,
      int flags,
      CacheKey3 secondaryBuffer,
      long lengthBytes,
      long deadlineMillis) {
    this.timeMillis = timeMillis;
    this.lastState = lastState;
    this.count = count;
    this.primaryBuffer = primaryBuffer;
    this.offsetBytes = offsetBytes;
    this.secondaryState = secondaryState;
    this.flags = flags;
    this.secondaryBuffer = secondaryBuffer;
    this.lengthBytes = lengthBytes;
    this.deadlineMillis = deadlineMillis;
  }

  public final long timeMillis;

  public final RecordSequence lastState;

  public final int count;

  public final CacheKey3 primaryBuffer;

  public final long offsetBytes;

  public final RecordSequence secondaryState;

  public final int flags;

  public final CacheKey3 secondaryBuffer;

  public final long lengthBytes;

  public final long deadlineMillis;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes rather than using instanceof; because the class is final, this
    // rejects only null and other types.
    if (o == null || RecordSnapshot.class != o.getClass()) {
      return false;
    }

    RecordSnapshot that = (RecordSnapshot) o;
    // Primitive fields are compared first, so a differing count or time returns false before any
    // Checks.equal call on the object fields.
    return timeMillis == that.timeMillis
        && count == that.count
        && offsetBytes == that.offsetBytes
        && flags == that.flags
        && lengthBytes == that.lengthBytes
        && deadlineMillis == that.deadlineMillis
        && Checks.equal(lastState, that.lastState)
        && Checks.equal(primaryBuffer, that.primaryBuffer)
        && Checks.equal(secondaryState, that.secondaryState)
        && Checks.equal(secondaryBuffer, that.secondaryBuffer);
  }

  @Override
  public final int hashCode() {
    // Arrays.hashCode boxes the primitives and combines all ten values in constructor order.
    // Reordering them changes the hash but not equality.
    return Arrays.hashCode(
        new Object[] {
          timeMillis,
          lastState,
          count,
          primaryBuffer,
          offsetBytes,
          secondaryState,
          flags,
          secondaryBuffer,
          lengthBytes,
          deadlineMillis
        });
  }
}

package unnamed;

/**
 * A pair of timeUs and position.
 */
public final class TimePosition {

  /**
   * A zero start point.
   */
  public static final TimePosition ZERO = new TimePosition(0L, 0L);

  /**
   * A time in microseconds.
   */
  public final long timeUs;
  /**
   * The position.
   */
  public final long position;

  /**
   * @param timeUs   A time in microseconds.
   * @param position The position.
   */
  public TimePosition(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    TimePosition startPoint = (TimePosition) other;
    return timeUs == startPoint.timeUs && position == startPoint.position;
  }

  @Override
  public int hashCode() {
    // The casts keep only the low 32 bits, so timeUs 1 and (1L << 32) + 1 hash alike; equals still
    // separates them.
    int result = (int) timeUs;
    result = 31 * result + (int) position;
    return result;
  }

  @Override
  public String toString() {
    return ("[timeUs=" + timeUs + ", position=" + position) + "]";
  }
}

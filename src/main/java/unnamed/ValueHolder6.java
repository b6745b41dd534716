package unnamed;

/**
 * Holder that simply wraps an {@link Object}.
 */
public final class ValueHolder6 {

  /** The wrapped {@link Object}. */
  public final Object value;

  /**
   * Creates the holder.
   *
   * @param value The value to hold.
   */
  public ValueHolder6(Object value) {
    // The reference is stored as given; null is accepted.
    this.value = value;
  }
}

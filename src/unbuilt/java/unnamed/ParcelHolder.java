/*
 * Mutable holder for a single AdRequestInfo value, which starts out null.
 */
package unnamed;

public final class ParcelHolder implements ValueHolder2 {
  public AdRequestInfo value;
}

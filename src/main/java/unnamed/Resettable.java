/*
 * A single no-argument reset hook for implementations to define.
 */
package unnamed;

public interface Resettable {
  void reset();
}

/*
 * Holds key material, its parameters and an integer key id in final fields set once by the
 * constructor.
 */
package unnamed;

public final class KeyEntry {
  public final KeyMaterial key;
  public final KeyParameters keyFormat;
  public final int keyId;
  public KeyEntry(
      KeyMaterial key,
      KeyParameters keyFormat,
      int keyId) {
    this.key = key;
    this.keyFormat = keyFormat;
    this.keyId = keyId;
  }
}

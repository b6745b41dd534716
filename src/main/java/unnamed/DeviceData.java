/*
 * Immutable value record of a device's hardware and model details, built once through the
 * constructor and never changed afterwards. Because the constructor rejects null strings, equals,
 * hashCode and toString can dereference them freely. Equality and hashing both cover every field,
 * which keeps the two consistent for use in sets or as map keys.
 */
package unnamed;

public final class DeviceData {

  /**
   * The CPU architecture.
   */
  public final int arch;

  /**
   * Device model name.
   */
  public final String model;

  /**
   * Number of available cores.
   */
  public final int availableProcessors;

  /**
   * Total RAM.
   */
  public final long totalRam;

  /**
   * Total disk space.
   */
  public final long diskSpace;

  /**
   * Whether the device is an emulator.
   */
  public final boolean isEmulator;

  /**
   * Device state.
   */
  public final int state;

  /**
   * Device manufacturer.
   */
  public final String manufacturer;

  /**
   * Device model class.
   */
  public final String modelClass;

  /**
   * Throws NullPointerException for a null model, manufacturer or modelClass. The numeric and
   * boolean fields accept any value, including zero or negatives.
   */
  public DeviceData(int arch, String model, int availableProcessors,
                    long totalRam, long diskSpace,
                    boolean isEmulator, int state,
                    String manufacturer, String modelClass) {
    this.arch = arch;
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
    this.availableProcessors = availableProcessors;
    this.totalRam = totalRam;
    this.diskSpace = diskSpace;
    this.isEmulator = isEmulator;
    this.state = state;
    if (manufacturer == null) {
      throw new NullPointerException("Null manufacturer");
    }
    this.manufacturer = manufacturer;
    if (modelClass == null) {
      throw new NullPointerException("Null modelClass");
    }
    this.modelClass = modelClass;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceData) {
      DeviceData that = (DeviceData) o;
      // Strings compare by content and primitives by value. The non-null rule enforced by the
      // constructor lets the three strings be dereferenced without checks.
      return this.arch == that.arch
          && this.model.equals(that.model)
          && this.availableProcessors == that.availableProcessors
          && this.totalRam == that.totalRam
          && this.diskSpace == that.diskSpace
          && this.isEmulator == that.isEmulator
          && this.state == that.state
          && this.manufacturer.equals(that.manufacturer)
          && this.modelClass.equals(that.modelClass);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order. For each field it multiplies the running value by
    // 1000003 and then XORs in that field's hash, so reordering the fields changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= arch;
    h$ *= 1000003;
    h$ ^= model.hashCode();
    h$ *= 1000003;
    h$ ^= availableProcessors;
    h$ *= 1000003;
    // The long's high 32 bits are folded onto its low 32 bits before the compound assignment
    // narrows it to int. For example, totalRam 0x100000002 gives 1 ^ 0x100000002 = 0x100000003,
    // which contributes 3.
    h$ ^= (totalRam >>> 32) ^ totalRam;
    h$ *= 1000003;
    h$ ^= (diskSpace >>> 32) ^ diskSpace;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h$ ^= isEmulator ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= state;
    h$ *= 1000003;
    h$ ^= manufacturer.hashCode();
    h$ *= 1000003;
    h$ ^= modelClass.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "DeviceData{"
        + "arch=" + arch
        + ", model=" + model
        + ", availableProcessors=" + availableProcessors
        + ", totalRam=" + totalRam
        + ", diskSpace=" + diskSpace
        + ", isEmulator=" + isEmulator
        + ", state=" + state
        + ", manufacturer=" + manufacturer
        + ", modelClass=" + modelClass
        + "}";
  }
}

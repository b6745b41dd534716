/*
 * Holds two small enumerated ints, a private state and a package state. Each is stored one below
 * the number it was set with and has its own presence bit. Static setters write into a given
 * instance, the has and get methods read the values back, and dynamicMethod returns a new or
 * shared instance, a builder or schema info by code.
 */
package unnamed;

public final class VisibilityOptions extends LiteMessage2 {

  private static final VisibilityOptions defaultInstance = new VisibilityOptions();
  private int memoizedIsInitialized;
  private int privateState_;
  private int packageState_;

  static {
    // Runs once when the class loads, registering the shared instance under this class.
    LiteMessage2.registerDefaultInstance(VisibilityOptions.class, defaultInstance);
  }

  public static void setPrivateState(VisibilityOptions writer, int number) {
    writer.privateState_ = number - 1;
    // Bit 1 flags private state and bit 2 flags package state, so setting one never marks the
    // other.
    writer.memoizedIsInitialized |= 1;
  }

  public static void setPackageState(VisibilityOptions writer, int number) {
    writer.packageState_ = number - 1;
    writer.memoizedIsInitialized |= 2;
  }

  public static VisibilityOptions getDefaultInstance() {
    return defaultInstance;
  }

  public static DefaultJobOptions getDescriptor() {
    return (DefaultJobOptions) defaultInstance.newBuilder();
  }

  public static VisibilityOptions getSharedInstance() {
    return defaultInstance;
  }

  public final boolean hasPackageState() {
    return (memoizedIsInitialized & 2) != 0;
  }

  public final boolean hasPrivateState() {
    return (memoizedIsInitialized & 1) != 0;
  }

  public final int getPackageState() {
    // Adds one back to the stored value. Stored 3 and any unlisted value return 1, so setting 4
    // reads back as 1 while setting 5 reads back as 5.
    switch (packageState_) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 4:
        return 5;
      case 2:
        return 3;
    }
    return 1;
  }

  public final int getPrivateState() {
    // Only stored values 0 to 2 come back as set; setting 0 stores -1, which reads back as 1.
    switch (privateState_) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
    }
    return 1;
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, LiteMessage2 arg) {
    // Code 1 returns the byte 1, and any code not listed returns null.
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 3:
        Object[] objects = {
            "",
            "",
            Keyword.DO,
            "",
            Keyword.IF};
        return new ProtoInfo(defaultInstance, "", objects);
      case 4:
        return new VisibilityOptions();
      case 5:
        return new DefaultJobOptions();
      case 6:
        return defaultInstance;
    }
    return null;
  }
}

/*
 * Lite protobuf message with a bit field, a flags word and a sequence number defaulting to -1; one
 * shared default instance is created and registered when the class loads, and dynamicMethod
 * answers the runtime's requests by number.
 */
package unnamed;

public final class PartialProto extends LiteMessage2 {

  private static final PartialProto DEFAULT_INSTANCE;
  private int bitField0;
  private int flags_;
  private long sequence_;

  static {
    PartialProto firstEntry = new PartialProto();
    DEFAULT_INSTANCE = firstEntry;
    registerDefaultInstance(PartialProto.class, firstEntry);
  }

  public PartialProto() {
    this.sequence_ = -1L;
  }

  public static PartialProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Object dynamicMethod(int method, LiteMessage2 arg) {
    // Method 1 yields 1 as a byte, 3 a ProtoInfo built on the default instance, 4 a new message, 5
    // a builder and 6 the default; all others return null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] o = new Object[]{"", "", Keyword.TRY, ""};
        return new ProtoInfo(DEFAULT_INSTANCE, "", o);
      case 3:
        return new PartialProto();
      case 4:
        return new ProtoBuilder(4);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}

/*
 * Lite protobuf message with a byte-string payload and an int status, registered once as the
 * default instance when the class loads. Static helpers set or clear fields directly on a given
 * message, and dynamicMethod answers the runtime's requests for builders, new instances, layout
 * and the default.
 */
package unnamed;

public final class ProtoMessage6 extends LiteMessage2 {
  private static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
  private ByteString payload = ByteString.EMPTY;
  private int bitField;

  static {
    LiteMessage2.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE);
  }

  /**
   * Resets the status int to 0 on the given message in place.
   */
  public static void clearStatus(ProtoMessage6 message) {
    message.bitField = 0;
  }

  public static void setPayload(ProtoMessage6 message, PayloadBytes value) {
    message.payload = value;
  }

  public static ProtoBuilder newBuilder() {
    return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int method, LiteMessage2 arg1) {
    int what = method - 1;
    if (what != 0) {
      if (what != 2) {
        if (what != 3) {
          if (what != 4) {
            if (what != 5) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return new ProtoBuilder();
        }
        return new ProtoMessage6();
      }
      Object[] objs = new Object[] {"", ""};
      String info = "";
      return new MessageLayout(DEFAULT_INSTANCE, info, objs);
    }
    return Byte.valueOf(((byte) 1));
  }

  public static ProtoMessage6 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Delegates to LiteMessage2.mergeFrom with the default instance and casts the result.
   */
  public static ProtoMessage6 parseFrom(ByteString data, LazySingleton extensionRegistry) {
    return (ProtoMessage6) LiteMessage2.mergeFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }


  public int getStatus() {
    return bitField;
  }

  public final ByteString getPayload() {
    return payload;
  }

}

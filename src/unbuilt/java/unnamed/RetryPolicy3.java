/*
 * Lite protobuf message for retry settings with a nested config message, a timestamp and several
 * int limits, registered as default on class load. It exposes only its default instance and the
 * runtime dispatch.
 */
package unnamed;

public final class RetryPolicy3 extends LiteMessage2 {
  private static final RetryPolicy3 DEFAULT_INSTANCE = new RetryPolicy3();

  /**
   * Starts at 1000 on every instance, including the default one, while the other numeric fields
   * start at 0.
   */
  private int timeoutMs = 1000;

  private ProtoMessage2 config;

  private long lastUpdated;

  private int maxDelay;

  private int minDelay;

  private int batchSize;

  private int bitField;

  static {
    LiteMessage2.registerDefaultInstance(RetryPolicy3.class, DEFAULT_INSTANCE);
  }


  public static RetryPolicy3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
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
          return new IndexedBuilder(29);
        }
        return new RetryPolicy3();
      }
      // Position 2 of the object table holds FieldVerifiers.DEFAULT.
      Object[] objects =
          new Object[] {
            "",
            "",
            FieldVerifiers.DEFAULT,
            "",
            "",
            "",
            "",
            "",
          };
      String info =
              "";
      return new MessageLayout(DEFAULT_INSTANCE, info, objects);
    }
    return Byte.valueOf(((byte) 1));
  }


}

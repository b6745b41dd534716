package unnamed;

public final class RetryPolicy extends LiteMessage2 {
  private static final RetryPolicy DEFAULT_INSTANCE = new RetryPolicy();

  private int timeoutMs = 1000;

  private ProtoMessage2 config;

  private long lastUpdated;

  private int maxDelay;

  private int minDelay;

  private int batchSize;

  private int bitField;

  static {
    LiteMessage2.registerDefaultInstance(RetryPolicy.class, DEFAULT_INSTANCE);
  }


  public static RetryPolicy getDefaultInstance() {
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
        return new RetryPolicy();
      }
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

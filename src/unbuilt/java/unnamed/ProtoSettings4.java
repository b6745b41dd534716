/*
 * Lite protobuf message holding a list of entries, three nested messages and several int fields,
 * with its default instance registered on class load. Only the runtime dispatch and default
 * accessor are exposed; the fields have no getters or setters here.
 */
package unnamed;

public final class ProtoSettings4 extends LiteMessage2 {
  private static final ProtoSettings4 DEFAULT_INSTANCE = new ProtoSettings4();
  private GrowableList entries = EmptyItemList.EMPTY;
  private int version;
  private int flags;
  private ProtoMessageDefault title;
  private ProtoMessageDefault summary;
  private ProtoMessageDefault alias;
  private int limit;

  static {
    LiteMessage2.registerDefaultInstance(ProtoSettings4.class, DEFAULT_INSTANCE);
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
          return new IndexedBuilder(12);
        }
        return new ProtoSettings4();
      }
      // The object table names ProtoMessageDefault.class at position 6.
      Object[] objs = new Object[] {"", "", "", "", "", "", ProtoMessageDefault.class, ""};
      String info = "";
      return new MessageLayout(DEFAULT_INSTANCE, info, objs);
    }
    return Byte.valueOf(((byte) 1));
  }

  public static ProtoSettings4 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

}

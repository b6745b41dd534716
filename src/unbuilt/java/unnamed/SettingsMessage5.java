/*
 * Message class holding an int of flags and a ByteString of settings, built on LiteMessage2. A
 * registered default instance is the base for parsing and for new builders, and the static setters
 * change a given message in place.
 */
package unnamed;

public final class SettingsMessage5 extends LiteMessage2 {
  private static final SettingsMessage5 DEFAULT_INSTANCE = new SettingsMessage5();
  private int flags_;
  /**
   * settings starts as ByteString.EMPTY, so getSettings returns that value until setSettings
   * stores something else.
   */
  private ByteString settings_ = ByteString.EMPTY;
  static {
    LiteMessage2.registerDefaultInstance(SettingsMessage5.class, DEFAULT_INSTANCE);
  }

  public static SettingsMessage5 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final ByteString getSettings() {
    return settings_;
  }

  public static SettingsMessage5 parseFrom(ByteString data, LazySingleton extensionRegistry) {
    return (SettingsMessage5) LiteMessage2.mergeFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public final int getFlags() {
    return flags_;
  }

  /**
   * Neither field has a presence bit in this class, so clearing flags only resets the value to 0.
   */
  public static void clearFlags(SettingsMessage5 message) {
    message.flags_ = 0;
  }

  public static void setSettings(SettingsMessage5 message, ByteStringImpl value) {
    // Replaces settings directly, and no presence bit is recorded.
    message.settings_ = value;
  }

  public static SettingsBuilder newBuilder18() {
    return (SettingsBuilder) DEFAULT_INSTANCE.newBuilder();
  }

  @Override
  public final Object dynamicMethod(int method, LiteMessage2 other) {
    // Numbered from 1 as in ConfigMessage7. Method 1 returns byte 1, 3 the message info, 4 a new
    // message, 5 a new builder and 6 the shared default. Any other number returns null.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
          };
          return new ProtoInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new SettingsMessage5();
      }
      case 4: {
        return new SettingsBuilder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default: {
        return null;
      }
    }
  }

}

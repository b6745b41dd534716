/*
 * Message type holding a list of ItemValue entries. A default instance is registered when the
 * class loads. dynamicMethod returns, by code, the pieces the LiteMessage2 base asks for, and
 * addItems makes the list writable before adding.
 */
package unnamed;

public final class ItemContainer extends LiteMessage2 {
  private static final ItemContainer DEFAULT_INSTANCE = new ItemContainer();
  /**
   * Starts as the shared MessageList.EMPTY, so every instance shares it until addItems replaces
   * it.
   */
  private GrowableList items = MessageList.EMPTY;

  static {
    // DEFAULT_INSTANCE is assigned before this block runs, since its initializer comes first in
    // the class.
    LiteMessage2.registerDefaultInstance(ItemContainer.class, DEFAULT_INSTANCE);
  }

  public static void addItems(ItemContainer container, ItemValue value) {
    GrowableList tmp = container.items;
    // A list not marked modifiable, such as the shared empty one, is swapped for what
    // LiteMessage2.growList returns for it, so the add below goes to the replacement.
    if (!((BaseMessageList) tmp).modifiable) {
      container.items = LiteMessage2.growList(tmp);
    }
    container.items.add(value);
  }

  public static ItemContainerBuilder newBuilder3() {
    return (ItemContainerBuilder) DEFAULT_INSTANCE.newBuilder();
  }

  public static ItemContainer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Subtracts one and switches on the result. Method 1 returns the byte 1, 3 a MessageLayout over
   * the default instance naming ItemValue.class, 4 a new ItemContainer, 5 a new builder and 6 the
   * default instance. Method 2, 7 or more, and 0 or less return null.
   */
  @Override
  public final Object dynamicMethod(int method, LiteMessage2 arg1) {
    // method codes are one-based
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects = {"", ItemValue.class};
        return new MessageLayout(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ItemContainer();
      }
      case 4: {
        return new ItemContainerBuilder();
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

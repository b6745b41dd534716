/*
 * A message with one repeated string field, number 1, stored in strings_ and starting as
 * ObjectList.EMPTY. addAllStrings appends values after swapping in a mutable copy whenever the
 * current list is not mutable. If it meets a null element, it removes everything this call added
 * and throws. dynamicMethod dispatches on the index from Strings.getMethodIndex to return field
 * info, new instances, a builder, the default instance or a lazily created parser. The default
 * instance is created and registered in the static block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class StringListMessage extends MessageBase {
  /**
   * addAllStrings requires this list to be a MutableArrayList and replaces it with a copy before
   * writing whenever its mutable flag is false.
   */
  private StringList strings_;

  public StringListMessage() {
    super();
    strings_ = ObjectList.EMPTY;
  }

  public static final int STRINGS_FIELD_NUMBER = 1;

  public final StringList getStringsList() {
    return strings_;
  }

  public static void addAllStrings(StringListMessage instance, Iterable values) {
    StringList tmp = instance.strings_;
    if (!((MutableArrayList) tmp).mutable) {
      int size = tmp.size();
      // The new capacity is double the current size, or 10 when empty; for example, 4 elements
      // give a copy with capacity 8.
      instance.strings_ = tmp.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }
    List newList = instance.strings_;
    // Lazy sources are read through their underlying list, so byte-string elements are added as
    // byte strings rather than cast to String; newList must then also be a LazyStringSource.
    boolean checkNullAndList = values instanceof LazyStringSource;
    if (checkNullAndList) {
      LazyStringSource lazyValues = (LazyStringSource) values;
      List<?> unlazyvalues = lazyValues.getUnderlyingList();
      LazyStringSource lazyNewList = (LazyStringSource) newList;
      int prevSize = newList.size();
      Iterator<?> iter = unlazyvalues.iterator();
      while (iter.hasNext()) {
        Object value = iter.next();
        if (value == null) {
          // The index counts from the start of this call: if two values were appended before the
          // null, it reports index 2. The loop then removes only those appended elements and keeps
          // earlier contents.
          String errorMessage = "Element at index " + (lazyNewList.size() - prevSize) + " is null.";
          for (int i = lazyNewList.size() - 1; i >= prevSize; i--) {
            lazyNewList.remove(i);
          }
          throw new NullPointerException(errorMessage);
        }
        if (value instanceof ByteStringValue) {
          lazyNewList.addByteString((ByteStringValue) value);
        } else {
          lazyNewList.add((String) value);
        }
      }
      return;
    }
    if (values instanceof ReadOnlyStrings) {
      // Read-only string collections are added in bulk, with no per-element null check.
      newList.addAll((Collection) values);
    } else {
      // Pre-sizing grows an ArrayList once when the incoming collection's size is known.
      if ((newList instanceof ArrayList) && (values instanceof Collection)) {
        ((ArrayList<?>) newList).ensureCapacity(newList.size() + ((Collection<?>)values).size());
      }
      int prevSize = newList.size();
      Iterator<?> iter = values.iterator();
      while (iter.hasNext()) {
        Object value = iter.next();
        if (value == null) {
          String errorMessage = "Element at index " + (newList.size() - prevSize) + " is null.";
          for (int i = newList.size() - 1; i >= prevSize; i--) {
            newList.remove(i);
          }
          throw new NullPointerException(errorMessage);
        }
        newList.add(value);
      }
    }
  }

  @Override
  public final Object dynamicMethod(int what) {
    switch (Strings.getMethodIndex(what)) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Object[] objects = new Object[] {"strings_",};
        String info = "";
        return new FieldInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new StringListMessage();
      }
      case 4: {
        return new DefaultSettings3();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        MessageParser<StringListMessage> parser = PARSER;
        if (parser == null) {
          // Double-checked locking on the volatile PARSER creates the parser at most once and
          // publishes it to all threads.
          synchronized (StringListMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new LiteParser();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    // Any index not matched by cases 0 to 6 throws.
    throw new UnsupportedOperationException();
  }

  private final static StringListMessage DEFAULT_INSTANCE;
  private static volatile MessageParser<StringListMessage> PARSER;

  public static StringListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static StringListMessage getSharedDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DefaultSettings3 newBuilder() {
    return (DefaultSettings3) DEFAULT_INSTANCE.dynamicMethod(5);
  }

  static {
    // Created and registered in the static block, so every accessor returns the same registered
    // instance.
    DEFAULT_INSTANCE = new StringListMessage();
    MessageBase.registerDefaultInstance(StringListMessage.class, DEFAULT_INSTANCE);
  }
}

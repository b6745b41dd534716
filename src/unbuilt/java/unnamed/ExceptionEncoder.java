/*
 * Writes an exception record as five keyed fields through a ValueWriter, using one shared INSTANCE
 * and key constants that are built once.
 */
package unnamed;

import java.io.IOException;

public final class ExceptionEncoder implements Encoder {
   public static final du CAUSED_BY_KEY = du.if__2("causedBy");
   public static final ExceptionEncoder INSTANCE = new ExceptionEncoder();
   public static final du FRAMES_KEY = du.if__2("frames");
   public static final du OVERFLOW_COUNT_KEY = du.if__2("overflowCount");
   public static final du REASON_KEY = du.if__2("reason");
   public static final du TYPE_KEY = du.if__2("type");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // value must be an ExceptionView that is also an ExceptionData, and context must be a
      // ValueWriter; otherwise a cast throws ClassCastException.
      ExceptionView view = (ExceptionView)value;
      ValueWriter writer = (ValueWriter)context;
      ExceptionData data = (ExceptionData)view;
      String text = data.type;
      // Fields are written in the order type, reason, frames, causedBy, overflowCount, and only
      // overflowCount goes through writeInt.
      writer.writeObject(TYPE_KEY, text);
      text = data.reason;
      writer.writeObject(REASON_KEY, text);
      writer.writeObject(FRAMES_KEY, data.frames);
      writer.writeObject(CAUSED_BY_KEY, data.causedBy);
      writer.writeInt(OVERFLOW_COUNT_KEY, data.overflowCount);
   }
}

/*
 * A lite message with five fields: name, description, and start, end and duration in milliseconds.
 * Each static setter stores a value and sets that field's presence bit. A default instance is
 * registered at class load, and parsing copies it into a mutable message, merges input into it
 * through a schema, then makes it immutable. dynamicMethod serves the base class's requests for
 * the descriptor, new instances, builders and the default.
 */
package unnamed;

import java.io.IOException;

public final class TimingRecord extends LiteMessage2 {
  private static final TimingRecord DEFAULT_INSTANCE;
  /**
   * Presence bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark name, description, start, end and duration as
   * set, in that order.
   */
  private int bitField;
  private String name_ = "";
  private String description_ = "";
  private long startTimeMillis_;
  private long endTimeMillis_;
  private long durationMillis_;

  static {
    // Built and registered once during class initialization, before any parse or builder call can
    // use it.
    TimingRecord defaultInstance = new TimingRecord();
    DEFAULT_INSTANCE = defaultInstance;
    LiteMessage2.registerDefaultInstance(
      TimingRecord.class, defaultInstance);
  }

  public final String getName() {
    return name_;
  }

  public static void setName(TimingRecord record, String value) {
    // getClass() makes a null value throw NullPointerException before the bit or field is changed.
    value.getClass();
    record.bitField |= 0x00000001;
    record.name_ = value;
  }

  public final String getDescription() {
    return description_;
  }

  public static void setDescription(TimingRecord record, String value) {
    // Same null rule as setName: a null value throws before any state is touched.
    value.getClass();
    record.bitField |= 0x00000002;
    record.description_ = value;
  }

  public final long getStartTimeMillis() {
    return startTimeMillis_;
  }

  public static void setStartTimeMillis(TimingRecord record, long value) {
    record.bitField |= 0x00000004;
    record.startTimeMillis_ = value;
  }

  public final long getEndTimeMillis() {
    return endTimeMillis_;
  }

  public static void setEndTimeMillis(TimingRecord record, long value) {
    record.bitField |= 0x00000008;
    record.endTimeMillis_ = value;
  }

  public final long getDurationMillis() {
    return durationMillis_;
  }

  public static void setDurationMillis(TimingRecord record, long value) {
    record.bitField |= 0x00000010;
    record.durationMillis_ = value;
  }

  public static TimingRecord parseFrom(ByteData data) {
    try {
      LiteMessage2 defaultInstance = TimingRecord.DEFAULT_INSTANCE;
      LazySingleton extensionRegistry = LazySingleton.EMPTY;
      CodedInput input = data.newCodedInput();
      LiteMessage2 message = defaultInstance.createMutable();
      try {
        // lets the checked catch clause below compile
        if (false) {
          throw (ProtocolParseException) null;
        }
        FieldSchema schema = SchemaCache.instance.forClass(message.getClass());
        CodedInputReader reader = (CodedInputReader) input.reader;
        // A reader already attached to the input is reused; otherwise a new reader wraps it.
        schema.mergeFrom(message, reader == null ? new CodedInputReader(input) : reader, extensionRegistry);
        schema.makeImmutable(message);
      } catch (ProtocolParseException e) {
        // A parse error raised from the stream is wrapped anew; any other parse error passes
        // through as it is.
        throw e.thrownFromStream ? new ProtocolParseException(e) : e;
      } catch (MissingFieldsException e) {
        throw new ProtocolParseException(e.getMessage());
      } catch (IOException e) {
        // An I/O error that wraps a parse error is unwrapped so callers see the parse error
        // itself.
        if (e.getCause() instanceof ProtocolParseException) {
          throw (ProtocolParseException) e.getCause();
        }
        throw new ProtocolParseException(e);
      } catch (RuntimeException e) {
        if (e.getCause() instanceof ProtocolParseException) {
          throw (ProtocolParseException) e.getCause();
        }
        throw e;
      }
      input.verifyLastTag(0);
      LiteMessage2.checkInitialized(message);
      LiteMessage2.checkInitialized(message);
      return (TimingRecord) message;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static TimingRecord parseFrom(
      ByteData data,
      LazySingleton extensionRegistry) {
    return (TimingRecord) LiteMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static TimingRecordBuilder newBuilder21() {
    // The builder comes from the default instance and is cast to the message's own builder type.
    return (TimingRecordBuilder) DEFAULT_INSTANCE.newBuilder();
  }

  @Override
  public final Object dynamicMethod(int method, LiteMessage2 other) {
    // The code is shifted down by one: 1 returns byte 1, 3 the descriptor, 4 a new message, 5 a
    // new builder, 6 the default instance; 2 and any other code return null.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = {"", "", "", "", "", ""};
          return new RawMessageDescriptor(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new TimingRecord();
      }
      case 4: {
        return new TimingRecordBuilder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default: {
        return null;
      }
    }
  }

  public static TimingRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static TimingRecord defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown unwrapped, and the
    // RuntimeException return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }

}

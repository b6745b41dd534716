/*
 * Message holding a list of schedule entries and an integer limit, with static mutators, a builder
 * factory and stream parsing. parseFrom fills a fresh mutable instance through a codec looked up
 * by class, freezes it and checks it before returning. addEntry copies the list on first write, so
 * instances that start from the shared empty list never modify it. A default instance registered
 * at class load backs the builder, the parser and the type descriptor.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class EntryListMessage extends LiteMessage2 {
   private static final EntryListMessage DEFAULT_INSTANCE;
   private GrowableList entries;
   private int limit;

   public EntryListMessage() {
      this.entries = EmptyGrowableList.INSTANCE;
   }

   public static void setLimit(EntryListMessage message, int limit) {
      message.limit = limit;
   }

   public static void addEntry(EntryListMessage message, ScheduleProto entry) {
      GrowableList current = message.entries;
      // Copy-on-write: the initial list is a shared immutable singleton, so the first add swaps in
      // a mutable copy and later adds reuse that copy.
      if (!((AbstractGrowableList) current).isMutable) {
         message.entries = LiteMessage2.mutableCopy(current);
      }
      message.entries.add(entry);
   }

   public static EntryListBuilder createBuilder() {
      return (EntryListBuilder)DEFAULT_INSTANCE.newBuilder();
   }

   public static EntryListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static EntryListMessage parseFrom(ByteArrayInputStream stream, LazySingleton registry) {
      try {
         LiteMessage2 defaultInstance = DEFAULT_INSTANCE;
         InputReader reader = new StreamInputReader(stream);
         // Parsing targets a new mutable instance, so the default instance stays untouched.
         LiteMessage2 message = defaultInstance.newMutableInstance();
         try {
            if (false) {
               throw (InvalidMessageException) null;
            }
            MessageCodec codec = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            // An adapter already attached to the reader is reused; otherwise a new one is created
            // to wrap the reader.
            ReaderAdapter adapter = (ReaderAdapter) reader.adapter;
            codec.mergeFrom(message, adapter == null ? new ReaderAdapter(reader) : adapter, registry);
            codec.makeImmutable(message);
         } catch (InvalidMessageException e) {
            // Errors raised while reading the stream are wrapped in a new exception; other parse
            // errors propagate as they are.
            throw e.thrownFromStream ? new InvalidMessageException(e) : e;
         } catch (MissingFieldsException e) {
            throw new InvalidMessageException(e.getMessage());
         } catch (IOException e) {
            // IO and runtime failures are unwrapped when their cause is already a parse error, so
            // callers see one exception type for malformed input. Other IO errors are wrapped, and
            // other runtime errors are rethrown unchanged.
            if (e.getCause() instanceof InvalidMessageException) {
               throw (InvalidMessageException) e.getCause();
            }
            throw new InvalidMessageException(e);
         } catch (RuntimeException e) {
            if (e.getCause() instanceof InvalidMessageException) {
               throw (InvalidMessageException) e.getCause();
            }
            throw e;
         }
         LiteMessage2.checkInitialized(message);
         return (EntryListMessage) message;
      } catch (Throwable thrown) {
         // Every failure, checked or not, leaves through sneakyThrow, so the signature declares no
         // exceptions yet callers can still receive an InvalidMessageException.
         throw sneakyThrow(thrown);
      }
   }

   public final ScheduleProto getEntry(int index) {
      return (ScheduleProto)this.entries.get(index);
   }

   public final GrowableList getEntryList() {
      return this.entries;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage2 argument) {
      // Same one-based dispatch as the other messages, except that code 5 returns a new
      // EntryListBuilder and the descriptor names ScheduleProto as the element type.
      switch(method - 1) {
      case 0:
         return (byte) 1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", ScheduleProto.class};
         return new GeneratedMessageType(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new EntryListMessage();
      case 4:
         return new EntryListBuilder();
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public final int getEntryCount() {
      return this.entries.size();
   }

   public final int getLimit() {
      return this.limit;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      EntryListMessage instance = new EntryListMessage();
      DEFAULT_INSTANCE = instance;
      LiteMessage2.registerDefaultInstance(EntryListMessage.class, instance);
   }
}

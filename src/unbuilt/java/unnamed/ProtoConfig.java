/*
 * Message class holding one optional configuration submessage, with a shared default instance.
 * dynamicMethod answers numbered requests for a new instance, the default instance, the parser,
 * field metadata and other values.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessageBase {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private int bitField;
    private DefaultMessageConfig configuration;
    private IndexedList unknownFields = EmptyLists.EMPTY;
    private static volatile MessageParser2 parser;

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
   
    public final DefaultMessageConfig getConfig() {
        DefaultMessageConfig config = this.configuration;
        // Never returns null: an unset field reads as the submessage's default instance.
        return config == null ? DefaultMessageConfig.getDefaultInstance() : config;
    }

    public final IndexedList getUnknownFields() {
        return this.unknownFields;
    }
    
   static {
        // Created and registered at class load, so getDefaultInstance and dynamicMethod can return
        // it without further setup.
        DEFAULT_INSTANCE = new ProtoConfig();
        registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // method is 1-based and is remapped through IndexTable before the switch; any remapped value
      // without a case throws UnsupportedOperationException.
      switch(IndexTable.indices[method -1]) {
         case 1:
            return new ProtoConfig();
         case 2:
            return new ConfigSelector(17);
         case 3:
            Object[] fields = new Object[]{"", "", ProtoType.class, ""};
            ProtoConfig instance = DEFAULT_INSTANCE;
            return new RawMessageInfo(instance, "", fields);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            MessageParser2 result = parser;
            // Double-checked locking: the volatile field lets callers skip the lock once it is
            // set, and the second read inside the lock stops two threads from each creating a
            // parser.
            if (result == null) {
               synchronized(ProtoConfig.class) {
                  result = parser;
                  if (result == null) {
                     result = new DefaultParser();
                     parser = result;
                  }
               }
            }

            return result;
         case 6:
            return (byte) 1;
         case 7:
            return null;
      }
        throw new UnsupportedOperationException();
   }
}

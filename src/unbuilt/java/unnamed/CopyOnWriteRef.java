package unnamed;

public abstract class CopyOnWriteRef implements Cloneable{
   public ProtoMessage current;       // instance being built
   public final ProtoMessage factory; // default instance that creates new instances and builders
   public boolean copied;             // true once current has been made immutable

   /**
    * Creates a builder holding a fresh mutable instance made by the given default instance.
    * @param factory default instance of the message type
    */
   public CopyOnWriteRef(ProtoMessage factory) {
      this.factory = factory;
      this.current = (ProtoMessage) factory.dynamicMethod(4);
      this.copied = false;
   }

   /**
    * Return a new builder holding the current state
    * @return  a clone of the object
    */
   @Override
   public final Object clone() {
      CopyOnWriteRef value = (CopyOnWriteRef)factory.dynamicMethod(5);
      ProtoMessage copy = ensureCopied();
      value.setCurrent(copy);

      return value;

   }

   /**
    * Makes the current instance immutable once and returns it.
    *
    * @return  the current instance
    */
   public final ProtoMessage ensureCopied() {
      if (!copied) {
         ProtoMessage previous = current;
         previous.getClass();//if null throws ex
         SchemaRegistry registry = SchemaRegistry.INSTANCE;
         registry.getClass();
         registry.forClass(previous.getClass())
                 .makeImmutable(previous);
         copied = true;
      }
      return current;
   }

   /**
    * Like ensureCopied, but fails if the result is not initialized.
    *
    * @return  the current instance
    */
   public final ProtoMessage getChecked() {
      ProtoMessage result = ensureCopied();
      if (!result.isInitialized()) {
         throw new DataStoreException('\0');
      }
      return result;
   }

   /**
    * Replaces an immutable current instance with a fresh mutable copy of it.
    */
   public final void releaseCopy() {
      if (copied) {
         ProtoMessage newRef = (ProtoMessage) current.dynamicMethod(4);
         ProtoMessage previous = current;
         SchemaRegistry registry = SchemaRegistry.INSTANCE;
         registry.getClass();
         registry.forClass(newRef.getClass())
                 .mergeFrom(newRef, previous);
         current = newRef;
         copied = false;
      }
   }

   /**
    * Merges the given instance into the current one.
    */
   public final void setCurrent(ProtoMessage current) {
      releaseCopy();
      ProtoMessage previous = this.current;
      SchemaRegistry registry = SchemaRegistry.INSTANCE;
      registry.getClass();
      registry.forClass(previous.getClass())
              .mergeFrom(previous, current);
   }
}

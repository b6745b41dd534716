/*
 * Base for a key manager. The varargs constructor indexes PrimitiveCreator objects by the
 * primitive class each one produces, rejects duplicates, records the first class as
 * firstPrimitiveClass and freezes the map. getPrimitiveFor looks up the creator for a requested
 * class and hands it the key. Subclasses supply key parsing, validation and the entry storage that
 * getPrimitives reads. equalSets is a standalone helper for Set equality.
 */
package unnamed;

import java.lang.reflect.Array;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class PrimitiveFactoryRegistry {
   public Object keyClass;
   public Object firstPrimitiveClass;
   /**
    * After the varargs constructor this is an unmodifiable Map from primitive Class to
    * PrimitiveCreator; with the no-argument constructor it and the other two fields stay null.
    */
   public Object factories;

   public PrimitiveFactoryRegistry() {
   }

   /**
    * Follows the Set.equals contract: the same object is equal, a non-Set is not, and otherwise
    * equal sizes plus containsAll decide; a NullPointerException or ClassCastException from
    * containsAll counts as unequal.
    */
   public static boolean equalSets(Set set, Object other) {
      boolean result = true;
      if (set == other) {
         return true;
      } else if (other instanceof Set) {
         Set otherSet = (Set)other;

         try {
            if (set.size() != otherSet.size() || !set.containsAll(otherSet)) {
               result = false;
            }

            return result;
         } catch (NullPointerException e) {
            return false;
         } catch (ClassCastException e) {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Follows the Collection.toArray(T[]) convention. For example, with getKeyCount 3, a length-2
    * array is replaced by a new length-3 array of the same component type, while a length-5 array
    * is reused and slot 3 is set to null to mark the end. Each slot i is filled from getEntry(i,
    * offset).
    */
   public Object[] getPrimitives(int offset, Object[] array) {
      int size = getKeyCount();
      if (array.length < size) {
         array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
      }

      for (int i = 0; i < size; i++) {
         array[i] = getEntry(i, offset);
      }

      if (array.length > size) {
         array[size] = null;
      }

      return array;
   }

   public Object getPrimitiveFor(KeyProto key, Class primitiveClass) {
      // A class with no registered creator throws IllegalArgumentException naming the class.
      PrimitiveCreator creator = (PrimitiveCreator) ((Map) factories).get(primitiveClass);
      if (creator == null) {
         throw new IllegalArgumentException(TextUtil.concat("Requested primitive class ", primitiveClass.getCanonicalName(),
                 " not supported."));
      }

      return creator.createPrimitive(key);
   }

   public PrimitiveFactoryRegistry(Class keyClass, PrimitiveCreator... creators) {
      this.keyClass = keyClass;
      HashMap map = new HashMap<>();
      // Every creator is registered.
      for (int i = 0; i < creators.length; i++) {
         // creators must be non-empty, or creators[0] below throws ArrayIndexOutOfBoundsException.
         PrimitiveCreator creator = creators[i];
         boolean containsKey = map.containsKey(creator.primitiveClass);
         Class primitiveClass = creator.primitiveClass;
         // A second creator for the same primitive class stops construction with
         // IllegalArgumentException.
         if (containsKey) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    .concat(String.valueOf(primitiveClass.getCanonicalName())));
         }

         map.put(primitiveClass, creator);
      }

      // The order of the arguments decides which class becomes firstPrimitiveClass.
      firstPrimitiveClass = creators[0].primitiveClass;
      // Wrapping the map keeps the set of creators fixed after construction.
      factories = Collections.unmodifiableMap(map);
   }

   public abstract Object setValueAt(int index, Object value);

   public abstract int indexOfKey(Object key);

   public abstract MaterialKind keyMaterialType();

   public abstract int indexOfValue(Object value);

   public abstract int getVersion();

   public abstract Object getEntry(int index, int offset);

   public abstract void putElement(Object key, Object value);

   public abstract void clear();

   public abstract int getKind();

   public abstract Map getMap();

   public abstract KeyProto parseKey(SerializedKey serialized);

   public abstract void removeAt(int index);

   public abstract String getKeyType();

   public abstract int getKeyCount();

   public abstract void validateKey(KeyProto key) throws GeneralSecurityException;
}

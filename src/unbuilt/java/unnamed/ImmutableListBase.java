/*
 * Read-only random-access list base. Every mutator throws, and equality, hashing, searching,
 * iteration and copying are all derived from size() and get(i). Iterators are IndexedListIterator
 * instances over this list, and sublists are either this list, the shared empty list or a
 * SubListView.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends ImmutableCollectionBase implements List, RandomAccess {
   /**
    * Shared iterator returned for every empty list, so none is allocated in that case.
    */
   public static final IndexedListIterator EMPTY_LIST_ITERATOR = new IndexedListIterator(ImmutableLists.EMPTY, 0);

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection newElements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean contains(Object target) {
      return this.indexOf(target) >= 0;
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj == this) {
         return true;
      }
      // Equal to any List of the same size with pairwise-equal elements. RandomAccess lists are
      // compared by index, and others by walking both iterators.
      if(obj instanceof List) {
         List other = (List)obj;
         int size = this.size();
         if(size == other.size()) {
            if(other instanceof RandomAccess) {
               for(int i = 0; i < size; ++i) {
                  Object thisItem = this.get(i);
                  Object otherItem = other.get(i);
                  if(thisItem != otherItem && (thisItem == null || !thisItem.equals(otherItem))) {
                     return false;
                  }
               }

               return true;
            }

            IndexedListIterator thisIterator = this.listIterator(0);
            Iterator otherIterator = other.iterator();

            // Both iterators must run out together; if the other list yields more or fewer
            // elements, the lists differ.
            while(true) {
               if(!thisIterator.hasNext()) {
                  return !otherIterator.hasNext();
               }

               if(!otherIterator.hasNext()) {
                  return false;
               }

               Object thisNext = thisIterator.next();
               Object otherNext = otherIterator.next();
               if(thisNext != otherNext && (thisNext == null || !thisNext.equals(otherNext))) {
                  return false;
               }
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Follows the List hashCode formula: for [a, b] it gives (31 + a.hashCode()) * 31 +
      // b.hashCode(). Each element must be non-null here.
      int size = this.size();
      int hashCode = 1;

      for(int i = 0; i < size; ++i) {
         hashCode = hashCode * 31 + this.get(i).hashCode();
      }

      return hashCode;
   }

   @Override
   public final int indexOf(Object object) {
      // Null is never reported as present, and contains relies on this.
      if(object == null) {
         return -1;
      }
      int size = this.size();
      for(int i = 0; i < size; ++i) {
         if(object.equals(this.get(i))) {
            return i;
         }
      }
      return -1;
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final int lastIndexOf(Object object) {
      if(object == null) {
         return -1;
      }
      for(int i = this.size() - 1; i >= 0; --i) {
         if(object.equals(this.get(i))) {
            return i;
         }
      }
      return -1;
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public int copyInto(Object[] dest) {
      int size = this.size();

      for(int i = 0; i < size; ++i) {
         // dest must hold at least size slots.
         dest[i] = this.get(i);
      }

      return size;
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final IndexedListIterator listIterator(int index) {
      int size = this.size();
      // index may equal size, which positions the iterator past the last element.
      if(index < 0 || index > size) {
         throw new IndexOutOfBoundsException(Utils.formatCheckMessage(index, size, "index"));
      }
      if(this.isEmpty()) {
         return EMPTY_LIST_ITERATOR;
      }
      return new IndexedListIterator(this, index);
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ImmutableListBase subList(int fromIndex, int toIndex) {
      // For size 5, subList(1, 4) has length 3 and becomes a SubListView starting at 1. subList(0,
      // 5) returns this list, and subList(2, 2) returns the shared empty list.
      Utils.checkFromToIndex(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      if(length == this.size()) {
         return this;
      }
      if(length == 0) {
         return ImmutableLists.EMPTY;
      }
      return new SubListView(this, fromIndex, length);
   }
}

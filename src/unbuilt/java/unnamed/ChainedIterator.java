/*
 * Iterates either a fixed Object array (kind 0) or a ChainSource (kind 1), and every method
 * branches on kind, with position as the next index to read. For a chain, elements already cached
 * in the source's shared buffer are replayed first, and only then is the delegate iterator asked
 * for more. Each pulled element is appended to that buffer, so several iterators over one
 * ChainSource each see the whole sequence from index 0. Removal is never supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainedIterator implements Iterator {
   public final int kind;
   public final Object source;
   public int position;

   public ChainedIterator(Object[] source) {
      this.kind = 0;
      this.source = source;
   }

   public ChainedIterator(ChainSource source) {
      this.kind = 1;
      this.source = source;
      this.position = 0;
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         int current = this.position;
         if (current < ((Object[])this.source).length) {
            return true;
         }

         return false;
      default:
         current = this.position;
         ChainSource chain = (ChainSource)this.source;
         // A chain has more while unread cached elements remain or the delegate can still supply
         // one.
         if (current < chain.buffer.size() || chain.delegate.hasNext()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final Object next() {
      Object element;
      switch(this.kind) {
      case 0:
         try {
            element = ((Object[])this.source)[this.position++];
            return element;
         } catch (ArrayIndexOutOfBoundsException e) {
            --this.position;
            throw new NoSuchElementException(e.getMessage());
         }
      default:
         int current = this.position;
         ChainSource chain = (ChainSource)this.source;
         if (current < chain.buffer.size()) {
            current = this.position++;
            return chain.buffer.get(current);
         } else {
            // With the cache used up, one delegate element is appended and the recursive call then
            // returns it from the buffer and advances position; if the delegate is exhausted, the
            // exception from its next() propagates.
            chain.buffer.add(chain.delegate.next());
            return this.next();
         }
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
      case 0:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      default:
         throw new UnsupportedOperationException();
      }
   }
}

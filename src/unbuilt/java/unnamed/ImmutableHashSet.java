/*
 * Base for immutable hash sets. of() builds a set from the first n entries of an array, drops
 * duplicates, rejects nulls, and returns the smallest form that fits: the shared empty set, a
 * SingleElementSet, or a HashedElementSet backed by an open-addressing table. equals compares size
 * and containment, and uses differing hash codes to rule out equality early.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableHashSet extends ImmutableCollectionBase implements Set {
   public static final int ZERO_INDEX = 0;
   public transient ImmutableLists table;

   /**
    * Unique elements are compacted to the front of o in place and the slots after them are nulled,
    * so the caller's array is changed.
    */
   public static ImmutableHashSet of(final int n, final Object... o) {
      if (n != 0) {
         if (n != 1) {
            final int tableSize = tableSize(n);
            final Object[] table = new Object[tableSize];
            final int mask = tableSize - 1;
            int hashCode = 0;
            int uniqueCount = 0;
            for (int i = 0; i < n; i++) {
               final Object element = o[i];
               if (element == null) {
                  throw new NullPointerException("at index " + i);
               }
               final int elementHash = element.hashCode();
               // Probing starts at the smeared hash masked to the table size and steps one slot at
               // a time, wrapping through the mask. Because the table is sized to stay under 70%
               // full, a free slot is always reached.
               int smear = Assertions.smear(elementHash);
               while (true) {
                  final int index = smear & mask;
                  final Object existing = table[index];
                  if (existing == null) {
                     o[uniqueCount] = element;
                     table[index] = element;
                     // The set's hash is the sum of its elements' hashCodes, as the Set contract
                     // requires.
                     hashCode += elementHash;
                     uniqueCount++;
                     break;
                  }
                  if (existing.equals(element)) {
                     break;
                  }
                  ++smear;
               }
            }
            Arrays.fill(o, uniqueCount, n, null);
            if (uniqueCount == 1) {
               final Object e2 = o[0];
               Objects.requireNonNull(e2);
               return new SingleElementSet(e2);
            }
            // When duplicates shrink the set enough, it is rebuilt with a smaller table. For
            // example, n=8 gives 16 slots, but 2 unique elements need only 4, which is under 8, so
            // it recurses.
            if (tableSize(uniqueCount) < tableSize / 2) {
               return of(uniqueCount, o);
            }
            final int length = o.length;
            // The array is trimmed only when it is under three quarters full. For example, with
            // length 8 and 5 unique elements, 5 < 4+2, so it is copied; with 6 unique elements the
            // array is kept.
            final Object[] elements = uniqueCount < (length >> 1) + (length >> 2) ? Arrays.copyOf(o, uniqueCount) : o;
            return new HashedElementSet(hashCode, mask, uniqueCount, elements, table);
         }
         final Object e = o[0];
         Objects.requireNonNull(e);
         return new SingleElementSet(e);
      }
      return HashedElementSet.EMPTY_SET;
   }

   /**
    * Returns the smallest power of two, at least max(n,2), whose 70% still covers it. For example,
    * n=3 starts at 4, 2.8 < 3, so the result is 8. Above the loop's range the size is capped at
    * 2^30, and 2^30 or more is rejected.
    */
   public static int tableSize(final int n) {
      final int max = Math.max(n, 2);
      if (max < 751619276) {
         int n2;
         for (n2 = Integer.highestOneBit(max - 1) << 1; n2 * 0.7 < max; n2 <<= 1) {}
         return n2;
      }
      if (max >= 1073741824) {
         throw new IllegalArgumentException("collection too large");
      }
      return 1073741824;
   }

   @Override
   public boolean equals(final Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof ImmutableHashSet && this instanceof HashedElementSet) {
         final ImmutableHashSet other = (ImmutableHashSet)o;
         // The hash shortcut applies only when both sides are HashedElementSet; different hashes
         // prove the sets are unequal.
         if (other instanceof HashedElementSet && this.hashCode() != o.hashCode()) {
            return false;
         }
      }
      if (o instanceof Set) {
         final Set set = (Set)o;
         try {
            // An exception thrown while the other set is queried is caught and treated as not
            // equal.
            if (this.size() == set.size() && this.containsAll(set)) {
               return true;
            }
         } catch (NullPointerException | ClassCastException e) {
         }
      }
      return false;
   }

   @Override
   public abstract int hashCode();

   @Override
   public Object writeReplace() {
      return new SerializedSet(this.toArray(ImmutableCollectionBase.EMPTY_ARRAY));
   }
}

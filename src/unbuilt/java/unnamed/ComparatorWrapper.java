/*
 * Comparator base whose reverse2 wraps this comparator in a ReversedComparator.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorWrapper implements Comparator {
   public ComparatorWrapper reverse2() {
      return new ReversedComparator(this);
   }
}

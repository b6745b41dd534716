/*
 * Copies any iterable source into a list, returning a shared empty list or a singleton list for
 * zero or one elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtils extends Logger4 {
   public static List toList(IterableSource source) {
      ArrayList collected = new ArrayList<>();
      List result = collected;
      for (Iterator iterator = source.iterator(); iterator.hasNext();) {
         Object element = iterator.next();
         collected.add(element);
      }

      int size = collected.size();
      // Example: zero elements yield EmptyListHolder.INSTANCE, one yields a singleton list of that
      // element, and two or more return the ArrayList itself.
      if (size != 0) {
         if (size == 1) {
            result = FontFileUtils.singletonList(collected.get(0));
         }
      } else {
         result = EmptyListHolder.INSTANCE;
      }
      return result;
   }
}

/*
 * Key made from a set of scope entries joined into one string, plus an authority object.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class ScopeKey {
  public final String scopes;
  public final CollectionInfoCompat authority;

  public ScopeKey(Set<ScopeEntry> scopeSet,  CollectionInfoCompat authority) {
      this.scopes = joinScopes(scopeSet);
    this.authority = authority;
  }
    
    /**
     * Writes scope/authority for each entry in the set's iteration order, with one space between
     * entries and none at the end. For example, entries (a, x) and (b, y) give "a/x b/y".
     */
    public static String joinScopes(Set<ScopeEntry> scopeSet) {
    StringBuilder stringBuilder = new StringBuilder();
    Iterator<ScopeEntry> i = scopeSet.iterator();
    while (i.hasNext()) {
      ScopeEntry next = i.next();
      stringBuilder.append(next.scope).append('/').append(next.authority);
      if (i.hasNext()) {
        stringBuilder.append(' ');
      }
    }
    return stringBuilder.toString();
  }

}

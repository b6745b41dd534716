/*
 * Exposes a shared ScopeValue built with 0. Loading the class also builds further ScopeValue and
 * Scope objects for "profile" and "email".
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {

  public static final ScopeValue emptyValue = new ScopeValue(0);

  static {
    new ScopeValue(1);
    new Scope("profile", 1);
    new Scope("email", 1);
  }

}

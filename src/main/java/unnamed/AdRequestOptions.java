/*
 * Carries the settings for one ad request in final fields that only the constructor sets: a
 * package name, three flags, and a Bundle of extras kept as passed.
 */
package unnamed;

import android.os.Bundle;

public final class AdRequestOptions {
   public final String packageName;
   public final boolean isAllowed;
   public final boolean isTest;
   public final boolean isDebug;
   public final Bundle extras;

   public AdRequestOptions(String packageName, boolean allowed, boolean test, boolean debug, Bundle extras) {
      this.packageName = packageName;
      this.isAllowed = allowed;
      this.isTest = test;
      this.isDebug = debug;
      this.extras = extras;
   }
}

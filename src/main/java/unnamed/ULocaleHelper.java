/*
 * Static wrappers over Android ICU ULocale that convert a Java Locale, fill in likely subtags, and
 * read the script. Arguments typed Object are cast to ULocale.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleHelper {
   public static ULocale toULocale(Locale locale) {
      return ULocale.forLocale(locale);
   }

   public static ULocale addLikelySubtags(Object uLocale) {
      return ULocale.addLikelySubtags((ULocale)uLocale);
   }

   public static String getScript2(Object uLocale) {
      return ((ULocale)uLocale).getScript();
   }
}

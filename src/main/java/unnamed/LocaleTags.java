/*
 * Static shortcut that parses a BCP 47 language tag into a Locale.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleTags {
    public static Locale forLanguageTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }
}

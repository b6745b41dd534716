/*
 * Converts locale lists between Android Configuration objects and LocaleListHolder by
 * round-tripping through language-tag strings. It also copies override locales into a target
 * configuration.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationCompat {
    public static LocaleListHolder fromConfiguration(Configuration configuration){
        return LocaleListHolder.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    /**
     * Leaves targetConfig untouched when the two locale lists are equal. Otherwise it sets both
     * the locale list and the single legacy locale field from overrideConfiguration, so the two
     * stay consistent.
     */
    public static void copyLocales(Configuration sourceConfiguration, Configuration overrideConfiguration, Configuration targetConfig) {
        LocaleList sourceLocales = sourceConfiguration.getLocales();
        LocaleList overrideLocales = overrideConfiguration.getLocales();
        if (!sourceLocales.equals(overrideLocales)) {
            targetConfig.setLocales(overrideLocales);
            targetConfig.locale = overrideConfiguration.locale;
        }
    }

    public static void setDefaultLocales(LocaleListHolder locales){
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.impl.toLanguageTags()));
    }

    public static void applyLocales(Configuration configuration, LocaleListHolder locales) {
        configuration.setLocales(LocaleList.forLanguageTags(locales.impl.toLanguageTags()));
    }
}

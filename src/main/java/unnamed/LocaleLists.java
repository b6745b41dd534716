/*
 * Static shortcuts to the LocaleList factories: the adjusted default, the system default, and a
 * list built from given locales.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleLists {
    public static LocaleList adjustedDefault() {
        return LocaleList.getAdjustedDefault();
    }

    public static LocaleList of(Locale... locales) {
        return new LocaleList(locales);
    }

    public static LocaleList systemDefault() {
        return LocaleList.getDefault();
    }
}

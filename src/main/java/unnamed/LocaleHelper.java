/*
 * Wraps two platform calls: setting a TextView's text locales, and building a LocaleList from a
 * comma-separated string of language tags.
 */
package unnamed;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class LocaleHelper {
    public static void setTextLocales(TextView textView, LocaleList localeList) {
        textView.setTextLocales(localeList);
    }

    public static LocaleList forLanguageTags(String str) {
        return LocaleList.forLanguageTags(str);
    }
}

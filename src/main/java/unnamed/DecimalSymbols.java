/*
 * Looks up the ICU decimal format symbols for a given locale through one static call.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public abstract class DecimalSymbols {

    public static android.icu.text.DecimalFormatSymbols getSymbols(Locale locale) {
        return android.icu.text.DecimalFormatSymbols.getInstance(locale);
    }

}

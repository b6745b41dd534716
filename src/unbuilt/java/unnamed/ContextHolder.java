/*
 * Keeps an Android Context fixed at construction, plus a mutable MeasurementManagerFacade slot
 * that stays null until assigned.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public final Context context;
    public MeasurementManagerFacade loader;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

/*
 * Static helper that returns the layout direction recorded in an Android Configuration.
 */
package unnamed;

import android.content.res.Configuration;

public abstract class LayoutDirectionUtils {

    public static int getLayoutDirection(Configuration configuration) {
        return configuration.getLayoutDirection();
    }

}

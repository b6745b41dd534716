package pop.bezier.fountainpen.utils;

import android.content.Context;
import android.widget.Toast;

public class SafeToast {

    /**
     * Unlike Toast.makeText, this also shows the toast.
     */
    public static Toast makeText(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }
}

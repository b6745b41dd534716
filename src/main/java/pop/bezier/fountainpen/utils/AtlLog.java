package pop.bezier.fountainpen.utils;

import android.util.Log;

import pop.bezier.fountainpen.GameActivity;

/**
 * Debug log of the undo steps.
 */
public class AtlLog {

    public AtlLog(GameActivity gameActivity) {
    }

    public void log(String s) {
        Log.d("AtlLog", s);
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a {@link android.app.Activity} with intents.
 */
public abstract class IntentStarter {

    /**
     * Starts an activity with an intent and a bundle.
     *
     * @param context the context to launch the intent.
     * @param intent  the intent to start an activity.
     * @param bundle  the bundle with activity options.
     */
    public static void startActivity(Context context, Intent intent, Bundle bundle) {
        context.startActivity(intent, bundle);
    }

    /**
     * Starts activities with given intents.
     *
     * @param context the context to launch the intent.
     * @param intents the intents to start an activity.
     * @param bundle  the bundle with activity options.
     */
    public static void startActivities(Context context, Intent[] intents, Bundle bundle) {
        context.startActivities(intents, bundle);
    }
}

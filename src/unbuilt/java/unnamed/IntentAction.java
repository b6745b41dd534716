/*
 * Stores an Intent as a BaseAction; execute does nothing when that intent is null.
 */
package unnamed;

import android.content.Intent;

public final class IntentAction extends BaseAction {
    public final Intent intent;

    public IntentAction(Intent intent, ActivityLauncher activityLauncher) {
        this.intent = intent;
    }

    @Override // unnamed.BaseAction
    public final void execute() {
        if (this.intent != null) {
            throw null;
        }
    }
}

/*
 * One-shot handler for an asynchronous intent-open result. The first setEnabled call may signal
 * completion, then records the boolean under the event id and sends an openIntentAsync event with
 * the params map; setPriority does nothing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class IntentOpenCallback implements ConfigSetter {
    public final boolean dismissOnSuccess;
    public final AnimationCallback dispatcher;
    public final Map eventParams;
    public final Map eventData;
    public boolean handled;

    public IntentOpenCallback(boolean bool, AnimationCallback animationCallback, HashMap hashMap, Map map) {
        this.dismissOnSuccess = bool;
        this.dispatcher = animationCallback;
        this.eventParams = hashMap;
        this.eventData = map;
        this.handled = false;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Duplicate reports are ignored, so only the first call takes effect.
        if (this.handled) {
            return;
        }
        AnimationCallback animationCallback = this.dispatcher;
        // Completion fires only for true with dismissOnSuccess set; the dispatcher must then be a
        // CompletionHandler, and it must always be an EventSender, or the casts throw.
        if (enabled && this.dismissOnSuccess) {
            ((CompletionHandler) animationCallback).onComplete();
        }
        this.handled = true;
        Map map = this.eventData;
        // The key is eventData's event_id, so a missing id stores the result under a null key.
        this.eventParams.put((String) map.get("event_id"), enabled);
        ((EventSender) animationCallback).onEvent("openIntentAsync", this.eventParams);
    }

    @Override
    public final void setPriority(int priority) {
    }
}

/*
 * Event callback that holds a ServiceImpl only weakly, so it does not keep the service alive; each
 * event first checks that the service still exists. Kinds 0 and 1 lock the service lifecycle and,
 * when config flag t8 is on, record an ad event and may send pending ones. Kind 0 also filters on
 * the event name. Any other kind stops the service's worker.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEventListener implements ContentPayload {
    public final int kind;
    public final WeakReference target;

    public WeakEventListener(ServiceImpl service, int kind) {
        this.kind = kind;
        // All three branches store the same weak reference; kind changes behaviour only in
        // onEvent.
        switch (kind) {
            case 1:
                this.target = new WeakReference(service);
                break;
            case 2:
                this.target = new WeakReference(service);
                break;
            default:
                this.target = new WeakReference(service);
                break;
        }
    }

    @Override
    public final void onEvent(Object ignored, Map data) {
        ServiceImpl service;
        switch (kind) {
            case 0:
                service = (ServiceImpl) target.get();
                if (service != null) {
                    // Only kind 0 checks the eventName entry; a null data map throws
                    // NullPointerException here.
                    if ("".equals(data.get("eventName"))) {
                        service.lifecycle.lock();
                        ConfigKey key = ConfigKeys.t8;
                        // Unboxing means a missing or null t8 value throws NullPointerException.
                        boolean enabled = (Boolean) ConfigManager.config.store.get(key);
                        if (enabled) {
                            AdStateTracker2 events = service.adEvents;
                            events.record();

                            // sendPending runs only when this entry is a non-empty CharSequence;
                            // returning here and breaking end the call the same way.
                            if (!TextUtils.isEmpty((CharSequence) data.get(""))) {
                                events.sendPending();
                                return;
                            }
                        }
                    }

                }
                break;
            case 1:
                service = (ServiceImpl) target.get();
                if (service != null) {
                    service.lifecycle.lock();
                    ConfigKey key = ConfigKeys.t8;
                    boolean allowed = (Boolean) ConfigManager.config.store.get(key);
                    if (allowed) {
                        AdStateTracker2 events = service.adEvents;
                        events.record();

                        if (!TextUtils.isEmpty((CharSequence) data.get(""))) {
                            events.sendPending();
                            return;
                        }
                    }
                }
                break;
            default:
                service = (ServiceImpl) target.get();
                if (service != null) {
                    service.worker.stop();
                }
                break;
        }
    }
}

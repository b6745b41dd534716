/*
 * Makes an Android service a lifecycle owner by turning its callbacks into events on a dispatcher
 * that it owns. Creation sends ON_CREATE. Binding and starting both send ON_START. Destruction
 * sends ON_STOP and then ON_DESTROY.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleService extends Service implements Provider3 {

    public final Dispatcher registry = new Dispatcher((Provider3) this);

    @Override
    public final Lifecycle getLifecycle() {
        return (Lifecycle) this.registry.lifecycle;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        LifecycleEvent event = LifecycleEvent.ON_START;
        Dispatcher dispatcher = this.registry;
        dispatcher.handleLifecycleEvent(event);
        // Binding yields no communication channel. The override only signals ON_START.
        return null;
    }

    @Override
    public void onCreate() {
        LifecycleEvent event = LifecycleEvent.ON_CREATE;
        Dispatcher dispatcher = this.registry;
        dispatcher.handleLifecycleEvent(event);
        // Here and in the other overrides the event is dispatched before the superclass callback
        // runs.
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LifecycleEvent event = LifecycleEvent.ON_STOP;
        Dispatcher dispatcher = this.registry;
        dispatcher.handleLifecycleEvent(event);
        // ON_STOP is sent first, so the dispatcher sees the stop before destruction.
        dispatcher.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        LifecycleEvent event = LifecycleEvent.ON_START;
        Dispatcher dispatcher = this.registry;
        dispatcher.handleLifecycleEvent(event);
        super.onStart(intent, startId);
    }
}

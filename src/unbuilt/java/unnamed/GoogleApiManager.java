/*
 * Process-wide registry of service bindings, keyed by ConnectionConfig, with each key mapped to a
 * ServiceBinder that holds its listeners. bindService creates and binds a binder for a new config,
 * or adds a listener to an existing binder. unbindService removes a listener and, when none
 * remain, queues a delayed handler message instead of acting at once. All map access holds the
 * connectionStatus lock. The static instance and handler thread are created lazily under one
 * shared static lock.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class GoogleApiManager {
    public static HandlerThread handlerThread;
    
    public static final Object lock = new Object();
    public static GoogleApiManager instance;
    
    public final Context applicationContext;
    public volatile KindedHandler handler;
    public final MultiFunctionHelper availability;
    
    public final HashMap connectionStatus = new HashMap();
    public final long unbindDelayMs;
    public final long timeoutMs;
    public volatile Executor defaultExecutor;

    public GoogleApiManager(Context context, Looper looper) {
        HandlerCallback callback = new HandlerCallback(this, 2);
        this.applicationContext = context.getApplicationContext();
        this.handler = new KindedHandler(looper, callback);
        this.availability = MultiFunctionHelper.getSharedInstance();
        // Delay of 5000 ms between the last listener leaving and the queued message becoming due.
        this.unbindDelayMs = 5000L;
        // 300000 ms, which is five minutes.
        this.timeoutMs = 300000L;
        this.defaultExecutor = null;
    }

    // 单例 HandlerThread 工厂方法
    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            HandlerThread thread = handlerThread;
            if (thread == null) {
                // Passes 9 as the thread priority; start runs before the thread is stored, so
                // every caller receives a started thread.
                handlerThread = new HandlerThread("GoogleApiHandler", 9);
                handlerThread.start();
                thread = handlerThread;
            }
            return thread;
        }
    }

    // 全局单例工厂
    public static GoogleApiManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // The handler is built on the main looper, not on the thread from
                // getHandlerThread.
                instance = new GoogleApiManager(
                        context.getApplicationContext(),
                        context.getMainLooper()
                );
            }
            return instance;
        }
    }

    public final void unbindService(String actionName, ServiceConnection serviceConnection, boolean isExplicitIntent) {
        ConnectionConfig config = new ConnectionConfig(actionName, isExplicitIntent);
        
        // 检查连接不为空
        Checks.checkNotNull(serviceConnection, "ServiceConnection must not be null");
        
        // 同步锁保证对 HashMap 的读写安全
        synchronized (this.connectionStatus) {
            // A binder is found only if the new ConnectionConfig equals a key stored by an earlier
            // bindService.
            ServiceBinder binder = (ServiceBinder) this.connectionStatus.get(config);
            if (binder == null) {
                throw new IllegalStateException(
                        "Nonexistent connection status for service config: " + config.toString());
            }
            if (!binder.listeners.containsKey(serviceConnection)) {
                throw new IllegalStateException(
                        "Trying to unbind a GmsServiceConnection  that was not bound before.  config="
                                + config.toString());
            }
            binder.listeners.remove(serviceConnection);
            if (binder.listeners.isEmpty()) {
                // 最后一个连接移除后延迟解绑
                Message msg = this.handler.obtainMessage(0, config);
                this.handler.sendMessageDelayed(msg, this.unbindDelayMs);
            }
        }
    }

    public final boolean bindService(ConnectionConfig config, ServiceConnectionWrapper wrapper, String reason,
            Executor passedExecutor) {
        synchronized (this.connectionStatus) {
            ServiceBinder binder = (ServiceBinder) this.connectionStatus.get(config);
            
            // 优先使用传入的执行器，否则使用默认执行器
            Executor executor = passedExecutor != null ? passedExecutor : this.defaultExecutor;

            // A new binder gets its first listener before bind runs, and it enters the map only
            // after bind returns.
            if (binder == null) {
                binder = new ServiceBinder(this, config);
                binder.listeners.put(wrapper, wrapper);
                
                binder.bind(reason, executor);
                this.connectionStatus.put(config, binder);
            } else {
                // 取消待执行的延迟解绑
                this.handler.removeMessages(0, config); 
                // Binding the same wrapper twice to one config throws IllegalStateException rather
                // than registering it twice.
                if (binder.listeners.containsKey(wrapper)) {
                    throw new IllegalStateException(
                            "Trying to bind a GmsServiceConnection that was already connected before.  config="
                                    + config.toString());
                }
                
                binder.listeners.put(wrapper, wrapper);
                
                // In state 1 the new listener receives the stored component name and binder right
                // away; in state 2 the binder binds again; any other state only records the
                // listener.
                int currentState = binder.connectionState;
                if (currentState == 1) {
                    wrapper.onServiceConnected(binder.componentName, binder.binder);
                } else if (currentState == 2) {
                    binder.bind(reason, executor);
                }
            }
            // Returns binder.bound as it stands after the steps above, whether or not this call
            // triggered bind.
            return binder.bound;
        }
    }
}

/*
 * Creates objects, and builds a pending request from a dispatcher and a callback task.
 */
package unnamed;

public interface Factory {
    Object create();

    PendingFuture createRequest(Dispatcher2 dispatcher, ServiceCallbackTask callbackTask);
}

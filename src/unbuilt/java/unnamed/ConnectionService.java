/*
 * Declares a remote-interface contract: it extends IInterface, so implementations can be handed
 * across a Binder boundary. It groups getters for configuration, reader, writer, token, session
 * info, status and client objects, two boolean state queries, and argument-free lifecycle
 * callbacks. Most request-style methods take an ObjectWrapper2 as the first argument, together
 * with request parcels and string identifiers. The interface fixes no order of calls;
 * implementations decide which sequences are valid.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface ConnectionService extends IInterface {
    /**
     * The raw ArrayList carries no element type, so callers and implementations must agree on what
     * it holds.
     */
    void onBatch(ObjectWrapper2 object, BatchData batchData, ArrayList arrayList);
    void onClose(ObjectWrapper2 object);
    ConfigParcel getConfig();
    MediationInterscrollerAdProxy getClient();
    IntTriple2 getReader();
    ShareService getSink();
    DeviceSettings getSessionInfo();
    ObjectWrapper2 getStatus();
    IntTriple2 getToken();
    WorkData getWriter();
    boolean isActive();
    boolean isReady();
    void onCancel(ObjectWrapper2 object);
    void onDestroy();
    void onEnd(ObjectWrapper2 object);
    void onError();
    void onFlush();
    void onInit();
    void onMessage(String message, AdRequestParcel adRequestParcel);
    void onPause(ObjectWrapper2 object);
    void onReset();
    void setEnabled(boolean z);

    /**
     * This and the other methods that take a ResponseListener give the implementation a channel
     * for reporting back to the caller, rather than returning a value.
     */
    void onStop(ObjectWrapper2 object, AdRequestParcel adRequestParcel, String subscribeId, ResponseListener listener);

    /**
     * The trailing raw List, like the one in onUpdate, is unchecked, so its element type is a
     * convention between the two sides.
     */
    void onSubscribe(ObjectWrapper2 object, AdRequestParcel adRequestParcel, String subscribeId, String marker, ResponseListener listener, OptionsParcel optionsParcel, List list);

    void onStart(ObjectWrapper2 object, AdRequestParcel adRequestParcel, String adUnitId, String sessionId, ResponseListener listener);

    void onUpdate(ObjectWrapper2 object, QueryParcel queryParcel, List list);

    void onUnbind(ObjectWrapper2 object, SearchRequest searchRequest, AdRequestParcel adRequestParcel, String marker, String sessionId, ResponseListener listener);

    void onSend(ObjectWrapper2 object, AdRequestParcel adRequestParcel, String receiverTag, ResponseListener listener);

    void onResume(ObjectWrapper2 object, AdRequestParcel adRequestParcel, String subscribeId, ResponseListener listener);

    void onQuery(ObjectWrapper2 object, AdRequestParcel adRequestParcel, QueryParcel queryParcel, String adUnitId);

    void onBind(ObjectWrapper2 object, SearchRequest searchRequest, AdRequestParcel adRequestParcel, String subscribeId, String marker, ResponseListener listener);
}

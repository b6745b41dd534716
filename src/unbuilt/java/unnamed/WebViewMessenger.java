/*
 * Wraps a Sink, forwarding registrations and scripts to it while keeping its own set of (name,
 * listener) pairs. Outgoing JSON becomes a call string: sendJson("cb", {"a":1}) evaluates
 * cb({"a":1});. Incoming map events are converted to JSON and handed with this messenger to
 * Dispatcher.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewMessenger implements Messenger, Sink {
    public final Sink mDelegate;

    public final HashSet mListeners;

    public WebViewMessenger(Sink sink) {
        this.mDelegate = sink;
        this.mListeners = new HashSet<>();
    }

    @Override
    public final void sendJson(String str, JSONObject jSONObject) {
        sendScript(str, jSONObject.toString());
    }

    @Override
    public final void onSuccess(String str, Listener2 listener) {
        this.mDelegate.onSuccess(str, listener);
        // SimpleEntry compares key and value, so an identical pair added twice is stored once and
        // a later onFailure with the same pair removes it.
        this.mListeners.add(new AbstractMap.SimpleEntry<>(str, listener));
    }

    @Override
    public final void onFailure(String str, Listener2 listener) {
        this.mDelegate.onFailure(str, listener);
        this.mListeners.remove(new AbstractMap.SimpleEntry<>(str, listener));
    }

    @Override
    public final void onEvent(String str, Map map) {
        JSONObject converter;
        try {
            Json json = Json.DEFAULT;
            converter = json.converter.toJson(map);
        } catch (JSONException unused) {
            Log2.warn("Could not convert parameters to JSON.");
            // An unconvertible map is dropped after the warning; no event is dispatched.
            return;
        }
        onJsonEvent(str, converter);
    }

    @Override
    public final void sendScript(String str, String str2) {
        evaluate(str + "(" + str2 + ");");
    }

    @Override
    public final void evaluate(String str) {
        this.mDelegate.evaluate(str);
    }

    @Override
    public final void onJsonEvent(String str, JSONObject jSONObject) {
        Dispatcher.dispatchJsonEvent(this, str, jSONObject);
    }
}

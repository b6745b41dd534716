/*
 * Six callbacks; only onRecord carries data: an item, a key and a value.
 */
package unnamed;

public interface ListenerCallbacks {
    void onBegin();

    void onEnd();

    void onReset();

    void onRecord(RewardItemStub item, String key, String value);

    void onFinish();

    void onSync();
}

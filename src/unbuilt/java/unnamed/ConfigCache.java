/*
 * Keeps one int from configuration. It is seeded from the config box at construction and replaced
 * from each network update's AdSlotInfo payload while caching is enabled.
 */
package unnamed;

public final class ConfigCache
        implements ConfigListener {

    public int cachedValue;

    public ConfigCache() {
        // Unboxing the stored Integer throws NullPointerException if the key holds null.
        cachedValue = (Integer) ConfigManager.instance.box
                .read(ConfigKeys.CACHED_VALUE);
    }

    /**
     * Synchronized with onUpdate, so readers see the latest value written there.
     */
    public synchronized int getCachedValue() {
        return cachedValue;
    }

    @Override
    public synchronized void onUpdate(NetworkTransport networkTransport) {
        if ((Boolean) ConfigManager.instance.box.read(ConfigKeys.CACHE_ENABLED)) {

            try {
                // A missing response or payload throws NullPointerException here; it is swallowed,
                // so the previous value is kept.
                cachedValue = ((AdSlotInfo) networkTransport.response.payload).cachedValue;
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public void onEvent(ParcelableAppInfo localConfigEvent) {
    }
}

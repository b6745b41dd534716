/*
 * Calls the static method held in the inherited method field with the wrapped NetworkCapabilities
 * and the start and end times, wraps the returned string in a StatsResult, and copies its three
 * values into the listener builder. Nothing happens when capabilities is null.
 */
package unnamed;

import android.net.NetworkCapabilities;

import java.lang.reflect.InvocationTargetException;

public final class NetworkCapabilitiesTask extends TimedMethodTask {
    public final PathEditHelper capabilities;
    public final long endTimeMs;
    public final long startTimeMs;

    public NetworkCapabilitiesTask(TaskContext taskContext, ClientProvider clientProvider, int i, PathEditHelper binderWrapper, long j, long j2) {
        super(taskContext, "", "", clientProvider, i, 11);
        this.capabilities = binderWrapper;
        this.startTimeMs = j;
        this.endTimeMs = j2;
    }

    @Override
    public final void doInvoke() throws IllegalAccessException, InvocationTargetException {
        ProtoMessage10 builder;
        if (this.capabilities != null) {
            String result = (String) this.method.invoke(null, (NetworkCapabilities) this.capabilities.target, this.startTimeMs, this.endTimeMs);
            StatsResult metric = new StatsResult(result, 0);
            // The whole update runs while holding the builder's lock, so other code that locks the
            // same builder cannot run between the writes; makeMutable precedes each setter call.
            synchronized (this.listener) {
                builder = this.listener;
                // The primary value is always written, even when negative; only the other two
                // values are skipped.
                long j = metric.primary;
                builder.makeMutable();
                SettingsStore.setPrimary((SettingsStore) builder.instance, j);
                // Negative values are left unset.
                if (((Long) metric.secondary).longValue() >= 0) {
                    builder = this.listener;
                    long longValue = ((Long) metric.secondary).longValue();
                    builder.makeMutable();
                    SettingsStore.setSecondary((SettingsStore) builder.instance, longValue);
                }
                // Example: a secondary of -1 and a tertiary of 5 leave the secondary unset and set
                // the tertiary to 5.
                if (((Long) metric.tertiary).longValue() >= 0) {
                    builder = this.listener;
                    long longValue2 = ((Long) metric.tertiary).longValue();
                    builder.makeMutable();
                    SettingsStore.setTertiary((SettingsStore) builder.instance, longValue2);
                }
            }
        }
    }
}

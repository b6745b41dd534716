/*
 * Mutable set of job constraints: a priority, a deadline and an interval in milliseconds with -1
 * meaning unset, four boolean requirements, and content triggers. equals and hashCode both cover
 * every field. DEFAULT_CONFIG is built from a Listener, which supplies its priority and, on newer
 * platforms, its triggers. The copy constructor copies the flags, priority and triggers, while
 * deadline and interval keep their initial -1.
 */
package unnamed;

import android.os.Build;

public final class RequestConfig {
    public static final RequestConfig DEFAULT_CONFIG;
    public int priority = 1;
    public long deadlineMillis = -1;
    public long intervalMillis = -1;
    public boolean requiresBatteryNotLow = false;
    public boolean requiresCharging = false;
    public boolean requiresDeviceIdle = false;
    public boolean requiresStorageNotLow = false;
    public ContentTriggers triggers = new ContentTriggers();

    static {
        Listener builder = new Listener(1, (byte) 0);
        DEFAULT_CONFIG = new RequestConfig(builder);
    }

    public RequestConfig() {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RequestConfig.class != obj.getClass()) {
            return false;
        }
        RequestConfig requestConfig = (RequestConfig) obj;
        if (this.requiresBatteryNotLow != requestConfig.requiresBatteryNotLow || this.requiresCharging != requestConfig.requiresCharging || this.requiresDeviceIdle != requestConfig.requiresDeviceIdle || this.requiresStorageNotLow != requestConfig.requiresStorageNotLow) {
            return false;
        }
        // Triggers are compared last, through their own equals, after the cheap scalar checks.
        return this.deadlineMillis == requestConfig.deadlineMillis && this.intervalMillis == requestConfig.intervalMillis && this.priority == requestConfig.priority && this.triggers.equals(requestConfig.triggers);
    }

    @Override
    public final int hashCode() {
        // The priority goes through EnumValues.ordinal, and each boolean counts as 0 or 1.
        int hash = ((((EnumValues.ordinal(this.priority) * 31 + (this.requiresBatteryNotLow ? 1 : 0)) * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        long deadline = this.deadlineMillis;
        long interval = this.intervalMillis;
        // Each long is folded as value ^ (value >>> 32). For the unset -1 this gives
        // 0xFFFFFFFF00000000, whose low int is 0, so an unset deadline or interval adds nothing.
        return this.triggers.items.hashCode() + ((hash + (int) (deadline ^ (deadline >>> 32))) * 31 + (int) (interval ^ (interval >>> 32))) * 31;
    }

    /**
     * Only the priority comes from the builder on every API level. On API 24 and up the triggers
     * are also taken from it; on older levels the default empty ContentTriggers stays.
     */
    public RequestConfig(Listener builder) {
        this.requiresBatteryNotLow = false;
        int apiLevel = Build.VERSION.SDK_INT;
        this.requiresCharging = false;
        this.priority = builder.priority;
        this.requiresDeviceIdle = false;
        this.requiresStorageNotLow = false;
        if (apiLevel >= 24) {
            this.triggers = (ContentTriggers) builder.triggers;
            // Deadline and interval get the same -1 that their field initialisers already give.
            this.deadlineMillis = -1L;
            this.intervalMillis = -1L;
        }
    }

    public RequestConfig(RequestConfig requestConfig) {
        this.requiresBatteryNotLow = requestConfig.requiresBatteryNotLow;
        this.requiresCharging = requestConfig.requiresCharging;
        this.priority = requestConfig.priority;
        this.requiresDeviceIdle = requestConfig.requiresDeviceIdle;
        this.requiresStorageNotLow = requestConfig.requiresStorageNotLow;
        // The triggers object is shared, not copied, so a change made through either config shows
        // in both.
        this.triggers = requestConfig.triggers;
    }
}

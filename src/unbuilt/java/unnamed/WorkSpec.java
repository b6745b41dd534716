/*
 * Mutable record for one unit of scheduled work: its id, worker class name, tag, state and input
 * data, delays, backoff settings and period timing. Both constructors first apply the same
 * defaults (version 1, EMPTY data, the default config, backoff policy 1 with a 30000 ms delay,
 * last enqueue time -1, generation 1). The copy constructor then overwrites every field. equals
 * and hashCode cover the same eighteen fields, and getNextScheduleTimeMillis turns the timing
 * fields into an absolute time for the next run.
 */
package unnamed;

public final class WorkSpec
{
    public boolean expedited;
    /**
     * flexDuration only shifts the schedule when it differs from intervalDuration.
     */
    public long flexDuration;
    public long flexStartTime;
    public String id;
    public WorkData input;
    /**
     * Any non-zero value makes the spec periodic; see isPeriodic.
     */
    public long intervalDuration;
    public long lastEnqueueTime;
    public RequestConfig outOfQuotaPolicy;
    /**
     * Zero is read by getNextScheduleTimeMillis as no period started yet, so the current time is
     * used in its place.
     */
    public long periodStartTime;
    public int runAttemptCount;
    public WorkData state;
    public String tag;
    public long initialDelay;
    public int generation;
    public int version;
    /**
     * Policy 2 gives a delay that grows by one backoffDelayDuration per attempt; any other value
     * doubles it per attempt.
     */
    public int backoffPolicy;
    public long backoffDelayDuration;
    public String workerClassName;
    
    static {
        WorkLogger.createTag("WorkSpec");
    }
    
    public WorkSpec(final WorkSpec workSpec) {
        super();
        // These defaults are all overwritten below from the source, which must be non-null.
        this.version = 1;
        this.state = WorkData.EMPTY;
        this.input = WorkData.EMPTY;
        this.outOfQuotaPolicy = RequestConfig.DEFAULT_CONFIG;
        this.backoffPolicy = 1;
        this.backoffDelayDuration = 30000L;
        this.lastEnqueueTime = -1L;
        this.generation = 1;
        this.id = workSpec.id;
        this.workerClassName = workSpec.workerClassName;
        this.version = workSpec.version;
        this.tag = workSpec.tag;
        // state, input and outOfQuotaPolicy get new objects built from the source's values, so the
        // two specs do not hold the same instances.
        this.state = new WorkData(workSpec.state);
        this.input = new WorkData(workSpec.input);
        this.initialDelay = workSpec.initialDelay;
        this.intervalDuration = workSpec.intervalDuration;
        this.flexDuration = workSpec.flexDuration;
        this.outOfQuotaPolicy = new RequestConfig(workSpec.outOfQuotaPolicy);
        this.runAttemptCount = workSpec.runAttemptCount;
        this.backoffPolicy = workSpec.backoffPolicy;
        this.backoffDelayDuration = workSpec.backoffDelayDuration;
        this.periodStartTime = workSpec.periodStartTime;
        this.flexStartTime = workSpec.flexStartTime;
        this.lastEnqueueTime = workSpec.lastEnqueueTime;
        this.expedited = workSpec.expedited;
        this.generation = workSpec.generation;
    }
    
    public WorkSpec(final String id, final String workerClassName) {
        super();
        this.version = 1;
        this.state = WorkData.EMPTY;
        this.input = WorkData.EMPTY;
        this.outOfQuotaPolicy = RequestConfig.DEFAULT_CONFIG;
        this.backoffPolicy = 1;
        this.backoffDelayDuration = 30000L;
        this.lastEnqueueTime = -1L;
        this.generation = 1;
        // Only id and workerClassName are set; delays, interval, attempts and start times stay at
        // zero.
        this.id = id;
        this.workerClassName = workerClassName;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = false;
        final boolean b2 = false;
        if (this == o) {
            return true;
        }
        if (o == null || WorkSpec.class != o.getClass()) {
            return false;
        }
        final WorkSpec workSpec = (WorkSpec)o;
        boolean b3 = b2;
        if (this.initialDelay == workSpec.initialDelay) {
            b3 = b2;
            if (this.intervalDuration == workSpec.intervalDuration) {
                b3 = b2;
                if (this.flexDuration == workSpec.flexDuration) {
                    b3 = b2;
                    if (this.runAttemptCount == workSpec.runAttemptCount) {
                        b3 = b2;
                        if (this.backoffDelayDuration == workSpec.backoffDelayDuration) {
                            b3 = b2;
                            if (this.periodStartTime == workSpec.periodStartTime) {
                                b3 = b2;
                                if (this.flexStartTime == workSpec.flexStartTime) {
                                    b3 = b2;
                                    if (this.lastEnqueueTime == workSpec.lastEnqueueTime) {
                                        b3 = b2;
                                        if (this.expedited == workSpec.expedited) {
                                            b3 = b2;
                                            // id and workerClassName must be non-null on this
                                            // side, since equals is called on them directly; tag
                                            // alone tolerates null, and two null tags count as
                                            // equal.
                                            if (this.id.equals(workSpec.id)) {
                                                b3 = b2;
                                                if (this.version == workSpec.version) {
                                                    b3 = b2;
                                                    if (this.workerClassName.equals(workSpec.workerClassName)) {
                                                        final String tag = this.tag;
                                                        if (tag != null) {
                                                            b3 = b2;
                                                            if (!tag.equals(workSpec.tag)) {
                                                                return b3;
                                                            }
                                                        }
                                                        else if (workSpec.tag != null) {
                                                            return false;
                                                        }
                                                        b3 = b2;
                                                        if (this.state.equals(workSpec.state)) {
                                                            b3 = b2;
                                                            if (this.input.equals(workSpec.input)) {
                                                                b3 = b2;
                                                                if (this.outOfQuotaPolicy.equals(workSpec.outOfQuotaPolicy)) {
                                                                    b3 = b2;
                                                                    if (this.backoffPolicy == workSpec.backoffPolicy) {
                                                                        b3 = b;
                                                                        // The result becomes true only when every earlier
                                                                        // check passes and the generations match; any
                                                                        // mismatch leaves it false.
                                                                        if (this.generation == workSpec.generation) {
                                                                            b3 = true;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return b3;
    }
    
    public final boolean isOutOfQuotaPolicySet() {
        // XOR with true negates the equals result, so this is true whenever outOfQuotaPolicy
        // differs from the shared default config.
        return RequestConfig.DEFAULT_CONFIG.equals(this.outOfQuotaPolicy) ^ true;
    }
    
    @Override
    public final int hashCode() {
        // Folds the same fields equals compares with the usual multiply-by-31 scheme, so equal
        // specs hash equally. Each long is reduced to an int as value XOR (value >>> 32), and a
        // null tag contributes 0.
        final int hashCode = this.id.hashCode();
        final int versionHash = Strings.hashValue(this.version);
        final int hashCode2 = this.workerClassName.hashCode();
        final String tag = this.tag;
        int hashCode3;
        if (tag != null) {
            hashCode3 = tag.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int hashCode4 = this.state.hashCode();
        final int hashCode5 = this.input.hashCode();
        final long initialDelay = this.initialDelay;
        final long intervalDuration = this.intervalDuration;
        final long flexDuration = this.flexDuration;
        final int hashCode6 = this.outOfQuotaPolicy.hashCode();
        final int runAttemptCount = this.runAttemptCount;
        final int backoffPolicyHash = Strings.hashValue(this.backoffPolicy);
        final long backoffDelayDuration = this.backoffDelayDuration;
        final long periodStartTime = this.periodStartTime;
        final long flexStartTime = this.flexStartTime;
        final long lastEnqueueTime = this.lastEnqueueTime;
        return ((((((((((((((((hashCode * 31 + versionHash) * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + (int)(initialDelay ^ initialDelay >>> 32)) * 31 + (int)(intervalDuration ^ intervalDuration >>> 32)) * 31 + (int)(flexDuration ^ flexDuration >>> 32)) * 31 + hashCode6) * 31 + runAttemptCount) * 31 + backoffPolicyHash) * 31 + (int)(backoffDelayDuration ^ backoffDelayDuration >>> 32)) * 31 + (int)(periodStartTime ^ periodStartTime >>> 32)) * 31 + (int)(flexStartTime ^ flexStartTime >>> 32)) * 31 + (int)(lastEnqueueTime ^ lastEnqueueTime >>> 32)) * 31 + (this.expedited ? 1 : 0)) * 31 + Strings.hashValue(this.generation);
    }
    
    /**
     * Checks three cases in order: a retried version-1 spec gets a backoff time, a periodic spec
     * gets its next period, and anything else runs after initialDelay.
     */
    public final long getNextScheduleTimeMillis() {
        final int version = this.version;
        // Backoff needs version 1 and at least one attempt. With a 30000 ms delay and 3 attempts,
        // policy 2 gives 90000 and other policies give 120000; at 11 attempts doubling reaches
        // 30720000 and is cut to 18000000.
        if (version == 1 && this.runAttemptCount > 0) {
            long n2;
            if (this.backoffPolicy == 2) {
                n2 = this.backoffDelayDuration * this.runAttemptCount;
            }
            else {
                // scalb works in float, so very large delays lose precision before the cast back
                // to long.
                n2 = (long)Math.scalb((float)this.backoffDelayDuration, this.runAttemptCount - 1);
            }
            // The backoff delay is capped at five hours.
            return this.periodStartTime + Math.min(18000000L, n2);
        }
        if (this.isPeriodic()) {
            final long currentTimeMillis = System.currentTimeMillis();
            final long periodStartTime = this.periodStartTime;
            long n3;
            // With no period started, the base is now plus initialDelay; otherwise it is
            // periodStartTime.
            if (periodStartTime == 0L) {
                n3 = currentTimeMillis + this.initialDelay;
            }
            else {
                n3 = periodStartTime;
            }
            // With a flex window, a first period ends at base + interval - flex and a later one at
            // periodStartTime + interval. Example: interval 900000 and flex 300000 with no period
            // started give now + initialDelay + 600000.
            if (this.flexDuration != this.intervalDuration) {
                long n5;
                if (periodStartTime == 0L) {
                    n5 = this.flexDuration * -1L;
                }
                else {
                    n5 = 0L;
                }
                return n3 + this.intervalDuration + n5;
            }
            long n4;
            // Without flex, a first period runs at now + initialDelay and later ones one interval
            // after periodStartTime.
            if (periodStartTime != 0L) {
                n4 = this.intervalDuration;
            }
            else {
                n4 = 0L;
            }
            return n3 + n4;
        }
        final long periodStartTime2 = this.periodStartTime;
        long currentTimeMillis = periodStartTime2;
        // A one-time spec not yet started counts initialDelay from now; otherwise from
        // periodStartTime.
        if (periodStartTime2 == 0L) {
            currentTimeMillis = System.currentTimeMillis();
        }
        return currentTimeMillis + this.initialDelay;
    }
    
    public final boolean isPeriodic() {
        return this.intervalDuration != 0L;
    }
    
    @Override
    public final String toString() {
        // Shows only the id, so specs sharing an id print alike.
        return Strings.buildString(new StringBuilder("{WorkSpec: "), this.id, "}");
    }
}

/*
 * Immutable key bundling an ad size, three timing values, a retry count and three flags, with
 * value equality over all eight fields so it can be compared or hashed as one unit. The
 * constructor rejects flag combinations in which guarded or excluded is set without allowed.
 */
package unnamed;

public final class AdRequestKey {

    public final CacheKey3 adSize;
    public final long startTime;
    public final long endTime;
    public final long timeoutMillis;
    public final long retryCount;
    public final boolean allowed;
    public final boolean guarded;
    public final boolean excluded;

    public AdRequestKey(
            CacheKey3 adSize,
            long startTime,
            long endTime,
            long timeoutMillis,
            long retryCount,
            boolean allowed,
            boolean guarded,
            boolean excluded) {
        // Both guarded and excluded require allowed; for example allowed=false with excluded=true
        // fails this check.
        ArgumentChecks.checkArgument(!excluded || allowed);
        ArgumentChecks.checkArgument(!guarded || allowed);
        this.adSize = adSize;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeoutMillis = timeoutMillis;
        this.retryCount = retryCount;
        this.allowed = allowed;
        this.guarded = guarded;
        this.excluded = excluded;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdRequestKey that = (AdRequestKey) obj;
        // Primitive fields are compared first, so the adSize comparison runs only when all of them
        // already match.
        return startTime == that.startTime
                && endTime == that.endTime
                && timeoutMillis == that.timeoutMillis
                && retryCount == that.retryCount
                && allowed == that.allowed
                && guarded == that.guarded
                && excluded == that.excluded
                && ArrayUtil.equal(adSize, that.adSize);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + adSize.hashCode();
        // Casting a long keeps only its low 32 bits, so 5 and 0x100000005 hash alike; equal keys
        // still hash equally.
        result = 31 * result + (int) startTime;
        result = 31 * result + (int) endTime;
        result = 31 * result + (int) timeoutMillis;
        result = 31 * result + (int) retryCount;
        result = 961 * result + (allowed ? 1 : 0);
        result = 31 * result + (guarded ? 1 : 0);
        result = 31 * result + (excluded ? 1 : 0);
        return result;
    }
}

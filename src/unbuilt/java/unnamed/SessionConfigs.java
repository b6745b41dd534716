/*
 * Value holder for five boxed, possibly null session settings, compared and hashed field by field
 * in declaration order. equals calls ArgChecks.areEqual on each pair and returns false at the
 * first mismatch. hashCode folds the fields with 31 as the multiplier and counts null as 0.
 * toString lists every field by name.
 */
package unnamed;

public final class SessionConfigs {
    public final Boolean sessionEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    public SessionConfigs(Boolean bl, Double d, Integer n, Integer n2, Long l) {
        this.sessionEnabled = bl;
        this.sessionSamplingRate = d;
        this.sessionRestartTimeout = n;
        this.cacheDuration = n2;
        this.cacheUpdatedTime = l;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only another SessionConfigs can be equal, and since the class is final there are no
        // subclasses.
        if (!(object instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs)object;
        if (!ArgChecks.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.sessionRestartTimeout, sessionConfigs.sessionRestartTimeout)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.cacheDuration, sessionConfigs.cacheDuration)) {
            return false;
        }
        return ArgChecks.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    @Override
    public final int hashCode() {
        Boolean bl = this.sessionEnabled;
        // Computes h = (((e*31 + s)*31 + r)*31 + c)*31 + t, with null counted as 0. For example,
        // all fields null gives 0, and only sessionEnabled = true gives 1231 * 31^4 = 1136854351,
        // which does not overflow.
        int n2 = (bl == null ? 0 : bl.hashCode()) * 31;
        Double d = this.sessionSamplingRate;
        n2 = (n2 + (d == null ? 0 : d.hashCode())) * 31;
        Integer n3 = this.sessionRestartTimeout;
        n2 = (n2 + (n3 == null ? 0 : n3.hashCode())) * 31;
        n3 = this.cacheDuration;
        n2 = (n2 + (n3 == null ? 0 : n3.hashCode())) * 31;
        Long l = this.cacheUpdatedTime;
        n2 += (l != null ? l.hashCode() : 0);
        return n2;
    }

    @Override
    public final String toString() {
        // Produces, for example, SessionConfigs(sessionEnabled=true, sessionSamplingRate=null,
        // ...), with null fields printed as null.
        StringBuilder stringBuilder = new StringBuilder("SessionConfigs(sessionEnabled=");
        stringBuilder.append(this.sessionEnabled);
        stringBuilder.append(", sessionSamplingRate=");
        stringBuilder.append(this.sessionSamplingRate);
        stringBuilder.append(", sessionRestartTimeout=");
        stringBuilder.append(this.sessionRestartTimeout);
        stringBuilder.append(", cacheDuration=");
        stringBuilder.append(this.cacheDuration);
        stringBuilder.append(", cacheUpdatedTime=");
        stringBuilder.append(this.cacheUpdatedTime);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}

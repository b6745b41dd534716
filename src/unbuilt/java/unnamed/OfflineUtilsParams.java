/*
 * Immutable holder for an activity, a progress tracker, a prefix and a uri, with equality and
 * hashing over all four fields. The activity must be non-null, because equals, hashCode and
 * toString call methods on it directly, while the other three may be null.
 */
package unnamed;

import android.app.Activity;

public final class OfflineUtilsParams {
    public final Activity activity;
    public final ProgressTracker adOverlay;
    public final String prefix;
    public final String uri;

    public OfflineUtilsParams(Activity activity, ProgressTracker adOverlay, String prefix, String uri) {
        this.activity = activity;
        this.adOverlay = adOverlay;
        this.prefix = prefix;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OfflineUtilsParams)) {
            return false;
        }
        OfflineUtilsParams params = (OfflineUtilsParams) o;
        // The three optional fields are compared null-safely, so two nulls count as equal; the
        // activity gets no null check.
        return this.activity.equals(params.activity) && (this.adOverlay == null ? params.adOverlay == null : this.adOverlay
                .equals(params.adOverlay)) && (this.prefix == null ? params.prefix == null : this.prefix.equals(params.prefix)) &&
                (this.uri == null ? params.uri == null : this.uri.equals(params.uri));
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order by XOR then multiply by 1000003, a null field
        // adding 0, so objects equal under equals get equal hashes.
        int hashCode = (((this.activity.hashCode() ^ 1000003) * 1000003) ^ (this.adOverlay == null ? 0 : this.adOverlay.hashCode()))
                * 1000003;
        return (((hashCode ^ (this.prefix == null ? 0 : this.prefix.hashCode()))) * 1000003) ^ (this.uri == null ?
                0 : this.uri.hashCode());
    }

    @Override
    public final String toString() {
        String valueOf = this.activity.toString();
        return Strings.format(new StringBuilder("OfflineUtilsParams{activity=").append(valueOf).append(", adOverlay=")
                .append(String.valueOf(this.adOverlay)).append("").append(this.prefix).append(", uri="), this.uri, "}");
    }
}

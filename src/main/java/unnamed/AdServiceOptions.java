/*
 * Immutable holder for a client version string and two flags, all set once in the constructor.
 * equals, hashCode and toString use the same three fields, so instances built from equal arguments
 * compare equal and hash alike.
 */
package unnamed;

public final class AdServiceOptions {

    public final String clientVersion;
    public final boolean shouldGetAdvertisingId;
    public final boolean isGooglePlayServicesAvailable;

    public AdServiceOptions(String clientVersion,
                            boolean shouldGetAdvertisingId,
                            boolean isGooglePlayServicesAvailable) {
        this.clientVersion = clientVersion;
        this.shouldGetAdvertisingId = shouldGetAdvertisingId;
        this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdServiceOptions)) {
            return false;
        }
        final AdServiceOptions other = (AdServiceOptions) o;
        String otherClientVersion = other.clientVersion;
        // The version is compared with String.equals on this instance's value, so this
        // clientVersion must be non-null.
        if (this.clientVersion.equals(otherClientVersion)
                && this.shouldGetAdvertisingId == other.shouldGetAdvertisingId
                && this.isGooglePlayServicesAvailable == other.isGooglePlayServicesAvailable) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each boolean adds 1231 for true or 1237 for false, the values Boolean.hashCode uses. XOR
        // and multiplication by 1000003 between fields make field order affect the result.
        return ((this.clientVersion.hashCode() ^ 1000003) * 1000003
                ^ (true != this.shouldGetAdvertisingId ? 1237 : 1231)) * 1000003
                ^ (true != this.isGooglePlayServicesAvailable ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        return "AdShield2Options{clientVersion=" + this.clientVersion +
                ", shouldGetAdvertisingId=" + this.shouldGetAdvertisingId +
                ", isGooglePlayServicesAvailable=" + this.isGooglePlayServicesAvailable + "}";
    }
}

/*
 * Holds two installation ids as a value object. crashlyticsInstallId is required, while
 * firebaseInstallationId may be null. equals, hashCode and toString treat a null second id as a
 * value of its own.
 */
package unnamed;

public final class InstallIds
{
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    
    
    public InstallIds(final String crashlyticsInstallId, final String firebaseInstallationId) {
        // A null first id is rejected, so the other methods can call crashlyticsInstallId.equals
        // and hashCode without a null check.
        if (crashlyticsInstallId != null) {
            this.crashlyticsInstallId = crashlyticsInstallId;
            this.firebaseInstallationId = firebaseInstallationId;
            return;
        }
        throw new NullPointerException("Null crashlyticsInstallId");
    }
    
    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (o == this) {
            return true;
        }
        if (o instanceof InstallIds) {
            final InstallIds installIds = (InstallIds)o;
            final String crashlyticsInstallId = installIds.crashlyticsInstallId;
            b = this.crashlyticsInstallId.equals(crashlyticsInstallId);
            if (b) {
                final String firebaseInstallationId = installIds.firebaseInstallationId;
                final String firebaseInstallationId2 = this.firebaseInstallationId;
                // Two null firebaseInstallationId values count as equal, but null never equals a
                // non-null id.
                if (firebaseInstallationId2 == null) {
                    b = (firebaseInstallationId == null && b);
                }
                else {
                    b = (firebaseInstallationId2.equals(firebaseInstallationId) && b);
                }
            }
            return b;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the same number as the multiplier. The first id's hash is mixed in
        // before the second id's hash is XORed on top, and the int overflow simply wraps.
        final int n = (this.crashlyticsInstallId.hashCode() ^ 0xF4243) * 1000003;
        final String firebaseInstallationId = this.firebaseInstallationId;
        int hashCode;
        if (firebaseInstallationId == null) {
            // A null second id adds 0, so ids ("a", null) always hash the same way, which matches
            // equals.
            hashCode = 0;
        }
        else {
            hashCode = firebaseInstallationId.hashCode();
        }
        return n ^ hashCode;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("InstallIds{crashlyticsInstallId=");
        sb.append(this.crashlyticsInstallId);
        sb.append(", firebaseInstallationId=");
        // The second id may be null at this point.
        return Texts.finish(sb, this.firebaseInstallationId, "}");
    }
}

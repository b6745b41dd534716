/*
 * Value object holding two nullable strings, a session token and an app id, with null-safe
 * equality, a matching hash and a readable string form.
 */
package unnamed;

public final class OverlayUpdateRequest {
    public final String sessionToken;
    public final String appId;

    public OverlayUpdateRequest(String str, String str2) {
        this.sessionToken = str;
        this.appId = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OverlayUpdateRequest) {
            OverlayUpdateRequest overlayUpdateRequest = (OverlayUpdateRequest) obj;
            String str = this.sessionToken;
            if (str == null ? overlayUpdateRequest.sessionToken == null : str.equals(overlayUpdateRequest.sessionToken)) {
                String str2 = this.appId;
                String str3 = overlayUpdateRequest.appId;
                if (str2 != null) {
                    if (str2.equals(str3)) {
                        return true;
                    }
                } else if (str3 == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((h(sessionToken) ^ 1000003) * 1000003) ^ h(appId), where a null field hashes
        // to 0. Example: with both fields null, 1000003 * 1000003 overflows int and gives
        // -721379959.
        String str = this.sessionToken;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.appId;
        return (str2 != null ? str2.hashCode() : 0) ^ (hashCode ^ 1000003) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OverlayDisplayUpdateRequest{sessionToken=");
        sb.append(this.sessionToken);
        sb.append(", appId=");
        return Strings.concat(sb, this.appId, "}");
    }
}

/*
 * Immutable value that pairs a status code with a session token, with value equality, hashing and
 * a readable string form.
 */
package unnamed;

public final class OverlayDisplayState {

    public final int statusCode;
    public final String sessionToken;

    /**
     * The token comes first here, which is the reverse of the field order shown by toString.
     */
    public OverlayDisplayState(String sessionToken, int statusCode) {
        this.statusCode = statusCode;
        this.sessionToken = sessionToken;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof OverlayDisplayState)) {
            return false;
        }
        OverlayDisplayState other = (OverlayDisplayState) object;
        if (this.statusCode != other.statusCode) {
            return false;
        }

        String otherToken = other.sessionToken;
        String thisToken = this.sessionToken;
        // The token comparison handles null: two null tokens are equal, but a null token never
        // equals a non-null one.
        return thisToken == null ? otherToken == null : thisToken.equals(otherToken);
    }

    @Override
    public final int hashCode() {
        int hash = (sessionToken == null ? 0 : sessionToken.hashCode());
        // Multiplies the mixed status code by a prime and XORs in the token hash, letting the int
        // overflow; a null token adds 0, which keeps it consistent with equals.
        return 1000003 * (statusCode ^ 1000003) ^ hash;
    }

    @Override
    public final String toString() {
        return "OverlayDisplayState{statusCode=" + statusCode + ", sessionToken=" + sessionToken + "}";
    }
}

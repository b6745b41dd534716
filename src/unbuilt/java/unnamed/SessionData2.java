/*
 * Value holder for a session id. Two instances are equal when ArgChecks.equal accepts both ids,
 * the hash comes from the id, and the string form uses its own label.
 */
package unnamed;

/** FirebaseSessions data class */
public final class SessionData2 {
  public final String sessionId;

  public SessionData2(String sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ( obj instanceof SessionData2 == false) {
      return false;
    }
     SessionData2 other =  (SessionData2) obj;

    if (!ArgChecks.equal(this.sessionId, other.sessionId)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A null id hashes to 0, which keeps hashCode usable for instances without an id.
    return this.sessionId==null ? 0 : this.sessionId.hashCode();
  }

  @Override
  public final String toString() {
    return "FirebaseSessionsData(sessionId=" + this.sessionId + ")";
  }
}

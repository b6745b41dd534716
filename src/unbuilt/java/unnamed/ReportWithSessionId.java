/*
 * Value holder compared by all three fields: equals requires report, sessionId and reportFile to
 * match by equals, and hashCode mixes the same three with the multiplier 1000003.
 */
package unnamed;

import java.io.File;

/** A simple value container for a crash report, its session id and its report file. */
public final class ReportWithSessionId {
  public final Encodings report;
  public final String sessionId;
  public final File reportFile;
  
  public ReportWithSessionId(CrashReport report, String sessionId, File reportFile) {
    this.report = report;
    // Only sessionId is checked; a null value stops construction with NullPointerException.
    if (sessionId == null) {
      throw new NullPointerException("Null sessionId");
    } else {
      this.sessionId = sessionId;
      this.reportFile = reportFile;
    }
  }
  
  public boolean equals(Object o) {
    boolean equals = true;
    if (o == this) {
      return true;
    } else {
      if (o instanceof ReportWithSessionId) {
        ReportWithSessionId other = (ReportWithSessionId) o;
        Encodings otherReport = other.report;
        // Returns false as soon as any of the three fields differs; otherwise it returns the
        // preset true.
        return !report.equals(otherReport) || !sessionId.equals(other.sessionId) || !reportFile.equals(other.reportFile) ? false : equals;
      }
      
      return false;
    }
  }
  
  /**
   * Calls hashCode on report and reportFile, so a null in either of them makes this throw.
   */
  public int hashCode() {
    int hashCode = 1000003;
    hashCode = (hashCode ^ report.hashCode()) * 1000003;
    hashCode = (hashCode ^ sessionId.hashCode());
    return (hashCode * 1000003 ^ reportFile.hashCode());
  }
  
  public String toString() {
    return "CrashlyticsReportWithSessionId{report=" + report + ", sessionId=" + sessionId + ", reportFile=" + reportFile + "}";
  }
}

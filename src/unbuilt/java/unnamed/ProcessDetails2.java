/*
 * Immutable value describing a process by name, pid, importance and a default-process flag, with
 * field-by-field equality, a matching hash code and a readable toString.
 */
package unnamed;

public final class ProcessDetails2 extends ProcessDetails {

  public final String processName;
  public final int pid;
  public final int importance;
  public final boolean defaultProcess;

  public ProcessDetails2(int pid, int importance, String processName, boolean defaultProcess) {
    this.processName = processName;
    this.pid = pid;
    this.importance = importance;
    this.defaultProcess = defaultProcess;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProcessDetails) {
      ProcessDetails2 other = (ProcessDetails2) o;
      // processName is dereferenced here and in hashCode, so a null name throws
      // NullPointerException.
      return processName.equals(other.processName)
          && pid == other.pid
          && importance == other.importance
          && defaultProcess == other.defaultProcess;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The name hash is XORed with 1000003 (0xf4243 in hex), then each later field is XORed in
    // after multiplying by 1000003; the boolean contributes 1231 or 1237, as Boolean.hashCode
    // does.
    return (((processName.hashCode() ^ 0xf4243) * 1000003 ^ pid) * 1000003 ^ importance) * 1000003
        ^ (defaultProcess ? 1231 : 1237);
  }

  @Override
  public final String toString() {
    return "ProcessDetails{processName=" + processName + ", pid=" + pid + ", importance="
        + importance + ", defaultProcess=" + defaultProcess + "}";
  }
}

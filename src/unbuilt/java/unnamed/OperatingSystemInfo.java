/*
 * Immutable value holding a platform code, version, build version and jailbroken flag, with
 * field-based equality, hashing and text form.
 */
package unnamed;

public final class OperatingSystemInfo extends OperatingSystem {
  public final int platform;
  public final String version;
  public final String buildVersion;
  public final boolean jailbroken;
  
  public OperatingSystemInfo(String osVersion, int platform, String buildVersion, boolean isJailbroken) {
    this.platform = platform;
    this.version = osVersion;
    this.buildVersion = buildVersion;
    this.jailbroken = isJailbroken;
  }
  
  /**
   * Matches only when all four fields are equal; the version strings are compared with equals, so
   * version and buildVersion are expected to be non-null.
   */
  public boolean equals(Object o) {
    boolean equals = true;
    if (o == this) {
      return true;
    } else if (o instanceof OperatingSystem) {
      OperatingSystemInfo other = (OperatingSystemInfo)o;
      if (platform == other.platform && version.equals(other.version) && buildVersion.equals(other.buildVersion) && jailbroken == other.jailbroken) {
        
      } else {
        equals = false;
      }
      
      return equals;
    } else {
      return false;
    }
  }
  
  /**
   * Mixes the fields with the multiplier 1000003 and XOR; the flag contributes 1231 or 1237, the
   * values Boolean.hashCode uses.
   */
  public int hashCode() {
    int result = 1000003;
    result = (result ^ platform) * 1000003;
    result = (result ^ version.hashCode());
    result = (result * 1000003 ^ buildVersion.hashCode());
    return result * 1000003 ^ (jailbroken ? 1231 : 1237);
  }
  
  public String toString() {
    return "OperatingSystem{platform=" + platform + ", version=" + version + ", buildVersion=" + buildVersion + ", jailbroken=" + jailbroken + "}";
  }
}

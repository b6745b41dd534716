/*
 * Immutable holder of app, OS and device data with field-wise equality, a matching hash code and a
 * readable toString; all three fields are dereferenced, so none may be null.
 */
package unnamed;

public final class StaticSessionData {

  public final AppData appData;

  public final OsData osData;

  public final DeviceData deviceData;

  public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
    this.appData = appData;
    this.osData = osData;
    this.deviceData = deviceData;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StaticSessionData) {
      StaticSessionData other = (StaticSessionData) o;
      return appData.equals(other.appData)
          && osData.equals(other.osData)
          && deviceData.equals(other.deviceData);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The first hash is XORed with 1000003 (0xf4243), then each later field is XORed in after
    // multiplying by 1000003.
    return ((appData.hashCode() ^ 0xf4243) * 1000003 ^ osData.hashCode()) * 1000003
        ^ deviceData.hashCode();
  }

  @Override
  public final String toString() {
    return "StaticSessionData{appData=" + appData + ", osData=" + osData + ", deviceData="
        + deviceData + "}";
  }
}

/*
 * Holds an app's package name, version name, build version, manufacturer and process details in
 * final fields, which are compared, hashed and printed field by field. The constructor sends
 * versionName and appBuildVersion through ArgChecks.checkNotNull before storing anything; the
 * other four arguments are stored as given. equals, hashCode and toString all read the same six
 * fields in declaration order, so adding a field means updating all three methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AndroidApplicationInfo {
    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final String deviceManufacturer;
    public final ProcessDetails currentProcessDetails;
    /**
     * Keeps the caller's list reference itself, so later changes to that list show through equals
     * and hashCode.
     */
    public final List appProcessDetails;

    public AndroidApplicationInfo(String packageName, String versionName, String appBuildVersion, String deviceManufacturer, ProcessDetails currentProcessDetails, ArrayList appProcessDetails) {
        ArgChecks.checkNotNull(versionName, "versionName");
        ArgChecks.checkNotNull(appBuildVersion, "appBuildVersion");
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof AndroidApplicationInfo)) {
            return false;
        }
        obj = (AndroidApplicationInfo)obj;
        // Compares the fields in declaration order and stops at the first pair that
        // ArgChecks.areEqual rejects.
        return ArgChecks.areEqual(packageName, ((AndroidApplicationInfo) (obj)).packageName) && ArgChecks.areEqual(versionName, ((AndroidApplicationInfo) (obj)).versionName) && ArgChecks.areEqual(appBuildVersion, ((AndroidApplicationInfo) (obj)).appBuildVersion) && ArgChecks.areEqual(deviceManufacturer, ((AndroidApplicationInfo) (obj)).deviceManufacturer) && ArgChecks.areEqual(currentProcessDetails, ((AndroidApplicationInfo) (obj)).currentProcessDetails) && ArgChecks.areEqual(appProcessDetails, ((AndroidApplicationInfo) (obj)).appProcessDetails);
    }

    public int hashCode() {
        // Folds the six field hashes h1..h6 as h1*31^5 + h2*31^4 + ... + h6, wrapping on int
        // overflow.
        return ((((((packageName.hashCode() * 31 + versionName.hashCode()) * 31 + appBuildVersion.hashCode()) * 31 + deviceManufacturer.hashCode()) * 31 + currentProcessDetails.hashCode()) * 31 + appProcessDetails.hashCode()));
    }

    public String toString() {
        return (new StringBuilder()).append("AndroidApplicationInfo(packageName=").append(packageName).append(", versionName=").append(versionName).append(", appBuildVersion=").append(appBuildVersion).append(", deviceManufacturer=").append(deviceManufacturer).append(", currentProcessDetails=").append(currentProcessDetails).append(", appProcessDetails=").append(appProcessDetails).append(")").toString();
    }
}

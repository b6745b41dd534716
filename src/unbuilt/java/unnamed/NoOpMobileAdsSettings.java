/*
 * Implements the settings manager contract with methods that ignore their input and getters that
 * return fixed values: not enabled, scale 1.0, an empty version string and an empty test-device
 * list. The only state kept is the listener, and initialize only logs and posts a task on the main
 * thread.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class NoOpMobileAdsSettings extends MobileAdsSettingsManagerBase {
    /**
     * Set by setListener and otherwise untouched in this class.
     */
    public BatchResultListener listener;

    public NoOpMobileAdsSettings() {
    }

    @Override
    public void setListener(BatchResultListener batchResultListener) {
        listener = batchResultListener;
    }

    @Override
    public void setAppId(String appId) {
    }

    @Override
    public void setRequestConfiguration(InspectorCallback requestConfiguration) {
    }

    @Override
    public void setTestMode(boolean enabled) {
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public void initialize() {
        Logger4.log(
                "The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The TaskRunner3 built with this object and code 8 runs later on the main handler, not
        // inside this call.
        MainThreadUtil.mainHandler.post(new TaskRunner3(this, 8));
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public float getDefaultScale() {
        return 1.0f;
    }

    @Override
    public void setUserId(String userId) {
    }

    @Override
    public void setOnInitializedCallback(
            IAppService iAppService) {
    }

    @Override
    public void clearState() {
    }

    @Override
    public void setDebugMode(boolean debugMode) {
    }

    @Override
    public void setPrivacyOptions(PrivacyOptions privacyOptions) {
    }

    @Override
    public String getVersionString() {
        return "";
    }

    @Override
    public void setPlacement(ObjectWrapper2 objectWrapper, String s) {
    }

    @Override
    public List getTestDevices() {
        // The returned list is immutable, so callers cannot add devices to it.
        return Collections.emptyList();
    }

    @Override
    public void setPublisherId(String s) {
    }

    @Override
    public void setAdUnit(ObjectWrapper2 objectWrapper, String s) {
    }
}

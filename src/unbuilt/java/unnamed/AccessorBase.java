/*
 * Reads from a ConsentConfig: the implementing, hidden and privileged flags and the callback all
 * come from the config, while isDisabled always returns false and getName always returns an empty
 * string.
 */
package unnamed;

public class AccessorBase {
    public final ConsentConfig config;

    public boolean isImplementing() {
        return this.config.implementing;
    }

    public boolean isDisabled() {
        return false;
    }

    public String getName() {
        return "";
    }

    public AccessorBase(ConsentConfig consentConfig) {
        this.config = consentConfig;
    }

    public ServiceCallbackTask getCallback() {
        return this.config.callback;
    }

    public boolean isHidden() {
        return this.config.hidden;
    }

    public boolean isPrivileged() {
        return this.config.privileged;
    }
}

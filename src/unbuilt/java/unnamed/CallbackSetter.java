/*
 * Contract for objects that take a SettingsCallback through a single setter.
 */
package unnamed;

public interface CallbackSetter {
    void setCallback(SettingsCallback callback);
}

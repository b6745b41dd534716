/*
 * Contract for receiving an enabled flag and an integer priority.
 */
package unnamed;

public interface ConfigSetter {
    void setEnabled(boolean enabled);
    void setPriority(int priority);
}

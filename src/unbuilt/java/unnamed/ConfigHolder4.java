/*
 * Wraps a single ConfigData instance in its public final core field.
 */
package unnamed;

public final class ConfigHolder4 {
    public final ConfigData core;

    public ConfigHolder4(ConfigData core) {
        this.core = core;
    }

}

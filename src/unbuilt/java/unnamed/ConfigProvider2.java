/*
 * Singleton provider that returns the ConfigData held in a LazyValue built over a fresh Store,
 * read through the value's _value field.
 */
package unnamed;

// unnamed.ConfigProvider2
public final class ConfigProvider2 implements Provider2 {
    public static final ConfigProvider2 INSTANCE = new ConfigProvider2();

    public final LazyValue provider;

    public ConfigProvider2() {
        Store store = new Store();
        this.provider = new LazyValue(store);
    }

    /**
     * Throws NullPointerException when get returns null.
     */
    public static void requireConfig() {
        ((ConfigData) INSTANCE.get()).getClass();
    }

    @Override
    public final Object get() {
        ConfigData configData = (ConfigData) provider._value;
        return configData;
    }
}

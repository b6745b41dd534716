/*
 * Single shared provider whose get returns the value field of a LazyValue built over a new
 * SettingsFactory, cast to SettingsValue.
 */
package unnamed;

public final class LazyInstanceProvider implements Provider2 {

    public static final LazyInstanceProvider INSTANCE = new LazyInstanceProvider();
    public final LazyValue delegate;

    public LazyInstanceProvider() {
        SettingsFactory settingsFactory;
        settingsFactory = new SettingsFactory();

        this.delegate = new LazyValue(settingsFactory);
    }

    @Override
    public final Object get() {
        return (SettingsValue) delegate.value;
    }
}

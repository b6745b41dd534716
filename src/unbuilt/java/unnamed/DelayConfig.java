package unnamed;

public abstract class DelayConfig {
    public static final int defaultDelay;

    // Reads the opt-in property and touches the dispatchers the delay would be chosen from.
    static {
        defaultDelay = 0;
        int unused = MainInit.value;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            // property not readable; treated as unset
        }
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            FallbackExecutor fallback = FallbackExecutor.INSTANCE;
        } else {
            DispatcherBase dispatcher = DispatcherRegistry.DEFAULT;
            MainDispatcherBase main = MainDispatcherHolder.dispatcher;
            MainDispatcherBase inner = main.inner;
            if (!(main instanceof DelayCapable)) {
                FallbackExecutor fallback = FallbackExecutor.INSTANCE;
            }
        }
    }
}

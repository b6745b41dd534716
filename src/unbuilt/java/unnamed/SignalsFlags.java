package unnamed;

/**
 * Flags that relate to the signal collection framework.
 */
public abstract class SignalsFlags {
    /**
     * Defaults to true, so collection on the service is on unless the flag is overridden.
     */
    public static final Flag signalsCollectionOnServiceEnabled = Flag.boolFlag("gads:signals_collection_on_service:enabled", true);
}

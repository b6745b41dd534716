/*
 * Builds a new ConfigHolder on each get call by pulling a header, body, event recorder and state
 * callback from four providers and casting each result to the type it is expected to have.
 */
package unnamed;

public final class BundleFactory implements Provider4 {
    public final Provider2 headerProvider;
    public final Provider2 bodyProvider;
    public final Provider2 recorderProvider;
    public final Provider2 callbackProvider;

    /**
     * The argument order maps to header, body, recorder and callback.
     */
    public BundleFactory(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24) {
        this.headerProvider = provider2;
        this.bodyProvider = provider22;
        this.recorderProvider = provider23;
        this.callbackProvider = provider24;
    }

    @Override
    public final ConfigHolder get() {
        // A provider that yields an object of another type fails here with a ClassCastException.
        return new ConfigHolder((Header) this.headerProvider.get(), (Body) this.bodyProvider.get(), (EventRecorder) this.recorderProvider.get(), (StateCallback) this.callbackProvider.get());
    }
}

/*
 * Reports type 36 and creates a future of SourceFactory.SOURCE, or of null when no provider was
 * given.
 */
package unnamed;

public final class ContextBackedSource implements ProviderFactory7 {

    /**
     * Only the provider's presence is kept, not the provider itself.
     */
    public final boolean hasSource;

    public ContextBackedSource(final ContextProvider source) {
        this.hasSource = source != null;
    }

    @Override
    public final int getType() {
        return 36;
    }

    @Override
    public final ListenableFuture create() {
        // Completes with null when no source was given
        return MediaBoxParser.wrapNullable(this.hasSource ? SourceFactory.SOURCE : null);
    }
}

package unnamed;

import java.util.Set;

/**
 * An adapter that wraps the set produced by a {@link ProviderMap}.
 */
public final class SetAdapter implements Provider4 {
    public final Provider2 source;

    public SetAdapter(ProviderMap source) {
        this.source = source;
    }

    /**
     * {@inheritDoc}
     *
     * @return an {@link AdStateTracker} over the set of the ProviderMap.
     */
    @Override
    public final Object wrapSet() {
        // The cast holds because the constructor only accepts a ProviderMap, even though the field
        // is typed Provider2.
        Set entries = ((ProviderMap) source).getSet();

        return new AdStateTracker(entries);
    }
}

package unnamed;

import java.util.Map;

/**
 * A {@link EventBus} that looks up entries by their {@link java.lang.String} name.
 */
public final class NamedLookup implements EventBus {
    public final Map entries;

    public NamedLookup(final Map entries) {
        this.entries = entries;
    }

    @Override  // EventBus
    public final RequestHandler2 find(String scheme, final int n) {
        // The int argument is not used; a scheme with no entry yields null.
        return (RequestHandler2)this.entries.get(scheme);
    }
}

/*
 * Adapter that ignores the object passed to write and instead passes its own WebViewHost, with the
 * same map, to the delegate payload.
 */
package unnamed;

import java.util.Map;

public final class MapWriterAdapter implements ContentPayload {
    public final ContentPayload delegate;
    public final WebViewHost wrapped;

    @Override
    public final void write(final Object o, final Map map) {
        this.delegate.write(this.wrapped, (Map)map);
    }

    public MapWriterAdapter(final WebViewHost wrapped, final ContentPayload delegate) {
        this.wrapped = wrapped;
        this.delegate = delegate;
    }
}

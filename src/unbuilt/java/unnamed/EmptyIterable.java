/*
 * Iterable whose iterator() always returns the shared MediaBoxParser.noOpCallback instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override
    public final Iterator iterator() {
        return MediaBoxParser.noOpCallback;
    }
}

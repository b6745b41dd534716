/*
 * Singleton function that maps a VersionedRecord to its timestamp field; any other input throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class ConstExtractor implements Function {
    public static final ConstExtractor INSTANCE = new ConstExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((VersionedRecord) obj).timestamp;
    }
}

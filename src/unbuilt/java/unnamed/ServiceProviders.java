/*
 * Builds, once at class load, a fixed collection of providers that holds a single
 * PreHandlerUncaughtHandler.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceProviders {
    public static final Collection providers;

    static {
        Iterator<PreHandlerUncaughtHandler> providerIterator;
        try {
            providerIterator = Arrays.asList(new PreHandlerUncaughtHandler()).iterator();
        } catch (Throwable th) {
            // Any failure while creating the provider surfaces as ServiceConfigurationError, which
            // aborts initialization of this class.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        ArgChecks.checkNotNull(providerIterator, "<this>");
        IteratorIterable iteratorIterable = new IteratorIterable(providerIterator);
        IterableSource asList = iteratorIterable;
        // Wraps only when the source is not already an IterableWrapper, then copies it into a
        // list.
        if (!(asList instanceof IterableWrapper)) {
            asList = new IterableWrapper(iteratorIterable);
        }
        providers = (Collection) IterableUtils.toList(asList);
    }
}

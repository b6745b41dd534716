/*
 * Caches the first value returned by a delegate provider. It uses double-checked locking on a
 * volatile field, so later get() calls skip the lock.
 */
package unnamed;

import java.util.Objects;

public final class LazyHolder2 implements Provider4, ProviderSet {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;

    public volatile Provider4 delegate;

    public LazyHolder2(Provider4 delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns an existing LazyHolder2 unchanged so it is not wrapped twice.
     */
    public static LazyHolder2 provider(Provider4 delegate) {
        if (delegate instanceof LazyHolder2) {
            return (LazyHolder2) delegate;
        }
        return new LazyHolder2(delegate);
    }

    /**
     * Any ProviderSet, including a LazyHolder2, is returned as is. Other providers must be
     * non-null and are wrapped.
     */
    public static ProviderSet lazy(Provider4 provider) {
        if (provider instanceof ProviderSet) {
            return (ProviderSet) provider;
        }
        return new LazyHolder2(Objects.requireNonNull(provider));
    }

    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored the value between
                // the first check and acquiring the lock.
                result = instance;
                if (result == UNINITIALIZED) {
                    Provider4 provider = delegate;
                    result = provider.get();

                    // The lock is reentrant, so a delegate that calls get() on this holder can
                    // store a value first. If that value differs from result, an exception is
                    // thrown.
                    Object currentInstance = instance;
                    // Check that the delegate hasn't called get() recursively and gotten a different
                    // result.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    // If the delegate throws, instance stays uninitialized and the delegate is
                    // kept, so the next call tries again.
                    instance = result;
                    // Drop the reference to the delegate provider once the value is cached.
                    delegate = null;
                }
            }
        }
        return result;
    }
}

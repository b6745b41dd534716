/*
 * Builds one of many objects from a single Provider2, choosing the recipe by the caseIndex fixed
 * at construction. Most indexes cast the value from source and pair it with an executor in a new
 * KeyBinding. Indexes 8, 9 and 18 do that only when a configuration flag is on, and otherwise
 * return a shared absent result. Indexes 23 to 28 instead cast source itself to a narrower
 * supplier type, and any index outside 0 to 28 wraps an Expr in a Snapshot2. get keeps no state of
 * its own and queries source again on every call.
 */
package unnamed;

import java.util.Set;

public final class IndexedSupplier implements Provider4 {
    /**
     * Selects the branch in get. Indexes 0 to 28 each have a case, and every other value,
     * negatives included, reaches the default branch.
     */
    public final int caseIndex;
    /**
     * Provider of the wrapped value. For indexes 23 to 28 the provider object itself must be a
     * SchedulerSupplier or ProviderMap, because get casts it directly; other indexes cast what it
     * returns.
     */
    public final Provider2 source;

    /**
     * Takes source before caseIndex. Neither is checked here, so a wrong pairing only shows up as
     * a ClassCastException when get runs.
     */
    public IndexedSupplier(Provider2 source, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object get() {
        Provider2 src = source;
        int idx = caseIndex;
        // Branches that use AppExecutors.defaultExecutor check it for null before building the
        // binding; branches using mainExecutor pass it on without a check.
        switch (idx) {
            case 0: {
                // The cast fails with ClassCastException if source yields a different type.
                // Indexes 0 and 1 build the same StatusTracker binding.
                StatusTracker statusTracker = (StatusTracker)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(statusTracker, executor);
            }
            case 1: {
                StatusTracker statusTracker = (StatusTracker)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(statusTracker, executor);
            }
            // Indexes 2 through 7 are identical: the AdStorage value is bound to the main
            // executor.
            case 2: {
                AdStorage adStorage = (AdStorage)src.get();
                return new KeyBinding(adStorage, AppExecutors.mainExecutor);
            }
            case 3: {
                AdStorage adStorage = (AdStorage)src.get();
                return new KeyBinding(adStorage, AppExecutors.mainExecutor);
            }
            case 4: {
                AdStorage adStorage = (AdStorage)src.get();
                return new KeyBinding(adStorage, AppExecutors.mainExecutor);
            }
            case 5: {
                AdStorage adStorage = (AdStorage)src.get();
                return new KeyBinding(adStorage, AppExecutors.mainExecutor);
            }
            case 6: {
                AdStorage adStorage = (AdStorage)src.get();
                return new KeyBinding(adStorage, AppExecutors.mainExecutor);
            }
            case 7: {
                AdStorage adStorage = (AdStorage)src.get();
                return new KeyBinding(adStorage, AppExecutors.mainExecutor);
            }
            case 8: {
                TimingListener timing = (TimingListener)src.get();
                Flag keyFlag = ConfigKeys.flagKey;
                // The flag value is cast to Boolean and unboxed, so a null flag value would throw
                // NullPointerException here.
                boolean enabled = (Boolean)ConfigManager.instance.flags.isEnabled(keyFlag);
                d73 result;
                // For example, with the flag on this returns a PresentResult holding
                // KeyBinding(timing, mainExecutor). With it off it returns the shared
                // AbsentResult.INSTANCE, and timing is fetched from source either way.
                if (enabled) {
                    KeyBinding holder = new KeyBinding(timing, AppExecutors.mainExecutor);
                    int marker = d73.marker;
                    result = new PresentResult(holder);
                } else {
                    int marker = d73.marker;
                    result = AbsentResult.INSTANCE;
                }
                unnamed.AppUtils.checkNotNull(result);
                return result;
            }
            // Index 9 repeats index 8 exactly.
            case 9: {
                TimingListener timing = (TimingListener)src.get();
                Flag keyFlag = ConfigKeys.flagKey;
                boolean enabled = (Boolean)ConfigManager.instance.flags.isEnabled(keyFlag);
                d73 result;
                if (enabled) {
                    KeyBinding holder = new KeyBinding(timing, AppExecutors.mainExecutor);
                    int marker = d73.marker;
                    result = new PresentResult(holder);
                } else {
                    int marker = d73.marker;
                    result = AbsentResult.INSTANCE;
                }
                unnamed.AppUtils.checkNotNull(result);
                return result;
            }
            case 10: {
                // Index 10 binds a RequestState to the default executor.
                RequestState requestState = (RequestState)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(requestState, executor);
            }
            // Indexes 11 through 16 are identical ProviderFactory bindings on the default
            // executor.
            case 11: {
                ProviderFactory factory = (ProviderFactory)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(factory, executor);
            }
            case 12: {
                ProviderFactory factory = (ProviderFactory)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(factory, executor);
            }
            case 13: {
                ProviderFactory factory = (ProviderFactory)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(factory, executor);
            }
            case 14: {
                ProviderFactory factory = (ProviderFactory)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(factory, executor);
            }
            case 15: {
                ProviderFactory factory = (ProviderFactory)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(factory, executor);
            }
            case 16: {
                ProviderFactory factory = (ProviderFactory)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(factory, executor);
            }
            case 17: {
                // Index 17 binds a OneShotListener to the main executor without a null check.
                OneShotListener oneShot = (OneShotListener)src.get();
                return new KeyBinding(oneShot, AppExecutors.mainExecutor);
            }
            case 18: {
                KeyedCounter counter = (KeyedCounter)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                // The executor is checked before the flag is read. A null default executor
                // therefore throws even when the flag is off and the result would have been
                // AbsentResult.INSTANCE.
                unnamed.AppUtils.checkNotNull(executor);
                Flag keyFlag = ConfigKeys.flagKey;
                boolean enabled = (Boolean)ConfigManager.instance.flags.isEnabled(keyFlag);
                d73 result;
                if (enabled) {
                    KeyBinding holder = new KeyBinding(counter, executor);
                    int marker = d73.marker;
                    result = new PresentResult(holder);
                } else {
                    int marker = d73.marker;
                    result = AbsentResult.INSTANCE;
                }
                unnamed.AppUtils.checkNotNull(result);
                return result;
            }
            case 19: {
                // Indexes 19 and 20 are identical handler bindings on the main executor.
                ContextLifecycleHandler handler = (ContextLifecycleHandler)src.get();
                return new KeyBinding(handler, AppExecutors.mainExecutor);
            }
            case 20: {
                ContextLifecycleHandler handler = (ContextLifecycleHandler)src.get();
                return new KeyBinding(handler, AppExecutors.mainExecutor);
            }
            case 21: {
                // Index 21 uses the unchecked main executor, and index 22 uses the checked default
                // executor.
                Marker marker2 = (Marker)src.get();
                return new KeyBinding(marker2, AppExecutors.mainExecutor);
            }
            case 22: {
                Holder holder2 = (Holder)src.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                unnamed.AppUtils.checkNotNull(executor);
                return new KeyBinding(holder2, executor);
            }
            case 23: {
                // Index 23 casts the provider itself rather than its value, and returns whatever
                // that supplier's get returns, unwrapped.
                SchedulerSupplier schedSupplier = (SchedulerSupplier)src;
                return schedSupplier.get();
            }
            case 24: {
                // Indexes 24 to 28 all read the same Set from the ProviderMap and differ only in
                // the wrapper class they construct around it.
                ProviderMap providerMap = (ProviderMap)src;
                Set providedSet = providerMap.get();
                ProtectedSetHolder holder3 = new ProtectedSetHolder(providedSet);
                return holder3;
            }
            case 25: {
                ProviderMap providerMap = (ProviderMap)src;
                Set providedSet = providerMap.get();
                UnmodifiableSet unmodSet = new UnmodifiableSet(providedSet);
                return unmodSet;
            }
            case 26: {
                ProviderMap providerMap = (ProviderMap)src;
                Set providedSet = providerMap.get();
                ChannelHandle handle = new ChannelHandle(providedSet);
                return handle;
            }
            case 27: {
                ProviderMap providerMap = (ProviderMap)src;
                Set providedSet = providerMap.get();
                EventSink sink = new EventSink(providedSet);
                return sink;
            }
            case 28: {
                ProviderMap providerMap = (ProviderMap)src;
                Set providedSet = providerMap.get();
                SetRefreshHandler handler2 = new SetRefreshHandler(providedSet);
                return handler2;
            }
            default: {
                // Reached for any index not listed above, such as 29 or -1. The Expr from source
                // is wrapped in a new Snapshot2.
                Expr expr = (Expr)src.get();
                Snapshot2 snapshot = new Snapshot2(expr);
                return snapshot;
            }
        }
    }
}

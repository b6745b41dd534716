/*
 * Provider whose id, fixed at construction, selects what ClassName returns. Ids 0, 2, 3 and 4
 * return null. Most other ids build a new object on each call, and id 18 returns a new random UUID
 * string each time. Executor-backed objects take the shared AppExecutors.defaultExecutor after a
 * non-null check. Any id outside the listed cases falls back to an EmptyHandler.
 */
package unnamed;

import java.util.UUID;

public final class ComponentFactory2 implements Provider4 {
    /**
     * Chooses the branch taken by every call to ClassName.
     */
    public final int id;

    public ComponentFactory2(int i) {
        this.id = i;
    }

    @Override
    public final Object ClassName() {
        // Ids 0 through 28 have explicit cases; all others go to the default branch.
        switch (this.id) {
            case 0:
                return null;
            case 1:
                return new DefaultSettings5();
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return new Holder();
            case 6:
                return new InputEventHolder();
            case 7:
                return new Body();
            case 8: {
                Executor2 executor = AppExecutors.defaultExecutor;
                // The shared executor is checked with AppUtils.checkNotNull before it is handed to
                // the new object.
                AppUtils.checkNotNull(executor);
                return new SoundPlayer(executor);
            }
            case 9:
                // Ids 9 to 14 each build an IntTriple from three fixed integer constants.
                return new IntTriple(11, 12, 1007);
            case 10:
                return new IntTriple(19, 20, 1008);
            case 11:
                return new IntTriple(13, 14, 1004);
            case 12:
                return new IntTriple(1001, 1002, 1003);
            case 13:
                return new IntTriple(15, 16, 1005);
            case 14:
                return new IntTriple(17, 18, 1006);
            case 15:
                // Ids 15 and 16 pair a string key with a LoaderConstants value.
                return new LoaderRequest("ttc", LoaderConstants.SIGNALS);
            case 16:
                return new LoaderRequest("t_load_as", LoaderConstants.PRELOADED_LOADER);
            case 17:
                return new BundleSignalCollector();
            case 18: {
                // The store is read but its value is not used.
                Object store = DependencyRegistry.INSTANCE.cookieStore;
                // Each call produces a different random UUID, so the result is never reused
                // between calls.
                String s = UUID.randomUUID().toString();
                AppUtils.checkNotNull(s);
                return s;
            }
            case 19:
                return new ScoreBoard();
            case 20:
                return new StateStore();
            case 21: {
                Executor2 executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                return new AdFormat(executor);
            }
            case 22:
                return new MenuScreen();
            case 23:
                return new LoadState();
            case 24: {
                Executor2 executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                // Ids 24 to 28 share the TypeCodeDescriptor class and differ only in the second
                // argument: 0, 1, 3, 4 and 7.
                return new TypeCodeDescriptor(executor, 0);
            }
            case 25: {
                Executor2 executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                return new TypeCodeDescriptor(executor, 1);
            }
            case 26: {
                Executor2 executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                return new TypeCodeDescriptor(executor, 3);
            }
            case 27: {
                Executor2 executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                return new TypeCodeDescriptor(executor, 4);
            }
            case 28: {
                Executor2 executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                return new TypeCodeDescriptor(executor, 7);
            }
            default:
                // Negative ids and ids above 28 land here.
                return new EmptyHandler();
        }
    }
}

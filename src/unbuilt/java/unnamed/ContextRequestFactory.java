/*
 * Factory whose flag picks both a reported type code and the CacheTask it submits to an executor.
 * getType and create switch on the same flag. Flags 0 to 4 each map to their own type code and
 * task code, and any other flag falls through to the last pair. The two-argument constructor fixes
 * the flag at 2, so getType returns 18 and create submits a CacheTask with code 15.
 */
package unnamed;

import android.content.Context;

public final class ContextRequestFactory implements ProviderFactory7 {
    /**
     * The field is declared as AsyncExecutor but create casts it to Executor2. The cast holds
     * because both constructors accept only an Executor2.
     */
    public final AsyncExecutor executor;
    public final int flag;
    public final Context context;

    public ContextRequestFactory(Context context, Executor2 executor) {
        this.flag = 2;
        this.context = context;
        this.executor = executor;
    }

    public ContextRequestFactory(Executor2 executor, Context context, int flag) {
        this.flag = flag;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public int getType() {
        switch (this.flag) {
            case 0:
                return 13;
            case 1:
                return 14;
            case 2:
                return 18;
            case 3:
                return 37;
            case 4:
                return 38;
            default:
                return 39;
        }
    }

    @Override
    public b60 create() {
        switch (this.flag) {
            case 0:
                return ((Executor2) this.executor).submit(new CacheTask(this, 12));
            case 1:
                return ((Executor2) this.executor).submit(new CacheTask(this, 13));
            case 2:
                return ((Executor2) this.executor).submit(new CacheTask(this, 15));
            case 3:
                return ((Executor2) this.executor).submit(new CacheTask(this, 24));
            case 4:
                return ((Executor2) this.executor).submit(new CacheTask(this, 25));
            default:
                return ((Executor2) this.executor).submit(new CacheTask(this, 26));
        }
    }
}

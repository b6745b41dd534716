/*
 * Lazily builds one shared store object per delegate and returns the same instance on every later
 * getValue call. Construction uses double-checked locking: a volatile read on the fast path, then
 * a recheck under a private lock, so only one thread builds the store. The store is created from
 * the application context together with the migrations, serializer and scope given to the
 * constructor.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreSingletonDelegate {

    public final CollectionInfoCompat serializer;
    public final ResultContinuation2 produceMigrations;
    public final ConfigProvider scope;
    public final Object lock;
    /**
     * Volatile so the unlocked read in getValue sees a fully built object once another thread has
     * published it.
     */
    public volatile CallbackOwner instance;

    public final String name;

    public DataStoreSingletonDelegate(String fileName, CollectionInfoCompat serializer, ResultContinuation2 produceMigrations, ConfigProvider scope) {
        ArgChecks.checkNotNullParameter(fileName, "name");
        this.name = fileName;
        this.serializer = serializer;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
        this.lock = new Object();
    }

    public final CallbackOwner getValue(Object thisRef, Module property) {
        SingletonDataStore singletonDataStore;
        // thisRef must be a Context, otherwise the cast throws before the null check runs.
        Context context = (Context) thisRef;
        ArgChecks.checkNotNullParameter(context, "thisRef");
        ArgChecks.checkNotNullParameter(property, "property");
        CallbackOwner singletonDslBuilder = this.instance;
        if (singletonDslBuilder != null) {
            return singletonDslBuilder;
        }
        synchronized (this.lock) {
            // Recheck under the lock: a thread that waited here finds the instance already set and
            // skips a second build.
            if (this.instance == null) {
                // The application context is used instead of the caller's, so the cached store
                // does not keep the caller's context alive.
                Context applicationContext = context.getApplicationContext();
                Handler2 handler2 = this.serializer;
                ResultContinuation2 migrationsProducer = this.produceMigrations;
                ArgChecks.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // Migrations are produced once, during the single build.
                List list = (List) migrationsProducer.invoke(applicationContext);
                ConfigProvider coroutineScope = this.scope;
                DataStoreFile dataStoreFile = new DataStoreFile(applicationContext, this);
                ArgChecks.checkNotNullParameter(list, "migrations");
                ArgChecks.checkNotNullParameter(coroutineScope, "scope");
                StoreFactory singleProcessDataStore = new StoreFactory(dataStoreFile, 0);
                // A null serializer is replaced by a default LauncherHandler.
                Handler2 handler22 = handler2 == null ? new LauncherHandler(8) : handler2;
                List collection = FontFileUtils.collectList(new ListFlow(list, null));
                singletonDataStore = new SingletonDataStore(singleProcessDataStore, collection, handler22, coroutineScope);
                this.instance = new CallbackOwner(singletonDataStore, 10);
            }
            singletonDslBuilder = this.instance;
            ArgChecks.checkNotNull(singletonDslBuilder);
        }
        return singletonDslBuilder;
    }
}

/*
 * Each getValue call returns a new File in the application's files directory, named by joining the
 * delegate's name with ".preferences_pb" and "datastore/" through ArgChecks.concat.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class DataStoreFile extends AbstractLambda implements ValueSupplier2 {
    public final Context context;
    public final DataStoreSingletonDelegate name;

    public DataStoreFile(Context context, DataStoreSingletonDelegate dataStoreSingletonDelegate) {
        super(0);
        this.context = context;
        this.name = dataStoreSingletonDelegate;
    }

    @Override
    public final Object getValue() {
        Context context = this.context;
        // Fails through ArgChecks when the context or the delegate's name is null, before any path
        // is built.
        ArgChecks.checkNotNullValue(context, "applicationContext");
        String str = this.name.name;
        ArgChecks.checkNotNull(str, "name");
        String concat = ArgChecks.concat(".preferences_pb", str);
        ArgChecks.checkNotNull(concat, "fileName");
        return new File(context.getApplicationContext().getFilesDir(), ArgChecks.concat(concat, "datastore/"));
    }
}

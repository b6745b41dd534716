/*
 * Lazily computes a process-wide Optional, stored in Assertions.cachedInstance and guarded by the
 * Assertions class lock. On the first call it checks the build type and tags. Matching builds get
 * the context, switched to device-protected storage where supported, wrapped in an Optional. All
 * other builds cache the absent optional. Later calls return whatever was cached.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class SharedInstanceProvider implements Provider2 {
    public final Context context;

    public SharedInstanceProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        Optional cached;
        synchronized (Assertions.class) {
            cached = Assertions.cachedInstance;
            // Once a non-null value is cached, later calls skip the build checks entirely.
            if (cached == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                // Reads ConfigUris.observerRegistry so that class is initialized first.
                ObserverRegistry observerRegistry = ConfigUris.observerRegistry;
                // Only debug builds signed with dev or test keys get a real instance.
                cached = !buildType.equals("") && !buildType.equals("userdebug")
                        || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys") ? AbsentOptional.INSTANCE
                        : DrawableTinter.wrapOptional(PlatformChecks.hasDeviceProtectedStorage() && !context.isDeviceProtectedStorage()
                        ? context.createDeviceProtectedStorageContext() : context);
                Assertions.cachedInstance = cached;
            }
        }
        return cached;
    }
}

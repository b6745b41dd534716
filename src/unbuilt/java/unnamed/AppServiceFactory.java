/*
 * Builds a new AppService on each get() from one provider's Context and the config of another
 * provider's AdRequestInfo.
 */
package unnamed;

import android.content.Context;

public final class AppServiceFactory implements Provider4 {
    public final Provider2 contextProvider;
    public final Provider2 configProvider;

    public AppServiceFactory(Provider2 context, Provider2 config) {
        this.contextProvider = context;
        this.configProvider = config;
    }

    @Override
    public final Object get() {
        // These casts demand the concrete provider types; any other Provider2 throws
        // ClassCastException.
        Context context = ((ContextHolder3) this.contextProvider).getContext();
        AdRequestInfo config = ((ConstSupplier) this.configProvider).getConst();
        return new AppService(context, config.config);
    }
}

/*
 * Builds one service from a factory of this holder and a mapped factory of the provider, and wraps
 * it with DoubleCheckProvider.wrap into lazyService.
 */
package unnamed;

import android.content.Context;

public final class ServiceHolder3 {
    public final Provider6 provider;
    public final ServiceHolder3 self = this;
    public final DoubleCheckProvider lazyService;
    public final CoreDependencies settings;
    public final Context context;

    public ServiceHolder3(CoreDependencies settings, Context context, Provider6 provider) {
        this.settings = settings;
        this.context = context;
        this.provider = provider;

        Factory2 selfFactory = Factory2.create(this);
        Factory2 providerFactory = Factory2.create(provider);
        ResultMapper2 mapper = new ResultMapper2(providerFactory);
        // The mapper wraps the provider factory, and ComponentFactory5 also takes this holder's
        // factory and 14.
        lazyService = DoubleCheckProvider.wrap(new ComponentFactory5(selfFactory, mapper, 14));
    }
}

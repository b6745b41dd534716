/*
 * Assembles an AdLoaderWrapper on each create call from a scheduled executor, two shared executors
 * held in Constants, a CallbackHandler built over the application context, and a lazy wrapper
 * around the settings provider.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory
		implements Provider7 {
	public final Provider4 contextProvider;
	public final Provider4 serviceProvider;
	public final Provider4 settingsProvider;

	public SchedulerFactory(LazyHolder2 provider, ContextSupplier2 provider2, ProviderFactory2 provider3) {
		// The constructor's argument order differs from the field order: the first argument
		// supplies the executor service and the second the context.
		this.serviceProvider = provider;
		this.contextProvider = provider2;
		this.settingsProvider = provider3;
	}

	@Override
	public final AdLoaderWrapper create() {
		// The cast fails with ClassCastException if the service provider yields anything other
		// than a ScheduledExecutorService.
		ScheduledExecutorService executorService = (ScheduledExecutorService) serviceProvider.get();
		TaskExecutor executor = Constants.defaultExecutor;
		AppUtils.checkNotNull(executor);
		TaskExecutor executor2 = Constants.loaderExecutor;
		AppUtils.checkNotNull(executor2);
		Context context = ((ContextSource) ((ContextSupplier2) contextProvider).contextSource).getContext();
		CallbackHandler callbackHandler = new CallbackHandler(context, 1);
		ProviderSet lazy = LazyHolder2.lazy(settingsProvider);
		return new AdLoaderWrapper(executorService, executor, executor2, callbackHandler, lazy, 3);
	}
}

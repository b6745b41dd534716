/*
 * Builds a new DataUploader on every create call. Its inputs are the shared default executor and
 * values pulled from five injected providers at that moment. Only the cache module is wrapped
 * lazily instead of resolved, so it is not resolved inside create.
 */
package unnamed;

import android.content.Context;

// -----------------------------------------------------------------
// File: GameSessionFactory.java
// -----------------------------------------------------------------
public final class GameSessionFactory implements Provider7 {
	/**
	 * Stored under the Provider4 type, but create casts each back to the concrete type the
	 * constructor accepted.
	 */
	public final Provider4 appModule;
	public final Provider4 cacheModule;
	public final Provider4 workerProvider;
	public final Provider4 settingsProvider;
	public final Provider4 storageProvider;

	public GameSessionFactory(ContextWrapperProvider appModule, CacheModuleProvider cacheModule,
			LazyHolder2 workerProvider, ContextSource settingsProvider, NetworkProvider storageProvider) {
		this.appModule = appModule;
		this.cacheModule = cacheModule;
		this.workerProvider = workerProvider;
		this.settingsProvider = settingsProvider;
		this.storageProvider = storageProvider;
	}

	@Override
	public final DataUploader create() {
		ExecutorProvider executor = Constants.defaultExecutor;
		AbstractMapDelegate.checkNotNull(executor);
		
		Context context = ((ContextSource) ((ContextWrapperProvider) this.appModule).contextSource).getContext();
		ConfigGenerator configGenerator = new ConfigGenerator(context);
		
		ProviderSet configManager = LazyHolder2.lazy(cacheModule);
		// The worker provider is resolved at once, unlike the lazily wrapped cache module, and its
		// result is cast to AdRequestManager.
		AdRequestManager channelManager = (AdRequestManager) workerProvider.get();
		Context connection = ((ContextSource) settingsProvider).getContext();
		AdResponse adResponseStorage = ((NetworkProvider) storageProvider).getDelegateValue();
		
		return new DataUploader(executor, configGenerator, configManager, channelManager, connection, adResponseStorage);
	}
}

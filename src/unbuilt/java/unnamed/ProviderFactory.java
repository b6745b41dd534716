/*
 * Builds a fresh NativeAdBuilder on each get call from ten providers. The first three are read
 * through their holder fields rather than their get method, the next four through get, and the
 * last three through type-specific accessors. Each value is cast to the type the NativeAdBuilder
 * constructor takes, so a provider yielding another type makes get throw ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements Provider7 {

	public final Provider2 provider1;
	public final Provider2 provider2;
	public final Provider2 provider3;
	public final Provider2 provider4;
	public final Provider2 provider5;
	public final Provider2 provider6;
	public final Provider2 contextProvider;
	public final Provider2 provider8;
	public final Provider2 provider9;
	public final Provider2 provider10;

	/**
	 * Only provider1, provider2, provider3, provider9 and provider10 get concrete types here, and
	 * the casts to those types in get rely on that.
	 */
	public ProviderFactory(SdkProvider provider1, CastingSupplier provider2, ShareServiceSupplier provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6, DoubleCheckProvider contextProvider, Provider2 provider8, DelegatingValueSupplier provider9, ConstSupplier provider10) {
		this.provider1 = provider1;
		this.provider2 = provider2;
		this.provider3 = provider3;
		this.provider4 = provider4;
		this.provider5 = provider5;
		this.provider6 = provider6;
		this.contextProvider = contextProvider;
		this.provider8 = provider8;
		this.provider9 = provider9;
		this.provider10 = provider10;
	}

	@Override
	public final Object get() {
		AdMapperProxy appInstallMapper = (AdMapperProxy) ((SdkProvider) this.provider1).holder.appInstallMapper;

		NativeContentAdMapperProxy nativeContentAdMapperProxy = (NativeContentAdMapperProxy) ((CastingSupplier) this.provider2).holder.contentMapper;
		ShareService baseAdapterService = (ShareService) ((ShareServiceSupplier) this.provider3).holder.unifiedMapper;

		UnmodifiableSet unmodifiableSet = (UnmodifiableSet) this.provider4.get();
		ProtectedSetHolder protectedSetHolder = (ProtectedSetHolder) this.provider5.get();
		AdStateTracker2 adStateTracker2 = (AdStateTracker2) this.provider6.get();
		Context context = (Context) this.contextProvider.get();
		// provider8 is accepted as any Provider2 but cast to RequestProvider here, so any other
		// implementation makes get throw ClassCastException.
		ConsentConfig consentConfig = ((RequestProvider) this.provider8).getResult();
		AdSdkVersion adSdkVersion = ((DelegatingValueSupplier) this.provider9).getDelegateValue();
		AdRequestInfo adRequestInfo = ((ConstSupplier) this.provider10).getConst();
		return new NativeAdBuilder(appInstallMapper, nativeContentAdMapperProxy, baseAdapterService, unmodifiableSet, protectedSetHolder, adStateTracker2, context, consentConfig, adSdkVersion, adRequestInfo);
	}
}

/*
 * Provider that wraps each WebViewHost obtained from the stored provider in a ViewHostWrapper
 * tagged 1.
 */
package unnamed;

public final class ProviderMapper implements Provider4 {
  public final Provider2 provider;

  public ProviderMapper(Provider4 provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // A new wrapper is built on every get; the cast fails if the provider returns something other
    // than a WebViewHost.
    return new ViewHostWrapper((WebViewHost) provider.get(), 1);
  }
}

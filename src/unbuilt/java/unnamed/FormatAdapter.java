/*
 * Gets the consent store from the AppStateManager that the wrapped provider returns, and asks the
 * provider again on every call.
 */
package unnamed;

public final class FormatAdapter implements Provider4 {
   public final Provider2 provider;

   public FormatAdapter(DoubleCheckProvider provider) {
      this.provider = provider;
   }

   @Override
   public final ConsentStore getFormat() {
      Object state = this.provider.get();
      return ((AppStateManager) state).consentStore;
   }
}

/*
 * A provider that builds a new AppComponent on each get from an Application, a TypedWrapper and a
 * Zone, each taken from one of three injected providers.
 */
package unnamed;

import android.app.Application;

public final class ServiceProvider implements Provider3 {
   public final Provider3 applicationProvider;
   public final Provider3 preferencesProvider;
   public final Provider3 dispatcherProvider;

   public ServiceProvider(MainLock fetcherMaybeStartProvider, ApplicationSupplier applicationProvider, TimeSource dispatcherProvider) {
      // Parameters and fields do not pair by name: the MainLock goes to applicationProvider, the
      // ApplicationSupplier to dispatcherProvider, and the TimeSource to preferencesProvider.
      // get() depends on this mapping.
      this.applicationProvider = fetcherMaybeStartProvider;
      this.dispatcherProvider = applicationProvider;
      this.preferencesProvider = dispatcherProvider;
   }

   @Override
   public final AppComponent get() {
      Application application = (Application)this.applicationProvider.get();
      // Casting back to ApplicationSupplier reaches its typed get, which yields the TypedWrapper
      // directly.
      TypedWrapper wrapper = ((ApplicationSupplier)this.dispatcherProvider).get();
      Zone zone = (Zone)this.preferencesProvider.get();
      return new AppComponent(application, wrapper, zone);
   }
}

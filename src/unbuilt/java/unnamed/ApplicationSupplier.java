/*
 * Each get call builds a new TypedWrapper tagged 15 around the Application that the MainLock
 * provider supplies.
 */
package unnamed;

import android.app.Application;

public final class ApplicationSupplier implements Provider3
{
    public final Provider3 provider;

    public ApplicationSupplier(final MainLock mainLock) {
        this.provider = mainLock;
    }

    @Override
    public final TypedWrapper get() {
        // The provider must yield an Application, or this cast throws ClassCastException.
        final Application application = (Application)this.provider.get();
        return new TypedWrapper(application, 15);
    }
}

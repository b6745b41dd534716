/*
 * Builds a new MultiHandler on each get() call from three parts: a ContextReader over the supplied
 * Android Context, the fixed value 22, and a LightExecutor taken from the data provider.
 */
package unnamed;

import android.content.Context;

public final class ContextTaskFactory implements Provider4 {
    public final Provider2 contextProvider;
    public final Provider2 dataProvider;

    public ContextTaskFactory(ContextSupplier contextSupplier, Provider2 provider2) {
        this.contextProvider = contextSupplier;
        this.dataProvider = provider2;
    }

    @Override
    public final MultiHandler get() {
        // Two casts reach the Context, so contextProvider must be a ContextSupplier whose own
        // contextProvider is a ContextHolder3; otherwise a ClassCastException is thrown.
        Context context = ((ContextHolder3) ((ContextSupplier) contextProvider).contextProvider).getContext();
        ContextReader reader = new ContextReader(context);
        LightExecutor lightExecutor = (LightExecutor) dataProvider.get();
        return new MultiHandler(
                reader,
                22,
                lightExecutor
        );
    }
}

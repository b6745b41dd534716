/*
 * Creates a new object from the module's context on every get: index 0 yields a HandleWrapper, and
 * any other index yields a SecondaryProvider.
 */
package unnamed;

public final class ProviderFactory4 implements Provider2 {
    public final int index;
    public final CoreDependencies module;
    public ProviderFactory4(CoreDependencies module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index){
            case 0:
                return new HandleWrapper(module.context);
            default:
                return new SecondaryProvider(module.context);
        }
    }
}

/*
 * Builds a value from a ModuleConfig on each get call, picking by mType. Type 0 creates a
 * DisplayInfo over a new ModuleContext. Any other type resolves the config's class name through
 * the registry's PolicyChecker.
 */
package unnamed;

public final class LazyValueSupplier implements Provider4 {
    public final int mType;
    public final ModuleConfig mWrapper;

    public LazyValueSupplier(ModuleConfig moduleWrapper, int i) {
        this.mType = i;
        this.mWrapper = moduleWrapper;
    }

    @Override // unnamed.Provider4
    public final Object get() {
        switch (this.mType) {
            case 0:
                ModuleConfig moduleWrapper = this.mWrapper;
                return new DisplayInfo(new ModuleContext(moduleWrapper.factory, moduleWrapper.config));
            default:
                ModuleConfig moduleWrapper2 = this.mWrapper;
                // Fails fast with NullPointerException when mWrapper is null.
                moduleWrapper2.getClass();
                PolicyChecker policyChecker = DependencyRegistry.INSTANCE.cookieStore;
                String className = moduleWrapper2.config.className;
                String moduleImpl = policyChecker.resolve(moduleWrapper2.factory, className);
                AppUtils.checkNotNull(moduleImpl);
                return moduleImpl;
        }
    }
}

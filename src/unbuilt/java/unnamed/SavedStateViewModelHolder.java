/*
 * Holds the saved-state registry for a scope and a view-model provider, which is created on first
 * access through a synchronized lazy wrapper around a supplier for the given owner.
 */
package unnamed;

public final class SavedStateViewModelHolder implements SavedStateProvider {
    public boolean isRestored;
    /**
     * The `savedStateRegistry` for this scope.
     */
    public final ScreenStateTracker savedStateRegistry;
    public final SynchronizedLazy viewModelProvider;

    public SavedStateViewModelHolder(ScreenStateTracker savedStateRegistry, FragmentBase viewModelStoreOwner) {
        this.savedStateRegistry = savedStateRegistry;
        ViewModelSupplier tmp;
        tmp = new ViewModelSupplier(viewModelStoreOwner, 1);
        this.viewModelProvider = new SynchronizedLazy(tmp);
    }
}

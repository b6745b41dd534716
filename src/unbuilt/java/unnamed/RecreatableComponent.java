/*
 * Recreation callback that fetches the fragment's view model store and calls ensureState before
 * throwing. A null fragment fails the instanceof test and gets IllegalStateException instead.
 */
package unnamed;

public final class RecreatableComponent implements RecreationCallback {

    @Override
    public final void onRecreated(FragmentBase fragment) {
        if (!(fragment instanceof FragmentBase)) {
            throw new IllegalStateException("Internal error: OnRecreation should be registered only"
                    + " on components that implement ViewModelStoreOwner");
        }

        ModelStore viewModelStore = fragment.getViewModelStore();
        fragment.ensureState();
        // Always fails with a NullPointerException.
        throw null;
    }
}

/*
 * Supplies the package name of the activity reached through the wrapped provider, passed through
 * AppUtils.checkNotNull first.
 */
package unnamed;

public final class PackageNameProvider implements Provider4 {
   public final Provider2 activityProvider;

   public PackageNameProvider(Provider2 activityProvider) {
      this.activityProvider = activityProvider;
   }

   @Override
   public final Object get() {
      // The provider must be a ContextHolder3, or the cast throws ClassCastException.
      String packageName = ((ContextHolder3)this.activityProvider).getActivity().getPackageName();
      AppUtils.checkNotNull(packageName);
      return packageName;
   }
}

/*
 * Wraps a backend that is chosen once, at construction, from the given factory, and exposes two
 * shared instances as constants. The choice depends on runtime state, so the same factory can
 * yield different backend types in different environments.
 */
package unnamed;

public final class BackendSelector {
   public static final BackendSelector MAIN_EXECUTOR = new BackendSelector(new PriorityMarker(27, (byte)0));
   public static final BackendSelector BACKGROUND_EXECUTOR = new BackendSelector(new DispatchHelper(1));
   public final Backend impl;

   static {
      new BackendSelector(new DispatchHelper(3));
      new BackendSelector(new DispatchHelper(2));
      new BackendSelector(new PriorityMarker(28, (byte)0));
      new BackendSelector(new DispatchHelper(0));
      new BackendSelector(new PriorityMarker(29, (byte)0));
   }

   public BackendSelector(CipherFactory factory) {
      Backend selected;
      // Checked in order: an initialized state wins; otherwise the java.vendor system property
      // separates the Android runtime from a plain JVM, and anything else takes the last branch.
      if (InitializationState.isInitialized()) {
         selected = new TaskWrapper(factory, 16);
      } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
         selected = new ConfigLoadTask(factory, 15);
      } else {
         selected = new ServiceCallbackTask(factory, 13);
      }
      this.impl = selected;
   }
}

/*
 * Builds a media3 preview video graph factory by reflection, passing the stored graph factory to
 * its constructor, so that class is only needed at run time.
 */
package unnamed;

public final class PreviewGraphLoader {
   public final GraphFactory graphFactory;

   public PreviewGraphLoader(GraphFactoryParams graphFactory) {
      this.graphFactory = graphFactory;
   }

   public final void load() {
      try {
         try {
            // If the class cannot be found, ClassNotFoundException is raised here and wrapped
            // below.
            Class factoryClass = Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory");
            PreviewGraphLoader loader = (PreviewGraphLoader) factoryClass.getConstructor(GraphFactory.class).newInstance(this.graphFactory);
            loader.load();
         } catch (Exception e) {
            // A WrappedException2 passes through unchanged, and any other Exception is wrapped
            // exactly once.
            throw e instanceof WrappedException2 ? (WrappedException2)e : new WrappedException2(e);
         }
      } catch (Throwable thrown) {
         // rethrow lets checked throwables escape without a throws clause.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

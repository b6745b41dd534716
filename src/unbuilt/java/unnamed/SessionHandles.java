/*
 * Immutable bundle that groups an upstream source, a load callback and a session listener so they
 * can be passed together.
 */
package unnamed;

public final class SessionHandles {
   public final UpstreamSource source;
   public final LoadCallback loader;
   public final SessionListener listener;

   public SessionHandles(UpstreamSource source, EventForwarder loader, SessionListener listener) {
      this.source = source;
      // The EventForwarder argument is stored in a field of type LoadCallback.
      this.loader = loader;
      this.listener = listener;
   }
}

/*
 * Immutable holder that keeps the one backend reference passed at construction.
 */
package unnamed;

public final class ServiceHolder {
   public final EmptyHolder backend;

   public ServiceHolder(EmptyHolder backend) {
      this.backend = backend;
   }
}

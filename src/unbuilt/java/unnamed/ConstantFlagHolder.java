/*
 * Connection that wraps the IdentityResult given at construction and always reports not ready.
 */
package unnamed;

public final class ConstantFlagHolder implements Connection {
   public final IdentityResult source;

   public ConstantFlagHolder(IdentityResult result) {
      this.source = result;
   }

   @Override
   public final IdentityResult getResult() {
      return this.source;
   }

   @Override
   public final boolean isReady() {
      return false;
   }
}

/*
 * Gives subclasses a no-argument constructor that always passes zero to the CallbackBase
 * constructor.
 */
package unnamed;

public abstract class AbstractCallbackBase extends CallbackBase {
   protected AbstractCallbackBase() {
      super(0);
   }
}

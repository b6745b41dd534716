/*
 * Callback with one method that receives a ValueProvider.
 */
package unnamed;

public interface Listener {
   void onEvent(ValueProvider provider);
}

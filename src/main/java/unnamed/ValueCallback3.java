/*
 * Single-method callback that receives one untyped value.
 */
package unnamed;

public interface ValueCallback3 {
   void onValue(Object value);
}

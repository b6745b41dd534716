/*
 * Callback that receives either a plain success signal or a result object.
 */
package unnamed;

public interface ResultCallback4 {
   void onSuccess();

   void onResult(Object value);
}

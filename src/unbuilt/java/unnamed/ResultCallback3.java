/*
 * Single-method callback that receives a ResultData when a result is ready.
 */
package unnamed;

public interface ResultCallback3 {
   void onResult(ResultData result);
}

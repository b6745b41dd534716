/*
 * Callback that receives an AdResponseInfoParcelable value.
 */
package unnamed;

public interface ValueCallback4 {
  void onValue(AdResponseInfoParcelable adResponseInfo);
}

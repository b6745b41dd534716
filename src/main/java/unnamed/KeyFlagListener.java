/*
 * Single-method callback interface that receives a string and a boolean value.
 */
package unnamed;

public interface KeyFlagListener {
  void onFlagChanged(String str, boolean z);
}

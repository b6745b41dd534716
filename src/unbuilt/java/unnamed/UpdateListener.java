/*
 * Listener that receives an AdValue through onUpdate.
 */
package unnamed;

public interface UpdateListener {
	void onUpdate(final AdValue adData);
}

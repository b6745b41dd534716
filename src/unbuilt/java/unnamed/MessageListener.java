/*
 * Callback with one method that receives an AdResponseInfoParcelable message.
 */
package unnamed;

public interface MessageListener {
    void accept(AdResponseInfoParcelable message);
}

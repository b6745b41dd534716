/*
 * Callback contract that receives a result as a name paired with a text value.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(String name, String text);
}

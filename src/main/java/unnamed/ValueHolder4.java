/*
 * Holds one String value that is set once, at construction.
 */
package unnamed;

public final class ValueHolder4 {
    public final String value;

    public ValueHolder4(String value) {
        this.value = value;
    }
}

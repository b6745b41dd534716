/*
 * Contract for setting a float value at an integer index.
 */
package unnamed;

public interface Adjustable {
    public void adjust(int index, float value);
}

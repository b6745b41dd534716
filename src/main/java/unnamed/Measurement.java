/*
 * Mutable holder of a count, an index and a float weight, without behaviour.
 */
package unnamed;

public final class Measurement {
    public int count;
    public int index;
    public float weight;
}

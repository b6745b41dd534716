/*
 * Holds a single radius setting, 8 by default, which can be copied from another Filter.
 */
package pop.bezier.fountainpen;

public class Filter {
    public int radius = 8;

    public Filter(Filter filter) {
        this.radius = filter.radius;
    }

    public Filter() {
    }
}

package pop.bezier.fountainpen.utils;

/**
 * Mutable int, used as an out-parameter.
 */
public class MyInteger {
    public int i;
}

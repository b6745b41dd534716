/*
 * Base type for a comparison outcome whose methods each return a CompareResult; EQUAL, LESS and
 * GREATER are shared instances, the last two built with -1 and 1.
 */
package unnamed;

import java.util.Comparator;

public abstract class CompareResult {

    public static final EqualResult EQUAL = new EqualResult();
    public static final OrderedResult LESS = new OrderedResult(-1);
    public static final OrderedResult GREATER = new OrderedResult(1);

    public abstract CompareResult reversed();

    public abstract CompareResult compareInts(int x, int y);

    public abstract int toInt();

    public abstract CompareResult compareValues(Object a, Object b, Comparator comparator);

    public abstract CompareResult compareBooleans(boolean x, boolean y);

}

/*
 * Holds four boxed Integer slots, each null until assigned.
 */
package unnamed;

public final class NullableIntTuple {
    public Integer fourth;
    public Integer second;
    public Integer third;
    public Integer first;
}

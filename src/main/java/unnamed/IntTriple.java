/*
 * Immutable holder for three int values, each a public final field set once by the constructor.
 */
package unnamed;

public final class IntTriple
{
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(final int first, final int second, final int third) {
        this.first = first;
        this.third = third;
        this.second = second;
    }
}

/*
 * Argument error for an unpaired surrogate, with its message built from the index range.
 */
package unnamed;

public final class UnpairedSurrogateException3 extends IllegalArgumentException {
    public UnpairedSurrogateException3(int startIndex, int endExclusive) {
        super(Strings.buildMessage(startIndex, endExclusive, "Unpaired surrogate at index ", ""));
    }
}

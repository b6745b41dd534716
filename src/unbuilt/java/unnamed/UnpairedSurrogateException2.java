/*
 * Illegal-argument error whose message is formatted from the index of an unpaired surrogate and
 * the text length.
 */
package unnamed;

public final class UnpairedSurrogateException2 extends IllegalArgumentException {

    public UnpairedSurrogateException2(int index, int length) {
        super(StringFormatting.format(index, length, "Unpaired surrogate at index ", ""));
    }

}

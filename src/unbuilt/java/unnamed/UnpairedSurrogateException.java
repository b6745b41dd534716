/*
 * IllegalArgumentException whose message Strings.buildMessage builds from the index, length and
 * prefix text.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(Strings.buildMessage(index, length, "Unpaired surrogate at index ", ""));
    }
}

/*
 * Checked exception that only carries a caller-supplied message string.
 */
package unnamed;

public final class InvalidInputException extends Exception {
    public InvalidInputException(String str) {
        super(str);
    }
}

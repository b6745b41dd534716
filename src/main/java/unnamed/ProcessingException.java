/*
 * A checked exception with no members beyond those it inherits from Exception.
 */
package unnamed;

public final class ProcessingException extends Exception {
}

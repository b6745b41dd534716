/*
 * Declares three constants, DEFAULT, SIGNED and FIXED, with no further state.
 */
package unnamed;

public enum SignMode {
    DEFAULT,
    SIGNED,
    FIXED;

    private SignMode() {
    }
}

/*
 * Enumerates four obstruction reasons, with OTHER as the catch-all for anything unlisted.
 */
package unnamed;

public enum ObstructionReason {

    VIDEO_CONTROLS,

    CLOSE_AD,

    NOT_VISIBLE,

    OTHER
}

/*
 * Builds a lookup table that turns an ArrayChecks value's position into a switch case label from 1
 * to 7; any position never assigned keeps the default 0.
 */
package unnamed;

public abstract class MessageSwitchTable {
    // Maps ArrayChecks values to switch case labels.
    public static final int[] $SwitchMap$ArrayChecks = new int[ArrayChecks.VALUES.clone().length];

    static {
        // Each entry is set in its own try block, so a NoSuchFieldError skips only that entry,
        // which stays 0. For example, position 3 maps to case 1 and position 0 to case 6.
        try {
            $SwitchMap$ArrayChecks[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ArrayChecks[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ArrayChecks[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ArrayChecks[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ArrayChecks[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ArrayChecks[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ArrayChecks[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}

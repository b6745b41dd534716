/*
 * Builds, once at class load, a table sized to ResultDispatcher2's constants that maps positions 0
 * to 6 to case numbers 1 to 7, for example position 3 to 1 and position 0 to 6.
 */
package unnamed;

/**
 * Switch map over the constants of ResultDispatcher2.
 */
public abstract class ConstantSwitchMapHolder {
    public static final int[] constantIndexMap;

    static {
        // Positions not assigned below keep the default 0.
        int[] map = constantIndexMap = new int[ResultDispatcher2.constants.clone().length];
        try {
            map[3] = 1;
        } catch (NoSuchFieldError err) {
        }

        try {
            map[4] = 2;
        } catch (NoSuchFieldError err) {
        }

        try {
            map[2] = 3;
        } catch (NoSuchFieldError err) {
        }

        try {
            map[5] = 4;
        } catch (NoSuchFieldError err) {
        }

        try {
            map[6] = 5;
        } catch (NoSuchFieldError err) {
        }

        try {
            map[0] = 6;
        } catch (NoSuchFieldError err) {
        }

        try {
            map[1] = 7;
        } catch (NoSuchFieldError err) {
        }
    }
}

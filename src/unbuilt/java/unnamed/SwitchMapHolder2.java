/*
 * Builds two int tables, each sized by the length of the array returned from
 * ButtonStyler.valuesFor(5). Each table fills four slots with the values 1 to 4, and the remaining
 * slots stay 0.
 */
package unnamed;

public abstract class SwitchMapHolder2 {
    public static final int[] firstSwitchMap = new int[ButtonStyler.valuesFor(5).length];
    public static final int[] secondSwitchMap;

    static {
        // Wrapping each store on its own means a NoSuchFieldError skips only that entry and the
        // rest are still filled.
        try {
            // The indices used go up to 4, so the array must hold at least five entries, since
            // ArrayIndexOutOfBoundsException is not caught.
            firstSwitchMap[1] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            firstSwitchMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            firstSwitchMap[3] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            firstSwitchMap[4] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // The second table orders slots differently. For example, slot 4 maps to 3 and slot 3 to
        // 4, while in the first table slot 3 maps to 3.
        secondSwitchMap = new int[ButtonStyler.valuesFor(5).length];
        try {
            secondSwitchMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            secondSwitchMap[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            secondSwitchMap[4] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            secondSwitchMap[3] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}

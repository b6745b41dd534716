/*
 * Builds a table from each RoundingMode ordinal to a case number from 1 to 8, so that a switch
 * over rounding modes can look up its case through the table instead of using ordinals directly.
 * The static block fills the table once, when the class loads, and ordinals it never sets read as
 * 0.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingModeSwitchMap {
    // Maps RoundingMode ordinals to switch case numbers; constants missing at runtime stay unmapped.
    public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

    static {
        // Each store sits in its own try block so that one failing constant does not stop the
        // later ones; the order fixes the numbers, so UNNECESSARY gets 1, FLOOR gets 3 and
        // HALF_EVEN gets 8.
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}

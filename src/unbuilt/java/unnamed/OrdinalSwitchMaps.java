/*
 * Two tables are sized from EnumValues.values(5) and values(7). They map indexes 1-4 and 1-6 to
 * the same numbers and leave index 0, and any higher index, at 0.
 */
package unnamed;

// Lookup tables indexed by ordinal; the catch blocks tolerate constants missing at runtime.
public abstract class OrdinalSwitchMaps {
    public static final int[] fiveValueMap = new int[EnumValues.values(5).length];
    public static final int[] sevenValueMap;

    static {
        try {
            fiveValueMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fiveValueMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fiveValueMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fiveValueMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        // Being final, this array is assigned exactly once, in the static block, after the first
        // table is filled.
        sevenValueMap = new int[EnumValues.values(7).length];
        try {
            sevenValueMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sevenValueMap[6] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

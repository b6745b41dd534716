package unnamed;

// Lookup tables used by switch statements.
public abstract class EnumSwitchMaps {
    public static final int[] sizeTable;
    public static final int[] modeKindTable;

    static {
        // Slots left unset stay 0, which a switch treats as its default branch; each
        // NoSuchFieldError is swallowed so a constant missing at runtime leaves only its own slot
        // unset.
        int[] array = sizeTable = new int[Strings.create(6).length];
        try {
            array[1] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            sizeTable[2] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        // Sized from values(), so the table has one slot per ModeKind constant.
        modeKindTable = new int[ModeKind.values().length];
        try {
            modeKindTable[1] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            modeKindTable[2] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            modeKindTable[3] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            modeKindTable[4] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
    }
}

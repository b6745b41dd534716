package unnamed;

// Maps enum ordinals to switch cases.
public abstract class EnumSwitchMap {
    public static final int[] switchMap = new int[IntEnums.values(3).length];

    static {
        // A NoSuchFieldError is swallowed, and that entry keeps its default of 0.
        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Holds two lookup tables indexed by enum ordinal that give each LifecycleEvent, and five
 * LifecycleState slots, a case number from 1 upward for switch dispatch. Any entry that is never
 * assigned stays 0.
 */
package unnamed;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent = new int[LifecycleEvent.values().length];
    public static final int[] $SwitchMap$unnamed$LifecycleState;

    static {
        // Each assignment has its own try, so a NoSuchFieldError raised for one constant does not
        // stop the rest of the table from being filled.
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // This table is filled by fixed indices rather than ordinal() calls: index 2 maps to 1, 3
        // to 2, 4 to 3, 0 to 4 and 1 to 5, so reordering LifecycleState changes the mapping.
        $SwitchMap$unnamed$LifecycleState = new int[LifecycleState.values().length];
        try {
            $SwitchMap$unnamed$LifecycleState[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[1] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

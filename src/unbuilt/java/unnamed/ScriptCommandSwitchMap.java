/*
 * Maps each ScriptCommand ordinal to a fixed case number from 1 to 13, so switch code keeps its
 * case numbers whatever order the enum constants have. The table is filled once, by the static
 * initializer, when the class loads.
 */
package unnamed;

public abstract class ScriptCommandSwitchMap {
    /**
     * Sized to the enum's constant count; ordinals with no entry keep 0.
     */
    public static final int[] $SwitchMap$unnamed$ScriptCommand = new int[ScriptCommand.values().length];

    static {
        // Each entry has its own try, so a constant absent at run time throws NoSuchFieldError
        // only for that entry and the rest are still filled.
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.BREAK.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.CASE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.DEFAULT.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.CONTINUE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.DEFINE_FUNCTION.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.FN.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.IF.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.QUOTE.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.RETURN.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.SWITCH.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ScriptCommand[ScriptCommand.TERNARY.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
    }
}

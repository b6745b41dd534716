package unnamed;

// Maps ValueType constants to the case indices of switches over them.
public abstract class ValueTypeSwitchMap {
	public static final int[] $SwitchMap$unnamed$ValueType = new int[ValueType.values().length];

	static {
		// Each lookup is guarded so a constant missing at runtime leaves its slot at 0, the
		// default case.
		try {
			$SwitchMap$unnamed$ValueType[ValueType.BYTE_STRING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$ValueType[ValueType.MESSAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ValueType voidType = ValueType.VOID;
			$SwitchMap$unnamed$ValueType[6] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}

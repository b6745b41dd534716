/*
 * Holds a default flags constant, set to zero in the static initializer.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class PlaceholderConstants {
	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
		Pattern.compile("\\$\\{(.*?)\\}");
	}
}

/*
 * Abstract type that adds no members of its own to FontFileUtils.
 */
package unnamed;

public abstract class BaseDelegate extends FontFileUtils {
}

/*
 * Declares an empty final subclass of StreamException that adds no members.
 */
package unnamed;

public final class DefaultScrollViewAccessibilityDelegate extends StreamException {

}

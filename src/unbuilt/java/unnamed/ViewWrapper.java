/*
 * CodecUtil subclass whose constructor ignores its width, height and enabled arguments.
 */
package unnamed;

public final class ViewWrapper extends CodecUtil {
   public ViewWrapper(int width, int height, boolean enabled) {
   }
}

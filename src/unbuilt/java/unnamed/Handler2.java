/*
 * Single-method callback that turns a HandlerContext into an arbitrary result object.
 */
package unnamed;

public interface Handler2 {
    Object handle(HandlerContext context);
}

/*
 * Subclass of PlaybackListener that adds and overrides nothing.
 */
package unnamed;

public final class CompatInsets extends PlaybackListener {
}

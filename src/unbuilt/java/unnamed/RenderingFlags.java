/*
 * Holds one long config flag: a rendering timeout whose default is 60000 ms, which is one minute.
 */
package unnamed;

public abstract class RenderingFlags {
    public static final ConfigFlag RENDERING_TIMEOUT_MS = ConfigFlag.ofLong("gads:rendering:timeout_ms", 60000L);
}

/*
 * Defines one long-valued flag under a named key, with a default of 0.
 */
package unnamed;

public abstract class Flags {
    public static final LongFlag MAX_RENDERERS_FLAG = LongFlag.define("gads:parallel_rendering:max_renderers", 0L);
}

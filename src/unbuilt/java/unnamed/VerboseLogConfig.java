/*
 * Declares a boolean flag for verbose logging, keyed by a string and off by default.
 */
package unnamed;

public abstract class VerboseLogConfig {

    public static final BooleanFlag VERBOSE_LOGGING_FLAG =
        BooleanFlag.create(
            "gads:log:verbose_enabled",
            false);
}

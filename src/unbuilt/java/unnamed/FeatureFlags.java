/*
 * Defines two boolean flags by key, defaulting to true and false respectively.
 */
package unnamed;

public abstract class FeatureFlags {
   public static final BooleanFlag adKeyEnabled = BooleanFlag.create("gads:ad_key_enabled", true);
   public static final BooleanFlag adShieldInstrumentation = BooleanFlag.create("gads:adshield:enable_adshield_instrumentation", false);
}

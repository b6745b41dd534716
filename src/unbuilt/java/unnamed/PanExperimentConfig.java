/*
 * Declares one string config flag whose default is empty.
 */
package unnamed;

public abstract class PanExperimentConfig {
    public static final ConfigFlag EXPERIMENT_ID = ConfigFlag.of("gads:pan:experiment_id", "");
}

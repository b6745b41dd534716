/*
 * Base class that passes the validator's settings to BoundsCalculator and keeps the validator
 * itself. Each getter reads one component off the validator, runs Validator.checkInitialized on
 * it, then returns that same object.
 */
package unnamed;

public abstract class BaseDataHolder extends BoundsCalculator {
    public final Validator validator;

    public BaseDataHolder(Validator dataHolder) {
        super(dataHolder.settings);
        this.validator = dataHolder;
    }

    public final EventUtils getFirst() {
        EventUtils extensionInfo = validator.events;
        Validator.checkInitialized(extensionInfo);
        return extensionInfo;
    }

    public final MeasurementDatabase getSecond() {
        MeasurementDatabase pathSegment = this.validator.database;
        Validator.checkInitialized(pathSegment);
        return pathSegment;
    }

    public final EventConfigs getThird() {
        EventConfigs range = validator.configs;
        Validator.checkInitialized(range);
        return range;
    }
}

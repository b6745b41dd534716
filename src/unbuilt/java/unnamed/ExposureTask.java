/*
 * Timed task that, when executed, reports an ad unit exposure to the owner's event logger, using
 * the start time inherited from TimedTask.
 */
package unnamed;

import android.os.RemoteException;

public final class ExposureTask extends TimedTask {
    public final MeasurementSession owner;
    public final int exposureType;
    public final String adUnitId;

    public ExposureTask(MeasurementSession owner, String adUnitId, int exposureType) {
        super(owner, true);
        this.exposureType = exposureType;
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    @Override
    public final void execute() throws RemoteException {
        // Type 0 ends the exposure and every other value begins one; either way the logger goes
        // through Checks.ensureNotNull before use.
        switch (this.exposureType) {
            case 0:
                EventLogger2 endLogger = this.owner.eventLogger;
                Checks.ensureNotNull(endLogger);
                endLogger.endAdUnitExposure(this.adUnitId, this.startElapsedTime);
                break;
            default:
                EventLogger2 beginLogger = this.owner.eventLogger;
                Checks.ensureNotNull(beginLogger);
                beginLogger.beginAdUnitExposure(this.adUnitId, this.startElapsedTime);
                break;
        }
    }
}

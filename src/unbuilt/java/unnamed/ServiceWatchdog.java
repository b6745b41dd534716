/*
 * Delayed task that acts on a measurement-host connection according to its mode. Mode 0 updates
 * the connection's state and, if the connection is then inactive, logs an info message and
 * disconnects. Any other mode only logs a warning that tasks have been queued for a long time.
 */
package unnamed;

public final class ServiceWatchdog extends DelayedHandlerTask {
    public final int mode;
    public final AppMeasurementHost connection;

    public ServiceWatchdog(AppMeasurementHost appMeasurementHost, ContextHolder2 contextHolder, int mode) {
        super(contextHolder);
        this.mode = mode;
        this.connection = appMeasurementHost;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                AppMeasurementHost appMeasurementHost = this.connection;
                appMeasurementHost.updateState();
                if (appMeasurementHost.isInactive()) {
                    appMeasurementHost.getLogger().infoLog.write("Inactivity, disconnecting from the service");
                    appMeasurementHost.disconnect();
                    return;
                }
                return;
            default:
                this.connection.getLogger().warnLog.write("Tasks have been queued for a long time");
                return;
        }
    }
}

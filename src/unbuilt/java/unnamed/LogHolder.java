/*
 * Builds one shared LogConfig once, during class initialisation, from the LogSettings default
 * level and message type and the default LogStatus.
 */
package unnamed;

public abstract class LogHolder {
    public static final LogConfig LOGGER;

    static {
        LogLevel level = LogSettings.DEFAULT_LEVEL;
        LogMessageType message = LogSettings.MESSAGE;
        LogStatus status = LogStatus.defaultStatus();
        LOGGER = new LogConfig(level, message, status);
    }
}

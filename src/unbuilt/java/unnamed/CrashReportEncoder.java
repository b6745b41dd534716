/*
 * Stateless singleton encoder that writes the five parts of an ExecutionReport to an ObjectWriter
 * under fixed keys. The order is threads, exception, appExitInfo, signal, then binaries.
 */
package unnamed;

import java.io.IOException;

public final class CrashReportEncoder implements FallbackEncoder {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldName THREADS_KEY = FieldName.of("threads");
    public static final FieldName EXCEPTION_KEY = FieldName.of("exception");
    public static final FieldName APP_EXIT_INFO_KEY = FieldName.of("appExitInfo");
    public static final FieldName SIGNAL_KEY = FieldName.of("signal");
    public static final FieldName BINARIES_KEY = FieldName.of("binaries");

    @Override
    public final void encode(Object crash, Object writerObj) throws IOException {
        // Both arguments are cast without checks, so an object of the wrong type fails with
        // ClassCastException before anything is written.
        ObjectWriter writer = (ObjectWriter) writerObj;
        ExecutionReport report = (ExecutionReport) crash;
        writer.writeObject(THREADS_KEY, report.threads);
        writer.writeObject(EXCEPTION_KEY, report.exception);
        writer.writeObject(APP_EXIT_INFO_KEY, report.appExitInfo);
        writer.writeObject(SIGNAL_KEY, report.signal);
        writer.writeObject(BINARIES_KEY, report.binaries);
    }

}

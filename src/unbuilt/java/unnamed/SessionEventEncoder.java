/*
 * Writes a SessionEvent through a JsonValueWriter as three named fields: performance and
 * crashlytics as nested objects, and the sampling rate as a double.
 */
package unnamed;

import java.io.IOException;

/** Encodes the fields of a {@link SessionEvent}. */
public final class SessionEventEncoder implements Encoder {
    public static final FieldDescriptor PERFORMANCE =
            FieldDescriptor.of("performance");

    public static final FieldDescriptor CRASHLYTICS =
            FieldDescriptor.of("crashlytics");

    public static final FieldDescriptor SESSION_SAMPLING_RATE =
            FieldDescriptor.of("sessionSamplingRate");

    /**
     * Shared instance; the encoder keeps no state of its own.
     */
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    @Override
    public void encode(Object valueObject, Object writerObject) throws IOException {
        // Both arguments are cast without checks, so other types cause a ClassCastException.
        SessionEvent value = (SessionEvent) valueObject;
        JsonValueWriter writer = (JsonValueWriter) writerObject;
        writer.writeObject(PERFORMANCE, value.performance);
        writer.writeObject(CRASHLYTICS, value.crashlytics);
        writer.writeDouble(SESSION_SAMPLING_RATE, value.sessionSamplingRate);
    }
}

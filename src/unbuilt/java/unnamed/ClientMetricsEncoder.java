/*
 * A shared encoder tied to the "clientMetrics" report field. encode passes the object to
 * Guards.check and casts the writer to ReportWriter.
 */
package unnamed;

public final class ClientMetricsEncoder implements ReportEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        ReportField.named("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object writer) {
        Guards.check(obj);
        ReportWriter reportWriter = (ReportWriter) writer;
        throw null;
    }
}

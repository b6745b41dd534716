/*
 * Writes a session's file list and its orgId into a report under the "files" and "orgId" fields.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class FilesOrgIdEncoder implements ReportEncoder {
    public static final FilesOrgIdEncoder INSTANCE = new FilesOrgIdEncoder();
    public static final ReportField FILES_KEY = ReportField.named("files");
    public static final ReportField ORG_ID_KEY = ReportField.named("orgId");

    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        // A payload that is not a FilesSession fails with ClassCastException before anything is
        // written.
        Session2 payload = (Session2) obj;
        ReportWriter reportWriter = (ReportWriter) writer;
        FilesSession session = (FilesSession) payload;
        List files = session.files;
        // The list is passed as is; an empty or null list goes straight to the writer.
        reportWriter.put(FILES_KEY, files);
        reportWriter.put(ORG_ID_KEY, session.orgId);
    }
}

/*
 * Tracks the current session id and looks up the id tied to any other session. Both operations
 * lock the ServiceRegistry. setSessionId persists a changed id through the registry, passing the
 * last known id too, and ignores repeats. getSessionId returns the stored last id when asked about
 * the current session. Otherwise it scans a per-session directory under the files dir and takes
 * the least file under SESSION_ORDER.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SessionIdStore {
    public final FileStore fileStore;
    public final ServiceRegistry sessionStore;

    public SessionIdStore(FileStore fileStore, DataUploader dataUploader) {
        this.fileStore = fileStore;
        this.sessionStore = new ServiceRegistry(dataUploader);
    }

    public final void setSessionId(String sessionId) {
        ServiceRegistry sessionStore = this.sessionStore;
        synchronized (sessionStore) {
            // Objects.equals is null-safe, so setting the same id twice, including null, writes
            // nothing.
            if (!Objects.equals((String) sessionStore.currentSessionId, sessionId)) {
                ServiceRegistry.writeSessionId((DataUploader) sessionStore.dataUploader, sessionId, (String) sessionStore.lastSessionId);
                sessionStore.currentSessionId = sessionId;
            }
        }
    }

    public final String getSessionId(String str) {
        String name;
        ServiceRegistry sessionStore = this.sessionStore;
        synchronized (sessionStore) {
            if (Objects.equals((String) sessionStore.currentSessionId, str)) {
                name = (String) sessionStore.lastSessionId;
            } else {
                DataUploader dataUploader = (DataUploader) sessionStore.dataUploader;
                File sessionDir = new File((File) dataUploader.filesDir, str);
                // mkdirs ensures the directory exists before listing; otherwise listFiles on a
                // missing directory returns null.
                sessionDir.mkdirs();
                List listSessionFiles = DataUploader.listSessionFiles(sessionDir.listFiles(ServiceRegistry.sessionFilter));
                if (listSessionFiles.isEmpty()) {
                    // With no matching file, the result is null and a warning is logged.
                    Log.w("FirebaseCrashlytics", "Unable to read App Quality Sessions session id.", null);
                    name = null;
                } else {
                    // substring(4) drops the first four characters of the file name: a file named
                    // abcdXYZ yields XYZ.
                    name = ((File) Collections.min(listSessionFiles, ServiceRegistry.SESSION_ORDER)).getName().substring(4);
                }
            }
        }
        return name;
    }
}

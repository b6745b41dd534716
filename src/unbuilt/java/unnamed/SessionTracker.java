/*
 * Tracks a current session and a session id that is generated once, at construction. The id is the
 * uuidGenerator's UUID text with every dash removed and lowercased. getCurrentSession fails when
 * no session has been set, and sessionIndex starts at -1.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class SessionTracker {
    public final TaggedFactory clock;
    public Session session;
    public final String sessionId;
    public int sessionIndex;
    public final ValueSupplier2 uuidGenerator;

    public SessionTracker() {
        TaggedFactory defaultClock = TaggedFactory.kindTwenty;
        UuidGenerators defaultGenerator = UuidGenerators.instance;
        this.clock = defaultClock;
        this.uuidGenerator = defaultGenerator;
        String generateSessionId = generateSessionId();
        this.sessionId = generateSessionId;
        // -1 means no session has been counted yet.
        this.sessionIndex = -1;
    }

    public final Session getCurrentSession() {
        Session session = this.session;
        if (session != null) {
            return session;
        }
        // ArgChecks.fail reports the unset session; if it ever returned, throw null would raise a
        // NullPointerException, so this method never returns null.
        ArgChecks.fail("currentSession");
        throw null;
    }

    public final String generateSessionId() {
        String id = ((UUID) this.uuidGenerator.getValue()).toString();
        ArgChecks.checkNotNullExpressionValue(id, "uuidGenerator().toString()");
        // Strip every "-" from the UUID text
        int index = StringSearch.indexOf(id, "-", 0, false);
        if (index >= 0) {
            // At least one dash was found, so the text is at least one character long. For a
            // 36-character UUID string this sizes the builder at 35.
            int capacity = id.length() - 1;
            if (capacity < 0) {
                throw new OutOfMemoryError();
            }
            StringBuilder builder = new StringBuilder(capacity);
            int start = 0;
            do {
                // Copies the segment before each dash. For dashes at 8, 13, 18 and 23 the copied
                // slices are [0,8), [9,13), [14,18) and [19,23). The search after 23 returns -1
                // and ends the loop.
                builder = builder.append(id, start, index).append("");
                start = index + 1;
                if (index >= id.length()) {
                    break;
                }
                index = StringSearch.indexOf(id, "-", start, false);
            } while (index > 0);
            // Appends the tail after the last dash, [24,36) in the example, giving 32 characters.
            id = builder.append(id, start, id.length()).toString();
            ArgChecks.checkNotNullExpressionValue(id, "stringBuilder.append(this, i, length).toString()");
        }
        // Locale.ROOT keeps the lowercasing the same whatever the device locale.
        String lowerCase = id.toLowerCase(Locale.ROOT);
        ArgChecks.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return lowerCase;
    }
}

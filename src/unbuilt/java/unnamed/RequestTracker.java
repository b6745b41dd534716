/*
 * Tracks entries, each with a random string id, an index and an optional CacheKey3, plus which
 * entry is current. addEntry and updateCurrent find or create entries through getOrCreateEntry,
 * mark them created, and tell the listener when the current entry becomes active. removeEntry and
 * finishAll drop entries, report the created ones as finished and, when the current entry closes,
 * record its sequence in lastId through updateLastId. lastId sets the lowest sequence an event or
 * unassigned entry may take: lastId + 1, unless the current entry already holds a sequence.
 */
package unnamed;

import android.util.Base64;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public final class RequestTracker {

    /**
     * One Random, shared by every instance, supplies the bytes for new entry ids.
     */
    public static final Random random = new Random();
    public final PeriodHolder helper;
    /**
     * Passed to each records.lookup call; its groupTable is read in addEntry.
     */
    public final AgeFilter pendingStates;
    /**
     * Maps entry id to TrackerEntry; ids come from getOrCreateEntry.
     */
    public final HashMap entries;
    public RecordSequence policy;
    /**
     * -1 until a current entry with an assigned sequence closes, so the first minimum sequence
     * accepted is 0.
     */
    public long lastId;
    public TrackerListener listener;
    /**
     * Id of the current entry, or null when none is current.
     */
    public String currentKey;

    public RequestTracker() {
        this.helper = new PeriodHolder();
        this.pendingStates = new AgeFilter();
        this.entries = new HashMap();
        this.policy = RecordSequence.EMPTY;
        this.lastId = -1L;
    }

    /**
     * Scans every entry, may assign sequences to unassigned entries on the way, and returns the
     * best match or a newly stored entry, so the result is never null.
     */
    public final TrackerEntry getOrCreateEntry(int sessionId, CacheKey3 eventTime) {
        HashMap activeEntries = this.entries;
        TrackerEntry bestMatch = null;

        // Assign pending sequences, then pick the matching entry with the lowest sequence
        long tailId = Long.MAX_VALUE;
        for (Object obj : activeEntries.values()) {
            TrackerEntry session = (TrackerEntry) obj;
            // An unassigned entry for this index takes the event's sequence if it is at least the
            // minimum; for example, with lastId 4 and no current entry the minimum is 5, so
            // sequence 7 is taken and 3 leaves the entry at -1.
            if (session.sequence == -1L && sessionId == session.index && eventTime != null) {
                RequestTracker tracker = session.tracker;
                // The minimum comes from the entry's own tracker, through its current entry.
                TrackerEntry activeTailSession = (TrackerEntry) tracker.entries.get(tracker.currentKey);
                long minId;
                if (activeTailSession != null) {
                    minId = activeTailSession.sequence;
                    if (minId == -1L) minId = tracker.lastId + 1L;
                } else {
                    minId = tracker.lastId + 1L;
                }
                if (eventTime.sequence >= minId) {
                    session.sequence = eventTime.sequence;
                }
            }

            CacheKey3 sessionKey = session.key;
            boolean isMatch = false;
            if (eventTime != null) {
                long eventTimeMs = eventTime.sequence;
                if (sessionKey == null) {
                    // An entry without a key matches only an event key that has no value and the
                    // same sequence.
                    isMatch = !eventTime.hasValue() && eventTimeMs == session.sequence;
                } else {
                    if (eventTimeMs == sessionKey.sequence &&
                            eventTime.groupIndex == sessionKey.groupIndex &&
                            eventTime.indexInGroup == sessionKey.indexInGroup) {
                        isMatch = true;
                    }
                }
            } else if (sessionId == session.index) {
                isMatch = true;
            }

            // On equal sequences, an entry with a key replaces one that also has a key
            if (isMatch) {
                long currentId = session.sequence;
                // An unassigned (-1) match always wins, so the last one in iteration order beats
                // any assigned match; among assigned ones the smaller sequence wins, e.g. 5 then 3
                // keeps 3.
                boolean better = currentId == -1L || currentId < tailId ||
                        (currentId == tailId &&
                                bestMatch.key != null && sessionKey != null);
                if (better) {
                    bestMatch = session;
                    tailId = currentId;
                }
            }
        }

        if (bestMatch == null) {
            // Twelve random bytes encoded with flags 10 (URL_SAFE plus NO_WRAP) give a
            // 16-character id with no padding or line break.
            byte[] buf = new byte[12];
            random.nextBytes(buf);
            String key = Base64.encodeToString(buf, 10);
            TrackerEntry newSession = new TrackerEntry(this, key, sessionId, eventTime);
            activeEntries.put(key, newSession);
            return newSession;
        }

        return bestMatch;
    }

    /**
     * Closes the current entry: records its sequence if assigned and always clears currentKey.
     */
    public final void updateLastId(TrackerEntry session) {
        if (session.sequence != -1L) {
            this.lastId = session.sequence;
        }

        this.currentKey = null;
    }

    public final synchronized void finishAll(EventInfo event) {
        if (this.currentKey != null) {
            TrackerEntry current = (TrackerEntry) this.entries.get(this.currentKey);
            updateLastId(current);
        }
        // Removing through the iterator avoids ConcurrentModificationException while emptying the
        // map.
        Iterator iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            TrackerEntry entry = (TrackerEntry) iterator.next();
            iterator.remove();
            // Only entries marked created are reported as finished.
            if (entry.created) {
                TrackerListener currentListener = this.listener;
                if (currentListener != null) {
                    ((DefaultTrackerListener) currentListener).onEntryFinished(event, entry.id);
                }
            }
        }
    }

    public final void updateCurrent(EventInfo event) {
        boolean empty = event.records.isEmpty();
        HashMap activeEntries = this.entries;
        // With no records, only the current entry is closed; with no current entry nothing
        // happens.
        if (empty) {
            String key = this.currentKey;
            if (key != null) {
                TrackerEntry current = (TrackerEntry) activeEntries.get(key);
                updateLastId(current);
                return;
            }
        } else {
            // The previous current entry is kept before currentKey is replaced so it can be
            // compared below.
            TrackerEntry previous = (TrackerEntry) activeEntries.get(this.currentKey);
            int index = event.index;
            CacheKey3 eventKey = event.key;
            this.currentKey = getOrCreateEntry(index, eventKey).id;
            addEntry(event);
            if (eventKey != null && eventKey.hasValue()) {
                long sequence = eventKey.sequence;
                if (previous != null && previous.sequence == sequence) {
                    CacheKey3 previousKey = previous.key;
                    if (previousKey != null && previousKey.groupIndex == eventKey.groupIndex && previousKey.indexInGroup == eventKey.indexInGroup) {
                        return;
                    }
                }
                // Ensures an entry exists for the key rebuilt from sequence and uid, unless the
                // previous current entry already had the same sequence, group and index.
                getOrCreateEntry(index, new CacheKey3(sequence, eventKey.uid));
            }
        }
    }

    public final synchronized String createKey(RecordSequence records, CacheKey3 key) {
        // The entry index comes from looking up the key's uid in the records; the returned id is
        // that of the matched or new entry.
        return getOrCreateEntry(records.lookup(key.uid, this.pendingStates).index, key).id;
    }

    public final synchronized void addEntry(EventInfo event) {
        // Events without records never create or update entries.
        if (event.records.isEmpty()) {
            return;
        }
        CacheKey3 eventKey = event.key;
        if (eventKey != null) {
            TrackerEntry current = (TrackerEntry) this.entries.get(currentKey);
            long minSequence;
            // With lastId 9 and no current entry the minimum is 10, so an event key with sequence
            // 8 is ignored.
            if (current == null || (minSequence = current.sequence) == -1L) {
                minSequence = lastId + 1L;
            }

            if (eventKey.sequence < minSequence) {
                return;
            }

            TrackerEntry currentEntry = (TrackerEntry) this.entries.get(currentKey);
            // While the current entry is unassigned, events for a different index are ignored.
            if (currentEntry != null && currentEntry.sequence == -1L && currentEntry.index != event.index) {
                return;
            }
        }

        TrackerEntry entry = this.getOrCreateEntry(event.index, event.key);
        // The first entry added with no current entry becomes current.
        if (this.currentKey == null) {
            this.currentKey = entry.id;
        }

        CacheKey3 key = event.key;
        if (key != null && key.hasValue()) {
            // A key with a value also gets its own entry built from uid, sequence and group index,
            // which is marked created only once.
            CacheKey3 contentKey = new CacheKey3(key.uid, key.sequence, key.groupIndex);
            TrackerEntry contentEntry = this.getOrCreateEntry(event.index, contentKey);
            if (!contentEntry.created) {
                contentEntry.created = true;
                event.records.lookup(event.key.uid, this.pendingStates);
                this.pendingStates.groupTable.getGroup(event.key.groupIndex);
                Math.max(0L, ArrayUtil.toMillis(0L) + ArrayUtil.toMillis(0L));
            }
        }

        if (!entry.created) {
            entry.created = true;
        }

        // onEntryActive fires once per entry, and only when that entry is current.
        if (entry.id.equals(this.currentKey) && !entry.active) {
            entry.active = true;
            ((DefaultTrackerListener) this.listener).onEntryActive(event, entry.id);
        }
    }

    public final synchronized void removeEntry(EventInfo event, int reason) {
        Iterator iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            TrackerEntry entry = (TrackerEntry) iterator.next();
            if (entry.shouldRemove(event)) {
                iterator.remove();
                if (entry.created) {
                    // A removed current entry closes first, updating lastId and clearing
                    // currentKey, before the listener is told.
                    if (entry.id.equals(this.currentKey)) {
                        updateLastId(entry);
                    }

                    ((DefaultTrackerListener) this.listener).onEntryFinished(event, entry.id);
                }
            }
        }
        // After removal the event picks or clears the current entry again.
        updateCurrent(event);
    }

}

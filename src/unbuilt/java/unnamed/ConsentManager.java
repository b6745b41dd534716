/*
 * Tracks consent state stored in the zone's preferences, behind a loaded flag that is only read
 * and written under lock. reset wipes the pending result, the zone's stored entries and the
 * consent preference keys.
 */
package unnamed;

import java.util.HashSet;

public final class ConsentManager {
    public final ConsentCallback callback;
    public final Object lock = new Object();
    public boolean loaded;
    public final Zone zone;
    public final PendingState pendingState;


    public ConsentManager(Zone zone, ConsentCallback consentCallback, PendingState pendingState) {
        this.loaded = false;
        this.zone = zone;
        this.callback = consentCallback;
        this.pendingState = pendingState;
    }

    /**
     * Only the flag check is locked. While loaded is false the result is false; otherwise
     * consent_status 1 or 3 means given, and a missing key reads as 0, so not given.
     */
    public final boolean isConsentGiven() {
        synchronized (this.lock) {
            if (!this.loaded) {
                return false;
            }
        }
        int status = this.zone.prefs.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }

    public final void reset() {
        this.pendingState.pendingResult.set(null);
        Zone zone = this.zone;
        HashSet entries = zone.entries;
        FontFileUtils.removeEntries(zone.directory, entries);
        entries.clear();
        // The three keys are removed in one edit; loaded is cleared only after storage is wiped,
        // so isConsentGiven returns false from then on.
        zone.prefs.edit().remove("stored_info").remove("consent_status").remove("consent_type").apply();
        synchronized (this.lock) {
            this.loaded = false;
        }
    }
}

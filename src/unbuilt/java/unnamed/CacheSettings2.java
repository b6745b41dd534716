/*
 * Immutable value holder that answers each SettingsSource query straight from a constructor
 * argument.
 */
package unnamed;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class CacheSettings2 implements SettingsSource {
    public final Date timestamp;
    public final int maxCount;
    public final Set tags;
    public final boolean enabled;
    public final int ttlSeconds;
    public final boolean compressed;

    public CacheSettings2(Date date, int i, HashSet tags, boolean z, int i2, boolean z2) {
        this.timestamp = date;
        this.maxCount = i;
        this.tags = tags;
        this.enabled = z;
        this.ttlSeconds = i2;
        this.compressed = z2;
    }

    /**
     * Returns maxCount, the second constructor argument, not the ttlSeconds field.
     */
    @Override
    public final int getTtlSeconds() {
        return this.maxCount;
    }

    /**
     * Returns ttlSeconds, the fifth constructor argument.
     */
    @Override
    public final int getPriority() {
        return this.ttlSeconds;
    }

    @Override
    public final Date getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean isCompressed() {
        return this.compressed;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns the same HashSet given to the constructor, so changes made through either reference
     * are visible through both.
     */
    @Override
    public final Set getTags() {
        return this.tags;
    }
}

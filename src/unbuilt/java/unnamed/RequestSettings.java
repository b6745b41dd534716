/*
 * Mutable bundle of request fields, built from empty defaults, from views over a JobConfig, or as
 * a copy of a BaseOptions. The constructors differ in what they share. The default one points
 * several collection fields at one shared empty object. The JobConfig one wraps sets in
 * unmodifiable views that still follow later changes to the config. The BaseOptions one copies
 * tags and options into new collections.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class RequestSettings {

    /**
     * Both version fields start at Integer.MAX_VALUE and enabled starts at true; the JobConfig and
     * BaseOptions constructors overwrite them, since field initializers run before constructor
     * bodies.
     */
    public int maxVersion = Integer.MAX_VALUE;
    public int minVersion = Integer.MAX_VALUE;
    public boolean enabled = true;
    public int timeoutMs;
    public final AbstractCollection headers;
    public final Cloneable options;
    public final Set tags;
    public final Serializable cookies;
    public final Collection queryParams;
    public final Object body;
    public Object payload;

    public RequestSettings() {
        ListItr emptyItems = ConstantsHelper.EMPTY_ITERATOR;
        // cookies, headers, queryParams and payload all end up as this one AssetIds.EMPTY object,
        // which must be an AbstractCollection for the cast to succeed.
        this.cookies = AssetIds.EMPTY;
        this.headers = (AbstractCollection) this.cookies;
        this.queryParams = this.headers;
        this.body = RequestBody.EMPTY;
        this.payload = this.queryParams;
        this.timeoutMs = 0;

        // Only options and tags get fresh mutable collections here.
        this.options = new HashMap();
        this.tags = new HashSet();
    }

    public RequestSettings(JobConfig config) {
        this.cookies = config.lastRun;
        this.headers = config.history;
        this.minVersion = config.lastIndex;
        // These are read-only views: writes through them throw UnsupportedOperationException, but
        // changes made to the config's sets show through.
        this.queryParams = Collections.unmodifiableSet(config.ids);
        this.payload = config.extras;
        Collections.unmodifiableMap(config.properties);
        this.maxVersion = config.selectedIndex;
        this.body = Collections.unmodifiableSet(config.tags);
        this.options = config.state;
        this.tags = Collections.unmodifiableSet(config.pending);
        this.enabled = config.enabled;
        this.timeoutMs = config.timeoutMs;
    }

    public RequestSettings(BaseOptions options) {
        this.minVersion = options.minVersion;
        this.maxVersion = options.maxVersion;
        this.enabled = options.enabled;
        this.cookies = options.timeoutMs;
        this.headers = options.cookies;
        this.queryParams = options.headers;
        this.body = options.queryParams;
        this.payload = options.payload;
        this.timeoutMs = options.body;
        // These are copies, so later changes to the source's tags or options map do not reach this
        // object; the other fields are shared by reference.
        this.tags = new HashSet(options.tags);
        this.options = new HashMap(options.options);
    }
}

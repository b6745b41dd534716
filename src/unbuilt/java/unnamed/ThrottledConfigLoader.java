/*
 * Plays two roles depending on the constructor, so the fields change meaning: the tracker-based
 * instances watch an enabled flag, while the three-argument instance starts an asynchronous
 * request and shares its future. On a false-to-true change, onEnabledChanged stamps lastFetchDate
 * with the current time and, when loaded is set, copies that time to the session of every pending
 * request in RequestRegistry. In the request role lastFetchDate holds the RequestConfig and
 * listener holds the future. findMatching hands that future out at most once to a config with an
 * equal key, and fetch chains an Evaluator onto it.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ThrottledConfigLoader implements EnabledListener {
    public static final ThrottledConfigLoader INSTANCE = new ThrottledConfigLoader(new ForegroundTracker3());
    public boolean loaded;
    public boolean foreground;
    public Object lastFetchDate;
    public Object listener;

    public ThrottledConfigLoader() {
    }

    public ThrottledConfigLoader(ForegroundTracker3 foregroundTracker3) {
        this.listener = foregroundTracker3;
    }

    @Override
    public void onEnabledChanged(boolean z) {
        Date date;
        boolean z2 = this.foreground;
        // Acts only on the edge from not-enabled to enabled; repeated true calls do nothing
        // because foreground is already true.
        if (!z2 && z) {
            Date date2 = new Date();
            Date date3 = (Date) this.lastFetchDate;
            // A clock that reads earlier than the stored date leaves the stored date and all
            // sessions untouched.
            if (date3 == null || date2.after(date3)) {
                this.lastFetchDate = date2;
                if (this.loaded) {
                    Iterator it = Collections.unmodifiableCollection(RequestRegistry.INSTANCE.pendingRequests).iterator();
                    while (it.hasNext()) {
                        BaseWebSession baseWebSession = ((MessageRequest) it.next()).session;
                        Date date4 = (Date) this.lastFetchDate;
                        if (date4 != null) {
                            // Each session gets its own clone, so a session changing its Date
                            // cannot alter lastFetchDate or another session's copy.
                            date = (Date) date4.clone();
                        } else {
                            date = null;
                        }
                        baseWebSession.setLastFetchDate(date);
                    }
                }
            }
        }
        this.foreground = z;
    }

    public ThrottledConfigLoader(AdListener3 adListener3, TaggedTask taggedTask, RequestConfig config) {
        this.loaded = false;
        this.foreground = false;
        this.lastFetchDate = config;
        // Builds the request from the config, transforms it with RenderTask on the config's
        // executor, and routes any Exception to FailureHandler; the resulting future becomes
        // listener.
        DescriptorResult b = ((DefaultRequestFactory) taggedTask.payload).createRequest(config.request, config.options, null);
        RenderTask rr = new RenderTask(this, taggedTask, adListener3, config, 8);
        Executor executor = config.executor;
        this.listener = MediaBoxParser.invokeAsyncWithTypes(MediaBoxParser.transformAsync(b, rr, executor), Exception.class, new FailureHandler(this, taggedTask), executor);
    }

    /**
     * Setting loaded before returning means only the first caller with an equal, non-null matchKey
     * receives the future; later calls, and any call after foreground is set, return null.
     */
    public synchronized FutureTransformer findMatching(RequestConfig config) {
        if (!this.foreground && !this.loaded) {
            RequestKey ownKey = ((RequestConfig) this.lastFetchDate).matchKey;
            if (ownKey != null) {
                RequestKey otherKey = config.matchKey;
                if (otherKey != null && ownKey.equals(otherKey)) {
                    this.loaded = true;
                    return (FutureTransformer) this.listener;
                }
            }
        }
        return null;
    }

    /**
     * Needs the request-role state: lastFetchDate must be a RequestConfig and listener the future,
     * otherwise the casts fail.
     */
    public synchronized void fetch(Evaluator evaluator) {
        RequestConfig config = (RequestConfig) this.lastFetchDate;
        a93 a = MediaBoxParser.transformAsync((FutureTransformer) this.listener, ResultMapper.pipeResponseAlt, config.executor);
        Executor executor = ((RequestConfig) this.lastFetchDate).executor;
        a.if__2(new TaskRunnable(a, 0, evaluator), executor);
    }
}

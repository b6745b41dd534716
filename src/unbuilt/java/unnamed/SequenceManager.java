/*
 * Keeps an ordered list of SessionState holders with maps tying each to its lock key, its attached
 * bundle, its ready state and any created periods. Shuffle, move, replace, insert and setAll end
 * in buildResult, which renumbers each holder's revision as a running sum of key counts. Before
 * start, holders are only recorded; start attaches them all, and later inserts attach at once.
 * Removed holders are flagged and released by tryRemove only when their listener set is empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class SequenceManager {
    public final Delegate delegate;
    public final Listener2 listener;
    public final MessageSink sink;

    public Permutation permutation;
    public Applier applier;
    public final SessionHolder session;
    public final ArrayList holders;
    public final IdentityHashMap periodToHolder;
    public final HashMap requestBundles;
    public final HashMap keyToHolder;
    public final HashSet readyHolders;
    public boolean started;

    public SequenceManager(Delegate delegate, Listener2 listener, MessageDispatcher messageDispatcher3, SessionHolder sessionHolder) {
        this.session = sessionHolder;
        this.delegate = delegate;
        this.permutation = new Permutation();
        this.periodToHolder = new IdentityHashMap();
        this.keyToHolder = new HashMap();
        this.holders = new ArrayList();
        this.listener = listener;
        this.sink = messageDispatcher3;
        this.requestBundles = new HashMap();
        this.readyHolders = new HashSet();
    }

    /**
     * getClass throws NullPointerException if the period was never mapped. Unused ready holders
     * are disabled only while other periods remain, and the holder is released if it is flagged
     * removed and has no listeners left.
     */
    public final void remove(MediaSource mediaSource) {
        IdentityHashMap identityHashMap = this.periodToHolder;
        Object obj = identityHashMap.remove(mediaSource);
        obj.getClass();
        SessionState sessionState = (SessionState) obj;
        sessionState.engine.releasePeriod(mediaSource);
        CacheKey3 cacheKey3 = ((DelayedMediaPeriod) mediaSource).requestKey;
        sessionState.listeners.remove(cacheKey3);
        if (!identityHashMap.isEmpty()) {
            disableUnused();
        }
        tryRemove(sessionState);
    }

    // Disables every ready holder that no longer has listeners.
    public final void disableUnused() {
        // Removing through the iterator keeps the set valid during the walk; a holder without a
        // bundle is dropped without a disable call.
        Iterator it = this.readyHolders.iterator();
        while (it.hasNext()) {
            SessionState next = (SessionState) it.next();
            if (next.listeners.isEmpty()) {
                RequestBundle requestBundle = (RequestBundle) requestBundles.get(next);
                if (requestBundle != null) {
                    requestBundle.request.disable(requestBundle.response);
                }
                it.remove();
            }
        }
    }

    public final RecordSequence shuffle(Permutation newPermutation) {
        // A permutation whose length matches the holder count is kept; otherwise a new one of that
        // length is seeded from its random. With 3 holders and a length-5 mapping, a fresh
        // length-3 permutation is built.
        int size = this.holders.size();
        this.permutation = newPermutation.mapping.length != size
                ? new Permutation(new Random(newPermutation.random.nextLong())).cloneWithLength(size)
                : newPermutation;
        return buildResult();
    }

    public final void start(Applier applier) {
        // May run only once: checkState fails if already started. applier is stored before the
        // loop because attach passes it to each engine.
        boolean notStarted = !this.started;
        Assertions.checkState(notStarted);
        this.applier = applier;
        int i = 0;
        while (true) {
            ArrayList arrayList = this.holders;
            if (i >= arrayList.size()) {
                break;
            }
            SessionState sessionState = (SessionState) arrayList.get(i);
            attach(sessionState);
            this.readyHolders.add(sessionState);
            i++;
        }
        this.started = true;
    }

    public final void attach(SessionState sessionState) {
        // The bundle of engine, report listener and config is stored under the holder so tryRemove
        // can later release the engine and unregister this same config from the start and stop
        // registries. Handlers bind to the calling thread's looper, or the main looper when it has
        // none.
        SessionEngine player = sessionState.engine;
        ReportListener reportListener = new ReportListener(this);
        GservicesCache config;
        RequestBundle bundle = new RequestBundle(player, reportListener,
                config = new GservicesCache(this, sessionState, false));
        this.requestBundles.put(sessionState, bundle);
        int defaultCapacity = ArrayUtil.DEFAULT_CAPACITY;
        Looper looper = Looper.myLooper();
        Looper looper2 = looper == null ? Looper.getMainLooper() : looper;
        Handler handler = new Handler(looper2, null);
        ListenerRegistry startListeners = player.startListeners;
        startListeners.getClass();
        HandlerHolder handlerHolder = new HandlerHolder(handler, config);
        startListeners.entries.add(handlerHolder);
        Looper looper3 = Looper.myLooper();
        Looper looper4 = looper3 == null ? Looper.getMainLooper() : looper3;
        new Handler(looper4, null);
        ListenerRegistry stopListeners = player.stopListeners;
        stopListeners.getClass();
        WrapperHolder wrapperHolder = new WrapperHolder(config);
        stopListeners.entries.add(wrapperHolder);
        player.attach(reportListener, applier, session);
    }

    public final RecordSequence moveRange(int from, int to, Permutation permutation) {
        // Requires 0 <= from <= to <= size; holders in [from, to) are removed after the new
        // permutation is stored.
        Assertions.checkArgument(from >= 0 && from <= to && to <= this.holders.size());
        this.permutation = permutation;
        removeRange(from, to);
        return buildResult();
    }

    public final RecordSequence setAll(List list, Permutation permutation) {
        ArrayList arrayList = this.holders;
        removeRange(0, arrayList.size());
        return insertAll(arrayList.size(), list, permutation);
    }

    public final void removeRange(int from, int to) {
        while (true) {
            // Walks from to - 1 down to from, so each removal leaves the indices still to visit
            // unchanged.
            to--;
            if (to < from) {
                return;
            }
            ArrayList arrayList = this.holders;
            SessionState sessionState = (SessionState) arrayList.remove(to);
            this.keyToHolder.remove(sessionState.lock);
            // Later holders shift back by the removed key count: removing a holder with 4 keys
            // turns a following revision of 10 into 6.
            int delta = -sessionState.engine.timeline.delegate.getKeyCount();
            int i = to;
            while (i < arrayList.size()) {
                ((SessionState) arrayList.get(i)).revision += delta;
                i++;
            }
            // Before start no bundle exists, so the holder is only dropped from the list and key
            // map.
            sessionState.repeated = true;
            if (this.started) {
                tryRemove(sessionState);
            }
        }
    }

    public final void tryRemove(SessionState sessionState) {
        // Runs only for a flagged holder with no listeners; its bundle must then exist, or
        // getClass throws NullPointerException.
        if (sessionState.repeated && sessionState.listeners.isEmpty()) {
            RequestBundle remove = (RequestBundle) this.requestBundles.remove(sessionState);
            remove.getClass();
            SessionEngine sessionEngine = remove.request;
            sessionEngine.release(remove.response);
            GservicesCache config = remove.config;
            sessionEngine.removeStartListener(config);
            sessionEngine.removeStopListener(config);
            this.readyHolders.remove(sessionState);
        }
    }

    public final RecordSequence replaceRange(int from, int to, List list) {
        ArrayList arrayList = this.holders;
        // The list must hold exactly to - from windows: from 1 and to 3 need two, set on holders 1
        // and 2. The holder list is not changed.
        Assertions.checkArgument(from >= 0 && from <= to && to <= arrayList.size());
        Assertions.checkArgument(list.size() == to - from);
        for (int i = from; i < to; i++) {
            SessionState sessionState = (SessionState) arrayList.get(i);
            WindowDefinition mediaSourceWrapper = (WindowDefinition) list.get(i - from);
            sessionState.engine.setWindow(mediaSourceWrapper);
        }
        return buildResult();
    }

    public final RecordSequence insertAll(int index, List list, Permutation permutation) {
        if (!list.isEmpty()) {
            this.permutation = permutation;
            for (int i = index; i < list.size() + index; i++) {
                SessionState sessionState = (SessionState) list.get(i - index);
                ArrayList arrayList = this.holders;
                if (i > 0) {
                    SessionState previousHolder = (SessionState) arrayList.get(i - 1);
                    ForwardingTimeline timeline = previousHolder.engine.timeline;
                    // A predecessor at revision 5 with 3 keys gives revision 8; at index 0 it is
                    // 0. The removed flag and listeners are reset so a reused holder starts clean.
                    int nextRevision = previousHolder.revision + timeline.delegate.getKeyCount();
                    sessionState.revision = nextRevision;
                    sessionState.repeated = false;
                    sessionState.listeners.clear();
                } else {
                    sessionState.revision = 0;
                    sessionState.repeated = false;
                    sessionState.listeners.clear();
                }
                ForwardingTimeline mediaSourceWrapper = sessionState.engine.timeline;
                int keyCount = mediaSourceWrapper.delegate.getKeyCount();
                // Holders at and after the insertion point move forward by the new holder's key
                // count.
                for (int j = i; j < arrayList.size(); j++) {
                    ((SessionState) arrayList.get(j)).revision += keyCount;
                }
                arrayList.add(i, sessionState);
                this.keyToHolder.put(sessionState.lock, sessionState);
                if (this.started) {
                    attach(sessionState);
                    // With no periods the new holder is marked ready; otherwise it is disabled
                    // right after attaching.
                    if (this.periodToHolder.isEmpty()) {
                        this.readyHolders.add(sessionState);
                    } else {
                        RequestBundle mediaSourceManager = (RequestBundle) this.requestBundles.get(sessionState);
                        if (mediaSourceManager != null) {
                            SessionEngine sessionEngine = mediaSourceManager.request;
                            sessionEngine.disable(mediaSourceManager.response);
                        }
                    }
                }
            }
        }
        return buildResult();
    }

    public final RecordSequence buildResult() {
        ArrayList arrayList = this.holders;
        if (arrayList.isEmpty()) {
            return RecordSequence.EMPTY;
        }
        // Revisions are rebuilt from scratch: key counts 2, 3 and 1 give revisions 0, 2 and 5. An
        // empty list returns the shared EMPTY sequence.
        int position = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            SessionState sessionState = (SessionState) arrayList.get(i);
            sessionState.revision = position;
            ForwardingTimeline timeline = sessionState.engine.timeline;
            position += timeline.delegate.getKeyCount();
        }
        return new HolderSequence(arrayList, this.permutation);
    }
}

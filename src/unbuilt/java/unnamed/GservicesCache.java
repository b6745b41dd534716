/*
 * One class with two untyped fields, context and value, serving several unrelated roles. Each
 * method casts them to what it needs: two provider lists, an event forwarder built on a
 * SourceHolder and a SequenceManager, a flag snapshot, a policy recorder, a track-entry builder,
 * and a string lookup over a shared Gservices cache. The forwarder's notify methods map each key
 * through resolvePair and post a runnable to the dispatcher, dropping events whose key is no
 * longer tracked. lookupValue serves keys from DefaultHolder.INSTANCE under its lock and falls
 * back to a content-resolver query. Calling a method on an instance built for a different role
 * fails with ClassCastException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GservicesCache implements ValueSupplier, LoadEventListener, ListenerEvent, StringHandler, TrackEntryFactory
{
    /**
     * The type of each field depends on the constructor and the role in use.
     */
    public final Object context;
    public final Object value;

    /**
     * Stores its arguments in order. The three-argument constructor stores the same two in swapped
     * order.
     */
    public GservicesCache(Object object, Object object2) {
        this.context = object;
        this.value = object2;
    }
    
    /**
     * context must be a mutable List. With a zero capacity, the int constructor makes it
     * Collections.emptyList(), on which add throws UnsupportedOperationException.
     */
    public void addFirstListener(final Provider2 provider) {
        ((List)this.context).add(provider);
    }
    
    /**
     * The index argument is not used. Started, paused and this event post EventRunnable with codes
     * 0, 1 and 2, and only when resolvePair returns a pair.
     */
    @Override
    public void notifyTypeTwo(final int index, final CacheKey3 key, final LoadInfo loadInfo, final LoadData loadData) {
        final Pair resolvePair = this.resolvePair(key);
        if (resolvePair != null) {
            ((MessageDispatcher)((SequenceManager)this.value).dispatcher).post(new EventRunnable(this, resolvePair, loadInfo, loadData, 2));
        }
    }
    
    @Override
    public void notifyCanceled(final int index, final CacheKey3 key, final LoadData loadData) {
        final Pair resolvePair = this.resolvePair(key);
        if (resolvePair != null) {
            ((MessageDispatcher)((SequenceManager)this.value).dispatcher).post(new TaskRunnable2(this, resolvePair, loadData, 0));
        }
    }
    
    /**
     * Pairs the two lists, context first and value second, into a ProviderMap.
     */
    public ProviderMap snapshot() {
        final List second = (List)this.value;
        final List first = (List)this.context;
        return new ProviderMap(first, second);
    }
    
    /**
     * Reads the FlagArray's SparseBooleanArray, which returns false for an index it does not hold.
     */
    public boolean getFlag(final int n) {
        return ((FlagArray)this.context).flags.get(n);
    }
    
    public void addSecondListener(final Provider2 provider) {
        ((List)this.value).add(provider);
    }
    
    /**
     * A null key is forwarded as the pair (holder.index, null). For a non-null key, the first
     * active key with the same sequence number yields a copy of the key whose uid is the pair
     * (holder.uid, key.uid). For example, sequence 7 against active sequences 3 and 7 matches the
     * second entry. With no match it returns null.
     */
    public Pair resolvePair(final CacheKey3 key) {
        final SourceHolder holder = (SourceHolder)this.context;
        CacheKey3 resolved = null;
        if (key != null) {
            // Only ids that the holder still tracks are forwarded.
            for (int i = 0; i < holder.activeKeys.size(); ++i) {
                if (((CacheKey3)holder.activeKeys.get(i)).sequence == key.sequence) {
                    resolved = key.withUid(Pair.create(holder.uid, key.uid));
                    break;
                }
            }
            if (resolved == null) {
                return null;
            }
        }
        return Pair.create(holder.index, resolved);
    }
    
    /**
     * Posts a NotifyRunnable with code 1 that carries the exception and the boolean flag.
     */
    @Override
    public void notifyError(final int index, final CacheKey3 key, final LoadInfo loadInfo, final LoadData loadData, final IOException ex, final boolean b) {
        final Pair resolvePair = this.resolvePair(key);
        if (resolvePair != null) {
            ((MessageDispatcher)((SequenceManager)this.value).dispatcher).post(new NotifyRunnable(this, resolvePair, loadInfo, loadData, ex, b, 1));
        }
    }
    
    /**
     * o must be a Cancellable. It receives value as the counter source and a new instance that
     * pairs the flags with the Listener2's states.
     */
    @Override
    public void handle(final Object o, final FlagArray flags) {
        ((Cancellable)o).dispatchEvents((AbstractCounterSource)this.value, new GservicesCache(flags, ((Listener2)this.context).states));
    }
    
    @Override
    public void notifyStarted(final int index, final CacheKey3 key, final LoadInfo loadInfo, final LoadData loadData) {
        final Pair resolvePair = this.resolvePair(key);
        if (resolvePair != null) {
            ((MessageDispatcher)((SequenceManager)this.value).dispatcher).post(new EventRunnable(this, resolvePair, loadInfo, loadData, 0));
        }
    }
    
    @Override
    public void notifyPaused(final int index, final CacheKey3 key, final LoadInfo loadInfo, final LoadData loadData) {
        final Pair resolvePair = this.resolvePair(key);
        if (resolvePair != null) {
            ((MessageDispatcher)((SequenceManager)this.value).dispatcher).post(new EventRunnable(this, resolvePair, loadInfo, loadData, 1));
        }
    }
    
    /**
     * Records the string under context as a Context and value as a String key, and returns true.
     */
    @Override
    public boolean storeValue(final String s) {
        final PolicyConfig config = PolicyChecker.config;
        final PolicyChecker checker = PolicyRegistry.instance.checker;
        PolicyChecker.record((Context)this.context, (String)this.value, s);
        return true;
    }
    
    /**
     * The loop builds one entry per element of array, in order, and stops once i reaches the
     * array length.
     */
    @Override
    public ArrayBackedList buildRequests(final int n, final Track track, final int[] array) {
        final ComparatorWrapper comparator = Context2.comparator;
        Object[] entries = new Object[4];
        int i = 0;
        int count = 0;
        while (true) {
            // Throws NullPointerException if track is null, even when the array is empty.
            track.getClass();
            if (i >= array.length) {
                return ConstantsHelper.fromArray(count, entries);
            }
            final int support = array[i];
            // Each entry gets the element at i as its support value and i as its position.
            final TrackEntry entry = new TrackEntry(n, track, i, (Config)this.context, support, (String)this.value);
            final int next = count + 1;
            final int length = entries.length;
            // Storage starts at 4 slots. For example, adding a fifth entry finds length 4 < 5 and
            // grows through ListBuilder.grow.
            if (length < next) {
                entries = Arrays.copyOf(entries, ListBuilder.grow(length, next));
            }
            entries[count] = entry;
            ++i;
            count = next;
        }
    }
    
    /**
     * Lookup order under the store lock: initialise or reset the cache, return a cached entry, and
     * for prefixed keys bulk-load once and answer only from the map. Any other key is queried
     * singly outside the lock.
     */
    public Object lookupValue() {
        final TimestampOwner timestampOwner = (TimestampOwner)this.context;
        final String key = (String)this.value;
        final ContentResolver contentResolver = ((Context)timestampOwner.context).getContentResolver();
        final GservicesStore store = DefaultHolder.INSTANCE;
        // The resolver check runs before the lock is taken, so nothing is cached or registered
        // without a resolver.
        if (contentResolver == null) {
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        Object version;
        String s;
        synchronized (store) {
            // On first use it creates the map and a version token, and registers one observer on
            // the content URI and its descendants.
            if (store.values == null) {
                ((AtomicBoolean)store.invalidated).set(false);
                store.values = new HashMap<>(16, 1.0F);
                store.version = new Object();
                contentResolver.registerContentObserver(GservicesUris.CONTENT_URI, true, new ObserverAdapter(store, 1));
            }
            else if (((AtomicBoolean)store.invalidated).getAndSet(false)) {
                ((HashMap)store.values).clear();
                ((HashMap)store.firstTypedCache).clear();
                ((HashMap)store.secondTypedCache).clear();
                ((HashMap)store.thirdTypedCache).clear();
                ((HashMap)store.fourthTypedCache).clear();
                store.version = new Object();
                store.prefixesLoaded = false;
            }
            version = store.version;
            s = null;
            // containsKey also matches a key cached with a null value, so a known miss returns
            // null without querying again.
            if (((HashMap)store.values).containsKey(key)) {
                final String cached = (String)((HashMap)store.values).get(key);
                if (cached != null) {
                    s = cached;
                }
                return s;
            }
            final String[] prefixes = (String[])store.prefixes;
            // A key under a prefix never gets a single-key query. It is answered from the bulk
            // load, or null if absent.
            for (final String prefix : prefixes) {
                if (key.startsWith(prefix)) {
                    if (!store.prefixesLoaded) {
                        final String[] prefixes2 = (String[])store.prefixes;
                        // Bulk-load every value under the known prefixes once.
                        prefetch: {
                            HashMap map;
                            try {
                                ((FirstPartyConstantHelper)store.provider).getClass();
                                map = FirstPartyConstantHelper.queryPrefixes(contentResolver, prefixes2);
                            }
                            catch (GservicesConnectException ex) {
                                // On a connection failure prefixesLoaded stays false, so the next
                                // prefixed lookup retries the bulk load, while this call returns
                                // null.
                                break prefetch;
                            }
                            if (!map.isEmpty()) {
                                // Keys already present in any of the four typed caches are dropped
                                // from the bulk result before it is merged.
                                final Set set = map.keySet();
                                set.removeAll(((HashMap)store.firstTypedCache).keySet());
                                set.removeAll(((HashMap)store.secondTypedCache).keySet());
                                set.removeAll(((HashMap)store.thirdTypedCache).keySet());
                                set.removeAll(((HashMap)store.fourthTypedCache).keySet());
                            }
                            if (!map.isEmpty()) {
                                // An empty value map is replaced by the bulk map itself instead of
                                // having the entries copied into it.
                                if (((HashMap)store.values).isEmpty()) {
                                    store.values = map;
                                }
                                else {
                                    ((HashMap)store.values).putAll(map);
                                }
                            }
                            store.prefixesLoaded = true;
                        }
                        if (((HashMap)store.values).containsKey(key)) {
                            final String loaded = (String)((HashMap)store.values).get(key);
                            if (loaded != null) {
                                s = loaded;
                            }
                            return s;
                        }
                    }
                    return s;
                }
            }
        }
        String result;
        try {
            ((FirstPartyConstantHelper)store.provider).getClass();
            // The key is the only selection argument, and column 1 of the first row is taken as
            // the value. No row gives null.
            final Cursor query = contentResolver.query(GservicesUris.CONTENT_URI, null, null, new String[] { key }, null);
            try {
                // A null cursor is treated as a connection failure: the method returns null and
                // nothing is cached.
                if (query == null) {
                    throw new GservicesConnectException();
                }
                if (query.moveToFirst()) {
                    result = query.getString(1);
                }
                else {
                    result = null;
                }
            }
            catch (Throwable e) {
                if (query != null) {
                    try {
                        query.close();
                    }
                    catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            query.close();
        }
        catch (GservicesConnectException ex2) {
            return s;
        }
        if (result != null && result.equals(null)) {
            result = null;
        }
        synchronized (store) {
            // Skip caching if the store was reset while querying.
            if (version == store.version) {
                ((HashMap)store.values).put(key, result);
            }
        }
        if (result != null) {
            s = result;
        }
        return s;
    }

    /**
     * Swapped order: the second argument becomes context and the first becomes value.
     */
    public GservicesCache(Object object, Object object2, boolean z) {
        this.context = object2;
        this.value = object;
    }

    /**
     * Capacities for the two provider lists. A zero gives an immutable empty list in place of an
     * ArrayList.
     */
    public GservicesCache(int n, int n2) {
        this.context = n == 0 ? Collections.emptyList() : new ArrayList<>(n);
        this.value = n2 == 0 ? Collections.emptyList() : new ArrayList<>(n2);
    }

    /**
     * For each set flag it copies the matching RecordSnapshot into a new SparseArray in flag
     * order. A flag with no snapshot throws NullPointerException at getClass.
     */
    public GservicesCache(FlagArray flagArray, SparseArray sparseArray) {
        this.context = flagArray;
        SparseBooleanArray flags = flagArray.flags;
        SparseArray sparseArray2 = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int flag = flagArray.flagAt(i);
            RecordSnapshot snapshot = (RecordSnapshot) sparseArray.get(flag);
            snapshot.getClass();
            sparseArray2.append(flag, snapshot);
        }
        this.value = sparseArray2;
    }
}

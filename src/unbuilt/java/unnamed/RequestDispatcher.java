/*
 * Runs a list of requests with bounded concurrency and keeps the successful result whose position
 * in the list is earliest. The constructor records each request's position and queues every
 * request as pending. Callers pull work with nextRequest, which moves a request to active and
 * reserves its group key. They report a result through submit, or an end without one through
 * markFinished. When no pending or active request could still beat the best position,
 * deliverResult settles the shared future. Every method is synchronized on the instance, so all
 * the collections and fields are guarded by one lock.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RequestDispatcher
{
    public final int                        maxConcurrent;
    public final HashMap indexByRequest = new HashMap();
    public final ArrayList pending       = new ArrayList();
    public final ArrayList active        = new ArrayList();
    public final HashSet seenKeys       = new HashSet();
    public final Dispatcher3                dispatcher;
    public final Future3                      future;
    public final String                         tag;

    public ConsentConfig     currentRequest;
    public Call               currentCall;
    // position of the current best result in the original request order
    public int                bestIndex = Integer.MAX_VALUE;

    public RequestDispatcher(NetworkTransport context, Dispatcher3 dispatcher, Future3 future)
    {
        List requests = (List) context.settings.entries;
        AdSlotInfo config = ((AdSlotInfo) context.settings.slot);
        this.dispatcher = dispatcher;
        this.future = future;
        this.maxConcurrent = config.maxParallel;
        this.tag = ComponentBundle.tagOf(context);

        // HashMap keys follow equals, so a request that appears twice keeps its later position.
        for(int i = 0; i < requests.size(); i++)
        {
            this.indexByRequest.put((ConsentConfig) requests.get(i), Integer.valueOf(i));
        }

        // Pending keeps list order because entries are only removed by index, and
        // hasHigherPriority relies on that ascending order.
        this.pending.addAll(requests);
    }

    public final synchronized boolean hasReadyRequest()
    {
        return this.hasHigherPriority(true) || this.hasActiveHigherPriority();
    }

    public final synchronized boolean canDispatchMore()
    {
        if(!this.isFinished())
        {
            // This passes false so that only requests that could start now, with their group key
            // not in use, count as dispatchable.
            return this.active.size() < this.maxConcurrent && this.hasHigherPriority(false);
        }
        return false;
    }

    public final synchronized void deliverResult()
    {
        // The current request may still be null here. In that case the future fails with error
        // code 3 instead of completing.
        this.dispatcher.onChosen(this.currentRequest);
        Call call = this.currentCall;
        if(call != null)
        {
            this.future.complete(call);
            return;
        }
        ResultSlot task = this.future;
        String tag = this.tag;
        task.fail(new AdErrorInfo(tag, 3));
    }

    public final synchronized void markFinished(ConsentConfig request)
    {
        this.active.remove(request);
        // Releasing the group key lets the next pending request in the same group be started by
        // nextRequest.
        this.seenKeys.remove(request.groupKey);
        if(!this.isFinished() && !this.hasReadyRequest())
        {
            this.deliverResult();
            return;
        }
    }

    // true if a pending request ranks above the current best result
    public final synchronized boolean hasHigherPriority(boolean ignoreSeenKeys)
    {
        Iterator it = this.pending.iterator();
        while(it.hasNext())
        {
            ConsentConfig rx = (ConsentConfig) it.next();
            Integer index = (Integer) this.indexByRequest.get(rx);
            int idx = index != null ? index.intValue() : Integer.MAX_VALUE;
            boolean notSeen = ignoreSeenKeys || !this.seenKeys.contains(rx.groupKey);
            // Since pending is in position order, the first eligible entry decides the answer. For
            // example, with bestIndex 2, pending [0,3] returns true at 0, and [3,4] returns false
            // at 3. An equal position, such as MAX_VALUE for an unmapped request before any
            // result, is skipped.
            if(notSeen)
            {
                if(idx < this.bestIndex)
                {
                    return true;
                }
                if(idx <= this.bestIndex)
                {
                    continue;
                }
                return false;
            }
        }
        return false;
    }

    public final synchronized ConsentConfig nextRequest()
    {
        for(int i = 0; i < this.pending.size(); i++)
        {
            ConsentConfig rx = (ConsentConfig) this.pending.get(i);
            String key = rx.groupKey;
            if(this.seenKeys.contains(key))
            {
                continue;
            }
            // Null or empty keys are never reserved, so such requests never block one another.
            if(!TextUtils.isEmpty(key))
            {
                this.seenKeys.add(key);
            }
            this.active.add(rx);
            return (ConsentConfig) this.pending.remove(i);
        }
        return null;
    }

    public final synchronized void submit(Call call, ConsentConfig request)
    {
        this.active.remove(request);
        // Once the future is settled, late results are discarded rather than stored.
        if(this.isFinished())
        {
            call.discard();
            return;
        }

        Integer index = (Integer) this.indexByRequest.get(request);
        int idx = index != null ? index.intValue() : Integer.MAX_VALUE;
        if(idx > this.bestIndex)
        {
            this.dispatcher.onDropped(request);
            return;
        }
        // An equal or earlier position replaces the held result. For example, with bestIndex 2 a
        // submit at position 1 drops the request at 2 and sets bestIndex to 1.
        if(this.currentCall != null)
        {
            this.dispatcher.onDropped(this.currentRequest);
        }

        this.bestIndex = idx;
        this.currentCall = call;
        this.currentRequest = request;
        // A result is delivered only when no pending or active request at an earlier position
        // could still replace it.
        if(!this.hasReadyRequest())
        {
            this.deliverResult();
        }
    }

    public final synchronized boolean hasActiveHigherPriority()
    {
        Iterator it = this.active.iterator();
        while(it.hasNext())
        {
            ConsentConfig rx = (ConsentConfig) it.next();
            Integer index = (Integer) this.indexByRequest.get(rx);
            int idx = index != null ? index.intValue() : Integer.MAX_VALUE;
            // An in-flight request at an earlier position could still win, so delivery must wait
            // for it.
            if(idx < this.bestIndex)
            {
                return true;
            }
        }

        return false;
    }

    public final synchronized boolean isFinished()
    {
        return this.future.isDone();
    }
}

/*
 * Continuation with two modes chosen by constructor and kept in state. Mode 0 passes the
 * downstream continuation, the stored result and the coroutine context to
 * ResultWrapper2.completeResume. Mode 1 receives a Throwable, passes it downstream, closes the
 * channel behind ChannelState with it as cause, wakes any registered waiter, then drains values
 * still waiting in the channel into resultSink together with that Throwable. Both modes return
 * SuspendMarker.INSTANCE.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeCallback extends FutureBase implements ResultContinuation2 {
    public final ResultContinuation2 downstream;
    public final Object source;
    public final Object resultSink;
    public final int state;

    public ResumeCallback(final ResultContinuation2 downstream, final Object result, final CoroutineContext context) {
        super(1);
        this.state = 0;
        this.downstream = downstream;
        this.source = result;
        this.resultSink = context;
    }

    public ResumeCallback(final CallbackAdapter downstream, final ChannelState chan) {
        super(1);
        this.state = 1;
        final DefaultContext chanState2 = DefaultContext.INSTANCE;
        this.downstream = downstream;
        this.source = chan;
        this.resultSink = chanState2;
    }

    @Override
    public final Object resume(final Object value) {
        switch (this.state) {
            default: {
                final Throwable throwable2 = (Throwable) value;
                final CoroutineContext context = (CoroutineContext) this.resultSink;
                ResultWrapper2.completeResume(this.downstream, this.source, context);
                return SuspendMarker.INSTANCE;
            }
            case 1: {
                final Throwable throwable = (Throwable) value;
                this.downstream.resume(throwable);
                final ChannelState channelState = (ChannelState) this.source;
                final ChannelImpl chanState = (ChannelImpl) channelState.source;
                final PrefixType empty_INSTANCE = Symbols.EMPTY;
                // store the close cause unless another one is already set
                boolean b2;
                while (true) {
                    final AtomicReferenceFieldUpdater cause_UPDATER = ChannelImpl.CAUSE_UPDATER;
                    if (cause_UPDATER.compareAndSet(chanState, empty_INSTANCE, throwable)) {
                        b2 = true;
                        break;
                    }
                    // A failed compareAndSet while the cause is still EMPTY is retried; once any
                    // other cause is present, b2 stays false and this call leaves the waiter
                    // alone.
                    if (cause_UPDATER.get(chanState) != empty_INSTANCE) {
                        b2 = false;
                        break;
                    }
                }
                // advance the close status kept in the top four bits
                AtomicLongFieldUpdater state_UPDATER;
                long n2;
                long value2;
                int i;
                do {
                    state_UPDATER = ChannelImpl.STATE_UPDATER;
                    n2 = state_UPDATER.get(chanState);
                    // Status 0 becomes 2 and 1 becomes 3 while the lower 60 bits are kept; any
                    // other status is left unchanged. Example: 0x0000000000000005 becomes
                    // 0x2000000000000005.
                    i = (int) (n2 >> 60);
                    if (i != 0) {
                        if (i != 1) {
                            break;
                        }
                        value2 = (n2 & 0xFFFFFFFFFFFFFFFL);
                        i = 3;
                    } else {
                        value2 = (n2 & 0xFFFFFFFFFFFFFFFL);
                        i = 2;
                    }
                } while (!state_UPDATER.compareAndSet(chanState, n2, (long) i << 60 | value2));
                chanState.completeClose();
                // Only the call that installed the cause handles the waiter: the slot is swapped
                // for a closed marker, WAITER_NULL if it was empty, and a previous waiter is
                // resumed with the stored cause.
                if (b2) {
                    waiterLoop:
                    while (true) {
                        final AtomicReferenceFieldUpdater waiter_UPDATER = ChannelImpl.WAITER_UPDATER;
                        final Object value3 = waiter_UPDATER.get(chanState);
                        final PrefixType closed = value3 == null ? Symbols.WAITER_NULL : Symbols.WAITER_CLOSED;
                        // The compareAndSet is retried while the slot still holds the value read;
                        // if it changed, the outer loop reads it again and picks the marker anew.
                        do {
                            if (waiter_UPDATER.compareAndSet(chanState, value3, closed)) {
                                if (value3 != null) {
                                    TypeCapabilities.asTypeIntrinsic(1, value3);
                                    ((ResultContinuation2) value3).resume((Throwable) ChannelImpl.CAUSE_UPDATER.get(chanState));
                                }
                                break waiterLoop;
                            }
                        } while (waiter_UPDATER.get(chanState) == value3);
                    }
                }
                SuspendMarker retry;
                SuspendMarker marker;
                // Drain loop: each pass fetches one value from the channel; a value that is
                // neither null nor a ResultState goes with the throwable to resultSink and the
                // loop runs again.
                do {
                    final ChannelImpl chanState4 = (ChannelImpl) channelState.source;
                    final AtomicLongFieldUpdater index_UPDATER = ChannelImpl.INDEX_UPDATER;
                    final long value4 = index_UPDATER.get(chanState4);
                    final long value5 = ChannelImpl.STATE_UPDATER.get(chanState4);
                    final boolean closedNow = chanState4.isClosedFor(true, value5);
                    retry = null;
                    Object o;
                    // A closed channel yields a ClosedState carrying the close cause; an open one
                    // starts as PENDING and only claims a cell while the index counter is below
                    // the lower 60 bits of the state word.
                    if (closedNow) {
                        o = new ClosedState((Throwable) ChannelImpl.CAUSE_UPDATER.get(chanState4));
                    } else {
                        o = FontFileUtils.PENDING;
                        if (value4 < (value5 & 0xFFFFFFFFFFFFFFFL)) {
                            final PrefixType send_TOKEN = Symbols.SEND_TOKEN;
                            SlotNode prev = (SlotNode) ChannelImpl.SEND_SEGMENT.get(chanState4);
                            while (true) {
                                if (chanState4.isClosedFor(true, ChannelImpl.STATE_UPDATER.get(chanState4))) {
                                    o = new ClosedState((Throwable) ChannelImpl.CAUSE_UPDATER.get(chanState4));
                                    break;
                                }
                                // Each attempt claims a fresh index; segment id and cell come from
                                // dividing by the segment size, so if that size were 32, index 70
                                // would map to segment 2, cell 6.
                                final long andIncrement = index_UPDATER.getAndIncrement(chanState4);
                                final long segment_SIZE = Symbols.SEGMENT_SIZE;
                                final long id = andIncrement / segment_SIZE;
                                final int n3 = (int) (andIncrement % segment_SIZE);
                                SlotNode segment;
                                if (prev.id != id) {
                                    segment = chanState4.findSegment(id, prev);
                                    if (segment == null) {
                                        continue;
                                    }
                                } else {
                                    segment = prev;
                                }
                                final Object send = chanState4.updateCellSend(segment, n3, andIncrement, send_TOKEN);
                                // On CELL_RECEIVED the token is told its cell if it is a
                                // ResultListener2, the index is completed and the loop ends with o
                                // still PENDING.
                                if (send == Symbols.CELL_RECEIVED) {
                                    ResultListener2 resultListener;
                                    if ((Object) send_TOKEN instanceof ResultListener2) {
                                        resultListener = (ResultListener2) (Object) send_TOKEN;
                                    } else {
                                        resultListener = null;
                                    }
                                    if (resultListener != null) {
                                        resultListener.onResult(segment, n3);
                                    }
                                    chanState4.completeIndex(andIncrement);
                                    segment.findNext();
                                    break;
                                }
                                // Any result other than CELL_FAILED is the fetched value, except
                                // CELL_INVALID, which is an illegal state; on CELL_FAILED the scan
                                // moves on from this segment, cleaning the previous one when the
                                // index is already below the receive index.
                                if (send != Symbols.CELL_FAILED) {
                                    if (send == Symbols.CELL_INVALID) {
                                        throw new IllegalStateException("unexpected".toString());
                                    }
                                    segment.cleanPrev();
                                    o = send;
                                    break;
                                }
                                if (andIncrement < chanState4.getReceiveIndex()) {
                                    segment.cleanPrev();
                                }
                                prev = segment;
                            }
                        }
                    }
                    // A ResultState counts as nothing fetched, which ends the drain loop.
                    if (o instanceof ResultState) {
                        o = null;
                    }
                    marker = SuspendMarker.INSTANCE;
                    if (o != null) {
                        ((PairMapper) this.resultSink).combine(o, throwable);
                        retry = marker;
                    }
                } while (retry != null);
                return marker;
            }
        }
    }
}

/*
 * Keeps the ids of work specs that carry one constraint and links them to a shared tracker and a
 * listener. replace rebuilds the id list, then either detaches from the tracker when nothing
 * matches or registers under the tracker's lock, starting the tracker when it gets its first
 * controller. notifyListener then tells the listener either which ids it reports as met or that
 * all tracked ids changed, depending on the tracker's current value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ConstraintController {
    public ConstraintListener listener;
    public final ArrayList matchingWorkSpecIds = new ArrayList();
    public Object currentValue;
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public final void replace(Iterable workSpecs) {
        this.matchingWorkSpecIds.clear();
        Iterator it = workSpecs.iterator();
        while (true) {
            boolean z = false;
            if (it.hasNext()) {
                WorkSpec workSpec = (WorkSpec) it.next();
                if (hasConstraint(workSpec)) {
                    this.matchingWorkSpecIds.add(workSpec.id);
                }
            } else {
                // An empty result detaches this controller from the tracker, and the final
                // notifyListener call then does nothing because no ids remain.
                if (this.matchingWorkSpecIds.isEmpty()) {
                    z = true;
                }
                if (z) {
                    this.tracker.stopTracking(this);
                } else {
                    ConstraintTracker constraintTracker = this.tracker;
                    synchronized (constraintTracker.lock) {
                        // The state is copied and the listener notified here only when add reports
                        // a new registration, so a controller that is already registered skips
                        // this block.
                        if (constraintTracker.controllers.add(this)) {
                            // Only the first registered controller computes the initial state and
                            // starts the tracker; later ones reuse the state the tracker already
                            // holds.
                            if (constraintTracker.controllers.size() == 1) {
                                constraintTracker.state = constraintTracker.getInitialState();
                                WorkLogger.getInstance().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.state));
                                constraintTracker.startTracking();
                            }
                            this.currentValue = constraintTracker.state;
                            this.notifyListener(this.listener, this.currentValue);
                        }
                    }
                }
                // This call runs on every path, so a newly registered controller notifies its
                // listener twice with the same value.
                this.notifyListener(this.listener, this.currentValue);
                return;
            }
        }
    }

    public final void notifyListener(ConstraintListener listener, Object value) {
        // Nothing happens when no ids are tracked or no listener is set. The listener must be a
        // ConstraintListenerImpl, or the casts below throw ClassCastException.
        if (!this.matchingWorkSpecIds.isEmpty() && listener != null) {
            // A non-null value that does not constrain leads to filtering: each id that the
            // listener's isMet accepts is logged and collected, and the callback, if one is set,
            // receives that list. For example, ids [a, b] with only b met hand [b] to the
            // callback.
            if (value != null && !isConstrained(value)) {
                ArrayList arrayList = this.matchingWorkSpecIds;
                ConstraintListenerImpl constraintListenerImpl = (ConstraintListenerImpl) listener;
                synchronized (constraintListenerImpl.lock) {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        if (constraintListenerImpl.isMet(str)) {
                            WorkLogger.getInstance().debug(ConstraintListenerImpl.TAG, "Constraints met for " + str);
                            arrayList2.add(str);
                        }
                    }
                    ListCallback constraintCallback = constraintListenerImpl.callback;
                    if (constraintCallback != null) {
                        constraintCallback.onListLoaded(arrayList2);
                    }
                }
                return;
            }
            // A null value, or one that constrains, passes the whole id list to
            // onConstraintsChanged.
            ArrayList arrayList3 = this.matchingWorkSpecIds;
            ((ConstraintListenerImpl) listener).onConstraintsChanged(arrayList3);
        }
    }

    /**
     * Decides during replace whether a work spec's id belongs in this controller's list.
     */
    public abstract boolean hasConstraint(WorkSpec workSpec);

    /**
     * Decides from a tracker value whether the constraint currently blocks the work; true routes
     * notification to onConstraintsChanged.
     */
    public abstract boolean isConstrained(Object obj);
}

/*
 * Tracks, for one view, the ancestor that accepted a nested scroll for each of two types (0 and
 * 1), and forwards that view's pre-scroll, scroll, pre-fling, fling and stop events to it.
 * startNestedScroll walks up the hierarchy to find and record that parent. The dispatch methods
 * look the parent up again and do nothing without one, and stopNestedScroll notifies the parent
 * and clears it. Start, pre-scroll, scroll and stop prefer NestedScrollingParent3 or
 * NestedScrollingParent2. Otherwise they, and both flings, forward only type 0, through
 * ViewParentCompat on API 21 and up or NestedScrollingParent below it.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

public final class NestedScrollingHelper {
    /**
     * Gates startNestedScroll and every dispatch method; when false, they return false without
     * contacting any parent. stopNestedScroll does not check it.
     */
    public boolean enabled;
    /**
     * Parent recorded by startNestedScroll for type 1 and cleared by stopNestedScroll(1).
     */
    public ViewParent nonTouchParent;
    /**
     * Scratch two-element array, created on first need, that stands in for the consumed array when
     * a dispatch caller passes null; it is reused across calls.
     */
    public int[] scrollOffsets;
    /**
     * Parent recorded for type 0; both fling dispatches always use this one, whatever type the
     * scroll started with.
     */
    public ViewParent touchParent;
    public final View view;

    public NestedScrollingHelper(View view2) {
        this.view = view2;
    }

    // Type 0 uses the touch parent, type 1 the non-touch parent.
    public final ViewParent getParent(int type) {
        // Any type other than 0 or 1 maps to null, so no parent is ever recorded or found for it.
        if (type != 0) {
            return type != 1 ? null : this.nonTouchParent;
        }
        return this.touchParent;
    }

    /**
     * True once startNestedScroll has recorded a parent for this type, until stopNestedScroll
     * clears it.
     */
    public final boolean hasParent(int type) {
        return getParent(type) != null;
    }

    /**
     * Asks the type 0 parent whether it takes the fling before this view does and returns its
     * answer. Returns false when disabled, when there is no type 0 parent, or when the parent
     * lacks the method.
     */
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (this.enabled) {
            ViewParent outerParent = getParent(0);
            if (outerParent != null) {
                int sdkVersion = Build.VERSION.SDK_INT;
                View view2 = this.view;
                // On API 21 and up, the platform ViewParent method is reached through
                // ViewParentCompat; a parent that does not implement it throws
                // AbstractMethodError, which is logged and treated as a refusal.
                if (sdkVersion >= 21) {
                    try {
                        return ViewParentCompat.for_(outerParent, view2, velocityX, velocityY);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat", "ViewParent " + outerParent + " does not implement interface method onNestedPreFling", e);
                        return false;
                    }
                } else if (outerParent instanceof NestedScrollingParent) {
                    return ((NestedScrollingParent) outerParent).onNestedPreFling(view2, velocityX, velocityY);
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Finds the nearest ancestor that accepts a nested scroll on the given axes and type, records
     * it, and tells it the scroll was accepted; returns whether one was found.
     */
    public final boolean startNestedScroll(int axes, int type) {
        boolean handled;
        // With a parent already recorded, returns at once, so a second start neither walks the
        // hierarchy again nor notifies the parent again.
        if (hasParent(type)) {
            return true;
        }
        if (this.enabled) {
            View childView = this.view;
            ViewParent outerParent = childView.getParent();
            // child is the direct child of outerParent on the path down to this view, while
            // childView stays the view that started the scroll. Example: for view V in layout A in
            // scroller S, A is asked with (V, V), and if A refuses, S is asked with (A, V).
            View child = childView;
            // Walk up the hierarchy until a parent accepts the nested scroll.
            while (true) {
                boolean handled2 = false;
                // Reaching the root with no parent accepting returns false and records nothing.
                if (outerParent == null) {
                    return false;
                }
                if (outerParent instanceof NestedScrollingParent2) {
                    NestedScrollingParent2 parentAsNsp2 = (NestedScrollingParent2) outerParent;
                    handled = parentAsNsp2.else_(child, childView, axes, type);
                } else {
                    // Parents without NestedScrollingParent2 take part only in type 0 scrolls; for
                    // other types handled2 stays false and the walk moves on.
                    if (type == 0) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            try {
                                handled2 = ViewParentCompat.else_(outerParent, child, childView, axes);
                            } catch (AbstractMethodError e) {
                                Log.e("ViewParentCompat", "ViewParent " + outerParent + " does not implement interface method onStartNestedScroll", e);
                            }
                        } else if (outerParent instanceof NestedScrollingParent) {
                            handled2 = ((NestedScrollingParent) outerParent).onStartNestedScroll(child, childView, axes);
                        }
                    }
                    handled = handled2;
                }
                // The accepting parent is stored before it is told of the acceptance; for a type
                // other than 0 or 1, it is notified but not stored.
                if (handled) {
                    if (type == 0) {
                        this.touchParent = outerParent;
                    } else if (type == 1) {
                        this.nonTouchParent = outerParent;
                    }
                    if (outerParent instanceof NestedScrollingParent2) {
                        NestedScrollingParent2 parentAsNsp22 = (NestedScrollingParent2) outerParent;
                        parentAsNsp22.if__2(child, childView, axes, type);
                    } else if (type == 0) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            try {
                                ViewParentCompat.case_(outerParent, child, childView, axes);
                            } catch (AbstractMethodError e2) {
                                Log.e("ViewParentCompat", "ViewParent " + outerParent + " does not implement interface method onNestedScrollAccepted", e2);
                            }
                        } else if (outerParent instanceof NestedScrollingParent) {
                            ((NestedScrollingParent) outerParent).onNestedScrollAccepted(child, childView, axes);
                        }
                    }
                    return true;
                }
                // A parent that is not a View leaves child unchanged, so the next ancestor is
                // still given the last View on the path.
                if (outerParent instanceof View) {
                    child = (View) outerParent;
                }
                outerParent = outerParent.getParent();
            }
        } else {
            return false;
        }
    }

    /**
     * Reports a fling to the type 0 parent, with consumed saying whether this view used it;
     * returns the parent's answer, or false under the same conditions as dispatchNestedPreFling.
     */
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (this.enabled) {
            ViewParent outerParent = getParent(0);
            if (outerParent != null) {
                int sdkVersion = Build.VERSION.SDK_INT;
                View view2 = this.view;
                if (sdkVersion >= 21) {
                    try {
                        return ViewParentCompat.if__2(outerParent, view2, velocityX, velocityY, consumed);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat", "ViewParent " + outerParent + " does not implement interface method onNestedFling", e);
                        return false;
                    }
                } else if (outerParent instanceof NestedScrollingParent) {
                    return ((NestedScrollingParent) outerParent).onNestedFling(view2, velocityX, velocityY, consumed);
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Offers a scroll delta to the recorded parent. consumed receives what the parent took on each
     * axis, and offsetInWindow receives how far the view moved in its window meanwhile. Returns
     * true only if the parent consumed something.
     */
    public final boolean dispatchNestedPreScroll(int dx, int dy, int type, int[] consumed, int[] offsetInWindow) {
        ViewParent outerParent;
        int[] consumed2;
        if (this.enabled && (outerParent = getParent(type)) != null) {
            // A zero delta reaches no parent, but the offset is still zeroed so the caller can
            // read it.
            if (dx == 0 && dy == 0) {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
                return false;
            }
            View view2 = this.view;
            // The window position before dispatch is kept so the shift caused by the parent can be
            // reported. Example: a view at (100, 400) before and (100, 370) after gives an
            // offsetInWindow of (0, -30).
            int startX = 0;
            int startY = 0;
            if (offsetInWindow != null) {
                view2.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }
            if (consumed == null) {
                if (this.scrollOffsets == null) {
                    this.scrollOffsets = new int[2];
                }
                consumed2 = this.scrollOffsets;
            } else {
                consumed2 = consumed;
            }
            // Cleared before dispatch, so values left in a caller's array do not count toward the
            // return value.
            consumed2[0] = 0;
            consumed2[1] = 0;
            if (outerParent instanceof NestedScrollingParent2) {
                NestedScrollingParent2 parentAsNsp2 = (NestedScrollingParent2) outerParent;
                parentAsNsp2.new_(view2, dx, dy, consumed2, type);
            } else if (type == 0) {
                if (Build.VERSION.SDK_INT >= 21) {
                    try {
                        ViewParentCompat.new_(outerParent, view2, dx, dy, consumed2);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat", "ViewParent " + outerParent + " does not implement interface method onNestedPreScroll", e);
                    }
                } else if (outerParent instanceof NestedScrollingParent) {
                    ((NestedScrollingParent) outerParent).onNestedPreScroll(view2, dx, dy, consumed2);
                }
            }
            if (offsetInWindow != null) {
                view2.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] = offsetInWindow[0] - startX;
                offsetInWindow[1] = offsetInWindow[1] - startY;
            }
            // Example: a parent that consumes (0, 12) of a dy of 20 makes this return true.
            if (consumed2[0] != 0 || consumed2[1] != 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Tells the parent recorded for this type that the nested scroll ended and forgets it; does
     * nothing if no parent is recorded. Not gated by enabled, so a scroll started while enabled
     * can still be stopped after disabling.
     */
    public final void stopNestedScroll(int type) {
        ViewParent parent = getParent(type);
        if (parent != null) {
            if (parent instanceof NestedScrollingParent2) {
                NestedScrollingParent2 parentAsNsp2 = (NestedScrollingParent2) parent;
                parentAsNsp2.for_(this.view, type);
            } else if (type == 0) {
                if (Build.VERSION.SDK_INT >= 21) {
                    try {
                        ViewParentCompat.goto_(parent, this.view);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onStopNestedScroll", e);
                    }
                } else if (parent instanceof NestedScrollingParent) {
                    ((NestedScrollingParent) parent).onStopNestedScroll(this.view);
                }
            }
            if (type == 0) {
                this.touchParent = null;
            } else if (type == 1) {
                this.nonTouchParent = null;
            }
        }
    }

    /**
     * Reports to the recorded parent how much scroll this view used and how much was left over.
     * Returns true whenever anything was dispatched, whether or not the parent consumed any of the
     * leftover.
     */
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (this.enabled) {
            ViewParent outerParent = getParent(type);
            if (outerParent == null) {
                return false;
            }
            // When all four distances are zero, nothing is dispatched and offsetInWindow is
            // zeroed.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                View view2 = this.view;
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view2.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                // A caller-supplied consumed array is not cleared, so for parents other than
                // NestedScrollingParent3 the leftover is added to whatever it already holds; only
                // the scratch array is reset.
                int[] consumed2 = consumed;
                if (consumed2 == null) {
                    if (this.scrollOffsets == null) {
                        this.scrollOffsets = new int[2];
                    }
                    consumed2 = this.scrollOffsets;
                    consumed2[0] = 0;
                    consumed2[1] = 0;
                }
                if (outerParent instanceof NestedScrollingParent3) {
                    NestedScrollingParent3 parent3 = (NestedScrollingParent3) outerParent;
                    parent3.try_(view2, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed2);
                } else {
                    // Older parents consume all of the unconsumed distance.
                    consumed2[0] = consumed2[0] + dxUnconsumed;
                    // Example: a dxUnconsumed of 5 and a dyUnconsumed of -12 with a caller array
                    // of {0, 0} leave it at {5, -12}, before the parent is notified.
                    consumed2[1] = consumed2[1] + dyUnconsumed;
                    if (outerParent instanceof NestedScrollingParent2) {
                        ((NestedScrollingParent2) outerParent).case_(view2, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                    } else if (type == 0) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            try {
                                ViewParentCompat.try_(outerParent, view2, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                            } catch (AbstractMethodError e) {
                                Log.e("ViewParentCompat", "ViewParent " + outerParent + " does not implement interface method onNestedScroll", e);
                            }
                        } else if (outerParent instanceof NestedScrollingParent) {
                            ((NestedScrollingParent) outerParent).onNestedScroll(view2, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                        }
                    }
                }
                // As in dispatchNestedPreScroll, the offset is the position after dispatch minus
                // the position before.
                if (offsetInWindow != null) {
                    view2.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] = offsetInWindow[0] - startX;
                    offsetInWindow[1] = offsetInWindow[1] - startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}

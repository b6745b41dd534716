package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Base behavior for a CoordinatorLayout child whose hooks do nothing by default: they return
 * false, or the empty saved state, so a subclass overrides only what it needs. Two hooks route
 * calls onward. onStartNestedScroll passes touch-type scrolls (type 0) to acceptsScrollAxes and
 * refuses the rest. onNestedScroll calls onStopNestedScroll for touch-type scrolls.
 */
public abstract class CoordinatorBehavior {

    public CoordinatorBehavior() {}

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    public void onDetachedFromLayoutParams(CoordinatorLayout parent, View child) {
    }

    /**
     * Returning false leaves the touch event to the layout's normal dispatch.
     */
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean shouldDelayChildPressedState(CoordinatorLayout parent, View child) {
        return false;
    }

    public void onNestedPreScroll(View child, View target, int dx, int[] consumed,
            int type) {
    }

    public void onStopNestedScroll(View child, int type) {
    }

    /**
     * Forwards touch-type scrolls to {@link #onStopNestedScroll(View, int)}.
     */
    public void onNestedScroll(CoordinatorLayout parent, View child, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int type) {
        // Scrolls of any type other than 0 fall through with no effect.
        if (type == 0) {
            onStopNestedScroll(child, dyConsumed);
        }
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public void onRestoreInstanceState(View child, Parcelable state) {
    }

    public boolean layoutDependsOn(View child, View dependency) {
        return false;
    }

    /**
     * Rejects every axis by default, so a nested scroll starts only where a subclass overrides
     * this.
     */
    public boolean acceptsScrollAxes(int axes) {
        return false;
    }

    public boolean hasFlingBehavior(View child) {
        return false;
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    public boolean acceptsDependency(View child, View dependency) {
        return false;
    }

    public Parcelable onSaveInstanceState(View child) {
        // Returns the shared empty state, so a subclass that saves nothing adds no data of its
        // own.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean getInsetDodgeRect(View child, Rect rect) {
        return false;
    }

    /**
     * Only touch-type scrolls are considered; the decision is left to
     * {@link #acceptsScrollAxes(int)}.
     */
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild,
                                                        View target, int axes, int type) {
        if (type == 0) {
            return acceptsScrollAxes(axes);
        }
        // Any type other than 0 is refused without asking acceptsScrollAxes.
        return false;
    }

    /**
     * Ignores its argument and builds the same default behavior as the no-argument constructor.
     */
    public CoordinatorBehavior(int i) {}

}

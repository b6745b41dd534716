/*
 * Handles drag callbacks for swiping a view sideways to dismiss it, governed by a
 * SwipeDismissBehavior. A capture records the pointer and the view's starting left edge. Drags are
 * clamped horizontally around that edge according to the behavior's direction setting, and the
 * alpha fades as the view moves right. On release the code chooses between dismissing and snapping
 * back. The vertical position never changes, because clampViewPositionVertical returns the current
 * top.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends CodecUtil {
    /**
     * The value -1 means no view is captured; tryCaptureView accepts a new capture only in that
     * state, and onViewReleased resets the field to -1.
     */
    public int activePointer = -1;
    public int originalLeft;
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override // unnamed.CodecUtil
    public final int clampViewPositionHorizontal(View view, int left) {
        WeakHashMap views = ViewRegistry.views;
        int min;
        int max;
        boolean rtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Direction 0 allows movement toward the end edge (right in LTR, left in RTL), 1 toward
        // the start edge, and any other value both ways, each limited to one view width from the
        // starting edge.
        int direction = swipeDismissBehavior.new_;
        if (direction != 0) {
            if (direction != 1) {
                min = this.originalLeft - view.getWidth();
                max = view.getWidth() + this.originalLeft;
            } else if (rtl) {
                min = this.originalLeft;
                max = view.getWidth() + min;
            } else {
                min = this.originalLeft - view.getWidth();
                max = this.originalLeft;
            }
        } else if (rtl) {
            min = this.originalLeft - view.getWidth();
            max = this.originalLeft;
        } else {
            min = this.originalLeft;
            max = view.getWidth() + min;
        }
        // Example: originalLeft 100, width 300, direction 0 in LTR gives a range of 100 to 400, so
        // a requested left of 50 becomes 100 and a requested 500 becomes 400.
        return Math.min(Math.max(min, left), max);
    }

    @Override // unnamed.CodecUtil
    public final int clampViewPositionVertical(View view, int top) {
        return view.getTop();
    }

    @Override // unnamed.CodecUtil
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override // unnamed.CodecUtil
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointer = pointerId;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops the parent from intercepting the rest of this gesture, so the parent cannot
            // take over the drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override // unnamed.CodecUtil
    public final void onViewDragStateChanged(int state) {
    }

    @Override // unnamed.CodecUtil
    public final void onViewPositionChanged(View view, int left, int top) {
        // case_ and else_ are fractions of the width measured from the starting edge. With width
        // 200, originalLeft 0, case_ 0.1 and else_ 0.6, fading runs from 20 to 120, and left 70
        // gives alpha 1 - 50/100 = 0.5. Any position at or left of fadeStart stays fully opaque.
        float fadeStart = (view.getWidth() * this.behavior.case_) + this.originalLeft;
        float fadeEnd = (view.getWidth() * this.behavior.else_) + this.originalLeft;
        float position = left;
        if (position <= fadeStart) {
            view.setAlpha(1.0f);
        } else if (position >= fadeEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((position - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }

    @Override // unnamed.CodecUtil
    public final void onViewReleased(View view, float xVel, float yVel) {
        boolean dismiss;
        int target;
        this.activePointer = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // A fling decides by velocity sign: direction 2 always dismisses, direction 0 dismisses
        // when moving toward the end edge, direction 1 toward the start edge, and any other value
        // never dismisses.
        if (xVel != 0.0f) {
            WeakHashMap views = ViewRegistry.views;
            boolean rtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
            int direction = swipeDismissBehavior.new_;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                dismiss = rtl ? xVel < 0.0f : xVel > 0.0f;
            } else if (direction == 1) {
                dismiss = rtl ? xVel > 0.0f : xVel < 0.0f;
            } else {
                dismiss = false;
            }
        } else {
            // With no horizontal velocity, the distance dragged must reach the fraction try_ of
            // the width, rounded: with width 200 and try_ 0.5, a drag of 100 pixels or more in
            // either direction dismisses.
            dismiss = Math.abs(view.getLeft() - this.originalLeft) >= Math.round(view.getWidth() * swipeDismissBehavior.try_);
        }
        // A dismissed view slides a full width away from where it started
        if (dismiss) {
            target = view.getLeft() < this.originalLeft ? this.originalLeft - width : this.originalLeft + width;
        } else {
            target = this.originalLeft;
        }
        // A TaskRunnable carrying the behavior, the view and the dismiss result is posted to the
        // view only when if__2.throw_ returns true for the target left and the current top.
        if (swipeDismissBehavior.if__2.throw_(target, view.getTop())) {
            TaskRunnable settleTask = new TaskRunnable(swipeDismissBehavior, view, dismiss);
            WeakHashMap views = ViewRegistry.views;
            ViewTaskPoster.post(view, settleTask);
        }
    }

    @Override // unnamed.CodecUtil
    public final boolean tryCaptureView(View view, int pointerId) {
        // Besides needing no active pointer, a capture also requires behavior.public_ to accept
        // the view.
        return this.activePointer == -1 && this.behavior.public_(view);
    }
}

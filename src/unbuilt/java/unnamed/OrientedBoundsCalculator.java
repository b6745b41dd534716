/*
 * Measures child views and the layout manager's usable area along one axis, chosen by orientation.
 * A value of 0 uses left, right and width, and any other value uses top, bottom and height. A
 * view's extent includes its decoration insets and margins, so the start edge moves outward by
 * subtracting them and the end edge by adding them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class OrientedBoundsCalculator extends BoundsCalculator {
	// 0 for horizontal, anything else for vertical
	public final int orientation;
	
	public OrientedBoundsCalculator(LayoutManager manager, int orientation) {
		super(manager);
		this.orientation = orientation;
	}
	
	@Override
	public final int getViewEnd(final View view) {
		switch (orientation) {
			case 0: {
				// The layout params must be LayoutParamsBase2, otherwise the cast throws
				// ClassCastException.
				final ViewGroup.MarginLayoutParams lp = (LayoutParamsBase2) view.getLayoutParams();
				// For example, right 100 with insets.right 4 and rightMargin 6 gives an end of
				// 110.
				return view.getRight() + ((LayoutParamsBase2) view.getLayoutParams()).insets.right + lp.rightMargin;
			}
			
			default: {
				final ViewGroup.MarginLayoutParams lp = (LayoutParamsBase2) view.getLayoutParams();
				return view.getBottom() + ((LayoutParamsBase2) view.getLayoutParams()).insets.bottom + lp.bottomMargin;
			}
		}
	}
	
	@Override
	public final int getViewStart(final View view) {
		switch (orientation) {
			case 0: {
				final ViewGroup.MarginLayoutParams lp = (LayoutParamsBase2) view.getLayoutParams();
				// For example, left 20 with insets.left 4 and leftMargin 6 gives a start of 10.
				return view.getLeft() - ((LayoutParamsBase2) view.getLayoutParams()).insets.left - lp.leftMargin;
			}
			
			default: {
				final ViewGroup.MarginLayoutParams lp = (LayoutParamsBase2) view.getLayoutParams();
				return view.getTop() - ((LayoutParamsBase2) view.getLayoutParams()).insets.top - lp.topMargin;
			}
		}
	}
	
	@Override
	public final int getTotalSpace() {
		switch (orientation) {
			case 0: {
				// End of the usable space, measured from the left edge: width 500 with right
				// padding 20 gives 480.
				return ((LayoutManager) target).width - ((LayoutManager) target).getPaddingRight();
			}
			
			default: {
				return ((LayoutManager) target).height - ((LayoutManager) target).getPaddingBottom();
			}
		}
	}
	
	@Override
	public final int getStartPadding() {
		switch (orientation) {
			case 0: {
				return ((LayoutManager) target).getPaddingLeft();
			}
			
			default: {
				return ((LayoutManager) target).getPaddingTop();
			}
		}
	}
	
	@Override
	public final int getRemainingSpace() {
		switch (orientation) {
			case 0: {
				// Usable length between the paddings, equal to getTotalSpace minus
				// getStartPadding: width 500 with paddings 10 and 20 gives 470.
				return ((LayoutManager) target).width - ((LayoutManager) target).getPaddingLeft() - ((LayoutManager) target).getPaddingRight();
			}
			
			default: {
				return ((LayoutManager) target).height - ((LayoutManager) target).getPaddingTop() - ((LayoutManager) target).getPaddingBottom();
			}
		}
	}
}

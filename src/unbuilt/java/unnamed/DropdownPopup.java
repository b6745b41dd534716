/*
 * Popup list for a DropdownSpinner, anchored to and sized from that spinner. computeDropdownWidth
 * sets the content width and horizontal offset from the spinner's width mode, paddings, the popup
 * background's padding and the layout direction. showPopup calls it before every show, then marks
 * the spinner's selected position in the list. On first show it also registers a global-layout
 * listener on the spinner, paired with a dismiss listener that receives the same object.
 * setHorizontalOffset only stores a value that the next width computation adds in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;

import pop.bubble.bezier.R;

public final class DropdownPopup extends BasePopupWindow implements ListPopupCallback {

    public final DropdownSpinner spinner;

    public ListAdapter adapter;

    public CharSequence text;

    /**
     * Set by setHorizontalOffset and added into horizontalOffset on the next computeDropdownWidth.
     */
    public int dropDownWidth;

    public final Rect tempRect;

    public DropdownPopup(DropdownSpinner dropDownSpinner, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.spinnerStyle, 0);
        this.tempRect = new Rect();
        this.spinner = dropDownSpinner;
        anchorView = dropDownSpinner;
        // Modal and focusable so the popup takes touch and key input while open.
        modal = true;
        popup.setFocusable(true);
        itemClickListener = new PopupClickListener(this, 0);
    }

    @Override
    public final void setHint(CharSequence charSequence) {
        this.text = charSequence;
    }

    public final void computeDropdownWidth() {
        int paddingRight;
        final Drawable background = popup.getBackground();
        final DropdownSpinner spinner = this.spinner;
        if (background != null) {
            background.getPadding(spinner.paddingRect);
            // The background's padding is written into the spinner's shared paddingRect. The
            // offset correction uses the right padding in right-to-left layout and the negated
            // left padding otherwise, so the list content lines up with the spinner's edge.
            // Without a background, both sides are zeroed.
            paddingRight = (ViewLayoutUtils.isLayoutRtl(spinner)) ? spinner.paddingRect.right : (-spinner.paddingRect.left);
        } else {
            final Rect padding = spinner.paddingRect;
            paddingRight = 0;
            padding.right = 0;
            padding.left = paddingRight;
        }
        final int paddingLeft = spinner.getPaddingLeft();
        final int paddingRight2 = spinner.getPaddingRight();
        final int width = spinner.getWidth();
        // -2 and -1 match the layout constants for wrap and match parent, and any other value is
        // an explicit pixel width.
        final int widthMode = spinner.dropDownWidth;
        if (widthMode == -2) {
            int contentWidth = spinner.measureContentWidth((SpinnerAdapter) adapter, popup.getBackground());
            final int widthPixels = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            final Rect padding2 = spinner.paddingRect;
            final int availableWidth = widthPixels - padding2.left - padding2.right;
            // Example: content 500, screen 400 and background padding 10+10 cap the width at 380.
            // A spinner 300 wide with padding 20+20 gives an inner width of 260, so max(380, 260)
            // = 380.
            if (contentWidth > availableWidth) {
                contentWidth = availableWidth;
            }
            this.setContentWidth(Math.max(contentWidth, width - paddingLeft - paddingRight2));
        } else if (widthMode == -1) {
            this.setContentWidth(width - paddingLeft - paddingRight2);
        } else {
            this.setContentWidth(widthMode);
        }
        int horizontalOffset;
        if (ViewLayoutUtils.isLayoutRtl(spinner)) {
            // In right-to-left layout the popup's right edge aligns with the spinner's inner right
            // edge, and otherwise its left edge aligns with the spinner's inner left edge. Example
            // LTR: paddingLeft 16, stored offset 0 and background left padding 8 give 16 + 0 - 8 =
            // 8.
            horizontalOffset = width - paddingRight2 - this.popupWidth - this.dropDownWidth + paddingRight;
        } else {
            horizontalOffset = paddingLeft + this.dropDownWidth + paddingRight;
        }
        this.horizontalOffset = horizontalOffset;
    }

    @Override
    public final CharSequence getHint() {
        return this.text;
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public final void showPopup(int n, final int n2) {
        final PopupWindow popup = this.popup;
        // Captured before show(), so the layout and dismiss listeners are added only when the
        // popup was not already open.
        final boolean showing = popup.isShowing();
        this.computeDropdownWidth();
        // Input mode 2 means no input method is needed, so the soft keyboard is not shown for the
        // list.
        popup.setInputMethodMode(2);
        this.show();
        final ListViewBase listView = this.listView;
        listView.setChoiceMode(1);
        ViewTextCompat.setTextDirection((AbsListView) listView, n);
        ViewTextCompat.setTextAlignment((AbsListView) listView, n2);
        // The parameter n is reused to hold the spinner's selected position once text direction
        // has been applied.
        n = this.spinner.getSelectedItemPosition();
        final ListViewBase listView2 = this.listView;
        // Shows and checks the selected row only when the popup really opened and a list view
        // exists.
        if (popup.isShowing() && listView2 != null) {
            listView2.setListSelectionHidden(false);
            listView2.setSelection(n);
            if (listView2.getChoiceMode() != 0) {
                listView2.setItemChecked(n, true);
            }
        }
        if (showing) {
            return;
        }
        final ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
            final PopupLayoutListener layoutListener = new PopupLayoutListener(this, 1);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            popup.setOnDismissListener(new PopupDismissListener(this, layoutListener));
        }
    }

    @Override
    public final void setHorizontalOffset(int dropDownWidth) {
        this.dropDownWidth = dropDownWidth;
    }
}

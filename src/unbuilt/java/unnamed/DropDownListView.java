/*
 * Handles hover and arrow-key input for a menu list whose adapter is a MenuAdapter, either
 * directly or wrapped in a HeaderViewListAdapter. The constructor uses the layout direction to
 * pick which horizontal key opens a submenu and which key backs out. onHoverEvent maps the pointer
 * to an adapter item and sends exit and enter callbacks to the listener set through
 * setHoverListener, remembering the last item in hoveredItem. onKeyDown applies the two key codes
 * to the selected ListMenuItemView.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * List of menu items that reports hover changes to a {@link HoverListener} and handles the
 * horizontal arrow keys for submenus.
 */
public final class DropDownListView extends ListViewBase {
  public final int submenuKeyCode;
  public final int backKeyCode;
  /**
   * While this is null, onHoverEvent skips all item tracking and only runs the default handling.
   */
  public HoverListener hoverListener;
  /**
   * Compared by identity with each newly hovered item, so callbacks fire only when the item
   * actually changes.
   */
  public ActionView hoveredItem;

  public DropDownListView(Context ctx, boolean hiddenInTouchMode) {
    super(ctx, hiddenInTouchMode);

    // The keys are opposite if it's a right-to-left ordered language. Compare the key code of the
    // key event with the key code that expands the submenu.
    final Configuration config = ctx.getResources().getConfiguration();
    if (LayoutDirectionUtils.getLayoutDirection(config) == LAYOUT_DIRECTION_RTL) {
      submenuKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
      backKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
    } else {
      submenuKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
      backKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
    }
  }

  @Override
  public boolean onHoverEvent(MotionEvent e) {
    if (hoverListener != null) {
      final MenuAdapter adapter;
      final int offset;
      final ListAdapter inner = getAdapter();
      // With a header wrapper, list positions count the header rows first; for example, with 2
      // headers, pointer position 3 maps to adapter item 1.
      if (inner instanceof HeaderViewListAdapter) {
        final HeaderViewListAdapter header = (HeaderViewListAdapter) inner;
        offset = header.getHeadersCount();
        adapter = (MenuAdapter) header.getWrappedAdapter();
      } else {
        adapter = (MenuAdapter) inner;
        offset = 0;
      }

      final ActionView hovered;
      // A hover-exit event is treated as hovering nothing, so the previous item still gets its
      // exit callback.
      final int motionPosition = e.getAction() != MotionEvent.ACTION_HOVER_EXIT
          ? pointToPosition((int) e.getX(), (int) e.getY()) : ListViewBase.INVALID_POSITION;
      if (motionPosition != ListViewBase.INVALID_POSITION) {
        final int dataPosition = motionPosition - offset;
        // Positions on header or footer rows give an index outside the adapter range and count as
        // no item.
        if (dataPosition >= 0 && dataPosition < adapter.getCount()) {
          hovered = adapter.getItem(dataPosition);
        } else {
          hovered = null;
        }
      } else {
        hovered = null;
      }

      // Sends the exit for the old item before the enter for the new one, both with the same
      // adapter's keyParameters.
      if (hoveredItem != hovered) {
        final KeyParameters parent = adapter.keyParameters;
        if (hoveredItem != null) {
          hoverListener.onItemHoverExit(parent, hoveredItem);
        }
        hoveredItem = hovered;
        if (hoveredItem != null) {
          hoverListener.onItemHoverEnter(parent, hoveredItem);
        }
      }
    }

    return super.onHoverEvent(e);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    final ListMenuItemView item = (ListMenuItemView) getSelectedView();
    // The submenu key is consumed whenever an item is selected, but it clicks the item only if the
    // item is enabled and has a submenu.
    if (item != null && keyCode == submenuKeyCode) {
      if (item.isEnabled() && item.getItemData().hasSubMenu()) {
        performItemClick(item, getSelectedItemPosition(), getSelectedItemId());
      }
      return true;
    } else if (item != null && keyCode == backKeyCode) {
      // The back key clears the selection and collapses through the adapter's keyParameters; this
      // also returns true, so the default handling never sees it.
      setSelection(ListViewBase.INVALID_POSITION);
      final ListAdapter inner = getAdapter();
      final MenuAdapter adapter = inner instanceof HeaderViewListAdapter
          ? (MenuAdapter) ((HeaderViewListAdapter) inner).getWrappedAdapter()
          : (MenuAdapter) inner;
      adapter.keyParameters.setExpanded(false);
      return true;
    }
    // Other keys, and any key pressed with nothing selected, go to the default list handling.
    return super.onKeyDown(keyCode, keyEvent);
  }

  public void setHoverListener(HoverListener l) {
    this.hoverListener = l;
  }
}

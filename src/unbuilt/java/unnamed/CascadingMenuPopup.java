/*
 * Shows a menu and its submenus as a stack of drop-down popups, with each submenu placed beside
 * the parent item that opened it when that item is on screen. Menus added before show are queued
 * in pendingMenus and displayed in order by show. Once showing, addMenu displays a menu at once
 * through showMenu, which measures it, positions it and pushes a KeyEntry onto showingPopups. The
 * top of that stack supplies the list view, focus and cascade direction. onCloseMenu pops an entry
 * and restores showDirection from the new top; when the stack empties it removes listeners and
 * notifies the callback and the dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import pop.bubble.bezier.R;

/**
 * A menu popup which supports rendering sub menus in a cascading format.
 */
public final class CascadingMenuPopup extends MenuPopupBase

        implements View.OnKeyListener, PopupWindow.OnDismissListener
   {

    /**
     * These values are stored in showDirection and in each KeyEntry; RIGHT means submenus open to
     * the right of their parent.
     */
    static final int HORIZ_POSITION_LEFT = 0;
    static final int HORIZ_POSITION_RIGHT = 1;

    /**
     * Menus added while nothing is showing; show displays them in insertion order and then clears
     * the list.
     */
    public final ArrayList<KeyParameters> pendingMenus = new ArrayList<>();

    /**
     * List of menus that have been shown. Index 0 = bottom of stack.
     */
    public final ArrayList<KeyEntry> showingPopups = new ArrayList<>();

    public final Context context;
    public final int defStyleAttr;
    public final int defStyleRes;
    public final boolean allowIcons;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * this popup.
     */
    public final Handler handler;

    /**
     * Anchor for the root popup; attachedView takes its value in show and is the view whose
     * observer and attach-state listeners show registers.
     */
    public View anchorView;
    public View attachedView;
    /**
     * Set by setHasIcons; when true, the first menu shown while nothing is showing gets
     * forceShowIcon on its adapter.
     */
    public boolean hasTopAnchorOffset;

    /**
     * The cascade direction for the cascading menu
     */
    public int showDirection;

    /**
     * Whether or not we have an explicit vertical offset set by the developer.
     */
    public boolean hasVerticalOffset;
    /**
     * Applied only to a menu shown without a parent item view, and only after setVerticalOffset
     * has set hasVerticalOffset.
     */
    public int verticalOffset;
    /**
     * Whether or not we have an explicit horizontal offset set by the developer.
     */
    public boolean hasHorizontalOffset;
    /**
     * Applied like verticalOffset, only to menus shown without a parent item view and only once
     * the flag is set.
     */
    public int horizontalOffset;
    /**
     * When true, onCloseMenu clears the exit transition and animation style before dismissing a
     * popup.
     */
    public boolean overlapAnchor;
    /**
     * Together with a non-null header title, this makes showMenu add a disabled title header to
     * the root menu's list.
     */
    public boolean forceShowIcon;
    /**
     * dropDownGravity keeps the requested gravity and resolvedGravity its absolute form. The
     * absolute form is recomputed whenever the gravity or the anchor changes, and it is what the
     * popups and the offset math use.
     */
    public int dropDownGravity = 0;
    public int resolvedGravity = 0;
    /**
     * Told when a submenu opens and when the last menu closes.
     */
    public MenuPresenterCallback callback;
    /**
     * Observer the global layout listener was added to; while it is non-null, show does not add
     * the listener again.
     */
    public ViewTreeObserver treeObserver;
    /**
     * Invoked when the last popup closes in onCloseMenu.
     */
    public PopupWindow.OnDismissListener onDismissListener;

    /**
     * Widest a menu may be: half the display width or a dimension resource, whichever is larger.
     */
    public final int menuMaxWidth;

    /**
     * The layout and attach-state listeners are registered by show and removed when the last menu
     * closes; submenuShowRunnable becomes the hover listener of every popup.
     */
    public final GlobalLayoutHandler globalLayoutListener = new GlobalLayoutHandler(this, 2);
    public final AttachStateHandler attachStateListener = new AttachStateHandler(this, 0);
    public final HoverHandler submenuShowRunnable = new HoverHandler(this, 4);

    public CascadingMenuPopup(Context context, View anchorView, int defStyleAttr,
                              int defStyleRes, boolean allowIcons) {
        this.context = context;
        this.anchorView = anchorView;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
        this.allowIcons = allowIcons;

        hasTopAnchorOffset = false;
        // Submenus cascade to the right unless qw0.try_ returns RTL for the anchor.
        showDirection = qw0.try_(anchorView) != View.LAYOUT_DIRECTION_RTL
                ? HORIZ_POSITION_RIGHT : HORIZ_POSITION_LEFT;

        final Resources res = context.getResources();
        // Example: a 1080-pixel-wide display gives 540, which is used unless the dimension
        // resource is larger.
        menuMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2,
                res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        handler = new Handler();
    }

    @Override
    public void onDismiss() {
        // Called whenever any popup window is dismissed. Searching from index 0 finds the lowest
        // stacked popup that is no longer showing, and its menu is then closed with close(false).
        // If every popup still shows, nothing happens.
        KeyEntry toDismiss = null;
        int total = showingPopups.size();
        for (int i = 0; i < total; i++) {
            KeyEntry info = showingPopups.get(i);
            if (!info.key.popup.isShowing()) {
                toDismiss = info;
                break; // the highest up dropdown has been dismissed, dismiss all others
            }
        }

        if (toDismiss != null) {
            toDismiss.keyFormat.close(false);
        }
    }

    @Override
    public ListViewBase getListView() {
        // The list of the topmost popup, or null when no menu is showing.
        return showingPopups.isEmpty() ? null : showingPopups.get(showingPopups.size() - 1).key.dropDownList;
    }

    @Override
    public void addMenu(KeyParameters menu) {
        // The presenter is registered before the menu is shown or queued; onCloseMenu undoes this
        // with removeMenuPresenter.
        menu.addMenuPresenter(this, context);
        if (isShowing()) {
            showMenu(menu);
        } else {
            pendingMenus.add(menu);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Releasing the Menu key closes the whole cascade; any other key returns false and is not
        // consumed.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Builds a drop-down for menu, positions it, pushes it onto showingPopups and shows it. If an
     * entry is already on the stack, the new menu is treated as a submenu of the topmost one. When
     * the item that opened it is laid out, the window goes beside that item and the cascade
     * direction may flip. Otherwise the explicit offsets and epicenter are used.
     */
    public void showMenu(KeyParameters menu) {
        final KeyEntry parentInfo;

        final LayoutInflater inflater = LayoutInflater.from(context);
        final MenuAdapter menuAdapter =
                new MenuAdapter(menu, inflater, allowIcons, R.layout.abc_cascading_menu_item_layout);

        // Icon spacing has three cases. A menu shown while nothing is showing follows
        // hasTopAnchorOffset. A menu added while showing keeps spacing when
        // shouldPreserveIconSpacing says so. In any other case the adapter keeps its default.
        if (!isShowing() && hasTopAnchorOffset) {
            // Apply "force show icon" to all submenu items
            menuAdapter.forceShowIcon = true;
        } else if (isShowing()) {
            // Apply "force show icon" to all submenu items if needed
            menuAdapter.forceShowIcon =
                    MenuPopupBase.shouldPreserveIconSpacing(menu);
        }
        // The width is measured from the adapter contents with menuMaxWidth passed as the limit,
        // before any positioning uses it.
        final int menuWidth = MenuPopupBase.measureMenuWidth(
                menuAdapter, context, menuMaxWidth);

        final MenuDropDownWindow popupWindow =
                new MenuDropDownWindow(context, defStyleAttr, defStyleRes);

        // Every popup shares the hover listener, item click listener and dismiss listener of this
        // object, so hovers, clicks and dismissals from any level come back here.
        popupWindow.hoverListener = submenuShowRunnable;
        popupWindow.itemClickListener = this;
        popupWindow.popup.setOnDismissListener(this);
        popupWindow.dropDownAnchorView = anchorView;
        popupWindow.dropDownGravity = resolvedGravity;
        popupWindow.modal = true;

        // The popup is focusable so its list can take key events such as the Menu key handled in
        // onKey; no input method is needed.
        popupWindow.popup.setFocusable(true);
        popupWindow.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setAdapter(menuAdapter);
        popupWindow.setContentWidth(menuWidth);
        popupWindow.dropDownGravity = resolvedGravity;

        // The current top of the stack, if there is one, becomes the parent of this menu.
        if (showingPopups.size() > 0) {
            parentInfo = showingPopups.get(showingPopups.size() - 1);
        } else {
            parentInfo = null;
        }

        // This is null when there is no parent or the opening item is not laid out; either case
        // falls through to the explicit offsets.
        final View child = parentInfo != null
                ? findChildAt(parentInfo, menu)
                : null;

        if (child != null) {
            // Position the submenu next to the parent item that opened it.

            if (Build.VERSION.SDK_INT <= 28) {
                // setTouchModal is not public before API 29, so it is reached by reflection.
                Method setTouchModal = MenuDropDownWindow.setTouchModalMethod;
                if (setTouchModal != null) {
                    try {
                        setTouchModal.invoke(popupWindow.popup, Boolean.FALSE);
                    } catch (Exception e) {
                        Log.i("MenuPopupWindow", "Could not invoke setTouchModal() on PopupWindow. Oh well.");
                    }
                }
            } else {
                PopupWindowHelper.setWindowTouchModal(popupWindow.popup, false);
            }

            // Submenus are shown without an enter transition.
            if (Build.VERSION.SDK_INT >= 23) {
                PopupTransitions.setEnterTransition(
                        popupWindow.popup, null);
            }

            // The parent list's screen position decides on which side the submenu fits.
            final ListViewBase parent =
                    showingPopups.get(showingPopups.size() - 1).key.dropDownList;
            final int[] location = new int[2];
            parent.getLocationOnScreen(location);

            final Rect anchorScreenBounds = new Rect();
            // The visible display frame of attachedView gives the right edge the submenu must fit
            // inside.
            attachedView.getWindowVisibleDisplayFrame(anchorScreenBounds);

            final boolean showOnRight;
            // Example going right: the parent is at x 100 and 300 wide, the submenu is 400 wide
            // and the frame's right edge is 1080. Then 100 + 300 + 400 = 800 fits, so it stays
            // right. Going left with the parent at x 100, 100 - 400 is below 0, so it flips to the
            // right.
            if (showDirection == HORIZ_POSITION_RIGHT) {
                showOnRight = (location[0] + parent.getWidth() + menuWidth
                        <= anchorScreenBounds.right);
            } else {
                showOnRight = (location[0] - menuWidth < 0);
            }

            // The chosen side becomes the direction for later submenus and is saved in this menu's
            // KeyEntry.
            showDirection = showOnRight ? HORIZ_POSITION_RIGHT : HORIZ_POSITION_LEFT;
            final boolean showRight = showOnRight;

            int x, y;
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 the parent item view serves as the anchor.
                popupWindow.dropDownAnchorView = child;
                x = 0;
                y = 0;
            } else {
                // Before API 26 the window stays anchored to anchorView, so x and y are the item's
                // screen offset from that anchor, measured from right edges when gravity is right.
                // Example: an anchor at x 50 and an item at x 400 give x = 350.
                int[] anchorLocation = new int[2];
                anchorView.getLocationOnScreen(anchorLocation);
                int[] parentLocation = new int[2];
                child.getLocationOnScreen(parentLocation);
                if ((resolvedGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                    anchorLocation[0] += anchorView.getWidth();
                    parentLocation[0] += child.getWidth();
                }
                // Compute the popup offset relative to the anchor view
                x = parentLocation[0] - anchorLocation[0];
                y = parentLocation[1] - anchorLocation[1];
            }

            // hOffset moves the submenu beside the item. With left gravity, x = 0, a 300-wide item
            // and a 400-wide menu give 300 when opening right and -400 when opening left. With
            // right gravity the window is measured from its right edge, so the two widths swap
            // roles.
            final int hOffset;
            if ((resolvedGravity & Gravity.RIGHT) == Gravity.RIGHT) {
                if (showRight) {
                    hOffset = x + menuWidth;
                } else {
                    hOffset = x - child.getWidth();
                }
            } else {
                if (showRight) {
                    hOffset = x + child.getWidth();
                } else {
                    hOffset = x - menuWidth;
                }
            }
            popupWindow.dropDownHorizontalOffset = hOffset;

            popupWindow.overlapAnchorSet = true;
            popupWindow.overlapAnchor = true;
            // Overlap is marked as set and enabled, and y is the vertical offset computed above,
            // which is 0 from API 26.
            popupWindow.setVerticalOffset(y);
        } else {
            // No parent item view to attach to; use the explicit offsets.
            if (hasHorizontalOffset) {
                popupWindow.dropDownHorizontalOffset = horizontalOffset;
            }

            if (hasVerticalOffset) {
                popupWindow.setVerticalOffset(verticalOffset);
            }

            // Set the source bounds rect so that the transition can pick up the exact position
            popupWindow.epicenterBounds = epicenterBounds != null
                    ? new Rect(epicenterBounds) : null;
        }

        // The entry records showDirection at this moment; onCloseMenu restores it when the menus
        // above this one close.
        showingPopups.add(new KeyEntry(popupWindow, menu, showDirection));

        // show the popup menu
        popupWindow.show();

        // The list gets this object as key listener so releasing the Menu key dismisses every
        // level.
        final ListViewBase listView = popupWindow.dropDownList;
        listView.setOnKeyListener(this);

        // Only the root menu, which has no parent entry, gets a title header, and only when
        // forceShowIcon is set and the menu has a header title.
        if (parentInfo == null && forceShowIcon && menu.headerTitle != null) {
            // Inflate and attach header views
            final FrameLayout titleItemView = (FrameLayout) inflater
                    .inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
            final TextView titleView = (TextView) titleItemView.findViewById(android.R.id.title);

            // The header is disabled and not selectable, so it never acts as an item. It shifts
            // list positions, and findChildAt and updateAdapters account for that.
            titleItemView.setEnabled(false);
            titleView.setText(menu.headerTitle);

            listView.addHeaderView(titleItemView, null, false);

            // Show again to pick up on the addHeaderView
            popupWindow.show();
        }
    }

    /**
     * Refreshes the adapter of every showing level. A list with a header wraps the MenuAdapter in
     * a HeaderViewListAdapter, so that wrapper is removed first.
     */
    @Override
    public void updateAdapters() {
        for (KeyEntry entry : showingPopups) {
            final ListAdapter adapter = entry.key.dropDownList.getAdapter();
            (adapter instanceof HeaderViewListAdapter
                    ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter()
                    : (MenuAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void setCallback(MenuPresenterCallback cb) {
        callback = cb;
    }

    /**
     * Returns true when the submenu is already on screen, where it just takes focus, or when it
     * has visible items and is added. A submenu with no visible items is declined with false.
     */
    @Override
    public boolean onSubMenuSelected(SubMenuImpl subMenu) {
        // Check to see if we have already shown this submenu.
        for (KeyEntry info : showingPopups) {
            if (subMenu == info.keyFormat) {
                // Enable the submenu's selection and return
                info.key.dropDownList.requestFocus();
                return true;
            }
        }

        if (subMenu.hasVisibleItems()) {
            addMenu(subMenu);
            if (callback != null) {
                callback.onOpenSubMenu(subMenu);
            }
            return true;
        }

        return false;
    }

    /**
     * Closes menu and removes it from the stack; a menu that is not in showingPopups is ignored.
     */
    @Override
    public void onCloseMenu(KeyParameters menu, boolean allMenusAreClosing) {
        int index = -1;
        for (int i = 0, count = showingPopups.size(); i < count; i++) {
            if (menu == showingPopups.get(i).keyFormat) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            // Not necessarily an error.
            return;
        }
        // nextIndex is the direct child of this menu; when the menu is the top entry there is no
        // child to close.
        int nextIndex = index + 1;
        if (nextIndex < showingPopups.size()) {
            // Close all of its child submenus first.
            showingPopups.get(nextIndex).keyFormat.close(false);
        }

        // Close this one.
        final KeyEntry info = showingPopups.remove(index);
        // Remove this popup as presenter of the menu.
        info.keyFormat.removeMenuPresenter(this);

        // With overlapAnchor set, the popup is dismissed with no exit transition and no animation.
        if (overlapAnchor) {
            if (Build.VERSION.SDK_INT >= 23) {
                PopupTransitions.setExitTransition(info.key.popup, null);
            }
            info.key.popup.setAnimationStyle(0);
        }

        info.key.dismiss();
        // The direction is restored from the new top entry's keyId, or recomputed from the anchor
        // when the stack is empty, so the next submenu cascades from the right side.
        final int childCount = showingPopups.size();
        if (childCount > 0) {
            showDirection = showingPopups.get(childCount - 1).keyId;
        } else {
            showDirection = qw0.try_(anchorView) == View.LAYOUT_DIRECTION_RTL
                    ? HORIZ_POSITION_LEFT : HORIZ_POSITION_RIGHT;
        }
        // When the stack empties, the callback is told that all menus closed, the layout and
        // attach-state listeners added by show are removed, and onDismissListener is notified.
        if (childCount == 0) {
            // This was the last one. Clean up.
            dismiss();
            if (callback != null) {
                callback.onCloseMenu(menu, true);
            }
            if (treeObserver != null) {
                // Removal is attempted only on a live observer; treeObserver is cleared either way
                // so the next show registers the listener again.
                if (treeObserver.isAlive()) {
                    treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
                }
                treeObserver = null;
            }
            attachedView.removeOnAttachStateChangeListener(attachStateListener);
            onDismissListener.onDismiss();
        } else if (allMenusAreClosing) {
            showingPopups.get(0).keyFormat.close(false);
        }
    }

    @Override
    public boolean isShowing() {
        // Showing is judged by the root popup alone.
        return showingPopups.size() > 0 && showingPopups.get(0).key.popup.isShowing();
    }

    @Override
    public void show() {
        // Repeat calls while showing are ignored.
        if (isShowing()) {
            return;
        }
        // Display all pending menus.
        for (KeyParameters menu : pendingMenus) {
            showMenu(menu);
        }
        pendingMenus.clear();

        attachedView = anchorView;
        if (attachedView != null) {
            // The global layout listener is added only when no observer is held, so repeated show
            // calls do not register it twice; the attach-state listener is added on every call.
            final boolean addGlobalListener = treeObserver == null;
            treeObserver = attachedView.getViewTreeObserver();
            if (addGlobalListener) {
                treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }
            attachedView.addOnAttachStateChangeListener(attachStateListener);
        }
    }

    @Override
    public void dismiss() {
        // Dismisses each showing window from the top of the stack down. It works on an array copy
        // so the loop is unaffected if showingPopups changes while windows close.
        final int count = showingPopups.size();
        if (count > 0) {
            final KeyEntry[] entries = showingPopups.toArray(new KeyEntry[count]);
            for (int i = count - 1; i >= 0; i--) {
                final KeyEntry entry = entries[i];
                if (entry.key.popup.isShowing()) {
                    entry.key.dismiss();
                }
            }
        }
    }

    @Override
    public void setAnchorView(View anchor) {
        // Changing the anchor recomputes resolvedGravity from dropDownGravity against the new
        // anchor; the same anchor keeps the old value.
        if (anchorView != anchor) {
            anchorView = anchor;
            resolvedGravity = Gravity.getAbsoluteGravity(dropDownGravity,
                    qw0.try_(anchor));
        }
    }

    @Override
    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    @Override
    public void setDropDownGravity(int dropDownGravity) {
        // The relative gravity is turned into an absolute one using what qw0.try_ returns for the
        // current anchor.
        if (this.dropDownGravity != dropDownGravity) {
            this.dropDownGravity = dropDownGravity;
            resolvedGravity = Gravity.getAbsoluteGravity(dropDownGravity,
                    qw0.try_(anchorView));
        }
    }

    @Override
    public void setHorizontalOffset(int x) {
        // The flag makes showMenu apply this offset to menus shown without a parent item view.
        hasHorizontalOffset = true;
        horizontalOffset = x;
    }

    @Override
    public void setVerticalOffset(int y) {
        hasVerticalOffset = true;
        verticalOffset = y;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public boolean isHeaderShowing() {
        // Returns false even when showMenu has added a title header.
        return false;
    }

    @Override
    public void setHasIcons(boolean hasIcons) {
        // The flag only affects a menu shown while nothing is showing, as read in showMenu.
        hasTopAnchorOffset = hasIcons;
    }

    /**
     * Finds the view in the parent popup's list that shows the item opening the given submenu.
     *
     * @return that item's view, or null if the item is not found or not currently laid out.
     */
    private static View findChildAt(KeyEntry parentInfo, KeyParameters submenu) {
        // The owning item is found by scanning the parent menu for the item whose submenu is this
        // one.
        final KeyParameters parentMenu = parentInfo.keyFormat;
        MenuItem owner = null;
        for (int i = 0, count = parentMenu.items.size(); i < count; i++) {
            final MenuItem candidate = parentMenu.getItem(i);
            if (candidate.hasSubMenu() && submenu == candidate.getSubMenu()) {
                owner = candidate;
                break;
            }
        }
        if (owner == null) {
            return null;
        }

        // Adapter positions must be converted to child indices by adding header rows and
        // subtracting the first visible position. Example: item 5 with one header and first
        // visible 2 gives child 4, which is returned only if more than 4 children are laid out.
        final ListViewBase listView = parentInfo.key.dropDownList;
        final MenuAdapter adapter;
        int headersCount;
        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter ha = (HeaderViewListAdapter) listAdapter;
            headersCount = ha.getHeadersCount();
            adapter = (MenuAdapter) ha.getWrappedAdapter();
        } else {
            adapter = (MenuAdapter) listAdapter;
            headersCount = 0;
        }
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            if (owner == adapter.getItem(i)) {
                final int index = i + headersCount - listView.getFirstVisiblePosition();
                if (index >= 0 && index < listView.getChildCount()) {
                    return listView.getChildAt(index);
                }
                return null;
            }
        }
        return null;
    }

}

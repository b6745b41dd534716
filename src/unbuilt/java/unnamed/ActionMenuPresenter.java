/*
 * Places a menu's items into an action bar view plus an overflow button and popups. initForMenu
 * must run first: it stores the menu, derives maxActionItems from the screen configuration and
 * remainingSpace from half the screen width less the overflow button. populateActionItems then
 * marks which visible items become action buttons, refreshMenuViews syncs menuView's children and
 * the overflow button with those items, and showOverflowMenu and openSubMenu open popups that
 * hideOverflowMenu and onCloseMenu dismiss. The menu, menuView, overflowButton, postedOpenRunnable
 * and the two popups are the state these methods share.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

import pop.bubble.bezier.R;

public final class ActionMenuPresenter implements MenuPresenter {
    /**
     * Upper bound on action slots, set by initForMenu from the screen size and lowered by one in
     * populateActionItems when the overflow button needs a slot.
     */
    public int maxActionItems;
    public PopupHelper overflowPopup;
    public Context context2;
    public boolean pendingOverflowIconSet;
    public final int menuItemLayoutRes;
    /**
     * Pixel budget for action items: half the screen width minus the overflow button when one is
     * reserved.
     */
    public int remainingSpace;
    public PopupCallback popupCallback;
    public OverflowMenuButton overflowButton;
    public boolean reserveOverflow;
    /**
     * When false, initForMenu forces reserveOverflow to true.
     */
    public boolean reserveOverflowSet;
    public final int menuLayoutRes;
    public int widthLimit;
    public KeyParameters menu;
    public PresenterCallback callback;
    public final LayoutInflater inflater;
    public Drawable pendingOverflowIcon;
    public MenuViewGroup menuView;
    public final Context context;
    /**
     * Maps a groupId to whether that group currently has items on the bar; rebuilt on each
     * populateActionItems pass.
     */
    public final SparseBooleanArray actionButtonGroups;
    public final PathEditHelper overflowAction;
    public PopupHelper openSubMenuPopup;
    /**
     * Holds a posted overflow-open request; showOverflowMenu refuses a new one while it is
     * non-null, and hideOverflowMenu cancels it.
     */
    public DispatchRunnable2 postedOpenRunnable;
    public boolean expandedActionViewsExclusive;

    public ActionMenuPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.menuLayoutRes =   R.layout.abc_action_menu_layout;
        this.menuItemLayoutRes = R.layout.abc_action_menu_item_layout;
        this.actionButtonGroups = new SparseBooleanArray();
        this.overflowAction = new PathEditHelper(this,1);
    }

    public final boolean isOverflowMenuShowing() {
        Popup popup = this.overflowPopup;
        return popup != null && popup.isShowing();
    }

    /**
     * Returns true when a pending open was cancelled or an overflow popup exists, even one not
     * showing; a pending open is only cancelled when menuView is set.
     */
    public final boolean hideOverflowMenu() {
        DispatchRunnable2 dispatchRunnable2 = this.postedOpenRunnable;
        if (dispatchRunnable2 != null && this.menuView != null) {
            ((View) this.menuView).removeCallbacks(dispatchRunnable2);
            this.postedOpenRunnable = null;
            return true;
        } else {
            PopupHelper popupHelper = this.overflowPopup;
            if (popupHelper != null) {
                if (popupHelper.isShowing()) {
                    popupHelper.popupWindow.dismiss();
                }
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void initForMenu(Context context2, KeyParameters menu) {
        this.context2 = context2;
        LayoutInflater.from(this.context2);
        this.menu = menu;
        Resources resources = context2.getResources();
        // Overflow is reserved by default unless reserveOverflowSet was set beforehand.
        if(!this.reserveOverflowSet) {
            this.reserveOverflow = true;
        }
        this.widthLimit = context2.getResources().getDisplayMetrics().widthPixels / 2;
        Configuration configuration = context2.getResources().getConfiguration();
        int i = configuration.screenWidthDp;
        int i2 = configuration.screenHeightDp;
        // Picks 2 to 5 slots from the screen size in dp: a 400x800 phone with smallest width 400
        // gives 3, width 320 gives 2, 550x900 gives 4, and any smallest width above 600 gives 5.
        this.maxActionItems = (configuration.smallestScreenWidthDp <= 600 && i <= 600 && (i <= 960 || i2 <= 720) && (i <= 720 || i2 <= 960)) ? ((i < 500 && (i <= 640 || i2 <= 480) && (i <= 480 || i2 <= 640)) ? i >= 360 ? 3 :2 : 4) : 5;
        int width = this.widthLimit;
        if (this.reserveOverflow) {
            if (this.overflowButton == null) {
                this.overflowButton = new OverflowMenuButton(this, this.context);
                // An icon set before the button existed is applied once and then dropped.
                if (this.pendingOverflowIconSet) {
                    this.overflowButton.setImageDrawable(this.pendingOverflowIcon);
                    this.pendingOverflowIcon = null;
                    this.pendingOverflowIconSet = false;
                }
                // Mode 0 is UNSPECIFIED, so the button is measured at its natural size.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,0);
                this.overflowButton.measure(makeMeasureSpec,makeMeasureSpec);
            }
            // For example, a 1080px screen gives widthLimit 540, and a 126px button leaves a
            // remainingSpace of 414.
            width -= this.overflowButton.getMeasuredWidth();
        } else {
            this.overflowButton = null;
        }
        this.remainingSpace = width;
        float f = resources.getDisplayMetrics().density;
    }

    @Override
    public final boolean openSubMenu(SubMenuImpl subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        SubMenuImpl actionMenuPresenter2 = subMenu;
        // Walks up parentMenu until the submenu directly under this.menu, so a nested submenu
        // anchors to the top-level item's view; that top-level submenu's menuItem is what the view
        // search below matches.
        while (true) {
            KeyParameters mMenu = actionMenuPresenter2.parentMenu;
            if(mMenu == this.menu) {
                break;
            }
            actionMenuPresenter2 = (SubMenuImpl) mMenu;
        }
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        View view = null;
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            int i = 0;
            while (true) {
                if (i >= childCount) {
                    break;
                }
                View childAt = viewGroup.getChildAt(i);
                if ((childAt instanceof MenuItemView) && ((MenuItemView) childAt).getItemData() == actionMenuPresenter2.menuItem) {
                    view = childAt;
                    break;
                }
                i++;
            }
        }

        // Without a matching item view on the bar there is no anchor, so nothing opens.
        if (view == null) {
            return false;
        }
        // getClass throws NullPointerException if the submenu has no menuItem.
        subMenu.menuItem.getClass();
        int size = subMenu.items.size();
        // Icons are forced on in the popup when at least one visible item has an icon.
        boolean z = false;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            } else {
                MenuItem item = subMenu.getItem(i);
                if (item.isVisible() && item.getIcon() != null) {
                    z = true;
                    break;
                }
                i++;
            }
        }

        PopupHelper actionMenuPresenter = new PopupHelper(this, this.context2, subMenu, view);
        this.openSubMenuPopup = actionMenuPresenter;
        actionMenuPresenter.forceShowIcon = z;
        IconCallback iconCallback = actionMenuPresenter.callback;
        if (iconCallback != null) {
            iconCallback.setForceShowIcon(z);
        }
        Popup popup = this.openSubMenuPopup;
        // showAt throws if the popup has no anchor view.
        if (!popup.isShowing()) {
            if (popup.anchorView == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            } else {
                popup.showAt(0, 0, false, false);
            }
        }
        // The callback hears about the submenu only after its popup has been shown.
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onSubMenuSelected(subMenu);
        }
        return true;
    }

    public final boolean showOverflowMenu() {
        // Refuses when no overflow is reserved, a popup is already showing, the menu or view is
        // missing, or an open is already pending.
        if (!this.reserveOverflow || isOverflowMenuShowing() || this.menu == null || this.menuView == null || this.postedOpenRunnable != null) {
            return false;
        }
        this.menu.onItemsChanged();
        // An empty nonActionItems list means there is nothing to put in the overflow popup.
        if (this.menu.nonActionItems.isEmpty()) {
            return false;
        }
        PopupHelper popupHelper = new PopupHelper(this, this.context2, this.menu, this.overflowButton);
        // The popup is not shown here: the open is posted to menuView's queue and remembered, so
        // hideOverflowMenu can still cancel it.
        DispatchRunnable2 runnable2  = new DispatchRunnable2(1, this, popupHelper, false);
        this.postedOpenRunnable = runnable2;
        ((View) this.menuView).post(runnable2);
        return true;
    }

    @Override
    public final void setCallback(PresenterCallback cb) {
        this.callback = cb;
    }

    @Override
    public final void onCloseMenu(KeyParameters menu2, boolean allMenusAreClosing) {
        // Closes the overflow popup or its pending open first, then the submenu popup, before
        // forwarding to the callback.
        hideOverflowMenu();
        Popup subMenuPopup = this.openSubMenuPopup;
        if (subMenuPopup != null && subMenuPopup.isShowing()) {
            subMenuPopup.popupWindow.dismiss();
        }
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menu2, allMenusAreClosing);
        }
    }

    @Override
    public final boolean shouldIncludeItem(ActionView actionView) {
        return false;
    }

    public final View getItemView(ActionView item, View convertView, ViewGroup parent) {
        View actionView = item.getActionView();
        // The item's own action view is used unless it has none or isActionViewForced is true;
        // only then is a MenuItemView reused from convertView or inflated.
        if (actionView == null || item.isActionViewForced()) {
            MenuItemView itemView = convertView instanceof MenuItemView ? (MenuItemView) convertView :
                    (MenuItemView) this.inflater.inflate(this.menuItemLayoutRes, parent, false);

            itemView.initialize(item);
            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) itemView;
            actionMenuItemView.setItemInvoker((ActionMenuView) this.menuView);
            // One PopupCallback is created lazily and shared by all item views.
            if (this.popupCallback == null) {
                this.popupCallback = new PopupCallback(this);
            }
            actionMenuItemView.setPopupCallback(this.popupCallback);
            actionView = (View) itemView;
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        actionView.setVisibility(item.hidden ? 8 : 0);
        ActionMenuView actionMenuView = (ActionMenuView) parent;
        ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
        actionMenuView.getClass();
        // Layout params of any other type are converted through ActionMenuView.const_ so the
        // parent gets params of its own kind.
        if(!(layoutParams instanceof ExtendedLayoutParams)) {
            actionView.setLayoutParams(ActionMenuView.const_(layoutParams));
        }
        return actionView;
    }

    @Override
    public final boolean populateActionItems() {
        int size;
        ArrayList visibleItems;
        int childCount;
        KeyParameters menu = this.menu;
        if(menu != null) {
            visibleItems = menu.getVisibleItems();
            size = visibleItems.size();
        } else {
            visibleItems = null;
            size = 0;
        }

        // First pass: i4 counts items flagged 2, z1 counts items flagged 1, and childCount becomes
        // 1 if any item has neither flag and so must go to the overflow.
        int i = this.maxActionItems;
        int i2 = this.remainingSpace;
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,0);
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        int i4 = 0;
        int z1 = 0;
        int z2 = 0;
        childCount = 0;
        while (true) {
            if (z2 >= size) {
                break;
            }
            ActionView actionView = (ActionView) visibleItems.get(z2);
            int i5 = actionView.showAsAction;
            if ((i5 & 2) == 2) {
                i4++;
            } else {
                if ((i5 & 1) == 1) {
                    z1++;
                } else {
                    childCount = 1;
                }
            }

            // If expanded action views are exclusive and any item is hidden, no slots are left for
            // flag 1 items.
            if (this.expandedActionViewsExclusive &&
                    actionView.hidden) {
                i = 0;
            }
            z2++;
        }
        int i7 = i;

        // One slot is kept for the overflow button when some item must overflow or the requests
        // exceed the limit: with max 3, one flag 2 item and three flag 1 items, 1+3>3 gives i7 2
        // and i8 1.
        if(this.reserveOverflow && (childCount != 0 || i4 + z1 > i7)) {
            i7--;
        }
        // i8 is the count of slots left for flag 1 items and may go negative.
        int i8 = i7 - i4;
        SparseBooleanArray sparseBooleanArray = this.actionButtonGroups;
        sparseBooleanArray.clear();
        int i9 = 0;
        int i10 = 0;
        while (i10 < size) {
            ActionView actionView = (ActionView) visibleItems.get(i10);
            int i11 = actionView.showAsAction;
            boolean z3 = (i11 & 2) == 2;
            int i12 = actionView.groupId;
            // Flag 2 items always become action buttons and consume width; i9 keeps the first
            // measured width.
            if (z3) {
                View itemView = getItemView(actionView, null, viewGroup);
                itemView.measure(makeMeasureSpec, makeMeasureSpec);
                int measuredWidth = itemView.getMeasuredWidth();
                i2 -= measuredWidth;
                if (i9 == 0) {
                    i9 = measuredWidth;
                }
                if (i12 != 0) {
                    sparseBooleanArray.put(i12, true);
                }
                actionView.setIsActionButton(true);
            } else if((i11 & 1) == 1) {
                boolean z4 = sparseBooleanArray.get(i12);
                // A flag 1 item gets a slot if slots remain or its group is already on the bar,
                // and only while space remains.
                boolean z5 = (i8 > 0 || z4) && i2 > 0;
                if (z5) {
                    View itemView2 = getItemView(actionView, null, viewGroup);
                    itemView2.measure(makeMeasureSpec, makeMeasureSpec);
                    int measuredWidth2 = itemView2.getMeasuredWidth();
                    i2 -= measuredWidth2;
                    if (i9 == 0) {
                        i9 = measuredWidth2;
                    }
                    // One item's worth of overshoot is allowed: with i2 at 50, an 80px item leaves
                    // -30, and adding i9 100 gives 70, so it stays.
                    z5 &= i2 + i9 > 0;
                }
                if (z5 && i12 != 0) {
                    sparseBooleanArray.put(i12, true);
                } else if (z4) {
                    sparseBooleanArray.put(i12, false);
                    for (int i13 = 0; i13 < i10; i13++) {
                        ActionView actionView2 = (ActionView) visibleItems.get(i13);
                        if (actionView2.groupId == i12) {
                            if (actionView2.isVisibleInMenu()) {
                                i8++;
                            }
                            actionView2.setIsActionButton(false);
                        }
                    }
                }
                if (z5) {
                    i8--;
                }
                actionView.setIsActionButton(z5);
            } else {
                actionView.setIsActionButton(false);
            }
            i10++;

        }
        return true;
    }

    @Override
    public final void refreshMenuViews() {
        boolean z = false;
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        ArrayList<ActionView> arrayList2;
        // Child index i advances only for items visible in the menu, and each existing child is
        // offered to getItemView for reuse.
        if(viewGroup != null) {
            KeyParameters menu = this.menu;
            int i = 0;
            if(menu != null) {
                menu.onItemsChanged();
                ArrayList<ActionView> arrayList3 = this.menu.getVisibleItems();
                int size = arrayList3.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ActionView actionView = arrayList3.get(i2);
                    if (actionView.isVisibleInMenu()) {
                        View childAt = viewGroup.getChildAt(i);
                        ActionView actionView2 = childAt instanceof MenuItemView
                                ? ((MenuItemView) childAt).getItemData()
                                : null;
                        View itemView = getItemView(actionView, childAt, viewGroup);
                        // A view now showing a different item drops its pressed state and jumps
                        // drawables to their current state, so the old item's press is not shown.
                        if (actionView != actionView2) {
                            itemView.setPressed(false);
                            itemView.jumpDrawablesToCurrentState();
                        }
                        // A newly made view is detached from any previous parent before being
                        // inserted at position i.
                        if (itemView != childAt) {
                            ViewGroup viewGroup2 = (ViewGroup) itemView.getParent();
                            if (viewGroup2 != null) {
                                viewGroup2.removeView(itemView);
                            }
                            ((ViewGroup) this.menuView).addView(itemView, i);
                        }
                        i++;
                    }
                }
            }
            // Children left past the last item are removed, except the overflow button.
            while (i < viewGroup.getChildCount()) {
                if (viewGroup.getChildAt(i) != this.overflowButton) {
                    viewGroup.removeViewAt(i);
                } else {
                    i++;
                }
            }
        }
        ((View) this.menuView).requestLayout();
        KeyParameters menu2 = this.menu;
        if (menu2 != null) {
            menu2.onItemsChanged();
            ArrayList<ActionView> arrayList4 = menu2.allItems;
            int size2 = arrayList4.size();
            for (int i3 = 0; i3 < size2; i3++) {
                ActionView actionView3 = arrayList4.get(i3);
                ActionItemData actionItemData = actionView3.itemData;
            }
        }
        KeyParameters menu3 = this.menu;
        if (menu3 != null) {
            menu3.onItemsChanged();
            arrayList2 = menu3.nonActionItems;
        } else {
            arrayList2 = null;
        }

        // The overflow button is needed when overflow is reserved and there are two or more
        // non-action items, or exactly one that is not hidden.
        if(this.reserveOverflow && arrayList2 != null) {
            int size3 = arrayList2.size();
            z = size3 == 1 ?
                    !((ActionView) arrayList2.get(0)).hidden
                    : size3 > 0;
        }

        if(z) {
            if (this.overflowButton == null) {
                this.overflowButton = new OverflowMenuButton(this,this.context);
            }
            ViewGroup viewGroup3 = (ViewGroup) this.overflowButton.getParent();
            // The button is re-parented only if it is not already in menuView; gravity 16 is
            // Gravity.CENTER_VERTICAL.
            if(viewGroup3 != this.menuView) {
                if (viewGroup3 != null) {
                    viewGroup3.removeView(this.overflowButton);
                }
                ActionMenuView actionMenuView = (ActionMenuView) this.menuView;
                OverflowMenuButton overflowMenuButton = this.overflowButton;
                actionMenuView.getClass();
                ExtendedLayoutParams layoutParams = new ExtendedLayoutParams();
                layoutParams.gravity = 16;
                layoutParams.isHidden = true;
                actionMenuView.addView(overflowMenuButton, layoutParams);
            }
        } else {
            OverflowMenuButton button = this.overflowButton;
            // The button is removed only when menuView is its parent.
            if (button != null && button.getParent() == this.menuView) {
                ((ViewGroup)this.menuView).removeView(this.overflowButton);
            }
        }
        ((ActionMenuView) this.menuView).setOverflowReserved(this.reserveOverflow);
    }

    @Override
    public final boolean onItemSelected(ActionView item) {
        return false;
    }
}

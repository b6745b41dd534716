/*
 * Submenu that is itself a menu owned by a parent menu and tied to the item that opens it. Header
 * setters call setHeaderInternal with only one of its slots filled; by argument position these are
 * title resource, title text, icon resource, icon drawable and view, and the other slots get 0 or
 * null. Qwerty mode, shortcut-key state, group dividers, the root menu and action-view
 * expand/collapse all go to the parent, so they come out the same across the whole menu tree. Icon
 * setters change the opening item rather than the header.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuImpl extends KeyParameters implements SubMenu {
    public final KeyParameters parentMenu;
    public final ActionView menuItem;

    public SubMenuImpl(Context context, KeyParameters parent, ActionView item) {
        super(context);
        parentMenu = parent;
        menuItem = item;
    }

    @Override
    public final boolean dispatchMenuItemSelected(KeyParameters menu, MenuItem item) {
        // This submenu's own handling is tried first; the parent is asked only if that returns
        // false, because || short-circuits.
        return super.dispatchMenuItemSelected(menu, item) || parentMenu.dispatchMenuItemSelected(menu, item);
    }

    @Override
    public final String getActionViewStatesKey() {
        // With no opening item, the id counts as 0 and no key is returned.
        int id = menuItem != null ? menuItem.itemId : 0;
        // Returns null for id 0. Otherwise returns the fixed prefix joined with the item id
        // through StringHelper.concat, so each opening item gets its own key for saved action-view
        // states.
        return id == 0?null:StringHelper.concat("android:menu:actionviewstates:", id);
    }

    @Override
    public final KeyParameters getRootMenu() {
        // The lookup climbs through the parent chain, so nested submenus resolve to the same
        // top-level menu.
        return parentMenu.getRootMenu();
    }

    @Override
    public final boolean expandItemActionView(ActionView item) {
        return parentMenu.expandItemActionView(item);
    }

    @Override
    public final boolean isGroupDividerEnabled() {
        return parentMenu.isGroupDividerEnabled();
    }

    @Override
    public final MenuItem getItem() {
        return menuItem;
    }

    @Override
    public final void setGroupDividerEnabled(boolean enabled) {
        parentMenu.setGroupDividerEnabled(enabled);
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        super.setHeaderInternal(0, null, 0, icon, null);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        super.setHeaderInternal(0, title, 0, null, null);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        super.setHeaderInternal(0, null, 0, null, view);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable icon) {
        // The icon is set on the opening item, unlike setHeaderIcon, which changes only this
        // menu's header.
        menuItem.setIcon(icon);
        return this;
    }

    @Override
    public final void setQwertyMode(boolean isQwerty) {
        parentMenu.setQwertyMode(isQwerty);
    }

    @Override
    public final boolean isQwertyMode() {
        return parentMenu.isQwertyMode();
    }

    @Override
    public final boolean isShortcutKeyDown() {
        return parentMenu.isShortcutKeyDown();
    }

    @Override
    public final boolean collapseItemActionView(ActionView item) {
        return parentMenu.collapseItemActionView(item);
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        super.setHeaderInternal(0, null, iconRes, null, null);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        super.setHeaderInternal(titleRes, null, 0, null, null);
        return this;
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        menuItem.setIcon(iconRes);
        return this;
    }
}

/*
 * Sits between a menu item and an expand listener. Each collapse or expand event passes its menu
 * item through converter.convert before reaching delegate. The delegate's boolean, which decides
 * whether the action proceeds, is returned unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemExpandListenerWrapper implements MenuItem.OnActionExpandListener
{
    public final ItemConverter converter;
    public final MenuItem.OnActionExpandListener delegate;
    
    public MenuItemExpandListenerWrapper(final ItemConverter cachedWrapper, final MenuItem.OnActionExpandListener delegate) {
        this.converter = cachedWrapper;
        this.delegate = delegate;
    }
    
    @Override
    public final boolean onMenuItemActionCollapse(final MenuItem menuItem) {
        // A null converter or delegate only fails here, when the event fires.
        return this.delegate.onMenuItemActionCollapse(this.converter.convert(menuItem));
    }
    
    @Override
    public final boolean onMenuItemActionExpand(final MenuItem menuItem) {
        return this.delegate.onMenuItemActionExpand(this.converter.convert(menuItem));
    }
}

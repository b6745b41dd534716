/*
 * Handles menu item clicks in one of two modes fixed at construction. Mode 0 looks up a public
 * method by name that takes a MenuItem on the handler object, then calls it reflectively on each
 * click. Mode 1 passes the clicked item through an ItemConverter and hands the result to another
 * listener. target and receiver hold different kinds of object depending on the mode, so they are
 * cast inside the switch.
 */
package unnamed;

import android.view.InflateException;
import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    /**
     * Lookup signature: exactly one MenuItem parameter.
     */
    public static final Class[] parameterTypes = {MenuItem.class};
    public final int mode;
    public final Object target;
    public final Object receiver;

    public MenuItemClickHandler(Object onClickHandler, String methodName) {
        this.mode = 0;
        this.receiver = onClickHandler;
        Class<?> cls = onClickHandler.getClass();
        Class[] methodParams = parameterTypes;
        try {
            // getMethod finds only public methods, inherited ones included. A missing method
            // becomes an InflateException that names the method and class and keeps the original
            // failure as its cause.
            this.target = cls.getMethod(methodName, methodParams);
        } catch (Exception e) {
            InflateException inflate = new InflateException(
                    "Couldn't resolve menu item onClick handler " + methodName
                            + " in class " + cls.getName());
            inflate.initCause(e);
            throw inflate;
        }
    }

    public MenuItemClickHandler(ItemConverter onClickHandler, MenuItem.OnMenuItemClickListener onClickListener) {
        this.mode = 1;
        this.target = onClickHandler;
        this.receiver = onClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem clickedItem) {
        switch (this.mode) {
            case 0:
                Object onClickHandler = this.target;
                Object methodName = this.receiver;
                Method m = (Method) onClickHandler;
                try {
                    // A method returning primitive boolean decides the click result; any other
                    // return type counts as handled and returns true.
                    if (m.getReturnType() == Boolean.TYPE) {
                        Object result = m.invoke(methodName, clickedItem);
                        return (boolean) result;
                    } else {
                        m.invoke(methodName, clickedItem);
                        return true;
                    }
                } catch (Exception e) {
                    // Reflection failures, including exceptions the handler throws (wrapped as
                    // InvocationTargetException), surface as an unchecked RuntimeException.
                    throw new RuntimeException(e);
                }
            // Every mode other than 0 takes this path.
            default:
                ItemConverter on = (ItemConverter) this.target;
                MenuItem.OnMenuItemClickListener ol = (MenuItem.OnMenuItemClickListener) this.receiver;
                return ol.onMenuItemClick(on.convert(clickedItem));
        }
    }
}

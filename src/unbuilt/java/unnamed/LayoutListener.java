/*
 * Global-layout listener that acts on a target object chosen by an integer type, casting the
 * object to match that type. Type 0 shows a spinner's dropdown if it is hidden and then
 * unregisters itself, so it runs once. Type 1 shows or dismisses a dropdown popup depending on
 * whether its spinner is attached and visible. Type 2 re-shows or dismisses a list popup's open
 * entries. Any other type treats the object as a SubMenuPopup.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object context;
    public final int type;

    public LayoutListener(Object object, int type) {
        this.type = type;
        this.context = object;
    }

    @Override
    public final void onGlobalLayout() {
        Object object = this.context;
        switch (this.type) {

            case 0:
                DropdownSpinner appCompatDropdownSpinner = (DropdownSpinner) object;
                if (!appCompatDropdownSpinner.getInternalPopup().isShowing()) {
                    int textDirection = ViewTextCompat.getTextDirection(appCompatDropdownSpinner);
                    int textAlignment = ViewTextCompat.getTextAlignment(appCompatDropdownSpinner);
                    appCompatDropdownSpinner.dropdownPopup.showPopup(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = appCompatDropdownSpinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    ViewTreeObserverCompat.removeGlobalLayoutListener(viewTreeObserver, this);
                }
                return;

            case 1:
                DropdownPopup dropdownPopup = (DropdownPopup) object;
                View view = dropdownPopup.spinner;
                dropdownPopup.getClass();
                WeakHashMap views = ViewStateCache.views;
                // getGlobalVisibleRect fills tempRect and returns false when no part of the
                // spinner is visible. A spinner that is detached or scrolled out of view therefore
                // gets its popup dismissed rather than shown.
                if (ViewAttachment.isAttached(view) && view.getGlobalVisibleRect(dropdownPopup.tempRect)) {
                    dropdownPopup.computeDropdownWidth();
                    dropdownPopup.show();
                } else {
                    dropdownPopup.dismiss();
                }
                return;

            case 2:
                ListPopup listPopup = (ListPopup) object;
                if (listPopup.isShowing()) {
                    ArrayList showingMenuList = listPopup.showingPopups;
                    // Only the first open entry's keepOpen flag is checked. When that flag is set,
                    // nothing is re-shown or dismissed.
                    if (showingMenuList.size() > 0 && !((KeyEntry) showingMenuList.get(0)).key.keepOpen) {
                        View relativeParent = listPopup.attachedView;
                        if (relativeParent != null && relativeParent.isShown()) {
                            for (KeyEntry entry : (ArrayList<KeyEntry>) showingMenuList) {
                                entry.key.show();
                            }
                        } else {
                            listPopup.dismiss();
                        }
                    }
                }
                return;
        }
        // Reached for every type outside 0 to 2, because those cases return. An object of the
        // wrong class here throws ClassCastException.
        SubMenuPopup subMenuPopup = (SubMenuPopup) object;
        if (subMenuPopup.isShowing() && !subMenuPopup.parentMenu.keepOpen) {
            View anchorView = subMenuPopup.anchorView;
            if (anchorView != null && anchorView.isShown()) {
                subMenuPopup.parentMenu.show();
            } else {
                subMenuPopup.dismiss();
            }
        }
    }
}

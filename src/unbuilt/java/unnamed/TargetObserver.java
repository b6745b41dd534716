/*
 * Data-set observer that picks its behaviour by kind. With 0 the target is a CursorHolder, whose
 * data-valid flag is updated before it forwards the notification; with any other kind the target
 * is a BasePopupWindow.
 */
package unnamed;

import android.database.DataSetObserver;

public final class TargetObserver
		extends DataSetObserver {
	public final int kind;
	public final Object target;

	public TargetObserver(Object obj, int i) {
		kind = i;
		target = obj;
	}

	@Override
	public final void onChanged() {
		switch (kind) {
			case 0:
				CursorHolder cursorHolder = (CursorHolder) target;
				// The flag is set before notifying, so code that runs from the notification sees
				// the data as valid.
				cursorHolder.dataValid = true;
				cursorHolder.notifyDataSetChanged();
				break;
			default:
				// A change refreshes the popup only while it is showing; a hidden popup ignores
				// changes.
				BasePopupWindow basePopupWindow = (BasePopupWindow) target;
				if (basePopupWindow.popupWindow.isShowing()) {
					basePopupWindow.refresh();
					return;
				}
				break;
		}
	}

	@Override
	public final void onInvalidated() {
		switch (kind) {
			case 0:
				CursorHolder cursorAdapter2 = (CursorHolder) target;
				cursorAdapter2.dataValid = false;
				cursorAdapter2.notifyDataSetInvalidated();
				return;
			default:
				((BasePopupWindow) target).dismiss();
		}
	}
}

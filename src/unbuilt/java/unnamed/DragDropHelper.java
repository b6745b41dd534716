/*
 * Handles a drop by requesting drag-and-drop permissions for the event, wrapping its clip data in
 * a payload with source 3, and passing that to ReceiveContentHelper for the target view. Both
 * methods return true.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragDropHelper {
    public static boolean acceptDrop(DragEvent event, View view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clip = event.getClipData();
        ReceiveContentHelper.receiveContent(
                view,
                (Build.VERSION.SDK_INT >= 31
                        ? new ContentInfoBuilder(clip, 3)
                        : new ContextPreferences(clip, 3)
                ).build());
        return true;
    }

    public static boolean acceptTextViewDrop(DragEvent event, TextView textView, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        // The drop coordinates become a character offset, and the selection is collapsed there so
        // the received content goes in at the drop point.
        int insertionPoint = textView.getOffsetForPosition(event.getX(), event.getY());
        textView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) textView.getText(), insertionPoint);
            ClipData clip = event.getClipData();
            ReceiveContentHelper.receiveContent(
                    textView,
                    (Build.VERSION.SDK_INT >= 31
                            ? new ContentInfoBuilder(clip, 3)
                            : new ContextPreferences(clip, 3)
                    ).build());
        } finally {
            // This runs even if receiving the content throws, so every beginBatchEdit gets its
            // matching end.
            textView.endBatchEdit();
        }
        return true;
    }
}

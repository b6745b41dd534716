/*
 * Routes mouse hover events to a PathEditorView. The raw pointer position is saved as screen
 * coordinates in the activity's layout state and in the editor's hover fields. It is also mapped
 * through the inverse of the editor matrix into the owner's state, then the editor redraws.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public final class TouchRouter implements View.OnGenericMotionListener {
    public final PathEditorView owner;

    public TouchRouter(PathEditorView owner) {
        this.owner = owner;
    }

    // Mouse hover without a pressed button: stores the pointer in screen and editor coordinates and redraws.
    @Override public final boolean onGenericMotion(View mouseInput, MotionEvent event) {
        // 3 is MotionEvent.TOOL_TYPE_MOUSE; touch and stylus events fall through to false, so
        // other handlers still get them.
        if (event.getToolType(0) == 3) {
            int modifier = 0;
            // getActionButton needs API 23; on older versions modifier stays 0, so every mouse
            // motion counts as a hover.
            if(Build.VERSION.SDK_INT >= 23) {
                modifier = event.getActionButton();
            }
            if (modifier == 0) {
                owner.activity.arrowLayoutState.touchX = event.getX();
                owner.activity.arrowLayoutState.touchY = event.getY();
                float[] points = {owner.activity.arrowLayoutState.touchX, owner.activity.arrowLayoutState.touchY};
                Matrix invertedMatrix = new Matrix();
                // For a singular matrix invert returns false and leaves invertedMatrix as the
                // identity, so editor coordinates equal screen ones. Example: a matrix scaling by
                // 2 then translating x by 100 maps screen (300, 50) back to (100, 25).
                owner.activity.pathEditorView.matrix.invert(invertedMatrix);
                invertedMatrix.mapPoints(points);
                owner.state.touchX = points[0];
                owner.state.touchY = points[1];
                owner.activity.pathEditorView.state.hoverX = owner.activity.arrowLayoutState.touchX;
                owner.activity.pathEditorView.state.hoverY = owner.activity.arrowLayoutState.touchY;
                owner.activity.pathEditorView.invalidate();
                return true;
            }
        }
        return false;
    }
}

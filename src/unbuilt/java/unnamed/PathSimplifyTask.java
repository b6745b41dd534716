/*
 * Simplifies the single dashed shape in the editor as an AsyncTask. AsyncTask runs onPreExecute,
 * then doInBackground, then onPostExecute. onPreExecute clears activity.ready and shows a progress
 * dialog. doInBackground stores a handle, finds the dashed shape, records an undo command, samples
 * its contours and rebuilds its segments. onPostExecute restores the mode, rebuilds and replaces
 * the shape's Path, and finishes setup. The selectedIndex and pathIndex fields carry the chosen
 * shape from the background step to the post step.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.AsyncTask;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class PathSimplifyTask extends AsyncTask<String, Void, Void> {
    public final GameActivity activity;
    /** Order slot of the dashed shape to simplify, or {@code -1}. */
    public int selectedIndex;
    public int pathIndex;

    public PathSimplifyTask(GameActivity activity) {
        super();
        // The value stays -1 unless exactly one dashed shape is found, and onPostExecute only
        // rebuilds a path when it is not -1.
        this.selectedIndex = -1;
        this.activity = activity;
    }

    /** Stores the top shape's last element as its handle, then, if exactly one
     *  shape is dashed, records an undo command for it and re-samples and
     *  rebuilds its path. */
    @SuppressWarnings("unchecked")
    @Override
    public final Void doInBackground(String... params) {
        GameActivity a = activity;

        a.editorView.resetState(false, true, true);
        EditorState state = a.editorView.state;
        // This counts the slots up to and including the selected one, or all shapes when nothing
        // is selected. For example, selectedIndex 2 gives 3, so order entry 2 is the top shape.
        int simpCap = state.selectedIndex != -1 ? state.selectedIndex + 1 : state.count;
        // The size check keeps order.get(simpCap - 1) inside the list.
        if (simpCap > 0 && state.order.size() >= simpCap) {
            int simpTopDS = (Integer) a.editorView.state.order.get(simpCap - 1);
            if (((DrawingState) a.editorView.state.shapes.get(simpTopDS)).elementCount > 0) {
                EditorState s2 = a.editorView.state;
                // A handle is stored only for modes below 4 other than 0.
                if (s2.mode != 0 && s2.mode < 4) {
                    FloatOffset last = new FloatOffset();
                    last.dx = ((AnchorPoint) ((DrawingState) a.editorView.state.shapes.get(simpTopDS)).elements.get(((DrawingState) a.editorView.state.shapes.get(simpTopDS)).elementCount - 1)).x;
                    last.dy = ((AnchorPoint) ((DrawingState) a.editorView.state.shapes.get(simpTopDS)).elements.get(((DrawingState) a.editorView.state.shapes.get(simpTopDS)).elementCount - 1)).y;
                    ((DrawingState) a.editorView.state.shapes.get(simpTopDS)).lastHandle = last;
                }
            }
        }
        int pathNum = 0;
        // The scan runs from the last order slot down. For example, with dashed shapes in slots 5
        // and 2, pathNum reaches 2 at slot 2, so the method returns with -1.
        for (int buttonNum = a.editorView.state.count - 1; buttonNum >= 0; buttonNum--) {
            int padIndex = (Integer) a.editorView.state.order.get(buttonNum);
            if (((DrawingState) a.editorView.state.shapes.get(padIndex)).dashed) {
                ++pathNum;
                selectedIndex = buttonNum;
                // More than one dashed shape: nothing is simplified.
                if (pathNum > 1) {
                    selectedIndex = -1;
                    return null;
                }
            }
        }
        if (selectedIndex != -1) {
            CommandBatch sampleCmds = new CommandBatch();
            ConfigState undoCmd = new ConfigState();
            undoCmd.mode = 44;
            undoCmd.index = selectedIndex;
            undoCmd.primary = new DrawingState((DrawingState) a.editorView.state.shapes.get((Integer) a.editorView.state.order.get(undoCmd.index)));
            sampleCmds.add(undoCmd);
            // The undo command runs through gestureHandler before any resampling of the shape.
            a.editorView.gestureHandler.execute(sampleCmds);
            // The shapes list and pathList are both indexed by this shape index, not by the order
            // slot.
            pathIndex = (Integer) a.editorView.state.order.get(selectedIndex);

            PathMeasure measure = new PathMeasure((Path) a.editorView.pathList.get(pathIndex), true);
            // The count starts at 1 and adds one per contour, so a path with two contours gives 3.
            int posIndex = 1;
            while (measure.nextContour()) { ++posIndex; }
            final boolean closed = PathEditHelper.isClosed((DrawingState) a.editorView.state.shapes.get(pathIndex));
            a.editorView.pathRenderer.sampleContours((Path) a.editorView.pathList.get(pathIndex), (DrawingState) a.editorView.state.shapes.get(pathIndex), closed);
            a.editorView.regionMath.rebuildSegments(a.editorView, (DrawingState) a.editorView.state.shapes.get(pathIndex), posIndex);
            // The selection size is checked again on each of the 20 passes, so applyShape runs
            // only while the selection holds more than one entry.
            for (int index = 0; index < 20; ++index) {
                if (a.editorView.state.selection.size() > 1) {
                    a.applyShape((DrawingState) a.editorView.state.shapes.get(pathIndex));
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        GameActivity a = activity;
        a.setMode(0);
        a.ready = true;
        if (selectedIndex != -1) {
            // The shape is rebuilt first, then the old Path is reset and replaced by a new one
            // built with toPath.
            a.editorView.regionMath.rebuildPath(a.editorView, (DrawingState) a.editorView.state.shapes.get(pathIndex), selectedIndex);
            ((Path) a.editorView.pathList.get(pathIndex)).reset();
            a.editorView.pathList.set(pathIndex, a.editorView.pathRenderer.toPath((DrawingState) a.editorView.state.shapes.get(pathIndex)));
        }
        a.editorView.markStateDirty();
        a.editorView.invalidateIfNeeded();
        // Phase 4 is set before finishSetup runs, and finishSetup is skipped if the activity has
        // been destroyed.
        a.editorView.state.phase = 4;
        if (!a.isDestroyed()) { a.finishSetup(); }
        // Android's constant value 10 is SCREEN_ORIENTATION_FULL_SENSOR.
        a.setRequestedOrientation(10);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        GameActivity a = activity;
        a.ready = false;
        // The dialog is stored on the activity, and it cannot be dismissed by a touch outside it.
        a.progressDialog = new ProgressDialog(a, R.style.ProgressDialogTheme);
        a.progressDialog.setMessage("simplifying path...");
        a.progressDialog.setCanceledOnTouchOutside(false);
        a.progressDialog.show();
    }
}

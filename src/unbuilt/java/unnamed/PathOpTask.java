/*
 * Runs a Path.Op boolean operation between the selected shape and the next dashed shape after it,
 * off the UI thread. onPreExecute shows a modal progress dialog. doInBackground records an undo
 * command, merges both paths into the first shape, removes the second entry, then resamples and
 * prunes points. onPostExecute rebuilds the merged path and its clip region, refreshes the editor
 * and shows the result. selectedIndex, secondIndex and firstPiece carry state from the background
 * step to the post step.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.AsyncTask;
import android.util.Log;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class PathOpTask extends AsyncTask<String, String, Void> {
    public DrawingState firstPiece;
    public final GameActivity activity;
    public final Path.Op operation;
    public PathOpTask(final GameActivity activity, final Path.Op operation) {
        this.activity = activity;
        this.operation = operation;
    }
    @Override
    public final Void doInBackground(final String... strings) {
        final GameActivity gameActivity = activity;
        this.selectedIndex = gameActivity.editor.getIndexPathSelected();
        secondIndex = -1;
        // Converts the selected list position into the index used for shapes and pathList;
        // positions and storage indices are distinct.
        int i = gameActivity.editor.state.indices.get(selectedIndex);
        // Looks for the next dashed shape after the selected one.
        for(int index = selectedIndex + 1; index < gameActivity.editor.state.count; ++index) {
            int indexPathListTmp = gameActivity.editor.state.indices.get(index);
            if(gameActivity.editor.state.shapes.get(indexPathListTmp).dashed) {
                secondIndex = index;
                break;
            }
        }
        if(secondIndex == -1) {
            return null;
        }


        final var indexPathListTmp = gameActivity.editor.state.indices.get(secondIndex);

        firstPiece = gameActivity.editor.state.shapes.get(i);
        DrawingState secondPiece = gameActivity.editor.state.shapes.get(indexPathListTmp);

        // Copies of both shapes and both positions are recorded and pushed on gestureHandler
        // before any edit, so the state before the operation is kept.
        final ConfigState batchCommand = new ConfigState();
        batchCommand.mode = 37;
        batchCommand.index = selectedIndex;
        batchCommand.count = secondIndex;
        batchCommand.primary = new DrawingState(firstPiece);
        batchCommand.secondary = new DrawingState(secondPiece);
        final var commandBatch = new CommandBatch();
        commandBatch.add(batchCommand);
        gameActivity.editor.gestureHandler.push(commandBatch);
        // n2 is the combined element count of both shapes; above 25 it lowers the picking cap from
        // 20 to 7.
        final int n = firstPiece.elements.size();
        final int n2 = secondPiece.elements.size() + n;


        // Copies are taken so the operation writes its result into subPath1 without altering the
        // stored paths.
        final Path subPath1 = new Path(gameActivity.editor.pathList.get(i));
        final Path subPath2 = new Path(gameActivity.editor.pathList.get(indexPathListTmp));
        subPath1.op(subPath2, operation);
        final var region = new Region();
        subPath1.computeBounds(new RectF(), true);
        // The second entry is removed by its list position only after its path has been copied.
        gameActivity.editor.removeEntry(this.secondIndex);
        final var isClosed = PathEditHelper.isClosed(this.firstPiece);
        // The merged path is resampled into firstPiece, and the returned count sets the pruning
        // target below.
        float numberOfPoints = gameActivity.editor.pathRenderer.sampleContours(subPath1, this.firstPiece, isClosed);


        final var pathMeasure = new PathMeasure(subPath1, true);
        // PathMeasure starts on the first contour, so counting begins at 1 and each successful
        // nextContour adds one.
        int contoursCount = 1;

        while (pathMeasure.nextContour()) {
            contoursCount++;
        }

        final float threshold = 80;
        // Example: 400 sampled points give a ratio of 5, so picking continues while more than 2.5
        // points remain.
        final float ratio = numberOfPoints / threshold;
        int tolerance = 20;
        if (n2 > 25) tolerance = 7;
        RegionMath.rebuildSegments(gameActivity.editor, firstPiece, contoursCount);
        Log.e("", String.valueOf(gameActivity.editor.state.entries.size()));


        // Repeats point picking while more than half the ratio of points remain,
        // within the tolerance or as long as the last pick returned at least 3.
        int p = 0;
        // Starts at 0 so the uncapped second clause cannot apply before the first pick.
        int lastPick = 0;
        while ((gameActivity.editor.state.points.size() > ratio / 2f && p < tolerance)
                || (lastPick >= 3 && gameActivity.editor.state.points.size() > ratio / 2f)) {
            ++p;
            lastPick = gameActivity.pickPoint(firstPiece);
        }

        return null;
    }

    /**
     * Set in doInBackground and read in onPostExecute to find the shape to rebuild.
     */
    public int selectedIndex;
    /**
     * Stays -1 when no dashed partner exists, which tells onPostExecute to skip the rebuild.
     */
    public int secondIndex;


    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        final GameActivity gameActivity = this.activity;
        // busy is cleared for the run and set back to true in onPostExecute.
        gameActivity.busy = false;
        // The dialog is stored on the activity, and touches outside it do not dismiss it.
        final ProgressDialog dialog = gameActivity.progressDialog = new ProgressDialog(gameActivity, R.style.ProgressDialogTheme);
        dialog.setMessage("executing paths op...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public final void onPostExecute(final Void unused) {
        super.onPostExecute(unused);
        final GameActivity gameActivity = activity;
        gameActivity.setMode(0);
        gameActivity.busy = true;

        // With no partner, only the mode reset, refresh and result display run.
        if(this.secondIndex != -1) {

            RegionMath.rebuildPath(gameActivity.editor, firstPiece, selectedIndex);
            final var index = gameActivity.editor.state.indices.get(this.selectedIndex);
            // The clip region is rebuilt from the updated path so it matches the merged shape.
            gameActivity.editor.state.shapes.get(index).clipRegion = gameActivity.editor.pathRenderer.buildRegion(gameActivity.editor.pathList.get(index), selectedIndex);
        }

        gameActivity.editor.invalidateIfNeeded();

        // showResult runs only while the activity is still alive.
        if(!activity.isDestroyed()) gameActivity.showResult();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        gameActivity.editor.state.mode = 4;
    }

}

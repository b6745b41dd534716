/*
 * Editing logic for a view of Bézier shapes: it moves, deletes and mirrors the shapes whose dashed
 * flag is set (the selection), breaks the path being drawn, and syncs the host activity's panels
 * and flags with the editor's state code. Shapes live in state.shapes with one Path at the same
 * index in pathList, while state.shapeOrder maps order positions 0..shapeCount-1 to those storage
 * indices, so every edit must change the three together. Edits record ConfigState entries, either
 * in a CommandBatch passed to commandPlayer.pushCommandBatch or in the history batch. They then
 * rebuild paths, handles, centres and hit regions through pathRenderer before redrawing.
 * refreshView and updateButtons read state.currentState, selection counts and undo/redo flags to
 * set visibility and flags on activity.arrowLayout.
 */
package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class PathEditorView extends BaseView implements GestureDetector.OnGestureListener {
    /**
     * Receives removeBubble's mode-23 ConfigState records, one per deleted shape, in the order the
     * shapes are removed.
     */
    public CommandBatch history;
    public DrawHelper drawHelper;
    public EditorState state = new EditorState();
    /**
     * refreshView uses this as the horizontal clip bound in portrait and as the vertical one in
     * landscape.
     */
    public int dragIndex;
    /**
     * refreshView uses this as the vertical clip bound in portrait and as the horizontal one in
     * landscape, the reverse of dragIndex.
     */
    public int activePointerId;
    public final Paint strokePaint = new Paint();
    public final Canvas bitmapCanvas = new Canvas();
    public GameActivity activity;
    public Paint dragPaint;
    public final Paint strokePaint2 = new Paint();
    public final Paint gridPaint2 = new Paint();
    public final Paint gridPaint = new Paint();
    public final Paint pointPaint = new Paint();
    public final Paint ghostPaint = new Paint();
    public final Path tempPath = new Path();
    /**
     * Holds one Path per entry of state.shapes at the same storage index, so adding or removing a
     * shape must touch both lists.
     */
    public ArrayList pathList;
    public Path currentPath;
    public PathEditHelper pathRenderer;
    public final Paint handlePaint = new Paint();
    public final Paint anchorPaint = new Paint();
    public final Paint gridPaintBottom = new Paint();
    public final Paint dashedPaint = new Paint();
    /**
     * Receives the CommandBatch built by translateBubbles and mirrorSelectedBubbles once each edit
     * is complete.
     */
    public PathCommandPlayer commandPlayer;
    public Bitmap cacheBitmapA;
    public Bitmap bitmapPressed;
    public Bitmap cacheBitmapB;
    public ScaleGestureDetector scaleDetector;

    /**
     * Moves every dashed shape by (dx, dy) and records its pre-move state so the move can be
     * played back. All access goes through pathRenderer.target's pathEditor, not through this
     * view's own fields.
     */
    public final void translateBubbles(double dx, double dy) {

        PathEditHelper helper = this.pathRenderer;
        CommandBatch to = new CommandBatch();
        // The loop walks order positions, and each position is mapped through shapeOrder to a
        // storage index in shapes and pathList.
        for (int i = 0; i < ((GameActivity) helper.target).pathEditor.state.shapeCount; i++) {
            DrawingState s = ((DrawingState) ((GameActivity) helper.target).pathEditor.state.shapes.get((Integer) ((GameActivity) helper.target).pathEditor.state.shapeOrder.get(i)));
            if (s.dashed) {
                // Mode 9 with the order position and a DrawingState built from s before any
                // coordinate changes, so the batch holds the shape's state from before the move.
                ConfigState gp = new ConfigState();
                gp.mode = 9;
                gp.index = i;
                gp.primary = new DrawingState(s);
                gp.enabled = false;
                to.add(gp);
                // All four coordinate pairs of each element are shifted, so a curve keeps its
                // shape and only changes place, e.g. dx=10 moves x1 from 50 to 60 and x3 from 70
                // to 80.
                for (int j = 0; j < s.elementCount; j++) {
                    ((BezierPoint) s.elements.get(j)).x1 = (float) (((BezierPoint) s.elements.get(j)).x1 + dx);
                    ((BezierPoint) s.elements.get(j)).y1 = (float) (((BezierPoint) s.elements.get(j)).y1 + dy);
                    ((BezierPoint) s.elements.get(j)).x2 = (float) (((BezierPoint) s.elements.get(j)).x2 + dx);
                    ((BezierPoint) s.elements.get(j)).y2 = (float) (((BezierPoint) s.elements.get(j)).y2 + dy);
                    ((BezierPoint) s.elements.get(j)).x3 = (float) (((BezierPoint) s.elements.get(j)).x3 + dx);
                    ((BezierPoint) s.elements.get(j)).y3 = (float) (((BezierPoint) s.elements.get(j)).y3 + dy);
                    ((BezierPoint) s.elements.get(j)).x4 = (float) (((BezierPoint) s.elements.get(j)).x4 + dx);
                    ((BezierPoint) s.elements.get(j)).y4 = (float) (((BezierPoint) s.elements.get(j)).y4 + dy);
                }
                ((GameActivity) helper.target).pathEditor.pathList.set((Integer) ((GameActivity) helper.target).pathEditor.state.shapeOrder.get(i), PathEditHelper.toPath(s));

                // The stored transform ends and the style matrix are shifted too, so the shape's
                // decoration stays aligned with the moved outline.
                if (s.hasFirstTransform) {
                    s.firstTransform.start.dx += dx;
                    s.firstTransform.end.dx += dx;
                    s.firstTransform.start.dy += dy;
                    s.firstTransform.end.dy += dy;
                }
                if (s.styleInfo != null) {
                    s.matrix.postTranslate((float) dx, (float) dy);
                }
                // Handles, centre and hit regions depend on the coordinates just changed, so they
                // are rebuilt after the shift, and the regions use the new Path stored above.
                helper.updateHandles(s);
                helper.recomputeCenter(s);
                helper.buildRegions(s, (Path) ((GameActivity) helper.target).pathEditor.pathList.get((Integer) ((GameActivity) helper.target).pathEditor.state.shapeOrder.get(i)));
            }
        }
        // Only the first recorded command carries enabled = true; the size check keeps an empty
        // batch, when no shape is dashed, from failing on get(0).
        if (to.commands.size() > 0)
            ((ConfigState) to.commands.get(0)).enabled = true;
        ((GameActivity) helper.target).pathEditor.commandPlayer.pushCommandBatch(to);
        ((GameActivity) helper.target).pathEditor.markStateDirty();
        ((GameActivity) helper.target).pathEditor.invalidate();
    }

    /**
     * Ends the current path segment. The range collapses to the cursor, and if the state before
     * the break had a code other than 0 and below 4, the target shape's lastHandle becomes the end
     * point of its last element.
     */
    public final void applyBreak() {
        // saveState copies currentState into previousState first, so the check below sees the
        // state from before the break.
        saveState(21);
        this.state.rangeEnd = this.state.rangeCursor;
        this.state.rangeStart = this.state.rangeCursor;
        // Picks the active shape when there is one, otherwise the last shape in order: activeIndex
        // 2 gives idx 3 and looks at shapeOrder[2], while activeIndex -1 with shapeCount 5 looks
        // at shapeOrder[4].
        int idx = state.activeIndex != -1 ? (state.activeIndex + 1) : state.shapeCount;
        // The size check keeps idx-1 a valid order position, and the elementCount check keeps
        // elementCount-1 from going negative.
        if (idx > 0 && this.state.shapeOrder.size() >= idx) {
            if (((DrawingState) this.state.shapes.get((Integer) this.state.shapeOrder.get(idx - 1))).elementCount > 0) {
                // Both conditions must hold, so previousState 0 is skipped while 1, 2 and 3 (and
                // any negative code) set the handle.
                if (this.state.previousState != 0) {
                    if (this.state.previousState < 4) {
                        FloatOffset ff = new FloatOffset();

                        // x2/y2 is where each element's curve ends, as the cubicTo calls in
                        // mirrorSelectedBubbles show, so this is the end of the shape's last
                        // segment.
                        ff.dx = ((BezierPoint) ((DrawingState) this.state.shapes.get((Integer) this.state.shapeOrder.get(idx - 1))).elements.get(((DrawingState) this.state.shapes.get((Integer) this.state.shapeOrder.get(idx - 1))).elementCount - 1)).x2;
                        ff.dy = ((BezierPoint) ((DrawingState) this.state.shapes.get((Integer) this.state.shapeOrder.get(idx - 1))).elements.get(((DrawingState) this.state.shapes.get((Integer) this.state.shapeOrder.get(idx - 1))).elementCount - 1)).y2;
                        ((DrawingState) this.state.shapes.get((Integer) this.state.shapeOrder.get(idx - 1))).lastHandle = ff;
                    }

                }
            }
        }
        resetState(false, true, true);

        // The state code is set after resetState, so resetState does not overwrite 21.
        this.state.currentState = 21;
    }

    /**
     * Stores the current state code as previousState before handing the new code to setDesPointer;
     * it does not set currentState itself.
     */
    public final void saveState(int i) {
        this.state.previousState = this.state.currentState;
        setDesPointer(i);

    }

    /**
     * Shows the left panel when at least one shape is selected or undo/redo is available, unless
     * the arrow layout is locked; otherwise the panel is dismissed.
     */
    public final void updateButtons() {

        int selectedCount = pathRenderer.countSelectedShapes();
        boolean hasAnySelection = selectedCount >= 1 || activity.arrowLayout.hasRedo ||
                activity.arrowLayout.hasUndo;

        if (hasAnySelection && !activity.arrowLayout.locked) {
            if (activity.leftPanel != null) {
                activity.leftPanel.setVisibility(View.VISIBLE);
            }
        } else {
            activity.dismissPanel();
        }

        // The button bar is visible in state 3 or whenever undo is available, and gone otherwise.
        if (state.currentState == 3 ||
                activity.arrowLayout.hasUndo) {
            activity.buttonBar.setVisibility(View.VISIBLE);
        } else {
            activity.buttonBar.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes arrowLayout flags, dash colours and the clip dim state, then re-lays out the
     * activity. In states 32, 24, 25 and 26 it only hides the overlay view and bar.
     */
    public final void refreshView() {


        if (state.currentState != 32 &&
                state.currentState != 24 &&
                state.currentState != 25 &&
                state.currentState != 26) {

            // A shape counts as grouped when it is dashed and its selectedIndex is not -1; the
            // storage-index bound check skips order entries that point past shapes.
            int selectedCount = pathRenderer.countSelectedShapes();
            // Whether any selected shape already belongs to a group
            boolean hasGroupedSelection = false;
            GameActivity target = (GameActivity) pathRenderer.target;
            for (int i = 0; i < target.pathEditor.state.shapeOrder.size(); i++) {
                int index = (Integer) target.pathEditor.state.shapeOrder.get(i);
                if (index < target.pathEditor.state.shapes.size()
                        && ((DrawingState) target.pathEditor.state.shapes.get(index)).dashed
                        && ((DrawingState) target.pathEditor.state.shapes.get(index)).selectedIndex != -1) {
                    hasGroupedSelection = true;
                    break;
                }
            }

            // Merging is offered only for two or more selected shapes when none of them is already
            // grouped, e.g. 3 selected with 0 grouped gives true, while 1 selected gives false.
            boolean multiSelectedHint =

                    selectedCount > 1 && !hasGroupedSelection;



            if (multiSelectedHint)
                activity.arrowLayout.canMerge = true;
            else
                activity.arrowLayout.canMerge = false;
            // The overlay is shown only when pathRenderer reports that all shapes share a group
            // and no linked index is active; otherwise clearOverlay runs.
            if (pathRenderer.allShapesShareGroup() && state.linkedIndex == -1)
                activity.arrowLayout.overlayVisible = true;
            else
                activity.clearOverlay();
            if (state.linkedIndex != -1)
                activity.arrowLayout.hasLink = true;
            else
                activity.arrowLayout.hasLink = false;


            // The grid, dashed, anchor and ghost paints all switch together between the dark and
            // light dash colours, and each is reset to full alpha.
            if (activity.pathEditor.state.gridVisible) {
                gridPaint.setColor(getResources().getColor(R.color.darkgriddash));
                gridPaint.setAlpha(255);

                dashedPaint.setColor(getResources().getColor(R.color.darkgriddash));
                dashedPaint.setAlpha(255);

                anchorPaint.setColor(getResources().getColor(R.color.darkgriddash));
                anchorPaint.setAlpha(255);

                ghostPaint.setColor(getResources().getColor(R.color.darkgriddash));
                ghostPaint.setAlpha(255);
            } else {
                gridPaint.setColor(getResources().getColor(R.color.lightgriddash));
                gridPaint.setAlpha(255);

                dashedPaint.setColor(getResources().getColor(R.color.lightgriddash));
                dashedPaint.setAlpha(255);

                anchorPaint.setColor(getResources().getColor(R.color.lightgriddash));
                anchorPaint.setAlpha(255);

                ghostPaint.setColor(getResources().getColor(R.color.lightgriddash));
                ghostPaint.setAlpha(255);
            }

            if (state.currentState == 5 ||
                    state.currentState == 7) {

                activity.arrowLayout.showPrimary = true;
                activity.arrowLayout.showSecondary = true;
            } else {

                activity.arrowLayout.showPrimary = false;
                activity.arrowLayout.showSecondary = false;
            }

            // Markers are shown only in these state codes, and only while the first or second
            // point is still missing.
            if (state.currentState == 2 ||
                    state.currentState == 0 ||
                    state.currentState == 10 ||
                    state.currentState == 11 ||
                    state.currentState == 14 ||
                    state.currentState == 15 ||
                    state.currentState == 27 ||
                    state.currentState == 28 ||
                    state.currentState == 17 ||
                    state.currentState == 9) {

                if ((!state.hasFirst || !state.hasSecond) &&
                        state.currentState != 18)

                    activity.arrowLayout.showMarkers = true;
                else
                    activity.arrowLayout.showMarkers = false;
            } else {
                activity.arrowLayout.showMarkers = false;
            }
            if (state.currentState == 31 ||
                    state.currentState == 30 ||
                    state.currentState == 29) {

                activity.arrowLayout.showRuler = true;
            } else
                activity.arrowLayout.showRuler = false;

            if (state.currentState == 18) {

                activity.arrowLayout.showBorder = true;
                activity.arrowLayout.showInner = true;
            } else {
                activity.arrowLayout.showBorder = false;
                activity.arrowLayout.showInner = false;
            }


            // Configuration orientation 1 is ORIENTATION_PORTRAIT, which picks which stored
            // dimension bounds x and which bounds y.
            int n = activity.getResources().getConfiguration().orientation;
            activity.getResources().getConfiguration();
            float aa, bb;
            // 1 is portrait orientation
            if (n == 1) {
                aa = dragIndex;
                bb = activePointerId;
            } else {
                aa = activePointerId;
                bb = dragIndex;
            }

            // The layout is dimmed when the clip point lies outside [0, aa] x [0, bb]: in portrait
            // with dragIndex 1080 and activePointerId 1920, a clip point of (1200, 500) exceeds aa
            // and dims it.
            if (!state.hasClip)
                activity.arrowLayout.dimmed = false;
            else {
                if ((state.clipX < 0) || (state.clipY < 0) || (state.clipY > bb)
                        || (state.clipX > aa))
                    activity.arrowLayout.dimmed = true;
                else
                    activity.arrowLayout.dimmed = false;
            }


            // If layout or canvas refresh throws a NullPointerException, panels are reset, the
            // view is unlocked, the last arrowLayout state is restored and both steps are retried
            // once, uncaught this time.
            try {
                activity.applyLayout();
                activity.refreshCanvas();
            } catch (NullPointerException e) {
                activity.resetPanels();

                activity.setLocked(false);
                activity.restoreState(activity.arrowLayout.lastState);
                activity.applyLayout();
                activity.refreshCanvas();
            }
        } else {


            // In the excluded states only the overlay is hidden; the null check skips this when
            // the overlay view does not exist.
            if (activity.overlayView != null) {
                activity.overlayView.setVisibility(View.GONE);
                activity.overlayBar.setVisibility(View.GONE);
                activity.overlayView.requestLayout();
                activity.overlayBar.requestLayout();
            }
        }

    }

    /**
     * Deletes every dashed shape, one per call. It finds the first dashed entry in order, removes
     * it, then calls itself again and scans from position 0; recursion ends when no dashed shape
     * remains, so the depth equals the number of deleted shapes.
     */
    public final void removeBubble() {
        int k;
        for (int i = 0; i < state.shapeCount; i++) {
            k = (Integer) state.shapeOrder.get(i);
            boolean cd = ((DrawingState) state.shapes.get(k)).dashed;
            if (cd) {
                // Mode 23 records the order position in index and the storage index in count;
                // primary holds the removed DrawingState object itself.
                ConfigState gp = new ConfigState();
                gp.mode = 23;
                gp.index = i;
                gp.count = k;
                gp.primary = (DrawingState) state.shapes.get(k);
                history.add(gp);
                // An int argument removes by position, so the order entry goes before the storage
                // lists change.
                state.shapeOrder.remove(i);
                state.shapeCount--;
                // The path and shape are removed only when the storage index is valid in both
                // lists; either way the order entry is already gone, so the next scan cannot find
                // the shape again.
                if (k < pathList.size() && k < state.shapes.size()) {
                    pathList.remove(k);
                    state.shapes.remove(k);

                    // Storage indices above the removed one shift down by one, so every remaining
                    // order entry is lowered to match: order [0,2,1] with k=0 removed at position
                    // 0 becomes [2,1], then [1,0].
                    for (int j = 0; j < state.shapeCount; j++) {
                        int p = (Integer) state.shapeOrder.get(j);
                        if (p >= k)
                            state.shapeOrder.set(j, p - 1);
                    }
                }
                state.dirtyFlag = true;
                removeBubble();
                return;
            }
        }
    }

    // Adds horizontally mirrored copies of the selected shapes and selects the copies
    public final boolean mirrorSelectedBubbles() {
        // saveState(-1) records the current state before resetState changes the editor mode.
        saveState(-1);
        resetState(false, true, true);
        CommandBatch to = new CommandBatch();
        // Copies are appended at order positions from olSize upward, which the final loop uses to
        // select only them.
        int olSize = state.shapeCount;
        FloatOffset rightPoint = getMostRightPointFromMult();
        FloatOffset lowestPoint = getLowerLeftUpPointFromMult();
        FloatOffset highestPoint = getMaxRightDownPointFromMult();

        // aa is the midpoint of the two extreme points and is the pivot for mirroring style
        // matrices.
        FloatOffset aa = PathEditHelper.midpoint(lowestPoint, highestPoint);

        int lastSel = -1;

        boolean hasSelection = false;
        // shapeCount grows inside this loop, so new copies are visited too; they are skipped
        // because both source and copy have dashed cleared.
        for (int i = 0; i < state.shapeCount; i++) {

            int m = (Integer) state.shapeOrder.get(i);
            if (((DrawingState) state.shapes.get(m)).dashed) {
                hasSelection = true;
                ((DrawingState) state.shapes.get(m)).dashed = false;

                pathList.add(new Path());
                state.shapes.add(new DrawingState());

                state.shapeOrder.add(state.shapes.size() - 1);

                // This read relies on shapeOrder holding exactly shapeCount entries before the
                // add, so position shapeCount is the entry just appended; shapeCount is raised
                // only after the copy is built.
                int k_1 = (Integer) state.shapeOrder.get(state.shapeCount);

                // The copy gets its own PersistedBitmap with the same bitmap and id, and a copied
                // matrix flipped around aa and then shifted right by rightPoint.dx -
                // lowestPoint.dx.
                if (((DrawingState) state.shapes.get(m)).styleInfo != null) {

                    Matrix mt = new Matrix();
                    mt.preScale(-1, 1);

                    ((DrawingState) state.shapes.get(k_1)).styleInfo = new PersistedBitmap(
                            ((DrawingState) state.shapes.get(m)).styleInfo.bitmap,
                            ((DrawingState) state.shapes.get(m)).styleInfo.id,
                            state.bitmapDirectory);

                    ((DrawingState) state.shapes.get(k_1)).matrix = new Matrix(((DrawingState) state.shapes.get(m)).matrix);

                    ((DrawingState) state.shapes.get(k_1)).matrix.postScale(-1, 1, aa.dx, aa.dy);
                    ((DrawingState) state.shapes.get(k_1)).matrix.postTranslate(rightPoint.dx - lowestPoint.dx, 0.0F);

                }
                // Transform x values are reflected across rightPoint.dx as 2*R - x, e.g. R=100 and
                // x=80 gives 120; y values are kept.
                if (((DrawingState) state.shapes.get(m)).hasFirstTransform) {
                    ((DrawingState) state.shapes.get(k_1)).hasFirstTransform = true;
                    ((DrawingState) state.shapes.get(k_1)).firstTransform = new BubbleBounds(
                            ((DrawingState) state.shapes.get(m)).firstTransform);
                    ((DrawingState) state.shapes.get(k_1)).firstTransform.start.dx = rightPoint.dx
                            - ((DrawingState) state.shapes.get(m)).firstTransform.start.dx
                            + rightPoint.dx;
                    ((DrawingState) state.shapes.get(k_1)).firstTransform.end.dx = rightPoint.dx
                            - ((DrawingState) state.shapes.get(m)).firstTransform.end.dx
                            + rightPoint.dx;
                    ((DrawingState) state.shapes.get(k_1)).firstTransform.start.dy = ((DrawingState) state.shapes.get(m)).firstTransform.start.dy;
                    ((DrawingState) state.shapes.get(k_1)).firstTransform.end.dy = ((DrawingState) state.shapes.get(m)).firstTransform.end.dy;
                } else
                    ((DrawingState) state.shapes.get(k_1)).setPosition(
                            ((DrawingState) state.shapes.get(m)).position);

                // The list is copied rather than shared, so later changes to one shape's list do
                // not affect the other.
                if (((DrawingState) state.shapes.get(m)).history != null)
                    ((DrawingState) state.shapes.get(k_1)).history = new ArrayList<Integer>(
                            ((DrawingState) state.shapes.get(m)).history);

                ((DrawingState) state.shapes.get(k_1)).flipped = ((DrawingState) state.shapes.get(m)).flipped;
                ((DrawingState) state.shapes.get(k_1)).dirty = ((DrawingState) state.shapes.get(m)).dirty;

                ((DrawingState) state.shapes.get(k_1)).pointRadius = ((DrawingState) state.shapes.get(m)).pointRadius;
                ((DrawingState) state.shapes.get(k_1)).changed = ((DrawingState) state.shapes.get(m)).changed;
                ((DrawingState) state.shapes.get(k_1)).hitSize = ((DrawingState) state.shapes.get(m)).hitSize;
                ((DrawingState) state.shapes.get(k_1)).handleSize = ((DrawingState) state.shapes.get(m)).handleSize;
                ((DrawingState) state.shapes.get(k_1)).color = ((DrawingState) state.shapes.get(m)).color;
                ((DrawingState) state.shapes.get(k_1)).strokeWidth = ((DrawingState) state.shapes.get(m)).strokeWidth;

                ((DrawingState) state.shapes.get(k_1)).bold = false;
                ((DrawingState) state.shapes.get(k_1)).layerIndex = -1;
                // Each control and end point is reflected across rightPoint.dx, the same 2*R - x
                // mapping as the transform, so the copy sits to the right as a mirror image.
                for (int j = 0; j < ((DrawingState) state.shapes.get(m)).elementCount; j++) {
                    BezierPoint st;
                    st = new BezierPoint();
                    st.x1 = rightPoint.dx
                            - ((BezierPoint) ((DrawingState) state.shapes.get(m)).elements.get(j)).x1
                            + rightPoint.dx;
                    st.y1 = ((BezierPoint) ((DrawingState) state.shapes.get(m)).elements.get(j)).y1;
                    st.x2 = rightPoint.dx
                            - ((BezierPoint) ((DrawingState) state.shapes.get(m)).elements.get(j)).x2
                            + rightPoint.dx;
                    st.y2 = ((BezierPoint) ((DrawingState) state.shapes.get(m)).elements.get(j)).y2;
                    st.x3 = rightPoint.dx
                            - ((BezierPoint) ((DrawingState) state.shapes.get(m)).elements.get(j)).x3
                            + rightPoint.dx;
                    st.y3 = ((BezierPoint) ((DrawingState) state.shapes.get(m)).elements.get(j)).y3;
                    st.x4 = rightPoint.dx
                            - ((BezierPoint) ((DrawingState) state.shapes.get(m)).elements.get(j)).x4
                            + rightPoint.dx;
                    st.y4 = ((BezierPoint) ((DrawingState) state.shapes.get(m)).elements.get(j)).y4;

                    ((DrawingState) state.shapes.get(k_1)).elements.add(j, st);

                    // The first element moves to its start (x1,y1) and curves through controls
                    // x3/x4 to end point x2. Elements whose 1-based number is in history start a
                    // new subpath at their end point, with even-odd fill so inner subpaths cut
                    // holes.
                    if (j == 0) {
                        ((Path) pathList.get(k_1)).moveTo(st.x1,
                                st.y1);
                        ((Path) pathList.get(k_1)).cubicTo(st.x3,
                                st.y3, st.x4, st.y4,
                                st.x2, st.y2);
                    } else if (((DrawingState) state.shapes.get(k_1)).history != null
                            && ((DrawingState) state.shapes.get(k_1)).history.contains(j + 1)) {
                        ((Path) pathList.get(k_1)).setFillType(Path.FillType.EVEN_ODD);
                        ((Path) pathList.get(k_1)).moveTo(st.x2,
                                st.y2);
                        Log.e("j----->", j + "");
                    } else
                        ((Path) pathList.get(k_1)).cubicTo(st.x3,
                                st.y3, st.x4, st.y4,
                                st.x2, st.y2);
                }
                ((DrawingState) state.shapes.get(k_1)).elementCount = ((DrawingState) state.shapes.get(m)).elementCount;
                ((DrawingState) state.shapes.get(k_1)).dashed = false;
                ((DrawingState) state.shapes.get(k_1)).alignment = ((DrawingState) state.shapes.get(m)).alignment;
                ((DrawingState) state.shapes.get(k_1)).enabled = ((DrawingState) state.shapes.get(m)).enabled;
                ((DrawingState) state.shapes.get(k_1)).selected = ((DrawingState) state.shapes.get(m)).selected;
                // Hit regions are built from the freshly built Path, and the source's centre is
                // recomputed because its dashed flag changed.
                pathRenderer.buildRegions((DrawingState) state.shapes.get(k_1), (Path) pathList.get(k_1));

                pathRenderer.recomputeCenter((DrawingState) state.shapes.get(m));
                // Grouped sources keep their grouping in the copies: if a link is active every
                // copy joins linkedIndex, otherwise consecutive sources with the same group share
                // one new group number. Source groups 4, 4, 7 give copies groupCounter+1,
                // groupCounter+1 and groupCounter+2.
                if (((DrawingState) state.shapes.get(m)).selectedIndex != -1) {
                    if (state.linkedIndex != -1) {
                        ((DrawingState) state.shapes.get(k_1)).selectedIndex = state.linkedIndex;
                    } else {
                        if (((DrawingState) state.shapes.get(m)).selectedIndex == lastSel) {
                            ((DrawingState) state.shapes.get(k_1)).selectedIndex = state.groupCounter;
                        } else {
                            lastSel = ((DrawingState) state.shapes.get(m)).selectedIndex;
                            state.groupCounter++;
                            ((DrawingState) state.shapes.get(k_1)).selectedIndex = state.groupCounter;
                        }
                    }
                }

                // The count is raised only now, after k_1 was read using the old count, so the
                // copy occupies order position shapeCount-1.
                state.shapeCount++;
                if (state.shapeCount > 0) {
                    if (((DrawingState) state.shapes.get(k_1)).elementCount > 0) {
                        // firstHandle takes the end of the last element and lastHandle takes the
                        // start of the first element, as the code assigns them.
                        FloatOffset ptsFirst = new FloatOffset();

                        ptsFirst.dx = ((BezierPoint) ((DrawingState) state.shapes.get(k_1)).elements
                                .get(((DrawingState) state.shapes.get(k_1)).elementCount - 1)).x2;
                        ptsFirst.dy = ((BezierPoint) ((DrawingState) state.shapes.get(k_1)).elements
                                .get(((DrawingState) state.shapes.get(k_1)).elementCount - 1)).y2;
                        ((DrawingState) state.shapes.get(k_1)).firstHandle = ptsFirst;
                        FloatOffset ptsLast = new FloatOffset();
                        ptsLast.dx = ((BezierPoint) ((DrawingState) state.shapes.get(k_1)).elements.get(0)).x1;
                        ptsLast.dy = ((BezierPoint) ((DrawingState) state.shapes.get(k_1)).elements.get(0)).y1;
                        ((DrawingState) state.shapes.get(k_1)).lastHandle = ptsLast;
                    }
                }
                // Mode 27 records the copy's order position so the batch can refer to each added
                // shape.
                ConfigState cp3 = new ConfigState();

                cp3.mode = 27;
                cp3.index = state.shapeCount - 1;

                to.add(cp3);

            }
        }
        // The batch is pushed only when something was mirrored; the copies then become the
        // selection while their sources stay unselected.
        if (hasSelection) {
            commandPlayer.pushCommandBatch(to);

            // Select only the newly added copies
            for (int i = olSize; i < state.shapeCount; i++) {
                int m = (Integer) state.shapeOrder.get(i);
                pathRenderer.recomputeCenter((DrawingState) state.shapes
                        .get(m));
                ((DrawingState) state.shapes.get(m)).dashed = true;


            }
        }
        // previousState is set again here because the steps above may have changed currentState
        // since saveState ran.
        state.previousState = state.currentState;

        if (hasSelection) {
            // The shift offsets are derived from the extremes and the midpoint before
            // reorderLayers and beginDrag start dragging the copies.
            state.shiftX = highestPoint.dx - lowestPoint.dx + aa.dx;
            state.shiftY = aa.dy;
            reorderLayers(true, true, false, true);

            beginDrag();
        } else {
            // With nothing selected, no batch is pushed and the editor goes to state 21 instead of
            // starting a drag.
            state.currentState = 21;
        }
        return hasSelection;

    }


}

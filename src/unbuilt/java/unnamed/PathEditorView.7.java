/*
 * Edits a set of cubic Bézier paths drawn on an Android view. Each Path in pathList pairs by index
 * with a DrawingState in state.shapes, state.order maps layer positions to those indices, and
 * state.shapeCount counts the positions in use. addCurve takes the segment held in state's start,
 * control and end fields and either extends the shape at the preceding layer position or starts a
 * new shape, then records a mode-20 ConfigState in the caller's batch. insertPath registers an
 * empty shape at a chosen layer position, resetState clears selection, tool and per-shape
 * transient flags and rebuilds regions where needed, and mapEditPoints maps the raw touch point
 * through matrix.
 */
package unnamed;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class PathEditorView extends BaseView implements GestureDetector.OnGestureListener {
    public GameActivity activity;

    /**
     * Supplies the stroke width, path effect and color copied into each shape that addCurve
     * creates.
     */
    public final Paint strokePaint2 = new Paint();
    /**
     * Only its color is read here, passed to setPosition on a new shape.
     */
    public final Paint fillPaint = new Paint();
    public final Paint pointPaint = new Paint();

    public EditorState state = new EditorState();

    /**
     * Maps the raw touch point in mapEditPoints.
     */
    public final Matrix matrix = new Matrix();

    /**
     * Indexed in parallel with state.shapes, not by layer position, so both lists must grow
     * together.
     */
    public ArrayList<Path> pathList;

    public Bitmap bitmapNormal;
    public Bitmap bitmapPressed;
    public Bitmap bitmapSelected;
    public ScaleGestureDetector scaleDetector;

    public PathEditHelper pathRenderer;

    public final Paint ghostPaint = new Paint();

    public int activePointerId;

    /**
     * Reads the pending segment from state and clears pathOpen before anything else.
     */
    public final void addCurve(CommandBatch batch) {
        this.state.pathOpen = false;
        BezierPoint addPoint = new BezierPoint();
        addPoint.x = this.state.startX;
        addPoint.y = this.state.startY;
        addPoint.ctrl1X = this.state.ctrl1X;
        addPoint.ctrl1Y = this.state.ctrl1Y;
        addPoint.endX = this.state.endX;
        addPoint.endY = this.state.endY;
        addPoint.ctrl2X = this.state.ctrl2X;
        addPoint.ctrl2Y = this.state.ctrl2Y;
        int newIdx;

        // When appending, the batch must already hold a command, since the last one's selected
        // value gives the position; an empty batch would throw.
        if (this.state.appending) {
            int i = batch.commands.size() - 1;
            newIdx = batch.commands.get(i).selected;
        } else {
            PathEditHelper renderer = this.pathRenderer;
            // A negative result falls back to the pending position plus one, or else claims the
            // next free position; for example with pendingIndex -1 and shapeCount 3, pendingIndex
            // and newIdx both become 3.
            newIdx = renderer.indexOfFirstFinally();
            if (newIdx < 0) {
                if (this.state.pendingIndex != -1) {
                    newIdx = this.state.pendingIndex + 1;
                } else {
                    this.state.pendingIndex = this.state.shapeCount;
                    newIdx = this.state.pendingIndex;
                }
            } else {
                newIdx = newIdx + 1;
            }
        }

        GameActivity activity = this.activity;
        // The curve joins the previous path only when it starts where that path ends
        boolean newPathNeeded;
        int lastValidIdx = -1;

        // newIdx is the position just after the shape that may be extended, so newIdx - 1 must be
        // a valid order position before it is read.
        if (newIdx >= 1 && newIdx - 1 < this.state.order.size()) {
            lastValidIdx = this.state.order.get(newIdx - 1);
            // A new path is needed if that shape is empty, its last element's end differs from
            // this segment's start by exact float comparison, or the nudged flag forces a break.
            newPathNeeded = (this.state.shapes.get(lastValidIdx).elementCount <= 0
                    || ((BezierPoint)this.state.shapes.get(lastValidIdx).elements.get(
                    this.state.shapes.get(lastValidIdx).elementCount - 1)).endX
                    != addPoint.x
                    || ((BezierPoint)this.state.shapes.get(lastValidIdx).elements.get(
                    this.state.shapes.get(lastValidIdx).elementCount - 1)).endY
                    != addPoint.y)
                    || this.state.nudged;
        } else {
            newPathNeeded = true;
        }

        if (newPathNeeded) {
            // The 0.1 shift goes to both the stored point and state.startX, so the element and the
            // path's moveTo stay at the same start.
            if (this.state.nudged) {
                addPoint.x += 0.1f;
                this.state.startX += 0.1f;
            }

            this.state.nudged = false;
            this.pathList.add(new Path());
            this.state.shapes.add(new DrawingState());
            this.state.order.add(this.state.shapes.size() - 1);

            // Reads the entry just appended, which holds only while order.size() equaled
            // shapeCount before the add.
            int lastShapeIdx = this.state.order.get(this.state.shapeCount);
            DrawingState shape = this.state.shapes.get(lastShapeIdx);
            shape.strokeWidth = (int) this.strokePaint2.getStrokeWidth();
            // A stroke path effect marks the shape as changed and copies the current hit and
            // handle sizes into it.
            shape.changed = this.strokePaint2.getPathEffect() != null;
            if (shape.changed) {
                shape.hitSize = this.state.hitSize;
                shape.handleSize = this.state.handleSize;
            }
            shape.setPosition(this.fillPaint.getColor());
            shape.color = this.strokePaint2.getColor();

            Path startPath = this.pathList.get(lastShapeIdx);
            startPath.moveTo(this.state.startX, this.state.startY);
            startPath.cubicTo(this.state.ctrl1X, this.state.ctrl1Y, this.state.ctrl2X, this.state.ctrl2Y, this.state.endX, this.state.endY);
            this.state.shapes.get(lastShapeIdx).addElement(addPoint);
            this.state.shapes.get(lastShapeIdx).elementCount = 1;
            this.state.shapes.get(lastShapeIdx).alignment = activity.currentAlignment();
            this.state.shapes.get(lastShapeIdx).selected = true;
            this.state.shapes.get(lastShapeIdx).selectedIndex = this.state.groupIndex;
            this.pathRenderer.updateBoundsWithPoint(this.state.shapes.get(lastShapeIdx), addPoint);
            FloatOffset firstHandle = new FloatOffset();
            firstHandle.x = this.state.startX;
            firstHandle.y = this.state.startY;
            this.state.shapes.get(lastShapeIdx).firstHandle = firstHandle;
            // A separate path for this segment alone supplies its hit region; curves the activity
            // flags as special use its own built path instead.
            Path progressPath = new Path();
            progressPath.moveTo(this.state.startX, this.state.startY);
            progressPath.cubicTo(this.state.ctrl1X, this.state.ctrl1Y, this.state.ctrl2X, this.state.ctrl2Y, this.state.endX, this.state.endY);
            Region region = new Region();
            BezierPoint currentParams = new BezierPoint(this.state.startX, this.state.startY,
                    this.state.ctrl1X, this.state.ctrl1Y, this.state.ctrl2X, this.state.ctrl2Y,
                    this.state.endX, this.state.endY);
            if (this.activity.isSpecialCurve(
                    this.state.startX,
                    this.state.startY,
                    this.state.ctrl1X,
                    this.state.ctrl1Y,
                    this.state.ctrl2X,
                    this.state.ctrl2Y,
                    this.state.endX,
                    this.state.endY))
                progressPath = activity.buildCurvePath(currentParams);
            RectF bounds = new RectF();
            progressPath.computeBounds(bounds, true);
            // The clip rectangle truncates the float bounds, so bounds of 10.7 to 50.2 clip to 10
            // through 50.
            region.setPath(progressPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            this.state.shapes.get(lastShapeIdx).regions.add(this.state.shapes.get(lastShapeIdx).regionCount, region);
            this.state.shapes.get(lastShapeIdx).regionCount++;
            this.state.shapes.get(lastShapeIdx).italic = true;
            // The clip region starts from the whole shape's path and unions every per-element
            // region; here elementCount is 1, so one region is added.
            this.state.shapes.get(lastShapeIdx).clipRegion = new Region();
            Path filledPath = this.pathList.get(lastShapeIdx);
            filledPath.computeBounds(this.state.shapes.get(lastShapeIdx).bounds, true);
            this.state.shapes.get(lastShapeIdx).clipRegion.setPath(this.pathList.get(lastShapeIdx), new Region((int) this.state.shapes.get(lastShapeIdx).bounds.left, (int) this.state.shapes.get(lastShapeIdx).bounds.top, (int) this.state.shapes.get(lastShapeIdx).bounds.right, (int) this.state.shapes.get(lastShapeIdx).bounds.bottom));

            for (int i3 = 0; i3 < this.state.shapes.get(lastShapeIdx).elementCount; i3++)
                this.state.shapes.get(lastShapeIdx).clipRegion.op(this.state.shapes.get(lastShapeIdx).regions.get(i3), Region.Op.UNION);

            EditorState state = this.state;
            // Post-increment gives pendingIndex the old count, the new shape's layer position;
            // with shapeCount 3, pendingIndex becomes 3 and shapeCount 4.
            this.state.pendingIndex = state.shapeCount++;
            reorderLayers(true, true, false, true);
            ConfigState gp = new ConfigState();
            gp.mode = 20;
            gp.index = this.state.pendingIndex;
            gp.selected = this.state.pendingIndex;
            // The new shape has exactly one element, so start is 0.
            gp.start = this.state.shapes.get(this.state.order.get(this.state.pendingIndex)).elementCount - 1;
            gp.count = this.state.pendingIndex;
            batch.add(gp);

            // A group index of -1 means no group, so the new shape joins none.
            if (this.state.groupIndex != -1) {
                selectGroup(this.state.pendingIndex, this.state.groupIndex, batch);
            }
        } else {
            // When extending, index, count and selected all name the existing layer position
            // newIdx - 1.
            ConfigState gp = new ConfigState();
            gp.mode = 20;
            gp.index = newIdx - 1;
            gp.count = gp.index;
            gp.selected = gp.index;

            this.state.nudged = false;
            Path pathToModify = this.pathList.get(lastValidIdx);
            // No moveTo is needed because the path's current point already equals the segment
            // start, as checked above.
            pathToModify.cubicTo(this.state.ctrl1X, this.state.ctrl1Y, this.state.ctrl2X, this.state.ctrl2Y, this.state.endX, this.state.endY);
            this.state.shapes.get(lastValidIdx).addElement(addPoint);
            // Regions, center and handles are rebuilt so hit testing covers the grown shape.
            this.pathRenderer.buildRegions(this.state.shapes.get(lastValidIdx), pathList.get(lastValidIdx));
            this.state.shapes.get(lastValidIdx).italic = true;
            this.pathRenderer.recomputeCenter(this.state.shapes.get(lastValidIdx));
            this.pathRenderer.updateHandles(this.state.shapes.get(lastValidIdx));

            DrawingState target = this.state.shapes.get(lastValidIdx);
            target.alignment = activity.currentAlignment();
            target.selected = true;
            // Read after addElement, so start reflects the count including the new segment.
            gp.start = target.elementCount - 1;

            batch.add(gp);
        }
    }

    /**
     * Writes the mapped coordinates into state.mappedX and mappedY; the matrix must already hold
     * the current view transform.
     */
    public final void mapEditPoints() {
        if (state.mirrored) {
            float[] pts = new float[]{state.rawX, state.rawY};
            matrix.mapPoints(pts);
            state.mappedX = pts[0];
            state.mappedY = pts[1];
        } else {
            float[] pts = new float[]{state.rawX, state.rawY};
            matrix.mapPoints(pts);
            state.mappedX = pts[0];
            state.mappedY = pts[1];
        }
    }

    // Resets editor interaction state
    public final void resetState(
            boolean resetGhost,
            boolean resetToolbar,
            boolean resetHandles) {

        // Handle reset clears both the pressed and the anchor point, each stored as a shape index
        // and a sub-index.
        if (resetHandles) {
            state.pressIndex = -1;
            state.pressSub = -1;
            state.anchorIndex = -1;
            state.anchorSub = -1;
        }

        // Deselecting the tool also restores the button's transparent background and a gray tint,
        // when the button exists.
        if (resetToolbar) {
            activity.editorFlags.toolSelected = false;
            if (activity.toolButton != null) {
                activity.toolButton.setBackgroundResource(R.drawable.fondobotontransp);
                FontFileUtils.tintDrawable(activity.toolButton.getDrawable(),
                        Color.parseColor("#444444"));
            }
        }

        // Clear the pending selection and leave transient tool states
        state.moved = false;
        state.pendingIndex = -1;

        // Each transient tool state falls back to its base state, 11 to 10, 15 to 14, 28 to 27,
        // and 1, 2 or 3 to 0; any other state is kept.
        if (state.toolState == 11) state.toolState = 10;
        else if (state.toolState == 15) state.toolState = 14;
        else if (state.toolState == 28) state.toolState = 27;
        else if (state.toolState == 1) state.toolState = 0;
        else if (state.toolState == 3) state.toolState = 0;
        else if (state.toolState == 2) state.toolState = 0;

        // Walks layer positions, translating each through order to reach the shape and its path.
        for (int i = 0; i < state.shapeCount; i++) {
            int idx = state.order.get(i);
            DrawingState ds = state.shapes.get(idx);
            pathRenderer.updateHandles(ds);

            // Shapes flagged visible, rounded or closed, or else underlined, get regions and
            // center rebuilt before those flags are cleared.
            if (ds.visible || ds.rounded || ds.closed) {
                pathRenderer.buildRegions(state.shapes.get(idx), pathList.get(idx));
                pathRenderer.recomputeCenter(state.shapes.get(idx));
                state.shapes.get(idx).visible = false;
                state.shapes.get(idx).rounded = false;
                state.shapes.get(idx).closed = false;
            } else {
                if (state.shapes.get(idx).underlined) {
                    pathRenderer.buildRegions(state.shapes.get(idx), pathList.get(idx));
                    pathRenderer.recomputeCenter(state.shapes.get(idx));
                    state.shapes.get(idx).underlined = false;
                }
            }

            // Hidden shapes are unhidden and recomputed, center first, then regions.
            if (state.shapes.get(idx).hidden) {
                state.shapes.get(idx).hidden = false;
                pathRenderer.recomputeCenter(state.shapes.get(idx));
                pathRenderer.buildRegions(state.shapes.get(idx), pathList.get(idx));
            }

            // The dashed flag is cleared only when the caller asks for the ghost reset.
            if (resetGhost) {
                state.shapes.get(idx).dashed = false;
            }

            state.shapes.get(idx).underlined = false;
            state.shapes.get(idx).lastIndex = -1;
            state.shapes.get(idx).bold = false;
            state.shapes.get(idx).layerIndex = -1;
            state.shapes.get(idx).italic = false;
            state.shapes.get(idx).antialias = false;
            // Filled shapes get their path closed so the fill has a closed outline.
            if (state.shapes.get(idx).filled) {
                pathList.get(idx).close();
            }
        }

        // Runs after every shape is updated, so dirty marking and flag reset see the final state.
        markStateDirty();
        resetFlags();

    }

    // Registers a new path slot at the given position
    public final void insertPath(
            int position,
            int alignment,
            int selectedIndex) {

        // The shape and its Path go to the ends of their parallel lists, while the order entry
        // goes at the requested position; with order [0, 1, 2] and position 1, order becomes [0,
        // 3, 1, 2].
        state.shapes.add(new DrawingState());
        pathList.add(new Path());
        state.order.add(position, state.shapes.size() - 1);

        // Shift selection if it's at or past the insertion point
        if (state.pendingIndex != -1 && state.pendingIndex >= position) {
            state.pendingIndex++;
        }

        // The new entry is found through order at position, which now points to the appended
        // shape.
        state.shapes.get(state.order.get(position)).alignment = alignment;
        state.shapes.get(state.order.get(position)).selectedIndex = selectedIndex;
        // Counted last, after the pending position has been shifted to match the grown order.
        state.shapeCount++;

    }

}

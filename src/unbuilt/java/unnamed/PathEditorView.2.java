/*
 * Edits a set of drawn paths held in an EditorState. The path objects live in state.paths,
 * state.pathOrder maps each display position to an index in that list, and pathList holds one
 * android Path for each entry in state.paths. Methods such as beginMove, beginScroll and beginDrag
 * store the old mode in state.previousMode, set a numeric state.mode and push undo records as
 * CommandBatch objects onto gestureHandler. Paths flagged dashed form the multi-selection, and the
 * corners of their bounds drive dragging and scaleSelection. hitTestRegion picks the smallest
 * region under the touch point.
 */
package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;

/**
 * The editor's shared data sits in the public state field, and scaleSelection reaches this view's
 * lists through the activity's pathEditor.
 */
public final class PathEditorView extends BaseView implements GestureDetector.OnGestureListener {
    public CommandBatch history;
    public EditorController controller;
    public EditorState state = new EditorState();
    public int dragIndex;
    public int hoverIndex;
    public final Paint basePaint = new Paint();
    public final Canvas bitmapCanvas = new Canvas();
    public Paint dragPaint;
    public final Paint strokePaint = new Paint();
    public final Paint strokePaint2 = new Paint();
    public final Paint gridPaint = new Paint();
    public final Paint gridPaint2 = new Paint();
    public final Paint gridPaintBottom = new Paint();
    public final Paint highlightPaint2 = new Paint();
    public final Path tempPath = new Path();
    public ArrayList pathList;
    public final Matrix matrix = new Matrix();
    public PathEditHelper pathRenderer;
    public Paint highlightPaint;
    public final Paint handlePaint = new Paint();
    public final Paint selectionPaint = new Paint();
    public BezierHelper regionMath;
    public CommandHistory gestureHandler;
    public Bitmap bitmapNormal;
    public Bitmap bitmapPressed;
    public Bitmap curveIcon;
    public ScaleGestureDetector scaleDetector;

    /**
     * Returns true for modes 1, 2, 3, 9, 11, 13, 15 and 17. For example, beginDrag's mode 9
     * counts, while beginMove's 18 and beginScroll's 21 do not.
     */
    public final boolean isDragState() {
        int mode = state.mode;
        return mode == 1 || mode == 2 || mode == 1 || mode == 3 || mode == 9 || mode == 11 || mode == 13 || mode == 15 || mode == 17;
    }

    /**
     * Enters mode 18 after saveState(18). The move offsets start at zero so that later movement is
     * measured from this point. resetState runs after the last-handle capture, so the capture
     * still sees the current paths and previous mode.
     */
    public final void beginMove() {
        saveState(18);
        state.moveOffsetX = 0.0F;
        state.moveOffsetY = 0.0F;
        int count;
        // The active path is inspected when activeIndex is set, otherwise the last path in display
        // order. count is one-based, so activeIndex 2 gives count 3 and reads pathOrder.get(2).
        if (state.activeIndex != -1) {
            count = state.activeIndex + 1;
        } else {
            count = state.pathCount;
        }
        // A count of 0 or a pathOrder shorter than count skips the capture instead of reading out
        // of range.
        if (count > 0 && state.pathOrder.size() >= count) {
            int pathIndex = (Integer) state.pathOrder.get(count - 1);
            DrawingState path = (DrawingState) state.paths.get(pathIndex);
            if (path.elementCount > 0) {
                int previousMode = state.previousMode;
                // Only previous modes 1 to 3 store lastHandle. Mode 0 and modes 4 and above leave
                // it unchanged.
                if (previousMode != 0 && previousMode < 4) {
                    // Remember the end handle of the path's last segment
                    BezierPoint last = (BezierPoint) path.elements.get(path.elementCount - 1);
                    FloatOffset lastHandle = new FloatOffset();
                    lastHandle.dx = last.x1;
                    lastHandle.dy = last.y1;
                    path.lastHandle = lastHandle;
                }
            }
        }
        resetState(true, true, true);
        state.mode = 18;
    }

    /**
     * Creates an empty undo batch and pushes it before switching to mode 21, and history keeps a
     * reference to that pushed batch.
     */
    public final boolean beginScroll() {
        state.scrollHandled = false;
        history = new CommandBatch();
        removeBubble();
        gestureHandler.pushCommandBatch(history);
        state.previousMode = state.mode;
        state.mode = 21;
        // With activeIndex cleared, later lookups in beginMove and beginDrag fall back to the last
        // path by pathCount.
        state.activeIndex = -1;
        markStateDirty();
        resetFlags();
        return state.scrollHandled;
    }

    /**
     * Enters mode 9. It captures the last handle the same way beginMove does, records an undo copy
     * of each dashed path, makes those paths visible, and anchors the drag at the selection
     * corner. Returns whether any path was selected.
     */
    public final boolean beginDrag() {
        saveState(9);
        resetState(false, false, true);
        int count;
        if (state.activeIndex != -1) {
            count = state.activeIndex + 1;
        } else {
            count = state.pathCount;
        }
        if (count > 0 && state.pathOrder.size() >= count) {
            int pathIndex = (Integer) state.pathOrder.get(count - 1);
            DrawingState path = (DrawingState) state.paths.get(pathIndex);
            if (path.elementCount > 0) {
                int previousMode = state.previousMode;
                if (previousMode != 0 && previousMode < 4) {
                    // Remember the end handle of the path's last segment
                    BezierPoint last = (BezierPoint) path.elements.get(path.elementCount - 1);
                    FloatOffset lastHandle = new FloatOffset();
                    lastHandle.dx = last.x1;
                    lastHandle.dy = last.y1;
                    path.lastHandle = lastHandle;
                }
            }
        }
        // The batch is pushed only when at least one path was recorded, so an empty selection adds
        // no undo entry.
        CommandBatch batch = new CommandBatch();
        boolean changed = false;
        // Walks display positions from last to first. command.index stores the display position i,
        // and primary copies the path after visible has been set.
        for (int i = state.pathCount - 1; i >= 0; i--) {
            int pathIndex = (Integer) state.pathOrder.get(i);
            if (((DrawingState) state.paths.get(pathIndex)).dashed) {
                ((DrawingState) state.paths.get(pathIndex)).visible = true;
                ConfigState command = new ConfigState();
                command.mode = 9;
                command.index = i;
                command.primary = new DrawingState((DrawingState) state.paths.get(pathIndex));
                batch.addCommand(command);
                changed = true;
            }
        }
        if (changed) {
            gestureHandler.pushCommandBatch(batch);
            // The corner is in path coordinates, and matrix.mapPoints converts it to screen
            // coordinates. For example, under a 2x scale matrix, the corner (10, 20) becomes
            // screen point (20, 40).
            FloatOffset corner = getLowerLeftUpPointFromMult();
            state.touchX = corner.dx;
            state.touchY = corner.dy;
            float[] points = {corner.dx, corner.dy};
            matrix.mapPoints(points);
            state.screenX = points[0];
            state.screenY = points[1];
        }
        // When nothing is selected, the drag starts from the existing touch point.
        state.dragStartX = state.touchX;
        state.dragStartY = state.touchY;
        state.previousMode = state.mode;
        state.mode = 9;
        return changed;
    }

    /**
     * Returns the first display position whose path is dashed. Returns -1 when no path is dashed
     * or pathCount is 0.
     */
    public int getIndexPathSelected() {
        for (int i = 0; i < state.pathCount; i++) {
            int pathIndex = (Integer) state.pathOrder.get(i);
            if (((DrawingState) state.paths.get(pathIndex)).dashed) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Refreshes each dashed path's bounds with recomputeCenter, then keeps the smallest
     * rightBound.dx and topBound.dy. Because both start at 10000, an empty selection yields
     * (10000, 10000).
     */
    public FloatOffset getLowerLeftUpPointFromMult() {
        float minX = 10000.0F;
        float minY = 10000.0F;
        for (int i = state.pathCount - 1; i >= 0; i--) {
            int pathIndex = (Integer) state.pathOrder.get(i);
            DrawingState path = (DrawingState) state.paths.get(pathIndex);
            if (path.dashed) {
                pathRenderer.recomputeCenter(path);
                if (minX > path.rightBound.dx) {
                    minX = path.rightBound.dx;
                }
                if (minY > path.topBound.dy) {
                    minY = path.topBound.dy;
                }
            }
        }
        return new FloatOffset(minX, minY);
    }

    /**
     * Mirrors the lower-left scan, keeping the largest leftBound.dx and bottomBound.dy. Because
     * both start at -10000, an empty selection yields (-10000, -10000).
     */
    public FloatOffset getMaxRightDownPointFromMult() {
        float maxX = -10000.0F;
        float maxY = -10000.0F;
        for (int i = state.pathCount - 1; i >= 0; i--) {
            int pathIndex = (Integer) state.pathOrder.get(i);
            DrawingState path = (DrawingState) state.paths.get(pathIndex);
            if (path.dashed) {
                pathRenderer.recomputeCenter(path);
                if (maxX < path.leftBound.dx) {
                    maxX = path.leftBound.dx;
                }
                if (maxY < path.bottomBound.dy) {
                    maxY = path.bottomBound.dy;
                }
            }
        }
        return new FloatOffset(maxX, maxY);
    }

    public final void resetFlags() {
        state.redrawPaths = true;
        state.redrawOverlay = true;
        state.menuVisible = false;
        state.previewVisible = false;
    }

    /**
     * Scales every dashed path about the corner from getLowerLeftUpPointFromMult, mapping each
     * coordinate as (p - origin) * s + origin. With origin x 100 and sx 2, x 150 becomes 200 while
     * x 100 stays fixed. One undo batch collects a record for each scaled path.
     */
    public final void scaleSelection(double sx, double sy) {
        PathEditHelper renderer = this.pathRenderer;
        CommandBatch batch = new CommandBatch();
        // All lists are read through the renderer's target activity and its pathEditor.
        GameActivity activity = (GameActivity) renderer.target;
        FloatOffset origin = activity.pathEditor.getLowerLeftUpPointFromMult();
        activity.pathEditor.getMaxRightDownPointFromMult();
        int i = 0;
        PathEditorView editor;
        while (true) {
            editor = activity.pathEditor;
            EditorState editorState = editor.state;
            if (i >= editorState.pathCount) {
                break;
            }
            int pathIndex = (Integer) editorState.pathOrder.get(i);
            DrawingState path = (DrawingState) activity.pathEditor.state.paths.get(pathIndex);
            if (path.dashed) {
                // The copy is taken before any point moves, so the undo record holds the geometry
                // from before scaling.
                ConfigState command = new ConfigState();
                command.mode = 17;
                command.index = i;
                command.primary = new DrawingState(path);
                command.enabled = false;
                batch.addCommand(command);
                // Scale every point of the path around the selection's upper-left corner
                for (int j = 0; j < path.elementCount; j++) {
                    BezierPoint point = (BezierPoint) path.elements.get(j);
                    point.x = (float) ((point.x - origin.dx) * sx + origin.dx);
                    point.y = (float) ((point.y - origin.dy) * sy + origin.dy);
                    point.x1 = (float) ((point.x1 - origin.dx) * sx + origin.dx);
                    point.y1 = (float) ((point.y1 - origin.dy) * sy + origin.dy);
                    point.x2 = (float) ((point.x2 - origin.dx) * sx + origin.dx);
                    point.y2 = (float) ((point.y2 - origin.dy) * sy + origin.dy);
                    point.x3 = (float) ((point.x3 - origin.dx) * sx + origin.dx);
                    point.y3 = (float) ((point.y3 - origin.dy) * sy + origin.dy);
                }
                // The Path is rebuilt from the scaled points and stored at the storage index, not
                // at the display position.
                activity.pathEditor.pathList.set(pathIndex, PathEditHelper.toPath(path));
                // The start and end of firstTransform receive the same mapping as the points.
                if (path.hasFirstTransform) {
                    BubbleBounds bounds = path.firstTransform;
                    FloatOffset start = bounds.start;
                    start.dx = (float) ((start.dx - origin.dx) * sx + origin.dx);
                    start.dy = (float) ((start.dy - origin.dy) * sy + origin.dy);
                    FloatOffset end = bounds.end;
                    end.dx = (float) ((end.dx - origin.dx) * sx + origin.dx);
                    end.dy = (float) ((end.dy - origin.dy) * sy + origin.dy);
                }
                // When styleInfo is present, the path's matrix is post-scaled by the same factors
                // around the same pivot.
                if (path.styleInfo != null) {
                    path.matrix.postScale((float) sx, (float) sy, origin.dx, origin.dy);
                }
                // Handles, then bounds, then hit regions are recomputed from the new points.
                // buildRegions uses the Path rebuilt above.
                renderer.updateHandles(path);
                renderer.recomputeCenter(path);
                renderer.buildRegions(path, (Path) activity.pathEditor.pathList.get(pathIndex));
            }
            i++;
        }
        // The batch is pushed even when no path was dashed.
        editor.gestureHandler.pushCommandBatch(batch);
        activity.pathEditor.markStateDirty();
        activity.pathEditor.invalidate();
    }

    /**
     * Appends a new empty path and Path to the storage lists, then inserts its storage index at
     * display position index, so existing storage indices never shift.
     */
    public final void insertItem(int index, int referenceIndex, int alignment, int selectedIndex) {
        state.paths.add(new DrawingState());
        pathList.add(new Path());
        state.pathOrder.add(index, Integer.valueOf(state.paths.size() - 1));
        int activeIndex = state.activeIndex;
        // activeIndex moves up by one only when it lies after referenceIndex. For example,
        // activeIndex 4 with referenceIndex 2 becomes 5, while activeIndex 2 stays 2.
        if (activeIndex != -1 && activeIndex > referenceIndex) {
            activeIndex++;
            state.activeIndex = activeIndex;
        }
        ((DrawingState) state.paths.get((Integer) state.pathOrder.get(index))).alignment = alignment;
        ((DrawingState) state.paths.get((Integer) state.pathOrder.get(index))).selectedIndex = selectedIndex;
        state.pathCount++;
    }

    /**
     * Region i is paired with element i, so the winning index also reads path.elements. The touch
     * point is truncated to ints for the test. If nested regions of area 500 and 200 both contain
     * it, the one of area 200 wins. A region of area 1E08 or more is never chosen.
     */
    public final boolean hitTestRegion(DrawingState path) {
        ArrayList regions = path.regions;
        boolean hit = false;
        float smallestArea = 1E08F;
        int best = -1;
        // Pick the smallest region that contains the touch point
        for (int i = 0; i < path.regions.size(); i++) {
            Region region = (Region) regions.get(i);
            if (region.contains((int) state.touchX, (int) state.touchY)) {
                float area = BezierHelper.regionArea((Region) regions.get(i));
                if (area < smallestArea) {
                    best = i;
                    smallestArea = area;
                }
            }
        }
        // On a hit, it draws a handle at that element's point into bitmapCanvas, stores the
        // element in layerIndex and enters mode 31.
        if (best != -1) {
            float x = ((BezierPoint) path.elements.get(best)).x;
            float y = ((BezierPoint) path.elements.get(best)).y;
            BezierHelper.drawHandle(bitmapCanvas, x, y, handlePaint, 0, this);
            hit = true;
            path.antialias = true;
            path.layerIndex = best;
            state.previousMode = state.mode;
            state.mode = 31;
        }
        return hit;
    }
}

/*
 * Holds per-shape editor data in shared lists and rebuilds the drawable Path objects, hit regions
 * and handles for those shapes. state.copies and pathList are parallel lists that share one index.
 * state.shapeIndices maps each layer position to an index in those lists, and state.shapeCount
 * counts the positions in use. Pasting duplicates state.shapes into these lists and records one
 * undo command per copy. Other methods reverse a path, rebuild a path from state.points and
 * state.controlPoints, pick stroke widths from the zoom scale, or drop a layer while keeping
 * stored indices consistent.
 */
package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;

public final class PathEditorView extends BaseView implements GestureDetector.OnGestureListener {

    // --- Shared State ---
    public EditorState state = new EditorState();

    // --- Gestures ---
    public int activePointerId;
    public int dragIndex;

    // --- Rendering ---
    public final Paint gridPaint2 = new Paint();
    public final Canvas bitmapCanvas = new Canvas();

    // --- Application ---
    public GameActivity activity;

    public Paint dragPaint;
    public final Paint strokePaint2 = new Paint();
    public final Paint gridPaint = new Paint();
    public final Paint ghostPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint pointPaint = new Paint();
    public ArrayList<Path> pathList; // one Path per entry of state.copies
    public Path currentPath;

    // --- Rendering helper ---
    public PathEditHelper pathRenderer;

    public final Paint anchorPaint = new Paint();
    public final Paint dashedPaint = new Paint();
    public final Paint accentPaint = new Paint();
    public PathCommandPlayer gestureHandler;
    public Bitmap bitmapPressed;
    public Bitmap blankCursor;
    public Bitmap cornerBitmapC;
    public Bitmap cornerBitmapD;
    public ScaleGestureDetector scaleDetector;

    // Appends a copy of every shape in state.shapes to the working list, records one command per copy
    // and returns whether anything was added.
    public final boolean rebuildPaths(boolean skip_, boolean print) {
        // Collects one command per copied shape. The batch is passed to pushCommandBatch once,
        // after the loop, and only if something was copied.
        CommandBatch batch = new CommandBatch();
        resetState(true, false, true);
        boolean isPasteOperation = false;
        if (state.currentGroup == -1) {
            // Every group found in the source list gets a new group number
            int nextGroup = -1;
            for (int i = 0; i < state.shapes.size(); i++) {
                // Only runs of consecutive shapes with the same old group get the same new number.
                // For example, with groupCounter 10, old groups 4,4,7 become 11,11,12 and all
                // three are marked locked. A later 4 after the 7 would get 13. Shapes with group
                // -1 are left unchanged.
                if (state.shapes.get(i).selectedIndex != -1) {
                    if (state.shapes.get(i).selectedIndex == nextGroup) {
                        state.shapes.get(i).selectedIndex = state.groupCounter;
                        state.shapes.get(i).locked = true;
                    } else {
                        nextGroup = state.shapes.get(i).selectedIndex;
                        state.shapes.get(i).locked = true;
                        state.groupCounter++;
                        state.shapes.get(i).selectedIndex = state.groupCounter;
                    }
                }
            }
        }
        for (int i = 0; i < state.shapes.size(); i++) {
            isPasteOperation = true;
            // The new copy and its Path are appended together so that copies and pathList stay the
            // same length.
            state.copies.add(new DrawingState(state.shapes.get(i)));
            pathList.add(new Path());
            state.shapeIndices.add(state.copies.size() - 1);
            // Before the add, shapeIndices holds shapeCount entries, so get(shapeCount) reads the
            // position that was just appended. This relies on shapeIndices.size() equalling
            // shapeCount on entry.
            int currentIndex = state.shapeIndices.get(state.shapeCount);
            state.copies.get(currentIndex).elementCount = state.shapes.get(i).elementCount;
            if (state.shapes.get(i).image != null) {
                // The bitmap is rescaled to its own width and height, so its size is unchanged. It
                // is wrapped in a new PersistedBitmap that keeps the source id and the cache
                // directory.
                state.copies.get(currentIndex).image = new PersistedBitmap(Bitmap.createScaledBitmap(state.shapes.get(i).image.bitmap, state.shapes.get(i).image.bitmap.getWidth(), state.shapes.get(i).image.bitmap.getHeight(), false), state.shapes.get(i).image.id, state.cacheDirectory);
                state.copies.get(currentIndex).imageMatrix = new Matrix(state.shapes.get(i).imageMatrix);
            }
            // A copy keeps either the source's bubble bounds or its plain position, never both.
            if (state.shapes.get(i).usesBubbleBounds) {
                state.copies.get(currentIndex).usesBubbleBounds = true;
                state.copies.get(currentIndex).bubbleBounds = new BubbleBounds(state.shapes.get(i).bubbleBounds);
            } else {
                state.copies.get(currentIndex).setPosition(state.shapes.get(i).position);
            }
            state.copies.get(currentIndex).fillStyle = state.shapes.get(i).fillStyle;
            state.copies.get(currentIndex).strokeStyle = state.shapes.get(i).strokeStyle;
            // Alignment comes from the activity's current setting, not from the source shape.
            state.copies.get(currentIndex).alignment = activity.getAlignment();
            state.copies.get(currentIndex).blendMode = state.shapes.get(i).blendMode;
            // Each pasted copy starts selected, not bold and with layerIndex -1, whatever the
            // source had.
            state.copies.get(currentIndex).selected = true;
            state.copies.get(currentIndex).bold = false;
            state.copies.get(currentIndex).layerIndex = -1;
            state.copies.get(currentIndex).firstHandle = new FloatOffset(state.shapes.get(i).firstHandle.dx, state.shapes.get(i).firstHandle.dy);
            state.copies.get(currentIndex).lastHandle = new FloatOffset(state.shapes.get(i).lastHandle.dx, state.shapes.get(i).lastHandle.dy);
            // Locked shapes keep the group number assigned above (or the one they already had).
            // Unlocked shapes join the editor's current group.
            if (state.shapes.get(i).locked) {
                state.copies.get(currentIndex).selectedIndex = state.shapes.get(i).selectedIndex;
            } else {
                state.copies.get(currentIndex).selectedIndex = state.currentGroup;
            }
            state.copies.get(currentIndex).dashed = true;
            state.copies.get(currentIndex).bounds = new RectF(state.shapes.get(i).bounds);
            // The path is built from the copied data first, and the regions are built from that
            // path. The region count is then overwritten with the source's value.
            pathList.set(currentIndex, PathEditHelper.toPath(state.copies.get(currentIndex)));
            pathRenderer.buildRegions(state.copies.get(currentIndex), pathList.get(currentIndex));
            state.copies.get(currentIndex).regionCount = state.shapes.get(i).regionCount;
            state.shapeCount++;
            ConfigState cmd = new ConfigState();
            cmd.type = 26;
            cmd.index = state.shapeCount - 1;
            // Only the first command of the batch is enabled, and only when both flags are true.
            if (skip_ && print && i == 0) {
                cmd.enabled = true;
            }
            batch.add(cmd);
        }
        // True only when state.shapes was non-empty. The center loop covers every layer whose copy
        // is dashed, not just the new copies.
        if (isPasteOperation) {
            for (int i = 0; i < state.shapeCount; i++) {
                int currentIndex = state.shapeIndices.get(i);
                if (state.copies.get(currentIndex).dashed) {
                    pathRenderer.recomputeCenter(state.copies.get(currentIndex));
                }
            }

            gestureHandler.pushCommandBatch(batch);
        }
        // The previous mode is saved even when nothing was pasted; in that case the mode becomes
        // 21.
        state.lastMode = state.mode;
        if (isPasteOperation) {
            reorderLayers(true, true, false, true);
            // With skip_ set, the copies are placed but no drag is started.
            if (!skip_) {
                beginDrag();
            }
        } else {
            state.mode = 21;
        }

        return isPasteOperation;
    }

    // Reverses the direction of the path at the given layer position and swaps its end handles.
    public final void rebuildPathAt(int BezierMorphHelper_index) {
        int currentIndex = state.shapeIndices.get(BezierMorphHelper_index);
        ArrayList<BezierPoint> mirrored = new ArrayList<BezierPoint>();

        int count = 0;
        // Elements are read from last to first and each is mirrored. Appending at count gives the
        // reverse order: A,B,C becomes C',B',A'. The path is reset only inside the loop, so an
        // empty element list leaves the Path untouched while elements becomes empty.
        for (int i = state.copies.get(currentIndex).elements.size() - 1; i >= 0; i--) {
            mirrored.add(count, mirrorPoint(state.copies.get(currentIndex).elements.get(i)));
            if (count == 0) {
                pathList.get(currentIndex).reset();
                pathList.get(currentIndex).moveTo(mirrored.get(count).x, mirrored.get(count).y);
            }
            pathList.get(currentIndex).cubicTo(mirrored.get(count).cp1x, mirrored.get(count).cp1y,
                    mirrored.get(count).cp2x, mirrored.get(count).cp2y,
                    mirrored.get(count).endX, mirrored.get(count).endY);
            count++;
        }
        pathRenderer.buildRegions(state.copies.get(currentIndex), pathList.get(currentIndex));
        state.copies.get(currentIndex).elements = new ArrayList<>(mirrored);
        // Start and end have traded places, so the two end handles are swapped to match.
        FloatOffset swapTemp = state.copies.get(currentIndex).lastHandle;
        state.copies.get(currentIndex).lastHandle = state.copies.get(currentIndex).firstHandle;
        state.copies.get(currentIndex).firstHandle = swapTemp;
        pathRenderer.closeContours(state.copies.get(currentIndex));
    }

    // Redraws the view unless the editor is in mode 5.
    public final void invalidateIfNeeded() {
        if (state.mode != 5) {
            invalidate();
        }
    }

    /**
     * Returns true if any layer's copy is flagged visible. It scans from the top position down and
     * stops at the first match. With no layers it returns false.
     */
    public final boolean hasVolatileEntries() {
        for (int BezierMorphHelper_index = state.shapeCount - 1; BezierMorphHelper_index >= 0; BezierMorphHelper_index--) {
            int currentIndex = state.shapeIndices.get(BezierMorphHelper_index);
            if (state.copies.get(currentIndex).visible) {
                return true;
            }
        }
        return false;
    }

    // Set puntero_des based on current drawing mode: modes 18, 19 and 33 use no offset.
    public void setDesPointer(int mode) {
        if (mode == 18 || mode == 19 || mode == 33) {
            state.pointerY = 0;
            state.pointerX = 0;
        } else {
            // Every other mode uses pointerBase for both axes.
            state.pointerX = state.pointerY = state.pointerBase;
        }
    }

    public void setPathDataFromSplineFxSmooth(int index) {
        // With fewer than two points there is no segment, so the mode is set to 21 and the target
        // copy is left as it was.
        if (state.points.size() == 0 || state.points.size() == 1) {
            state.mode = 21;
            return;
        }

        int currentIndex = state.shapeIndices.get(index);
        state.copies.get(currentIndex).italic = true;
        state.copies.get(currentIndex).bold = false;

        state.copies.get(currentIndex).layerIndex = -1;
        state.copies.get(currentIndex).selectedIndex = state.currentGroup;
        state.copies.get(currentIndex).alignment = activity.getAlignment();
        state.copies.get(currentIndex).selected = true;
        // The copy is marked changed when the stroke paint currently has a path effect.
        state.copies.get(currentIndex).changed = strokePaint2.getPathEffect() != null;
        state.copies.get(currentIndex).hitSize = state.defaultHitSize;
        state.copies.get(currentIndex).handleSize = state.defaultHandleSize;
        // Elements and regions are cleared so the shape is rebuilt from scratch out of
        // state.points.
        state.copies.get(currentIndex).elements = new ArrayList<>();
        state.copies.get(currentIndex).regions = new ArrayList<>();
        state.copies.get(currentIndex).regionCount = 0;
        state.copies.get(currentIndex).elementCount = 0;
        pathList.get(currentIndex).reset();
        pathList.get(currentIndex).moveTo(state.points.get(0).dx, state.points.get(0).dy);
        // Two control points per segment
        int count = 0;
        // Segment i joins points[i-1] to points[i], using controlPoints[count] and [count+1].
        // count advances by 2 even at contour breaks, so controlPoints needs 2*(points.size()-1)
        // entries. For example, 4 points give 3 segments that use control indices 0 to 5.
        for (int i = 1; i < state.points.size(); i++) {
            // A point listed in history starts a new contour
            if (state.copies.get(currentIndex).history != null && state.copies.get(currentIndex).history.contains(i)) {
                // Once any contour break occurs, the whole path switches to even-odd fill so that
                // overlapping contours can leave holes.
                pathList.get(currentIndex).setFillType(Path.FillType.EVEN_ODD);
                pathList.get(currentIndex).moveTo(state.points.get(i).dx, state.points.get(i).dy);
            } else {
                pathList.get(currentIndex).cubicTo(state.controlPoints.get(count).dx, state.controlPoints.get(count).dy, state.controlPoints.get(count + 1).dx, state.controlPoints.get(count + 1).dy, state.points.get(i).dx, state.points.get(i).dy);
            }
            // A segment element and its region are recorded for every point, including break
            // points where the drawn path only moves.
            BezierPoint pathSeg = new BezierPoint();
            pathSeg.x = state.points.get(i - 1).dx;
            pathSeg.y = state.points.get(i - 1).dy;
            pathSeg.endX = state.points.get(i).dx;
            pathSeg.endY = state.points.get(i).dy;
            pathSeg.cp1x = state.controlPoints.get(count).dx;
            pathSeg.cp1y = state.controlPoints.get(count).dy;
            pathSeg.cp2x = state.controlPoints.get(count + 1).dx;
            pathSeg.cp2y = state.controlPoints.get(count + 1).dy;

            state.copies.get(currentIndex).addElement(pathSeg);

            BezierPoint pc1 = pathSeg;

            pathRenderer.updateBoundsWithPoint(state.copies.get(currentIndex), pc1);
            Path path = new Path();
            path.moveTo(pc1.x, pc1.y);
            path.cubicTo(pc1.cp1x, pc1.cp1y, pc1.cp2x, pc1.cp2y, pc1.endX, pc1.endY);
            // The activity may replace the plain one-segment cubic with its own path. That
            // replacement is what the hit region is built from.
            if (activity.needsSegmentPath(pc1.x, pc1.y, pc1.cp1x, pc1.cp1y, pc1.cp2x, pc1.cp2y, pc1.endX, pc1.endY)) {
                path = activity.buildSegmentPath(pc1);
            }
            Region region = new Region();
            RectF rectf = new RectF();
            path.computeBounds(rectf, true);
            // The clip rectangle is the segment's bounds truncated to ints, so fractional edges
            // can lose up to one pixel.
            region.setPath(path, new Region((int) rectf.left, (int) rectf.top, (int) rectf.right, (int) rectf.bottom));
            // Inserting at regionCount appends, which keeps regions in the same order as elements.
            state.copies.get(currentIndex).regions.add(state.copies.get(currentIndex).regionCount, region);
            state.copies.get(currentIndex).regionCount++;
            count += 2;
        }
        // The clip region starts as the whole path's area and then takes the union of regions 0 to
        // elementCount-1, so thin segments stay hittable.
        state.copies.get(currentIndex).clipRegion = new Region();
        pathList.get(currentIndex).computeBounds(state.copies.get(currentIndex).bounds, true);
        state.copies.get(currentIndex).clipRegion.setPath(pathList.get(currentIndex), new Region((int) state.copies.get(currentIndex).bounds.left, (int) state.copies.get(currentIndex).bounds.top, (int) state.copies.get(currentIndex).bounds.right, (int) state.copies.get(currentIndex).bounds.bottom));
        for (int j = 0; j < state.copies.get(currentIndex).elementCount; j++) {
            state.copies.get(currentIndex).clipRegion.op(state.copies.get(currentIndex).regions.get(j), Region.Op.UNION);
        }

        // The handles are set to the end of the last element and the start of the first. The
        // elementCount check avoids indexing into an empty list.
        if (this.state.shapeCount > 0 && state.copies.get(currentIndex).elementCount > 0) {
            FloatOffset f = new FloatOffset();
            f.dx = state.copies.get(currentIndex).elements.get(state.copies.get(currentIndex).elementCount - 1).endX;
            f.dy = state.copies.get(currentIndex).elements.get(state.copies.get(currentIndex).elementCount - 1).endY;
            state.copies.get(currentIndex).lastHandle = f;
            FloatOffset f1 = new FloatOffset();
            f1.dx = state.copies.get(currentIndex).elements.get(0).x;
            f1.dy = state.copies.get(currentIndex).elements.get(0).y;
            state.copies.get(currentIndex).firstHandle = f1;
        }
        int BezierMorphHelper_group = state.currentGroup;
        if (BezierMorphHelper_group != -1) {
            // A stroke drawn while a group is active is added to that group.
            selectGroup(index, BezierMorphHelper_group, null);
        }
        state.lastMode = state.mode;
        state.mode = 21;
    }

    public void setStrokeWidthPuntosDragging(float scale) {
        // On API 21 and above only two width steps are used, split at a scale of 5.5. Older
        // versions use the finer ladder below.
        if (Build.VERSION.SDK_INT >= 21) {
            if (state.strokeScale < 5.5f) {
                ErrorHandler2.applyStrokeWidth(1.0f, state.strokeScale, (float) state.strokeY1, anchorPaint);
                ErrorHandler2.applyStrokeWidth(1.0f, state.strokeScale, (float) state.strokeY1, accentPaint);
                ErrorHandler2.applyStrokeWidth(1.0f, state.strokeScale, state.strokeY2, gridPaint);
            } else {
                ErrorHandler2.applyStrokeWidth(2.0f, state.strokeScale, (float) state.strokeY1, anchorPaint);
                ErrorHandler2.applyStrokeWidth(2.0f, state.strokeScale, (float) state.strokeY1, accentPaint);
                ErrorHandler2.applyStrokeWidth(2.0f, state.strokeScale, state.strokeY2, gridPaint);
            }
        } else if (state.strokeScale < 0.13) {
            ErrorHandler2.applyStrokeWidth(0.08f, state.strokeScale, (float) state.strokeY1, anchorPaint);
            ErrorHandler2.applyStrokeWidth(0.08f, state.strokeScale, (float) state.strokeY1, accentPaint);
            ErrorHandler2.applyStrokeWidth(1.0f, state.strokeScale, state.strokeY2, gridPaint);
        } else if (state.strokeScale < 0.25) {
            ErrorHandler2.applyStrokeWidth(0.08f, state.strokeScale, (float) state.strokeY1, anchorPaint);
            ErrorHandler2.applyStrokeWidth(0.08f, state.strokeScale, (float) state.strokeY1, accentPaint);
            ErrorHandler2.applyStrokeWidth(0.6f, state.strokeScale, state.strokeY2, gridPaint);
        } else if (state.strokeScale < 0.5) {
            ErrorHandler2.applyStrokeWidth(0.2f, state.strokeScale, (float) state.strokeY1, anchorPaint);
            ErrorHandler2.applyStrokeWidth(0.2f, state.strokeScale, (float) state.strokeY1, accentPaint);
            ErrorHandler2.applyStrokeWidth(0.4f, state.strokeScale, state.strokeY2, gridPaint);
        } else if (state.strokeScale < 1.0f) {
            ErrorHandler2.applyStrokeWidth(0.4f, state.strokeScale, (float) state.strokeY1, anchorPaint);
            ErrorHandler2.applyStrokeWidth(0.4f, state.strokeScale, (float) state.strokeY1, accentPaint);
            ErrorHandler2.applyStrokeWidth(0.6f, state.strokeScale, state.strokeY2, gridPaint);
        } else if (state.strokeScale < 3.0f) {
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 1.4f, (float) state.strokeY1, anchorPaint);
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 1.4f, (float) state.strokeY1, accentPaint);
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 1.8f, state.strokeY2, gridPaint);
        } else if (state.strokeScale < 10.0f) {
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 1.6f, (float) state.strokeY1, anchorPaint);
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 1.6f, (float) state.strokeY1, accentPaint);
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 2.9f, state.strokeY2, gridPaint);
        } else {
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 1.8f, (float) state.strokeY1, anchorPaint);
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 1.6f, (float) state.strokeY1, accentPaint);
            ErrorHandler2.applyStrokeWidth(state.strokeScale, 6.0f, state.strokeY2, gridPaint);
        }
        // The dashed paint copies the grid width, so it must be set after gridPaint in every
        // branch.
        dashedPaint.setStrokeWidth(gridPaint.getStrokeWidth());
    }

    /**
     * Same top-down scan as hasVolatileEntries, but it tests the rounded flag.
     */
    public final boolean hasInterfaceEntries() {
        for (int BezierMorphHelper_index = state.shapeCount - 1; BezierMorphHelper_index >= 0; BezierMorphHelper_index--) {
            int currentIndex = state.shapeIndices.get(BezierMorphHelper_index);
            if (state.copies.get(currentIndex).rounded) {
                return true;
            }
        }
        return false;
    }

    // Removes the layer at the given position and shifts the stored indices behind it.
    public final void removeEntry(int index) {
        int currentIndex = state.shapeIndices.get(index);
        state.shapeIndices.remove(index);
        state.shapeCount--;
        // When the stored index is out of range, only the layer position is dropped, and pathList
        // and copies stay as they are.
        if (currentIndex < pathList.size() && currentIndex < state.copies.size()) {
            pathList.remove(currentIndex);
            state.copies.remove(currentIndex);
            // Indices above the removed copy move down by one. For example, positions [0,1,2] with
            // position 0 removed become [1,2] and then [0,1].
            for (int BezierMorphHelper_index = 0; BezierMorphHelper_index < state.shapeCount; BezierMorphHelper_index++) {
                int currentIndex2 = state.shapeIndices.get(BezierMorphHelper_index);
                if (currentIndex2 >= currentIndex) {
                    state.shapeIndices.set(BezierMorphHelper_index, currentIndex2 - 1);
                }
            }
        }
        // activeIndex is a layer position. It is cleared if it pointed at the removed layer and
        // shifted down if it came after it.
        if (state.activeIndex == index) {
            state.activeIndex = -1;
        } else if (state.activeIndex > index) {
            state.activeIndex--;
        }
    }

}

/*
 * Draws the editor board, slides its bottom, left and right panels, and splits Bézier segments of
 * stored drawings. onDraw renders the scene through drawScene and then moves any panel in motion
 * 10 px per frame by changing its layout margin. It keeps requesting redraws only while a panel
 * moved and state.needsUpdate is set. splitCurve cuts one cubic segment at state.fraction, writes
 * the resulting drawing or drawings into state.drawings and pathList, and hands a CommandBatch to
 * gestureHandler. Drawings are reached through state.drawingIndices, which maps a list index to a
 * position in state.drawings and pathList.
 */
package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

/**
 * Only single taps change state among the gesture callbacks; the others just return a fixed
 * answer.
 */
public final class PathEditorView extends BaseView implements GestureDetector.OnGestureListener {

    /**
     * Holds one Path per entry of state.drawings at the same position; splitCurve appends to both
     * lists together, which keeps them aligned.
     */
    public ArrayList pathList;
    public Bitmap cornerBitmapA;
    public Bitmap cornerBitmapB;
    /**
     * Receives the CommandBatch built by splitCurve once the split is stored.
     */
    public PathCommandPlayer gestureHandler;
    /**
     * Advanced once on every single tap.
     */
    public PathCommandPlayer leftTouchHelper;
    public ScaleGestureDetector scaleDetector;
    public final Paint strokePaint = new Paint();
    /**
     * Shared by drawing, tap handling and shape editing; its drawing flag is true only while
     * onDraw runs.
     */
    public EditorState state = new EditorState();
    public GameActivity activity;
    public int dragHandle;
    /**
     * Recomputes centres, builds hit regions and moves shapes for the drawings edited here.
     */
    public PathEditHelper pathRenderer;
    public final Paint gridPaint2 = new Paint();
    public final Canvas bitmapCanvas = new Canvas();
    public final Paint pointPaint = new Paint();
    public Path currentPath;
    public int activePointerId;

    @Override
    public final void onDraw(Canvas canvas) {
        int overlaysChanged = 0;
        // Nothing is drawn until the activity reports the board ready, so the panels also stay
        // still until then.
        if (!activity.boardReady)
            return;
        // onSingleTapUp checks this flag so that it does not request a redraw from inside a draw.
        state.drawing = true;

        drawScene(canvas, null, this);
        if (activity.panels.overlayActive)
            activity.overlayView.invalidate();

        // Cycles through 1 to 10; the increment after 10 wraps it back to 1.
        state.frameCounter++;
        if (state.frameCounter > 10)
            state.frameCounter = 1;
        // slide the bottom, left and right panels by 10 px per frame
        if (activity.panels.bottomActive) {
            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) activity.bottomPanel
                    .getLayoutParams();
            overlaysChanged = 1;
            params.bottomMargin = params.bottomMargin - 10;
            // The bottom panel hides once its margin reaches -(arrowSize + 4) * 2. With arrowSize
            // 20 the limit is -48, first met at -50 after five steps, so the margin can overshoot
            // by up to 9 px.
            if ((float) params.bottomMargin <= -(activity.panels.arrowSize
                    + 4F) * 2F) {
                activity.panels.bottomActive = false;
            }
            activity.bottomPanel.setLayoutParams(params);
            activity.bottomPanel.requestLayout();
        } else if (activity.panels.bottomPending) {
            overlaysChanged = 1;
            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) activity.bottomPanel
                    .getLayoutParams();
            params.bottomMargin = params.bottomMargin + 10;
            if (params.bottomMargin >= 0) {
                activity.panels.bottomPending = false;
            }
            activity.bottomPanel.setLayoutParams(params);
            activity.bottomPanel.requestLayout();
        }
        if (activity.panels.leftActive) {
            overlaysChanged = 1;
            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) activity.leftPanel
                    .getLayoutParams();
            params.leftMargin = params.leftMargin - 10;
            // The left panel hides at -arrowSize; with arrowSize 20 that takes two steps from 0.
            if ((float) params.leftMargin <= -activity.panels.arrowSize) {
                activity.panels.leftActive = false;
            }
            activity.leftPanel.setLayoutParams(params);
            activity.leftPanel.requestLayout();
        } else if (activity.panels.leftPending) {
            overlaysChanged = 1;
            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) activity.leftPanel
                    .getLayoutParams();
            params.leftMargin = params.leftMargin + 10;
            if (params.leftMargin >= 0) {
                activity.panels.leftPending = false;
            }
            activity.leftPanel.setLayoutParams(params);
            activity.leftPanel.requestLayout();
        }
        // The right panel moves the other way: rightActive raises the margin toward 0, where the
        // arrow image swaps and rightFlipped is set.
        if (activity.panels.rightActive) {
            overlaysChanged = 1;
            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) activity.rightPanel
                    .getLayoutParams();
            params.rightMargin = params.rightMargin + 10;
            if (params.rightMargin >= 0) {
                activity.panels.rightActive = false;
                activity.arrowButton.setImageResource(R.drawable.ic_flechaderecha);
                activity.panels.rightFlipped = true;
            }
            activity.rightPanel.setLayoutParams(params);
            activity.rightPanel.requestLayout();
        } else if (activity.panels.rightPending) {
            overlaysChanged = 1;
            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) activity.rightPanel
                    .getLayoutParams();
            params.rightMargin = params.rightMargin - 10;
            // The cast applies to arrowSize before the multiplication, so arrowSize 20.7 gives a
            // limit of -60, reached after six steps from 0.
            if (params.rightMargin <= -(int) activity.panels.arrowSize * 3) {
                activity.panels.rightPending = false;
                activity.arrowButton.setImageResource(R.drawable.ic_flechaizqda);
                activity.panels.rightFlipped = false;
            }
            activity.rightPanel.setLayoutParams(params);
            activity.rightPanel.requestLayout();
        }
        // If no panel moved this frame, needsUpdate is cleared, which ends the redraw loop below.
        // If one moved, needsUpdate keeps the value it had.
        if (overlaysChanged == 0)
            state.needsUpdate = false;
        if (!activity.panels.suppressed) {
            if (state.needsUpdate) {
                invalidateIfNeeded();
            }
        } else {
            // While panels are suppressed no redraw is requested here; pendingRedraw records that
            // one is owed.
            state.pendingRedraw = true;
        }
        state.drawing = false;
    }

    @Override
    public final boolean onDown(MotionEvent motionevent) {
        // Reports every down event as handled.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionevent,
                                 MotionEvent motionevent1,
                                 float f,
                                 float f1) {
        // Reports the fling as handled without acting on it.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionevent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionevent,
                                  MotionEvent motionevent1,
                                  float f,
                                  float f1) {
        // Reports the scroll as handled without acting on it.
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionevent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent) {
        // A tap clears all three touch flags before anything else.
        state.touchFlagA = false;
        state.touchFlagB = false;
        state.touchFlagC = false;
        // A tap during stage 18 disarms, leaves 18 in pendingAction and moves on to stage 19.
        if (state.stage == 18) {
            state.armed = false;
            state.pendingAction = state.stage;
            state.stage = 19;
        }
        PathEditorView editor = activity.editorView;
        leftTouchHelper.advanceState();
        // Skips the redraw request when the tap arrives while onDraw is running.
        if (!state.drawing)
            activity.editorView.invalidateIfNeeded();
        // Returns false, so the tap is not reported as consumed.
        return false;
    }

    /**
     * Splits the segment at ds.layerIndex at parameter state.fraction. Points before the split and
     * the shortened segment go to pointsA. The new second half and all later points go to pointsB
     * in split mode, which makes two drawings; otherwise everything stays in pointsA.
     * ds.layerIndex must name a non-null element, or drawingListIndex stays -1 and the later
     * drawingIndices lookup fails.
     */
    public final void splitCurve(DrawingState ds) {
        ArrayList pointsA = new ArrayList();
        ArrayList pointsB = new ArrayList();
        CommandBatch batch = new CommandBatch();
        int drawingListIndex = -1;
        boolean insertedNew = false;
        // Clears every selection flag so that the next loop can rebuild the flags from ds.history.
        for (int i = 0; i < ds.elements.size(); i++)
            ((BezierPoint) ds.elements.get(i)).selected = false;
        for (int i = 0; i < ds.elements.size(); i++) {
            if (ds.elements.get(i) == null)
                continue;
            // The flags carry the selection across the index shift caused by the insertion; they
            // are turned back into index lists at the end.
            if (ds.history != null && ds.history.contains(i))
                ((BezierPoint) ds.elements.get(i)).selected = true;
            // Points before the split always go to pointsA; points after it go to pointsB only in
            // split mode.
            if (i != ds.layerIndex) {
                if (insertedNew) {
                    if (state.splitActive) {
                        pointsB.add(ds.elements.get(i));
                        continue;
                    }
                    pointsA.add(ds.elements.get(i));
                    continue;
                } else {
                    pointsA.add(ds.elements.get(i));
                    continue;
                }
            }
            BezierPoint point = (BezierPoint) ds.elements.get(i);
            ConfigState cs = new ConfigState();
            // Every branch below replaces this mode with 43.
            cs.mode = 35;
            drawingListIndex = state.currentIndex;
            cs.index = drawingListIndex;
            // In split mode an unfilled target gets a fresh slot: a new Path, a copy of ds and its
            // position are appended, and drawingListIndex becomes the old nextIndex. A filled
            // target keeps currentIndex.
            if (state.splitActive) {
                DrawingState target = (DrawingState) state.drawings.get(
                        (Integer) state.drawingIndices.get(drawingListIndex));
                if (!target.filled) {
                    pathList.add(new Path());
                    state.drawings.add(new DrawingState(ds));
                    state.drawingIndices.add(state.drawings.size() - 1);
                    drawingListIndex = state.nextIndex;
                    state.nextIndex++;
                    cs.mode = 43;
                    cs.count = drawingListIndex;
                } else {
                    drawingListIndex = state.currentIndex;
                    cs.mode = 43;
                    cs.count = drawingListIndex;
                }
            } else {
                cs.mode = 43;
                cs.count = drawingListIndex;
            }
            // The copy is taken before the control points below change, so the command holds the
            // unsplit drawing.
            cs.primary = new DrawingState(ds);
            batch.addCommand(cs);
            // The original end is saved because it is overwritten with the split point but becomes
            // the end of the new second segment.
            float origEndX = point.endX;
            float origEndY = point.endY;
            // split the cubic segment at state.fraction (de Casteljau)
            state.firstPoints[0] = (1.0f - state.fraction) * point.anchorX +
                    state.fraction * point.c1x;
            state.firstPoints[1] = (1.0f - state.fraction) * point.anchorY +
                    state.fraction * point.c1y;
            state.secondPoints[0] = (1.0f - state.fraction) * point.c1x +
                    state.fraction * point.c2x;
            state.secondPoints[1] = (1.0f - state.fraction) * point.c1y +
                    state.fraction * point.c2y;
            state.thirdPoints[0] = (1.0f - state.fraction) * point.c2x +
                    state.fraction * point.endX;
            state.thirdPoints[1] = (1.0f - state.fraction) * point.c2y +
                    state.fraction * point.endY;
            // Worked example with fraction 0.5, anchor (0,0), c1 (0,10), c2 (10,10) and end
            // (10,0): first (0,5), second (5,10), third (10,5), midA (2.5,7.5), midB (7.5,7.5) and
            // midC (5,7.5).
            state.midA[0] = (1.0f - state.fraction) *
                    state.firstPoints[0] + state.fraction *
                    state.secondPoints[0];
            state.midA[1] = (1.0f - state.fraction) *
                    state.firstPoints[1] + state.fraction *
                    state.secondPoints[1];
            state.midB[0] = (1.0f - state.fraction) *
                    state.secondPoints[0] + state.fraction *
                    state.thirdPoints[0];
            state.midB[1] = (1.0f - state.fraction) *
                    state.secondPoints[1] + state.fraction *
                    state.thirdPoints[1];
            state.midC[0] = (1.0f - state.fraction) *
                    state.midA[0] + state.fraction * state.midB[0];
            state.midC[1] = (1.0f - state.fraction) *
                    state.midA[1] + state.fraction * state.midB[1];
            // The segment becomes the first half, keeping its anchor, with controls first and midA
            // and end midC. In the example these are (0,5), (2.5,7.5) and (5,7.5).
            point.c1x = state.firstPoints[0];
            point.c1y = state.firstPoints[1];
            point.c2x = state.midA[0];
            point.c2y = state.midA[1];
            point.endX = state.midC[0];
            point.endY = state.midC[1];
            pointsA.add(point);
            ds.elements.set(i, point);
            BezierPoint newPoint = new BezierPoint();
            // The second half starts at state.origPoints rather than at midC. Its controls are
            // midB and third, and it ends at the saved end; in the example these are (7.5,7.5),
            // (10,5) and (10,0).
            newPoint.anchorX = state.origPoints[0];
            newPoint.anchorY = state.origPoints[1];
            newPoint.c1x = state.midB[0];
            newPoint.c1y = state.midB[1];
            newPoint.c2x = state.thirdPoints[0];
            newPoint.c2y = state.thirdPoints[1];
            newPoint.endX = origEndX;
            newPoint.endY = origEndY;
            if (!state.splitActive) {
                pointsA.add(newPoint);
                ds.elements.add(i + 1, newPoint);
            } else {
                // In split mode the new start is shifted 15 px right and 15 px down.
                newPoint.anchorY += 15;
                newPoint.anchorX += 15;
                pointsB.add(newPoint);
                ds.elements.add(i + 1, newPoint);
            }
            // History entries after the split point move up by one, so they still name the same
            // points after the insertion.
            if (ds.history != null) {
                for (int h = 0; h < ds.history.size(); h++) {
                    Integer entry = (Integer) ds.history.get(h);
                    if (entry > i)
                        ds.history.set(h, entry + 1);
                }
            }
            // Skips the inserted point so it is not handled again, and marks every later point as
            // coming after the split.
            i++;
            insertedNew = true;
        }
        ds.elementCount = ds.elements.size();
        DrawingState result = new DrawingState(ds);
        result.elements = new ArrayList(pointsA);
        result.elementCount = result.elements.size();
        result.regions = new ArrayList();
        result.regionCount = 0;
        // Builds one hit Region per segment. The first segment opens with moveTo at its anchor. An
        // element whose next index is in history only moves to its anchor. All other elements add
        // just the cubic.
        for (int i = 0; i < result.elements.size(); i++) {
            BezierPoint p = (BezierPoint) result.elements.get(i);
            if (p == null)
                continue;
            Path curvePath = new Path();
            if (i == 0) {
                curvePath.moveTo(p.anchorX, p.anchorY);
                curvePath.cubicTo(p.c1x, p.c1y, p.c2x, p.c2y, p.endX, p.endY);
            } else if (result.history == null ||
                    !result.history.contains(i + 1)) {
                curvePath.cubicTo(p.c1x, p.c1y, p.c2x, p.c2y, p.endX, p.endY);
            } else {
                curvePath.moveTo(p.anchorX, p.anchorY);
            }
            Region region = new Region();
            // Curves that activity.isDegenerate flags use the path from activity.degeneratePath
            // instead.
            if (activity.isDegenerate(p.anchorX, p.anchorY,
                    p.c1x, p.c1y, p.c2x, p.c2y, p.endX, p.endY))
                curvePath = activity.degeneratePath(p);
            RectF rect = new RectF();
            curvePath.computeBounds(rect, true);
            // The clip region is the path's bounds truncated to whole pixels.
            region.setPath(curvePath, new Region((int) rect.left,
                    (int) rect.top, (int) rect.right, (int) rect.bottom));
            result.regions.add(result.regionCount, region);
            result.regionCount++;
        }
        result.alignment = ds.alignment;
        result.selected = ds.selected;
        // Resolves the drawings slot for the list index chosen in the loop.
        int originalListIndex = (Integer) state.drawingIndices.get(drawingListIndex);
        // Without split mode, the stored drawing's history is rebuilt from the flags in ds at the
        // same positions, over the stored drawing's length.
        if (!state.splitActive) {
            DrawingState plain = (DrawingState) state.drawings.get(originalListIndex);
            plain.history = null;
            for (int i = 0; i < plain.elements.size(); i++) {
                if (((BezierPoint) ds.elements.get(i)).selected) {
                    if (plain.history == null)
                        plain.history = new ArrayList();
                    plain.history.add(new Integer(i));
                    ((BezierPoint) plain.elements.get(i)).selected = false;
                }
            }
        } else {
            DrawingState targetA = (DrawingState) state.drawings.get(
                    (Integer) state.drawingIndices.get(state.currentIndex));
            // Unfilled target: the first half goes to the current slot and the second half to the
            // slot created during the loop.
            if (!targetA.filled) {
                int listA = (Integer) state.drawingIndices.get(state.currentIndex);
                DrawingState mainDs = new DrawingState(result);
                mainDs.history = null;
                // Selection is read from ds by position; the first mainDs.elements.size() points
                // of ds are exactly the first half.
                for (int i = 0; i < mainDs.elements.size(); i++) {
                    BezierPoint ep = (BezierPoint) ds.elements.get(i);
                    if (ep.selected) {
                        if (mainDs.history == null)
                            mainDs.history = new ArrayList();
                        mainDs.history.add(i);
                        ((BezierPoint) ds.elements.get(i)).selected = false;
                    }
                }
                state.drawings.set(listA, new DrawingState(mainDs));
                pathRenderer.recomputeCenter(
                        (DrawingState) state.drawings.get(listA));
                Path mainPath = PathEditHelper.toPath(
                        (DrawingState) state.drawings.get(listA));
                pathList.set(listA, mainPath);
                pathRenderer.buildRegions(
                        (DrawingState) state.drawings.get(listA), (Path) pathList.get(listA));

                DrawingState splitDs = new DrawingState();
                splitDs.elements = new ArrayList(pointsB);
                splitDs.elementCount = splitDs.elements.size();
                splitDs.history = null;
                // pointsB begins in ds.elements right after the pointsA block, so ds index j +
                // guide is splitDs index j.
                int guide = result.elements.size();
                if (ds.history != null) {
                    for (int j = 0; j < splitDs.elements.size(); j++) {
                        if (((BezierPoint) ds.elements.get(j + guide)).selected) {
                            if (splitDs.history == null)
                                splitDs.history = new ArrayList();
                            splitDs.history.add(j);
                            ((BezierPoint) ds.elements.get(j + guide)).selected = false;
                        }
                    }
                }
                splitDs.alignment = ds.alignment;
                splitDs.selected = ds.selected;
                state.drawings.set(originalListIndex, new DrawingState(splitDs));
                pathList.set(originalListIndex,
                        PathEditHelper.toPath(
                        (DrawingState) state.drawings.get(originalListIndex)));
                pathRenderer.recomputeCenter(
                        (DrawingState) state.drawings.get(originalListIndex));
                pathRenderer.buildRegions(
                        (DrawingState) state.drawings.get(originalListIndex),
                        (Path) pathList.get(originalListIndex));
            } else {
                // Filled target: the shape stays one drawing. The first half is stored here, and
                // the second half is then appended to it in reverse order, each point passed
                // through mirrorPoint.
                state.drawings.set(originalListIndex,
                        new DrawingState(result));
                Path combined = PathEditHelper.toPath(result);
                pathList.set(originalListIndex, combined);
                pathRenderer.buildRegions(
                        (DrawingState) state.drawings.get(originalListIndex),
                        (Path) pathList.get(originalListIndex));
                rebuildPathAt(drawingListIndex);
                batch.recordRemoval(drawingListIndex);
                // History is rebuilt from the stored elements' selection flags only when it was
                // not null.
                if (((DrawingState) state.drawings.get(originalListIndex)).history != null) {
                    ((DrawingState) state.drawings.get(originalListIndex)).history =
                            new ArrayList();
                    for (int j = 0; j < ((DrawingState) state.drawings
                            .get(originalListIndex)).elements.size(); j++) {
                        BezierPoint ep = (BezierPoint) ((DrawingState) state.drawings
                                .get(originalListIndex)).elements.get(j);
                        if (ep.selected)
                            ((DrawingState) state.drawings.get(
                                    originalListIndex)).history.add(
                                    new Integer(j));
                    }
                }
                // Resolves to the same slot as originalListIndex, since both come from
                // drawingIndices at drawingListIndex.
                int refListIndex = (Integer) state.drawingIndices.get(drawingListIndex);
                // Walks pointsB from last to first, so its points are appended in reverse order.
                for (int j = pointsB.size() - 1; j >= 0; j--)
                    ((DrawingState) state.drawings.get(refListIndex)).elements.add(
                            PathEditorView.mirrorPoint(
                            (BezierPoint) pointsB.get(j)));
                ((DrawingState) state.drawings.get(refListIndex)).elementCount =
                        ((DrawingState) state.drawings.get(refListIndex)).elements.size();
                pathRenderer.recomputeCenter(
                        (DrawingState) state.drawings.get(refListIndex));
                int prevCount = result.elements.size();
                ((DrawingState) state.drawings.get(refListIndex)).history = null;
                // Selection is rebuilt again from the ds flags, by position over the grown list,
                // and each copied flag is cleared.
                for (int j = 0; j < ((DrawingState) state.drawings
                        .get(refListIndex)).elements.size(); j++) {
                    BezierPoint ep = (BezierPoint) ds.elements.get(j);
                    if (ep.selected) {
                        if (((DrawingState) state.drawings.get(refListIndex)).history == null)
                            ((DrawingState) state.drawings.get(refListIndex)).history =
                                    new ArrayList();
                        ((DrawingState) state.drawings.get(refListIndex)).history.add(j);
                        ((BezierPoint) ((DrawingState) state.drawings.get(refListIndex)).elements
                                .get(j)).selected = false;
                    }
                }
                pathList.set(refListIndex,
                        PathEditHelper.toPath(
                        (DrawingState) state.drawings.get(refListIndex)));
                pathRenderer.buildRegions(
                        (DrawingState) state.drawings.get(refListIndex),
                        (Path) pathList.get(refListIndex));
            }
        }
        // The batch is pushed once, after every slot has been updated.
        gestureHandler.pushCommandBatch(batch);
        // Styles ds as dashed, bold and not antialiased, then returns the editor to tool 0 and
        // stage 5 on the split layer.
        ds.dashed = true;
        ds.antialias = false;
        ds.bold = true;
        state.tool = 0;
        state.activeLayer = ds.layerIndex;
        state.stage = 5;
        invalidate();
        // pendingAction is set after invalidate, so it is already in place when the queued redraw
        // runs.
        state.pendingAction = 31;
        markStateDirty();
    }

    /**
     * Flags every drawing in group groupId as not ready, then calls moveShape with anchorIdx and
     * an end list index of firstMatch + count - 1. Matches at list indices 2, 3 and 4 give 4; this
     * equals the last match only when the matches are contiguous. With no match the end index is
     * -2.
     */
    public final void selectGroup(int anchorIdx,
                                   int groupId,
                                   CommandBatch batch) {
        int selectedCount = 0;
        int firstMatch = -1;
        // Scans only the first state.nextIndex list indices.
        for (int i = 0; i < state.nextIndex; i++) {
            int idx = (Integer) state.drawingIndices.get(i);
            if (((DrawingState) state.drawings.get(idx)).selectedIndex == groupId) {
                if (firstMatch == -1)
                    firstMatch = i;
                selectedCount++;
                ((DrawingState) state.drawings.get(idx)).ready = false;
            }
        }
        pathRenderer.moveShape(anchorIdx,
                firstMatch + selectedCount - 1, true, true, batch);
    }

}

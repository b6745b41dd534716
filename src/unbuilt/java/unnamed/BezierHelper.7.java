/*
 * Static helpers for a Bezier path editor that read and write the shared state object of a
 * PathEditorView: cursor position, hit results, and the anchor, control and path point lists.
 * snapToEndpoint and drawSelectDrag both turn the cursor into drawing coordinates and compare it
 * with points or handles. snapToEndpoint moves the cursor itself, while drawSelectDrag records
 * which point or handle was hit and draws a circle there whose radius advances on each call.
 * buildSpline derives rebuiltPoints from anchorPoints and pathPoints. replaceNodes then edits
 * copies of anchorPoints and rebuiltPoints and writes them back together with pathPoints, so it
 * reads the rebuiltPoints an earlier buildSpline left. regionArea, trimArray and unitVector are
 * standalone utilities.
 */
package unnamed;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.util.Log;

import java.util.ArrayList;

/**
 * All methods are static and act only on their arguments; startY, initialised to -1, is the only
 * instance state.
 */
public final class BezierHelper {
    public float startY = -1;

    // Snaps the cursor to a nearby handle of another shape while the first or last point is dragged.
    public static void snapToEndpoint(DrawingState p_draw_state, PathEditorView p_view) {
        // Continues only for lastIndex 0 on layerIndex 0, or lastIndex 3 on the last entry of
        // elements; any other combination returns without touching the cursor.
        if ((p_draw_state.lastIndex != 0 || p_draw_state.layerIndex != 0) && (p_draw_state.lastIndex != 3 || p_draw_state.layerIndex != p_draw_state.elements.size() - 1)) {
            return;
        }
        float x0 = p_view.state.cursorX;
        float y0 = p_view.state.cursorY;
        // With useTransform set, the raw touch position is mapped through the inverse of the view
        // matrix, so the distance test below works in drawing coordinates; otherwise
        // cursorX/cursorY are used as they are.
        if (p_view.state.useTransform) {
            float[] pts = new float[]{p_view.state.rawX, p_view.state.rawY};
            Matrix invMatrix = new Matrix();
            p_view.matrix.invert(invMatrix);
            invMatrix.mapPoints(pts);
            x0 = pts[0];
            y0 = pts[1];
        }
        // Only the first pointCount entries of indexList are visited; each entry is an index into
        // shapes, and shapes with underlined set are skipped.
        for (int h = 0; h < p_view.state.pointCount; h++) {
            int shapeIndex = (Integer) p_view.state.indexList.get(h);
            if (!((DrawingState) p_view.state.shapes.get(shapeIndex)).underlined) {

                FloatOffset off_1 = ((DrawingState) p_view.state.shapes.get(shapeIndex)).firstHandle;
                PathEditHelper helper = p_view.pathRenderer;
                // Missing handles are computed on demand by the path renderer, and both handles
                // are read again afterwards because updateHandles may have filled them in.
                if (off_1 == null) {
                    helper.updateHandles((DrawingState) p_view.state.shapes.get(shapeIndex));
                }
                if (((DrawingState) p_view.state.shapes.get(shapeIndex)).lastHandle == null) {
                    helper.updateHandles((DrawingState) p_view.state.shapes.get(shapeIndex));
                }
                off_1 = ((DrawingState) p_view.state.shapes.get(shapeIndex)).firstHandle;
                FloatOffset off_2 = ((DrawingState) p_view.state.shapes.get(shapeIndex)).lastHandle;
                if (off_1 != null) {
                    // Only shapes that are both enabled and selected can capture the cursor.
                    if ((((DrawingState) p_view.state.shapes.get(shapeIndex)).enabled) && (((DrawingState) p_view.state.shapes.get(shapeIndex)).selected)) {

                        double dist = Math.sqrt(Math.pow(off_1.dx - x0, 2.0) + Math.pow(off_1.dy - y0, 2.0));
                        // snapRadius is divided by scale so the capture distance stays constant on
                        // screen: snapRadius 20 at scale 2 captures within 10 drawing units. The
                        // break ends the whole scan, so the first shape in indexList order wins,
                        // and its firstHandle is preferred over its lastHandle.
                        if (dist < p_view.state.snapRadius / p_view.state.scale) {
                            p_view.state.cursorX = off_1.dx;
                            p_view.state.cursorY = off_1.dy;
                            break;
                        }
                    }
                }
                if (off_2 != null) {
                    if ((((DrawingState) p_view.state.shapes.get(shapeIndex)).enabled) && (((DrawingState) p_view.state.shapes.get(shapeIndex)).selected)) {
                        double dist = Math.sqrt(Math.pow(off_2.dx - x0, 2.0) + Math.pow(off_2.dy - y0, 2.0));
                        if (dist < p_view.state.snapRadius / p_view.state.scale) {
                            p_view.state.cursorX = off_2.dx;
                            p_view.state.cursorY = off_2.dy;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums the areas of the rectangles the region iterator yields; Android regions are stored as
     * non-overlapping rectangles, so no area is counted twice. An empty region gives 0; rectangles
     * of 10x5 and 3x4 give 62.
     */
    public static float regionArea(Region region) {
        float area = 0;
        RegionIterator iterator = new RegionIterator(region);
        Rect r = new Rect();
        while (iterator.next(r)) {
            area += r.width() * r.height();
        }
        return area;
    }

    // Picks the point or handle nearest to the cursor and draws the selection circle around it.
    public static void drawSelectDrag(DrawingState p_draw_state, Canvas p_canvas, PathEditorView p_view) {
        try {
            float x0 = p_view.state.cursorX;
            float y0 = p_view.state.cursorY;
            if (p_view.state.useTransform) {
                float[] pts = new float[]{p_view.state.rawX, p_view.state.rawY};
                Matrix invMatrix = new Matrix();
                p_view.matrix.invert(invMatrix);
                invMatrix.mapPoints(pts);
                x0 = pts[0];
                y0 = pts[1];
            }
            // Both hit fields are reset to -1 first, so when nothing lies under the cursor no
            // circle is drawn and dragX/dragY keep their previous values.
            p_view.state.hitType = -1;
            p_view.state.hitIndex = -1;
            // The hit box is 6 screen pixels on each side, converted to drawing units: at scale 2
            // a point must be within 3 units on both axes. maxDist starts at 999 so the first
            // candidate inside the box wins.
            float selectThreshold = 6 / p_view.state.scale;
            float maxDist = 999;
            for (int i = 0; i < p_draw_state.elements.size(); i++) {
            // Elements whose index plus one appears in history are skipped; a null history skips
            // none.
            if (p_draw_state.history==null || !p_draw_state.history.contains(i + 1)) {

            if (p_draw_state.elements.get(i) != null) {
                if (Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(i)).x) < selectThreshold && Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(i)).y) < selectThreshold) {
                    // Candidates are ranked by Manhattan distance: a cursor at (10,10) against a
                    // point at (11,12) scores 3. The strict < keeps the earlier element on a tie.
                    float dist = Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(i)).x) + Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(i)).y);
                    if (dist < maxDist) {
                        p_view.state.hitIndex = i;
                        p_view.state.hitType = 0;
                        maxDist = dist;
                    }
                }
                // Only the last element also has its end point tested, recorded as hitType 3.
                if (i == p_draw_state.elements.size() - 1) {
                    if (Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(i)).endX) < selectThreshold && Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(i)).endY) < selectThreshold) {
                        float dist = Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(i)).endX) + Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(i)).endY);
                        if (dist < maxDist) {
                            p_view.state.hitIndex = i;
                            p_view.state.hitType = 3;
                            maxDist = dist;
                        }
                    }
                }
            }
            }
        }
            // With a point selected and snapLocked off, the selected point's in handle competes as
            // hitType 1; the <= lets it win a tie against an anchor at the same spot.
            if (p_view.state.pointIndex != -1 && !p_view.activity.settings.snapLocked) {
                if (Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).inX) < selectThreshold && Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).inY) < selectThreshold) {
                    float dist = Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).inX) + Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).inY);
                    if (dist <= maxDist) {
                        maxDist = dist;
                        p_view.state.hitType = 1;
                        p_view.state.hitIndex = p_view.state.pointIndex;
                    }
                }
            }
            // segmentMode chooses which further handles of the selected point are tested; with no
            // selected point the switch falls to default and tests nothing more.
            switch (p_view.state.pointIndex != -1 ? p_view.state.segmentMode : -1) {
                case 0:
                    if (!p_view.activity.settings.snapLocked) {
                        if (Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).inX) < selectThreshold && Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).inY) < selectThreshold) {
                            float dist = Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).inX) + Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).inY);
                            if (dist <= maxDist) {
                                maxDist = dist;
                                p_view.state.hitType = 1;
                                p_view.state.hitIndex = p_view.state.pointIndex;
                            }
                        }
                    }
                    // For a selected point after the first, the out handle of the preceding
                    // element is tested as hitType 2 with the previous index.
                    if (p_view.state.pointIndex > 0) {
                        if (!p_view.activity.settings.snapLocked) {
                            if (Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex - 1)).outX) < selectThreshold && Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex - 1)).outY) < selectThreshold) {
                                float dist = Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex - 1)).outX) + Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex - 1)).outY);
                                if (dist <= maxDist) {
                                    p_view.state.hitType = 2;
                                    p_view.state.hitIndex = p_view.state.pointIndex - 1;
                                }
                            }
                        }

                    } else if (((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).x == ((BezierPoint) p_draw_state.elements.get(p_draw_state.elements.size() - 1)).endX && ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).y == ((BezierPoint) p_draw_state.elements.get(p_draw_state.elements.size() - 1)).endY) {
                        // When point 0 coincides exactly with the last element's end point, the
                        // last element's out handle is tested in place of a preceding one.
                        if (!p_view.activity.settings.snapLocked) {
                            if (Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_draw_state.elements.size() - 1)).outX) < selectThreshold && Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_draw_state.elements.size() - 1)).outY) < selectThreshold) {
                                float dist = Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_draw_state.elements.size() - 1)).outX) + Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_draw_state.elements.size() - 1)).outY);
                                if (dist <= maxDist) {
                                    p_view.state.hitType = 2;
                                    p_view.state.hitIndex = p_draw_state.elements.size() - 1;
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    // In segmentMode 3 only the selected point's own out handle is tested, as
                    // hitType 2.
                    if (!p_view.activity.settings.snapLocked) {
                        if (Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).outX) < selectThreshold && Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).outY) < selectThreshold) {
                            float dist = Math.abs(x0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).outX) + Math.abs(y0 - ((BezierPoint) p_draw_state.elements.get(p_view.state.pointIndex)).outY);
                            if (dist <= maxDist) {
                                p_view.state.hitType = 2;
                                p_view.state.hitIndex = p_view.state.pointIndex;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // For each hit type the hit position is stored in dragX/dragY and a circle of radius
            // dashOffset is drawn there with selectPaint.
            if (p_view.state.hitType == 0) {
                p_view.state.dragX = ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).x;
                p_view.state.dragY = ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).y;
                p_canvas.drawCircle(((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).x, ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).y, p_view.state.dashOffset, p_view.selectPaint);
                // dashOffset grows by 0.5/scale per call and wraps at 300/(10*scale): at scale 1
                // it runs 0.5, 1.0 up to 29.5 and then returns to 0, so repeated redraws animate
                // the circle's radius.
                p_view.state.dashOffset = (p_view.state.dashOffset + (0.5f / p_view.state.scale)) % (300 / (10 * p_view.state.scale));
            } else if (p_view.state.hitType == 1) {
                p_view.state.dragX = ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).inX;
                p_view.state.dragY = ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).inY;
                p_canvas.drawCircle(((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).inX, ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).inY, p_view.state.dashOffset, p_view.selectPaint);
                p_view.state.dashOffset = (p_view.state.dashOffset + (0.5f / p_view.state.scale)) % (300 / (10 * p_view.state.scale));
            } else if (p_view.state.hitType == 2) {
                p_view.state.dragX = ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).outX;
                p_view.state.dragY = ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).outY;
                p_canvas.drawCircle(((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).outX, ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).outY, p_view.state.dashOffset, p_view.selectPaint);
                p_view.state.dashOffset = (p_view.state.dashOffset + (0.5f / p_view.state.scale)) % (300 / (10 * p_view.state.scale));
            } else if (p_view.state.hitType == 3) {
                p_view.state.dragX = ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).endX;
                p_view.state.dragY = ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).endY;
                p_canvas.drawCircle(((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).endX, ((BezierPoint) p_draw_state.elements.get(p_view.state.hitIndex)).endY, p_view.state.dashOffset, p_view.selectPaint);
                p_view.state.dashOffset = (p_view.state.dashOffset + (0.5f / p_view.state.scale)) % (300 / (10 * p_view.state.scale));
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast or an out-of-range index, is logged and
            // swallowed; hit fields written before it keep those values.
            Log.e("pintarSelectDrag", String.valueOf(e.getMessage()), e);
        }
    }

    // Rebuilds the spline's control points from the anchor points by solving a tridiagonal system.
    public static void buildSpline(PathEditorView p_view) {

        // Needs at least two path points; otherwise rebuiltPoints is left unchanged.
        if (p_view.state.pathPoints.size() != 0 && p_view.state.pathPoints.size() != 1) {
            ArrayFactory controlSet = new ArrayFactory(18, false);
            ArrayList<FloatOffset> anchorPoints = p_view.state.anchorPoints;
            // anchorPoints is counted in pairs, so 8 entries give 4 anchors and 3 pieces; only the
            // even-index entry of each pair is read as a position below.
            int anchorPointsSize = anchorPoints.size() / 2;
            int linePiecesCount = anchorPointsSize - 1;

            controlSet.controlX = new FloatOffset[linePiecesCount];
            controlSet.controlY = new FloatOffset[linePiecesCount];

            // With one piece the first two anchorPoints entries are stored directly as the sole
            // controlX and controlY values and no system is solved.
            if (linePiecesCount == 1) {
                FloatOffset firstAnchor = anchorPoints.get(0);
                FloatOffset secondAnchor = anchorPoints.get(1);
                ((FloatOffset[]) controlSet.controlX)[0] = firstAnchor;
                ((FloatOffset[]) controlSet.controlY)[0] = secondAnchor;
            }
            else if (linePiecesCount > 1) {
                // One row of a tridiagonal system per piece: lower, main and upper diagonal
                // coefficients plus a two-dimensional right-hand side.
                Float[] lowerDiagonal = new Float[linePiecesCount];
                Float[] mainDiagonal = new Float[linePiecesCount];
                Float[] upperDiagonal = new Float[linePiecesCount];
                FloatOffset[] rightSide = new FloatOffset[linePiecesCount];


                for (int i = 0; i < linePiecesCount; i++) {
                    FloatOffset pointBeforeStraight = anchorPoints.get(i * 2);

                    // First row: main 1, upper 2, right side 2*P0 + P1, where Pk stands for
                    // anchorPoints entry 2k.
                    if (i == 0) {
                        FloatOffset firstPoint = anchorPoints.get((i + 1) * 2);
                        lowerDiagonal[i] = 0f;
                        mainDiagonal[i] = 1f;
                        upperDiagonal[i] = 2f;

                        rightSide[i] = new FloatOffset((pointBeforeStraight.dx * 2f) + firstPoint.dx, (pointBeforeStraight.dy * 2f) + firstPoint.dy);
                    }
                    else if (i == anchorPointsSize - 2) {

                        // Last row, i == linePiecesCount - 1: lower 8, main 1, upper 0, right side
                        // 2*P(i-2) + 7*P(i-1). With exactly two pieces i is 1, so i-2 is -1 and
                        // P(i-1) serves both terms, giving 9*P0.
                        int beforeLastIndex = i - 1;
                        FloatOffset lastPointBeforeCurvedLine = anchorPoints.get(beforeLastIndex * 2);
                        FloatOffset beforeLastPoint;
                        int lastPointBeforeStraightPointIndex = i - 2;
                        if (lastPointBeforeStraightPointIndex < 0) {
                            beforeLastPoint = anchorPoints.get(beforeLastIndex * 2);
                        }
                        else {
                            beforeLastPoint = anchorPoints.get(lastPointBeforeStraightPointIndex * 2);
                        }
                        lowerDiagonal[i] = 8.0f;
                        mainDiagonal[i] = 1f;
                        upperDiagonal[i] = 0f;
                        rightSide[i] = new FloatOffset((beforeLastPoint.dx * 2f) + (lastPointBeforeCurvedLine.dx * 7f), (beforeLastPoint.dy * 2f) + (lastPointBeforeCurvedLine.dy * 7f));
                    }
                    else {
                        // Interior rows: lower 0, main 4, upper 2, right side 4*Pi + P(i-1) +
                        // P(i+1).
                        FloatOffset nextPoint = anchorPoints.get((i + 1) * 2);
                        FloatOffset beforePointBeforeStraight = anchorPoints.get((i - 1) * 2);
                        lowerDiagonal[i] = 0f;
                        mainDiagonal[i] = 4f;
                        upperDiagonal[i] = 2f;

                        rightSide[i] = new FloatOffset((pointBeforeStraight.dx * 4f) + beforePointBeforeStraight.dx + nextPoint.dx, (pointBeforeStraight.dy * 4f) + beforePointBeforeStraight.dy + nextPoint.dy);
                    }
                }
                // solveControlPoints receives the coefficients, the piece count and anchorPoints;
                // the loop below reads controlX as it stands after this call.
                controlSet.solveControlPoints(lowerDiagonal, mainDiagonal, upperDiagonal, rightSide,linePiecesCount, anchorPoints);

            }
            // rebuiltPoints becomes the first path point, the controlX entries from index 1 to
            // length-2, and the last path point. With one piece controlX has length 1, so only the
            // two path ends are kept; with 3 pieces only controlX[1] lies between them.
            p_view.state.rebuiltPoints = new ArrayList<>();
            p_view.state.rebuiltPoints.add((FloatOffset) p_view.state.pathPoints.get(0));
            for (int i = 1; i < ((FloatOffset[]) controlSet.controlX).length - 1; i++) {
                p_view.state.rebuiltPoints.add(((FloatOffset[]) controlSet.controlX)[i]);
            }
            p_view.state.rebuiltPoints.add((FloatOffset) p_view.state.pathPoints.get(p_view.state.pathPoints.size()-1));


        }



    }



    // Copies the entries before the -2 terminator, at most 9 of them.
    public static int[] trimArray(int[] p_array) {
        int finalLength;
        // Stops at the first -2 or after 9 entries; an array shorter than that with no -2 throws
        // ArrayIndexOutOfBoundsException. {4, 7, -2, 5} gives {4, 7}, and a -2 at index 0 gives an
        // empty array.
        for (finalLength = 0; finalLength < 9 && p_array[finalLength] != -2; finalLength++) {
        }
        int[] retArr = new int[finalLength];
        for (int i = 0; i < finalLength; i++) {
            retArr[i] = p_array[i];
        }

        return retArr;
    }

    /**
     * Drops one anchor pair and one control point for segment p_segmentIndex and stores p_node's
     * in and out handles in the pair that follows. Needs at least two path points, like
     * buildSpline.
     */
    public static void replaceNodes(BezierPoint p_node, PathEditorView p_view, int p_segmentIndex, int linePiecesCount) {

        if (p_view.state.pathPoints.size() != 0 && p_view.state.pathPoints.size() != 1) {

            ArrayList<FloatOffset> controlPoints = new ArrayList<>(p_view.state.rebuiltPoints);
            ArrayList<FloatOffset> anchorPoints = new ArrayList<>(p_view.state.anchorPoints);
            p_view.state.pathPoints = new ArrayList<>();

            // The pair offset is (p_segmentIndex - linePiecesCount) * 2: segment 3 with
            // linePiecesCount 1 gives 4. A negative result makes remove throw.
            int anchorPosInAnchorArray = p_segmentIndex * 2 - linePiecesCount * 2;
            // Removing twice at the same index drops the pair at that offset; the following pair
            // slides into its place and is then overwritten with p_node's handles, so the list
            // shrinks by two entries.
            anchorPoints.remove(anchorPosInAnchorArray);
            anchorPoints.remove(anchorPosInAnchorArray);

            int anchorPointsBefore = p_segmentIndex + 1;
            // rebuiltPoints begins with the first path point, so control entries sit one index
            // later than their segment number.
            controlPoints.remove(anchorPointsBefore);
            FloatOffset inXInY = new FloatOffset(p_node.inX, p_node.inY);
            FloatOffset outXOutY = new FloatOffset(p_node.outX, p_node.outY);

            anchorPoints.set(anchorPosInAnchorArray, inXInY);
            anchorPoints.set(anchorPosInAnchorArray + 1, outXOutY);

            // All three lists receive fresh copies; pathPoints ends up equal to the edited control
            // points, replacing the empty list assigned before.
            p_view.state.anchorPoints = new ArrayList<>(anchorPoints);
            p_view.state.rebuiltPoints = new ArrayList<>(controlPoints);
            p_view.state.pathPoints = new ArrayList<>(controlPoints);
        }


    }

    /**
     * Returns the direction from firstPos to secondPos scaled to length 1: (0,0) to (3,4) gives
     * (0.6, 0.8). Equal points give a zero magnitude, and the double division 0/0 makes both
     * components NaN.
     */
    public static FloatOffset unitVector(FloatOffset firstPos, FloatOffset secondPos) {
        float xComponent1 = secondPos.dx - firstPos.dx;
        float yComponent1 = secondPos.dy - firstPos.dy;
        FloatOffset retVec = new FloatOffset();
        double magnitude = Math.sqrt(Math.pow(xComponent1, 2.0) + Math.pow(yComponent1, 2.0));

        retVec.dx = (float) (xComponent1 / magnitude);
        retVec.dy = (float) (yComponent1 / magnitude);
        return retVec;
    }

}

/*
 * Static helpers that read and overwrite fields of a PathEditorView's shared state. They turn its
 * point and node lists into control-point lists, find bounding corners over the selected shapes,
 * and sample a cubic segment for the point nearest a target. They also hit-test a shape's regions,
 * draw markers and ruler labels, and score how a curve overlaps a region. Most results reach
 * callers by being written back into view.state, such as curvePoints, points, nodes, bestPoint and
 * bestT, rather than by return values. The curve builders return early when points holds fewer
 * than two entries, and otherwise replace curvePoints with a new list.
 */
package unnamed;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;

import java.util.ArrayList;

// Bezier curve mathematics and drawing helpers
public final class BezierHelper {

    // Unit vector from the end point towards the second control point
    public static FloatOffset normalizedDirection(BezierPoint bp) {
        float diffX = bp.ctrl2X - bp.endX;
        float diffY = bp.ctrl2Y - bp.endY;
        FloatOffset result = new FloatOffset();
        // The length is the distance from end to ctrl2, so a difference of (3, 4) gives length 5
        // and the result (0.6, 0.8); if ctrl2 equals the end point, both components are 0/0 and
        // come out NaN.
        result.dx = (float) (diffX / Math.sqrt(Math.pow(diffX, 2) + Math.pow(diffY, 2)));
        result.dy = (float) (diffY / Math.sqrt(Math.pow(diffX, 2) + Math.pow(diffY, 2)));
        return result;
    }

    /**
     * Hands the node list to a CallbackHolder2 and interleaves its xs[i] and ys[i] entries into a
     * new curvePoints list, two entries per index.
     */
    public static void buildCurve(PathEditorView view) {
        // The guard checks points, while the curve itself is built from nodes.
        if (view.state.points.size() == 0 || view.state.points.size() == 1) {
            return;
        }
        view.state.curvePoints = new ArrayList<>();
        CallbackHolder2 container = new CallbackHolder2(18, false);
        container.setPoints(view.state.nodes);
        // Assumes xs and ys are FloatOffset arrays and that ys is at least as long as xs.
        for (int i = 0; i < ((FloatOffset[]) container.xs).length; i++) {
            view.state.curvePoints.add(((FloatOffset[]) container.xs)[i]);
            view.state.curvePoints.add(((FloatOffset[]) container.ys)[i]);
        }
    }

    public static FloatOffset offsetStartPoint(BezierPoint pt, FloatOffset norm, float len) {
        // Moves the start point len units along norm, so start (1, 1), norm (0.6, 0.8) and len 5
        // give (4, 5).
        return new FloatOffset(pt.x + len * norm.dx, pt.y + len * norm.dy);
    }

    public static FloatOffset offsetEndPoint(BezierPoint pt, FloatOffset norm, float len) {
        return new FloatOffset(pt.endX + len * norm.dx, pt.endY + len * norm.dy);
    }


    // Bounds recomputation over the selected shapes
    public static FloatOffset minBound(PathEditorView view) {
        // The 10000 starting values are returned unchanged when nothing is selected or every bound
        // is larger.
        float minX = 10000;
        float minY = 10000;


        for (int i = view.state.selectedCount - 1; i >= 0; i--) {
            int shapeIdx = view.state.selectedIndices.get(i);
            DrawingState shape = view.state.shapes.get(shapeIdx);
            // The minimum is taken over rightBound.dx and topBound.dy, and walking the selection
            // backwards does not change the result.
            if (minX > shape.rightBound.dx) {
                minX = shape.rightBound.dx;
            }
            if (minY > shape.topBound.dy) {
                minY = shape.topBound.dy;
            }
        }
        return new FloatOffset(minX, minY);
    }

    public static void addControlPoints(PathEditorView view) {
        if (view.state.points.size() == 0 || view.state.points.size() == 1) {
            return;
        }
        view.state.curvePoints = new ArrayList<FloatOffset>();
        // Each node pair adds points at 1/3.33 and 2/3.33 of the way to the next node, but the
        // first pair adds only the first of these; nodes (0,0), (10,0), (20,0) give (3.003,0),
        // (13.003,0), (16.006,0), then the last node (20,0).
        for (int i = 0; i < view.state.nodes.size() - 1; i++) {
            if (i == 0) {
                
                view.state.curvePoints.add(new FloatOffset(
                        ((view.state.nodes.get(i + 1).dx - view.state.nodes.get(i).dx) / 3.33f)
                                + view.state.nodes.get(i).dx,
                        ((view.state.nodes.get(i + 1).dy - view.state.nodes.get(i).dy) / 3.33f)
                                + view.state.nodes.get(i).dy));

            } else {
                view.state.curvePoints
                        .add(new FloatOffset(
                                ((view.state.nodes.get(i + 1).dx - view.state.nodes.get(i).dx) / 3.33f)
                                        + view.state.nodes.get(i).dx,
                                ((view.state.nodes.get(i + 1).dy - view.state.nodes.get(i).dy) / 3.33f)
                                        + view.state.nodes.get(i).dy));
                view.state.curvePoints.add(new FloatOffset(
                        ((view.state.nodes.get(i + 1).dx - view.state.nodes.get(i).dx) * 2 / 3.33f)
                                + view.state.nodes.get(i).dx,
                        ((view.state.nodes.get(i + 1).dy - view.state.nodes.get(i).dy) * 2 / 3.33f)
                                + view.state.nodes.get(i).dy));
            }

        }
        // Needs nodes to be non-empty, because the guard above tests points.
        view.state.curvePoints.add(new FloatOffset(view.state.nodes.get(view.state.nodes.size() - 1).dx,
                view.state.nodes.get(view.state.nodes.size() - 1).dy));
    }

    public static void drawStartMarker(PathEditorView view, Canvas canvas) {
        // The circle radius is twice the anchor stroke width, so the marker scales with that
        // paint.
        canvas.drawCircle(view.state.startPoint.location.dx, view.state.startPoint.location.dy,
                view.anchorPaint.getStrokeWidth() * 2,
                view.gridPaint2);
        // This changes dragPaint's text size, and the new size stays for every later use of that
        // paint.
        view.dragPaint.setTextSize((float) (view.anchorPaint.getStrokeWidth()));
        // Shifting half a stroke width left and down roughly centres the "S" on the start point.
        canvas.drawText("S",
                (float) (view.state.startPoint.location.dx - view.anchorPaint.getStrokeWidth() / 2.0f),
                (float) (view.state.startPoint.location.dy + view.anchorPaint.getStrokeWidth() / 2.0f),
                view.dragPaint);

    }

    public static FloatOffset maxBound(PathEditorView view) {
        // The -10000 starting values come back as they are when the selection is empty.
        float maxX = -10000;
        float maxY = -10000;
        for (int i = view.state.selectedCount - 1; i >= 0; i--) {

            int selectionIdx = view.state.selectedIndices.get(i);
            DrawingState shape = view.state.shapes.get(selectionIdx);
            // The maximum is taken over leftBound.dx and bottomBound.dy.
            if (maxX < shape.leftBound.dx) {
                maxX = shape.leftBound.dx;
            }
            if (maxY < shape.bottomBound.dy) {
                maxY = shape.bottomBound.dy;
            }
        }

        return new FloatOffset(maxX, maxY);
    }

    public static void animateCurve(PathEditorView view, Canvas canvas) {
        double ti = 0.0;

        BezierPoint tempBP;

        // Only samples closer than 9999 are recorded, so a target farther than that leaves
        // bestPoint and bestT as they were.
        double dist = 9999.0;

        // The pendingLayout flag is only cleared here, never acted on.
        if (view.state.pendingLayout) {
            view.state.pendingLayout = false;
        }

        if (view.state.pendingCurve) {
            // Clearing the flag first makes the drawing and sampling below happen once per
            // request.
            view.state.pendingCurve = false;
            
            
            canvas.drawPath(view.selectionPath, view.lassoPaint);
            canvas.drawPath(view.selectionPath, view.highlightPaint);


            if (view.state.mode == 31) {
                // t steps by 0.01 from 0.05 while below 0.95, so the curve's two end points are
                // never sampled.
                view.state.curveT = 0.05f;
                int selectionIdx = 0;
                ArrayList<Integer> indices = view.state.selectedIndices;


                // Walk through selection until we find an antialiased shape
                while (selectionIdx < view.state.selectedCount) {
                    // Finds the first selected shape, in selection order, whose antialias flag is
                    // set.
                    if (view.state.shapes.get(view.state.selectedIndices.get(selectionIdx)).antialias) {
                        break;
                    }
                    selectionIdx++;
                }
                if (selectionIdx >= view.state.selectedCount) {
                    // With no such shape, nothing is sampled or drawn.
                    return;
                }
                // Turns the position in the selection into an index into shapes.
                selectionIdx = indices.get(selectionIdx);
                tempBP = view.state.shapes.get(selectionIdx).elements
                        .get(view.state.shapes.get(selectionIdx).layerIndex);

                // Sample the cubic curve (de Casteljau) and keep the point closest to the target
                while (view.state.curveT < 0.95f) {
                    // A, B and C interpolate the four control points pairwise, D and E interpolate
                    // those results, and F is the point on the curve at t.
                    view.state.lerpA[0] = tempBP.x * (1 - view.state.curveT) + (tempBP.ctrl1X * view.state.curveT);
                    view.state.lerpA[1] = tempBP.y * (1 - view.state.curveT) + (tempBP.ctrl1Y * view.state.curveT);
                    view.state.lerpB[0] = tempBP.ctrl1X * (1 - view.state.curveT) + (tempBP.ctrl2X * view.state.curveT);
                    view.state.lerpB[1] = tempBP.ctrl1Y * (1 - view.state.curveT) + (tempBP.ctrl2Y * view.state.curveT);
                    view.state.lerpC[0] = tempBP.ctrl2X * (1 - view.state.curveT) + (tempBP.endX * view.state.curveT);
                    view.state.lerpC[1] = tempBP.ctrl2Y * (1 - view.state.curveT) + (tempBP.endY * view.state.curveT);
                    view.state.lerpD[0] = view.state.lerpA[0] * (1 - view.state.curveT)
                            + (view.state.lerpB[0] * view.state.curveT);
                    view.state.lerpD[1] = view.state.lerpA[1] * (1 - view.state.curveT)
                            + (view.state.lerpB[1] * view.state.curveT);
                    view.state.lerpE[0] = view.state.lerpB[0] * (1 - view.state.curveT)
                            + (view.state.lerpC[0] * view.state.curveT);
                    view.state.lerpE[1] = view.state.lerpB[1] * (1 - view.state.curveT)
                            + (view.state.lerpC[1] * view.state.curveT);
                    view.state.lerpF[0] = view.state.lerpD[0] * (1 - view.state.curveT)
                            + (view.state.lerpE[0] * view.state.curveT);
                    view.state.lerpF[1] = view.state.lerpD[1] * (1 - view.state.curveT)
                            + (view.state.lerpE[1] * view.state.curveT);
                    ti = Math.sqrt(Math.pow(view.state.lerpF[0] - view.state.targetX, 2)
                            + (Math.pow(view.state.lerpF[1] - view.state.targetY, 2)));
                    // A strict comparison keeps the earliest t when two samples are equally close.
                    if (ti < dist) {
                        view.state.bestPoint[0] = view.state.lerpF[0];
                        view.state.bestPoint[1] = view.state.lerpF[1];
                        view.state.bestT = view.state.curveT;
                        dist = ti;
                    }
                    view.state.curveT += 0.01f;
                }
                // bestPoint and bestT stay in state after this, so other code can read the chosen
                // point and parameter.
                drawHandle(canvas, view.state.bestPoint[0], view.state.bestPoint[1], view.anchorPaint, 0, view);

            }
        }
    }

    public static boolean hitTestAndDraw(DrawingState shape, Path path, Canvas canvas, PathEditorView view) {
        boolean matched = false;
        ArrayList<Region> hitRegions = shape.regions;

        int regionIndex = -1;
        // The very large start lets any containing region win the first comparison.
        float regionSize = 100000000;



        // Pick the smallest region containing the target point
        for (int i = 0; i < shape.regionCount; i++) {
            // The target is truncated to whole pixels, so (12.7, 5.9) is tested as (12, 5).
            if (hitRegions.get(i).contains((int) view.state.targetX, (int) view.state.targetY)) {
                float area = regionArea(hitRegions.get(i));
                // Strict less-than keeps the first region when two areas are equal.
                if (area < regionSize) {
                    regionIndex = i;
                    regionSize = area;
                }
            }
        }


        if (regionIndex != -1) {
            // regions and elements are used as parallel lists, so the winning region index also
            // picks the curve element.
            if (shape.elements.get(regionIndex) != null) {
                drawHandle(canvas, shape.elements.get(regionIndex).x, shape.elements.get(regionIndex).y,
                        view.anchorPaint, 0, view);
                drawHandle(canvas, shape.elements.get(regionIndex).endX, shape.elements.get(regionIndex).endY,
                        view.anchorPaint, 0, view);
                // True is returned only when a region contains the target and its element is
                // non-null.
                canvas.drawPath(path, view.gridPaint);
                matched = true;
            } else {
                matched = false;
            }
        } else {
            matched = false;
        }
        return matched;
    }

    public static FloatOffset minFlaggedPoint(PathEditorView view) {
        float minX = 9999;
        float minY = -1;

        int i = 0;
        while (true) {
            if (i >= view.state.selectedCount) {
                break;
            }
            int selectionIndex = view.state.selectedIndices.get(i);
            DrawingState sel = view.state.shapes.get(selectionIndex);
            // Only dashed shapes count, and the point returned is the rightBound of the one with
            // the smallest x; with none, the result is (9999, -1).
            if (sel.dashed && minX > sel.rightBound.dx) {
                minX = sel.rightBound.dx;
                minY = sel.rightBound.dy;
            }

            i++;
        }
        return new FloatOffset(minX, minY);
    }

    /**
     * Up to segIndex runs are taken from points, each starting where the previous one ended.
     */
    public static void rebuildSegments(PathEditorView view, DrawingState targetShape, int segIndex) {
        // Split the points at the shape's history indices and rebuild the curve per segment
        if (view.state.points.size() == 0 || view.state.points.size() == 1) {
            return;
        }
        ArrayList<FloatOffset> endpoints = new ArrayList<FloatOffset>();
        ArrayList<FloatOffset> accum = new ArrayList<FloatOffset>();
        ArrayList<FloatOffset> curveSegment = new ArrayList<FloatOffset>();
        int i = 0;
        while (i < segIndex) {
            curveSegment = new ArrayList<FloatOffset>();
            int j = 0;
            // A run always takes its first point, then stops before the next index listed in
            // history or at the end of points. With six points, history {3} and segIndex 2, the
            // runs are indices 0-2 and 3-5; a null history puts all remaining points in one run.
            while ((j == 0 || targetShape.history == null || !targetShape.history.contains((accum.size() + j)))
                    && (accum.size() + j) < view.state.points.size()) {


                curveSegment.add(view.state.points.get(accum.size() + j));
                j++;
            }


            // Use a temporary CallbackHolder to compute bezier curve points
            CallbackHolder2 temp = new CallbackHolder2(18, false);

            // A run of zero or one point ends the loop before it is added to accum, so any points
            // from there on are left out of the rebuilt lists.
            if (curveSegment.size() == 0 || curveSegment.size() == 1) {
                break;
            }


            temp.setPoints(curveSegment);


            // Each run's xs and ys are interleaved into one list shared by all runs.
            for (int k = 0; k < ((FloatOffset[]) temp.xs).length; k++) {
                endpoints.add(((FloatOffset[]) temp.xs)[k]);
                endpoints.add(((FloatOffset[]) temp.ys)[k]);
            }
            


            for (int k = 0; k < curveSegment.size(); k++) {
                accum.add(curveSegment.get(k));
            }
            i++;

        }

        // Only points that went into a run of two or more are kept, and points and nodes get
        // separate copies.
        view.state.points = new ArrayList<>(accum);
        view.state.nodes = new ArrayList<>(accum);
        view.state.curvePoints = new ArrayList<FloatOffset>(endpoints);

    }

    public static void drawScaleLabels(PathEditorView view, Canvas canvas) {

        // The label size shrinks as zoom grows, so zoom 1 gives 30 and zoom 2.5 gives 15, until
        // the two highest bands override it.
        view.strokePaint.setTextSize((float) 5.0f + (float) (25.0f / view.state.zoom));
        // Zoom level determines step sizes for ruler marks
        if (view.state.zoom > 0.9f && view.state.zoom < 1.2f) {
            drawRuler(view, canvas, 20.0f, 1.0f);
        } else if (view.state.zoom >= 1.2f && view.state.zoom < 2.0f) {
            drawRuler(view, canvas, 10.0f, 0.10f);
        } else if (view.state.zoom >= 2.0f && view.state.zoom < 5.2f) {
            drawRuler(view, canvas, 5.0f, 0.05f);
        } else if (view.state.zoom >= 5.2f && view.state.zoom < 10.0f) {
            view.strokePaint.setTextSize(4.3f);
            drawRuler(view, canvas, 2.5f, 0.015f);
        } else if (view.state.zoom >= 10.0f) {
            view.strokePaint.setTextSize(2.0f);

            drawRuler(view, canvas, 1.0f, 0.010f);

        } else if (view.state.zoom <= 0.9f) {
            drawRuler(view, canvas, 40.0f, 1.0f);
        }

    }

    public static void smoothPoints(PathEditorView view) {
        if (view.state.points.size() == 0 || view.state.points.size() == 1) {
            return;
        }
        view.state.curvePoints = new ArrayList<FloatOffset>();
        // The first point gets one point 1/3.33 of the way towards the next, each middle point
        // gets two at 1/3.33 and 2/3.33 towards the next, and the last gets one pulled back along
        // the previous gap. For (0,0), (10,0), (20,0) this gives (3.003,0), (13.003,0),
        // (16.006,0), (16.997,0), or 2n-2 entries, and the original points are not added.
        for (int i = 0; i < view.state.points.size(); i++) {

            if (i == 0) // first point: one control point towards the next
            {
                float diffX = view.state.points.get(i + 1).dx - view.state.points.get(i).dx;
                float diffY = view.state.points.get(i + 1).dy - view.state.points.get(i).dy;

                view.state.curvePoints.add(new FloatOffset(view.state.points.get(i).dx + (diffX / 3.33f),
                        view.state.points.get(i).dy + (diffY / 3.33f)));


            } else if (i == view.state.points.size() - 1) {


                float diffX = view.state.points.get(i).dx - view.state.points.get(i - 1).dx;
                float diffY = view.state.points.get(i).dy - view.state.points.get(i - 1).dy;

                // last point: one control point back towards the previous


                view.state.curvePoints.add(new FloatOffset(view.state.points.get(i).dx - (diffX / 3.33f),
                        view.state.points.get(i).dy - (diffY / 3.33f)));

            } else {
                float diffX = view.state.points.get(i + 1).dx - view.state.points.get(i).dx;
                float diffY = view.state.points.get(i + 1).dy - view.state.points.get(i).dy;

                // 2 control points

                view.state.curvePoints.add(new FloatOffset(view.state.points.get(i).dx + (diffX / 3.33f),
                        view.state.points.get(i).dy + (diffY / 3.33f)));
                view.state.curvePoints.add(new FloatOffset(view.state.points.get(i).dx + (diffX * 2.0f / 3.33f),
                        view.state.points.get(i).dy + (diffY * 2.0f / 3.33f)));

            }


        }

    }

    public static float intersectionScore(BezierPoint bp, Path regionPath, float threshold) {
        float score = 0;

        Path testPath = new Path();


        testPath.moveTo(bp.x, bp.y);
        testPath.cubicTo(bp.ctrl1X, bp.ctrl1Y, bp.ctrl2X, bp.ctrl2Y, bp.endX, bp.endY);

        // Path.op replaces testPath with the part of the curve's shape outside regionPath.
        testPath.op(regionPath, Path.Op.DIFFERENCE);

        // Sum the area outside the region, stopping once it exceeds the threshold
        Region diffRegion = pathToRegion(testPath);
        // A Region's rectangles do not overlap, so adding their areas gives the area of the
        // region.
        RegionIterator iterator = new RegionIterator(diffRegion);
        Rect rect = new Rect();
        while (iterator.next(rect)) {
            int width = rect.width();
            score += (float) (rect.height() * width);
            // Stopping once the running sum passes the threshold avoids walking the rest of the
            // rectangles.
            if (score > threshold) {
                score = 10000;
                break;
            }
        }
        if (score > threshold) {
            // Too much of the curve lies outside the region, which is reported as -1.
            return -1;
        }
        // The curve is built again because the first op overwrote testPath.
        Path testPathOther = new Path();
        testPathOther.moveTo(bp.x, bp.y);
        testPathOther.cubicTo(bp.ctrl1X, bp.ctrl1Y, bp.ctrl2X, bp.ctrl2Y, bp.endX, bp.endY);
        testPathOther.op(regionPath, Path.Op.INTERSECT);
        // Otherwise the score is the regionArea of the part of the curve's shape inside
        // regionPath.
        score = regionArea(pathToRegion(testPathOther));

        return score;
    }

}

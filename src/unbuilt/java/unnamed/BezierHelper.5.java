/*
 * Geometry and drawing helpers for an editor of paths made of cubic Bézier segments. findBestCurve
 * joins two consecutive segments into a reference Path, measures its area with pathToRegion and
 * regionArea, then grid-searches control points for one cubic whose intersectionScore with that
 * path comes within a fortieth of the area. drawSelectedCurve draws the path and every segment's
 * end anchors, can pick the anchor nearest the touch into pathEditor.state, then draws that
 * anchor's control handles and guide lines and sets drawingState to bold on that index.
 * drawControlLabel and normalizePercents stand apart: one marks state.center with a circled "C",
 * the other turns a -1-terminated percent list into fractions.
 */
package unnamed;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

public final class BezierHelper {
    /**
     * Region.setPath keeps only the part of the path inside the clip region, so the clip is the
     * path's own bounds with each edge cast to int, which drops the fractional part.
     */
    public static Region pathToRegion(Path path) {
        var region = new Region();
        var bounds = new RectF();
        path.computeBounds(bounds, true);
        var clip = new Rect(
                (int) bounds.left,
                (int) bounds.top,
                (int) bounds.right,
                (int) bounds.bottom);
        region.setPath(path, new Region(clip));
        return region;
    }

    // Searches for a single cubic curve that covers about the same area as the two given segments joined.
    public static BezierPoint findBestCurve(
            BezierPoint firstPoint,
            BezierPoint nextPoint,
            PathEditorView pathEditor) {
        // Direction values taken from the two segments, handed to offsetStartPoint and
        // offsetEndPoint to place candidate control points at a given offset.
        var dirA = BezierHelper.unitDirection(firstPoint);
        var dirB = BezierHelper.normalizedDirection(nextPoint);
        // Straight-line distance from the first segment's start to the second segment's end, which
        // scales both search ranges below.
        var distance = (float) Math.sqrt(
                Math.pow(firstPoint.y0 - nextPoint.y1, 2.0)
                        + Math.pow(firstPoint.x0 - nextPoint.x1, 2.0));
        var referencePath = new Path();
        referencePath.moveTo(
                firstPoint.x0,
                firstPoint.y0);
        referencePath.cubicTo(
                firstPoint.c1x,
                firstPoint.c1y,
                firstPoint.c2x,
                firstPoint.c2y,
                firstPoint.x1,
                firstPoint.y1);
        // This cubicTo continues from firstPoint's end, so nextPoint.x0/y0 are never read and the
        // two segments are treated as joined.
        referencePath.cubicTo(
                nextPoint.c1x,
                nextPoint.c1y,
                nextPoint.c2x,
                nextPoint.c2y,
                nextPoint.x1,
                nextPoint.y1);
        var referenceArea = BezierHelper.regionArea(
                BezierHelper.pathToRegion(referencePath));
        // A candidate counts as a match when it misses the reference area by less than this; for
        // an area of 4000 the tolerance is 100.
        var tolerance = referenceArea / 40.0f;
        var maxScore = 0.0f;
        BezierPoint bestCurve = null;
        // Both offsets run from distance/10 toward 0.85 × distance in steps of 0.075 × distance;
        // for a distance of 100 that is 10, about 17.5, 25 and so on while below 85, so roughly
        // ten start offsets, each tried against up to ten end offsets.
        for (float i = 0.85f * distance, step = 0.075f * distance, minSize = distance / 10.0f, startOffset = minSize;
                startOffset < i;
                startOffset += step) {
            var bestS = BezierHelper.offsetStartPoint(
                    firstPoint,
                    dirA,
                    startOffset);
            for (float j = minSize; j < i; j += step) {
                // The end control point moves along dirB from nextPoint by the current inner
                // offset, while bestS stays fixed for the whole inner loop.
                var bestE = BezierHelper.offsetEndPoint(
                        nextPoint,
                        dirB,
                        j);
                // Each candidate keeps the outer endpoints of the joined pair and only swaps in
                // the two offset points as its controls.
                var potentialCurve = new BezierPoint(
                        firstPoint.x0,
                        firstPoint.y0,
                        bestS.dx,
                        bestS.dy,
                        bestE.dx,
                        bestE.dy,
                        nextPoint.x1,
                        nextPoint.y1);
                // A score of -1 is treated as a failed measurement; any other score is compared
                // against referenceArea as covered area.
                var score = BezierHelper.intersectionScore(
                        potentialCurve,
                        referencePath,
                        tolerance);
                // A poor fit skips several end offsets ahead.
                if ((score == -1.0f)
                        || ((referenceArea - score) > (referenceArea / 4.0f))) {
                    // Together with the loop's own increment this moves j seven steps ahead; with
                    // area 4000, any score below 3000 triggers the skip.
                    j += (step * 6.0f);
                    continue;
                }
                if (score > maxScore) {
                    // The first candidate whose gap to the reference area is under tolerance is
                    // returned at once, so later and possibly better offsets are never tried; with
                    // area 4000 a score above 3900 ends the search.
                    if ((referenceArea - score) < tolerance) {
                        return potentialCurve;
                    } else {
                        maxScore = score;
                        bestCurve = potentialCurve;
                    }
                }
            }
        }
        // Every candidate within tolerance was already returned inside the loop, so bestCurve
        // survives this check only when its gap equals the tolerance exactly; otherwise the result
        // is null, including when nothing was scored.
        if ((referenceArea - maxScore) > tolerance) {
            return null;
        }
        return bestCurve;
    }

    /**
     * Marks state.center with a circle of radius twice the anchor stroke width and a "C" sized to
     * that stroke width.
     */
    public static void drawControlLabel(
            PathEditorView pathEditor,
            Canvas canvas) {
        canvas.drawCircle(
                pathEditor.state.center.dx,
                pathEditor.state.center.dy,
                pathEditor.anchorPaint.getStrokeWidth() * 2.0f,
                pathEditor.gridPaint2);
        // This changes dragPaint itself, so the text size stays in effect for anything drawn with
        // that paint afterwards.
        pathEditor.dragPaint.setTextSize(
                pathEditor.anchorPaint.getStrokeWidth());
        // Moving the baseline half a stroke width left and down puts the letter near the circle's
        // center; with stroke width 8 it starts 4 left of and 4 below center.
        var labelX = pathEditor.state.center.dx - (pathEditor.anchorPaint.getStrokeWidth() / 2.0f);
        var labelY = pathEditor.state.center.dy + (pathEditor.anchorPaint.getStrokeWidth() / 2.0f);
        canvas.drawText(
                "C",
                labelX,
                labelY,
                pathEditor.dragPaint);
    }

    // Reads up to 9 values ended by -1 and turns them from percents into fractions.
    public static float[] normalizePercents(float[] values) {
        int valueCount = 0;
        // Counting stops at the ninth value, at the end of the array or at the first -1, whichever
        // comes first, so an empty array or a leading -1 gives an empty result.
        while ((valueCount < 9) && (valueCount < values.length) && (values[valueCount] != -1.0f)) {
            valueCount++;
        }
        var result = new float[valueCount];
        for (int i = 0; i < valueCount; i++) {
            // For {50, 25, -1, 80} the count is 2 and the result is {0.5, 0.25}; the 80 after the
            // terminator is ignored.
            result[i] = Float.valueOf(values[i]) / 100.0f;
        }
        return result;
    }

    public static void drawSelectedCurve(
            DrawingState drawingState,
            Path path,
            Canvas canvas,
            boolean dibujar_y_seleccionar,
            PathEditorView pathEditor) {

        try {
            var touchX = pathEditor.state.touchX;
            var touchY = pathEditor.state.touchY;
            // When the view is transformed, the mapped touch is sent back through the inverse of
            // pathEditor.matrix so it can be compared with point coordinates in path space.
            if (pathEditor.state.transformed) {
                var inverseMatrix = new Matrix();
                var transformedPoint = new float[]{
                        pathEditor.state.touchMapX,
                        pathEditor.state.touchMapY
                };
                pathEditor.matrix.invert(inverseMatrix);
                inverseMatrix.mapPoints(transformedPoint);
                touchX = transformedPoint[0];
                touchY = transformedPoint[1];
            }

            var allPoints = drawingState.regions;
            var gridPaint = pathEditor.gridPaint;

            // The full path is drawn first with gridPaint so the anchors and handles drawn
            // afterwards appear on top of it.
            BezierHelper.drawElement(
                    canvas,
                    path,
                    gridPaint,
                    -1,
                    pathEditor);

            // Null entries are skipped, and both ends of every other segment get a type-0 anchor
            // handle.
            for (int i = 0; i < allPoints.size(); i++) {
                var point = allPoints.get(i);
                if (point == null) {
                    continue;
                }
                var item = (BezierPoint)point;
                var startX = item.x0;
                var startY = item.y0;
                var endX = item.x1;
                var anchorPaint = pathEditor.anchorPaint;
                BezierHelper.drawHandle(
                        canvas,
                        startX,
                        startY,
                        anchorPaint,
                        0,
                        pathEditor);
                var endY = item.y1;
                BezierHelper.drawHandle(
                        canvas,
                        endX,
                        endY,
                        anchorPaint,
                        0,
                        pathEditor);
            }

            // Pick the point closest to the touch, within the snap radius.
            var snapRadius = 6.0f / pathEditor.state.scale;
            // With dibujar_y_seleccionar false no hit test runs and whatever selectedIndex and
            // selectedSide already hold in pathEditor.state are drawn again.
            if (dibujar_y_seleccionar) {
                // Starting best distance; any anchor that passes the square test below is closer
                // than this.
                var offset = 999.0f;
                for (int i = 0; i < allPoints.size(); i++) {
                    var ignoredIndex = drawingState.history;
                    // history holds indices offset by one, so segment i is excluded from picking
                    // when i + 1 is in it.
                    if ((ignoredIndex != null) && ignoredIndex.contains(i + 1)) {
                        continue;
                    }
                    if (allPoints.get(i) == null) {
                        continue;
                    }
                    var item = (BezierPoint)allPoints.get(i);
                    var startDelta = Math.abs(touchX - item.x0);
                    var startDeltaY = Math.abs(touchY - item.y0);
                    // The touch must lie inside a square of half-width snapRadius, which is 6 /
                    // scale, and ties are settled by sum of x and y distances; at scale 2 the
                    // radius is 3, and a touch at (10,10) hits a start at (11,12) with distance 3.
                    if ((startDelta < snapRadius) && (startDeltaY < snapRadius)) {
                        var distance = Math.abs(touchX - item.x0) + Math.abs(touchY - item.y0);
                        if (distance < offset) {
                            pathEditor.state.selectedIndex = i;
                            pathEditor.state.selectedSide = 0;
                            offset = distance;
                        }
                    }
                    // Only the last segment's end is tested as side 3; the ends of earlier
                    // segments are not tested as selectable points.
                    if (i == (allPoints.size() - 1)) {
                        var endDelta = Math.abs(touchX - item.x1);
                        var endDeltaY = Math.abs(touchY - item.y1);
                        if ((endDelta < snapRadius) && (endDeltaY < snapRadius)) {
                            var distance = Math.abs(touchX - item.x1) + Math.abs(touchY - item.y1);
                            if (distance < offset) {
                                pathEditor.state.selectedIndex = i;
                                pathEditor.state.selectedSide = 3;
                                offset = distance;
                            }
                        }
                    }
                }
            }

            // Clears a selection left pointing past the end of the list after it shrank; on an
            // empty list any index of 0 or more becomes -1.
            if (pathEditor.state.selectedIndex > (allPoints.size() - 1)) {
                pathEditor.state.selectedIndex = -1;
            }

            var selectedIndex = pathEditor.state.selectedIndex;
            if (selectedIndex == -1) {
                return;
            }

            var selectedSide = pathEditor.state.selectedSide;
            var anchorPaint = pathEditor.anchorPaint;
            var tempPath = pathEditor.tempPath;
            // Side 0 is a segment's start: its anchor, its own first control point and the
            // previous segment's second control point are shown.
            if (selectedSide == 0) {
                BezierHelper.drawHandle(
                        canvas,
                        allPoints.get(selectedIndex).x0,
                        allPoints.get(pathEditor.state.selectedIndex).y0,
                        anchorPaint,
                        0,
                        pathEditor);
                BezierHelper.drawHandle(
                        canvas,
                        allPoints.get(pathEditor.state.selectedIndex).c1x,
                        allPoints.get(pathEditor.state.selectedIndex).c1y,
                        anchorPaint,
                        1,
                        pathEditor);
                // Marks drawingState so the selected segment index is drawn bold; this is set on
                // every redraw while the selection lasts.
                drawingState.bold = true;
                drawingState.layerIndex = pathEditor.state.selectedIndex;
                if (pathEditor.state.selectedIndex > 0) {
                    BezierHelper.drawHandle(
                            canvas,
                            allPoints.get(pathEditor.state.selectedIndex - 1).c2x,
                            allPoints.get(pathEditor.state.selectedIndex - 1).c2y,
                            anchorPaint,
                            1,
                            pathEditor);
                } else {
                    // The first segment has no predecessor, so the last segment's second control
                    // is shown only when the path closes, meaning its end equals this start
                    // exactly in both coordinates.
                    var isClosedLoop = (allPoints.get(pathEditor.state.selectedIndex).x0 == allPoints.get(allPoints.size() - 1).x1)
                            && (allPoints.get(pathEditor.state.selectedIndex).y0 == allPoints.get(allPoints.size() - 1).y1);
                    if (isClosedLoop) {
                        BezierHelper.drawHandle(
                                canvas,
                                allPoints.get(allPoints.size() - 1).c2x,
                                allPoints.get(allPoints.size() - 1).c2y,
                                anchorPaint,
                                1,
                                pathEditor);
                    }
                }
                // tempPath is shared from pathEditor and reset before each use so each guide line
                // is drawn alone.
                tempPath.reset();
                tempPath.moveTo(
                        allPoints.get(pathEditor.state.selectedIndex).x0,
                        allPoints.get(pathEditor.state.selectedIndex).y0);
                tempPath.lineTo(
                        allPoints.get(pathEditor.state.selectedIndex).c1x,
                        allPoints.get(pathEditor.state.selectedIndex).c1y);
                BezierHelper.drawElement(
                        canvas,
                        tempPath,
                        gridPaint,
                        -1,
                        pathEditor);
                if (pathEditor.state.selectedIndex > 0) {
                    tempPath.reset();
                    tempPath.moveTo(
                            allPoints.get(pathEditor.state.selectedIndex - 1).c2x,
                            allPoints.get(pathEditor.state.selectedIndex - 1).c2y);
                    tempPath.lineTo(
                            allPoints.get(pathEditor.state.selectedIndex).x0,
                            allPoints.get(pathEditor.state.selectedIndex).y0);
                    BezierHelper.drawElement(
                            canvas,
                            tempPath,
                            gridPaint,
                            -1,
                            pathEditor);
                } else {
                    var closesLoop = (allPoints.get(pathEditor.state.selectedIndex).x0 == allPoints.get(allPoints.size() - 1).x1)
                            && (allPoints.get(pathEditor.state.selectedIndex).y0 == allPoints.get(allPoints.size() - 1).y1);
                    if (closesLoop) {
                        tempPath.reset();
                        tempPath.moveTo(
                                allPoints.get(allPoints.size() - 1).c2x,
                                allPoints.get(allPoints.size() - 1).c2y);
                        tempPath.lineTo(
                                allPoints.get(pathEditor.state.selectedIndex).x0,
                                allPoints.get(pathEditor.state.selectedIndex).y0);
                        BezierHelper.drawElement(
                                canvas,
                                tempPath,
                                gridPaint,
                                -1,
                                pathEditor);
                    }
                }
            } else if (selectedSide == 3) {
                // Side 3 is the last segment's end: its anchor, its second control point and one
                // guide line between them are drawn.
                BezierHelper.drawHandle(
                        canvas,
                        allPoints.get(selectedIndex).x1,
                        allPoints.get(pathEditor.state.selectedIndex).y1,
                        anchorPaint,
                        0,
                        pathEditor);
                BezierHelper.drawHandle(
                        canvas,
                        allPoints.get(pathEditor.state.selectedIndex).c2x,
                        allPoints.get(pathEditor.state.selectedIndex).c2y,
                        anchorPaint,
                        1,
                        pathEditor);
                drawingState.bold = true;
                drawingState.layerIndex = pathEditor.state.selectedIndex;
                tempPath.reset();
                tempPath.moveTo(
                        allPoints.get(pathEditor.state.selectedIndex).x1,
                        allPoints.get(pathEditor.state.selectedIndex).y1);
                tempPath.lineTo(
                        allPoints.get(pathEditor.state.selectedIndex).c2x,
                        allPoints.get(pathEditor.state.selectedIndex).c2y);
                BezierHelper.drawElement(
                        canvas,
                        tempPath,
                        gridPaint,
                        -1,
                        pathEditor);
            }
        } catch (Exception e) {
            // Any exception during drawing or selection, such as a null entry at the selected
            // index, is logged under this tag and the rest of the frame's selection drawing is
            // skipped.
            Log.e("dibujarSelectCurve", e.getMessage());
        }
    }
}

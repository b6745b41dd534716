/*
 * Draws the path editor's overlay for whichever interaction step the shared DocumentState is in,
 * and moves that state forward as it draws. drawState reads paints, a scratch path and the view
 * matrix from the PathEditorView, then picks branches by currentStep: Bezier segment previews, a
 * bubble guide line, four-sided outlines built around a pivot in the view's rotated frame,
 * hit-test highlights, freehand stroke recording, and the fitting of a recorded stroke into cubic
 * segments. Several branches write back to the state: step 24 becomes 25, 33 becomes 18, and 18
 * becomes 19 once the stroke is long enough or idle. The first if-chain tests a copy of
 * currentStep taken on entry, while each later chain reads the field again, so a step change made
 * earlier in a call is seen by the later chains of the same call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Static drawing helpers for the editor overlay. They read and advance the DocumentState held by a
 * PathEditorView.
 */
public final class BezierHelper {

    /**
     * Instance fields; the initializer block below sets startY to -1 and mode to 0 for each new
     * instance. drawState is static and works only from the ctx argument it receives.
     */
    public float startY;
    public int mode;

    { mode = 0; startY = -1.0F; }

    /**
     * Runs once per draw pass and both draws and mutates ctx.state. Branches are grouped in
     * independent if-chains (steps 1 to 32, then 11, then 15/28/23, then hit-test steps, then
     * recording and fitting), so at most one branch per chain runs in a call. Callers should
     * expect currentStep, previousStep, dirty, bubble, pathPoints, the idle counters and
     * ctx.currentPath to change. Paths stored in ctx.currentPath are rebuilt from scratch each
     * time, so they always reflect the state of this call.
     */
    public static void drawState(PathEditorView ctx, Canvas canvas) {
        DocumentState state = ctx.state;
        // step is a copy taken on entry, so the first chain keeps the branch chosen here even
        // after step 24 rewrites currentStep to 25.
        int step = state.currentStep;
        Paint fillPaint = ctx.fillPaint;
        Paint anchorPaint = ctx.anchorPaint;
        Paint strokePaint2 = ctx.strokePaint2;
        // tempPath is a reusable scratch path; both branches that draw with it reset it first, so
        // nothing from an earlier frame is left in the guide line.
        Path tempPath = ctx.tempPath;
        Paint gridPaint = ctx.gridPaint;
        // Step 1 previews a straight guide from the anchor to the cursor with gridPaint.
        if (step == 1) {
            // dirty is raised only when previousStep is 0; nothing here clears it, so other step-1
            // frames leave the flag as it is.
            if (state.previousStep == 0) state.dirty = true;
            tempPath.reset();
            tempPath.moveTo(state.anchorX, state.anchorY);
            tempPath.lineTo(state.cursorX, state.cursorY);
            drawElement(canvas, tempPath, gridPaint, -1, ctx);
        } else if (step == 2) {
            // Step 2 stores its preview in ctx.currentPath as a fresh Path each frame, so other
            // code reading currentPath sees this cubic. The cursor is both the second control
            // point and the end point, so the curve's bend comes only from ctrl1.
            ctx.currentPath = new Path();
            ctx.currentPath.moveTo(state.anchorX, state.anchorY);
            ctx.currentPath.cubicTo(
                    state.ctrlX1, state.ctrlY1, state.cursorX, state.cursorY, state.cursorX, state.cursorY);
            // The same path is drawn twice, fillPaint first and strokePaint2 second; canvas draws
            // in call order, so the stroke lands on top of the fill.
            drawElement(canvas, ctx.currentPath, fillPaint, -1, ctx);
            drawElement(canvas, ctx.currentPath, strokePaint2, -1, ctx);
        } else if (step == 3) {
            Path path = new Path();
            // Step 3 stores the cursor as the next segment's start control and mirrors it through
            // the end point to get this segment's end control, endCtrl = 2 * end - cursor. For end
            // (100, 50) and cursor (80, 40), endCtrl is (120, 60). The two handles then lie on one
            // line through the end point, so the joined curves share a tangent there.
            state.startCtrlX = state.cursorX;
            state.startCtrlY = state.cursorY;
            state.endCtrlX = state.endX - state.startCtrlX + state.endX;
            state.endCtrlY = state.endY - state.startCtrlY + state.endY;
            // The curve keeps ctrl1 from the earlier step as its first control and uses the
            // mirrored control as its second, ending at the stored end point rather than the
            // cursor.
            path.moveTo(state.anchorX, state.anchorY);
            path.cubicTo(
                    state.ctrlX1, state.ctrlY1, state.endCtrlX, state.endCtrlY, state.endX, state.endY);
            drawElement(canvas, path, fillPaint, -1, ctx);
            drawElement(canvas, path, strokePaint2, -1, ctx);
            // The guide line runs from the cursor through the end point to the mirrored control;
            // it and the handles are drawn after the curve so they stay on top of it.
            tempPath.reset();
            tempPath.moveTo(state.cursorX, state.cursorY);
            tempPath.lineTo(state.endCtrlX, state.endCtrlY);
            drawElement(canvas, tempPath, gridPaint, -1, ctx);
            // The cursor gets a plain point while the mirrored control and the end point get
            // handles, passing 1 and 0 respectively as drawHandle's last argument.
            canvas.drawPoint(state.cursorX, state.cursorY, anchorPaint);
            drawHandle(canvas, state.endCtrlX, state.endCtrlY, anchorPaint, 1, ctx);
            drawHandle(canvas, state.endX, state.endY, anchorPaint, 0, ctx);
        } else if (step == 24) {
            // Step 24 runs once per entry: it seeds the bubble, copies it into the dashed shapes
            // and then sets currentStep to 25 so later frames take the redraw branch. bounds is
            // the bubble object held at entry.
            BubbleBounds bounds = state.bubble;
            // The ten-entry colors and stops arrays replace whatever the bubble held before, and
            // gradient is switched on.
            bounds.colors = new int[]{-1, -16777216, -2, -2, -2, -2, -2, -2, -2, -2};
            bounds.stops = new float[]{0.0f, 100.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f};
            bounds.gradient = true;
            // Counts the selected shapes that are dashed and remembers the last one's shape index.
            // Only the first selectionCount entries of selectionIndices are read. lastIndex stays
            // 0 when none is dashed, but it is read only when count is exactly 1.
            int count = 0;
            int lastIndex = 0;
            for (int i = 0; i < state.selectionCount; i++) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).dashed) {
                    count++;
                    lastIndex = shapeIndex;
                }
            }
            // With exactly one dashed shape that has a second transform, the bubble is rebuilt
            // from that transform. This replaces ctx.state.bubble, so the colors, stops and
            // gradient set above stay on the previous object and the new bubble carries whatever
            // that constructor gives it. With zero or several dashed shapes, or one without a
            // second transform, the existing bubble keeps those settings and only its start and
            // end are recomputed.
            if (count == 1 && ctx.state.shapes.get(lastIndex).hasSecondTransform) {
                ctx.state.bubble = new BubbleBounds(ctx.state.shapes.get(lastIndex).secondTransform);
            } else {
                // findMaxPoint and minFlaggedPoint fill in start and end on the same bubble object
                // that already carries the new arrays.
                ctx.state.bubble.start = findMaxPoint(ctx);
                ctx.state.bubble.end = minFlaggedPoint(ctx);
            }
            // Set before drawing, so the later chains in this call, which read currentStep again,
            // see 25 and none of their branches match; it also keeps this seeding from repeating
            // on the next call.
            ctx.state.currentStep = 25;
            // The line runs from the bubble's end point to its start point, read from
            // ctx.state.bubble, which may be the new object built above rather than bounds.
            canvas.drawLine(
                    ctx.state.bubble.end.dx,
                    ctx.state.bubble.end.dy,
                    ctx.state.bubble.start.dx,
                    ctx.state.bubble.start.dy,
                    gridPaint);
            drawStartMarker(ctx, canvas);
            drawCompassMarker(ctx, canvas);
            // Each dashed shape in the selection is flagged bubbleApplied and given a separate
            // BubbleBounds object built from the current bubble, so the shapes do not share one
            // instance.
            for (int i = 0; i < ctx.state.selectionCount; i++) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).dashed) {
                    ctx.state.shapes.get(shapeIndex).bubbleApplied = true;
                    ctx.state.shapes.get(shapeIndex).bubbleBounds = new BubbleBounds(ctx.state.bubble);
                }
            }
            // This branch calls both markStateDirty and invalidateIfNeeded; the redraw branch for
            // steps 25 and 26 below calls only markStateDirty.
            ctx.markStateDirty();
            ctx.invalidateIfNeeded();
        } else if (step == 25 || step == 26) {
            // Steps 25 and 26 redraw the bubble line and markers each frame and rebuild every
            // dashed selected shape's bubbleBounds from the current bubble, so any change to
            // ctx.state.bubble between frames reaches those shapes. bubbleApplied is not touched
            // here; step 24 sets it.
            BubbleBounds bounds = state.bubble;
            canvas.drawLine(
                    bounds.end.dx, bounds.end.dy, bounds.start.dx, bounds.start.dy, gridPaint);
            drawStartMarker(ctx, canvas);
            drawCompassMarker(ctx, canvas);
            for (int i = 0; i < ctx.state.selectionCount; i++) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).dashed) {
                    ctx.state.shapes.get(shapeIndex).bubbleBounds = new BubbleBounds(ctx.state.bubble);
                }
            }
            ctx.markStateDirty();
        } else if (step == 32) {
            // Step 32 draws only the control label and marks the state dirty.
            drawControlLabel(ctx, canvas);
            ctx.markStateDirty();
        }
        // Step 11 previews a closed outline with rounded corners whose first corner is the arc
        // center. The view's rotation angle is read from ctx.matrix, and the cursor is passed
        // through a matrix that rotates by -angle about the center, so the snapping below works in
        // the unrotated frame.
        if (ctx.state.currentStep == 11) {
            float angle = ctx.pathRenderer.getRotationDegrees(ctx.matrix);
            Matrix matrix = new Matrix();
            matrix.postRotate(-angle, ctx.state.arcCenterX, ctx.state.arcCenterY);
            Coordinate rotatedCursor = DrawContext.mapPoint(ctx.state.cursorX, ctx.state.cursorY, matrix);
            float centerX = ctx.state.arcCenterX;
            float centerY = ctx.state.arcCenterY;
            ctx.currentPath = new Path();
            Coordinate targetPoint;
            // With constrainAngle set, the offset from the center is snapped to a 45-degree
            // diagonal whose per-axis length is the smaller component: dx = 10, dy = 4 (same
            // signs) makes dx 4, giving (4, 4); dx = -10, dy = 4 (opposite signs) makes dx -4,
            // giving (-4, 4). If either component is 0 no inner branch matches and the offset
            // stays on its axis; when |dx| equals |dy| the else side runs and leaves the diagonal
            // unchanged.
            if (ctx.state.constrainAngle) {
                float dx = rotatedCursor.dx - centerX;
                float dy = rotatedCursor.dy - centerY;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0.0f && dy < 0.0f || dx > 0.0f && dy > 0.0f) dx = dy;
                    else if (dx > 0.0f && dy < 0.0f || dx < 0.0f && dy > 0.0f) dx = -dy;
                } else {
                    if (dx < 0.0f && dy < 0.0f || dx > 0.0f && dy > 0.0f) dy = dx;
                    else if (dx > 0.0f && dy < 0.0f || dx < 0.0f && dy > 0.0f) dy = -dx;
                }
                // The snapped end point is rotated back by +angle about the center, so targetPoint
                // is in the same frame as the raw cursor used in the unconstrained case.
                float endX = ctx.state.arcCenterX + dx;
                float endY = ctx.state.arcCenterY + dy;
                Matrix reverseMatrix = new Matrix();
                reverseMatrix.postRotate(angle, ctx.state.arcCenterX, ctx.state.arcCenterY);
                targetPoint = DrawContext.mapPoint(endX, endY, reverseMatrix);
            } else {
                targetPoint = new Coordinate(ctx.state.cursorX, ctx.state.cursorY);
            }
            // The point one unit along +x from the center, rotated by +angle about it, stays one
            // unit away; it is the reference handed to projectCoordinate and computeAngle below,
            // and the outline's sides are laid out relative to it.
            float radiusPointX = ctx.state.arcCenterX + 1.0f;
            float radiusPointY = ctx.state.arcCenterY;
            Matrix reverseMatrix = new Matrix();
            reverseMatrix.postRotate(angle, ctx.state.arcCenterX, ctx.state.arcCenterY);
            Coordinate rotatedRadiusPoint = DrawContext.mapPoint(radiusPointX, radiusPointY, reverseMatrix);
            // radius is the straight-line distance from the center to targetPoint.
            double radiusSquared = Math.pow(targetPoint.dx - ctx.state.arcCenterX, 2)
                    + Math.pow(targetPoint.dy - ctx.state.arcCenterY, 2);
            float radius = (float) Math.sqrt(radiusSquared);
            float projectedPointX = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dx, ctx.state.arcCenterX, radius, ctx.state.arcCenterX);
            float projectedPointY = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dy, ctx.state.arcCenterY, radius, ctx.state.arcCenterY);
            // computeAngle receives the reference point scaled to radius and the target, each
            // paired with the center. Its result is treated as degrees by the cosine below and
            // selects the turn direction at every corner.
            float angleValue = AngleCalculator.computeAngle(
                    projectedPointX,
                    projectedPointY,
                    ctx.state.arcCenterX,
                    ctx.state.arcCenterY,
                    targetPoint.dx,
                    targetPoint.dy,
                    ctx.state.arcCenterX,
                    ctx.state.arcCenterY);
            // angleValue / 360 * 2 multiplied by PI equals angleValue * PI / 180, so the cosine
            // gets the angle converted from degrees to radians. For angleValue 60 and radius 100:
            // 60 / 360 * 2 = 0.333, times PI is 1.047, cos is 0.5, so kappaRadius is 50. For
            // angles beyond 90 in magnitude the cosine is negative, and so is kappaRadius.
            double angleRadians = angleValue / 360.0f * 2.0f;
            float kappaRadius = radius * (float) Math.cos(angleRadians * Math.PI);
            float kappaPointX = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dx, ctx.state.arcCenterX, kappaRadius, ctx.state.arcCenterX);
            float kappaPointY = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dy, ctx.state.arcCenterY, kappaRadius, ctx.state.arcCenterY);
            // kappaDistance is measured from the returned kappa point back to the center and is
            // the length of the outline's first and third sides.
            float kappaDistance = (float) Math.sqrt(Math.pow(kappaPointX - ctx.state.arcCenterX, 2)
                    + Math.pow(kappaPointY - ctx.state.arcCenterY, 2));
            // KAPPA sets how far past a side's midpoint a corner curve's first control reaches,
            // and 0.45 sets how far from the corner its second control sits. With half-side h,
            // each corner curve starts at one side's midpoint, has its first control 0.55 * h
            // beyond it toward the corner, its second control 0.45 times the next half-side from
            // the corner along the next side, and ends at that next side's midpoint.
            float KAPPA = 0.55f;
            float dx_kappa = kappaPointX - ctx.state.arcCenterX;
            float dy_kappa = kappaPointY - ctx.state.arcCenterY;
            // The contour starts halfway along the first side, from the center toward the kappa
            // point; the last curve ends at this same point, so the outline closes on itself
            // without close().
            float midX = ctx.state.arcCenterX + dx_kappa / 2.0f;
            float midY = ctx.state.arcCenterY + dy_kappa / 2.0f;
            ctx.currentPath.moveTo(midX, midY);
            float ctrl1X = midX + dx_kappa * KAPPA / 2.0f;
            float ctrl1Y = midY + dy_kappa * KAPPA / 2.0f;
            // Each corner turns the previous direction by 90 degrees about the corner point.
            Matrix arcMatrix = new Matrix();
            // The turn is +90 degrees for angleValue in (0, 90), -90 for 90 and above, -90 for
            // (-90, 0), and +90 for everything else, which includes exactly 0 and -90 or below.
            // The sign picks which side of the first side the outline is built on; every corner in
            // this step and in steps 15, 28 and 23 uses the same rule, so each outline turns the
            // same way at all its corners.
            if (angleValue > 0.0f && angleValue < 90.0f) {
                arcMatrix.postRotate(90.0f, kappaPointX, kappaPointY);
            } else if (angleValue >= 90.0f) {
                arcMatrix.postRotate(-90.0f, kappaPointX, kappaPointY);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                arcMatrix.postRotate(-90.0f, kappaPointX, kappaPointY);
            } else {
                arcMatrix.postRotate(90.0f, kappaPointX, kappaPointY);
            }
            // ctrl1 lies on the first side between its midpoint and the kappa point, so rotating
            // it about the kappa point gives a point off to the side at right angles; dividing the
            // offset by its length yields the unit direction of the second side. If the kappa
            // point coincides with the center that length is 0 and the float division gives NaN
            // components.
            Coordinate ctrl1B = DrawContext.mapPoint(ctrl1X, ctrl1Y, arcMatrix);
            double ctrl1Dist = Math.pow(ctrl1B.dx - kappaPointX, 2)
                    + Math.pow(ctrl1B.dy - kappaPointY, 2);
            ctrl1Dist = Math.sqrt(ctrl1Dist);
            float ctrl1BX = (ctrl1B.dx - kappaPointX) / (float) ctrl1Dist;
            float ctrl1BY = (ctrl1B.dy - kappaPointY) / (float) ctrl1Dist;
            // targetDistance, the distance from the kappa point to targetPoint, is the length of
            // the second and fourth sides, so the sides alternate kappaDistance, targetDistance,
            // kappaDistance, targetDistance around the corners center, kappa point, smallCircle2
            // and circle2.
            float targetDistance = (float) Math.sqrt(
                    Math.pow(targetPoint.dx - kappaPointX, 2) + Math.pow(targetPoint.dy - kappaPointY, 2));
            float ctrl1BXTarget = ctrl1BX * targetDistance;
            float ctrl1BYTarget = ctrl1BY * targetDistance;
            float dummyX = ctrl1BXTarget / 2.0f;
            float dummyY = ctrl1BYTarget / 2.0f;
            // smallCircle1 is the midpoint of the second side, where the first corner curve ends
            // and the second begins.
            float smallCircleX1 = kappaPointX + dummyX;
            float smallCircleY1 = kappaPointY + dummyY;
            ctx.currentPath.cubicTo(
                    ctrl1X,
                    ctrl1Y,
                    kappaPointX + dummyX * 0.45f,
                    kappaPointY + dummyY * 0.45f,
                    smallCircleX1,
                    smallCircleY1);
            // The second corner curve repeats the pattern from that midpoint; ctrl2 reaches past
            // it toward smallCircle2, the second corner, by KAPPA times the half-side.
            float ctrl2X = smallCircleX1 + dummyX * KAPPA;
            float ctrl2Y = smallCircleY1 + dummyY * KAPPA;
            float smallCircleX2 = kappaPointX + ctrl1BXTarget;
            float smallCircleY2 = kappaPointY + ctrl1BYTarget;
            Matrix targetMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                targetMatrix.postRotate(90.0f, smallCircleX2, smallCircleY2);
            } else if (angleValue >= 90.0f) {
                targetMatrix.postRotate(-90.0f, smallCircleX2, smallCircleY2);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                targetMatrix.postRotate(-90.0f, smallCircleX2, smallCircleY2);
            } else {
                targetMatrix.postRotate(90.0f, smallCircleX2, smallCircleY2);
            }
            // Rotating ctrl2 about the second corner gives the third side's direction, which is
            // scaled by kappaDistance so the third side matches the first in length.
            Coordinate targetB = DrawContext.mapPoint(ctrl2X, ctrl2Y, targetMatrix);
            double targetDist = Math.pow(targetB.dx - smallCircleX2, 2)
                    + Math.pow(targetB.dy - smallCircleY2, 2);
            targetDist = Math.sqrt(targetDist);
            float targetDirX = (targetB.dx - smallCircleX2) / (float) targetDist;
            float targetDirY = (targetB.dy - smallCircleY2) / (float) targetDist;
            float radiusXTarget = targetDirX * kappaDistance;
            float radiusYTarget = targetDirY * kappaDistance;
            float dummyX2 = radiusXTarget / 2.0f;
            float dummyY2 = radiusYTarget / 2.0f;
            float circleX1 = smallCircleX2 + dummyX2;
            float circleY1 = smallCircleY2 + dummyY2;
            ctx.currentPath.cubicTo(
                    ctrl2X,
                    ctrl2Y,
                    smallCircleX2 + dummyX2 * 0.45f,
                    smallCircleY2 + dummyY2 * 0.45f,
                    circleX1,
                    circleY1);
            // The third corner works the same way at circle2; the fourth side is scaled by
            // targetDistance again.
            float circleCtrlX1 = circleX1 + dummyX2 * KAPPA;
            float circleCtrlY1 = circleY1 + dummyY2 * KAPPA;
            float circleX2 = smallCircleX2 + radiusXTarget;
            float circleY2 = smallCircleY2 + radiusYTarget;
            Matrix radiusMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                radiusMatrix.postRotate(90.0f, circleX2, circleY2);
            } else if (angleValue >= 90.0f) {
                radiusMatrix.postRotate(-90.0f, circleX2, circleY2);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                radiusMatrix.postRotate(-90.0f, circleX2, circleY2);
            } else {
                radiusMatrix.postRotate(90.0f, circleX2, circleY2);
            }
            Coordinate radiusB = DrawContext.mapPoint(circleCtrlX1, circleCtrlY1, radiusMatrix);
            double radiusDist = Math.pow(radiusB.dx - circleX2, 2)
                    + Math.pow(radiusB.dy - circleY2, 2);
            radiusDist = Math.sqrt(radiusDist);
            float radiusDirX = (radiusB.dx - circleX2) / (float) radiusDist;
            float radiusDirY = (radiusB.dy - circleY2) / (float) radiusDist;
            float closingX = radiusDirX * targetDistance;
            float closingY = radiusDirY * targetDistance;
            float halfClosingX = closingX / 2.0f;
            float halfClosingY = closingY / 2.0f;
            float farX = circleX2 + halfClosingX;
            float farY = circleY2 + halfClosingY;
            ctx.currentPath.cubicTo(
                    circleCtrlX1,
                    circleCtrlY1,
                    circleX2 + halfClosingX * 0.45f,
                    circleY2 + halfClosingY * 0.45f,
                    farX,
                    farY);
            float farCtrlX = farX + halfClosingX * KAPPA;
            float farCtrlY = farY + halfClosingY * KAPPA;
            // The fourth corner is the first side reversed plus the second reversed away from the
            // start, so with four equal-sign turns cornerX and cornerY come back to the arc
            // center, up to float rounding.
            float cornerX = circleX2 + closingX;
            float cornerY = circleY2 + closingY;
            Matrix cornerMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                cornerMatrix.postRotate(90.0f, cornerX, cornerY);
            } else if (angleValue >= 90.0f) {
                cornerMatrix.postRotate(-90.0f, cornerX, cornerY);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                cornerMatrix.postRotate(-90.0f, cornerX, cornerY);
            } else {
                cornerMatrix.postRotate(90.0f, cornerX, cornerY);
            }
            Coordinate cornerB = DrawContext.mapPoint(farCtrlX, farCtrlY, cornerMatrix);
            double cornerDist = Math.pow(cornerB.dx - cornerX, 2)
                    + Math.pow(cornerB.dy - cornerY, 2);
            cornerDist = Math.sqrt(cornerDist);
            float cornerDirX = (cornerB.dx - cornerX) / (float) cornerDist;
            float cornerDirY = (cornerB.dy - cornerY) / (float) cornerDist;
            // The final curve rounds the corner at the center and ends at the starting midpoint
            // (midX, midY); its second control sits 0.45 of half the first side from that corner,
            // matching the rounding used at the other three.
            ctx.currentPath.cubicTo(
                    farCtrlX,
                    farCtrlY,
                    cornerX + cornerDirX * kappaDistance / 2.0f * 0.45f,
                    cornerY + cornerDirY * kappaDistance / 2.0f * 0.45f,
                    midX,
                    midY);
            // Filled and then stroked, as in step 2; ctx.currentPath keeps this outline after the
            // call.
            drawElement(canvas, ctx.currentPath, fillPaint, -1, ctx);
            drawElement(canvas, ctx.currentPath, strokePaint2, -1, ctx);
        }
        // Step 15 repeats step 11's snapping, reference point, radius and kappa point around
        // pivotX and pivotY, but builds sharp corners: each cubic has its first control at its
        // start and its second at its end, so every segment is a straight line. The corners are
        // the pivot, the kappa point, arcCtrl and finalCtrl2, and close() ends the contour.
        if (ctx.state.currentStep == 15) {
            float angle = ctx.pathRenderer.getRotationDegrees(ctx.matrix);
            Matrix matrix = new Matrix();
            matrix.postRotate(-angle, ctx.state.pivotX, ctx.state.pivotY);
            Coordinate rotatedCursor = DrawContext.mapPoint(ctx.state.cursorX, ctx.state.cursorY, matrix);
            float centerX = ctx.state.pivotX;
            float centerY = ctx.state.pivotY;
            ctx.currentPath = new Path();
            Coordinate targetPoint;
            if (ctx.state.constrainAngle) {
                float dx = rotatedCursor.dx - centerX;
                float dy = rotatedCursor.dy - centerY;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0.0f && dy < 0.0f || dx > 0.0f && dy > 0.0f) dx = dy;
                    else if (dx > 0.0f && dy < 0.0f || dx < 0.0f && dy > 0.0f) dx = -dy;
                } else {
                    if (dx < 0.0f && dy < 0.0f || dx > 0.0f && dy > 0.0f) dy = dx;
                    else if (dx > 0.0f && dy < 0.0f || dx < 0.0f && dy > 0.0f) dy = -dx;
                }
                float endX = ctx.state.pivotX + dx;
                float endY = ctx.state.pivotY + dy;
                Matrix reverseMatrix = new Matrix();
                reverseMatrix.postRotate(angle, ctx.state.pivotX, ctx.state.pivotY);
                targetPoint = DrawContext.mapPoint(endX, endY, reverseMatrix);
            } else {
                targetPoint = new Coordinate(ctx.state.cursorX, ctx.state.cursorY);
            }
            float radiusPointX = ctx.state.pivotX + 1.0f;
            float radiusPointY = ctx.state.pivotY;
            Matrix reverseMatrix = new Matrix();
            reverseMatrix.postRotate(angle, ctx.state.pivotX, ctx.state.pivotY);
            Coordinate rotatedRadiusPoint = DrawContext.mapPoint(radiusPointX, radiusPointY, reverseMatrix);
            double radiusSquared = Math.pow(targetPoint.dx - ctx.state.pivotX, 2)
                    + Math.pow(targetPoint.dy - ctx.state.pivotY, 2);
            float radius = (float) Math.sqrt(radiusSquared);
            float projectedPointX = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dx, ctx.state.pivotX, radius, ctx.state.pivotX);
            float projectedPointY = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dy, ctx.state.pivotY, radius, ctx.state.pivotY);
            float angleValue = AngleCalculator.computeAngle(
                    projectedPointX,
                    projectedPointY,
                    ctx.state.pivotX,
                    ctx.state.pivotY,
                    targetPoint.dx,
                    targetPoint.dy,
                    ctx.state.pivotX,
                    ctx.state.pivotY);
            double angleRadians = angleValue / 360.0f * 2.0f;
            float kappaRadius = radius * (float) Math.cos(angleRadians * Math.PI);
            float kappaPointX = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dx, ctx.state.pivotX, kappaRadius, ctx.state.pivotX);
            float kappaPointY = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dy, ctx.state.pivotY, kappaRadius, ctx.state.pivotY);
            // kappaDistance and targetDistance are doubles here, unlike step 11, and are cast to
            // float where used; targetDistance has already been rounded through float by the cast
            // on its square root.
            double kappaDistance = Math.pow(kappaPointX - ctx.state.pivotX, 2)
                    + Math.pow(kappaPointY - ctx.state.pivotY, 2);
            kappaDistance = Math.sqrt(kappaDistance);
            double targetDistance = Math.pow(targetPoint.dx - kappaPointX, 2)
                    + Math.pow(targetPoint.dy - kappaPointY, 2);
            targetDistance = (float) Math.sqrt(targetDistance);
            float startX = ctx.state.pivotX;
            float startY = ctx.state.pivotY;
            ctx.currentPath.moveTo(startX, startY);
            float ctrl1X = ctx.state.pivotX;
            float ctrl1Y = ctx.state.pivotY;
            ctx.currentPath.cubicTo(ctrl1X, ctrl1Y, kappaPointX, kappaPointY, kappaPointX, kappaPointY);
            Matrix arcMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                arcMatrix.postRotate(90.0f, kappaPointX, kappaPointY);
            } else if (angleValue >= 90.0f) {
                arcMatrix.postRotate(-90.0f, kappaPointX, kappaPointY);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                arcMatrix.postRotate(-90.0f, kappaPointX, kappaPointY);
            } else {
                arcMatrix.postRotate(90.0f, kappaPointX, kappaPointY);
            }
            // Rotating the pivot about the kappa point turns the first side by 90 degrees; arcCtrl
            // is the far end of the second side, targetDistance along that direction.
            Coordinate arcB = DrawContext.mapPoint(startX, startY, arcMatrix);
            double arcDist = Math.pow(arcB.dx - kappaPointX, 2)
                    + Math.pow(arcB.dy - kappaPointY, 2);
            arcDist = Math.sqrt(arcDist);
            float arcDirX = (arcB.dx - kappaPointX) / (float) arcDist;
            float arcDirY = (arcB.dy - kappaPointY) / (float) arcDist;
            float arcCtrlX1 = kappaPointX + arcDirX * (float) targetDistance;
            float arcCtrlY1 = kappaPointY + arcDirY * (float) targetDistance;
            ctx.currentPath.cubicTo(
                    kappaPointX, kappaPointY, arcCtrlX1, arcCtrlY1, arcCtrlX1, arcCtrlY1);
            Matrix finalMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                finalMatrix.postRotate(90.0f, arcCtrlX1, arcCtrlY1);
            } else if (angleValue >= 90.0f) {
                finalMatrix.postRotate(-90.0f, arcCtrlX1, arcCtrlY1);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                finalMatrix.postRotate(-90.0f, arcCtrlX1, arcCtrlY1);
            } else {
                finalMatrix.postRotate(90.0f, arcCtrlX1, arcCtrlY1);
            }
            // At arcCtrl the kappa point is rotated with the same sign, giving the third side's
            // direction; finalCtrl2 is kappaDistance along it, and the last segment goes straight
            // back to the pivot.
            Coordinate finalB = DrawContext.mapPoint(kappaPointX, kappaPointY, finalMatrix);
            double finalDist = Math.pow(finalB.dx - arcCtrlX1, 2)
                    + Math.pow(finalB.dy - arcCtrlY1, 2);
            finalDist = Math.sqrt(finalDist);
            float finalDirX = (finalB.dx - arcCtrlX1) / (float) finalDist;
            float finalDirY = (finalB.dy - arcCtrlY1) / (float) finalDist;
            float finalCtrlX2 = arcCtrlX1 + finalDirX * (float) kappaDistance;
            float finalCtrlY2 = arcCtrlY1 + finalDirY * (float) kappaDistance;
            ctx.currentPath.cubicTo(
                    arcCtrlX1, arcCtrlY1, finalCtrlX2, finalCtrlY2, finalCtrlX2, finalCtrlY2);
            float finalCtrlX3 = ctx.state.pivotX;
            float finalCtrlY3 = ctx.state.pivotY;
            ctx.currentPath.cubicTo(
                    finalCtrlX2,
                    finalCtrlY2,
                    finalCtrlX3,
                    finalCtrlY3,
                    finalCtrlX3,
                    finalCtrlY3);
            // close() adds a closing segment to the contour; the last cubic already ends at the
            // pivot, so it has zero length.
            ctx.currentPath.close();
            drawElement(canvas, ctx.currentPath, fillPaint, -1, ctx);
            drawElement(canvas, ctx.currentPath, strokePaint2, -1, ctx);
        } else if (ctx.state.currentStep == 28) {
            float angle = ctx.pathRenderer.getRotationDegrees(ctx.matrix);
            Matrix matrix = new Matrix();
            matrix.postRotate(-angle, ctx.state.pivotX, ctx.state.pivotY);
            Coordinate rotatedCursor = DrawContext.mapPoint(ctx.state.cursorX, ctx.state.cursorY, matrix);
            float centerX = ctx.state.pivotX;
            float centerY = ctx.state.pivotY;
            ctx.currentPath = new Path();
            Coordinate targetPoint;
            if (ctx.state.constrainAngle) {
                float dx = rotatedCursor.dx - centerX;
                float dy = rotatedCursor.dy - centerY;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0.0f && dy < 0.0f || dx > 0.0f && dy > 0.0f) dx = dy;
                    else if (dx > 0.0f && dy < 0.0f || dx < 0.0f && dy > 0.0f) dx = -dy;
                } else {
                    if (dx < 0.0f && dy < 0.0f || dx > 0.0f && dy > 0.0f) dy = dx;
                    else if (dx > 0.0f && dy < 0.0f || dx < 0.0f && dy > 0.0f) dy = -dx;
                }
                float endX = ctx.state.pivotX + dx;
                float endY = ctx.state.pivotY + dy;
                Matrix reverseMatrix = new Matrix();
                reverseMatrix.postRotate(angle, ctx.state.pivotX, ctx.state.pivotY);
                targetPoint = DrawContext.mapPoint(endX, endY, reverseMatrix);
            } else {
                targetPoint = new Coordinate(ctx.state.cursorX, ctx.state.cursorY);
            }
            float radiusPointX = ctx.state.pivotX + 1.0f;
            float radiusPointY = ctx.state.pivotY;
            Matrix reverseMatrix = new Matrix();
            reverseMatrix.postRotate(angle, ctx.state.pivotX, ctx.state.pivotY);
            Coordinate rotatedRadiusPoint = DrawContext.mapPoint(radiusPointX, radiusPointY, reverseMatrix);
            double radiusSquared = Math.pow(targetPoint.dx - ctx.state.pivotX, 2)
                    + Math.pow(targetPoint.dy - ctx.state.pivotY, 2);
            float radius = (float) Math.sqrt(radiusSquared);
            float projectedPointX = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dx, ctx.state.pivotX, radius, ctx.state.pivotX);
            float projectedPointY = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dy, ctx.state.pivotY, radius, ctx.state.pivotY);
            float angleValue = AngleCalculator.computeAngle(
                    projectedPointX,
                    projectedPointY,
                    ctx.state.pivotX,
                    ctx.state.pivotY,
                    targetPoint.dx,
                    targetPoint.dy,
                    ctx.state.pivotX,
                    ctx.state.pivotY);
            double angleRadians = angleValue / 360.0f * 2.0f;
            float kappaRadius = radius * (float) Math.cos(angleRadians * Math.PI);
            float kappaPointX = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dx, ctx.state.pivotX, kappaRadius, ctx.state.pivotX);
            float kappaPointY = ButtonStyler.projectCoordinate(rotatedRadiusPoint.dy, ctx.state.pivotY, kappaRadius, ctx.state.pivotY);
            double kappaDistance = Math.pow(kappaPointX - ctx.state.pivotX, 2)
                    + Math.pow(kappaPointY - ctx.state.pivotY, 2);
            kappaDistance = Math.sqrt(kappaDistance);
            double targetDistance = Math.pow(targetPoint.dx - kappaPointX, 2)
                    + Math.pow(targetPoint.dy - kappaPointY, 2);
            targetDistance = (float) Math.sqrt(targetDistance);
            float startX = ctx.state.pivotX;
            float startY = ctx.state.pivotY;
            // Each side is split at 1/6 and 5/6 of its length.
            float segmentX = startX + (rotatedRadiusPoint.dx - startX) * kappaRadius / 6.0f;
            float segmentY = startY + (rotatedRadiusPoint.dy - startY) * kappaRadius / 6.0f;
            ctx.currentPath.moveTo(segmentX, segmentY);
            float segmentX2 = startX + (rotatedRadiusPoint.dx - startX) * kappaRadius * 5.0f / 6.0f;
            float segmentY2 = startY + (rotatedRadiusPoint.dy - startY) * kappaRadius * 5.0f / 6.0f;
            // This first segment runs from the 1/6 point to the 5/6 point and uses the kappa point
            // as its second control.
            ctx.currentPath.cubicTo(segmentX, segmentY, kappaPointX, kappaPointY, segmentX2, segmentY2);
            Matrix arcMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                arcMatrix.postRotate(90.0f, kappaPointX, kappaPointY);
            } else if (angleValue >= 90.0f) {
                arcMatrix.postRotate(-90.0f, kappaPointX, kappaPointY);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                arcMatrix.postRotate(-90.0f, kappaPointX, kappaPointY);
            } else {
                arcMatrix.postRotate(90.0f, kappaPointX, kappaPointY);
            }
            // The 5/6 point lies on the first side, so rotating it about the kappa point gives the
            // perpendicular used for the second side.
            Coordinate arcB = DrawContext.mapPoint(segmentX2, segmentY2, arcMatrix);
            double arcDist = Math.pow(arcB.dx - kappaPointX, 2)
                    + Math.pow(arcB.dy - kappaPointY, 2);
            arcDist = Math.sqrt(arcDist);
            float arcDirX = (arcB.dx - kappaPointX) / (float) arcDist;
            float arcDirY = (arcB.dy - kappaPointY) / (float) arcDist;
            float arcCtrlX1 = kappaPointX + arcDirX * (float) targetDistance;
            float arcCtrlY1 = kappaPointY + arcDirY * (float) targetDistance;
            // The cubic from the first side's 5/6 point to arcSegment1 has both controls on the
            // kappa point, which rounds that corner. With targetDistance 60, arcSegment1 is 10 and
            // arcSegment2 is 50 units from the kappa point along the second side.
            float arcSegmentX1 = kappaPointX + arcDirX * (float) targetDistance / 6.0f;
            float arcSegmentY1 = kappaPointY + arcDirY * (float) targetDistance / 6.0f;
            ctx.currentPath.cubicTo(
                    kappaPointX, kappaPointY, kappaPointX, kappaPointY, arcSegmentX1, arcSegmentY1);
            float arcSegmentX2 = kappaPointX + arcDirX * (float) targetDistance * 5.0f / 6.0f;
            float arcSegmentY2 = kappaPointY + arcDirY * (float) targetDistance * 5.0f / 6.0f;
            ctx.currentPath.cubicTo(
                    arcSegmentX1, arcSegmentY1, arcSegmentX2, arcSegmentY2, arcSegmentX2, arcSegmentY2);
            // The corner at arcCtrl is rounded the same way, and the third side uses kappaDistance
            // for its length.
            Matrix turnMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                turnMatrix.postRotate(90.0f, arcCtrlX1, arcCtrlY1);
            } else if (angleValue >= 90.0f) {
                turnMatrix.postRotate(-90.0f, arcCtrlX1, arcCtrlY1);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                turnMatrix.postRotate(-90.0f, arcCtrlX1, arcCtrlY1);
            } else {
                turnMatrix.postRotate(90.0f, arcCtrlX1, arcCtrlY1);
            }
            Coordinate turnB = DrawContext.mapPoint(arcSegmentX2, arcSegmentY2, turnMatrix);
            double turnDist = Math.pow(turnB.dx - arcCtrlX1, 2)
                    + Math.pow(turnB.dy - arcCtrlY1, 2);
            turnDist = Math.sqrt(turnDist);
            float turnDirX = (turnB.dx - arcCtrlX1) / (float) turnDist;
            float turnDirY = (turnB.dy - arcCtrlY1) / (float) turnDist;
            // turnStep is the full third side; turnSegment1 and turnSegment2 sit at 1/6 and 5/6 of
            // it, with cornerX and cornerY at its end.
            float turnStepX = turnDirX * (float) kappaDistance;
            float turnStepY = turnDirY * (float) kappaDistance;
            float turnSegmentX1 = arcCtrlX1 + turnStepX / 6.0f;
            float turnSegmentY1 = arcCtrlY1 + turnStepY / 6.0f;
            ctx.currentPath.cubicTo(
                    arcCtrlX1, arcCtrlY1, arcCtrlX1, arcCtrlY1, turnSegmentX1, turnSegmentY1);
            float turnSegmentX2 = arcCtrlX1 + turnStepX * 5.0f / 6.0f;
            float turnSegmentY2 = arcCtrlY1 + turnStepY * 5.0f / 6.0f;
            ctx.currentPath.cubicTo(
                    turnSegmentX1, turnSegmentY1, turnSegmentX2, turnSegmentY2, turnSegmentX2, turnSegmentY2);
            float cornerX = arcCtrlX1 + turnStepX;
            float cornerY = arcCtrlY1 + turnStepY;
            Matrix cornerMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                cornerMatrix.postRotate(90.0f, cornerX, cornerY);
            } else if (angleValue >= 90.0f) {
                cornerMatrix.postRotate(-90.0f, cornerX, cornerY);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                cornerMatrix.postRotate(-90.0f, cornerX, cornerY);
            } else {
                cornerMatrix.postRotate(90.0f, cornerX, cornerY);
            }
            Coordinate cornerB = DrawContext.mapPoint(turnSegmentX2, turnSegmentY2, cornerMatrix);
            double cornerDist = Math.pow(cornerB.dx - cornerX, 2)
                    + Math.pow(cornerB.dy - cornerY, 2);
            cornerDist = Math.sqrt(cornerDist);
            float cornerDirX = (cornerB.dx - cornerX) / (float) cornerDist;
            float cornerDirY = (cornerB.dy - cornerY) / (float) cornerDist;
            // The fourth side uses targetDistance, so it matches the second side and heads back
            // toward the pivot.
            float cornerStepX = cornerDirX * (float) targetDistance;
            float cornerStepY = cornerDirY * (float) targetDistance;
            float cornerSegmentX1 = cornerX + cornerStepX / 6.0f;
            float cornerSegmentY1 = cornerY + cornerStepY / 6.0f;
            ctx.currentPath.cubicTo(
                    cornerX, cornerY, cornerX, cornerY, cornerSegmentX1, cornerSegmentY1);
            float cornerSegmentX2 = cornerX + cornerStepX * 5.0f / 6.0f;
            float cornerSegmentY2 = cornerY + cornerStepY * 5.0f / 6.0f;
            ctx.currentPath.cubicTo(
                    cornerSegmentX1,
                    cornerSegmentY1,
                    cornerSegmentX2,
                    cornerSegmentY2,
                    cornerSegmentX2,
                    cornerSegmentY2);
            // The closing cubic has both controls on the pivot, rounding the last corner, and ends
            // at the first 1/6 point where the contour began, so the outline closes without
            // close().
            ctx.currentPath.cubicTo(
                    startX, startY, startX, startY, segmentX, segmentY);
            drawElement(canvas, ctx.currentPath, fillPaint, -1, ctx);
            drawElement(canvas, ctx.currentPath, strokePaint2, -1, ctx);
        } else if (ctx.state.currentStep == 23) {
            ctx.currentPath = new Path();
            float cursorX = ctx.state.cursorX;
            float cursorY = ctx.state.cursorY;
            float angle = ctx.pathRenderer.getRotationDegrees(ctx.matrix);
            float startX = ctx.state.pivotX + 1.0f;
            float startY = ctx.state.pivotY;
            Matrix matrix = new Matrix();
            matrix.postRotate(angle, ctx.state.pivotX, ctx.state.pivotY);
            Coordinate mappedStart = DrawContext.mapPoint(startX, startY, matrix);
            double radiusSquared = Math.pow(cursorX - ctx.state.pivotX, 2)
                    + Math.pow(cursorY - ctx.state.pivotY, 2);
            float radius = (float) Math.sqrt(radiusSquared);
            float projectedPointX = ButtonStyler.projectCoordinate(mappedStart.dx, ctx.state.pivotX, radius, ctx.state.pivotX);
            float projectedPointY = ButtonStyler.projectCoordinate(mappedStart.dy, ctx.state.pivotY, radius, ctx.state.pivotY);
            float angleValue = AngleCalculator.computeAngle(
                    projectedPointX,
                    projectedPointY,
                    ctx.state.pivotX,
                    ctx.state.pivotY,
                    cursorX,
                    cursorY,
                    ctx.state.pivotX,
                    ctx.state.pivotY);
            double angleRadians = angleValue / 360.0f * 2.0f;
            float kappaRadius = radius * (float) Math.cos(angleRadians * Math.PI);
            float kappaPointX = ButtonStyler.projectCoordinate(mappedStart.dx, ctx.state.pivotX, kappaRadius, ctx.state.pivotX);
            float kappaPointY = ButtonStyler.projectCoordinate(mappedStart.dy, ctx.state.pivotY, kappaRadius, ctx.state.pivotY);
            double kappaDistance = Math.pow(kappaPointX - ctx.state.pivotX, 2)
                    + Math.pow(kappaPointY - ctx.state.pivotY, 2);
            kappaDistance = Math.sqrt(kappaDistance);
            // targetDistance here is measured from the kappa point to the raw cursor and sets the
            // second side's length.
            double targetDistance = Math.pow(cursorX - kappaPointX, 2)
                    + Math.pow(cursorY - kappaPointY, 2);
            targetDistance = (float) Math.sqrt(targetDistance);
            float startXValue = ctx.state.pivotX;
            float startYValue = ctx.state.pivotY;
            ctx.currentPath.moveTo(startXValue, startYValue);
            float startCtrlX1 = ctx.state.pivotX;
            float startCtrlY1 = ctx.state.pivotY;
            ctx.currentPath.cubicTo(
                    startCtrlX1, startCtrlY1, kappaPointX, kappaPointY, kappaPointX, kappaPointY);
            Matrix arcMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                arcMatrix.postRotate(90.0f, kappaPointX, kappaPointY);
            } else if (angleValue >= 90.0f) {
                arcMatrix.postRotate(-90.0f, kappaPointX, kappaPointY);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                arcMatrix.postRotate(-90.0f, kappaPointX, kappaPointY);
            } else {
                arcMatrix.postRotate(90.0f, kappaPointX, kappaPointY);
            }
            // Rotating the pivot about the kappa point gives the second side's direction, as in
            // step 15.
            Coordinate arcB = DrawContext.mapPoint(startXValue, startYValue, arcMatrix);
            double arcDist = Math.pow(arcB.dx - kappaPointX, 2)
                    + Math.pow(arcB.dy - kappaPointY, 2);
            arcDist = Math.sqrt(arcDist);
            float arcDirX = (arcB.dx - kappaPointX) / (float) arcDist;
            float arcDirY = (arcB.dy - kappaPointY) / (float) arcDist;
            float arcCtrlX1 = kappaPointX + arcDirX * (float) targetDistance;
            float arcCtrlY1 = kappaPointY + arcDirY * (float) targetDistance;
            ctx.currentPath.cubicTo(
                    kappaPointX, kappaPointY, arcCtrlX1, arcCtrlY1, arcCtrlX1, arcCtrlY1);
            Matrix finalMatrix = new Matrix();
            if (angleValue > 0.0f && angleValue < 90.0f) {
                finalMatrix.postRotate(90.0f, arcCtrlX1, arcCtrlY1);
            } else if (angleValue >= 90.0f) {
                finalMatrix.postRotate(-90.0f, arcCtrlX1, arcCtrlY1);
            } else if (angleValue < 0.0f && angleValue > -90.0f) {
                finalMatrix.postRotate(-90.0f, arcCtrlX1, arcCtrlY1);
            } else {
                finalMatrix.postRotate(90.0f, arcCtrlX1, arcCtrlY1);
            }
            Coordinate finalB = DrawContext.mapPoint(kappaPointX, kappaPointY, finalMatrix);
            double finalDist = Math.pow(finalB.dx - arcCtrlX1, 2)
                    + Math.pow(finalB.dy - arcCtrlY1, 2);
            finalDist = Math.sqrt(finalDist);
            float finalDirX = (finalB.dx - arcCtrlX1) / (float) finalDist;
            float finalDirY = (finalB.dy - arcCtrlY1) / (float) finalDist;
            float finalCtrlX2 = arcCtrlX1 + finalDirX * (float) kappaDistance;
            float finalCtrlY2 = arcCtrlY1 + finalDirY * (float) kappaDistance;
            ctx.currentPath.cubicTo(
                    arcCtrlX1, arcCtrlY1, finalCtrlX2, finalCtrlY2, finalCtrlX2, finalCtrlY2);
            float finalCtrlX3 = ctx.state.pivotX;
            float finalCtrlY3 = ctx.state.pivotY;
            ctx.currentPath.cubicTo(
                    finalCtrlX2,
                    finalCtrlY2,
                    finalCtrlX3,
                    finalCtrlY3,
                    finalCtrlX3,
                    finalCtrlY3);
            // This outline is left in ctx.currentPath after the call.
            drawElement(canvas, ctx.currentPath, ctx.previewPaint, -1, ctx);
            drawElement(canvas, ctx.currentPath, gridPaint, -1, ctx);
        }
        // Step 4 highlights, among the selected and enabled shapes whose clip region contains the
        // cursor, the one with the smallest region area, limited to the group in anchorIndex
        // unless anchorIndex is -1. The cursor is truncated to int before each contains test.
        if (ctx.state.currentStep == 4) {
            if (ctx.state.useTransform) {
                // The mapped coordinates are not used further.
                float[] coords = new float[]{ctx.state.hitX, ctx.state.hitY};
                Matrix inverseMatrix = new Matrix();
                ctx.matrix.invert(inverseMatrix);
                inverseMatrix.mapPoints(coords);
            }
            // bestDistance holds the smallest area so far and starts at 1E8, so a region of area
            // 1E8 or more is never chosen. The scan runs from the last selection entry down, and
            // the strict < keeps the first of equal areas, which is the one later in the selection
            // list. bestIndex holds the position i in selectionIndices, not the shape index; it is
            // mapped back below.
            float bestDistance = 1E08F;
            int bestIndex = -1;
            if (ctx.state.selectionCount > 0) {
                for (int i = ctx.state.selectionCount - 1; i >= 0; i--) {
                    int shapeIndex = ctx.state.selectionIndices.get(i);
                    if (ctx.state.shapes.get(shapeIndex).selected && ctx.state.shapes.get(shapeIndex).enabled && (ctx.state.anchorIndex != -1 && ctx.state.shapes.get(shapeIndex).selectedIndex == ctx.state.anchorIndex || ctx.state.anchorIndex == -1) && ctx.state.shapes.get(shapeIndex).clipRegion.contains((int) ctx.state.cursorX, (int) ctx.state.cursorY)) {
                        float area = regionArea(ctx.state.shapes.get(shapeIndex).clipRegion);
                        if (area < bestDistance) {
                            bestDistance = area;
                            bestIndex = i;
                        }
                    }
                }
            }
            // For a grouped shape (selectedIndex not -1) while no group is anchored, the whole
            // group's box is drawn from the renderer's leftmost x, topmost y, rightmost x and
            // bottommost y; only x is read from the side points and only y from the top and bottom
            // points. Otherwise the shape's outline and its stored bounds are drawn.
            if (bestIndex != -1) {
                int shapeIndex = ctx.state.selectionIndices.get(bestIndex);
                if (ctx.state.shapes.get(shapeIndex).selectedIndex != -1 && ctx.state.anchorIndex == -1) {
                    int selectedIndex = ctx.state.shapes.get(shapeIndex).selectedIndex;
                    Coordinate topLeft = ctx.pathRenderer.findLeftmostPoint(selectedIndex);
                    Coordinate topRight = ctx.pathRenderer.findTopmostPoint(ctx.state.shapes.get(shapeIndex).selectedIndex);
                    Coordinate bottomRight = ctx.pathRenderer.findRightmostPoint(ctx.state.shapes.get(shapeIndex).selectedIndex);
                    Coordinate bottomLeft = ctx.pathRenderer.findBottommostPoint(ctx.state.shapes.get(shapeIndex).selectedIndex);
                    canvas.drawRect(topLeft.dx, topRight.dy, bottomRight.dx, bottomLeft.dy, gridPaint);
                } else {
                    Path elementPath = ctx.pathList.get(shapeIndex);
                    drawElement(canvas, elementPath, gridPaint, -1, ctx);
                    canvas.drawRect(
                            ctx.state.shapes.get(shapeIndex).leftBound.dx,
                            ctx.state.shapes.get(shapeIndex).topBound.dy,
                            ctx.state.shapes.get(shapeIndex).rightBound.dx,
                            ctx.state.shapes.get(shapeIndex).bottomBound.dy,
                            gridPaint);
                }
            }
        } else if (ctx.state.currentStep == 29) {
            // Step 29 takes only shapes whose selectedIndex equals anchorIndex and outlines the
            // first one, scanning from the end of the selection, whose region holds the cursor;
            // areas are not compared. With anchorIndex -1 it matches shapes whose selectedIndex is
            // also -1.
            for (int i = ctx.state.selectionCount - 1; i >= 0; i--) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).selected && ctx.state.shapes.get(shapeIndex).enabled && ctx.state.shapes.get(shapeIndex).selectedIndex == ctx.state.anchorIndex && ctx.state.shapes.get(shapeIndex).clipRegion.contains((int) ctx.state.cursorX, (int) ctx.state.cursorY)) {
                    Path elementPath = ctx.pathList.get(shapeIndex);
                    drawElement(canvas, elementPath, gridPaint, -1, ctx);
                    canvas.drawRect(
                            ctx.state.shapes.get(shapeIndex).leftBound.dx,
                            ctx.state.shapes.get(shapeIndex).topBound.dy,
                            ctx.state.shapes.get(shapeIndex).rightBound.dx,
                            ctx.state.shapes.get(shapeIndex).bottomBound.dy,
                            gridPaint);
                    break;
                }
            }
        } else if (ctx.state.currentStep == 21) {
            // Step 21 picks the smallest-area hit like step 4, but across all selected and enabled
            // shapes regardless of anchorIndex, and here bestIndex stores the shape index itself.
            float bestDistance = 1E08F;
            int bestIndex = -1;
            for (int i = ctx.state.selectionCount - 1; i >= 0; i--) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).selected && ctx.state.shapes.get(shapeIndex).enabled && ctx.state.shapes.get(shapeIndex).clipRegion.contains((int) ctx.state.cursorX, (int) ctx.state.cursorY)) {
                    float area = regionArea(ctx.state.shapes.get(shapeIndex).clipRegion);
                    if (area < bestDistance) {
                        bestDistance = area;
                        bestIndex = shapeIndex;
                    }
                }
            }
            if (bestIndex != -1) {
                // For a grouped best shape while no group is anchored, the group box is drawn once
                // for the first member found under the cursor. The best shape is itself such a
                // member, so this branch always draws the box; members are not checked for
                // selected or enabled.
                if (ctx.state.shapes.get(bestIndex).selectedIndex != -1 && ctx.state.anchorIndex == -1) {
                    int selectedIndex = ctx.state.shapes.get(bestIndex).selectedIndex;
                    for (int i = ctx.state.selectionCount - 1; i >= 0; i--) {
                        int shapeIndex = ctx.state.selectionIndices.get(i);
                        boolean selected = ctx.state.shapes.get(shapeIndex).selectedIndex == selectedIndex;
                        if (selected && ctx.state.shapes.get(shapeIndex).clipRegion.contains((int) ctx.state.cursorX, (int) ctx.state.cursorY)) {
                            Coordinate topLeft = ctx.pathRenderer.findLeftmostPoint(selectedIndex);
                            Coordinate topRight = ctx.pathRenderer.findTopmostPoint(selectedIndex);
                            Coordinate bottomRight = ctx.pathRenderer.findRightmostPoint(selectedIndex);
                            Coordinate bottomLeft = ctx.pathRenderer.findBottommostPoint(selectedIndex);
                            canvas.drawRect(topLeft.dx, topRight.dy, bottomRight.dx, bottomLeft.dy, gridPaint);
                            break;
                        }
                    }
                } else if (ctx.state.shapes.get(bestIndex).selectedIndex == ctx.state.anchorIndex) {
                    Path elementPath = ctx.pathList.get(bestIndex);
                    drawElement(canvas, elementPath, gridPaint, -1, ctx);
                    canvas.drawRect(
                            ctx.state.shapes.get(bestIndex).leftBound.dx,
                            ctx.state.shapes.get(bestIndex).topBound.dy,
                            ctx.state.shapes.get(bestIndex).rightBound.dx,
                            ctx.state.shapes.get(bestIndex).bottomBound.dy,
                            gridPaint);
                }
            }
        } else if (ctx.state.currentStep == 5) {
            // Step 5 works on the last dashed shape in the selection: the first loop draws its
            // curve, and the second draws the drag handle only if that same shape is bold. Both
            // loops stop at the first dashed shape found from the end, so a bold dashed shape
            // earlier in the list is never used.
            for (int i = ctx.state.selectionCount - 1; i >= 0; i--) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).dashed) {
                    drawSelectedCurve(ctx.state.shapes.get(shapeIndex), ctx.pathList.get(shapeIndex), canvas, true, ctx);
                    break;
                }
            }
            for (int i = ctx.state.selectionCount - 1; i >= 0; i--) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).dashed) {
                    if (ctx.state.shapes.get(shapeIndex).bold) {
                        drawSelectDrag(ctx.state.shapes.get(shapeIndex), canvas, ctx);
                    }
                    break;
                }
            }
            // Unlike the other hit-test steps, step 5 calls ctx.invalidate() on every pass.
            ctx.invalidate();
        } else if (ctx.state.currentStep == 30) {
            // Step 30 scans from the end for antialias shapes and stops at the first for which
            // hitTestAndDraw returns true; a false result lets the scan continue to earlier
            // entries.
            for (int i = ctx.state.selectionCount - 1; i >= 0; i--) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).antialias) {
                    if (hitTestAndDraw(
                            ctx.state.shapes.get(shapeIndex),
                            ctx.pathList.get(shapeIndex),
                            canvas,
                            ctx)) {
                        break;
                    }
                }
            }
        } else if (ctx.state.currentStep == 31) {
            // Step 31 scans from the front, unlike the other steps, and places handles at the
            // start and end of the element at layerIndex of the first antialias shape it finds.
            for (int i = 0; i < ctx.state.selectionCount; i++) {
                int shapeIndex = ctx.state.selectionIndices.get(i);
                if (ctx.state.shapes.get(shapeIndex).antialias) {
                    float startXValue = ctx.state.shapes.get(shapeIndex).elements
                            .get(ctx.state.shapes.get(shapeIndex).layerIndex)
                            .getX();
                    float startYValue = ctx.state.shapes.get(shapeIndex).elements
                            .get(ctx.state.shapes.get(shapeIndex).layerIndex)
                            .getY();
                    drawHandle(canvas, startXValue, startYValue, anchorPaint, 0, ctx);
                    float endX = ctx.state.shapes.get(shapeIndex).elements
                            .get(ctx.state.shapes.get(shapeIndex).layerIndex)
                            .getEndX();
                    float endY = ctx.state.shapes.get(shapeIndex).elements
                            .get(ctx.state.shapes.get(shapeIndex).layerIndex)
                            .getEndY();
                    drawHandle(canvas, endX, endY, anchorPaint, 0, ctx);
                    break;
                }
            }
        }
        // Step 18 records a freehand stroke while recording is set. pointAdded tells whether the
        // previous frame stored a point: if not, idleFrames grows by one, otherwise the count
        // restarts at 0 and the flag is cleared for this frame. When step is 18 but recording is
        // off, no branch of this chain runs.
        if (ctx.state.currentStep == 18 && ctx.state.recording) {
            if (!ctx.state.pointAdded) {
                ctx.state.idleFrames++;
            } else {
                ctx.state.idleFrames = 0;
                ctx.state.pointAdded = false;
            }
            // The first frame just stores the cursor and sets pointAdded, so idleFrames does not
            // grow on the next frame; the spacing test below needs this previous point.
            if (ctx.state.pathPoints.size() == 0) {
                ctx.state.pathPoints.add(new Coordinate(ctx.state.cursorX, ctx.state.cursorY));
                ctx.state.pointAdded = true;
            } else {
                if (ctx.state.frameCounter == 0) {
                    // threshold is maxSpacing capped at 8. A point is stored only if the cursor is
                    // farther from the last stored point than baseSize * 0.38 * pointerWeight /
                    // threshold. For baseSize 100, pointerWeight 1 and maxSpacing 10, threshold is
                    // 8 and the gap is 100 * 0.38 / 8 = 4.75; with pointerWeight 0.3 it is 1.425.
                    // maxSpacing 2 raises the gap to 19. With threshold 0 the float division gives
                    // Infinity, no point is stored, and the idle limit ends the stroke.
                    float threshold = ctx.state.maxSpacing > 8.0f ? 8.0f : ctx.state.maxSpacing;
                    Coordinate previousPoint = ctx.state.pathPoints.get(ctx.state.pathPoints.size() - 1);
                    float dx = ctx.state.cursorX - previousPoint.dx;
                    float dy = ctx.state.cursorY - previousPoint.dy;
                    double distance = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                    // 0.3 only when every pointer slot holds an id of at most 420.
                    float pointerWeight = 0.3f;
                    // A null slot or any id above 420 sets the weight to 1 and ends the loop; with
                    // no slots the body never runs and 0.3 stays.
                    for (Integer pointerId : ctx.pointerSlots) {
                        if (pointerId != null && pointerId <= 420) continue;
                        pointerWeight = 1.0f;
                        break;
                    }
                    if (distance > (ctx.activity.metrics.baseSize * 0.38f) * pointerWeight / threshold) {
                        ctx.state.pathPoints.add(new Coordinate(ctx.state.cursorX, ctx.state.cursorY));
                        ctx.state.pointAdded = true;
                    }
                }
                // (frameCounter + 1) % 1 is always 0, so once a first point exists the spacing
                // test runs on every frame.
                ctx.state.frameCounter = (ctx.state.frameCounter + 1) % 1;
                // The preview starts at the first stored point, lines to each stored point
                // including the first, which adds a zero-length segment, and then to the current
                // cursor so the tail follows it between stored points.
                Path inputPath = new Path();
                inputPath.moveTo(
                        ctx.state.pathPoints.get(0).dx,
                        ctx.state.pathPoints.get(0).dy);
                for (int i = 0; i < ctx.state.pathPoints.size(); i++) {
                    inputPath.lineTo(
                            ctx.state.pathPoints.get(i).dx,
                            ctx.state.pathPoints.get(i).dy);
                }
                inputPath.lineTo(ctx.state.cursorX, ctx.state.cursorY);
                drawElement(canvas, inputPath, strokePaint2, -1, ctx);
                // At 139 stored points recording stops and the step becomes 19, with 18 kept in
                // previousStep. The 19 branch is in this same else-if chain, so fitting starts on
                // the next call.
                if (ctx.state.pathPoints.size() >= 139) {
                    ctx.state.recording = false;
                    ctx.state.previousStep = ctx.state.currentStep;
                    ctx.state.currentStep = 19;
                }
            }
            // The idle exit also ends recording and moves to 19, and resets idleFrames and
            // pointAdded so a later recording starts from zero. It fires, for example, when the
            // cursor stays within the spacing gap for 91 frames in a row.
            if (ctx.state.idleFrames > 90) {
                ctx.state.recording = false;
                ctx.state.previousStep = ctx.state.currentStep;
                ctx.state.currentStep = 19;
                ctx.state.idleFrames = 0;
                ctx.state.pointAdded = false;
            }
            // Called on every recording frame, including the one that ends recording.
            ctx.invalidateIfNeeded();
        } else if (ctx.state.currentStep == 33) {
            // Step 33 only switches to 18 and draws nothing; the recording branch runs on the next
            // call if recording is set.
            ctx.state.currentStep = 18;
        } else if (ctx.state.currentStep == 19) {
            // Step 19 turns the recorded points into cubic segments. While finished is false the
            // points are prepared and a curve is built around the smoothing and endpoint steps;
            // smoothPoints and fixEndpoints run in either case.
            if (!ctx.state.finished) prepareStrokePoints(ctx);
            smoothPoints(ctx);
            fixEndpoints(ctx);
            if (!ctx.state.finished) buildCurve(ctx);
            // The stored points are drawn as dots with anchorPaint.
            for (int i = 0; i < ctx.state.pathPoints.size(); i++) {
                canvas.drawPoint(
                        ctx.state.pathPoints.get(i).getDx(),
                        ctx.state.pathPoints.get(i).getDy(),
                        anchorPaint);
            }
            // segmentCount is capped at 1, so the spline and control-point pass runs once when
            // segmentCount is positive and not at all when it is 0 or negative; the cap is written
            // back to the state.
            if (ctx.state.segmentCount > 1) ctx.state.segmentCount = 1;
            for (int seg = 0; seg < ctx.state.segmentCount; seg++) {
                buildSpline(ctx);
                addControlPoints(ctx);
            }
            // buildCurve runs again after the spline pass, whether or not finished is set.
            buildCurve(ctx);
            // Each pass offers adjacent pairs of cubic segments to findBestCurve and hands a
            // non-null result to replaceNodes at the pair's index. Segment idx runs from
            // outerPoints[idx] through innerPoints[2*idx] and innerPoints[2*idx+1] to
            // outerPoints[idx+1], two inner points per segment, so innerPoints needs at least 2 *
            // (outer size - 2) entries. A stroke of one point or none skips the pass.
            if (ctx.state.pathPoints.size() > 1) {
                int idx = 0;
                // outerPoints.size() is read on every test, so changes replaceNodes makes to the
                // lists move the end of the pass. With 6 outer points idx runs 0 to 2 and the last
                // pair ends at outerPoints[4]; outerPoints[5] is never an end point in these
                // passes.
                while (idx < ctx.state.outerPoints.size() - 3) {
                    ControlPoint cp = new ControlPoint(
                            ctx.state.outerPoints.get(idx).dx,
                            ctx.state.outerPoints.get(idx).dy,
                            ctx.state.innerPoints.get(idx * 2).dx,
                            ctx.state.innerPoints.get(idx * 2).dy,
                            ctx.state.innerPoints.get(idx * 2 + 1).dx,
                            ctx.state.innerPoints.get(idx * 2 + 1).dy,
                            ctx.state.outerPoints.get(idx + 1).dx,
                            ctx.state.outerPoints.get(idx + 1).dy);
                    ControlPoint cp2 = new ControlPoint(
                            ctx.state.outerPoints.get(idx + 1).dx,
                            ctx.state.outerPoints.get(idx + 1).dy,
                            ctx.state.innerPoints.get((idx + 1) * 2).dx,
                            ctx.state.innerPoints.get((idx + 1) * 2).dy,
                            ctx.state.innerPoints.get((idx + 1) * 2 + 1).dx,
                            ctx.state.innerPoints.get((idx + 1) * 2 + 1).dy,
                            ctx.state.outerPoints.get(idx + 2).dx,
                            ctx.state.outerPoints.get(idx + 2).dy);
                    // A null from findBestCurve leaves the pair as it is; idx moves on in either
                    // case.
                    ControlPoint newCp = findBestCurve(cp, cp2, ctx);
                    if (newCp != null) replaceNodes(newCp, ctx, idx, 0);
                    idx++;
                }
            }
            // The same pass runs again on the lists as the previous pass left them, so each later
            // pass sees any changes the earlier ones made.
            if (ctx.state.pathPoints.size() > 1) {
                int idx = 0;
                while (idx < ctx.state.outerPoints.size() - 3) {
                    ControlPoint cp = new ControlPoint(
                            ctx.state.outerPoints.get(idx).dx,
                            ctx.state.outerPoints.get(idx).dy,
                            ctx.state.innerPoints.get(idx * 2).dx,
                            ctx.state.innerPoints.get(idx * 2).dy,
                            ctx.state.innerPoints.get(idx * 2 + 1).dx,
                            ctx.state.innerPoints.get(idx * 2 + 1).dy,
                            ctx.state.outerPoints.get(idx + 1).dx,
                            ctx.state.outerPoints.get(idx + 1).dy);
                    ControlPoint cp2 = new ControlPoint(
                            ctx.state.outerPoints.get(idx + 1).dx,
                            ctx.state.outerPoints.get(idx + 1).dy,
                            ctx.state.innerPoints.get((idx + 1) * 2).dx,
                            ctx.state.innerPoints.get((idx + 1) * 2).dy,
                            ctx.state.innerPoints.get((idx + 1) * 2 + 1).dx,
                            ctx.state.innerPoints.get((idx + 1) * 2 + 1).dy,
                            ctx.state.outerPoints.get(idx + 2).dx,
                            ctx.state.outerPoints.get(idx + 2).dy);
                    ControlPoint newCp = findBestCurve(cp, cp2, ctx);
                    if (newCp != null) replaceNodes(newCp, ctx, idx, 0);
                    idx++;
                }
            }
            if (ctx.state.pathPoints.size() > 1) {
                int idx = 0;
                while (idx < ctx.state.outerPoints.size() - 3) {
                    ControlPoint cp = new ControlPoint(
                            ctx.state.outerPoints.get(idx).dx,
                            ctx.state.outerPoints.get(idx).dy,
                            ctx.state.innerPoints.get(idx * 2).dx,
                            ctx.state.innerPoints.get(idx * 2).dy,
                            ctx.state.innerPoints.get(idx * 2 + 1).dx,
                            ctx.state.innerPoints.get(idx * 2 + 1).dy,
                            ctx.state.outerPoints.get(idx + 1).dx,
                            ctx.state.outerPoints.get(idx + 1).dy);
                    ControlPoint cp2 = new ControlPoint(
                            ctx.state.outerPoints.get(idx + 1).dx,
                            ctx.state.outerPoints.get(idx + 1).dy,
                            ctx.state.innerPoints.get((idx + 1) * 2).dx,
                            ctx.state.innerPoints.get((idx + 1) * 2).dy,
                            ctx.state.innerPoints.get((idx + 1) * 2 + 1).dx,
                            ctx.state.innerPoints.get((idx + 1) * 2 + 1).dy,
                            ctx.state.outerPoints.get(idx + 2).dx,
                            ctx.state.outerPoints.get(idx + 2).dy);
                    ControlPoint newCp = findBestCurve(cp, cp2, ctx);
                    if (newCp != null) replaceNodes(newCp, ctx, idx, 0);
                    idx++;
                }
            }
            if (ctx.state.pathPoints.size() > 1) {
                int idx = 0;
                while (idx < ctx.state.outerPoints.size() - 3) {
                    ControlPoint cp = new ControlPoint(
                            ctx.state.outerPoints.get(idx).dx,
                            ctx.state.outerPoints.get(idx).dy,
                            ctx.state.innerPoints.get(idx * 2).dx,
                            ctx.state.innerPoints.get(idx * 2).dy,
                            ctx.state.innerPoints.get(idx * 2 + 1).dx,
                            ctx.state.innerPoints.get(idx * 2 + 1).dy,
                            ctx.state.outerPoints.get(idx + 1).dx,
                            ctx.state.outerPoints.get(idx + 1).dy);
                    ControlPoint cp2 = new ControlPoint(
                            ctx.state.outerPoints.get(idx + 1).dx,
                            ctx.state.outerPoints.get(idx + 1).dy,
                            ctx.state.innerPoints.get((idx + 1) * 2).dx,
                            ctx.state.innerPoints.get((idx + 1) * 2).dy,
                            ctx.state.innerPoints.get((idx + 1) * 2 + 1).dx,
                            ctx.state.innerPoints.get((idx + 1) * 2 + 1).dy,
                            ctx.state.outerPoints.get(idx + 2).dx,
                            ctx.state.outerPoints.get(idx + 2).dy);
                    ControlPoint newCp = findBestCurve(cp, cp2, ctx);
                    if (newCp != null) replaceNodes(newCp, ctx, idx, 0);
                    idx++;
                }
            }
            // When finished is set, four more identical passes run, eight in all.
            if (ctx.state.finished) {
                if (ctx.state.pathPoints.size() > 1) {
                    int idx = 0;
                    while (idx < ctx.state.outerPoints.size() - 3) {
                        ControlPoint cp = new ControlPoint(
                                ctx.state.outerPoints.get(idx).dx,
                                ctx.state.outerPoints.get(idx).dy,
                                ctx.state.innerPoints.get(idx * 2).dx,
                                ctx.state.innerPoints.get(idx * 2).dy,
                                ctx.state.innerPoints.get(idx * 2 + 1).dx,
                                ctx.state.innerPoints.get(idx * 2 + 1).dy,
                                ctx.state.outerPoints.get(idx + 1).dx,
                                ctx.state.outerPoints.get(idx + 1).dy);
                        ControlPoint cp2 = new ControlPoint(
                                ctx.state.outerPoints.get(idx + 1).dx,
                                ctx.state.outerPoints.get(idx + 1).dy,
                                ctx.state.innerPoints.get((idx + 1) * 2).dx,
                                ctx.state.innerPoints.get((idx + 1) * 2).dy,
                                ctx.state.innerPoints.get((idx + 1) * 2 + 1).dx,
                                ctx.state.innerPoints.get((idx + 1) * 2 + 1).dy,
                                ctx.state.outerPoints.get(idx + 2).dx,
                                ctx.state.outerPoints.get(idx + 2).dy);
                        ControlPoint newCp = findBestCurve(cp, cp2, ctx);
                        if (newCp != null) replaceNodes(newCp, ctx, idx, 0);
                        idx++;
                    }
                }
                if (ctx.state.pathPoints.size() > 1) {
                    int idx = 0;
                    while (idx < ctx.state.outerPoints.size() - 3) {
                        ControlPoint cp = new ControlPoint(
                                ctx.state.outerPoints.get(idx).dx,
                                ctx.state.outerPoints.get(idx).dy,
                                ctx.state.innerPoints.get(idx * 2).dx,
                                ctx.state.innerPoints.get(idx * 2).dy,
                                ctx.state.innerPoints.get(idx * 2 + 1).dx,
                                ctx.state.innerPoints.get(idx * 2 + 1).dy,
                                ctx.state.outerPoints.get(idx + 1).dx,
                                ctx.state.outerPoints.get(idx + 1).dy);
                        ControlPoint cp2 = new ControlPoint(
                                ctx.state.outerPoints.get(idx + 1).dx,
                                ctx.state.outerPoints.get(idx + 1).dy,
                                ctx.state.innerPoints.get((idx + 1) * 2).dx,
                                ctx.state.innerPoints.get((idx + 1) * 2).dy,
                                ctx.state.innerPoints.get((idx + 1) * 2 + 1).dx,
                                ctx.state.innerPoints.get((idx + 1) * 2 + 1).dy,
                                ctx.state.outerPoints.get(idx + 2).dx,
                                ctx.state.outerPoints.get(idx + 2).dy);
                        ControlPoint newCp = findBestCurve(cp, cp2, ctx);
                        if (newCp != null) replaceNodes(newCp, ctx, idx, 0);
                        idx++;
                    }
                }
                if (ctx.state.pathPoints.size() > 1) {
                    int idx = 0;
                    while (idx < ctx.state.outerPoints.size() - 3) {
                        ControlPoint cp = new ControlPoint(
                                ctx.state.outerPoints.get(idx).dx,
                                ctx.state.outerPoints.get(idx).dy,
                                ctx.state.innerPoints.get(idx * 2).dx,
                                ctx.state.innerPoints.get(idx * 2).dy,
                                ctx.state.innerPoints.get(idx * 2 + 1).dx,
                                ctx.state.innerPoints.get(idx * 2 + 1).dy,
                                ctx.state.outerPoints.get(idx + 1).dx,
                                ctx.state.outerPoints.get(idx + 1).dy);
                        ControlPoint cp2 = new ControlPoint(
                                ctx.state.outerPoints.get(idx + 1).dx,
                                ctx.state.outerPoints.get(idx + 1).dy,
                                ctx.state.innerPoints.get((idx + 1) * 2).dx,
                                ctx.state.innerPoints.get((idx + 1) * 2).dy,
                                ctx.state.innerPoints.get((idx + 1) * 2 + 1).dx,
                                ctx.state.innerPoints.get((idx + 1) * 2 + 1).dy,
                                ctx.state.outerPoints.get(idx + 2).dx,
                                ctx.state.outerPoints.get(idx + 2).dy);
                        ControlPoint newCp = findBestCurve(cp, cp2, ctx);
                        if (newCp != null) replaceNodes(newCp, ctx, idx, 0);
                        idx++;
                    }
                }
                if (ctx.state.pathPoints.size() > 1) {
                    int idx = 0;
                    while (idx < ctx.state.outerPoints.size() - 3) {
                        ControlPoint cp = new ControlPoint(
                                ctx.state.outerPoints.get(idx).dx,
                                ctx.state.outerPoints.get(idx).dy,
                                ctx.state.innerPoints.get(idx * 2).dx,
                                ctx.state.innerPoints.get(idx * 2).dy,
                                ctx.state.innerPoints.get(idx * 2 + 1).dx,
                                ctx.state.innerPoints.get(idx * 2 + 1).dy,
                                ctx.state.outerPoints.get(idx + 1).dx,
                                ctx.state.outerPoints.get(idx + 1).dy);
                        ControlPoint cp2 = new ControlPoint(
                                ctx.state.outerPoints.get(idx + 1).dx,
                                ctx.state.outerPoints.get(idx + 1).dy,
                                ctx.state.innerPoints.get((idx + 1) * 2).dx,
                                ctx.state.innerPoints.get((idx + 1) * 2).dy,
                                ctx.state.innerPoints.get((idx + 1) * 2 + 1).dx,
                                ctx.state.innerPoints.get((idx + 1) * 2 + 1).dy,
                                ctx.state.outerPoints.get(idx + 2).dx,
                                ctx.state.outerPoints.get(idx + 2).dy);
                        ControlPoint newCp = findBestCurve(cp, cp2, ctx);
                        if (newCp != null) replaceNodes(newCp, ctx, idx, 0);
                        idx++;
                    }
                }
            }
            // commitCurve, given null and -1, runs after the passes on every call made while the
            // step is 19; this branch does not change currentStep itself.
            commitCurve(ctx, null, -1);
        }
    }

}

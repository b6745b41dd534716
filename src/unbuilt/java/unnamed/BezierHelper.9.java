/*
 * Applies the current pointer edit to each selected shape of a PathEditorView, and snaps the
 * pointer to a grid. drawSelected reads the selection from the view's nested state and picks one
 * action per shape from its flags. It draws plain shapes directly or into an off-screen overlay,
 * hands underlined shapes to curve-selection drawing, moves, rotates or scales the elements,
 * gradient points and attachment matrix, or prepares gradient paints. Each geometry edit rebuilds
 * the shape's Path at the same index in pathList, then refreshes handles, paints and bounds in
 * that order. snapToGrid maps the touch into content coordinates and may overwrite posX/posY with
 * a grid intersection, using the mode field as a countdown kept between calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Works on the PathEditorView passed into each call and its nested state; within this class only
 * mode carries data from one call to the next.
 */
public final class BezierHelper {

    /**
     * Walks selection slots 0..selectionCount-1, taking each shape index from selectedIndices.
     * Flags are tested in the order underlined, visible, rounded, closed, antialias. Only a shape
     * with all five off is drawn, and only if it is enabled and matches the active index. A
     * disabled or non-matching shape with no flags gets no action at all.
     */
    public final void drawSelected(PathEditorView state, Canvas canvas) {
        // selIdx is the slot in the selection, not the shape index; drawElement, renderFrame and
        // gradientIndex receive the slot.
        int selIdx = 0;
        for (; selIdx < state.state.selectionCount; selIdx++) {
            int objIdx =  (state.state.selectedIndices).get(selIdx);
            // With activeIndex at -1 every selected shape qualifies; otherwise only shapes whose
            // selectedIndex equals it.
            boolean yes = true;
            if (state.state.activeIndex != -1) {
                if (state.state.shapes.get(objIdx).selectedIndex != state.state.activeIndex) {
                    yes = false;
                }
            }
            // The enabled and active-index checks apply only to plain drawing; a flagged shape
            // falls through to the branches below whatever its enabled or yes value.
            if (!(state.state.shapes.get(objIdx).antialias) && !(state.state.shapes.get(objIdx).underlined) && !(state.state.shapes.get(objIdx).visible) && !(state.state.shapes.get(objIdx).rounded) && !(state.state.shapes.get(objIdx).closed) && state.state.shapes.get(objIdx).enabled && yes) {
                // With caching on, the element is drawn straight onto the supplied canvas; with it
                // off, drawing goes through the overlay bitmap, and only once bitmapMode is set.
                if (!state.state.cacheEnabled) {
                    // Before bitmapMode is on nothing is drawn for this shape; only
                    // bitmapRequested is raised, and this method never clears it.
                    if (!state.state.bitmapMode) {
                        if (!(state.state.bitmapRequested)) {
                            state.state.bitmapRequested = true;
                        }
                    } else {
                        // The overlay is built once per setup request and then reused for every
                        // later element drawn here, until needsBitmapSetup is raised again.
                        if (state.state.needsBitmapSetup) {
                            // Off-screen bitmap covering the bounds of the selection, with a 15px margin
                            state.state.needsBitmapSetup = false;
                            // The 15 taken off the minimum, plus the 15 added to the width and
                            // height below, leave a margin on every side of the bounds.
                            state.state.boundsMin = minBound(state);
                            state.state.boundsMin.x -= 15.0f;
                            state.state.boundsMin.y -= 15.0f;
                            state.state.boundsMax = maxBound(state);

                            // If any bound equals one of the four ±10000 values compared here, the
                            // overlay falls back to a 1x1 bitmap, so overlayCanvas is still
                            // created.
                            if (state.state.boundsMin.x != 10000.0f && state.state.boundsMin.y != 10000.0f && state.state.boundsMax.x != -10000.0f && state.state.boundsMax.y != -10000.0f) {
                                // Example: minBound (100, 50) becomes (85, 35); maxBound (300,
                                // 200) gives w = (int)(300 - 85) + 15 = 230 and h = (int)(200 -
                                // 35) + 15 = 180, covering x 85..315 and y 35..215.
                                int w = ((int) (state.state.boundsMax.x - state.state.boundsMin.x)) + 15;
                                int h = ((int) (state.state.boundsMax.y - state.state.boundsMin.y)) + 15;
                                // Bitmap.createBitmap throws on a width or height of zero or less,
                                // so such a size is replaced by 1x1.
                                if (w > 0 && h > 0) {
                                    state.hoverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                } else {
                                    state.hoverBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                }
                            } else {
                                state.hoverBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            }

                            // Translating by the negative minimum lets drawElement keep using
                            // content coordinates: a point at boundsMin lands on bitmap pixel (0,
                            // 0).
                            state.overlayCanvas = new Canvas(state.hoverBitmap);
                            state.overlayCanvas.translate(-state.state.boundsMin.x, -state.state.boundsMin.y);
                        }
                        // Runs on every pass while bitmapMode is on, drawing onto the overlay
                        // built above or kept from an earlier pass.
                        drawElement(state.overlayCanvas, null, null, selIdx, state);
                    }
                } else {
                    drawElement(canvas, null, null, selIdx, state);
                }
            } else if (state.state.shapes.get(objIdx).underlined) {
                state.state.selectingCurve = true;
                state.state.snapping = false;
                state.state.shapes.get(objIdx).hidden = true;
                Shape shape = state.state.shapes.get(objIdx);
                Path path = state.pathList.get(objIdx);
                snapToEndpoint(shape, state);
                drawSelectedCurve(state.state.shapes.get(objIdx), state.pathList.get(objIdx), canvas, false, state);
                renderPath(state.state.shapes.get(objIdx), state.pathList.get(objIdx), canvas, state);
            } else {
                if (state.state.shapes.get(objIdx).visible) {
                    // Move: shift every segment by the pointer delta
                    state.state.rebuildRequired = true;
                    renderFrame(selIdx, canvas, state);
                    (state.pathList.get(objIdx)).reset();

                    // All four points of every element move by (posX - anchorX, posY - anchorY);
                    // anchor (100, 100) and pointer (110, 95) shift each point by (+10, -5). This
                    // method reads anchorX/anchorY but never writes them.
                    for (int ctrlIdx = 0; ctrlIdx < ((state.state.shapes.get(objIdx).elements.size())); ctrlIdx++) {
                        (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).setX1(state.state.posX - state.state.anchorX + (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).getX1());
                        (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).setY1(state.state.posY - state.state.anchorY + (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).getY1());
                        (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).setX2(state.state.posX - state.state.anchorX + (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).getX2());
                        (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).setY2(state.state.posY - state.state.anchorY + (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).getY2());
                        (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).setX3(state.state.posX - state.state.anchorX + (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).getX3());
                        (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).setY3(state.state.posY - state.state.anchorY + (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).getY3());
                        (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).setX4(state.state.posX - state.state.anchorX + (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).getX4());
                        (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).setY4(state.state.posY - state.state.anchorY + (state.state.shapes.get(objIdx).elements.get(ctrlIdx)).getY4());
                    }

                    // The pathList entry is replaced by a fresh Path built from the shifted
                    // elements.
                    state.pathList.set(objIdx, PathEditHelper.toPath(state.state.shapes.get(objIdx)));

                    // Endpoint snapping is tried only when countVolatileShapes returns exactly 1;
                    // any other count skips it.
                    if (state.pathRenderer.countVolatileShapes() == 1) {
                        // Snap an end of the moved shape to a nearby end of another selected shape
                        int otherIdx = 0;
                        // The first pairing found within snapDistance wins: each match breaks out
                        // of this loop, so later selected shapes are not checked in that pass.
                        for (; otherIdx < state.state.selectionCount; otherIdx++) {
                            int otherObjIdx = state.state.selectedIndices.get(otherIdx);

                            if (objIdx != otherObjIdx) {
                                // Handles are computed on demand so the distance checks below have
                                // endpoints to compare.
                                if (null == state.state.shapes.get(objIdx).firstHandle) {
                                    state.pathRenderer.updateHandles(state.state.shapes.get(objIdx));
                                }
                                if (null == state.state.shapes.get(otherObjIdx).firstHandle) {
                                    state.pathRenderer.updateHandles(state.state.shapes.get(otherObjIdx));
                                }
                                // Four pairings are tried in this order: own first to other first,
                                // own last to other first, own first to other last, own last to
                                // other last. Only other shapes that are enabled and selected can
                                // be targets.
                                Vec2 eps00 = state.state.shapes.get(objIdx).firstHandle;
                                Vec2 eps01 = state.state.shapes.get(otherObjIdx).firstHandle;

                                Vec2 point01 = state.state.shapes.get(objIdx).lastHandle;
                                Vec2 point02 = state.state.shapes.get(otherObjIdx).lastHandle;
                                Vec2 point03 = state.state.shapes.get(otherObjIdx).firstHandle;
                                Paint accent = state.anchorPaint;
                                if (point03 != null && state.state.shapes.get(otherObjIdx).enabled && state.state.shapes.get(otherObjIdx).selected) {

                                    float xLen = eps00.x - eps01.x;
                                    float yLen = eps00.y - eps01.y;
                                    // Plain Euclidean distance: own first handle at (95, 102) and
                                    // the other's at (100, 100) give √29 ≈ 5.39.
                                    double dist00 = Math.sqrt(Math.pow(xLen, 2) + Math.pow(yLen, 2));
                                    if (dist00 < state.state.snapDistance) {
                                        // posX/posY move by the gap between the two handles:
                                        // target x 100, own handle x 95 and posX 200 give posX
                                        // 205. The elements were already shifted with the old
                                        // pointer; the corrected value feeds the gradient and
                                        // matrix shifts below.
                                        state.state.posX = state.state.shapes.get(otherObjIdx).firstHandle.getX() + state.state.posX - state.state.shapes.get(objIdx).firstHandle.getX();
                                        state.state.posY = state.state.shapes.get(otherObjIdx).firstHandle.getY() + state.state.posY - state.state.shapes.get(objIdx).firstHandle.getY();

                                        // The target handle is drawn at its own coordinates with
                                        // anchorPaint to mark where the snap lands.
                                        drawHandle(canvas, state.state.shapes.get(otherObjIdx).firstHandle.getX(), state.state.shapes.get(otherObjIdx).firstHandle.getY(), accent, 0, state);
                                        break;
                                    }
                                }
                                if (state.state.shapes.get(otherObjIdx).firstHandle != null && state.state.shapes.get(otherObjIdx).enabled && state.state.shapes.get(otherObjIdx).selected) {
                                    float xLen = point01.x - eps01.x;
                                    float yLen = point01.y - eps01.y;
                                    double dist01 = Math.sqrt(Math.pow(xLen, 2) + Math.pow(yLen, 2));
                                    if (dist01 < state.state.snapDistance) {
                                        // Same correction, measured from this shape's last handle
                                        // to the other's first.
                                        state.state.posX = state.state.shapes.get(otherObjIdx).firstHandle.getX() + state.state.posX - state.state.shapes.get(objIdx).lastHandle.getX();
                                        state.state.posY = state.state.shapes.get(otherObjIdx).firstHandle.getY() + state.state.posY - state.state.shapes.get(objIdx).lastHandle.getY();

                                        drawHandle(canvas, state.state.shapes.get(otherObjIdx).firstHandle.getX(), state.state.shapes.get(otherObjIdx).firstHandle.getY(), accent, 0, state);
                                        break;
                                    }
                                }
                                if (state.state.shapes.get(otherObjIdx).lastHandle != null && state.state.shapes.get(otherObjIdx).enabled && state.state.shapes.get(otherObjIdx).selected) {

                                    float xLen = point02.x - eps00.x;
                                    float yLen = point02.y - eps00.y;
                                    double dist02 = Math.sqrt(Math.pow(xLen, 2) + Math.pow(yLen, 2));
                                    if (dist02 < state.state.snapDistance) {
                                        // Same correction, from this shape's first handle to the
                                        // other's last.
                                        state.state.posX = state.state.shapes.get(otherObjIdx).lastHandle.getX() + state.state.posX - state.state.shapes.get(objIdx).firstHandle.getX();
                                        state.state.posY = state.state.shapes.get(otherObjIdx).lastHandle.getY() + state.state.posY - state.state.shapes.get(objIdx).firstHandle.getY();

                                        drawHandle(canvas, state.state.shapes.get(otherObjIdx).lastHandle.getX(), state.state.shapes.get(otherObjIdx).lastHandle.getY(), accent, 0, state);
                                        break;
                                    }
                                }
                                if (state.state.shapes.get(otherObjIdx).lastHandle != null && state.state.shapes.get(otherObjIdx).enabled && state.state.shapes.get(otherObjIdx).selected) {

                                    float xLen = point02.x - point01.x;
                                    float yLen = point02.y - point01.y;
                                    double dist03 = Math.sqrt(Math.pow(xLen, 2) + Math.pow(yLen, 2));
                                    if (dist03 < state.state.snapDistance) {
                                        // Same correction, from last handle to last handle.
                                        state.state.posX = state.state.shapes.get(otherObjIdx).lastHandle.getX() + state.state.posX - state.state.shapes.get(objIdx).lastHandle.getX();
                                        state.state.posY = state.state.shapes.get(otherObjIdx).lastHandle.getY() + state.state.posY - state.state.shapes.get(objIdx).lastHandle.getY();

                                        drawHandle(canvas, state.state.shapes.get(otherObjIdx).lastHandle.getX(), state.state.shapes.get(otherObjIdx).lastHandle.getY(), accent, 0, state);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The gradient's start and end points get the same delta as the elements, so
                    // the fill keeps its place on the shape.
                    if (state.state.shapes.get(objIdx).hasFirstTransform) {
                        state.state.shapes.get(objIdx).firstTransform.startPoint.x += state.state.posX - state.state.anchorX;
                        state.state.shapes.get(objIdx).firstTransform.endPoint.x += state.state.posX - state.state.anchorX;
                        state.state.shapes.get(objIdx).firstTransform.startPoint.y += state.state.posY - state.state.anchorY;
                        state.state.shapes.get(objIdx).firstTransform.endPoint.y += state.state.posY - state.state.anchorY;
                    }
                    // postTranslate appends the delta, so it acts after whatever transform the
                    // matrix already holds.
                    if ((state.state.shapes.get(objIdx).attachment) != null) {
                        state.state.shapes.get(objIdx).matrix.postTranslate((state.state.posX - state.state.anchorX), (state.state.posY - state.state.anchorY));
                    }
                    // Every transform branch ends with these follow-ups: handles recomputed from
                    // the new geometry, the two paints reloaded from the shape (getPosition
                    // supplies highlightPaint02's colour), then computeBounds2.
                    state.pathRenderer.updateHandles(state.state.shapes.get(objIdx));
                    state.highlightPaint02.setColor(state.state.shapes.get(objIdx).getPosition());
                    state.linePaint.setColor(state.state.shapes.get(objIdx).getColor());
                    state.linePaint.setStrokeWidth(state.state.shapes.get(objIdx).getStrokeWidth());
                    state.pathRenderer.computeBounds2(state.state.shapes.get(objIdx));
                } else if (state.state.shapes.get(objIdx).rounded) {
                    // Rotate around the pivot by the angle between the previous and current pointer
                    state.state.rotatingShapes = true;
                    renderFrame(selIdx, canvas, state);
                    (state.pathList.get(objIdx)).reset();
                    // Three sides of the triangle pivot, previous pointer, current pointer: dist00
                    // is pivot to previous, dist01 pivot to current, dist04 previous to current.
                    double dist00 = Math.sqrt((float) (Math.pow(state.state.prevX - state.state.pivotX, 2) + Math.pow(state.state.prevY - state.state.pivotY, 2)));
                    double dist01 = Math.sqrt((float) (Math.pow(state.state.posX - state.state.pivotX, 2) + Math.pow(state.state.posY - state.state.pivotY, 2)));
                    double dist04 = Math.sqrt((float) (Math.pow(state.state.prevX - state.state.posX, 2) + Math.pow(state.state.prevY - state.state.posY, 2)));
                    // If either pointer position sits on the pivot, the angle there is undefined
                    // and the division below would be by zero, so no rotation is applied.
                    if (dist00 != 0 && dist01 != 0) {
                        // Law of cosines for the angle at the pivot. Pivot (0, 0), previous (10,
                        // 0), current (0, 10) give (100 + 100 - 200) / (2·10·10) = 0, so acos
                        // yields π/2.
                        double angle00 = (Math.pow(dist00, 2) + Math.pow(dist01, 2) - Math.pow(dist04, 2)) / (2.0f * dist00 * dist01);
                        // Rounding can push the ratio just outside [-1, 1], where Math.acos
                        // returns NaN; clamping keeps the angle defined.
                        if (angle00 >= 1) {
                            angle00 = 1;
                        }
                        if (angle00 <= -1) {
                            angle00 = -1;
                        }
                        state.state.rotationAngle = Math.acos(angle00);
                    } else {
                        state.state.rotationAngle = 0.0;
                    }
                    float x01 = state.state.posX;
                    float pvx01 = state.state.pivotX;

                    float y01 = state.state.posY;
                    float pvy01 = state.state.pivotY;

                    float px01 = state.state.prevX;
                    float py01 = state.state.prevY;

                    // acos only yields 0..π, so the sign comes from the difference of the two
                    // atan2 directions. A negative difference, taken within −π..π, turns the step negative.
                    double inputAngle = Math.atan2(y01 - pvy01, x01 - pvx01) - Math.atan2(py01 - pvy01, px01 - pvx01);
                    // Wrapping keeps the difference in −π..π: current at −170° and previous at
                    // 170° give a raw −340°, which becomes +20°.
                    if (inputAngle > Math.PI) {
                        inputAngle -= 2.0 * Math.PI;
                    } else if (inputAngle < -Math.PI) {
                        inputAngle += 2.0 * Math.PI;
                    }
                    // dirFlip is only ever 0 or -1, so an inputAngle of exactly zero keeps the
                    // angle positive. In the π/2 example inputAngle is +π/2, so the step stays
                    // positive.
                    float dirFlip = 0.0f;
                    if (inputAngle < 0.0) {
                        dirFlip = -1.0f;
                    }
                    if (dirFlip < 0.0f) {
                        state.state.rotationAngle = -state.state.rotationAngle;
                    }
                    // Snap to multiples of 45 degrees
                    if (Math.abs(state.state.rotationAngle) < 0.05) {
                        // Only near-still steps under 0.05 rad are replaced, and only when
                        // angleDegrees is within 0.2° of a multiple of 45. angleDegrees 90.1
                        // leaves remainder 0.1 and gives −0.1·π/180; 134.9 leaves 44.9 and gives
                        // +0.1·π/180; −90.1 gives +0.1·π/180. Any other small step keeps its
                        // computed value.
                        if (Math.abs(state.state.angleDegrees) % 45 < 0.2 && state.state.angleDegrees < 0.0) {
                            state.state.rotationAngle = Math.abs(state.state.angleDegrees) % 45 * Math.PI / 180;
                        } else if (Math.abs(state.state.angleDegrees) % 45 < 0.2 && state.state.angleDegrees >= 0.0) {
                            state.state.rotationAngle = -(Math.abs(state.state.angleDegrees) % 45) * Math.PI / 180;
                        } else if (Math.abs(state.state.angleDegrees) % 45 > (44.8) && state.state.angleDegrees >= 0.0) {
                            state.state.rotationAngle = (45 - Math.abs(state.state.angleDegrees) % 45) * Math.PI / 180;
                        } else if (Math.abs(state.state.angleDegrees) % 45 > (44.8) && state.state.angleDegrees < 0.0) {
                            state.state.rotationAngle = (Math.abs(state.state.angleDegrees) % 45 + -45) * Math.PI / 180;
                        }
                    }

                    // The angle is cast to float before sin and cos; this same pair turns both the
                    // shape and the gradient points.
                    double sinval = Math.sin((float) state.state.rotationAngle);
                    double cosval = Math.cos((float) state.state.rotationAngle);
                    PathEditHelper.rotateShape(state.state.shapes.get(objIdx), sinval, cosval, state.state.pivotX, state.state.pivotY);
                    if (state.state.shapes.get(objIdx).hasFirstTransform) {
                        // Both offsets are read before either coordinate is written, so the new x
                        // is not built from the new y. The formulas give x' = dx·cos − dy·sin and
                        // y' = dx·sin + dy·cos about the pivot: offset (10, 0) at π/2 becomes (0,
                        // 10).
                        float pId = state.state.shapes.get(objIdx).firstTransform.startPoint.y - state.state.pivotY;
                        float vId = state.state.shapes.get(objIdx).firstTransform.startPoint.x - state.state.pivotX;

                        state.state.shapes.get(objIdx).firstTransform.startPoint.y = (float) (pId * cosval + vId * sinval + state.state.pivotY);
                        state.state.shapes.get(objIdx).firstTransform.startPoint.x = (float) (vId * cosval - pId * sinval + state.state.pivotX);

                        float minusId = state.state.shapes.get(objIdx).firstTransform.endPoint.y - state.state.pivotY;
                        float sId = state.state.shapes.get(objIdx).firstTransform.endPoint.x - state.state.pivotX;

                        state.state.shapes.get(objIdx).firstTransform.endPoint.y = (float) (minusId * cosval + sId * sinval + state.state.pivotY);
                        state.state.shapes.get(objIdx).firstTransform.endPoint.x = (float) (sId * cosval - minusId * sinval + state.state.pivotX);
                    }
                    if ((state.state.shapes.get(objIdx).attachment) != null) {
                        // postRotate takes degrees, hence the conversion; it turns about the same
                        // pivot after the matrix's existing transform.
                        state.state.shapes.get(objIdx).matrix.postRotate((float) (state.state.rotationAngle * 180.0 / Math.PI), state.state.pivotX, state.state.pivotY);
                    }
                    state.pathList.set(objIdx, PathEditHelper.toPath(state.state.shapes.get(objIdx)));

                    state.pathRenderer.updateHandles(state.state.shapes.get(objIdx));
                    state.highlightPaint02.setColor(state.state.shapes.get(objIdx).getPosition());
                    state.linePaint.setColor(state.state.shapes.get(objIdx).getColor());
                    state.linePaint.setStrokeWidth(state.state.shapes.get(objIdx).getStrokeWidth());
                    state.pathRenderer.computeBounds2(state.state.shapes.get(objIdx));
                } else if (state.state.shapes.get(objIdx).closed) {
                    // Scale relative to the bounds origin
                    renderFrame(selIdx, canvas, state);
                    state.state.scalingShapes = true;
                    (state.pathList.get(objIdx)).reset();
                    // The pointer is held at least 3 units right of and below the bounds origin,
                    // so the target width and height stay at least 3 and the scale ratios stay
                    // positive.
                    if (state.state.posX < (state.state.boundsOrigin.getX() + 3.0f)) {
                        state.state.posX = (state.state.boundsOrigin.getX() + 3.0f);
                    }
                    if (state.state.posY < (state.state.boundsOrigin.getY() + 3.0f)) {
                        state.state.posY = (state.state.boundsOrigin.getY() + 3.0f);
                    }
                    state.state.targetX = state.state.posX;
                    state.state.targetY = state.state.posY;
                    // The axis with the smaller ratio to aspectW/aspectH sets the size and the
                    // other is recomputed from it, so the box fits inside the pointer. With
                    // aspectW 200, aspectH 100, origin (0, 0) and pointer (300, 250): 2.5 > 1.5,
                    // so targetY becomes 100·300/200 = 150.
                    if (state.state.keepAspect) {

                        float triangleHeight = state.state.targetY - state.state.boundsOrigin.y;
                        float triangleBase = state.state.targetX - state.state.boundsOrigin.x;

                        float boundHeight = state.state.aspectH;
                        float boundBase = state.state.aspectW;


                        if ((triangleHeight / boundHeight) > (triangleBase / boundBase)) {
                            float newHeight = boundHeight * triangleBase / boundBase;
                            state.state.targetY = newHeight + state.state.boundsOrigin.y;
                        } else {
                            float newBase = boundBase * triangleHeight / boundHeight;
                            state.state.targetX = newBase + state.state.boundsOrigin.x;
                        }
                    }
                    // scaleXFactor and scaleYFactor hold the bounds' width and height; the ratio
                    // applied below is (target − origin) divided by them. If boundsEnd equals
                    // boundsOrigin on an axis, that divisor is zero.
                    state.state.scaleXFactor = state.state.boundsEnd.getX() - state.state.boundsOrigin.getX();
                    state.state.scaleYFactor = state.state.boundsEnd.getY() - state.state.boundsOrigin.getY();

                    // Each coordinate maps as origin + (target − origin) / size · (v − origin):
                    // origin x 0, width 200 and targetX 300 turn x 100 into 150. The loop stops at
                    // elementCount; a count above elements.size() throws, and elements past the
                    // count are left unscaled.
                    for (int i = 0; i < state.state.shapes.get(objIdx).elementCount; i++) {
                        float x1 = ((state.state.shapes.get(objIdx).elements.get(i).getX1()) - state.state.boundsOrigin.getX());
                        x1 = (state.state.targetX - state.state.boundsOrigin.getX()) / state.state.scaleXFactor * x1;
                        x1 += state.state.boundsOrigin.getX();
                        (state.state.shapes.get(objIdx).elements.get(i)).setX1(x1);
                        float y1 = ((state.state.shapes.get(objIdx).elements.get(i).getY1()) - state.state.boundsOrigin.getY());
                        y1 = (state.state.targetY - state.state.boundsOrigin.getY()) / state.state.scaleYFactor * y1;
                        y1 += state.state.boundsOrigin.getY();
                        (state.state.shapes.get(objIdx).elements.get(i)).setY1(y1);


                        x1 = ((state.state.shapes.get(objIdx).elements.get(i).getX2()) - state.state.boundsOrigin.getX());
                        x1 = (state.state.targetX - state.state.boundsOrigin.getX()) / state.state.scaleXFactor * x1;
                        x1 += state.state.boundsOrigin.getX();
                        (state.state.shapes.get(objIdx).elements.get(i)).setX2(x1);
                        y1 = ((state.state.shapes.get(objIdx).elements.get(i).getY2()) - state.state.boundsOrigin.getY());
                        y1 = (state.state.targetY - state.state.boundsOrigin.getY()) / state.state.scaleYFactor * y1;
                        y1 += state.state.boundsOrigin.getY();
                        (state.state.shapes.get(objIdx).elements.get(i)).setY2(y1);


                        x1 = ((state.state.shapes.get(objIdx).elements.get(i).getX3()) - state.state.boundsOrigin.getX());
                        x1 = (state.state.targetX - state.state.boundsOrigin.getX()) / state.state.scaleXFactor * x1;
                        x1 += state.state.boundsOrigin.getX();
                        (state.state.shapes.get(objIdx).elements.get(i)).setX3(x1);
                        y1 = ((state.state.shapes.get(objIdx).elements.get(i).getY3()) - state.state.boundsOrigin.getY());
                        y1 = (state.state.targetY - state.state.boundsOrigin.getY()) / state.state.scaleYFactor * y1;
                        y1 += state.state.boundsOrigin.getY();
                        (state.state.shapes.get(objIdx).elements.get(i)).setY3(y1);


                        x1 = ((state.state.shapes.get(objIdx).elements.get(i).getX4()) - state.state.boundsOrigin.getX());
                        x1 = (state.state.targetX - state.state.boundsOrigin.getX()) / state.state.scaleXFactor * x1;
                        x1 += state.state.boundsOrigin.getX();
                        (state.state.shapes.get(objIdx).elements.get(i)).setX4(x1);
                        y1 = ((state.state.shapes.get(objIdx).elements.get(i).getY4()) - state.state.boundsOrigin.getY());
                        y1 = (state.state.targetY - state.state.boundsOrigin.getY()) / state.state.scaleYFactor * y1;
                        y1 += state.state.boundsOrigin.getY();
                        (state.state.shapes.get(objIdx).elements.get(i)).setY4(y1);
                    }
                    state.pathList.set(objIdx, PathEditHelper.toPath(state.state.shapes.get(objIdx)));

                    // The gradient points get the same mapping as the elements, so a gradient
                    // spanning the shape still spans it after scaling.
                    if (state.state.shapes.get(objIdx).hasFirstTransform) {
                        float x1 = ((state.state.shapes.get(objIdx).firstTransform.startPoint.x) - state.state.boundsOrigin.getX());
                        x1 = (state.state.targetX - state.state.boundsOrigin.getX()) / state.state.scaleXFactor * x1;
                        x1 += state.state.boundsOrigin.getX();

                        state.state.shapes.get(objIdx).firstTransform.startPoint.x = x1;
                        float y1 = ((state.state.shapes.get(objIdx).firstTransform.startPoint.y) - state.state.boundsOrigin.getY());
                        y1 = (state.state.targetY - state.state.boundsOrigin.getY()) / state.state.scaleYFactor * y1;
                        y1 += state.state.boundsOrigin.getY();
                        state.state.shapes.get(objIdx).firstTransform.startPoint.y = y1;


                        x1 = ((state.state.shapes.get(objIdx).firstTransform.endPoint.x) - state.state.boundsOrigin.getX());
                        x1 = (state.state.targetX - state.state.boundsOrigin.getX()) / state.state.scaleXFactor * x1;
                        x1 += state.state.boundsOrigin.getX();

                        state.state.shapes.get(objIdx).firstTransform.endPoint.x = x1;
                        y1 = ((state.state.shapes.get(objIdx).firstTransform.endPoint.y) - state.state.boundsOrigin.getY());
                        y1 = (state.state.targetY - state.state.boundsOrigin.getY()) / state.state.scaleYFactor * y1;
                        y1 += state.state.boundsOrigin.getY();
                        state.state.shapes.get(objIdx).firstTransform.endPoint.y = y1;
                    }

                    // postScale uses the same two ratios with the bounds origin as its fixed
                    // point.
                    if ((state.state.shapes.get(objIdx).attachment) != null) {
                        state.state.shapes.get(objIdx).matrix.postScale(((state.state.targetX - state.state.boundsOrigin.getX()) / state.state.scaleXFactor),
                                (state.state.targetY - state.state.boundsOrigin.getY()) / state.state.scaleYFactor, state.state.boundsOrigin.getX(), state.state.boundsOrigin.getY());
                    }
                    state.pathRenderer.updateHandles(state.state.shapes.get(objIdx));
                    state.highlightPaint02.setColor(state.state.shapes.get(objIdx).getPosition());
                    state.linePaint.setColor(state.state.shapes.get(objIdx).getColor());
                    state.linePaint.setStrokeWidth(state.state.shapes.get(objIdx).getStrokeWidth());
                    state.pathRenderer.computeBounds2(state.state.shapes.get(objIdx));
                } else if (state.state.shapes.get(objIdx).antialias) {
                    // Prepare fill and stroke paints, with the gradient shader if the shape has one
                    state.state.gradientEditing = true;
                    // This branch draws nothing; it only replaces selectionPath with a Path of the
                    // shape and sets up the paints.
                    state.selectionPath = PathEditHelper.toPath(state.state.shapes.get(objIdx));
                    if (state.state.shapes.get(objIdx).hasFirstTransform) {
                        // Radial gradients centre on the start point, with radius equal to the
                        // distance to the end point: start (10, 10) and end (13, 14) give radius
                        // 5. RadialGradient rejects a radius of zero or less, so start and end
                        // must differ.
                        if (!(state.state.shapes.get(objIdx).firstTransform.linear)) {
                            float startX = state.state.shapes.get(objIdx).firstTransform.startPoint.x;
                            float startY = state.state.shapes.get(objIdx).firstTransform.startPoint.y;
                            float endX = state.state.shapes.get(objIdx).firstTransform.endPoint.x;
                            float endY = state.state.shapes.get(objIdx).firstTransform.endPoint.y;
                            float diffX = endX - startX;
                            float diffY = endY - startY;
                            float rd = (float) Math.sqrt(Math.pow(diffX, 2.0) + Math.pow(diffY, 2.0));
                            // TileMode.MIRROR repeats the colours reflected beyond the radius
                            // instead of holding the edge colour.
                            state.handlePaint.setShader(new RadialGradient(startX, startY, rd,
                                    trimArray(state.state.shapes.get(objIdx).firstTransform.colors),
                                    normalizePercents(state.state.shapes.get(objIdx).firstTransform.stops), Shader.TileMode.MIRROR));
                            // lassoPaint becomes the same object as handlePaint, not a copy, so a
                            // later change to either paint shows in both.
                            state.lassoPaint = state.handlePaint;
                        } else {
                            float startX = state.state.shapes.get(objIdx).firstTransform.startPoint.x;
                            float startY = state.state.shapes.get(objIdx).firstTransform.startPoint.y;
                            float endX = state.state.shapes.get(objIdx).firstTransform.endPoint.x;
                            float endY = state.state.shapes.get(objIdx).firstTransform.endPoint.y;
                            // A linear gradient runs from the start point to the end point,
                            // mirrored past both ends.
                            state.handlePaint.setShader(new LinearGradient(startX, startY, endX, endY,
                                    trimArray(state.state.shapes.get(objIdx).firstTransform.colors),
                                    normalizePercents(state.state.shapes.get(objIdx).firstTransform.stops), Shader.TileMode.MIRROR));
                            state.lassoPaint = state.handlePaint;
                        }
                    } else {
                        // Without a gradient, a fresh solid paint takes its colour from
                        // getPosition().
                        state.lassoPaint = new Paint();
                        state.lassoPaint.setColor(state.state.shapes.get(objIdx).getPosition());
                    }
                    // gradientIndex records the selection slot, not the shape index.
                    state.state.gradientIndex = selIdx;
                    // A new stroke paint is made on each pass, carrying the shape's colour and
                    // stroke width.
                    state.highlightPaint = new Paint();
                    state.highlightPaint.setColor(state.state.shapes.get(objIdx).getColor());
                    state.highlightPaint.setStyle(Paint.Style.STROKE);
                    state.highlightPaint.setStrokeWidth(state.state.shapes.get(objIdx).getStrokeWidth());
                }
            }
        }
    }

    /**
     * Countdown kept between snapToGrid calls: while it is positive, snapping is attempted even
     * with gridEnabled set. It is set to 3 after a snap and to 2 on some calls without one.
     */
    public int mode = 0;
    public float startX = -1.0f;
    public float startY = -1.0f;

    /**
     * Moves posX/posY to the nearest grid intersection when the touch, mapped into content
     * coordinates, lies close to one on both axes.
     */
    public final void snapToGrid(PathEditorView state) {
        float touchX = state.state.touchX;
        float touchY = state.state.touchY;

        float[] touchPoint = new float[]{touchX, touchY};

        // invert fills matrix with the inverse of the view matrix; if the view matrix cannot be
        // inverted, invert returns false and the fresh identity leaves the touch point unmapped.
        Matrix matrix = new Matrix();
        state.matrix.invert(matrix);
        matrix.mapPoints(touchPoint);
        float worldX = touchPoint[0];
        float worldY = touchPoint[1];
        // A touch more than 10 units outside the content on any side returns here, before mode or
        // the pointer is changed.
        if(worldX > (10 + state.state.contentWidth)) return;
        if(worldX < (-10.0f)) return;
        if(worldY > (10 + state.state.contentHeight)) return;
        if(worldY < (-10.0f)) return;

        // mode drops by one per call and never goes below 0.
        if (this.mode > 0) {
            this.mode -= 1;
        } else {
            this.mode = 0;
        }

        boolean snapped = false;
        // Snapping is attempted when gridEnabled is false or the countdown is still positive; with
        // gridEnabled true and mode 0, the pointer is left as is.
        if (!state.state.gridEnabled || this.mode > 0){
            int gridStep = state.state.gridSize;

            // A point snaps when it lies within 1.4 quarter-steps of a grid line
            boolean needsSnapX = false;
            // With gridStep 20 the threshold is 20/4·1.4 = 7: worldX 55 gives index 2 and
            // remainder 15, above 13, so it rounds up to 3 (x 60). (int) truncates toward zero and
            // % keeps the sign, so worldX −5 gives index 0 and remainder −5, which snaps to 0.
            int gxIndex = (int) (worldX / gridStep);
            double rx = worldX % gridStep;
            if (rx > ((double) gridStep - gridStep / 4.0f * 1.4)) {
                gxIndex = gxIndex + 1;
                needsSnapX = true;
            } else if (rx < (gridStep / 4.0f * 1.4)) {
                needsSnapX = true;
            }

            // Y is checked only after X qualified, so snapped means near both a vertical and a
            // horizontal line; worldY 41 gives remainder 1, under 7, and stays on index 2 (y 40).
            int gyIndex = 0;
            if (needsSnapX) {
                gyIndex = (int) (worldY / gridStep);
                double ry = worldY % gridStep;
                if (ry > ((double) gridStep - gridStep / 4.0f * 1.4)) {
                    gyIndex = gyIndex + 1;
                    snapped = true;
                } else if (ry < (gridStep / 4.0f * 1.4)) {
                    snapped = true;
                }
            }

            // posX/posY are overwritten only on a snap; otherwise the pointer keeps its value.
            if (snapped) {
                state.state.posX = gxIndex * gridStep;
                state.state.posY = gyIndex * gridStep;
            }
        }
        // After a snap mode becomes 3, so the next call drops it to 2 and still attempts snapping.
        // Without a snap, mode is set to 2 only when frameCounter is a multiple of 3; otherwise it
        // keeps the value it dropped to.
        if (snapped) {
            this.mode = 3;
        } else {
            if ((state.state.frameCounter % 3) == 0) {
                this.mode = 2;
            }
        }
    }
}

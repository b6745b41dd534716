/*
 * Computes the pointer position for the path editor after snapping and draws the guide lines that
 * show each snap. The raw touch is mapped into document space. In mode 2 it is snapped to the
 * fixed guide lines. In mode 9 with exactly one selected shape, that shape is dragged with
 * dragShape and aligned to edges or centers of other shapes in its group, using offsets from the
 * shape's origin. A fallback pass then snaps the raw pointer to other shapes on any axis still
 * unmatched. Results go back into the shared DocumentState (pointX, pointY, snapped), and
 * dragShape is called again after each correction.
 */
package unnamed;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The class has no fields; everything drawSnapGuides reads and writes lives in the DocumentState
 * and helpers reached through the PathEditorView passed in.
 */
public final class BezierHelper {

    /**
     * Writes s.pointX and s.pointY on every call and may set s.snapped to true. It never sets
     * s.snapped back to false, so a true left by an earlier call stays.
     */
    public static void drawSnapGuides(PathEditorView context, Canvas canvas) {
        DocumentState s = context.state;
        // rawX and rawY are mapped through the inverse of the view matrix, giving the document
        // coordinates in which guides and shape bounds are compared.
        float[] ptsTemp = new float[]{s.rawX, s.rawY};
        Matrix matrix = new Matrix();
        // Matrix.invert returns false and leaves the target untouched when context.matrix is
        // singular. In that case the new identity matrix is used and the raw point passes through
        // unchanged.
        context.matrix.invert(matrix);
        matrix.mapPoints(ptsTemp);
        // pointerTouchX and pointerTouchY keep the unsnapped document position for every distance
        // test below. s.pointX and s.pointY hold the position as snapping changes it, so later
        // passes still measure from the real pointer and not from an earlier snapped result.
        float pointerTouchX = ptsTemp[0];
        float pointerTouchY = ptsTemp[1];
        s.pointX = pointerTouchX;
        s.pointY = pointerTouchY;
        // Only modes 2 and 9 are tested. In any other mode only the fallback pass below runs, with
        // no dragged shape.
        final int mode = s.mode;
        // gridPaint draws every guide line in this method; anchorPaint is used for the handles at
        // the line ends.
        Paint paint = context.gridPaint;

        // snap the pointer to the horizontal and vertical guide lines
        if (mode == 2) {
            // Each axis snaps on its own when the pointer lies within three times snapDistance of
            // the guide. With snapDistance 4, pointer y 107 and guideY 100, dy is 7, which is
            // under 12, so pointY becomes 100.
            if (s.snapEnabled) {
                float dy = Math.abs(pointerTouchY - s.guideY);
                if (dy < s.snapDistance * 3.0F) {
                    s.snapped = true;
                    s.pointY = s.guideY;
                    // After a Y snap the line lies along y = guideY, running from the pointer's x
                    // to guideX.
                    canvas.drawLine(s.pointX, s.pointY, s.guideX, s.guideY, paint);
                }
                float dx = Math.abs(pointerTouchX - s.guideX);
                if (dx < s.snapDistance * 3.0F) {
                    s.snapped = true;
                    s.pointX = s.guideX;
                    // pointY may already equal guideY here, so the X-snap line runs along x =
                    // guideX to the guide crossing. When both axes snap, it shrinks to the
                    // crossing point itself.
                    canvas.drawLine(s.pointX, s.pointY, s.guideX, s.guideY, paint);
                }
            }
        }
        // With several shapes selected in mode 9, nothing more is snapped or drawn, and s.pointX
        // and s.pointY keep the mapped pointer value.
        if ( mode == 9 && (context.pathRenderer.countSelectedShapes() > 1)) return;
        Shape shapeBeingDragged = null;
        // sdi stays -1 when no shape is dragged, which also lets the i != sdi tests below accept
        // every shape.
        int sdi=-1;
        float bottomBandHeight=0;
        float rightBandWidth=0;
        float doubleBottomBandHeight=0;
        float doubleRightBandWidth=0;
        PathEditHelper pathRenderer = context.pathRenderer;
        // Exactly one selected shape gives a drag target. sdi is its position in shapeIds, and the
        // shape itself is looked up by the id stored at that position.
        if (mode == 9 && pathRenderer.countSelectedShapes() == 1) {
            sdi = pathRenderer.indexOfFirstSelected();
            shapeBeingDragged = s.shapes.get(s.shapeIds.get(sdi));
            if (shapeBeingDragged != null) {
                // The band values are offsets from the dragged shape's top and right bounds to its
                // origin. Adding them to the pointer gives the point on the dragged shape that is
                // compared with other shapes. Example: origin.dy 50 and topBound.dy 30 give
                // bottomBandHeight 20, so a pointer at y 100 is tested as y 120.
                bottomBandHeight = shapeBeingDragged.origin.dy - shapeBeingDragged.topBound.dy;
                rightBandWidth = shapeBeingDragged.origin.dx - shapeBeingDragged.rightBound.dx;
                // The doubled offsets feed a second try that runs only when the single offset
                // finds no match on that axis.
                doubleRightBandWidth = rightBandWidth * 2;
                doubleBottomBandHeight = bottomBandHeight * 2;
            }
        }
        Paint anchorPaint = context.anchorPaint;
        // 99999 is the starting best distance, so the first candidate inside the threshold
        // replaces it. minTopDist is used only by the fallback pass.
        float minTopDist = 99999.0F;
        // xsi and ysi are positions in shapeIds (not ids) of the shape matched on each axis, or -1
        // when there is none. xSnap and ySnap name which edge or center matched, and later choose
        // the drawing branch.
        int xsi=-1;
        String xSnap = "";
        float minVertDist = 99999.0F;

        int ysi = -1;
        String ySnap = "";
        float minHorizDist = 99999.0F;

        if (shapeBeingDragged != null) {
            // The dragged shape is first moved to the unsnapped pointer, and renderFrame is called
            // for it. If no snap is found, this position stands.
            pathRenderer.dragShape(s.pointX,s.pointY,sdi,shapeBeingDragged);
            renderFrame(sdi,canvas,context);
            // look for the closest edge or center of another shape in the same group
            for (int i=0;i<s.shapeCount;i++){
               // si is the id at position i. Shapes are fetched by id, but only the position i is
               // stored in xsi and ysi, which is why the drawing code looks up shapeIds again.
               int si = s.shapeIds.get(i);
               if (i!= sdi
                 && s.shapes.get(si).selectedIndex== shapeBeingDragged.selectedIndex) {
                   // Once minVertDist reaches 0 an exact match exists and no later shape can beat
                   // it, so the Y search stops.
                   if (minVertDist>0) {
                       if (s.shapes.get(si).enabled && s.shapes.get(si).selected) {
                           // The tests form an else chain: top first, bottom only when top is too
                           // far or not closer than the best so far, center last. Each must be
                           // under three times snapDistance and strictly under the current best,
                           // so on a tie the earlier shape is kept.
                           float y = pointerTouchY + bottomBandHeight;
                           float dT = Math.abs(y - s.shapes.get(si).topBound.dy);
                           if (dT < s.snapDistance * 3.0F && dT < minVertDist) {
                               ysi = i;
                               minVertDist = dT;
                               ySnap = "top";
                           } else {
                               float dB = Math.abs(y - s.shapes.get(si).bottomBound.dy);
                               if (dB < s.snapDistance * 3.0F && Math.abs(y - s.shapes.get(si).bottomBound.dy) < minVertDist) {
                                   minVertDist = Math.abs(y - s.shapes.get(si).bottomBound.dy);
                                   ysi = i;
                                   ySnap = "bottom";
                               } else {
                                   float dC = Math.abs(y - s.shapes.get(si).origin.dy);
                                   if (dC < s.snapDistance * 3.0F && Math.abs(y - s.shapes.get(si).origin.dy) < minVertDist) {
                                       minVertDist = Math.abs(y - s.shapes.get(si).origin.dy);
                                       ysi = i;
                                       ySnap = "center";
                                   }
                               }
                           }
                       }
                   }
                   // The X search is guarded in the same way: it stops once an exact match
                   // (distance 0) is held.
                   if (minHorizDist>0
                     && s.shapes.get(si).enabled
                     && s.shapes.get(si).selected) {
                       // The horizontal labels are crossed against the bounds: "left" is recorded
                       // for a match with the other shape's rightBound, and "right" for its
                       // leftBound. The drawing code below uses the same pairing, so the two must
                       // be changed together.
                       float x = pointerTouchX + rightBandWidth;
                       float dL = Math.abs(x - s.shapes.get(si).rightBound.dx);
                       if (dL < s.snapDistance * 3.0F && dL < minHorizDist) {
                           minHorizDist = dL;
                           xsi = i;
                           xSnap = "left";
                       } else {
                           float dR = Math.abs(x - s.shapes.get(si).leftBound.dx);
                           if (dR < s.snapDistance * 3.0F && Math.abs(x - s.shapes.get(si).leftBound.dx) < minHorizDist) {
                              minHorizDist = Math.abs(x - s.shapes.get(si).leftBound.dx);
                              xsi = i;
                              xSnap = "right";
                           } else {
                               float dC = Math.abs(x - s.shapes.get(si).origin.dx);
                               if (dC < s.snapDistance * 3.0F && Math.abs(x - s.shapes.get(si).origin.dx) < minHorizDist) {
                                   minHorizDist = Math.abs(x - s.shapes.get(si).origin.dx);
                                   xsi = i;
                                   xSnap = "center";
                               }
                            }
                       }
                   }
                   
                   // These resets run on every iteration. They only restore the defaults while no
                   // shape has matched, so an empty xSnap or ySnap below still means nothing was
                   // found.
                   if (xsi==-1) {
                       xSnap = "";
                       minHorizDist = 99999.0F;
                   }
                   if (ysi==-1) {
                       ySnap = "";
                       minVertDist = 99999.0F;
                   }


                   // nothing found yet: try again with the doubled band offsets
                   if (minVertDist>0 && ySnap.equals("")) {
                       if ((s.shapes.get(si).enabled) && (s.shapes.get(si).selected)) {
                           float y = pointerTouchY + doubleBottomBandHeight;
                           float dT = Math.abs(y - s.shapes.get(si).topBound.dy);
                           if (dT < s.snapDistance * 3.0F && dT < minVertDist) {
                               ysi = i;
                               minVertDist = dT;
                               ySnap = "topB";
                           } else {
                               float dB = Math.abs(y - s.shapes.get(si).bottomBound.dy);
                               if (dB < s.snapDistance * 3.0F && Math.abs(y - s.shapes.get(si).bottomBound.dy) < minVertDist) {
                                   minVertDist = Math.abs(y - s.shapes.get(si).bottomBound.dy);
                                   ysi = i;
                                   ySnap = "bottomB";
                               } else {
                                   float dC = Math.abs(y - s.shapes.get(si).origin.dy);
                                   if (dC < s.snapDistance * 3.0F && Math.abs(y - s.shapes.get(si).origin.dy) < minVertDist) {
                                       minVertDist = Math.abs(y - s.shapes.get(si).origin.dy);
                                       ysi = i;
                                       ySnap = "centerB";
                                   }

                               }
                           }
                       }
                   }
                   if (minHorizDist>0 && xSnap.equals("")) {
                       if ((s.shapes.get(si).enabled) && (s.shapes.get(si).selected)) {
                           // Same crossing of left and right labels against rightBound and
                           // leftBound as in the single-offset pass.
                           float x = pointerTouchX + doubleRightBandWidth;
                           float dL = Math.abs(x - s.shapes.get(si).rightBound.dx);
                           if (dL < s.snapDistance * 3.0F && dL < minHorizDist) {
                               minHorizDist = dL;
                               xsi = i;
                               xSnap = "leftB";
                           } else {
                               float dR = Math.abs(x - s.shapes.get(si).leftBound.dx);
                               if (dR < s.snapDistance * 3.0F && Math.abs(x - s.shapes.get(si).leftBound.dx) < minHorizDist) {
                                   minHorizDist = Math.abs(x - s.shapes.get(si).leftBound.dx);
                                   xsi = i;
                                   xSnap = "rightB";
                               } else {
                                   float dC = Math.abs(x - s.shapes.get(si).origin.dx);
                                   if (dC < s.snapDistance * 3.0F && Math.abs(x - s.shapes.get(si).origin.dx) < minHorizDist) {
                                       minHorizDist = Math.abs(x - s.shapes.get(si).origin.dx);
                                       xsi = i;
                                       xSnap = "centerB";
                                   }
                               }
                           }
                       }
                   }
               }
            }

            // The corrected pointY is the target coordinate minus the band, so the dragged shape's
            // reference point (pointer plus band) lands exactly on it. Continuing the example with
            // snapDistance 4, a target topBound.dy of 125 gives dT 5, under 12. pointY becomes
            // 105, and the guide line starts at 105 + 20 = 125.
            if (ysi != -1 && !ySnap.equals("")) {
                s.snapped = true;
                // draw snap guide from selected shape to snapped-to shape for vertical (Y) axis
                if (ySnap.equals("top")) {
                    s.pointY = s.shapes.get(s.shapeIds.get(ysi)).topBound.dy - bottomBandHeight;
                    canvas.drawLine(s.pointX, s.pointY + bottomBandHeight, s.shapes.get(s.shapeIds.get(ysi)).topBound.dx,
                      s.shapes.get(s.shapeIds.get(ysi)).topBound.dy, paint);
                            drawHandle(canvas, s.pointX, s.pointY + bottomBandHeight, anchorPaint, 0, context);
                            drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).topBound.dx,
                              s.shapes.get(s.shapeIds.get(ysi)).topBound.dy, anchorPaint, 0, context);
                } else {
                    if (ySnap.equals("bottom")) {
                        s.pointY = s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy - bottomBandHeight;
                        canvas.drawLine(s.pointX, s.pointY + bottomBandHeight, s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dx,
                          s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy, paint);
                        drawHandle(canvas, s.pointX + rightBandWidth, s.pointY + bottomBandHeight, anchorPaint, 0, context);
                        drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dx,
                          s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy, anchorPaint, 0, context);
                    } else {
                        if (ySnap.equals("center")) {
                            s.pointY = s.shapes.get(s.shapeIds.get(ysi)).origin.dy - bottomBandHeight;
                            canvas.drawLine(s.pointX + rightBandWidth, s.pointY + bottomBandHeight, s.shapes.get(s.shapeIds.get(ysi)).origin.dx,
                              s.shapes.get(s.shapeIds.get(ysi)).origin.dy, paint);
                                    drawHandle(canvas, s.pointX + rightBandWidth, s.pointY + bottomBandHeight, anchorPaint, 0, context);
                                    drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).origin.dx, s.shapes.get(s.shapeIds.get(ysi)).origin.dy, anchorPaint, 0, context);
                        }
                    }
                }
                // The B labels are tested in a chain separate from the plain ones. Since ySnap
                // holds one label, at most one chain acts. B results subtract the doubled band
                // instead.
                if (ySnap.equals("topB")) {
                    s.pointY = s.shapes.get(s.shapeIds.get(ysi)).topBound.dy - doubleBottomBandHeight;
                    canvas.drawLine(s.pointX, s.pointY + doubleBottomBandHeight, s.shapes.get(s.shapeIds.get(ysi)).topBound.dx,
                      s.shapes.get(s.shapeIds.get(ysi)).topBound.dy, paint);
                    drawHandle(canvas, s.pointX, s.pointY + doubleBottomBandHeight, anchorPaint, 0, context);
                    drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).topBound.dx,
                      s.shapes.get(s.shapeIds.get(ysi)).topBound.dy, anchorPaint, 0, context);
                }else{
                    if (ySnap.equals("bottomB")) {
                        s.pointY = s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy - doubleBottomBandHeight;
                        canvas.drawLine(s.pointX, s.pointY + doubleBottomBandHeight, s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dx,
                          s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy, paint);
                        drawHandle(canvas, s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, anchorPaint, 0, context);
                        drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dx,
                          s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy, anchorPaint, 0, context);
                    }else {
                        if (ySnap.equals("centerB")) {
                            s.pointY = s.shapes.get(s.shapeIds.get(ysi)).origin.dy - doubleBottomBandHeight;
                            canvas.drawLine(s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, s.shapes.get(s.shapeIds.get(ysi)).origin.dx,
                              s.shapes.get(s.shapeIds.get(ysi)).origin.dy, paint);
                                    drawHandle(canvas, s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, anchorPaint, 0, context);
                                    drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).origin.dx, s.shapes.get(s.shapeIds.get(ysi)).origin.dy, anchorPaint, 0, context);
                        }
                    }
                }
                // The shape is moved again to the corrected point. The X block below may move it
                // once more, and it reads this updated pointY for its guide line.
                pathRenderer.dragShape(s.pointX,s.pointY,sdi,shapeBeingDragged);

            }
            // The X correction mirrors the Y one: pointX becomes the matched x minus
            // rightBandWidth, or minus its double for B labels.
            if (xsi != -1 && !xSnap.equals("")) {
                s.snapped = true;
                if (xSnap.equals("right")) {
                   s.pointX = s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx - rightBandWidth;
                   canvas.drawLine(s.pointX + rightBandWidth, s.pointY + bottomBandHeight, s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx,
                     s.shapes.get(s.shapeIds.get(xsi)).leftBound.dy, paint);
                   drawHandle(canvas, s.pointX + rightBandWidth, s.pointY + bottomBandHeight, anchorPaint, 0, context);
                   drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx,
                     s.shapes.get(s.shapeIds.get(xsi)).leftBound.dy, anchorPaint, 0, context);
                } else {
                    if (xSnap.equals("left")) {
                        s.pointX = s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx - rightBandWidth;
                        canvas.drawLine(s.pointX + rightBandWidth, s.pointY + bottomBandHeight, s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx,
                            s.shapes.get(s.shapeIds.get(xsi)).rightBound.dy, paint);
                        drawHandle(canvas, s.pointX + rightBandWidth, s.pointY + bottomBandHeight, anchorPaint, 0, context);
                        drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx,
                            s.shapes.get(s.shapeIds.get(xsi)).rightBound.dy, anchorPaint, 0, context);
                } else {
                        if (xSnap.equals("center")) {
                            s.pointX = s.shapes.get(s.shapeIds.get(xsi)).origin.dx - rightBandWidth;
                            canvas.drawLine(s.pointX + rightBandWidth, s.pointY + bottomBandHeight, s.shapes.get(s.shapeIds.get(xsi)).origin.dx,
                                s.shapes.get(s.shapeIds.get(xsi)).origin.dy, paint);
                            drawHandle(canvas, s.pointX + rightBandWidth, s.pointY + bottomBandHeight, anchorPaint, 0, context);
                            drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).origin.dx,
                                s.shapes.get(s.shapeIds.get(xsi)).origin.dy, anchorPaint, 0, context);
                        }
                    }
                }

                if (xSnap.equals("leftB")) {
                    s.pointX = s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx - doubleRightBandWidth;
                    canvas.drawLine(s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx,
                      s.shapes.get(s.shapeIds.get(xsi)).rightBound.dy, paint);
                    drawHandle(canvas, s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, anchorPaint, 0, context);
                    drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx,
                      s.shapes.get(s.shapeIds.get(xsi)).rightBound.dy, anchorPaint, 0, context);
                } else {
                    if (xSnap.equals("rightB")) {
                        s.pointX = s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx - doubleRightBandWidth;
                        canvas.drawLine(s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx,
                          s.shapes.get(s.shapeIds.get(xsi)).leftBound.dy, paint);
                        drawHandle(canvas, s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, anchorPaint, 0, context);
                        drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx,
                          s.shapes.get(s.shapeIds.get(xsi)).leftBound.dy, anchorPaint, 0, context);
                    } else {
                        if (xSnap.equals("centerB")) {
                            s.pointX = s.shapes.get(s.shapeIds.get(xsi)).origin.dx - doubleRightBandWidth;
                            canvas.drawLine(s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, s.shapes.get(s.shapeIds.get(xsi)).origin.dx,
                              s.shapes.get(s.shapeIds.get(xsi)).origin.dy, paint);
                            drawHandle(canvas, s.pointX + doubleRightBandWidth, s.pointY + doubleBottomBandHeight, anchorPaint, 0, context);
                            drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).origin.dx, s.shapes.get(s.shapeIds.get(xsi)).origin.dy, anchorPaint, 0, context);
                        }
                    }
                }
                pathRenderer.dragShape(s.pointX,s.pointY,sdi,shapeBeingDragged);
            }
        }
        else {
            // Without a dragged shape the first search never ran, so its results are cleared and
            // both axes go to the fallback.
            xSnap = "";
            xsi = -1;
            ysi=-1;
            minVertDist = 99999.0F;
            minHorizDist = 99999.0F;
        }
        // fall back to snapping the raw pointer position to other shapes
        if ((xsi==-1) || (ysi==-1))  {
            if (xsi==-1) {
                xSnap = "";
                minHorizDist = 99999.0F;
            }
            if (ysi==-1) {
                ySnap = "";
            }
            else minTopDist = minVertDist;
            for (int i=0;i<s.shapeCount;i++) {
                int si = s.shapeIds.get(i);
                // A shape qualifies here only if its group equals activeSelectedIndex and, when
                // dragging, also equals the dragged shape's group. Without a drag, sdi is -1, so
                // no shape is skipped by position.
                if ((i != sdi)
                  &&
                  (
                    (shapeBeingDragged== null)
                      || (s.shapes.get(si).selectedIndex
                         == shapeBeingDragged.selectedIndex)
                  )
                  && s.activeSelectedIndex == s.shapes.get(si).selectedIndex) {
                    // Same top, bottom, center else chain as above, but measured from
                    // pointerTouchY itself; matches get labels ending in TL.
                    if (minTopDist>0) {
                        if ((s.shapes.get(si).enabled) && s.shapes.get(si).selected) {
                            float dT = Math.abs(pointerTouchY - s.shapes.get(si).topBound.dy);
                            if (dT < s.snapDistance * 3.0F && dT < minTopDist) {
                                ysi = i;
                                minTopDist = dT;
                                ySnap = "topTL";
                            } else {
                                float dB = Math.abs(pointerTouchY - s.shapes.get(si).bottomBound.dy);
                                if (dB < s.snapDistance * 3.0F && Math.abs(pointerTouchY - s.shapes.get(si).bottomBound.dy) < minTopDist) {
                                    minTopDist = Math.abs(pointerTouchY - s.shapes.get(si).bottomBound.dy);
                                    ysi = i;
                                    ySnap = "bottomTL";
                                } else {
                                    float dC = Math.abs(pointerTouchY - s.shapes.get(si).origin.dy);
                                    if (dC < s.snapDistance * 3.0F && Math.abs(pointerTouchY - s.shapes.get(si).origin.dy) < minTopDist) {
                                        minTopDist = Math.abs(pointerTouchY - s.shapes.get(si).origin.dy);
                                        ysi = i;
                                        ySnap = "centerTL";
                                    }
                                }
                            }
                        }
                    }
                    if (minHorizDist>0) {
                        if ((s.shapes.get(si).enabled) && s.shapes.get(si).selected) {
                            // "leftTL" again pairs with rightBound, and "rightTL" with leftBound.
                            float dL = Math.abs(pointerTouchX  - s.shapes.get(si).rightBound.dx);
                            if (dL < s.snapDistance * 3.0F && dL < minHorizDist) {
                                minHorizDist = dL;
                                xsi = i;
                                xSnap = "leftTL";
                            } else {
                                float dR = Math.abs(pointerTouchX  - s.shapes.get(si).leftBound.dx);
                                if (dR < s.snapDistance * 3.0F && Math.abs(pointerTouchX  - s.shapes.get(si).leftBound.dx) < minHorizDist) {
                                    minHorizDist = Math.abs(pointerTouchX  - s.shapes.get(si).leftBound.dx);
                                    xsi = i;
                                    xSnap = "rightTL";
                                } else {
                                    float dC = Math.abs(pointerTouchX - s.shapes.get(si).origin.dx);
                                    if (dC < s.snapDistance * 3.0F && Math.abs(pointerTouchX  - s.shapes.get(si).origin.dx) < minHorizDist) {
                                        minHorizDist = Math.abs( pointerTouchX  - s.shapes.get(si).origin.dx);
                                        xsi = i;
                                        xSnap = "centerTL";
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // TL results put the pointer directly on the target coordinate, with no band
            // subtracted. If an earlier plain or B match was not beaten, ySnap still holds that
            // label and none of these branches matches. Only snapped is set again, and the shape
            // is dragged to the same point.
            if (ysi != -1 && !ySnap.equals("")) {
                s.snapped = true;
                // draw snap guide from selected shape to snapped-to shape for vertical (Y) axis
                if (ySnap.equals("topTL")) {
                    s.pointY = s.shapes.get(s.shapeIds.get(ysi)).topBound.dy;
                    canvas.drawLine(s.pointX, s.pointY, s.shapes.get(s.shapeIds.get(ysi)).topBound.dx,
                      s.shapes.get(s.shapeIds.get(ysi)).topBound.dy, paint);
                    drawHandle(canvas, s.pointX, s.pointY, anchorPaint, 0, context);
                    drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).topBound.dx,
                      s.shapes.get(s.shapeIds.get(ysi)).topBound.dy, anchorPaint, 0, context);
                } else {
                    if (ySnap.equals("bottomTL")) {
                        s.pointY = s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy;
                        canvas.drawLine(s.pointX, s.pointY, s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dx,
                          s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy, paint);
                                drawHandle(canvas, s.pointX, s.pointY, anchorPaint, 0, context);
                                drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dx, s.shapes.get(s.shapeIds.get(ysi)).bottomBound.dy, anchorPaint, 0, context);
                    } else {
                        if (ySnap.equals("centerTL")) {
                            s.pointY = s.shapes.get(s.shapeIds.get(ysi)).origin.dy;
                            canvas.drawLine(s.pointX, s.pointY, s.shapes.get(s.shapeIds.get(ysi)).origin.dx,
                              s.shapes.get(s.shapeIds.get(ysi)).origin.dy, paint);
                            drawHandle(canvas, s.pointX, s.pointY, anchorPaint, 0, context);
                            drawHandle(canvas, s.shapes.get(s.shapeIds.get(ysi)).origin.dx, s.shapes.get(s.shapeIds.get(ysi)).origin.dy, anchorPaint, 0, context);
                        }
                    }
                }

                // dragShape runs only when there is a drag target. In mode 2 or other modes, the
                // snapped point is simply left in s.pointX and s.pointY.
                if (shapeBeingDragged!=null)
                pathRenderer.dragShape(s.pointX,s.pointY,sdi,shapeBeingDragged);

            }

            // The X fallback mirrors the Y one. It reads s.pointY after any Y correction above, so
            // its guide line starts at the fully snapped point.
            if (xsi != -1 && !xSnap.equals("")) {
                s.snapped = true;
                if (xSnap.equals("leftTL")) {
                    s.pointX = s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx;

                    canvas.drawLine(s.pointX, s.pointY, s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx,
                      s.shapes.get(s.shapeIds.get(xsi)).rightBound.dy, paint);

                            drawHandle(canvas, s.pointX, s.pointY, anchorPaint, 0, context);
                            drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).rightBound.dx,
                              s.shapes.get(s.shapeIds.get(xsi)).rightBound.dy, anchorPaint, 0, context);
                } else {
                    if (xSnap.equals("rightTL")) {
                        s.pointX = s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx;
                        canvas.drawLine(s.pointX, s.pointY, s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx,
                          s.shapes.get(s.shapeIds.get(xsi)).leftBound.dy, paint);

                        drawHandle(canvas, s.pointX, s.pointY, anchorPaint, 0, context);
                        drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).leftBound.dx,
                          s.shapes.get(s.shapeIds.get(xsi)).leftBound.dy, anchorPaint, 0, context);
                    } else {
                        if (xSnap.equals("centerTL")) {
                            s.pointX = s.shapes.get(s.shapeIds.get(xsi)).origin.dx;
                            canvas.drawLine(s.pointX, s.pointY, s.shapes.get(s.shapeIds.get(xsi)).origin.dx,
                              s.shapes.get(s.shapeIds.get(xsi)).origin.dy, paint);

                            drawHandle(canvas, s.pointX, s.pointY, anchorPaint, 0, context);
                            drawHandle(canvas, s.shapes.get(s.shapeIds.get(xsi)).origin.dx,
                              s.shapes.get(s.shapeIds.get(xsi)).origin.dy, anchorPaint, 0, context);
                        }
                    }
                }
                if (shapeBeingDragged!=null)
                pathRenderer.dragShape(s.pointX,s.pointY,sdi,shapeBeingDragged);
            }
        }

        // The accent dot is drawn only when both axes hold a plain "center" match from the drag
        // search; B and TL center matches do not draw it. The band offsets place it at the dragged
        // shape's reference point, which is the pointer itself when nothing is dragged.
        if (xsi!=-1 && ysi!=-1 && ySnap.equals("center") && xSnap.equals("center")) {
            canvas.drawPoint(s.pointX + rightBandWidth, s.pointY + bottomBandHeight, context.accentPaint);
        }
    }
}

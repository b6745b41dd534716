package pop.bezier.fountainpen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import pop.bezier.fountainpen.utils.MyPath;

/**
 * Canvas drawing: paths, selections, snapping, dynamic transforms and tool overlays drawn each frame.
 */
public class Dibujar {

    static final int PD_CTRL1 = 1;
    static final int PD_CTRL2 = 2;
    static final int PD_FIN = 3;
    static final int PD_ORIGEN = 0;

    int iterNoEscape=0;

    float prevValueOrigenX=-1;
    float prevValueOrigenY=-1;

    /**
     * Per-frame draw of the whole editor. With mat null it draws with vj.drawMatrix and adds the
     * cursor dot. A non-null mat replaces the view matrix and leaves the dot out. The order is
     * fixed: snapping first, then every path with its live move, rotate or scale edits, then the
     * per-frame totals, selection box and tool overlays, and last the pointer UI. Later steps read
     * cursor and bounds values that earlier steps change. Always returns 0.
     */
    protected int dibujar(Canvas canvas, Matrix mat, VistaJuego vj) {

        // During tutorial steps other than −1 and −2, createPanelTutorial is called on every frame
        // of an even step.
        if ((vj.vjVars.stepTutorial!=-1)&&(vj.vjVars.stepTutorial!=-2)) {
            if ((vj.vjVars.stepTutorial % 2) == 0) {
                vj.gameActParent.createPanelTutorial();
            }
        }

        // Set once before any matrix so the field is never null. It is overwritten below every
        // frame.
        if (vj.rectBoundsCanvas==null)vj.rectBoundsCanvas = canvas.getClipBounds();
        if (mat!=null) {
            canvas.setMatrix(mat);
        }
        else {
            canvas.setMatrix(vj.drawMatrix);
        }


        // Read again after the matrix is set, so the bounds are in document coordinates.
        vj.rectBoundsCanvas = canvas.getClipBounds();


        vj.checkPanelsGroup();
        vj.checkPanelDerecho();

        // JPG has no alpha channel, so the document area is painted white first and everything
        // else is drawn on top.
        if (vj.gameActParent.gaVars.bExportandoJPG) {
            RectF rect = new RectF(0, 0, vj.gameActParent.vj.vjVars.docWidth, vj.gameActParent.vj.vjVars.docHeight);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rect, paint);

        }


        //EVALUATE DISTANCES
        if (vj.vjVars.scaleFactor > 1) {
            // The snap distances shrink as the zoom grows, so they stay about the same on screen.
            // For example, scaleFactor 2 gives 1.5 and 3. At scaleFactor 1 or below the previous
            // values are kept.
            vj.vjVars.DIST_APUNTAR = 3 / vj.vjVars.scaleFactor;
            vj.vjVars.DOUBLE_DIST_APUNTAR = 6 / vj.vjVars.scaleFactor;
        }

        //SNAPPING
        if ((vj.vjVars.state == 2) || (vj.vjVars.state == 0) || (vj.vjVars.state == 10) || (vj.vjVars.state == 11) || (vj.vjVars.state == 14) || (vj.vjVars.state == 15) || (vj.vjVars.state == 27) || (vj.vjVars.state == 28) || (vj.vjVars.state == 17) || (vj.vjVars.state == 9)) {//pen, rectangle or ellipse
            float[] dstArr = new float[2];
            // cursorXpuntero/Ypuntero are in view coordinates. Mapping them through the inverse of
            // drawMatrix puts them in document coordinates, where the path end points live.
            dstArr[0] = vj.vjVars.cursorXpuntero;
            dstArr[1] = vj.vjVars.cursorYpuntero;
            Matrix inverse = new Matrix();
            vj.drawMatrix.invert(inverse);
            inverse.mapPoints(dstArr);
            float inversePunteroX = dstArr[0];
            float inversePunteroY = dstArr[1];
            int pad;
            for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {
                pad = vj.vjVars.aPathsDataIndex.get(contPaths);

                // Once bSnapping is set, the search is skipped entirely. A snap, once taken, is
                // kept or dropped further down instead of being searched for again.
                if (vj.vjVars.bSnapping) continue;

                //Snap to the start point
                if ((vj.vjVars.aPathsData.get(pad).pInicioPath != null) && (vj.vjVars.aPathsData.get(pad).isVisible) && (vj.vjVars.aPathsData.get(pad).isLayerSelected) && (vj.vjVars.aPathsData.get(pad).groupId == vj.vjVars.indexGroupEditing)
                        && (Math.abs(inversePunteroX - vj.vjVars.aPathsData.get(pad).pInicioPath.getX()) < vj.vjVars.DOUBLE_DIST_APUNTAR * 3)
                        && (Math.abs(inversePunteroY - vj.vjVars.aPathsData.get(pad).pInicioPath.getY()) < vj.vjVars.DOUBLE_DIST_APUNTAR * 3)) {
                    // The snap window is a square, not a circle: each axis must be within
                    // DOUBLE_DIST_APUNTAR·3. For example, at scaleFactor 2 that is 9 units. Starts
                    // are tested before ends, paths in draw order, and only visible,
                    // layer-selected paths of the edited group count. The first hit wins.
                    vj.vjVars.bSnapping = true;
                    vj.vjVars.cursorX = vj.vjVars.aPathsData.get(pad).pInicioPath.getX();
                    vj.vjVars.cursorY = vj.vjVars.aPathsData.get(pad).pInicioPath.getY();
                    canvas.drawPoint(vj.vjVars.cursorX, vj.vjVars.cursorY, vj.paintPuntoCierre);
                    break;
                }

                //Snap to the end point
                if ((vj.vjVars.aPathsData.get(pad).pFinPath != null) && (vj.vjVars.aPathsData.get(pad).isVisible) && (vj.vjVars.aPathsData.get(pad).isLayerSelected) && (vj.vjVars.aPathsData.get(pad).groupId == vj.vjVars.indexGroupEditing)
                        && (Math.abs(inversePunteroX - vj.vjVars.aPathsData.get(pad).pFinPath.getX()) < vj.vjVars.DOUBLE_DIST_APUNTAR * 3)
                        && (Math.abs(inversePunteroY - vj.vjVars.aPathsData.get(pad).pFinPath.getY()) < vj.vjVars.DOUBLE_DIST_APUNTAR * 3)) {
                    vj.vjVars.bSnapping = true;
                    vj.vjVars.cursorX = vj.vjVars.aPathsData.get(pad).pFinPath.getX();
                    vj.vjVars.cursorY = vj.vjVars.aPathsData.get(pad).pFinPath.getY();
                    canvas.drawPoint(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.paintPuntoCierre);
                    break;
                }

            }

            // Alignment guides are shown only when grid snapping is not active.
            if ((!vj.vjVars.bGrid||!vj.vjVars.bSnapGrid)&&vj.vjVars.bAlignHelp&&vj.vjVars.state!=18) {
                procedureAlignmentHelp(vj, canvas);

            }
        }

        // Grid snapping takes precedence. While it is on, point snapping is not continued.
        if ((vj.vjVars.bGrid)&&(vj.vjVars.bSnapGrid))//grid active with snap
            actuacionGrid(vj);
        else
        if (vj.vjVars.bSnapping) {
            if ((vj.vjVars.state == 2) || (vj.vjVars.state == 0) || (vj.vjVars.state == 10) || (vj.vjVars.state == 11) || (vj.vjVars.state == 14) || (vj.vjVars.state == 15) || (vj.vjVars.state == 27) || (vj.vjVars.state == 28) || (vj.vjVars.state == 17)||(vj.vjVars.state == 9)) {//pen, rectangle or ellipse
                checkContinueSnapping(vj, canvas);
                if ((!vj.vjVars.bGrid||!vj.vjVars.bSnapGrid)&&vj.vjVars.bAlignHelp && vj.vjVars.state!=18)
                    procedureAlignmentHelp(vj, canvas);
            } else {
                // Outside the pen, shape, move and scale states, any snap left over is dropped.
                vj.vjVars.bSnapping = false;
            }
        }
        // Paths are visited in draw order. aPathsDataIndex maps an order position to the index
        // shared by aPathsData and aPaths.
        if (vj.vjVars.iContPaths != 0)//Draw all the paths
        {
                for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {

                    int pad=vj.vjVars.aPathsDataIndex.get(contPaths);

                    //Whether the path belongs to the group being edited
                    boolean belongstogroup;
                    // indexGroupEditing −1 means no group is open, so every path counts as in the
                    // group.
                    if ((vj.vjVars.indexGroupEditing != -1) && (vj.vjVars.aPathsData.get(pad).groupId != vj.vjVars.indexGroupEditing))
                        belongstogroup = false;
                    else
                        belongstogroup = true;


                        // Paths being edited or transformed get their own handling. Hidden paths,
                        // or paths outside the edited group, match none of the branches below and
                        // are left out by the continue.
                        if ((vj.vjVars.aPathsData.get(pad).isPointInserting) || (vj.vjVars.aPathsData.get(pad).hasPointDragging) || (vj.vjVars.aPathsData.get(pad).isMoving) || (vj.vjVars.aPathsData.get(pad).isRotating) || (vj.vjVars.aPathsData.get(pad).isScalating) || (vj.vjVars.aPathsData.get(pad).isVisible == false) || (belongstogroup == false)) {
                            if (vj.vjVars.aPathsData.get(pad).hasPointDragging) {//The path is being edited by dragging
                                vj.vjVars.bDragging = true;//Is being dragged. false when released

                                //Subtracted paths first; the parent only if none of them is being edited
                                vj.vjVars.bIsInPathsSubstract = false;
                                // Reset per dragged path. indexParentPathSubs is set only when one
                                // of its subtracted paths is the one being dragged.
                                vj.vjVars.indexParentPathSubs=-1;

                                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract != null) {
                                    for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {


                                        if (vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).hasPointDragging) {
                                            vj.vjVars.bIsInPathsSubstract = true;
                                            vj.vjVars.indexParentPathSubs=pad;

                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).hasPointHasBeenMoved = true;//So the points of this path get updated

                                            MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));

                                            dibujarSelectCurve(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub), model, canvas, false, vj);

                                            model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));//Rebuilt because the curves may have changed while drawing
                                            editPathData(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub), model, canvas, vj);

                                        }
                                    }
                                }

                                // A subtracted path being dragged takes priority. Its parent is
                                // then neither handled nor drawn as dragged this frame.
                                if (!vj.vjVars.bIsInPathsSubstract) {
                                    vj.vjVars.aPathsData.get(pad).hasPointHasBeenMoved = true;//So the points of this path get updated

                                    // The cursor is adjusted before the handles are drawn, so the
                                    // drawn points and the edit use the aligned position.
                                    moveCursorIfAlignedDragging(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), vj);

                                    dibujarSelectCurve(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), canvas, false, vj);
                                    editPathData(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), canvas, vj);
                                }

                            } else if ((vj.vjVars.aPathsData.get(pad).isMoving)) {

                                vj.vjVars.bMoving = true;
                                doDynamic(contPaths, canvas, vj);


                                //Reset the path to rebuild it
                                vj.aPaths.get(pad).reset();

                                //PATHS MOVING CURVES SNAP (only when a single path is moving)
                                if (vj.utilPaths.contaPathsMoving() == 1) {
                                    for (int contPathsData = 0; contPathsData < vj.vjVars.iContPaths; contPathsData++) {
                                        int padi = vj.vjVars.aPathsDataIndex.get(contPathsData);

                                        // A path is never compared with itself. Other paths are
                                        // filtered only by visibility and layer selection, not by
                                        // group.
                                        if ((pad != padi)) {
                                            //rebuild start and end points if missing
                                            if (vj.vjVars.aPathsData.get(pad).pInicioPath == null) {
                                                // Start and end points are rebuilt when missing, so
                                                // the distance tests below can read
                                                // start0/start1/end0/end1.
                                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pad));
                                            }
                                            if (vj.vjVars.aPathsData.get(padi).pInicioPath == null) {
                                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(padi));
                                            }

                                            Point start0 = vj.vjVars.aPathsData.get(pad).pInicioPath;
                                            Point start1 = vj.vjVars.aPathsData.get(padi).pInicioPath;

                                            Point end0 = vj.vjVars.aPathsData.get(pad).pFinPath;
                                            Point end1 = vj.vjVars.aPathsData.get(padi).pFinPath;

                                            //start of the moving path near the start of the other
                                            if ((vj.vjVars.aPathsData.get(padi).pInicioPath != null) && (vj.vjVars.aPathsData.get(padi).isVisible) && (vj.vjVars.aPathsData.get(padi).isLayerSelected)) {
                                                // Euclidean end-to-end test against
                                                // DOUBLE_DIST_APUNTAR. On a hit, the cursor is
                                                // pushed by the exact gap, so the offset applied
                                                // below lands the moving end on the other path's
                                                // end. For example, at scaleFactor 2 the threshold
                                                // is 3. A moving start at (10,10) and a target start
                                                // at (11,10.5) are about 1.12 apart, so the cursor
                                                // moves by (+1,+0.5).
                                                if (Math.sqrt(Math.pow(start0.x - (start1.x), 2) + (Math.pow(start0.y - (start1.y), 2))) < vj.vjVars.DOUBLE_DIST_APUNTAR) {
                                                    vj.vjVars.cursorX += vj.vjVars.aPathsData.get(padi).pInicioPath.getX() - vj.vjVars.aPathsData.get(pad).pInicioPath.getX();
                                                    vj.vjVars.cursorY += vj.vjVars.aPathsData.get(padi).pInicioPath.getY() - vj.vjVars.aPathsData.get(pad).pInicioPath.getY();

                                                    drawPoint(canvas, vj.vjVars.aPathsData.get(padi).pInicioPath.getX(), vj.vjVars.aPathsData.get(padi).pInicioPath.getY(), vj.paintPuntoCierre, 0, vj);
                                                    // The break leaves the inner path loop, so at most
                                                    // one end snap is applied per frame. The checks run
                                                    // in a fixed order: start-start, end-start,
                                                    // start-end, end-end.
                                                    break;
                                                }
                                            }


                                            //end of the moving path near the start of the other
                                            if ((vj.vjVars.aPathsData.get(padi).pInicioPath != null) && (vj.vjVars.aPathsData.get(padi).isVisible) && (vj.vjVars.aPathsData.get(padi).isLayerSelected)) {
                                                if (Math.sqrt(Math.pow(end0.x - (start1.x), 2) + (Math.pow(end0.y - (start1.y), 2))) < vj.vjVars.DOUBLE_DIST_APUNTAR) {
                                                    vj.vjVars.cursorX += vj.vjVars.aPathsData.get(padi).pInicioPath.getX() - vj.vjVars.aPathsData.get(pad).pFinPath.getX();
                                                    vj.vjVars.cursorY += vj.vjVars.aPathsData.get(padi).pInicioPath.getY() - vj.vjVars.aPathsData.get(pad).pFinPath.getY();

                                                    drawPoint(canvas, vj.vjVars.aPathsData.get(padi).pInicioPath.getX(), vj.vjVars.aPathsData.get(padi).pInicioPath.getY(), vj.paintPuntoCierre, 0, vj);
                                                    break;
                                                }
                                            }

                                            //start of the moving path near the end of the other
                                            if ((vj.vjVars.aPathsData.get(padi).pFinPath != null) && (vj.vjVars.aPathsData.get(padi).isVisible) && (vj.vjVars.aPathsData.get(padi).isLayerSelected)) {
                                                if (Math.sqrt(Math.pow(end1.x - (start0.x), 2) + (Math.pow(end1.y - (start0.y), 2))) < vj.vjVars.DOUBLE_DIST_APUNTAR) {
                                                    vj.vjVars.cursorX += vj.vjVars.aPathsData.get(padi).pFinPath.getX() - vj.vjVars.aPathsData.get(pad).pInicioPath.getX();
                                                    vj.vjVars.cursorY += vj.vjVars.aPathsData.get(padi).pFinPath.getY() - vj.vjVars.aPathsData.get(pad).pInicioPath.getY();

                                                    drawPoint(canvas, vj.vjVars.aPathsData.get(padi).pFinPath.getX(), vj.vjVars.aPathsData.get(padi).pFinPath.getY(), vj.paintPuntoCierre, 0, vj);
                                                    break;
                                                }
                                            }

                                            //end of the moving path near the end of the other
                                            if ((vj.vjVars.aPathsData.get(padi).pFinPath != null) && (vj.vjVars.aPathsData.get(padi).isVisible) && (vj.vjVars.aPathsData.get(padi).isLayerSelected)) {
                                                if (Math.sqrt(Math.pow(end1.x - (end0.x), 2) + (Math.pow(end1.y - (end0.y), 2))) < vj.vjVars.DOUBLE_DIST_APUNTAR) {
                                                    vj.vjVars.cursorX += vj.vjVars.aPathsData.get(padi).pFinPath.getX() - vj.vjVars.aPathsData.get(pad).pFinPath.getX();
                                                    vj.vjVars.cursorY += vj.vjVars.aPathsData.get(padi).pFinPath.getY() - vj.vjVars.aPathsData.get(pad).pFinPath.getY();

                                                    drawPoint(canvas, vj.vjVars.aPathsData.get(padi).pFinPath.getX(), vj.vjVars.aPathsData.get(padi).pFinPath.getY(), vj.paintPuntoCierre, 0, vj);
                                                    break;
                                                }
                                            }

                                        }


                                    }
                                }




                                // Adds the per-frame delta (cursor minus movingFrom) to both end
                                // points and both control points of every curve. The snap above
                                // may already have bent cursorX/Y, so the snapped offset is what
                                // gets applied.
                                for (int contCurves = 0; contCurves < vj.vjVars.aPathsData.get(pad).getContCurves(); contCurves++) {

                                    //Offset by the distance moved since the last frame
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setPointX1(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX1() + (vj.vjVars.cursorX - vj.vjVars.movingFromX));
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setPointY1(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY1() + (vj.vjVars.cursorY - vj.vjVars.movingFromY));
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setPointX2(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX2() + (vj.vjVars.cursorX - vj.vjVars.movingFromX));
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setPointY2(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY2() + (vj.vjVars.cursorY - vj.vjVars.movingFromY));

                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setCtrlPointX1(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX1() + (vj.vjVars.cursorX - vj.vjVars.movingFromX));
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setCtrlPointY1(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY1() + (vj.vjVars.cursorY - vj.vjVars.movingFromY));
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setCtrlPointX2(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX2() + (vj.vjVars.cursorX - vj.vjVars.movingFromX));
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setCtrlPointY2(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY2() + (vj.vjVars.cursorY - vj.vjVars.movingFromY));


                                    // The path is rebuilt with a single moveTo from curve 0 and
                                    // then one cubicTo per curve. Each curve's start is taken to
                                    // be the previous curve's end, so PointX1/Y1 of later curves
                                    // are shifted but never reach the drawn path.
                                    if (contCurves == 0)
                                        vj.aPaths.get(pad).moveTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY1());


                                    vj.aPaths.get(pad).cubicTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY2());

                                }

                                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract!=null) {

                                    for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {


                                        for (int contCurves = 0; contCurves <  vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).getContCurves(); contCurves++) {

                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setPointX1(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getPointX1() + (vj.vjVars.cursorX - vj.vjVars.movingFromX));
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setPointY1(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getPointY1() + (vj.vjVars.cursorY - vj.vjVars.movingFromY));
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setPointX2(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getPointX2() + (vj.vjVars.cursorX - vj.vjVars.movingFromX));
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setPointY2(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getPointY2() + (vj.vjVars.cursorY - vj.vjVars.movingFromY));

                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setCtrlPointX1(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getCtrlPointX1() + (vj.vjVars.cursorX - vj.vjVars.movingFromX));
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setCtrlPointY1(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getCtrlPointY1() + (vj.vjVars.cursorY - vj.vjVars.movingFromY));
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setCtrlPointX2(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getCtrlPointX2() + (vj.vjVars.cursorX - vj.vjVars.movingFromX));
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setCtrlPointY2(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getCtrlPointY2() + (vj.vjVars.cursorY - vj.vjVars.movingFromY));


                                        }


                                        // Regions and bounds of each subtracted path are
                                        // recomputed after its move, so hit tests on it follow the
                                        // new position.
                                        vj.utilPaths.calculateAllRegions(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub),vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub)));
                                        vj.utilPaths.getTopLeftRightBottomPath(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));

                                    }

                                    // With subtracted paths, the drawn path becomes the parent
                                    // outline minus each subtracted outline. It replaces the path
                                    // just rebuilt from curves in aPaths.
                                    MyPath model0 = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad));

                                    for (int contPathsSubs = 0; contPathsSubs < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSubs++) {
                                        MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs));
                                        model0.op(model, Path.Op.DIFFERENCE);
                                    }
                                    vj.aPaths.set(pad, model0);
                                }


                                //move the gradient geometry
                                if (vj.vjVars.aPathsData.get(pad).bIsGradient) {
                                    // Gradient end points move by the same delta as the outline,
                                    // so the gradient stays attached to the shape.
                                    vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x += vj.vjVars.cursorX - vj.vjVars.movingFromX;
                                    vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.x += vj.vjVars.cursorX - vj.vjVars.movingFromX;

                                    vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y += vj.vjVars.cursorY - vj.vjVars.movingFromY;
                                    vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.y += vj.vjVars.cursorY - vj.vjVars.movingFromY;
                                }


                                // The bitmap fill matrix is translated by the same delta.
                                if (vj.vjVars.aPathsData.get(pad).bitmapFill!=null) {
                                    vj.vjVars.aPathsData.get(pad).matBitmap.postTranslate(vj.vjVars.cursorX - vj.vjVars.movingFromX,
                                            vj.vjVars.cursorY - vj.vjVars.movingFromY);

                                }


                                // Start and end points are refreshed after the offset, so the end
                                // snap next frame compares the moved positions.
                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pad));//Find the start and end points


                                // The shared paints take this path's colours and stroke width.
                                // With several transformed paths, the last one processed sets
                                // them.
                                vj.paintFill2.setColor(vj.vjVars.aPathsData.get(pad).getColorFill());
                                vj.paint2.setColor(vj.vjVars.aPathsData.get(pad).getColorStroke());
                                vj.paint2.setStrokeWidth(vj.vjVars.aPathsData.get(pad).getStrokewidth());


                                vj.utilPaths.getTopLeftRightBottomPathImprecise(vj.vjVars.aPathsData.get(pad));

                            } else if ((vj.vjVars.aPathsData.get(pad).isRotating)) {

                                vj.vjVars.bRotating = true;
                                doDynamic(contPaths, canvas, vj);


                                //Reset the path to rebuild it
                                vj.aPaths.get(pad).reset();


                                //ROTATE
                                //Law of cosines: angle between the previous and current cursor directions around the pivot
                                double a = Math.sqrt((float) (Math.pow(vj.vjVars.rotatingFromX -vj.vjVars.rotatingPivotX, 2) + Math.pow(vj.vjVars.rotatingFromY - vj.vjVars.rotatingPivotY, 2)));
                                double b = Math.sqrt((float) (Math.pow(vj.vjVars.cursorX -vj.vjVars.rotatingPivotX, 2) + Math.pow(vj.vjVars.cursorY - vj.vjVars.rotatingPivotY, 2)));
                                double c = Math.sqrt((float) (Math.pow(vj.vjVars.rotatingFromX - vj.vjVars.cursorX, 2) + Math.pow(vj.vjVars.rotatingFromY - vj.vjVars.cursorY, 2)));


                                // A zero-length ray has no direction, so the step is treated as no
                                // rotation instead of dividing by zero.
                                if ((a == 0) || (b == 0))
                                    vj.vjVars.angle = 0;
                                else {
                                    // Law of cosines gives the unsigned angle between the previous
                                    // and current cursor rays around the pivot. For example, with
                                    // pivot (0,0), from (10,0) and cursor (0,10): a=10, b=10,
                                    // c≈14.14, cosGamma = (100+100−200)/200 = 0, angle = π/2.
                                    // Float rounding can push cosGamma just past ±1, hence the
                                    // clamp.
                                    double cosGamma = (Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (2 * a * b);
                                    if (cosGamma >= 1)//clamp to avoid NaN in acos
                                        cosGamma = 1;
                                    else if (cosGamma <= -1) {
                                            cosGamma = -1;
                                    }

                                    vj.vjVars.angle = Math.acos(cosGamma);
                                }


                                //Direction of the rotation from the difference of the angles
                                double dxl = vj.vjVars.cursorX - vj.vjVars.rotatingPivotX;
                                double dyl = vj.vjVars.cursorY - vj.vjVars.rotatingPivotY;
                                double dxl2 = vj.vjVars.rotatingFromX - vj.vjVars.rotatingPivotX;
                                double dyl2 = vj.vjVars.rotatingFromY - vj.vjVars.rotatingPivotY;
                                // acos only gives the size of the turn. The sign comes from the
                                // difference of the two atan2 headings, and a negative difference
                                // turns the angle negative. In the example above, atan2(10,0) −
                                // atan2(0,10) = π/2, so the angle stays positive.
                                double gamma = Math.atan2(dyl, dxl) - Math.atan2(dyl2, dxl2);

                                boolean rotateLeft = false;
                                if (gamma < 0) rotateLeft = true;

                                if (rotateLeft) {
                                    vj.vjVars.angle = -vj.vjVars.angle;
                                }


                                //ROTATION SNAP to multiples of 45 degrees
                                if (Math.abs(vj.vjVars.angle) < 0.05) {
                                    // Snapping applies only when this frame's turn is under 0.05
                                    // rad (about 2.9°), that is, during slow motion. If angleTotal
                                    // (degrees) is within 0.2° of a multiple of 45, the step is
                                    // replaced by the correction that lands exactly on it. For
                                    // example, 90.1 gives a step of −0.1°, so the total becomes
                                    // 90. Also 89.9 gives +0.1°, and −44.9 gives −0.1°, for a
                                    // total of −45.
                                    if (Math.abs((vj.vjVars.angleTotal)) % 45 < 0.2 && vj.vjVars.angleTotal < 0)
                                        vj.vjVars.angle = ((Math.abs(vj.vjVars.angleTotal)) % 45) * Math.PI / 180;
                                    else if (Math.abs((vj.vjVars.angleTotal)) % 45 < 0.2 && vj.vjVars.angleTotal >= 0)
                                        vj.vjVars.angle = -((Math.abs(vj.vjVars.angleTotal)) % 45) * Math.PI / 180;
                                    else if (Math.abs((vj.vjVars.angleTotal)) % 45 > 44.8 && vj.vjVars.angleTotal >= 0)
                                        vj.vjVars.angle = ((45 - ((Math.abs(vj.vjVars.angleTotal)) % 45))) * Math.PI / 180;
                                    else if (Math.abs((vj.vjVars.angleTotal)) % 45 > 44.8 && vj.vjVars.angleTotal < 0)
                                        vj.vjVars.angle = ((-45 + (Math.abs(vj.vjVars.angleTotal)) % 45)) * Math.PI / 180;
                                }


                                // sin and cos are computed once and shared by the path, its
                                // subtracted paths and the gradient points, so all of them turn by
                                // the same angle.
                                double sinn = Math.sin((float) vj.vjVars.angle);
                                double coss = Math.cos((float) vj.vjVars.angle);


                                vj.utilPaths.rotatePathData(vj.vjVars.aPathsData.get(pad), sinn, coss, vj.vjVars.rotatingPivotX, vj.vjVars.rotatingPivotY);


                                // Curves are rebuilt into the path only when there are no
                                // subtracted paths. Otherwise the difference below replaces the
                                // path anyway.
                                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract == null) {

                                    for (int contCurves = 0; contCurves < vj.vjVars.aPathsData.get(pad).getContCurves(); contCurves++) {

                                        if (contCurves == 0) {
                                            vj.aPaths.get(pad).moveTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY1());
                                        }


                                        vj.aPaths.get(pad).cubicTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY2());

                                    }

                                }


                                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract!=null) {

                                    for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {

                                        vj.utilPaths.rotatePathData(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub), sinn, coss, vj.vjVars.rotatingPivotX, vj.vjVars.rotatingPivotY);


                                    }


                                    MyPath model0 = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad));

                                    for (int contPathsSubs = 0; contPathsSubs < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSubs++) {

                                        vj.utilPaths.calculateAllRegions(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs),vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs)));
                                        vj.utilPaths.getTopLeftRightBottomPath(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs));

                                        MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs));
                                        model0.op(model, Path.Op.DIFFERENCE);

                                    }

                                    vj.aPaths.set(pad, model0);
                                }

                                //rotate the gradient geometry
                                if (vj.vjVars.aPathsData.get(pad).bIsGradient) {

                                    // Standard rotation about the pivot: x' = x·cos − y·sin, y' =
                                    // x·sin + y·cos. x0/y0 and x1/y1 are captured before either
                                    // coordinate is written, so assigning y before x does not feed
                                    // the new y into x.
                                    float y0=vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y-vj.vjVars.rotatingPivotY;
                                    double x0=(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x-vj.vjVars.rotatingPivotX);

                                    vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y =(float)(x0*sinn+y0*coss+vj.vjVars.rotatingPivotY);
                                    vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x =(float)(x0*coss-y0*sinn+vj.vjVars.rotatingPivotX);

                                    float y1=vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.y-vj.vjVars.rotatingPivotY;
                                    double x1=(vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.x-vj.vjVars.rotatingPivotX);

                                    vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.y =(float)(x1*sinn+y1*coss+vj.vjVars.rotatingPivotY);
                                    vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.x =(float)(x1*coss-y1*sinn+vj.vjVars.rotatingPivotX);


                                }


                                if (vj.vjVars.aPathsData.get(pad).bitmapFill!=null) {
                                    // The matrix API takes degrees, so the radian step is
                                    // converted. The pivot matches rotatePathData, so the bitmap
                                    // fill turns with the outline.
                                    vj.vjVars.aPathsData.get(pad).matBitmap.postRotate((float) (vj.vjVars.angle * 180 / Math.PI), vj.vjVars.rotatingPivotX, vj.vjVars.rotatingPivotY);
                                }


                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pad));


                                vj.paintFill2.setColor(vj.vjVars.aPathsData.get(pad).getColorFill());
                                vj.paint2.setColor(vj.vjVars.aPathsData.get(pad).getColorStroke());
                                vj.paint2.setStrokeWidth(vj.vjVars.aPathsData.get(pad).getStrokewidth());


                                vj.utilPaths.getTopLeftRightBottomPathImprecise(vj.vjVars.aPathsData.get(pad));

                            } else if ((vj.vjVars.aPathsData.get(pad).isScalating)) {


                                doDynamic(contPaths, canvas, vj);
                                vj.vjVars.bScaling = true;
                                //Reset the path to rebuild it
                                vj.aPaths.get(pad).reset();


                                ///SCALING

                                //Keep the cursor a little away from the fixed corner
                                if (vj.vjVars.cursorX < (vj.vjVars.pLowerLeftUpPoint.getX() + 3))
                                    vj.vjVars.cursorX = vj.vjVars.pLowerLeftUpPoint.getX() + 3;
                                if (vj.vjVars.cursorY < (vj.vjVars.pLowerLeftUpPoint.getY() + 3))
                                    vj.vjVars.cursorY = vj.vjVars.pLowerLeftUpPoint.getY() + 3;


                                // cursorX/Y were clamped above to at least 3 units right of and
                                // below the fixed corner. The scale factors therefore stay
                                // positive and the shape cannot flip or collapse to zero width.
                                // cursorX2/Y2 start as copies and may be shortened by the
                                // proportional rule below.
                                vj.vjVars.cursorX2 = vj.vjVars.cursorX;
                                vj.vjVars.cursorY2 = vj.vjVars.cursorY;


                                if (vj.vjVars.bXigualY) {

                                    float sizex2 = vj.vjVars.cursorX - vj.vjVars.pLowerLeftUpPoint.x;
                                    float sizey2 = vj.vjVars.cursorY - vj.vjVars.pLowerLeftUpPoint.y;


                                    // Proportional mode keeps the smaller of the two growth ratios
                                    // and pulls the other axis back to match. For example, with
                                    // sizeX 100, sizeY 50 and a cursor offset of (200,150), the
                                    // ratios are 3 and 2. Height becomes 50·200/100 = 100, so both
                                    // factors are 2.
                                    if (sizey2 / vj.vjVars.sizeY > sizex2 / vj.vjVars.sizeX) {

                                        float newsizey = vj.vjVars.sizeY * sizex2 / vj.vjVars.sizeX;

                                        vj.vjVars.cursorY2 = vj.vjVars.pLowerLeftUpPoint.y + newsizey;

                                    } else {

                                        float newsizex = vj.vjVars.sizeX * sizey2 / vj.vjVars.sizeY;

                                        vj.vjVars.cursorX2 = vj.vjVars.pLowerLeftUpPoint.x + newsizex;

                                    }


                                }


                                // The current selection box width and height are the denominators
                                // of this frame's factor. The box is refreshed from the selection
                                // every frame, so each frame scales only relative to the last one.
                                vj.vjVars.distanceUnitX = vj.vjVars.pMaxRightDownPoint.getX() - vj.vjVars.pLowerLeftUpPoint.getX();
                                vj.vjVars.distanceUnitY = vj.vjVars.pMaxRightDownPoint.getY() - vj.vjVars.pLowerLeftUpPoint.getY();


                                ///SCALE POINTS
                                for (int contCurves = 0; contCurves < vj.vjVars.aPathsData.get(pad).getContCurves(); contCurves++) {


                                    // Each coordinate is scaled about the lower-left-up corner: x'
                                    // = (x − LL.x)·(cursorX2 − LL.x)/distanceUnitX + LL.x. For
                                    // example, with LL.x 100, box width 50 and cursorX2 160, the
                                    // factor is 60/50 = 1.2, so x=125 becomes 130. The same
                                    // formula is used for end points, control points, subtracted
                                    // paths and gradient points, so they stay aligned.
                                    float x1 = (((vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX1() - vj.vjVars.pLowerLeftUpPoint.getX()) * ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / vj.vjVars.distanceUnitX)) + vj.vjVars.pLowerLeftUpPoint.getX());
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setPointX1(x1);

                                    float y1 = (((vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY1() - vj.vjVars.pLowerLeftUpPoint.getY()) * ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / vj.vjVars.distanceUnitY)) + vj.vjVars.pLowerLeftUpPoint.getY());
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setPointY1(y1);

                                    float x2 = (((vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX2() - vj.vjVars.pLowerLeftUpPoint.getX()) * ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / vj.vjVars.distanceUnitX)) + vj.vjVars.pLowerLeftUpPoint.getX());
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setPointX2(x2);

                                    float y2 = (((vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY2() - vj.vjVars.pLowerLeftUpPoint.getY()) * ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / vj.vjVars.distanceUnitY)) + vj.vjVars.pLowerLeftUpPoint.getY());
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setPointY2(y2);

                                    float xcc1 = (((vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX1() - vj.vjVars.pLowerLeftUpPoint.getX()) * ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / vj.vjVars.distanceUnitX)) + vj.vjVars.pLowerLeftUpPoint.getX());
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setCtrlPointX1(xcc1);

                                    float ycc1 = (((vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY1() - vj.vjVars.pLowerLeftUpPoint.getY()) * ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / vj.vjVars.distanceUnitY)) + vj.vjVars.pLowerLeftUpPoint.getY());
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setCtrlPointY1(ycc1);

                                    float xcc2 = (((vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX2() - vj.vjVars.pLowerLeftUpPoint.getX()) * ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / vj.vjVars.distanceUnitX)) + vj.vjVars.pLowerLeftUpPoint.getX());
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setCtrlPointX2(xcc2);

                                    float ycc2 = (((vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY2() - vj.vjVars.pLowerLeftUpPoint.getY()) * ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / vj.vjVars.distanceUnitY)) + vj.vjVars.pLowerLeftUpPoint.getY());
                                    vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).setCtrlPointY2(ycc2);


                                    if (contCurves == 0)
                                        vj.aPaths.get(pad).moveTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY1());


                                    vj.aPaths.get(pad).cubicTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY2());

                                }


                                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract!=null) {

                                    for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {

                                        for (int contCurves = 0; contCurves <  vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).getContCurves(); contCurves++) {

                                            float x1 = (((vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getPointX1() - vj.vjVars.pLowerLeftUpPoint.getX()) * ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / vj.vjVars.distanceUnitX)) + vj.vjVars.pLowerLeftUpPoint.getX());
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setPointX1(x1);

                                            float y1 = (((vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getPointY1() - vj.vjVars.pLowerLeftUpPoint.getY()) * ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / vj.vjVars.distanceUnitY)) + vj.vjVars.pLowerLeftUpPoint.getY());
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setPointY1(y1);

                                            float x2 = (((vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getPointX2() - vj.vjVars.pLowerLeftUpPoint.getX()) * ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / vj.vjVars.distanceUnitX)) + vj.vjVars.pLowerLeftUpPoint.getX());
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setPointX2(x2);

                                            float y2 = (((vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getPointY2() - vj.vjVars.pLowerLeftUpPoint.getY()) * ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / vj.vjVars.distanceUnitY)) + vj.vjVars.pLowerLeftUpPoint.getY());
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setPointY2(y2);

                                            float xcc1 = (((vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getCtrlPointX1() - vj.vjVars.pLowerLeftUpPoint.getX()) * ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / vj.vjVars.distanceUnitX)) + vj.vjVars.pLowerLeftUpPoint.getX());
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setCtrlPointX1(xcc1);

                                            float ycc1 = (((vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getCtrlPointY1() - vj.vjVars.pLowerLeftUpPoint.getY()) * ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / vj.vjVars.distanceUnitY)) + vj.vjVars.pLowerLeftUpPoint.getY());
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setCtrlPointY1(ycc1);

                                            float xcc2 = (((vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getCtrlPointX2() - vj.vjVars.pLowerLeftUpPoint.getX()) * ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / vj.vjVars.distanceUnitX)) + vj.vjVars.pLowerLeftUpPoint.getX());
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setCtrlPointX2(xcc2);

                                            float ycc2 = (((vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).getCtrlPointY2() - vj.vjVars.pLowerLeftUpPoint.getY()) * ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / vj.vjVars.distanceUnitY)) + vj.vjVars.pLowerLeftUpPoint.getY());
                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).aBezierCurves.get(contCurves).setCtrlPointY2(ycc2);

                                        }
                                    }


                                    MyPath model0 = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad));

                                    for (int contPathsSubs = 0; contPathsSubs < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSubs++) {

                                        vj.utilPaths.calculateAllRegions(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs),vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs)));
                                        vj.utilPaths.getTopLeftRightBottomPath(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs));

                                        MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs));
                                        model0.op(model, Path.Op.DIFFERENCE);


                                    }


                                    vj.aPaths.set(pad, model0);
                                }


                                if (vj.vjVars.aPathsData.get(pad).bIsGradient) {

                                    float x0=(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x-vj.vjVars.pLowerLeftUpPoint.getX())* ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX())/ vj.vjVars.distanceUnitX) +vj.vjVars.pLowerLeftUpPoint.getX();
                                    vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x=x0;

                                    float y0=(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y-vj.vjVars.pLowerLeftUpPoint.getY())* ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY())/ vj.vjVars.distanceUnitY) +vj.vjVars.pLowerLeftUpPoint.getY();
                                    vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y=y0;

                                    float x1=(vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.x-vj.vjVars.pLowerLeftUpPoint.getX())* ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX())/ vj.vjVars.distanceUnitX)+vj.vjVars.pLowerLeftUpPoint.getX();
                                    vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.x=x1;

                                    float y1=(vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.y-vj.vjVars.pLowerLeftUpPoint.getY())* ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY())/ vj.vjVars.distanceUnitY) +vj.vjVars.pLowerLeftUpPoint.getY();
                                    vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.y=y1;

                                }


                                if (vj.vjVars.aPathsData.get(pad).bitmapFill!=null) {

                                    // The bitmap fill matrix is scaled by the same two factors
                                    // about the same corner as the outline.
                                    vj.vjVars.aPathsData.get(pad).matBitmap.postScale((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX())/ vj.vjVars.distanceUnitX, (vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY())/ vj.vjVars.distanceUnitY, vj.vjVars.pLowerLeftUpPoint.getX(), vj.vjVars.pLowerLeftUpPoint.getY());


                                }


                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pad));


                                vj.paintFill2.setColor(vj.vjVars.aPathsData.get(pad).getColorFill());
                                vj.paint2.setColor(vj.vjVars.aPathsData.get(pad).getColorStroke());
                                vj.paint2.setStrokeWidth(vj.vjVars.aPathsData.get(pad).getStrokewidth());


                                vj.utilPaths.getTopLeftRightBottomPathImprecise(vj.vjVars.aPathsData.get(pad));

                        } else if ((vj.vjVars.aPathsData.get(pad).isPointInserting)) {

                            //Prepare the path and paints used while inserting a point
                            vj.vjVars.bInsertingPoint = true;
                            // The path to insert into is prepared with its own fill and stroke
                            // paints, which are drawn after the path loop.
                            vj.pathDragging = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad));
                            if (vj.vjVars.aPathsData.get(pad).bIsGradient) {
                                if (vj.vjVars.aPathsData.get(pad).gradient.bIsLinearGradient) {

                                    vj.paintFillGradient.setShader(new LinearGradient(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x, vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y, vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.x, vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.y, getColorsFromArray(vj.vjVars.aPathsData.get(pad).gradient.colors), getStopsFromArray(vj.vjVars.aPathsData.get(pad).gradient.stops), Shader.TileMode.MIRROR));
                                    vj.paintFillDragging=vj.paintFillGradient;
                                } else {

                                    // The radial gradient radius is the distance from the start
                                    // point to the end point. MIRROR tiling repeats it reflected
                                    // beyond that radius.
                                    vj.paintFillGradient.setShader(new RadialGradient(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x, vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y, (float) distPoints(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient, vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient), getColorsFromArray(vj.vjVars.aPathsData.get(pad).gradient.colors), getStopsFromArray(vj.vjVars.aPathsData.get(pad).gradient.stops), Shader.TileMode.MIRROR));
                                    vj.paintFillDragging=vj.paintFillGradient;
                                }
                            } else {
                                vj.paintFillDragging = new Paint();
                                vj.paintFillDragging.setColor(vj.vjVars.aPathsData.get(pad).getColorFill());
                            }
                            // Stored as a draw-order position. Later lookups go through
                            // aPathsDataIndex to reach the data index.
                            vj.vjVars.indexPathInsertingPoint=contPaths;

                            vj.paintDragging = new Paint();
                            vj.paintDragging.setColor(vj.vjVars.aPathsData.get(pad).getColorStroke());
                            vj.paintDragging.setStyle(Paint.Style.STROKE);
                            vj.paintDragging.setStrokeWidth(vj.vjVars.aPathsData.get(pad).getStrokewidth());

                        }


                        continue;
                    }


                    // In direct mode every path is drawn straight to this canvas each frame.
                    // Otherwise paths go into the cached static bitmap, and only when static
                    // content has changed.
                    if (vj.vjVars.bDirectDraw) drawPath(canvas, null, null, contPaths,vj);
                    else {
                        if (vj.vjVars.bChangedStaticContent) {
                            // The bitmap is created once per static change, by the first path that
                            // reaches this point. bFirstEntrance stays false for the rest of the
                            // pass.
                            if (vj.vjVars.bFirstEntrance) {
                                vj.vjVars.bSomethingDrawnStatic = true;
                                vj.vjVars.bFirstEntrance = false;

                                vj.vjVars.po1 = getLowerLeftUpPointTotal(vj);
                                vj.vjVars.po1.x -= 15;
                                vj.vjVars.po1.y -= 15;
                                vj.vjVars.po2 = getMaxRightDownPointTotal(vj);

                                //Bitmap holding the static content, sized to the bounds of all paths
                                if ((vj.vjVars.po1.x != 10000f) && (vj.vjVars.po1.y != 10000f) && (vj.vjVars.po2.x != -10000f) && (vj.vjVars.po2.y != -10000f)) {
                                    // The static bitmap covers the bounds of all paths with a
                                    // 15-unit margin on each side. po1 was moved back by 15 and 15
                                    // more is added to the size. For example, x bounds 100..300
                                    // give po1.x 85 and width 215+15 = 230, covering 85..315. A
                                    // non-positive size falls back to 1×1 so createBitmap does not
                                    // fail.
                                    if ((((int) (vj.vjVars.po2.x - vj.vjVars.po1.x) + 15) > 0) && (((int) (vj.vjVars.po2.y - vj.vjVars.po1.y) + 15) > 0)) {
                                        vj.bitmapStatic = Bitmap.createBitmap((int) (vj.vjVars.po2.x - vj.vjVars.po1.x) + 15, (int) (vj.vjVars.po2.y - vj.vjVars.po1.y) + 15, Bitmap.Config.ARGB_8888);
                                    } else {
                                        vj.bitmapStatic = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                    }
                                } else {
                                    vj.bitmapStatic = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                }
                                vj.canvasStatic = new Canvas(vj.bitmapStatic);
                                // Translating by −po1 lets paths be drawn into the bitmap in
                                // document coordinates.
                                vj.canvasStatic.translate(-vj.vjVars.po1.x, -vj.vjVars.po1.y);

                            }

                            drawPath(vj.canvasStatic, null, null, contPaths, vj);
                        } else {
                            // No static change this frame, so the cached bitmap is kept.
                            if (!vj.vjVars.bContinueStatic) vj.vjVars.bContinueStatic = true;
                        }
                    }
                }

                // Flags set by the transform branches are consumed once per frame, after all paths
                // are processed.
                if (vj.vjVars.bMoving) {
                    vj.vjVars.bMoving = false;

                    if (!vj.vjVars.bDirectDraw) {
                        // pod3 accumulates the total move, so the dynamic bitmap is placed by a
                        // single translation.
                        vj.vjVars.pod3.x += (vj.vjVars.cursorX - vj.vjVars.movingFromX);
                        vj.vjVars.pod3.y += (vj.vjVars.cursorY - vj.vjVars.movingFromY);

                        vj.dynamicMatrix = new Matrix();
                        vj.dynamicMatrix.postTranslate(vj.vjVars.pod3.x, vj.vjVars.pod3.y);
                    } else vj.invalidateCall();

                } else if (vj.vjVars.bScaling) {
                    vj.vjVars.bScaling = false;

                    vj.vjVars.bShowZoom = true;
                    vj.gameActParent.showPanelZoom();
                    vj.gameActParent.updateTextScale(vj.vjVars.scaleTotalX * 100.0, vj.vjVars.scaleTotalY * 100.0);


                    if (!vj.vjVars.bDirectDraw) {
                        vj.dynamicMatrix = new Matrix();
                        // The total scale is multiplied by this frame's factors. The dynamic
                        // bitmap is then scaled about (15,15) and placed at pod3.
                        vj.vjVars.scaleTotalX *= ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / (vj.vjVars.distanceUnitX));
                        vj.vjVars.scaleTotalY *= ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / (vj.vjVars.distanceUnitY));

                        Matrix auxScalingMat = new Matrix();
                        auxScalingMat.setScale((float) vj.vjVars.scaleTotalX, (float) vj.vjVars.scaleTotalY, 15f, 15f);
                        vj.dynamicMatrix.postConcat(auxScalingMat);
                        vj.dynamicMatrix.postTranslate(vj.vjVars.pod3.x, vj.vjVars.pod3.y);
                    } else vj.invalidateCall();

                } else if (vj.vjVars.bRotating) {
                    vj.vjVars.bRotating = false;
                    // angleTotal is kept in degrees. It is what the 45° rotation snap reads on the
                    // next frame.
                    vj.vjVars.angleTotal += (vj.vjVars.angle) * 180 / Math.PI;
                    vj.vjVars.bShowZoom = true;
                    vj.gameActParent.showPanelZoom();
                    vj.gameActParent.updateTextRotate(vj.vjVars.angleTotal);
                    if (!vj.vjVars.bDirectDraw) {
                        vj.dynamicMatrix = new Matrix();
                        // The dynamic bitmap is turned about its own centre: move the centre to
                        // the origin, rotate, then move to pod3 plus half the bitmap size.
                        vj.dynamicMatrix.postTranslate(-(vj.bitmapDynamic.getWidth() / 2.0f), -(vj.bitmapDynamic.getHeight() / 2.0f));
                        vj.dynamicMatrix.postRotate((float) vj.vjVars.angleTotal);
                        vj.dynamicMatrix.postTranslate(vj.vjVars.pod3.x + (vj.bitmapDynamic.getWidth()) / 2.0f, vj.vjVars.pod3.y + (vj.bitmapDynamic.getHeight()) / 2.0f);
                    } else vj.invalidateCall();
                }


                // During export the cached static bitmap is drawn onto the export canvas at po1,
                // where it was rendered from.
                if ((vj.gameActParent.gaVars.bExportandoPNG)||(vj.gameActParent.gaVars.bExportandoJPG)) {
                    if (!vj.vjVars.bDirectDraw) {
                        if (vj.bitmapStatic!=null) {
                            canvas.drawBitmap(vj.bitmapStatic, vj.vjVars.po1.x-0.211f, vj.vjVars.po1.y-0.26f, null);
                        }
                    } else vj.invalidateCall();
                }
                if (vj.vjVars.bChangedStaticContent) {
                    vj.gameActParent.vjBack.invalidate();
                    vj.invalidateCall();
                }

                if (vj.vjVars.bSomethingDrawnDynamic) {
                    if (!vj.vjVars.bDirectDraw) {
                        vj.dynamicMatrix.postTranslate(-0.211f, -0.50f);
                        canvas.drawBitmap(vj.bitmapDynamic, vj.dynamicMatrix, null);
                    } else vj.invalidateCall();
                }


                if (vj.vjVars.bDragging) {
                    vj.vjVars.bDragging = false;
                }

                if (vj.vjVars.bInsertingPoint) {
                    vj.vjVars.bInsertingPoint = false;

                    //Subtract the holes from the path where the point is being inserted
                    if  (vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(getIndexPathInsertingPoint(vj))).aPathsSubstract!=null) {
                        for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(getIndexPathInsertingPoint(vj))).aPathsSubstract.size(); contPathsSub++) {
                            vj.pathDragging.op(vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(getIndexPathInsertingPoint(vj))).aPathsSubstract.get(contPathsSub)), Path.Op.DIFFERENCE);
                        }
                    }

                    drawPath(canvas, vj.pathDragging, vj.paintFillDragging, -1, vj);
                    drawPath(canvas, vj.pathDragging, vj.paintDragging, -1, vj);

                    if (vj.vjVars.state==31) {

                        double difcontDistPoina = 9999;
                        vj.vjVars.t = 0.05f;
                        //find the point of the curve nearest to the cursor
                        int pad=vj.vjVars.aPathsDataIndex.get(getIndexPathInsertingPoint(vj));

                        // regionSelected is used as the index of the curve within the path where
                        // the point will be inserted.
                        BezierCurve bezierCurve=vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected);

                        // De Casteljau sampling of the selected curve from t=0.05 in steps of 0.01
                        // while t is below 0.95, about 90 samples. The end points are never
                        // sampled, so the inserted point cannot land on an existing anchor. For
                        // example, at t=0.5, D = (P1 + 3·C1 + 3·C2 + P2)/8.
                        while (vj.vjVars.t < .95f) {//de Casteljau evaluation along the curve
                            vj.vjVars.aPointB0[0] = (1 - vj.vjVars.t) * bezierCurve.getPointX1() + (vj.vjVars.t) * bezierCurve.getCtrlPointX1();
                            vj.vjVars.aPointB0[1] = (1 - vj.vjVars.t) * bezierCurve.getPointY1() + (vj.vjVars.t) * bezierCurve.getCtrlPointY1();
                            vj.vjVars.aPointB1[0] = (1 - vj.vjVars.t) * bezierCurve.getCtrlPointX1() + (vj.vjVars.t) * bezierCurve.getCtrlPointX2();
                            vj.vjVars.aPointB1[1] = (1 - vj.vjVars.t) * bezierCurve.getCtrlPointY1() + (vj.vjVars.t) * bezierCurve.getCtrlPointY2();
                            vj.vjVars.aPointB2[0] = (1 - vj.vjVars.t) * bezierCurve.getCtrlPointX2() + (vj.vjVars.t) * bezierCurve.getPointX2();
                            vj.vjVars.aPointB2[1] = (1 - vj.vjVars.t) * bezierCurve.getCtrlPointY2() + (vj.vjVars.t) * bezierCurve.getPointY2();
                            vj.vjVars.aPointC0[0] = (1 - vj.vjVars.t) * vj.vjVars.aPointB0[0] + (vj.vjVars.t) * vj.vjVars.aPointB1[0];
                            vj.vjVars.aPointC0[1] = (1 - vj.vjVars.t) * vj.vjVars.aPointB0[1] + (vj.vjVars.t) * vj.vjVars.aPointB1[1];
                            vj.vjVars.aPointC1[0] = (1 - vj.vjVars.t) * vj.vjVars.aPointB1[0] + (vj.vjVars.t) * vj.vjVars.aPointB2[0];
                            vj.vjVars.aPointC1[1] = (1 - vj.vjVars.t) * vj.vjVars.aPointB1[1] + (vj.vjVars.t) * vj.vjVars.aPointB2[1];
                            vj.vjVars.aPointD[0] = (1 - vj.vjVars.t) * vj.vjVars.aPointC0[0] + (vj.vjVars.t) * vj.vjVars.aPointC1[0];
                            vj.vjVars.aPointD[1] = (1 - vj.vjVars.t) * vj.vjVars.aPointC0[1] + (vj.vjVars.t) * vj.vjVars.aPointC1[1];

                            double dist = Math.sqrt(Math.pow(vj.vjVars.aPointD[0] - vj.vjVars.cursorX, 2) + Math.pow(vj.vjVars.aPointD[1] - vj.vjVars.cursorY, 2));
                            // Strict < keeps the earliest t on ties. tknot and aPointResult keep
                            // their previous values if no sample is closer than 9999.
                            if (dist < difcontDistPoina) {
                                difcontDistPoina = dist;
                                vj.vjVars.aPointResult[0] = vj.vjVars.aPointD[0];
                                vj.vjVars.aPointResult[1] = vj.vjVars.aPointD[1];
                                vj.vjVars.tknot = vj.vjVars.t;
                            }
                            vj.vjVars.t += 0.01f;
                        }
                        drawPoint(canvas, vj.vjVars.aPointResult[0], vj.vjVars.aPointResult[1], vj.paintPuntoCierre, 0, vj);
                    }
                }



                //Selection square
                if (isSomethingSelected(vj)) {

                    Point pointLL = vj.getLowerLeftUpPointFromMult();
                    Point pointUR = vj.getMaxRightDownPointFromMult();

                    // The selection box stored here is what the scaling branch uses as
                    // pLowerLeftUpPoint/pMaxRightDownPoint on the next frame.
                    vj.vjVars.pLowerLeftUpPoint = pointLL;
                    vj.vjVars.pMaxRightDownPoint = pointUR;

                    // The int casts truncate the corners, so the dashed box can sit up to one unit
                    // off the exact bounds.
                    canvas.drawRect(new Rect((int) pointLL.getX(), (int) pointLL.getY(), (int) pointUR.getX(), (int) pointUR.getY()), vj.paintDashSelection);
                }



                // Keep these as the last cursor writes of the path pass. The next frame's move,
                // rotate and scale deltas are measured from these values, so each frame applies
                // only the motion since the previous one. For example, movingFromX 100 and cursorX
                // 104 shift every point by +4 once. Setting them before the transforms would make
                // every delta zero.
                vj.vjVars.rotatingFromX = vj.vjVars.cursorX;
                vj.vjVars.rotatingFromY = vj.vjVars.cursorY;
                vj.vjVars.movingFromX = vj.vjVars.cursorX;
                vj.vjVars.movingFromY = vj.vjVars.cursorY;
                vj.vjVars.cursorScalatingX = vj.vjVars.cursorX;
                vj.vjVars.cursorScalatingY = vj.vjVars.cursorY;

        } else {//clear the static canvas
            vj.bitmapStatic = null;

            vj.gameActParent.vjBack.invalidate();
        }

        // If static content changed but no path reached the static drawing, the bitmap is dropped
        // and the back view is redrawn, so stale content is not shown.
        if (vj.vjVars.bChangedStaticContent && vj.vjVars.bFirstEntrance) {
            vj.bitmapStatic = null;
            vj.gameActParent.vjBack.invalidate();
        }

        // Change flags are cleared after the path pass. Anything marked later in this frame, such
        // as the gradient and rotation-centre states below, survives into the next frame.
        vj.vjVars.bChangedStaticContent = false;
        vj.vjVars.bChangedDynamicContent = false;
        vj.vjVars.t = 0;


        if (vj.vjVars.state == 1/*CTRL1*/) {
            // Coming straight from the origin state marks this as the path's first curve.
            if (vj.vjVars.prevState==0/*ORIGEN*/) vj.vjVars.bNoSavedFirstBezier=true;//first bezier of the path
            //line that defines control point 1
            vj.pathDashLine.reset();
            vj.pathDashLine.moveTo(vj.vjVars.porigenX, vj.vjVars.porigenY);
            vj.pathDashLine.lineTo(vj.vjVars.cursorX, vj.vjVars.cursorY);
            drawPath(canvas, vj.pathDashLine, vj.paintDash, -1, vj);
        } else if (vj.vjVars.state == 2/*FIN*/) {
            vj.tempPath = new MyPath();
            vj.tempPath.moveTo(vj.vjVars.porigenX, vj.vjVars.porigenY);
            // Until the end point is fixed, control point 2 and the end both follow the cursor.
            vj.tempPath.cubicTo(vj.vjVars.pCtrl1X, vj.vjVars.pCtrl1Y, vj.vjVars.cursorX, vj.vjVars.cursorY, vj.vjVars.cursorX, vj.vjVars.cursorY);
            drawPath(canvas, vj.tempPath, vj.paintFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paint, -1, vj);
        } else if (vj.vjVars.state == 3/*CTRLS*/) {
            MyPath miPath = new MyPath();
            //Control point 2 mirrors the cursor around the end point
            vj.vjVars.pFutureCtrl1X = vj.vjVars.cursorX;
            vj.vjVars.pFutureCtrl1Y = vj.vjVars.cursorY;
            // Control point 2 is the cursor mirrored through the end point: ctrl2 = 2·fin −
            // cursor. For example, with fin (50,50) and cursor (60,40), ctrl2 is (40,60). The
            // cursor itself is kept as the next curve's first control point, so the join stays
            // smooth.
            vj.vjVars.pCtrl2X = vj.vjVars.pFinX - vj.vjVars.pFutureCtrl1X + vj.vjVars.pFinX;
            vj.vjVars.pCtrl2Y = vj.vjVars.pFinY - vj.vjVars.pFutureCtrl1Y + vj.vjVars.pFinY;
            miPath.moveTo(vj.vjVars.porigenX, vj.vjVars.porigenY);
            miPath.cubicTo(vj.vjVars.pCtrl1X, vj.vjVars.pCtrl1Y, vj.vjVars.pCtrl2X, vj.vjVars.pCtrl2Y, vj.vjVars.pFinX, vj.vjVars.pFinY);
            drawPath(canvas, miPath, vj.paintFill, -1,vj);
            drawPath(canvas, miPath, vj.paint, -1, vj);
            vj.pathDashLine.reset();
            vj.pathDashLine.moveTo(vj.vjVars.cursorX, vj.vjVars.cursorY);
            vj.pathDashLine.lineTo(vj.vjVars.pCtrl2X, vj.vjVars.pCtrl2Y);
            drawPath(canvas, vj.pathDashLine, vj.paintDash, -1, vj);
            canvas.drawPoint(vj.vjVars.cursorX, vj.vjVars.cursorY, vj.paintPuntoCierre);
            drawPoint(canvas, vj.vjVars.pCtrl2X, vj.vjVars.pCtrl2Y, vj.paintPuntoCierre, 1, vj);
            drawPoint(canvas, vj.vjVars.pFinX, vj.vjVars.pFinY, vj.paintPuntoCierre, 0, vj);
        } else if (vj.vjVars.state == 24) {

            // A new gradient starts as linear white to black. Only the first two colour and stop
            // slots are set.
            vj.vjVars.gradient.colors = new int[]{Color.WHITE, Color.BLACK, -2, -2, -2, -2, -2, -2, -2, -2};
            vj.vjVars.gradient.stops = new float[]{0, 100, -1, -1, -1, -1, -1, -1, -1, -1};
            vj.vjVars.gradient.bIsLinearGradient = true;


            int contSelected = 0;
            int indexSelected = 0;
            for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {
                int pad=vj.vjVars.aPathsDataIndex.get(contPaths);
                if (vj.vjVars.aPathsData.get(pad).isSelected) {
                    contSelected++;
                    indexSelected = pad;
                }
            }

            // A single selected path with a backed-up gradient gets that gradient back. Otherwise
            // the line spans the selection from left to right.
            if (contSelected == 1 && vj.vjVars.aPathsData.get(indexSelected).bIsGradientBackUp) {
                vj.vjVars.gradient = new Gradient(vj.vjVars.aPathsData.get(indexSelected).gradientBackUp);
            } else {
                vj.vjVars.gradient.pointEndGradient = getMostRightPointFromMultBien(vj);
                vj.vjVars.gradient.pointStartGradient = getMostLeftPointFromMultBien(vj);
            }


            // Moving straight to state 25 makes this setup run once.
            vj.vjVars.state = 25;

            //Draw the not-yet-confirmed gradient line/points.
            canvas.drawLine(vj.vjVars.gradient.pointStartGradient.x, vj.vjVars.gradient.pointStartGradient.y, vj.vjVars.gradient.pointEndGradient.x, vj.vjVars.gradient.pointEndGradient.y, vj.paintDash);
            drawPointStartGrad(canvas, vj);
            drawPointEndGrad(canvas, vj);

            //apply the gradient to the selected paths
            for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {
                int pad=vj.vjVars.aPathsDataIndex.get(contPaths);
                if (vj.vjVars.aPathsData.get(pad).isSelected) {
                    vj.vjVars.aPathsData.get(pad).bIsGradient = true;
                    // Each selected path gets its own copy, so later edits to the gradient being
                    // edited are pushed explicitly, not shared.
                    vj.vjVars.aPathsData.get(pad).gradient = new Gradient(vj.vjVars.gradient);
                }
            }


            // Called after the change flags were cleared above, so whatever it marks is seen by
            // the next frame's path pass.
            vj.changedStaticContent();

        } else if ((vj.vjVars.state == 25)||(vj.vjVars.state == 26)) {
            //Draw the not-yet-confirmed gradient line/points.
            canvas.drawLine(vj.vjVars.gradient.pointStartGradient.x, vj.vjVars.gradient.pointStartGradient.y, vj.vjVars.gradient.pointEndGradient.x, vj.vjVars.gradient.pointEndGradient.y, vj.paintDash);
            drawPointStartGrad(canvas, vj);
            drawPointEndGrad(canvas, vj);

            for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {
                int pad=vj.vjVars.aPathsDataIndex.get(contPaths);
                // The gradient being edited is copied into every selected path on each frame, so
                // the fill previews live.
                if (vj.vjVars.aPathsData.get(pad).isSelected)
                    vj.vjVars.aPathsData.get(pad).gradient = new Gradient(vj.vjVars.gradient);
            }
            vj.changedStaticContent();
        }
        else if (vj.vjVars.state == 32) {
            drawPointRotCenter(canvas, vj);
            vj.changedStaticContent();

        }


        if (vj.vjVars.state == 11) {//ellipse being dragged

            // The shape is built in the axes seen on screen. The canvas rotation is undone about
            // the start point, and the result is rotated back by angleDeg.
            float angleDeg=vj.utilPaths.extractRotationFromMatrix(vj.drawMatrix);
            Matrix myMatrix=new Matrix();
            myMatrix.postRotate(-angleDeg,vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);//aligns the points with the axes
            Point px1 = vj.mapeaCoords(vj.vjVars.cursorX,vj.vjVars.cursorY , myMatrix);
            Point px0 = new Point(vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);
            vj.tempPath = new MyPath();
            Point pCursor;

            if (vj.vjVars.bXigualY) {

                float dx=px1.x-px0.x;
                float dy=px1.y-px0.y;
                if (Math.abs(dx) > Math.abs(dy)) {
                    // In proportional mode the longer offset is cut to the shorter one's length,
                    // keeping its own sign. For example, dx 30 and dy −10 give dx 10. If either
                    // offset is 0, both are left unchanged.
                    if (((dx<0)&&(dy<0))||((dx>0)&&(dy>0))) dx = dy;
                    else if (((dx>0)&&(dy<0))||((dx<0)&&(dy>0))) dx = -dy;
                } else {
                    if (((dx<0)&&(dy<0))||((dx>0)&&(dy>0))) dy = dx;
                    else if (((dx>0)&&(dy<0))||((dx<0)&&(dy>0))) dy = -dx;
                }


                // The squared corner is built in the screen-aligned frame and mapped back into
                // document coordinates.
                Point pSquare = new Point(vj.vjVars.inicioEllipseX + dx, vj.vjVars.inicioEllipseY + dy);

                Matrix matInverseCanvas = new Matrix();
                matInverseCanvas.postRotate(angleDeg, vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);

                pCursor = vj.mapeaCoords(pSquare.x, pSquare.y, matInverseCanvas);

            } else {
                pCursor = new Point(vj.vjVars.cursorX, vj.vjVars.cursorY);
            }


            //unit vector of the canvas x axis
            Point px2 = new Point(vj.vjVars.inicioEllipseX + (1f), vj.vjVars.inicioEllipseY);

            Matrix matInverseCanvas2 = new Matrix();
            matInverseCanvas2.postRotate(angleDeg, vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);
            px2 = vj.mapeaCoords(px2.x, px2.y, matInverseCanvas2);

            // radiusA is the drag length. Projected onto the screen x axis (deltax = radiusA·cos
            // angleInit), it gives the signed width of the box.
            float radiusA = (float)Math.sqrt(Math.pow(pCursor.x - vj.vjVars.inicioEllipseX, 2) + Math.pow(pCursor.y - vj.vjVars.inicioEllipseY, 2));
            Point pe0 = new Point((px2.x - vj.vjVars.inicioEllipseX) * radiusA + vj.vjVars.inicioEllipseX, (px2.y - vj.vjVars.inicioEllipseY) * radiusA + vj.vjVars.inicioEllipseY);
            // angleInit is used in degrees, as the /360·2π conversion shows, and its sign tells
            // which side of the x axis the cursor is on.
            float angleInit = vj.mRotationDetector.angleBetweenLines2(pe0.x, pe0.y, vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY, pCursor.x, pCursor.y, vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);
            float deltax = (float)Math.cos(angleInit / 360 * 2 * Math.PI) * radiusA;
            Point px5 = new Point((px2.x - vj.vjVars.inicioEllipseX) * deltax + vj.vjVars.inicioEllipseX, (px2.y - vj.vjVars.inicioEllipseY) * deltax + vj.vjVars.inicioEllipseY);
            float dces = (float)Math.sqrt(Math.pow(px5.x - vj.vjVars.inicioEllipseX, 2) + Math.pow(px5.y - vj.vjVars.inicioEllipseY, 2));
            // The ellipse starts and ends at the middle of the first side (cpe) and is drawn as
            // four cubic quarters around the box corners.
            Point cpe = new Point((px5.x - vj.vjVars.inicioEllipseX)/2 + vj.vjVars.inicioEllipseX, (px5.y - vj.vjVars.inicioEllipseY)/2 + vj.vjVars.inicioEllipseY);
            vj.tempPath.moveTo(cpe.x,cpe.y);

            // Control points sit 0.55 of a half side from the on-curve points, close to the usual
            // cubic factor for a quarter circle.
            Point cp = new Point((px5.x - vj.vjVars.inicioEllipseX)*0.55f/2 + cpe.x, (px5.y - vj.vjVars.inicioEllipseY)*0.55f/2 + cpe.y);

            Matrix rotateCamera=new Matrix();

            // The sign of the ±90° turn depends on which side of the axis the cursor lies. The
            // perpendicular therefore points toward the cursor, so the shape grows toward it.
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera.postRotate(90f, px5.x, px5.y);
            else if (angleInit >= 90)
                rotateCamera.postRotate(-90f, px5.x, px5.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera.postRotate(-90f, px5.x, px5.y);
            else
                rotateCamera.postRotate(90f, px5.x, px5.y);
            // Turning a known point on the current side by ±90° about the corner gives the
            // direction of the next side. Dividing by its length makes it a unit vector.
            Point cpuv1b1=vj.mapeaCoords(cp.x,cp.y,rotateCamera);

            float uv1apx5 = (float)Math.sqrt( Math.pow(cpuv1b1.x-px5.x,2)+Math.pow(cpuv1b1.y-px5.y,2) );
            Point uv1b1 = new Point((cpuv1b1.x-px5.x)/uv1apx5,(cpuv1b1.y-px5.y)/uv1apx5);

            // dcce_nue is the side length perpendicular to the screen x axis, the height. dces is
            // the width. Quarters alternate between them.
            float dcce_nue = (float)Math.sqrt(Math.pow(pCursor.x - px5.x, 2) + Math.pow(pCursor.y - px5.y, 2));
            // 0.45 of the half side from the corner equals 0.55 of the half side back from the
            // next on-curve point, mirroring the first control point.
            Point pce_nue = new Point(uv1b1.x * dcce_nue / 2 * 0.45f + px5.x, uv1b1.y * dcce_nue / 2 * 0.45f + px5.y);
            Point pe1_nue = new Point(uv1b1.x * dcce_nue / 2 + px5.x, uv1b1.y * dcce_nue / 2 + px5.y);
            vj.tempPath.cubicTo(cp.x, cp.y, pce_nue.x, pce_nue.y, pe1_nue.x, pe1_nue.y);

            Point cp2e1 = new Point(uv1b1.x * dcce_nue / 2 * 0.55f + pe1_nue.x, uv1b1.y * dcce_nue / 2 * 0.55f + pe1_nue.y);
            Point pe12 = new Point(uv1b1.x * dcce_nue + px5.x, uv1b1.y * dcce_nue + px5.y);

            Matrix rotateCamera2=new Matrix();

            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera2.postRotate(90f, pe12.x, pe12.y);
            else if (angleInit >= 90)
                rotateCamera2.postRotate(-90f, pe12.x, pe12.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera2.postRotate(-90f, pe12.x, pe12.y);
            else
                rotateCamera2.postRotate(90f, pe12.x, pe12.y);
            Point cpuv1b12=vj.mapeaCoords(cp2e1.x,cp2e1.y,rotateCamera2);

            float uv1apx52 = (float)Math.sqrt( Math.pow(cpuv1b12.x-pe12.x,2)+Math.pow(cpuv1b12.y-pe12.y,2) );
            Point uv1b12 = new Point((cpuv1b12.x-pe12.x)/uv1apx52,(cpuv1b12.y-pe12.y)/uv1apx52);

            Point pe12_D = new Point(uv1b12.x * dces / 2 * 0.45f + pe12.x, uv1b12.y * dces / 2 * 0.45f + pe12.y);
            Point cp2D = new Point(uv1b12.x * dces / 2 + pe12.x, uv1b12.y * dces / 2 + pe12.y);
            vj.tempPath.cubicTo(cp2e1.x, cp2e1.y, pe12_D.x, pe12_D.y, cp2D.x, cp2D.y);


            Point pD = new Point(uv1b12.x * dces / 2 * 0.55f + cp2D.x, uv1b12.y * dces / 2 * 0.55f + cp2D.y);
            Point e2 = new Point(uv1b12.x * dces + pe12.x, uv1b12.y * dces + pe12.y);

            Matrix rotateCamera3=new Matrix();

            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera3.postRotate(90f, e2.x, e2.y);
            else if (angleInit >= 90)
                rotateCamera3.postRotate(-90f, e2.x, e2.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera3.postRotate(-90f, e2.x, e2.y);
            else
                rotateCamera3.postRotate(90f, e2.x, e2.y);
            Point cpuv1b13=vj.mapeaCoords(pD.x,pD.y,rotateCamera3);

            float uv1apx53 = (float)Math.sqrt( Math.pow(cpuv1b13.x-e2.x,2)+Math.pow(cpuv1b13.y-e2.y,2) );
            Point uv1b13 = new Point((cpuv1b13.x-e2.x)/uv1apx53,(cpuv1b13.y-e2.y)/uv1apx53);

            Point pD_D = new Point(uv1b13.x * dcce_nue / 2 * 0.45f + e2.x, uv1b13.y * dcce_nue / 2 * 0.45f + e2.y);
            Point pE1 = new Point(uv1b13.x * dcce_nue / 2 + e2.x, uv1b13.y * dcce_nue / 2 + e2.y);

            vj.tempPath.cubicTo(pD.x, pD.y, pD_D.x, pD_D.y, pE1.x, pE1.y);

            Point pE1_D = new Point(uv1b13.x * dcce_nue / 2 * 0.55f + pE1.x, uv1b13.y * dcce_nue / 2 * 0.55f + pE1.y);
            Point e3 = new Point(uv1b13.x * dcce_nue + e2.x, uv1b13.y * dcce_nue + e2.y);

            Matrix rotateCamera4=new Matrix();

            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera4.postRotate(90f, e3.x, e3.y);
            else if (angleInit >= 90)
                rotateCamera4.postRotate(-90f, e3.x, e3.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera4.postRotate(-90f, e3.x, e3.y);
            else
                rotateCamera4.postRotate(90f, e3.x, e3.y);
            Point cpuv1b14=vj.mapeaCoords(pE1_D.x,pE1_D.y,rotateCamera4);

            float uv1apx54 = (float)Math.sqrt( Math.pow(cpuv1b14.x-e3.x,2)+Math.pow(cpuv1b14.y-e3.y,2) );
            Point uv1b14 = new Point((cpuv1b14.x-e3.x)/uv1apx54,(cpuv1b14.y-e3.y)/uv1apx54);

            Point pE2_D = new Point(uv1b14.x * dces / 2 * 0.45f + e3.x, uv1b14.y * dces / 2 * 0.45f + e3.y);
            new Point(uv1b14.x * dces / 2 + e3.x, uv1b14.y * dces / 2 + e3.y);

            vj.tempPath.cubicTo(pE1_D.x, pE1_D.y, pE2_D.x, pE2_D.y, cpe.x, cpe.y);


            drawPath(canvas, vj.tempPath, vj.paintFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paint, -1, vj);

        }
        if (vj.vjVars.state == 15) {//rectangle being dragged

            float angleDeg=vj.utilPaths.extractRotationFromMatrix(vj.drawMatrix);
            Matrix myMatrix=new Matrix();
            myMatrix.postRotate(-angleDeg,vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);//aligns the points with the axes
            Point px1 = vj.mapeaCoords(vj.vjVars.cursorX,vj.vjVars.cursorY , myMatrix);
            Point px0 = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            vj.tempPath = new MyPath();
            Point pCursor;

            if (vj.vjVars.bXigualY) {

                float dx=px1.x-px0.x;
                float dy=px1.y-px0.y;
                if (Math.abs(dx) > Math.abs(dy)) {
                    // Same square constraint as the ellipse: the longer offset takes the shorter
                    // one's length with its own sign.
                    if (((dx<0)&&(dy<0))||((dx>0)&&(dy>0))) dx = dy;
                    else if (((dx>0)&&(dy<0))||((dx<0)&&(dy>0))) dx = -dy;
                } else {
                    if (((dx<0)&&(dy<0))||((dx>0)&&(dy>0))) dy = dx;
                    else if (((dx>0)&&(dy<0))||((dx<0)&&(dy>0))) dy = -dx;
                }

                Point pSquare = new Point(vj.vjVars.inicioRectangleX + dx, vj.vjVars.inicioRectangleY + dy);

                Matrix matInverseCanvas = new Matrix();
                matInverseCanvas.postRotate(angleDeg, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);

                pCursor = vj.mapeaCoords(pSquare.x, pSquare.y, matInverseCanvas);

            } else {
                pCursor = new Point(vj.vjVars.cursorX, vj.vjVars.cursorY);
            }

            Point px2 = new Point(vj.vjVars.inicioRectangleX + (1f), vj.vjVars.inicioRectangleY);
            Matrix matInverseCanvas2 = new Matrix();
            matInverseCanvas2.postRotate(angleDeg, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            px2 = vj.mapeaCoords(px2.x, px2.y, matInverseCanvas2);

            float radiusA = (float)Math.sqrt(Math.pow(pCursor.x - vj.vjVars.inicioRectangleX, 2) + Math.pow(pCursor.y - vj.vjVars.inicioRectangleY, 2));
            Point pe0 = new Point((px2.x - vj.vjVars.inicioRectangleX) * radiusA + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * radiusA + vj.vjVars.inicioRectangleY);
            float angleInit = vj.mRotationDetector.angleBetweenLines2(pe0.x, pe0.y, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY, pCursor.x, pCursor.y, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            float deltax = (float)Math.cos(angleInit / 360 * 2 * Math.PI) * radiusA;
            Point pCorner1 = new Point((px2.x - vj.vjVars.inicioRectangleX) * deltax + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * deltax + vj.vjVars.inicioRectangleY);
            float width = (float)Math.sqrt(Math.pow(pCorner1.x - vj.vjVars.inicioRectangleX, 2) + Math.pow(pCorner1.y - vj.vjVars.inicioRectangleY, 2));
            float height = (float)Math.sqrt(Math.pow(pCursor.x - pCorner1.x, 2) + Math.pow(pCursor.y - pCorner1.y, 2));

            Point pStart = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            vj.tempPath.moveTo(pStart.x, pStart.y);
            Point pCtrlStart = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            Point pCtrlCorner1 = new Point(pCorner1.x, pCorner1.y);
            Point pEndCorner1 = new Point(pCorner1.x, pCorner1.y);
            // Edges are cubics whose control points sit on their end points, so they draw as
            // straight lines while the shape stays all cubic curves.
            vj.tempPath.cubicTo(pCtrlStart.x, pCtrlStart.y, pCtrlCorner1.x, pCtrlCorner1.y, pEndCorner1.x, pEndCorner1.y);

            Matrix rotateCamera=new Matrix();
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera.postRotate(90f, pCorner1.x, pCorner1.y);
            else if (angleInit >= 90)
                rotateCamera.postRotate(-90f, pCorner1.x, pCorner1.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera.postRotate(-90f, pCorner1.x, pCorner1.y);
            else
                rotateCamera.postRotate(90f, pCorner1.x, pCorner1.y);
            Point pRot1 = vj.mapeaCoords(pStart.x, pStart.y, rotateCamera);
            float dRot1 = (float)Math.sqrt(Math.pow(pRot1.x - pCorner1.x, 2) + Math.pow(pRot1.y - pCorner1.y, 2));
            Point uv1 = new Point((pRot1.x - pCorner1.x) / dRot1, (pRot1.y - pCorner1.y) / dRot1);
            // The second corner is height along the perpendicular found by turning pStart 90°
            // about the first corner.
            Point pCorner2 = new Point(uv1.x * height + pCorner1.x, uv1.y * height + pCorner1.y);
            new Point(pCorner1.x, pCorner1.y);
            Point pCtrlCorner2 = new Point(pCorner1.x, pCorner1.y);
            Point pEndCorner2 = new Point(pCorner2.x, pCorner2.y);
            vj.tempPath.cubicTo(pCtrlCorner2.x, pCtrlCorner2.y, pCorner2.x, pCorner2.y, pEndCorner2.x, pEndCorner2.y);

            Matrix rotateCamera2=new Matrix();
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera2.postRotate(90f, pEndCorner2.x, pEndCorner2.y);
            else if (angleInit >= 90)
                rotateCamera2.postRotate(-90f, pEndCorner2.x, pEndCorner2.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera2.postRotate(-90f, pEndCorner2.x, pEndCorner2.y);
            else
                rotateCamera2.postRotate(90f, pEndCorner2.x, pEndCorner2.y);
            Point pRot2 = vj.mapeaCoords(pCtrlCorner2.x, pCtrlCorner2.y, rotateCamera2);
            float dRot2 = (float)Math.sqrt(Math.pow(pRot2.x - pEndCorner2.x, 2) + Math.pow(pRot2.y - pEndCorner2.y, 2));
            Point uv2 = new Point((pRot2.x - pEndCorner2.x) / dRot2, (pRot2.y - pEndCorner2.y) / dRot2);
            Point pCtrlCorner3 = new Point(uv2.x * width + pEndCorner2.x, uv2.y * width + pEndCorner2.y);
            Point pCorner3 = new Point(uv2.x * width + pEndCorner2.x, uv2.y * width + pEndCorner2.y);
            vj.tempPath.cubicTo(pEndCorner2.x, pEndCorner2.y, pCtrlCorner3.x, pCtrlCorner3.y, pCorner3.x, pCorner3.y);

            Point pCorner3Copy = new Point(pCorner3.x, pCorner3.y);
            new Point(pCorner3Copy.x, pCorner3Copy.y);
            Point pCtrlEnd = new Point(pCorner3Copy.x, pCorner3Copy.y);
            Point pEnd = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            Point pEndCopy = new Point(pEnd.x, pEnd.y);
            vj.tempPath.cubicTo(pCtrlEnd.x, pCtrlEnd.y, pEnd.x, pEnd.y, pEndCopy.x, pEndCopy.y);
            // The last edge already returns to the start point, so close() only seals the outline.
            vj.tempPath.close();
            drawPath(canvas, vj.tempPath, vj.paintFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paint, -1, vj);

        } else if (vj.vjVars.state == 28) {//rounded rectangle being dragged

            float angleDeg=vj.utilPaths.extractRotationFromMatrix(vj.drawMatrix);
            Matrix myMatrix=new Matrix();
            myMatrix.postRotate(-angleDeg,vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);//aligns the points with the axes
            Point px1 = vj.mapeaCoords(vj.vjVars.cursorX,vj.vjVars.cursorY , myMatrix);
            Point px0 = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            vj.tempPath = new MyPath();
            Point pCursor;

            if (vj.vjVars.bXigualY) {

                float dx=px1.x-px0.x;
                float dy=px1.y-px0.y;
                if (Math.abs(dx) > Math.abs(dy)) {
                    // Same square constraint as the rectangle.
                    if (((dx<0)&&(dy<0))||((dx>0)&&(dy>0))) dx = dy;
                    else if (((dx>0)&&(dy<0))||((dx<0)&&(dy>0))) dx = -dy;
                } else {
                    if (((dx<0)&&(dy<0))||((dx>0)&&(dy>0))) dy = dx;
                    else if (((dx>0)&&(dy<0))||((dx<0)&&(dy>0))) dy = -dx;
                }

                Point pSquare = new Point(vj.vjVars.inicioRectangleX + dx, vj.vjVars.inicioRectangleY + dy);

                Matrix matInverseCanvas = new Matrix();
                matInverseCanvas.postRotate(angleDeg, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);

                pCursor = vj.mapeaCoords(pSquare.x, pSquare.y, matInverseCanvas);

            } else {
                pCursor = new Point(vj.vjVars.cursorX, vj.vjVars.cursorY);
            }

            Point px2 = new Point(vj.vjVars.inicioRectangleX + (1f), vj.vjVars.inicioRectangleY);
            Matrix matInverseCanvas2 = new Matrix();
            matInverseCanvas2.postRotate(angleDeg, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            px2 = vj.mapeaCoords(px2.x, px2.y, matInverseCanvas2);

            float radiusA = (float)Math.sqrt(Math.pow(pCursor.x - vj.vjVars.inicioRectangleX, 2) + Math.pow(pCursor.y - vj.vjVars.inicioRectangleY, 2));
            Point pe0 = new Point((px2.x - vj.vjVars.inicioRectangleX) * radiusA + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * radiusA + vj.vjVars.inicioRectangleY);
            float angleInit = vj.mRotationDetector.angleBetweenLines2(pe0.x, pe0.y, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY, pCursor.x, pCursor.y, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            float deltax = (float)Math.cos(angleInit / 360 * 2 * Math.PI) * radiusA;
            Point pCorner1 = new Point((px2.x - vj.vjVars.inicioRectangleX) * deltax + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * deltax + vj.vjVars.inicioRectangleY);
            float width = (float)Math.sqrt(Math.pow(pCorner1.x - vj.vjVars.inicioRectangleX, 2) + Math.pow(pCorner1.y - vj.vjVars.inicioRectangleY, 2));
            float height = (float)Math.sqrt(Math.pow(pCursor.x - pCorner1.x, 2) + Math.pow(pCursor.y - pCorner1.y, 2));

            //Each side runs from 1/6 to 5/6 of its length; the corners are rounded with cubic curves
            Point pStart = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            // Each side is drawn from 1/6 to 5/6 of its length. The remaining sixths go to the
            // rounded corners. For example, a width of 60 gives a straight part from 10 to 50
            // along the axis.
            Point pSide1Start = new Point((px2.x - vj.vjVars.inicioRectangleX) * deltax / 6 + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * deltax / 6 + vj.vjVars.inicioRectangleY);
            vj.tempPath.moveTo(pSide1Start.x, pSide1Start.y);
            Point pCtrlCorner1 = new Point(pCorner1.x, pCorner1.y);
            Point pSide1End = new Point((px2.x - vj.vjVars.inicioRectangleX) * deltax * 5 / 6 + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * deltax * 5 / 6 + vj.vjVars.inicioRectangleY);
            vj.tempPath.cubicTo(pSide1Start.x, pSide1Start.y, pCtrlCorner1.x, pCtrlCorner1.y, pSide1End.x, pSide1End.y);

            Matrix rotateCamera=new Matrix();
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera.postRotate(90f, pCorner1.x, pCorner1.y);
            else if (angleInit >= 90)
                rotateCamera.postRotate(-90f, pCorner1.x, pCorner1.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera.postRotate(-90f, pCorner1.x, pCorner1.y);
            else
                rotateCamera.postRotate(90f, pCorner1.x, pCorner1.y);
            Point pRot1 = vj.mapeaCoords(pSide1End.x, pSide1End.y, rotateCamera);
            float dRot1 = (float)Math.sqrt(Math.pow(pRot1.x - pCorner1.x, 2) + Math.pow(pRot1.y - pCorner1.y, 2));
            Point uv1 = new Point((pRot1.x - pCorner1.x) / dRot1, (pRot1.y - pCorner1.y) / dRot1);
            Point pSide2Start = new Point(uv1.x * height / 6 + pCorner1.x, uv1.y * height / 6 + pCorner1.y);
            // A corner is a cubic with both control points on the sharp corner, joining the end of
            // one side to the start of the next.
            vj.tempPath.cubicTo(pCorner1.x, pCorner1.y, pCorner1.x, pCorner1.y, pSide2Start.x, pSide2Start.y);
            Point pSide2End = new Point(uv1.x * height * 5 / 6 + pCorner1.x, uv1.y * height * 5 / 6 + pCorner1.y);
            vj.tempPath.cubicTo(pSide2Start.x, pSide2Start.y, pSide2End.x, pSide2End.y, pSide2End.x, pSide2End.y);
            Point pCorner2 = new Point(uv1.x * height + pCorner1.x, uv1.y * height + pCorner1.y);

            Matrix rotateCamera2=new Matrix();
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera2.postRotate(90f, pCorner2.x, pCorner2.y);
            else if (angleInit >= 90)
                rotateCamera2.postRotate(-90f, pCorner2.x, pCorner2.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera2.postRotate(-90f, pCorner2.x, pCorner2.y);
            else
                rotateCamera2.postRotate(90f, pCorner2.x, pCorner2.y);
            Point pRot2 = vj.mapeaCoords(pSide2End.x, pSide2End.y, rotateCamera2);
            float dRot2 = (float)Math.sqrt(Math.pow(pRot2.x - pCorner2.x, 2) + Math.pow(pRot2.y - pCorner2.y, 2));
            Point uv2 = new Point((pRot2.x - pCorner2.x) / dRot2, (pRot2.y - pCorner2.y) / dRot2);
            Point pSide3Start = new Point(uv2.x * width / 6 + pCorner2.x, uv2.y * width / 6 + pCorner2.y);
            vj.tempPath.cubicTo(pCorner2.x, pCorner2.y, pCorner2.x, pCorner2.y, pSide3Start.x, pSide3Start.y);
            Point pSide3End = new Point(uv2.x * width * 5 / 6 + pCorner2.x, uv2.y * width * 5 / 6 + pCorner2.y);
            vj.tempPath.cubicTo(pSide3Start.x, pSide3Start.y, pSide3End.x, pSide3End.y, pSide3End.x, pSide3End.y);
            Point pCorner3 = new Point(uv2.x * width + pCorner2.x, uv2.y * width + pCorner2.y);

            Matrix rotateCamera3=new Matrix();
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera3.postRotate(90f, pCorner3.x, pCorner3.y);
            else if (angleInit >= 90)
                rotateCamera3.postRotate(-90f, pCorner3.x, pCorner3.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera3.postRotate(-90f, pCorner3.x, pCorner3.y);
            else
                rotateCamera3.postRotate(90f, pCorner3.x, pCorner3.y);
            Point pRot3 = vj.mapeaCoords(pSide3End.x, pSide3End.y, rotateCamera3);
            float dRot3 = (float)Math.sqrt(Math.pow(pRot3.x - pCorner3.x, 2) + Math.pow(pRot3.y - pCorner3.y, 2));
            Point uv3 = new Point((pRot3.x - pCorner3.x) / dRot3, (pRot3.y - pCorner3.y) / dRot3);
            Point pSide4Start = new Point(uv3.x * height / 6 + pCorner3.x, uv3.y * height / 6 + pCorner3.y);
            vj.tempPath.cubicTo(pCorner3.x, pCorner3.y, pCorner3.x, pCorner3.y, pSide4Start.x, pSide4Start.y);
            Point pSide4StartCopy = new Point(pSide4Start.x, pSide4Start.y);
            Point pSide4End = new Point(uv3.x * height * 5 / 6 + pCorner3.x, uv3.y * height * 5 / 6 + pCorner3.y);
            vj.tempPath.cubicTo(pSide4StartCopy.x, pSide4StartCopy.y, pSide4End.x, pSide4End.y, pSide4End.x, pSide4End.y);
            // The closing corner runs through pStart, the sharp first corner, back to where side 1
            // began.
            vj.tempPath.cubicTo(pStart.x, pStart.y, pStart.x, pStart.y, pSide1Start.x, pSide1Start.y);
            drawPath(canvas, vj.tempPath, vj.paintFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paint, -1, vj);

        } else if (vj.vjVars.state == 23) {//selection rectangle being dragged

            vj.tempPath = new MyPath();
            Point pCursor = new Point(vj.vjVars.cursorX, vj.vjVars.cursorY);
            float angleDeg=vj.utilPaths.extractRotationFromMatrix(vj.drawMatrix);
            Point px2 = new Point(vj.vjVars.inicioRectangleX + (1f), vj.vjVars.inicioRectangleY);
            Matrix matInverseCanvas2 = new Matrix();
            matInverseCanvas2.postRotate(angleDeg, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            px2 = vj.mapeaCoords(px2.x, px2.y, matInverseCanvas2);

            float radiusA = (float)Math.sqrt(Math.pow(pCursor.x - vj.vjVars.inicioRectangleX, 2) + Math.pow(pCursor.y - vj.vjVars.inicioRectangleY, 2));
            Point pe0 = new Point((px2.x - vj.vjVars.inicioRectangleX) * radiusA + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * radiusA + vj.vjVars.inicioRectangleY);
            float angleInit = vj.mRotationDetector.angleBetweenLines2(pe0.x, pe0.y, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY, pCursor.x, pCursor.y, vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            float deltax = (float)Math.cos(angleInit / 360 * 2 * Math.PI) * radiusA;
            Point pCorner1 = new Point((px2.x - vj.vjVars.inicioRectangleX) * deltax + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * deltax + vj.vjVars.inicioRectangleY);
            float width = (float)Math.sqrt(Math.pow(pCorner1.x - vj.vjVars.inicioRectangleX, 2) + Math.pow(pCorner1.y - vj.vjVars.inicioRectangleY, 2));
            float height = (float)Math.sqrt(Math.pow(pCursor.x - pCorner1.x, 2) + Math.pow(pCursor.y - pCorner1.y, 2));

            Point pStart = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            vj.tempPath.moveTo(pStart.x, pStart.y);
            Point pCtrlStart = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            Point pCtrlCorner1 = new Point(pCorner1.x, pCorner1.y);
            Point pEndCorner1 = new Point(pCorner1.x, pCorner1.y);
            vj.tempPath.cubicTo(pCtrlStart.x, pCtrlStart.y, pCtrlCorner1.x, pCtrlCorner1.y, pEndCorner1.x, pEndCorner1.y);

            Matrix rotateCamera=new Matrix();
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera.postRotate(90f, pCorner1.x, pCorner1.y);
            else if (angleInit >= 90)
                rotateCamera.postRotate(-90f, pCorner1.x, pCorner1.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera.postRotate(-90f, pCorner1.x, pCorner1.y);
            else
                rotateCamera.postRotate(90f, pCorner1.x, pCorner1.y);
            Point pRot1 = vj.mapeaCoords(pStart.x, pStart.y, rotateCamera);
            float dRot1 = (float)Math.sqrt(Math.pow(pRot1.x - pCorner1.x, 2) + Math.pow(pRot1.y - pCorner1.y, 2));
            Point uv1 = new Point((pRot1.x - pCorner1.x) / dRot1, (pRot1.y - pCorner1.y) / dRot1);
            Point pCorner2 = new Point(uv1.x * height + pCorner1.x, uv1.y * height + pCorner1.y);
            new Point(pCorner1.x, pCorner1.y);
            Point pCtrlCorner2 = new Point(pCorner1.x, pCorner1.y);
            Point pEndCorner2 = new Point(pCorner2.x, pCorner2.y);
            vj.tempPath.cubicTo(pCtrlCorner2.x, pCtrlCorner2.y, pCorner2.x, pCorner2.y, pEndCorner2.x, pEndCorner2.y);

            Matrix rotateCamera2=new Matrix();
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera2.postRotate(90f, pEndCorner2.x, pEndCorner2.y);
            else if (angleInit >= 90)
                rotateCamera2.postRotate(-90f, pEndCorner2.x, pEndCorner2.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera2.postRotate(-90f, pEndCorner2.x, pEndCorner2.y);
            else
                rotateCamera2.postRotate(90f, pEndCorner2.x, pEndCorner2.y);
            Point pRot2 = vj.mapeaCoords(pCtrlCorner2.x, pCtrlCorner2.y, rotateCamera2);
            float dRot2 = (float)Math.sqrt(Math.pow(pRot2.x - pEndCorner2.x, 2) + Math.pow(pRot2.y - pEndCorner2.y, 2));
            Point uv2 = new Point((pRot2.x - pEndCorner2.x) / dRot2, (pRot2.y - pEndCorner2.y) / dRot2);
            Point pCtrlCorner3 = new Point(uv2.x * width + pEndCorner2.x, uv2.y * width + pEndCorner2.y);
            Point pCorner3 = new Point(uv2.x * width + pEndCorner2.x, uv2.y * width + pEndCorner2.y);
            vj.tempPath.cubicTo(pEndCorner2.x, pEndCorner2.y, pCtrlCorner3.x, pCtrlCorner3.y, pCorner3.x, pCorner3.y);
            Point pEnd = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            // The selection box is drawn as an open dashed outline in the dash paints, not added
            // as a shape.
            vj.tempPath.cubicTo(pCorner3.x, pCorner3.y, pEnd.x, pEnd.y, pEnd.x, pEnd.y);
            drawPath(canvas, vj.tempPath, vj.paintDashFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paintDash, -1, vj);
        }

        if (vj.vjVars.state == 4) {//highlight the path or group under the cursor

            float x = vj.vjVars.cursorX;
            float y = vj.vjVars.cursorY;

            // While snapping, the highlight follows the real pointer in document coordinates, not
            // the snapped cursor.
            if (vj.vjVars.bSnapping) {
                float[] dstArr2 = new float[2];
                dstArr2[0] = vj.vjVars.cursorXpuntero;
                dstArr2[1] = vj.vjVars.cursorYpuntero;
                Matrix inverseSep2 = new Matrix();
                vj.drawMatrix.invert(inverseSep2);
                inverseSep2.mapPoints(dstArr2);
                x = dstArr2[0];
                y = dstArr2[1];
            }

            // Reverse draw order tests the top-most path first. The first hit ends the search.
            for (int con = vj.vjVars.iContPaths - 1; con >= 0; con--) {
                int pad=vj.vjVars.aPathsDataIndex.get(con);

                boolean bIs = false;
                //closed group: the whole group is highlighted
                if ((vj.vjVars.aPathsData.get(pad).isLayerSelected) && (vj.vjVars.aPathsData.get(pad).isVisible) && (vj.vjVars.aPathsData.get(pad).groupId != -1) && (vj.vjVars.indexGroupEditing == -1)) {
                    int id = vj.vjVars.aPathsData.get(pad).groupId;

                    for (int con2 = vj.vjVars.iContPaths - 1; con2 >= 0; con2--) {
                        int pad2=vj.vjVars.aPathsDataIndex.get(con2);
                        // With no group open, a hit on any member highlights the whole group's
                        // bounding box.
                        if ((vj.vjVars.aPathsData.get(pad2).groupId == id) && (vj.vjVars.aPathsData.get(pad2).regionPath.contains((int) (x), (int) (y)))) {
                            canvas.drawRect(vj.utilPaths.getLeftOfGroup(id).x, vj.utilPaths.getTopOfGroup(id).y, vj.utilPaths.getRightOfGroup(id).x, vj.utilPaths.getBottomOfGroup(id).y, vj.paintDash);
                            bIs = true;
                            break;
                        }
                    }
                    if (bIs) break;
                }

                //subtracted paths
                if ((vj.vjVars.aPathsData.get(pad).isLayerSelected) && (vj.vjVars.aPathsData.get(pad).isVisible) && (vj.vjVars.aPathsData.get(pad).groupId == vj.vjVars.indexGroupEditing) && (vj.vjVars.aPathsData.get(pad).aPathsSubstract != null)) {
                    // Subtracted paths of the hit path are tested before the path itself, so a
                    // hole under the cursor is highlighted instead of its parent.
                    for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {
                        if (vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).regionPath.contains((int) (x), (int) (y))) {
                            drawPath(canvas, vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub)), vj.paintDash, -1, vj);
                            Point pgi = vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).leftPoint;
                            Point pgs = vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).topPoint;
                            Point pgd = vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).rightPoint;
                            Point pgbb = vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).bottomPoint;
                            canvas.drawRect(pgi.x, pgs.y, pgd.x, pgbb.y, vj.paintDash);
                            bIs = true;
                            break;
                        }
                    }
                    if (bIs) break;
                }

                if ((vj.vjVars.aPathsData.get(pad).isLayerSelected) && (vj.vjVars.aPathsData.get(pad).isVisible) && (vj.vjVars.aPathsData.get(pad).groupId == vj.vjVars.indexGroupEditing) && (vj.vjVars.aPathsData.get(pad).regionPath.contains((int) (x), (int) (y)))) {
                    drawPath(canvas, vj.aPaths.get(pad), vj.paintDash, -1, vj);
                    Point pgi = vj.vjVars.aPathsData.get(pad).leftPoint;
                    Point pgs = vj.vjVars.aPathsData.get(pad).topPoint;
                    Point pgd = vj.vjVars.aPathsData.get(pad).rightPoint;
                    Point pgbb = vj.vjVars.aPathsData.get(pad).bottomPoint;
                    canvas.drawRect(pgi.x, pgs.y, pgd.x, pgbb.y, vj.paintDash);
                    break;
                }
            }

        } else if (vj.vjVars.state == 29) {//insert point: highlight the path under the cursor

            for (int con = vj.vjVars.iContPaths - 1; con >= 0; con--) {
                int pad=vj.vjVars.aPathsDataIndex.get(con);

                if ((vj.vjVars.aPathsData.get(pad).isLayerSelected) && (vj.vjVars.aPathsData.get(pad).isVisible) && (vj.vjVars.aPathsData.get(pad).groupId == vj.vjVars.indexGroupEditing)
                        && (vj.vjVars.aPathsData.get(pad).regionPath.contains((int) (vj.vjVars.cursorX), (int) (vj.vjVars.cursorY)))) {
                    drawPath(canvas, vj.aPaths.get(pad), vj.paintDash, -1, vj);
                    Point pgi = vj.vjVars.aPathsData.get(pad).leftPoint;
                    Point pgs = vj.vjVars.aPathsData.get(pad).topPoint;
                    Point pgd = vj.vjVars.aPathsData.get(pad).rightPoint;
                    Point pgbb = vj.vjVars.aPathsData.get(pad).bottomPoint;
                    canvas.drawRect(pgi.x, pgs.y, pgd.x, pgbb.y, vj.paintDash);
                    break;
                }

            }
        } else if (vj.vjVars.state == 21) {//SELECT MULT: highlight the smallest path under the cursor

            // Selects the hit path with the smallest region area. It starts at 1E8, so any real
            // hit replaces it. Strict < keeps the top-most path on ties.
            float smallestarea = 1E8f;
            float areapadi;
            int idSelected=-1;

            for (int con = vj.vjVars.iContPaths - 1; con >= 0; con--) {
                int padiSelected=vj.vjVars.aPathsDataIndex.get(con);

                if ((vj.vjVars.aPathsData.get(padiSelected).isLayerSelected) && (vj.vjVars.aPathsData.get(padiSelected).isVisible)
                        && (vj.vjVars.aPathsData.get(padiSelected).regionPath.contains((int) (vj.vjVars.cursorX), (int) (vj.vjVars.cursorY)))) {

                    areapadi = getAreaRegion(vj.vjVars.aPathsData.get(padiSelected).regionPath);
                    if (areapadi < smallestarea) {
                        smallestarea = areapadi;
                        idSelected = padiSelected;
                    }
                }

            }

            // idSelected stays −1 when nothing is under the cursor, and no highlight is drawn.
            if (idSelected!=-1) {

                if ((vj.vjVars.aPathsData.get(idSelected).groupId != -1) && (vj.vjVars.indexGroupEditing == -1)) {
                    int id = vj.vjVars.aPathsData.get(idSelected).groupId;

                    for (int con2 = vj.vjVars.iContPaths - 1; con2 >= 0; con2--) {
                        int pad2=vj.vjVars.aPathsDataIndex.get(con2);
                        if ((vj.vjVars.aPathsData.get(pad2).groupId == id) && (vj.vjVars.aPathsData.get(pad2).regionPath.contains((int) (vj.vjVars.cursorX), (int) (vj.vjVars.cursorY)))) {
                            canvas.drawRect(vj.utilPaths.getLeftOfGroup(id).x, vj.utilPaths.getTopOfGroup(id).y, vj.utilPaths.getRightOfGroup(id).x, vj.utilPaths.getBottomOfGroup(id).y, vj.paintDash);
                            break;
                        }
                    }
                } else if (vj.vjVars.aPathsData.get(idSelected).groupId == vj.vjVars.indexGroupEditing) {
                    drawPath(canvas, vj.aPaths.get(idSelected), vj.paintDash, -1, vj);
                    Point pgi = vj.vjVars.aPathsData.get(idSelected).leftPoint;
                    Point pgs = vj.vjVars.aPathsData.get(idSelected).topPoint;
                    Point pgd = vj.vjVars.aPathsData.get(idSelected).rightPoint;
                    Point pgbb = vj.vjVars.aPathsData.get(idSelected).bottomPoint;
                    canvas.drawRect(pgi.x, pgs.y, pgd.x, pgbb.y, vj.paintDash);

                }
            }

        } else if (vj.vjVars.state == 5) {//control points of the selected paths
            for (int con = vj.vjVars.iContPaths - 1; con >= 0; con--)
            {
                int pad=vj.vjVars.aPathsDataIndex.get(con);
                if (vj.vjVars.aPathsData.get(pad).isSelected) {

                    //Subtracted paths first, then the parent
                    boolean bIsSub = false;

                    // Handles of a selected subtracted path are drawn before the parent's. Both
                    // loops stop at the first path whose handles are drawn.
                    if (vj.vjVars.aPathsData.get(pad).aPathsSubstract != null) {

                        for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {

                            if (vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).isSelected) {
                                MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));
                                bIsSub = dibujarSelectCurve(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub), model, canvas, true, vj);
                                if (bIsSub) break;
                            }
                        }

                    }

                    // The parent's handles are drawn only when no subtracted path already took
                    // them.
                    if ((bIsSub) || (dibujarSelectCurve(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), canvas, true, vj))) {
                        break;
                    }


                }


            }
            for (int con = vj.vjVars.iContPaths - 1; con >= 0; con--)
            {
                int pad=vj.vjVars.aPathsDataIndex.get(con);

                if (vj.vjVars.aPathsData.get(pad).isSelected == false) continue;

                //Only the topmost selected path is checked
                boolean bIsSub = false;
                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract != null) {
                    for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {
                        if (vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).hasRegionSelected) {
                            bIsSub = true;

                            pintarSelectDrag(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub), canvas, vj);
                            MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));
                            drawPath(canvas, model, vj.paintDash, -1, vj);
                            break;
                        }
                    }
                }

                if ((bIsSub == false) && (vj.vjVars.aPathsData.get(pad).hasRegionSelected))
                {
                    pintarSelectDrag(vj.vjVars.aPathsData.get(pad), canvas, vj);
                }
                // The break is unconditional, so only the top-most selected path is checked for a
                // selected region.
                break;
            }


            // Invalidates on every frame spent in this state, so handles keep redrawing.
            vj.invalidate();
        } else if (vj.vjVars.state == 30) {

            for (int contPaths = vj.vjVars.iContPaths - 1; contPaths >= 0; contPaths--) {
                int pad=vj.vjVars.aPathsDataIndex.get(contPaths);

                if (vj.vjVars.aPathsData.get(pad).isPointInserting) {

                    // Tries the paths where a point is being inserted from the top down, stopping
                    // at the first that reports a hit.
                    boolean bResult = dibujarSelectCurveOld(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), canvas, vj);
                    if (bResult) {
                        break;
                    }

                }

            }

        }  else if (vj.vjVars.state == 31) {

            for (int con = 0; con < vj.vjVars.iContPaths; con++) {
                int pad=vj.vjVars.aPathsDataIndex.get(con);
                if (vj.vjVars.aPathsData.get(pad).isPointInserting) {

                    // Marks both anchors of the curve where the point will be inserted.
                    drawPoint(canvas, vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected).getPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected).getPointY1(), vj.paintPuntoCierre, 0, vj);
                    drawPoint(canvas, vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected).getPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected).getPointY2(), vj.paintPuntoCierre, 0, vj);
                    break;

                }
            }
        }



        if ((vj.vjVars.state == 18) && (vj.vjVars.bDrawingSpline)) {

            // Counts frames with no new freehand point. Any added point resets the count.
            if (vj.vjVars.bPointAddedSpline == false) vj.vjVars.contNoPointsSpline++;
            else {
                vj.vjVars.contNoPointsSpline = 0;
                vj.vjVars.bPointAddedSpline = false;
            }


            // The first point is taken straight away so the stroke starts under the cursor.
            if (vj.vjVars.aPointsSpline.size() == 0) {
                vj.vjVars.aPointsSpline.add(new Point(vj.vjVars.cursorX, vj.vjVars.cursorY));
                vj.vjVars.bPointAddedSpline = true;
            } else {

                if ((vj.vjVars.timeSpline == 0)) {

                    float e = vj.vjVars.scaleFactor;
                    if (e > 8) e = 8;
                    // A new point is added only once the cursor is anchoBoton·0.38/e away from the
                    // last one. e is the zoom capped at 8, so spacing stays fixed on screen up to
                    // that zoom. For example, with anchoBoton 100, zoom 2 gives 19 units, and zoom
                    // 16 or above gives 4.75.
                    if (distPoints(vj.vjVars.aPointsSpline.get(vj.vjVars.aPointsSpline.size() - 1), new Point(vj.vjVars.cursorX, vj.vjVars.cursorY)) > vj.gameActParent.gaVars.anchoBoton * 0.38f / e) {
                        vj.vjVars.aPointsSpline.add(new Point(vj.vjVars.cursorX, vj.vjVars.cursorY));
                        vj.vjVars.bPointAddedSpline = true;
                    }
                }


                vj.vjVars.modulo = 1;
                // modulo is set to 1 here, so timeSpline is 0 on every frame and the distance test
                // runs every frame.
                vj.vjVars.timeSpline = (vj.vjVars.timeSpline + 1) % vj.vjVars.modulo;

                MyPath miPath = new MyPath();
                miPath.moveTo(vj.vjVars.aPointsSpline.get(0).x, vj.vjVars.aPointsSpline.get(0).y);
                for (int contSplines = 0; contSplines < vj.vjVars.aPointsSpline.size(); contSplines++)
                    miPath.lineTo(vj.vjVars.aPointsSpline.get(contSplines).x, vj.vjVars.aPointsSpline.get(contSplines).y);
                miPath.lineTo(vj.vjVars.cursorX, vj.vjVars.cursorY);
                drawPath(canvas, miPath, vj.paint, -1, vj);

                // The stroke ends at 139 points and goes to the analyze state.
                if (vj.vjVars.aPointsSpline.size() >= 139) {
                    vj.vjVars.bDrawingSpline = false;
                    vj.vjVars.prevState = vj.vjVars.state;
                    vj.vjVars.state = 19;
                }
            }

            if (vj.vjVars.contNoPointsSpline > 90) {//no new points for a while: go to analyze
                vj.vjVars.bDrawingSpline = false;
                vj.vjVars.prevState = vj.vjVars.state;
                vj.vjVars.state = 19;
                vj.vjVars.contNoPointsSpline = 0;
                vj.vjVars.bPointAddedSpline = false;
            }

            // Forces another frame, so the idle counter keeps counting while the pointer is still.
            vj.invalidateCall();

        } else if ((vj.vjVars.state == 33)) {
            // State 33 resumes freehand drawing on the next frame.
            vj.vjVars.state = 18;
        } else if (vj.vjVars.state == 19/*SPLINE ANALYZE*/) {

            // Low precision first thins the raw points. The steps then run in a fixed order:
            // control points, anchors, then real control points.
            if (vj.vjVars.bHighPrecision == false) reduceAnchorPoints(vj);
            makeControlPoints(vj);
            makeAnchorPoints(vj);
            if (vj.vjVars.bHighPrecision == false) makeRealControlPoints(vj);


            for (int con = 0; con < vj.vjVars.aPointsSpline.size(); con++) {
                canvas.drawPoint(vj.vjVars.aPointsSpline.get(con).getX(), vj.vjVars.aPointsSpline.get(con).getY(), vj.paintPuntoCierre);
            }

            // Each smoothing round recomputes anchors and averages control points. Real control
            // points are rebuilt once at the end.
            if (!vj.vjVars.bHighPrecision) {
                //smoothing
                for (int con = 0; con < vj.vjVars.smoothFactorSplines; con++) {
                    makeRealAnchorPoints(vj);
                    makeAverageCtrlPoints(vj);
                }
                makeRealControlPoints(vj);
            }

            //Simplification passes: each pass tries to merge consecutive pairs of curves
            if (vj.vjVars.aPointsSpline.size() > 1)
                for (int con = 0; con < vj.vjVars.anchorPoints.length - 3; con = con+1) {
                    BezierCurve newcurve;
                    // Curve i runs from anchorPoints[i] through ctrPoints[2i] and [2i+1] to
                    // anchorPoints[i+1]. The bound re-reads anchorPoints.length on each step, so
                    // it follows the arrays as merges shrink them. The last curve is never part of
                    // a pair.
                    BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                    BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                    newcurve = simplifyBeziers(curva1, curva2, vj);

                    if (newcurve != null) {
                        constructNewSplineVars(newcurve, vj);
                    }
                }
            if (vj.vjVars.aPointsSpline.size() > 1)
                for (int con = 0; con < vj.vjVars.anchorPoints.length - 3; con = con+1) {
                    BezierCurve newcurve;
                    BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                    BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                    newcurve = simplifyBeziers(curva1, curva2, vj);

                    if (newcurve != null) {
                        constructNewSplineVars(newcurve, vj);
                    }
                }
            if (vj.vjVars.aPointsSpline.size() > 1)
                for (int con = 0; con < vj.vjVars.anchorPoints.length - 3; con = con+1) {
                    BezierCurve newcurve;
                    BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                    BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                    newcurve = simplifyBeziers(curva1, curva2, vj);

                    if (newcurve != null) {
                        constructNewSplineVars(newcurve, vj);
                    }
                }
            // High precision adds four more merge passes, seven in all. In low precision the
            // smoothing already removed detail.
            if (vj.vjVars.bHighPrecision) {
                if (vj.vjVars.aPointsSpline.size() > 1)
                    for (int con = 0; con < vj.vjVars.anchorPoints.length - 3; con = con+1) {
                        BezierCurve newcurve;
                        BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                        BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                        newcurve = simplifyBeziers(curva1, curva2, vj);

                        if (newcurve != null) {
                            constructNewSplineVars(newcurve, vj);
                        }
                    }
                if (vj.vjVars.aPointsSpline.size() > 1)
                    for (int con = 0; con < vj.vjVars.anchorPoints.length - 3; con = con+1) {
                        BezierCurve newcurve;
                        BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                        BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                        newcurve = simplifyBeziers(curva1, curva2, vj);

                        if (newcurve != null) {
                            constructNewSplineVars(newcurve, vj);
                        }
                    }
                if (vj.vjVars.aPointsSpline.size() > 1)
                    for (int con = 0; con < vj.vjVars.anchorPoints.length - 3; con = con+1) {
                        BezierCurve newcurve;
                        BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                        BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                        newcurve = simplifyBeziers(curva1, curva2, vj);

                        if (newcurve != null) {
                            constructNewSplineVars(newcurve, vj);
                        }
                    }
                if (vj.vjVars.aPointsSpline.size() > 1)
                    for (int con = 0; con < vj.vjVars.anchorPoints.length - 3; con = con+1) {
                        BezierCurve newcurve;
                        BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                        BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                        newcurve = simplifyBeziers(curva1, curva2, vj);

                        if (newcurve != null) {
                            constructNewSplineVars(newcurve, vj);
                        }
                    }
                if (vj.vjVars.aPointsSpline.size() > 1)
                    for (int con = 0; con < vj.vjVars.anchorPoints.length - 3; con = con+1) {
                        BezierCurve newcurve;
                        BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                        BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                        newcurve = simplifyBeziers(curva1, curva2, vj);

                        if (newcurve != null) {
                            constructNewSplineVars(newcurve, vj);
                        }
                    }
            }


            // The simplified curves are written back as path data.
            setPathDataFromSpline(vj);

        }

        // Measurements are not drawn during PNG export.
        if (!vj.gameActParent.gaVars.bExportandoPNG) dibujarMedidas(vj, canvas);


        vj.bitmappuntero = null;
        String strPointer = "";
        // Each state picks a pointer bitmap and label. States not listed get the pen bitmap and an
        // empty label.
        if (vj.vjVars.state == 0) {
            vj.bitmappuntero = vj.bmPunteroPluma;
            strPointer = "SET ORIGIN POINT";
        } else if (vj.vjVars.state == 1) {
            vj.bitmappuntero = vj.bmPunteroPluma;
            strPointer = "SET CTRL POINT 1";
        } else if (vj.vjVars.state == 2) {
            vj.bitmappuntero = vj.bmPunteroPluma;
            strPointer = "SET END POINT";
        } else if (vj.vjVars.state == 3) {
            vj.bitmappuntero = vj.bmPunteroPluma;
            strPointer = "SET CTRL POINTS";
        } else if (vj.vjVars.state == 4) {
            vj.bitmappuntero = vj.bmPuntero;
            strPointer = "SELECT PATH";
        } else if (vj.vjVars.state == 5) {
            vj.bitmappuntero = vj.bmPuntero;
            strPointer = "SELECT POINT";
        } else if (vj.vjVars.state == 7) {
            vj.bitmappuntero = vj.bmPuntero;
            strPointer = "POINT MOVE";
        } else if (vj.vjVars.state == 8) {
            vj.bitmappuntero = vj.bmPunteroMove;
            strPointer = "SELECT MOVE";
        } else if (vj.vjVars.state == 9) {
            vj.bitmappuntero = vj.bmPunteroMove;
            strPointer = "MOVE PATH";
        } else if (vj.vjVars.state == 10) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "INIT ELLIPSE";
        } else if (vj.vjVars.state == 11) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "END ELLIPSE";
        } else if (vj.vjVars.state == 14) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "INIT RECTANGLE";
        } else if (vj.vjVars.state == 15) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "END RECTANGLE";
        } else if (vj.vjVars.state == 27) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "INIT ROUNDED RECT";
        } else if (vj.vjVars.state == 28) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "END ROUNDED RECT";
        } else if (vj.vjVars.state == 12) {
            vj.bitmappuntero = vj.bmPunteroRotate;
            strPointer = "SELECT ROTATE";
        } else if (vj.vjVars.state == 13) {
            vj.bitmappuntero = vj.bmPunteroRotate;
            strPointer = "ROTATE";
        } else if (vj.vjVars.state == 16) {
            vj.bitmappuntero = vj.bmPunteroScale;
            strPointer = "SELECT SCALATE";
        } else if (vj.vjVars.state == 17) {
            vj.bitmappuntero = vj.bmPunteroScale;
            strPointer = "SCALATE";
        } else if (vj.vjVars.state == 18) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == 19) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == 20) {
            vj.bitmappuntero = vj.bmPunteroCuentagotas;
            strPointer = "  DROPPER";
        } else if (vj.vjVars.state == 21) {
            vj.bitmappuntero = vj.bmPunteroSelectMult;
            strPointer = "    SELECT MULT";
        } else if (vj.vjVars.state == 22) {
            vj.bitmappuntero = vj.bmPunteroSelectRect;
            strPointer = "    SELECT RECT";
        } else if (vj.vjVars.state == 23) {
            vj.bitmappuntero = vj.bmPunteroSelectRect;
            strPointer = "    SELECT RECT";
        } else if (vj.vjVars.state == 24) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == 25) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == 26) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == 32) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == 29) {
            vj.bitmappuntero = vj.bmPunteroInsertPoint;
            strPointer = "SELECT PATH";
        } else if (vj.vjVars.state == 30) {
            vj.bitmappuntero = vj.bmPunteroInsertPoint;
            strPointer = "SELECT CURVE";
        } else if (vj.vjVars.state == 31) {
            vj.bitmappuntero = vj.bmPunteroInsertPoint;
            strPointer = "INSERT POINT";
        } else vj.bitmappuntero = vj.bmPunteroPluma;

        vj.gameActParent.textPointer.setText(strPointer);
        vj.gameActParent.ivPointer.setImageBitmap(vj.bitmappuntero);


        // The cursor dot is left out of exports and of renders with a matrix passed in.
        if ((!vj.gameActParent.gaVars.bExportandoPNG)&&(!vj.gameActParent.gaVars.bExportandoJPG)&&(mat==null))canvas.drawPoint(vj.vjVars.cursorX, vj.vjVars.cursorY, vj.paintPuntoCierre);//cursor position in document coordinates

        if ((vj.gameActParent.gaVars.bPointerAdded)) {

            vj.gameActParent.moveCursor(vj.vjVars.cursorXpuntero, vj.vjVars.cursorYpuntero);


            if (vj.vjVars.bButtonsPointer){
                // Floating buttons are hidden during freehand, spline analysis and gradient
                // editing.
                if (vj.vjVars.state == 19 || vj.vjVars.state == 18 || vj.vjVars.state == 26 || vj.vjVars.state == 24 || vj.vjVars.state == 25) {
                    vj.gameActParent.hideFloatingButtons();
                } else {
                    // In relative mouse mode the buttons follow the accumulated totalX/Y, not the
                    // pointer position.
                    if (vj.vjVars.bMouseRel) {
                        vj.gameActParent.moveButtons(vj.gameActParent.gaVars.totalX, vj.gameActParent.gaVars.totalY);
                    } else {
                        vj.gameActParent.moveButtons(vj.vjVars.cursorXpuntero, vj.vjVars.cursorYpuntero);

                    }
                }
            }
            else{
                vj.gameActParent.hideFloatingButtons();
            }

            vj.gameActParent.updateCoords(vj.vjVars.cursorX, vj.vjVars.cursorY);

        }
        if (vj.gameActParent.bDebugPanel) vj.gameActParent.updateTextDebug();

        return 0;

    }



}

/*
 * Draws one frame of the vector editor onto an Android Canvas and, while doing so, moves the
 * editing state kept in vj.vjVars forward. dibujar works in a fixed order. First it snaps the
 * cursor to endpoints, alignment guides or the grid. Then it visits every path in display order
 * through aPathsDataIndex, applying this frame's move, rotate or scale delta to the Bezier data.
 * After that come the state-specific previews, spline fitting, rulers and the pointer icon.
 * Per-frame deltas depend on movingFromX/Y, rotatingFromX/Y and cursorX2/Y2 being reset to the
 * cursor at the end of each frame. editPathData and pintarSelectDrag share indexToDrag,
 * iPointToDrag and cursorX2/Y2 to move one anchor or handle at a time.
 */
package pop.bezier.fountainpen;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.Shader;
import android.util.Log;

import java.util.ArrayList;

import pop.bezier.fountainpen.utils.MyPath;

/**
 * Canvas drawing: paths, selections, snapping, dynamic transforms and tool overlays drawn each frame.
 *
 * Draws the layers of each path (fills, stroke, selection outline) and the handles used while
 * editing a curve. Paints kept on VistaJuego are shared between paths, so every per-path setting
 * is written again on each call.
 */
public class Dibujar {

    /**
     * Kinds of point on one curve: PD_ORIGEN is the start anchor, PD_CTRL1 and PD_CTRL2 are the
     * two control handles, and PD_FIN is the end anchor. They tag iPointToDo, iPointToDrag and
     * PathData.iPointDragging. drawPoint uses the same values to draw a square for anchors and a
     * circle for handles; its callers pass the literals 0 and 1 for those two shapes.
     */
    static final int PD_CTRL1 = 1;
    static final int PD_CTRL2 = 2;
    static final int PD_FIN = 3;
    static final int PD_ORIGEN = 0;

    /**
     * Number of frames during which grid snapping stays active when the pointer moves in relative
     * mode. actuacionGrid lowers it by one on each call, sets it to 3 after a snap, and sets it to
     * 2 on every third contMod value.
     */
    int iterNoEscape=0;

    /**
     * Start anchor of the first curve as it was before the current drag frame, saved by
     * editPathData when that anchor is dragged. Later in the same call the last curve's end is
     * compared with it to decide whether the path is closed and its end must follow. Holds -1
     * until the first such drag.
     */
    float prevValueOrigenX=-1;
    float prevValueOrigenY=-1;

    /**
     * Returns 0 on every call. The canvas matrix is set first, so all drawing after that is in
     * document coordinates. cursorX/cursorY holds the document position, possibly snapped. The raw
     * screen pointer cursorXpuntero/cursorYpuntero is mapped back through the inverse of
     * drawMatrix wherever an unsnapped position is needed.
     */
    protected int dibujar(Canvas canvas, Matrix mat, VistaJuego vj) {

        // Any tutorial step other than -1 and -2 creates the tutorial panel when the step number
        // is even. This check runs on every frame for as long as the step stays even.
        if ((vj.vjVars.stepTutorial!=-1)&&(vj.vjVars.stepTutorial!=-2)) {
            if ((vj.vjVars.stepTutorial % 2) == 0) {
                vj.gameActParent.createPanelTutorial();
            }
        }

        if (vj.rectBoundsCanvas==null)vj.rectBoundsCanvas = canvas.getClipBounds();
        // A matrix passed by the caller replaces the view's drawMatrix for this frame. When it is
        // non-null, the cursor dot near the end of the method is not drawn.
        if (mat!=null) {
            canvas.setMatrix(mat);
        }
        else {
            canvas.setMatrix(vj.drawMatrix);
        }


        // With the matrix in place the clip bounds come out in document coordinates, so they
        // describe the part of the document that is visible.
        vj.rectBoundsCanvas = canvas.getClipBounds();


        vj.checkPanelsGroup();
        vj.checkPanelDerecho();

        // JPG has no alpha channel, so during a JPG export the document rectangle is painted white
        // first and areas left transparent get a white background.
        if (vj.gameActParent.gaVars.bExportandoJPG) {
            RectF rect = new RectF(0, 0, vj.gameActParent.vj.vjVars.docWidth, vj.gameActParent.vj.vjVars.docHeight);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rect, paint);

        }


        //EVALUATE DISTANCES
        if (vj.vjVars.scaleFactor > 1) {
            // The snap radii shrink as the zoom grows, so they keep about the same size on screen:
            // at scaleFactor 2 they become 1.5 and 3 document units. At zoom 1 or below they keep
            // whatever values vjVars already holds.
            vj.vjVars.DIST_APUNTAR = 3 / vj.vjVars.scaleFactor;
            vj.vjVars.DOUBLE_DIST_APUNTAR = 6 / vj.vjVars.scaleFactor;
        }

        //SNAPPING
        if ((vj.vjVars.state == VistaJuego.STATE_SETFINPATH) || (vj.vjVars.state == VistaJuego.STATE_INIT) || (vj.vjVars.state == VistaJuego.STATE_INIT_ELLIPSE) || (vj.vjVars.state == VistaJuego.STATE_END_ELLIPSE) || (vj.vjVars.state == VistaJuego.STATE_INIT_RECTANGLE) || (vj.vjVars.state == VistaJuego.STATE_END_RECTANGLE) || (vj.vjVars.state == VistaJuego.STATE_INIT_ROUNDEDRECTANGLE) || (vj.vjVars.state == VistaJuego.STATE_END_ROUNDEDRECTANGLE) || (vj.vjVars.state == VistaJuego.STATE_SCALING) || (vj.vjVars.state == VistaJuego.STATE_MOVING)) {//pen, rectangle or ellipse
            // The raw pointer is in screen coordinates; the inverse of drawMatrix maps it into the
            // document. Example: if drawMatrix scales by 2 and then shifts by (100, 0), a pointer
            // at (300, 50) maps to (100, 25).
            float[] dstArr = new float[2];
            dstArr[0] = vj.vjVars.cursorXpuntero;
            dstArr[1] = vj.vjVars.cursorYpuntero;
            Matrix inverse = new Matrix();
            vj.drawMatrix.invert(inverse);
            inverse.mapPoints(dstArr);
            float inversePunteroX = dstArr[0];
            float inversePunteroY = dstArr[1];
            int pad;
            // Paths are visited in display order; aPathsDataIndex turns a display position into an
            // index of aPathsData and aPaths.
            for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {
                pad = vj.vjVars.aPathsDataIndex.get(contPaths);

                // Once an earlier frame has snapped, no new endpoint is searched here;
                // checkContinueSnapping below decides whether the snap holds or is released.
                if (vj.vjVars.bSnapping) continue;

                //Snap to the start point
                if ((vj.vjVars.aPathsData.get(pad).pInicioPath != null) && (vj.vjVars.aPathsData.get(pad).isVisible) && (vj.vjVars.aPathsData.get(pad).isLayerSelected) && (vj.vjVars.aPathsData.get(pad).groupId == vj.vjVars.indexGroupEditing)
                        && (Math.abs(inversePunteroX - vj.vjVars.aPathsData.get(pad).pInicioPath.getX()) < vj.vjVars.DOUBLE_DIST_APUNTAR * 3)
                        && (Math.abs(inversePunteroY - vj.vjVars.aPathsData.get(pad).pInicioPath.getY()) < vj.vjVars.DOUBLE_DIST_APUNTAR * 3)) {
                    // The test is a square box, not a circle: the pointer must be within
                    // DOUBLE_DIST_APUNTAR*3 on each axis separately, for example 9 units on each
                    // axis at zoom 2.
                    vj.vjVars.bSnapping = true;
                    vj.vjVars.cursorX = vj.vjVars.aPathsData.get(pad).pInicioPath.getX();
                    vj.vjVars.cursorY = vj.vjVars.aPathsData.get(pad).pInicioPath.getY();
                    // The matched endpoint gets a marker and the loop stops. The first qualifying
                    // endpoint in display order therefore wins, and a path's start is tested
                    // before its end.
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

            // Alignment guides run only when grid snapping is not fully enabled and the alignment
            // option is on. They may move cursorX/cursorY again after an endpoint snap.
            if ((!vj.vjVars.bGrid||!vj.vjVars.bSnapGrid)&&vj.vjVars.bAlignHelp&&vj.vjVars.state!=VistaJuego.STATE_DRAW_SPLINE) {
                procedureAlignmentHelp(vj, canvas);

            }
        }

        // When the grid is shown and snapping to it is on, grid snapping replaces endpoint
        // snapping for this frame.
        if ((vj.vjVars.bGrid)&&(vj.vjVars.bSnapGrid))//grid active with snap
            actuacionGrid(vj);
        else
        if (vj.vjVars.bSnapping) {
            // While the state still allows snapping, the current snap is checked again and the
            // alignment guides are drawn. In any other state the snap flag is simply dropped.
            if ((vj.vjVars.state == VistaJuego.STATE_SETFINPATH) || (vj.vjVars.state == VistaJuego.STATE_INIT) || (vj.vjVars.state == VistaJuego.STATE_INIT_ELLIPSE) || (vj.vjVars.state == VistaJuego.STATE_END_ELLIPSE) || (vj.vjVars.state == VistaJuego.STATE_INIT_RECTANGLE) || (vj.vjVars.state == VistaJuego.STATE_END_RECTANGLE) || (vj.vjVars.state == VistaJuego.STATE_INIT_ROUNDEDRECTANGLE) || (vj.vjVars.state == VistaJuego.STATE_END_ROUNDEDRECTANGLE) || (vj.vjVars.state == VistaJuego.STATE_SCALING)||(vj.vjVars.state == VistaJuego.STATE_MOVING)) {//pen, rectangle or ellipse
                checkContinueSnapping(vj, canvas);
                if ((!vj.vjVars.bGrid||!vj.vjVars.bSnapGrid)&&vj.vjVars.bAlignHelp && vj.vjVars.state!=VistaJuego.STATE_DRAW_SPLINE)
                    procedureAlignmentHelp(vj, canvas);
            } else {
                vj.vjVars.bSnapping = false;
            }
        }
        // With no paths at all, the else branch at the bottom drops the static bitmap and asks the
        // background view to redraw, so nothing stale stays on screen.
        if (vj.vjVars.iContPaths != 0)//Draw all the paths
        {
                for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {

                    int pad=vj.vjVars.aPathsDataIndex.get(contPaths);

                    //Whether the path belongs to the group being edited
                    boolean belongstogroup;
                    // With no group open for editing (indexGroupEditing -1), every path counts as
                    // belonging. Otherwise only paths whose groupId matches the open group belong.
                    if ((vj.vjVars.indexGroupEditing != -1) && (vj.vjVars.aPathsData.get(pad).groupId != vj.vjVars.indexGroupEditing))
                        belongstogroup = false;
                    else
                        belongstogroup = true;


                        // Paths that are inserting a point, dragging a point, moving, rotating,
                        // scaling, hidden or outside the open group are handled in this block. The
                        // continue at its end keeps them out of the static drawing below.
                        if ((vj.vjVars.aPathsData.get(pad).isPointInserting) || (vj.vjVars.aPathsData.get(pad).hasPointDragging) || (vj.vjVars.aPathsData.get(pad).isMoving) || (vj.vjVars.aPathsData.get(pad).isRotating) || (vj.vjVars.aPathsData.get(pad).isScalating) || (vj.vjVars.aPathsData.get(pad).isVisible == false) || (belongstogroup == false)) {
                            if (vj.vjVars.aPathsData.get(pad).hasPointDragging) {//The path is being edited by dragging
                                vj.vjVars.bDragging = true;//Is being dragged. false when released

                                //Subtracted paths first; the parent only if none of them is being edited
                                vj.vjVars.bIsInPathsSubstract = false;
                                // Stays -1 unless one of this path's holes is the one being
                                // dragged. editPathData reads it to rebuild the parent outline
                                // with all its holes subtracted.
                                vj.vjVars.indexParentPathSubs=-1;

                                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract != null) {
                                    for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {


                                        // One of this path's holes is being dragged: the hole is
                                        // drawn with its handles and edited, and the parent itself
                                        // is not edited this frame.
                                        if (vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).hasPointDragging) {
                                            vj.vjVars.bIsInPathsSubstract = true;
                                            vj.vjVars.indexParentPathSubs=pad;

                                            vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).hasPointHasBeenMoved = true;//So the points of this path get updated

                                            MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));

                                            // With comprobarCercanos false the chosen handle
                                            // cannot change while it is being dragged; only the
                                            // outline and the anchors are drawn.
                                            dibujarSelectCurve(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub), model, canvas, false, vj);

                                            model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));//Rebuilt because the curves may have changed while drawing
                                            editPathData(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub), model, canvas, vj);

                                        }
                                    }
                                }

                                // The parent path is edited only when none of its holes was found
                                // being dragged above.
                                if (!vj.vjVars.bIsInPathsSubstract) {
                                    vj.vjVars.aPathsData.get(pad).hasPointHasBeenMoved = true;//So the points of this path get updated

                                    // Runs before the handles are drawn, so a dragged open end can
                                    // jump onto another path's endpoint in this same frame.
                                    moveCursorIfAlignedDragging(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), vj);

                                    dibujarSelectCurve(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), canvas, false, vj);
                                    editPathData(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), canvas, vj);
                                }

                            } else if ((vj.vjVars.aPathsData.get(pad).isMoving)) {

                                // bMoving tells the code after the loop to translate the dynamic
                                // bitmap's matrix by this frame's delta.
                                vj.vjVars.bMoving = true;
                                // doDynamic draws the path as it stands before this frame's offset
                                // is applied to its curves below.
                                doDynamic(contPaths, canvas, vj);


                                //Reset the path to rebuild it
                                vj.aPaths.get(pad).reset();

                                //PATHS MOVING CURVES SNAP (only when a single path is moving)
                                if (vj.utilPaths.contaPathsMoving() == 1) {
                                    // Every other path is compared, in display order, with the
                                    // moving path's two ends. The first pair closer than
                                    // DOUBLE_DIST_APUNTAR shifts the cursor, and break ends the
                                    // search for this frame.
                                    for (int contPathsData = 0; contPathsData < vj.vjVars.iContPaths; contPathsData++) {
                                        int padi = vj.vjVars.aPathsDataIndex.get(contPathsData);

                                        if ((pad != padi)) {
                                            //rebuild start and end points if missing
                                            if (vj.vjVars.aPathsData.get(pad).pInicioPath == null) {
                                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pad));
                                            }
                                            if (vj.vjVars.aPathsData.get(padi).pInicioPath == null) {
                                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(padi));
                                            }

                                            // These four points are read only after the rebuild
                                            // above, so both paths have had the chance to compute
                                            // their start and end points.
                                            Point start0 = vj.vjVars.aPathsData.get(pad).pInicioPath;
                                            Point start1 = vj.vjVars.aPathsData.get(padi).pInicioPath;

                                            Point end0 = vj.vjVars.aPathsData.get(pad).pFinPath;
                                            Point end1 = vj.vjVars.aPathsData.get(padi).pFinPath;

                                            //start of the moving path near the start of the other
                                            if ((vj.vjVars.aPathsData.get(padi).pInicioPath != null) && (vj.vjVars.aPathsData.get(padi).isVisible) && (vj.vjVars.aPathsData.get(padi).isLayerSelected)) {
                                                // The cursor is pushed by the gap between the two
                                                // points before the move delta is applied below, so
                                                // this frame's offset lands the moving start exactly
                                                // on the other start. Example: starts at (10,10) and
                                                // (12,11) add (2,1) to the cursor.
                                                if (Math.sqrt(Math.pow(start0.x - (start1.x), 2) + (Math.pow(start0.y - (start1.y), 2))) < vj.vjVars.DOUBLE_DIST_APUNTAR) {
                                                    vj.vjVars.cursorX += vj.vjVars.aPathsData.get(padi).pInicioPath.getX() - vj.vjVars.aPathsData.get(pad).pInicioPath.getX();
                                                    vj.vjVars.cursorY += vj.vjVars.aPathsData.get(padi).pInicioPath.getY() - vj.vjVars.aPathsData.get(pad).pInicioPath.getY();

                                                    drawPoint(canvas, vj.vjVars.aPathsData.get(padi).pInicioPath.getX(), vj.vjVars.aPathsData.get(padi).pInicioPath.getY(), vj.paintPuntoCierre, 0, vj);
                                                    break;
                                                }
                                            }


                                            //end of the moving path near the start of the other
                                            if ((vj.vjVars.aPathsData.get(padi).pInicioPath != null) && (vj.vjVars.aPathsData.get(padi).isVisible) && (vj.vjVars.aPathsData.get(padi).isLayerSelected)) {
                                                // Same check for the moving path's end against the
                                                // other path's start; here the offset is measured
                                                // from pFinPath of the moving path.
                                                if (Math.sqrt(Math.pow(end0.x - (start1.x), 2) + (Math.pow(end0.y - (start1.y), 2))) < vj.vjVars.DOUBLE_DIST_APUNTAR) {
                                                    vj.vjVars.cursorX += vj.vjVars.aPathsData.get(padi).pInicioPath.getX() - vj.vjVars.aPathsData.get(pad).pFinPath.getX();
                                                    vj.vjVars.cursorY += vj.vjVars.aPathsData.get(padi).pInicioPath.getY() - vj.vjVars.aPathsData.get(pad).pFinPath.getY();

                                                    drawPoint(canvas, vj.vjVars.aPathsData.get(padi).pInicioPath.getX(), vj.vjVars.aPathsData.get(padi).pInicioPath.getY(), vj.paintPuntoCierre, 0, vj);
                                                    break;
                                                }
                                            }

                                            //start of the moving path near the end of the other
                                            if ((vj.vjVars.aPathsData.get(padi).pFinPath != null) && (vj.vjVars.aPathsData.get(padi).isVisible) && (vj.vjVars.aPathsData.get(padi).isLayerSelected)) {
                                                // Moving path's start against the other path's end;
                                                // the cursor is pushed by the gap from pInicioPath
                                                // to the other pFinPath.
                                                if (Math.sqrt(Math.pow(end1.x - (start0.x), 2) + (Math.pow(end1.y - (start0.y), 2))) < vj.vjVars.DOUBLE_DIST_APUNTAR) {
                                                    vj.vjVars.cursorX += vj.vjVars.aPathsData.get(padi).pFinPath.getX() - vj.vjVars.aPathsData.get(pad).pInicioPath.getX();
                                                    vj.vjVars.cursorY += vj.vjVars.aPathsData.get(padi).pFinPath.getY() - vj.vjVars.aPathsData.get(pad).pInicioPath.getY();

                                                    drawPoint(canvas, vj.vjVars.aPathsData.get(padi).pFinPath.getX(), vj.vjVars.aPathsData.get(padi).pFinPath.getY(), vj.paintPuntoCierre, 0, vj);
                                                    break;
                                                }
                                            }

                                            //end of the moving path near the end of the other
                                            if ((vj.vjVars.aPathsData.get(padi).pFinPath != null) && (vj.vjVars.aPathsData.get(padi).isVisible) && (vj.vjVars.aPathsData.get(padi).isLayerSelected)) {
                                                // Moving path's end against the other path's end;
                                                // the gap is taken between the two pFinPath points.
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




                                // All four points of every curve shift by the cursor's travel
                                // since the previous frame, because movingFromX/Y is set to the
                                // cursor at the end of each frame. Example: a cursor going from
                                // (100,100) to (104,97) shifts every point by (4,-3).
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


                                    // Only the first curve opens the contour. Each following
                                    // cubicTo starts where the previous curve ended, which relies
                                    // on consecutive curves sharing their joint.
                                    if (contCurves == 0)
                                        vj.aPaths.get(pad).moveTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY1());


                                    vj.aPaths.get(pad).cubicTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY2());

                                }

                                // Holes move by the same delta. Their regions and bounds are
                                // recomputed, and the parent is then rebuilt as its own outline
                                // minus every hole.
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


                                        vj.utilPaths.calculateAllRegions(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub),vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub)));
                                        vj.utilPaths.getTopLeftRightBottomPath(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));

                                    }

                                    // The rebuilt path takes the place of the aPaths entry, so
                                    // when holes exist the path filled by the curve loop above is
                                    // replaced.
                                    MyPath model0 = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad));

                                    for (int contPathsSubs = 0; contPathsSubs < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSubs++) {
                                        MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSubs));
                                        model0.op(model, Path.Op.DIFFERENCE);
                                    }
                                    vj.aPaths.set(pad, model0);
                                }


                                //move the gradient geometry
                                if (vj.vjVars.aPathsData.get(pad).bIsGradient) {
                                    // The gradient's start and end points get the same delta, so
                                    // the fill stays attached to the shape while it moves.
                                    vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x += vj.vjVars.cursorX - vj.vjVars.movingFromX;
                                    vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.x += vj.vjVars.cursorX - vj.vjVars.movingFromX;

                                    vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y += vj.vjVars.cursorY - vj.vjVars.movingFromY;
                                    vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.y += vj.vjVars.cursorY - vj.vjVars.movingFromY;
                                }


                                if (vj.vjVars.aPathsData.get(pad).bitmapFill!=null) {
                                    // The image fill's matrix is translated too; drawPath uses
                                    // this matrix as the BitmapShader's local matrix.
                                    vj.vjVars.aPathsData.get(pad).matBitmap.postTranslate(vj.vjVars.cursorX - vj.vjVars.movingFromX,
                                            vj.vjVars.cursorY - vj.vjVars.movingFromY);

                                }


                                // Start and end points are recomputed after every move, because
                                // the endpoint snapping reads them.
                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pad));//Find the start and end points


                                // The shared paints are set from this path's fill color, stroke
                                // color and stroke width for the next draws that use them.
                                vj.paintFill2.setColor(vj.vjVars.aPathsData.get(pad).getColorFill());
                                vj.paint2.setColor(vj.vjVars.aPathsData.get(pad).getColorStroke());
                                vj.paint2.setStrokeWidth(vj.vjVars.aPathsData.get(pad).getStrokewidth());


                                // Bounds are refreshed each frame so that the selection box and
                                // getLowerLeftUpPointFromMult follow the moved path.
                                vj.utilPaths.getTopLeftRightBottomPathImprecise(vj.vjVars.aPathsData.get(pad));

                            } else if ((vj.vjVars.aPathsData.get(pad).isRotating)) {

                                // bRotating tells the code after the loop to add this frame's
                                // angle to angleTotal and to rotate the dynamic bitmap.
                                vj.vjVars.bRotating = true;
                                doDynamic(contPaths, canvas, vj);


                                //Reset the path to rebuild it
                                vj.aPaths.get(pad).reset();


                                //ROTATE
                                //Law of cosines: angle between the previous and current cursor directions around the pivot
                                double a = Math.sqrt((float) (Math.pow(vj.vjVars.rotatingFromX -vj.vjVars.rotatingPivotX, 2) + Math.pow(vj.vjVars.rotatingFromY - vj.vjVars.rotatingPivotY, 2)));
                                // a is the distance from the pivot to the previous cursor, b the
                                // distance from the pivot to the current cursor, and c the
                                // distance between the two cursor positions.
                                double b = Math.sqrt((float) (Math.pow(vj.vjVars.cursorX -vj.vjVars.rotatingPivotX, 2) + Math.pow(vj.vjVars.cursorY - vj.vjVars.rotatingPivotY, 2)));
                                double c = Math.sqrt((float) (Math.pow(vj.vjVars.rotatingFromX - vj.vjVars.cursorX, 2) + Math.pow(vj.vjVars.rotatingFromY - vj.vjVars.cursorY, 2)));


                                // A cursor lying on the pivot makes a side zero, and the cosine
                                // would need a division by zero, so the frame rotates by nothing.
                                if ((a == 0) || (b == 0))
                                    vj.vjVars.angle = 0;
                                else {
                                    // Example: pivot (0,0), previous cursor (10,0), current cursor
                                    // (0,10). Then a=10, b=10 and c=sqrt(200), so cosGamma =
                                    // (100+100-200)/200 = 0 and the angle is pi/2.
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
                                // acos only gives the size of the turn; its sign comes from the
                                // difference of the two atan2 angles, wrapped into [-pi, pi].
                                // Example: going from 170 degrees to -170 degrees gives a raw
                                // difference of -340 degrees, which wraps to +20, so the turn is
                                // positive.
                                double gamma = Math.atan2(dyl, dxl) - Math.atan2(dyl2, dxl2);
                                if (gamma > Math.PI) gamma -= 2 * Math.PI;
                                else if (gamma < -Math.PI) gamma += 2 * Math.PI;

                                // A negative wrapped difference turns the unsigned angle from acos
                                // into a negative one before it is applied.
                                boolean rotateLeft = false;
                                if (gamma < 0) rotateLeft = true;

                                if (rotateLeft) {
                                    vj.vjVars.angle = -vj.vjVars.angle;
                                }


                                //ROTATION SNAP to multiples of 45 degrees
                                if (Math.abs(vj.vjVars.angle) < 0.05) {
                                    // When the turn this frame is slow (under 0.05 rad) and
                                    // angleTotal is within 0.2 degrees of a multiple of 45, the
                                    // angle is replaced by the exact amount that lands angleTotal
                                    // on that multiple. Example: angleTotal 90.1 gives -0.1
                                    // degrees and 89.9 gives +0.1, both landing on 90; -90.1 gives
                                    // +0.1 and -89.9 gives -0.1, both landing on -90.
                                    if (Math.abs((vj.vjVars.angleTotal)) % 45 < 0.2 && vj.vjVars.angleTotal < 0)
                                        vj.vjVars.angle = ((Math.abs(vj.vjVars.angleTotal)) % 45) * Math.PI / 180;
                                    else if (Math.abs((vj.vjVars.angleTotal)) % 45 < 0.2 && vj.vjVars.angleTotal >= 0)
                                        vj.vjVars.angle = -((Math.abs(vj.vjVars.angleTotal)) % 45) * Math.PI / 180;
                                    else if (Math.abs((vj.vjVars.angleTotal)) % 45 > 44.8 && vj.vjVars.angleTotal >= 0)
                                        vj.vjVars.angle = ((45 - ((Math.abs(vj.vjVars.angleTotal)) % 45))) * Math.PI / 180;
                                    else if (Math.abs((vj.vjVars.angleTotal)) % 45 > 44.8 && vj.vjVars.angleTotal < 0)
                                        vj.vjVars.angle = ((-45 + (Math.abs(vj.vjVars.angleTotal)) % 45)) * Math.PI / 180;
                                }


                                // The sine and cosine are computed once and shared by the path,
                                // its holes and the gradient points, so all of them turn together.
                                double sinn = Math.sin((float) vj.vjVars.angle);
                                double coss = Math.cos((float) vj.vjVars.angle);


                                // rotatePathData turns this path's curve data; the Path object is
                                // then rebuilt from that data below.
                                vj.utilPaths.rotatePathData(vj.vjVars.aPathsData.get(pad), sinn, coss, vj.vjVars.rotatingPivotX, vj.vjVars.rotatingPivotY);


                                // Without holes the path is rebuilt curve by curve here; with
                                // holes it is rebuilt further down as a difference.
                                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract == null) {

                                    for (int contCurves = 0; contCurves < vj.vjVars.aPathsData.get(pad).getContCurves(); contCurves++) {

                                        if (contCurves == 0) {
                                            vj.aPaths.get(pad).moveTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY1());
                                        }


                                        vj.aPaths.get(pad).cubicTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY2());

                                    }

                                }


                                if (vj.vjVars.aPathsData.get(pad).aPathsSubstract!=null) {

                                    // Every hole turns about the same pivot by the same angle as
                                    // its parent.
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

                                    // This is rotation about the pivot: x' = x cos - y sin and y'
                                    // = x sin + y cos, with x and y taken relative to the pivot.
                                    // Both offsets are read before either coordinate is
                                    // overwritten.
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
                                    // The image fill's matrix turns by the same angle about the
                                    // same pivot, converted from radians to the degrees postRotate
                                    // expects.
                                    vj.vjVars.aPathsData.get(pad).matBitmap.postRotate((float) (vj.vjVars.angle * 180 / Math.PI), vj.vjVars.rotatingPivotX, vj.vjVars.rotatingPivotY);
                                }


                                vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pad));


                                vj.paintFill2.setColor(vj.vjVars.aPathsData.get(pad).getColorFill());
                                vj.paint2.setColor(vj.vjVars.aPathsData.get(pad).getColorStroke());
                                vj.paint2.setStrokeWidth(vj.vjVars.aPathsData.get(pad).getStrokewidth());


                                vj.utilPaths.getTopLeftRightBottomPathImprecise(vj.vjVars.aPathsData.get(pad));

                            } else if ((vj.vjVars.aPathsData.get(pad).isScalating)) {


                                // bScaling tells the code after the loop to multiply scaleTotalX/Y
                                // and to rescale the dynamic bitmap.
                                doDynamic(contPaths, canvas, vj);
                                vj.vjVars.bScaling = true;
                                //Reset the path to rebuild it
                                vj.aPaths.get(pad).reset();


                                ///SCALING

                                //Keep the cursor a little away from the fixed corner
                                if (vj.vjVars.cursorX < (vj.vjVars.pLowerLeftUpPoint.getX() + 3))
                                    vj.vjVars.cursorX = vj.vjVars.pLowerLeftUpPoint.getX() + 3;
                                // Keeping the cursor at least 3 units right of and below
                                // pLowerLeftUpPoint keeps both scale factors positive, so the
                                // shape can neither collapse nor flip.
                                if (vj.vjVars.cursorY < (vj.vjVars.pLowerLeftUpPoint.getY() + 3))
                                    vj.vjVars.cursorY = vj.vjVars.pLowerLeftUpPoint.getY() + 3;


                                // cursorX2/Y2 hold the target corner used by every scale formula
                                // below; proportional mode may then shorten one of them.
                                vj.vjVars.cursorX2 = vj.vjVars.cursorX;
                                vj.vjVars.cursorY2 = vj.vjVars.cursorY;


                                // With bXigualY the smaller of the two ratios wins, so the target
                                // box keeps the sizeX:sizeY proportion. Example: sizeX 100, sizeY
                                // 50 and a cursor offset of (120, 90) give a y ratio of 1.8
                                // against an x ratio of 1.2, so the y offset becomes 50*120/100 =
                                // 60.
                                if (vj.vjVars.bXigualY) {

                                    float sizex2 = vj.vjVars.cursorX - vj.vjVars.pLowerLeftUpPoint.x;
                                    float sizey2 = vj.vjVars.cursorY - vj.vjVars.pLowerLeftUpPoint.y;


                                    if (sizey2 / vj.vjVars.sizeY > sizex2 / vj.vjVars.sizeX) {

                                        float newsizey = vj.vjVars.sizeY * sizex2 / vj.vjVars.sizeX;

                                        vj.vjVars.cursorY2 = vj.vjVars.pLowerLeftUpPoint.y + newsizey;

                                    } else {

                                        float newsizex = vj.vjVars.sizeX * sizey2 / vj.vjVars.sizeY;

                                        vj.vjVars.cursorX2 = vj.vjVars.pLowerLeftUpPoint.x + newsizex;

                                    }


                                }


                                // The factor on each axis is the target size over the current
                                // selection size. pLowerLeftUpPoint and pMaxRightDownPoint are
                                // refreshed from the selection on every frame after the path loop,
                                // so each frame scales relative to the previous one.
                                vj.vjVars.distanceUnitX = vj.vjVars.pMaxRightDownPoint.getX() - vj.vjVars.pLowerLeftUpPoint.getX();
                                vj.vjVars.distanceUnitY = vj.vjVars.pMaxRightDownPoint.getY() - vj.vjVars.pLowerLeftUpPoint.getY();
                                // A flat selection (a horizontal or vertical line) has nothing to
                                // scale on that axis, so its factor stays 1 instead of 0/0.
                                if (vj.vjVars.distanceUnitX == 0) {
                                    vj.vjVars.distanceUnitX = 1;
                                    vj.vjVars.cursorX2 = vj.vjVars.pLowerLeftUpPoint.getX() + 1;
                                }
                                if (vj.vjVars.distanceUnitY == 0) {
                                    vj.vjVars.distanceUnitY = 1;
                                    vj.vjVars.cursorY2 = vj.vjVars.pLowerLeftUpPoint.getY() + 1;
                                }


                                ///SCALE POINTS
                                for (int contCurves = 0; contCurves < vj.vjVars.aPathsData.get(pad).getContCurves(); contCurves++) {


                                    // Each coordinate is scaled about pLowerLeftUpPoint. Example:
                                    // corner (100,100), a box 100 wide and 50 high, and target
                                    // (300,200) give factors 2 and 2, so a point at (200,150)
                                    // moves to (300,200).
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


                                    // As in the move branch, only the first curve opens the
                                    // contour and the others chain from its end.
                                    if (contCurves == 0)
                                        vj.aPaths.get(pad).moveTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY1());


                                    vj.aPaths.get(pad).cubicTo(vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getCtrlPointY2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(contCurves).getPointY2());

                                }


                                // Holes are scaled with the same factors about the same corner,
                                // then the parent is rebuilt with them subtracted.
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

                                    // The gradient endpoints follow the same scaling, so a linear
                                    // or radial fill keeps its place relative to the shape.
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

                                    // The image fill matrix gets the same two factors about the
                                    // same fixed corner.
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
                            // The path receiving a new point is drawn from pathDragging after the
                            // loop; its holes are subtracted there.
                            vj.pathDragging = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad));
                            if (vj.vjVars.aPathsData.get(pad).bIsGradient) {
                                if (vj.vjVars.aPathsData.get(pad).gradient.bIsLinearGradient) {

                                    // Here paintFillDragging becomes the very same object as
                                    // paintFillGradient, so later changes to the gradient paint
                                    // also show in it.
                                    vj.paintFillGradient.setShader(new LinearGradient(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x, vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y, vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.x, vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient.y, getColorsFromArray(vj.vjVars.aPathsData.get(pad).gradient.colors), getStopsFromArray(vj.vjVars.aPathsData.get(pad).gradient.stops), Shader.TileMode.MIRROR));
                                    vj.paintFillDragging=vj.paintFillGradient;
                                } else {

                                    vj.paintFillGradient.setShader(new RadialGradient(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.x, vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient.y, (float) distPoints(vj.vjVars.aPathsData.get(pad).gradient.pointStartGradient, vj.vjVars.aPathsData.get(pad).gradient.pointEndGradient), getColorsFromArray(vj.vjVars.aPathsData.get(pad).gradient.colors), getStopsFromArray(vj.vjVars.aPathsData.get(pad).gradient.stops), Shader.TileMode.MIRROR));
                                    vj.paintFillDragging=vj.paintFillGradient;
                                }
                            } else {
                                // A solid fill gets a fresh paint that carries only the fill
                                // color.
                                vj.paintFillDragging = new Paint();
                                vj.paintFillDragging.setColor(vj.vjVars.aPathsData.get(pad).getColorFill());
                            }
                            // Stores a display position, the same kind of value
                            // getIndexPathInsertingPoint returns.
                            vj.vjVars.indexPathInsertingPoint=contPaths;

                            // The stroke paint is created anew each frame from this path's stroke
                            // color and width.
                            vj.paintDragging = new Paint();
                            vj.paintDragging.setColor(vj.vjVars.aPathsData.get(pad).getColorStroke());
                            vj.paintDragging.setStyle(Paint.Style.STROKE);
                            vj.paintDragging.setStrokeWidth(vj.vjVars.aPathsData.get(pad).getStrokewidth());

                        }


                        // Skips the normal drawing below for every path handled in this block.
                        continue;
                    }


                    // In direct mode every path is drawn onto the view canvas on every frame.
                    // Otherwise paths are drawn into the cached static bitmap, and only on frames
                    // where static content changed.
                    if (vj.vjVars.bDirectDraw) drawPath(canvas, null, null, contPaths,vj);
                    else {
                        if (vj.vjVars.bChangedStaticContent) {
                            // The bitmap is built once per change, when the first path of the
                            // frame gets here; later paths of the same frame draw into it.
                            if (vj.vjVars.bFirstEntrance) {
                                vj.vjVars.bSomethingDrawnStatic = true;
                                vj.vjVars.bFirstEntrance = false;

                                // The cached bitmap spans all paths plus a margin of 15 on every
                                // side: po1 moves 15 up and left, and 15 more is added to the
                                // size. Example: paths covering (100,50) to (300,200) give po1
                                // (85,35) and a bitmap 230 wide and 180 high.
                                vj.vjVars.po1 = getLowerLeftUpPointTotal(vj);
                                vj.vjVars.po1.x -= 15;
                                vj.vjVars.po1.y -= 15;
                                vj.vjVars.po2 = getMaxRightDownPointTotal(vj);

                                //Bitmap holding the static content, sized to the bounds of all paths
                                if ((vj.vjVars.po1.x != 10000f) && (vj.vjVars.po1.y != 10000f) && (vj.vjVars.po2.x != -10000f) && (vj.vjVars.po2.y != -10000f)) {
                                    // Bounds that would give a size of zero or less also get a 1
                                    // by 1 bitmap, since createBitmap needs positive dimensions.
                                    if ((((int) (vj.vjVars.po2.x - vj.vjVars.po1.x) + 15) > 0) && (((int) (vj.vjVars.po2.y - vj.vjVars.po1.y) + 15) > 0)) {
                                        vj.bitmapStatic = Bitmap.createBitmap((int) (vj.vjVars.po2.x - vj.vjVars.po1.x) + 15, (int) (vj.vjVars.po2.y - vj.vjVars.po1.y) + 15, Bitmap.Config.ARGB_8888);
                                    } else {
                                        vj.bitmapStatic = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                    }
                                } else {
                                    vj.bitmapStatic = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                }
                                vj.canvasStatic = new Canvas(vj.bitmapStatic);
                                // Translating by -po1 lets paths be drawn in document coordinates
                                // and still land inside the bitmap.
                                vj.canvasStatic.translate(-vj.vjVars.po1.x, -vj.vjVars.po1.y);

                            }

                            drawPath(vj.canvasStatic, null, null, contPaths, vj);
                        } else {
                            // Static content that did not change is not redrawn; the bitmap built
                            // on an earlier frame stays in use.
                            if (!vj.vjVars.bContinueStatic) vj.vjVars.bContinueStatic = true;
                        }
                    }
                }

                // After all paths, this frame's transform is applied to the dynamic bitmap's
                // matrix instead of redrawing the selection. In direct mode the view is only
                // invalidated.
                if (vj.vjVars.bMoving) {
                    vj.vjVars.bMoving = false;

                    if (!vj.vjVars.bDirectDraw) {
                        // pod3 is the bitmap's top-left corner in document coordinates and adds up
                        // every frame's move.
                        vj.vjVars.pod3.x += (vj.vjVars.cursorX - vj.vjVars.movingFromX);
                        vj.vjVars.pod3.y += (vj.vjVars.cursorY - vj.vjVars.movingFromY);

                        vj.dynamicMatrix = new Matrix();
                        vj.dynamicMatrix.postTranslate(vj.vjVars.pod3.x, vj.vjVars.pod3.y);
                    } else vj.invalidateCall();

                } else if (vj.vjVars.bScaling) {
                    // scaleTotalX/Y build up as a product of the per-frame factors. Example:
                    // factors 1.1 and then 1.2 give 1.32, shown as 132.
                    vj.vjVars.bScaling = false;

                    vj.vjVars.bShowZoom = true;
                    vj.gameActParent.showPanelZoom();
                    vj.vjVars.scaleTotalX *= ((vj.vjVars.cursorX2 - vj.vjVars.pLowerLeftUpPoint.getX()) / (vj.vjVars.distanceUnitX));
                    vj.vjVars.scaleTotalY *= ((vj.vjVars.cursorY2 - vj.vjVars.pLowerLeftUpPoint.getY()) / (vj.vjVars.distanceUnitY));
                    vj.gameActParent.updateTextScale(vj.vjVars.scaleTotalX * 100.0, vj.vjVars.scaleTotalY * 100.0);


                    if (!vj.vjVars.bDirectDraw) {
                        vj.dynamicMatrix = new Matrix();

                        Matrix auxScalingMat = new Matrix();
                        // The scale is applied about (15,15) in bitmap space. pod1 was placed 15
                        // up and left of the selection, so that point is the selection's top-left
                        // corner, which stays fixed.
                        auxScalingMat.setScale(vj.vjVars.scaleTotalX, vj.vjVars.scaleTotalY, 15f, 15f);
                        vj.dynamicMatrix.postConcat(auxScalingMat);
                        vj.dynamicMatrix.postTranslate(vj.vjVars.pod3.x, vj.vjVars.pod3.y);
                    } else vj.invalidateCall();

                } else if (vj.vjVars.bRotating) {
                    vj.vjVars.bRotating = false;
                    // angleTotal is kept in degrees, while the frame's angle is in radians.
                    vj.vjVars.angleTotal += (vj.vjVars.angle) * 180 / Math.PI;
                    vj.vjVars.bShowZoom = true;
                    vj.gameActParent.showPanelZoom();
                    vj.gameActParent.updateTextRotate(vj.vjVars.angleTotal);
                    if (!vj.vjVars.bDirectDraw) {
                        vj.dynamicMatrix = new Matrix();
                        // The bitmap turns about its own center: move the center to the origin,
                        // rotate by the total angle, then move it to pod3 plus half the bitmap
                        // size.
                        vj.dynamicMatrix.postTranslate(-(vj.bitmapDynamic.getWidth() / 2.0f), -(vj.bitmapDynamic.getHeight() / 2.0f));
                        vj.dynamicMatrix.postRotate((float) vj.vjVars.angleTotal);
                        vj.dynamicMatrix.postTranslate(vj.vjVars.pod3.x + (vj.bitmapDynamic.getWidth()) / 2.0f, vj.vjVars.pod3.y + (vj.bitmapDynamic.getHeight()) / 2.0f);
                    } else vj.invalidateCall();
                }


                // During an export that does not use direct mode, the static bitmap is drawn onto
                // the export canvas at po1, shifted by small fixed offsets.
                if ((vj.gameActParent.gaVars.bExportandoPNG)||(vj.gameActParent.gaVars.bExportandoJPG)) {
                    if (!vj.vjVars.bDirectDraw) {
                        if (vj.bitmapStatic!=null) {
                            canvas.drawBitmap(vj.bitmapStatic, vj.vjVars.po1.x-0.211f, vj.vjVars.po1.y-0.26f, null);
                        }
                    } else vj.invalidateCall();
                }
                // Any change to static content invalidates the background view vjBack and asks
                // this view for another frame.
                if (vj.vjVars.bChangedStaticContent) {
                    vj.gameActParent.vjBack.invalidate();
                    vj.invalidateCall();
                }

                // In cached mode the dynamic bitmap is drawn through dynamicMatrix after a small
                // fixed shift.
                if (vj.vjVars.bSomethingDrawnDynamic) {
                    if (!vj.vjVars.bDirectDraw) {
                        vj.dynamicMatrix.postTranslate(-0.211f, -0.50f);
                        canvas.drawBitmap(vj.bitmapDynamic, vj.dynamicMatrix, null);
                    } else vj.invalidateCall();
                }


                if (vj.vjVars.bDragging) {
                    vj.vjVars.bDragging = false;
                }

                // The path receiving a new point is drawn here, after every other path, fill first
                // and stroke on top.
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

                    if (vj.vjVars.state==VistaJuego.STATE_INSERT_POINT_INSERT) {

                        // The nearest point is found by sampling t from 0.05 to just under 0.95 in
                        // steps of 0.01, about 90 samples. The ends of the curve are left out, so
                        // the new point never lands on an existing anchor. difcontDistPoina starts
                        // high, so the first sample always becomes the first candidate.
                        double difcontDistPoina = 9999;
                        vj.vjVars.t = 0.05f;
                        //find the point of the curve nearest to the cursor
                        int pad=vj.vjVars.aPathsDataIndex.get(getIndexPathInsertingPoint(vj));

                        // regionSelected is the index of the curve chosen in
                        // STATE_INSERT_POINT_SELECTCURVE.
                        BezierCurve bezierCurve=vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected);

                        while (vj.vjVars.t < .95f) {//de Casteljau evaluation along the curve
                            // Example at t = 0.5 for a curve from (0,0) with handles (0,10) and
                            // (10,10) ending at (10,0): B0=(0,5), B1=(5,10), B2=(10,5), then
                            // C0=(2.5,7.5) and C1=(7.5,7.5), giving D=(5,7.5).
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
                            // The nearest sample and its parameter are kept in aPointResult and
                            // tknot.
                            if (dist < difcontDistPoina) {
                                difcontDistPoina = dist;
                                vj.vjVars.aPointResult[0] = vj.vjVars.aPointD[0];
                                vj.vjVars.aPointResult[1] = vj.vjVars.aPointD[1];
                                vj.vjVars.tknot = vj.vjVars.t;
                            }
                            vj.vjVars.t += 0.01f;
                        }
                        // Marks the place where the new anchor would be inserted.
                        drawPoint(canvas, vj.vjVars.aPointResult[0], vj.vjVars.aPointResult[1], vj.paintPuntoCierre, 0, vj);
                    }
                }



                //Selection square
                if (isSomethingSelected(vj)) {

                    // The box corners are stored in vjVars, and the scaling branch reads them on
                    // the next frame as the fixed corner and the current size.
                    Point pointLL = vj.getLowerLeftUpPointFromMult();
                    Point pointUR = vj.getMaxRightDownPointFromMult();

                    vj.vjVars.pLowerLeftUpPoint = pointLL;
                    vj.vjVars.pMaxRightDownPoint = pointUR;

                    // The rectangle is drawn with its coordinates truncated to whole units.
                    canvas.drawRect(new Rect((int) pointLL.getX(), (int) pointLL.getY(), (int) pointUR.getX(), (int) pointUR.getY()), vj.paintDashSelection);
                }



                // The cursor becomes the previous position for the next frame, which is why the
                // move, rotate and scale deltas are per frame.
                vj.vjVars.rotatingFromX = vj.vjVars.cursorX;
                vj.vjVars.rotatingFromY = vj.vjVars.cursorY;
                vj.vjVars.movingFromX = vj.vjVars.cursorX;
                vj.vjVars.movingFromY = vj.vjVars.cursorY;
                vj.vjVars.cursorScalatingX = vj.vjVars.cursorX;
                vj.vjVars.cursorScalatingY = vj.vjVars.cursorY;

        } else {//clear the static canvas
            // With no paths the static bitmap is dropped and the background view is asked to
            // redraw.
            vj.bitmapStatic = null;

            vj.gameActParent.vjBack.invalidate();
        }

        // If bFirstEntrance is still true after a changed frame, no path reached the static
        // drawing, so the cached bitmap is stale and is dropped.
        if (vj.vjVars.bChangedStaticContent && vj.vjVars.bFirstEntrance) {
            vj.bitmapStatic = null;
            vj.gameActParent.vjBack.invalidate();
        }

        // These change flags last for one frame only; any later change has to set them again.
        vj.vjVars.bChangedStaticContent = false;
        vj.vjVars.bChangedDynamicContent = false;
        vj.vjVars.t = 0;


        if (vj.vjVars.state == VistaJuego.STATE_SET1STCTRL) {
            // Coming straight from STATE_INIT means this is the path's first curve;
            // procedureAlignmentHelp reads that flag to align the end point with the origin.
            if (vj.vjVars.prevState==VistaJuego.STATE_INIT) vj.vjVars.bNoSavedFirstBezier=true;//first bezier of the path
            //line that defines control point 1
            vj.pathDashLine.reset();
            // A dashed guide runs from the origin to the cursor, where control point 1 will be
            // placed.
            vj.pathDashLine.moveTo(vj.vjVars.porigenX, vj.vjVars.porigenY);
            vj.pathDashLine.lineTo(vj.vjVars.cursorX, vj.vjVars.cursorY);
            drawPath(canvas, vj.pathDashLine, vj.paintDash, -1, vj);
        } else if (vj.vjVars.state == VistaJuego.STATE_SETFINPATH) {
            // Preview of the curve from the origin through control point 1, with the cursor used
            // as both the second control point and the end. It is drawn fill first, then stroke.
            vj.tempPath = new MyPath();
            vj.tempPath.moveTo(vj.vjVars.porigenX, vj.vjVars.porigenY);
            vj.tempPath.cubicTo(vj.vjVars.pCtrl1X, vj.vjVars.pCtrl1Y, vj.vjVars.cursorX, vj.vjVars.cursorY, vj.vjVars.cursorX, vj.vjVars.cursorY);
            drawPath(canvas, vj.tempPath, vj.paintFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paint, -1, vj);
        } else if (vj.vjVars.state == VistaJuego.STATE_SET2ANTY1CTRL) {
            MyPath miPath = new MyPath();
            //Control point 2 mirrors the cursor around the end point
            vj.vjVars.pFutureCtrl1X = vj.vjVars.cursorX;
            vj.vjVars.pFutureCtrl1Y = vj.vjVars.cursorY;
            // Example: end point (50,50) and cursor (60,40) put control point 2 at (40,60). The
            // handles on both sides of the end are therefore collinear and equal in length.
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
        } else if (vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT) {

            // Default gradient from white to black. The -2 and -1 entries fill the unused color
            // and stop slots; getColorsFromArray and getStopsFromArray cut them off, leaving two
            // colors with stops 0 and 1.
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

            // A single selected path with a saved gradient gets that gradient back; otherwise the
            // new gradient runs from the leftmost to the rightmost point of the selection.
            if (contSelected == 1 && vj.vjVars.aPathsData.get(indexSelected).bIsGradientBackUp) {
                vj.vjVars.gradient = new Gradient(vj.vjVars.aPathsData.get(indexSelected).gradientBackUp);
            } else {
                vj.vjVars.gradient.pointEndGradient = getMostRightPointFromMultBien(vj);
                vj.vjVars.gradient.pointStartGradient = getMostLeftPointFromMultBien(vj);
            }


            // The state moves on at once, so this branch runs for a single frame.
            vj.vjVars.state = VistaJuego.STATE_SET_GRADIENT2;

            //Draw the not-yet-confirmed gradient line/points.
            canvas.drawLine(vj.vjVars.gradient.pointStartGradient.x, vj.vjVars.gradient.pointStartGradient.y, vj.vjVars.gradient.pointEndGradient.x, vj.vjVars.gradient.pointEndGradient.y, vj.paintDash);
            drawPointStartGrad(canvas, vj);
            drawPointEndGrad(canvas, vj);

            //apply the gradient to the selected paths
            for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {
                // Every selected path gets its own copy of the gradient and is switched to
                // gradient fill.
                int pad=vj.vjVars.aPathsDataIndex.get(contPaths);
                if (vj.vjVars.aPathsData.get(pad).isSelected) {
                    vj.vjVars.aPathsData.get(pad).bIsGradient = true;
                    vj.vjVars.aPathsData.get(pad).gradient = new Gradient(vj.vjVars.gradient);
                }
            }


            vj.changedStaticContent();

        } else if ((vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT2)||(vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT3)) {
            //Draw the not-yet-confirmed gradient line/points.
            canvas.drawLine(vj.vjVars.gradient.pointStartGradient.x, vj.vjVars.gradient.pointStartGradient.y, vj.vjVars.gradient.pointEndGradient.x, vj.vjVars.gradient.pointEndGradient.y, vj.paintDash);
            drawPointStartGrad(canvas, vj);
            drawPointEndGrad(canvas, vj);

            // While the gradient is being edited, each frame copies the current gradient into
            // every selected path, so the fill follows the handles.
            for (int contPaths = 0; contPaths < vj.vjVars.iContPaths; contPaths++) {
                int pad=vj.vjVars.aPathsDataIndex.get(contPaths);
                if (vj.vjVars.aPathsData.get(pad).isSelected)
                    vj.vjVars.aPathsData.get(pad).gradient = new Gradient(vj.vjVars.gradient);
            }
            vj.changedStaticContent();
        }
        else if (vj.vjVars.state == VistaJuego.STATE_SET_ROTATIONCENTER) {
            // The rotation center marker is drawn on every frame of this state.
            drawPointRotCenter(canvas, vj);
            vj.changedStaticContent();

        }


        if (vj.vjVars.state == VistaJuego.STATE_END_ELLIPSE) {//ellipse being dragged

            // angleDeg is the view's rotation. The shape is built with its sides along the screen
            // axes, so the view's rotation is undone before the cursor is measured and applied
            // again afterwards.
            float angleDeg=vj.utilPaths.extractRotationFromMatrix(vj.drawMatrix);
            Matrix myMatrix=new Matrix();
            myMatrix.postRotate(-angleDeg,vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);//aligns the points with the axes
            Point px1 = vj.mapeaCoords(vj.vjVars.cursorX,vj.vjVars.cursorY , myMatrix);
            Point px0 = new Point(vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);
            vj.tempPath = new MyPath();
            Point pCursor;

            if (vj.vjVars.bXigualY) {

                // Square constraint: the shorter side is copied onto the longer one, with the
                // longer side's sign kept through the sign test. Example: dx 30 and dy -10 give dx
                // 10, so the drag becomes (10,-10). A zero on either axis leaves both values
                // unchanged.
                float dx=px1.x-px0.x;
                float dy=px1.y-px0.y;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (((dx<0)&&(dy<0))||((dx>0)&&(dy>0))) dx = dy;
                    else if (((dx>0)&&(dy<0))||((dx<0)&&(dy>0))) dx = -dy;
                } else {
                    if (((dx<0)&&(dy<0))||((dx>0)&&(dy>0))) dy = dx;
                    else if (((dx>0)&&(dy<0))||((dx<0)&&(dy>0))) dy = -dx;
                }


                Point pSquare = new Point(vj.vjVars.inicioEllipseX + dx, vj.vjVars.inicioEllipseY + dy);

                Matrix matInverseCanvas = new Matrix();
                // The squared drag is rotated back by the view angle, giving the constrained
                // cursor in document coordinates.
                matInverseCanvas.postRotate(angleDeg, vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);

                pCursor = vj.mapeaCoords(pSquare.x, pSquare.y, matInverseCanvas);

            } else {
                // Without the constraint the cursor is used as it is.
                pCursor = new Point(vj.vjVars.cursorX, vj.vjVars.cursorY);
            }


            //unit vector of the canvas x axis
            Point px2 = new Point(vj.vjVars.inicioEllipseX + (1f), vj.vjVars.inicioEllipseY);

            Matrix matInverseCanvas2 = new Matrix();
            matInverseCanvas2.postRotate(angleDeg, vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);
            // After the rotation, px2 minus the start is a unit vector along the first side of the
            // box as the screen shows it.
            px2 = vj.mapeaCoords(px2.x, px2.y, matInverseCanvas2);

            // radiusA is the drag length and pe0 lies that far along the first side. angleInit is
            // the angle between that side and the drag, in degrees, as the conversion on the next
            // steps shows.
            float radiusA = (float)Math.sqrt(Math.pow(pCursor.x - vj.vjVars.inicioEllipseX, 2) + Math.pow(pCursor.y - vj.vjVars.inicioEllipseY, 2));
            Point pe0 = new Point((px2.x - vj.vjVars.inicioEllipseX) * radiusA + vj.vjVars.inicioEllipseX, (px2.y - vj.vjVars.inicioEllipseY) * radiusA + vj.vjVars.inicioEllipseY);
            float angleInit = vj.mRotationDetector.angleBetweenLines2(pe0.x, pe0.y, vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY, pCursor.x, pCursor.y, vj.vjVars.inicioEllipseX, vj.vjVars.inicioEllipseY);
            // deltax is the drag projected onto the first side, cos(angle) times the length, and
            // it may be negative. px5 is the far corner of that side and dces is the width.
            float deltax = (float)Math.cos(angleInit / 360 * 2 * Math.PI) * radiusA;
            Point px5 = new Point((px2.x - vj.vjVars.inicioEllipseX) * deltax + vj.vjVars.inicioEllipseX, (px2.y - vj.vjVars.inicioEllipseY) * deltax + vj.vjVars.inicioEllipseY);
            float dces = (float)Math.sqrt(Math.pow(px5.x - vj.vjVars.inicioEllipseX, 2) + Math.pow(px5.y - vj.vjVars.inicioEllipseY, 2));
            // cpe, the middle of the first side, is where the outline starts and where it ends.
            Point cpe = new Point((px5.x - vj.vjVars.inicioEllipseX)/2 + vj.vjVars.inicioEllipseX, (px5.y - vj.vjVars.inicioEllipseY)/2 + vj.vjVars.inicioEllipseY);
            vj.tempPath.moveTo(cpe.x,cpe.y);

            // Each handle lies 0.55 of the half axis from its end, close to the usual 0.5523 used
            // to approximate a quarter circle with one cubic.
            Point cp = new Point((px5.x - vj.vjVars.inicioEllipseX)*0.55f/2 + cpe.x, (px5.y - vj.vjVars.inicioEllipseY)*0.55f/2 + cpe.y);

            Matrix rotateCamera=new Matrix();

            // The quarter turn depends on angleInit: between 0 and 90 it is +90, at 90 and above
            // -90, between -90 and 0 -90, and any other value, 0 included, +90.
            if ((angleInit > 0) && (angleInit < 90))
                rotateCamera.postRotate(90f, px5.x, px5.y);
            else if (angleInit >= 90)
                rotateCamera.postRotate(-90f, px5.x, px5.y);
            else if ((angleInit < 0) && (angleInit > -90))
                rotateCamera.postRotate(-90f, px5.x, px5.y);
            else
                rotateCamera.postRotate(90f, px5.x, px5.y);
            // Turning cp about px5 by a quarter turn gives a point along the second side; dividing
            // by its length gives the unit vector uv1b1 for that side.
            Point cpuv1b1=vj.mapeaCoords(cp.x,cp.y,rotateCamera);

            float uv1apx5 = (float)Math.sqrt( Math.pow(cpuv1b1.x-px5.x,2)+Math.pow(cpuv1b1.y-px5.y,2) );
            Point uv1b1 = new Point((cpuv1b1.x-px5.x)/uv1apx5,(cpuv1b1.y-px5.y)/uv1apx5);

            // dcce_nue, the distance from the corner to the cursor, is the height. pe1_nue is the
            // middle of the second side, and pce_nue is its handle, placed 0.45 of the half height
            // from the corner, which is 0.55 from pe1_nue.
            float dcce_nue = (float)Math.sqrt(Math.pow(pCursor.x - px5.x, 2) + Math.pow(pCursor.y - px5.y, 2));
            Point pce_nue = new Point(uv1b1.x * dcce_nue / 2 * 0.45f + px5.x, uv1b1.y * dcce_nue / 2 * 0.45f + px5.y);
            Point pe1_nue = new Point(uv1b1.x * dcce_nue / 2 + px5.x, uv1b1.y * dcce_nue / 2 + px5.y);
            vj.tempPath.cubicTo(cp.x, cp.y, pce_nue.x, pce_nue.y, pe1_nue.x, pe1_nue.y);

            Point cp2e1 = new Point(uv1b1.x * dcce_nue / 2 * 0.55f + pe1_nue.x, uv1b1.y * dcce_nue / 2 * 0.55f + pe1_nue.y);
            // pe12 is the corner opposite the start; the next arc turns along the third side in
            // the same way.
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

            // The second arc ends at cp2D, the middle of the third side, with handles at 0.55 of
            // the half width.
            Point pe12_D = new Point(uv1b12.x * dces / 2 * 0.45f + pe12.x, uv1b12.y * dces / 2 * 0.45f + pe12.y);
            Point cp2D = new Point(uv1b12.x * dces / 2 + pe12.x, uv1b12.y * dces / 2 + pe12.y);
            vj.tempPath.cubicTo(cp2e1.x, cp2e1.y, pe12_D.x, pe12_D.y, cp2D.x, cp2D.y);


            Point pD = new Point(uv1b12.x * dces / 2 * 0.55f + cp2D.x, uv1b12.y * dces / 2 * 0.55f + cp2D.y);
            // e2 is the fourth corner; the third arc runs from cp2D to pE1, the middle of the
            // fourth side.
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

            // The last arc closes on cpe, so the outline is four cubic quarter arcs joining the
            // middles of the four sides of the start-to-cursor rectangle.
            vj.tempPath.cubicTo(pE1_D.x, pE1_D.y, pE2_D.x, pE2_D.y, cpe.x, cpe.y);


            // Drawn as a preview with the current fill and stroke paints; nothing is stored in the
            // path data here.
            drawPath(canvas, vj.tempPath, vj.paintFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paint, -1, vj);

        }
        if (vj.vjVars.state == VistaJuego.STATE_END_RECTANGLE) {//rectangle being dragged

            // Same setup as the ellipse: view rotation, optional square constraint and the unit
            // vector along the first side.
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
            // pCorner1 is the drag projected onto the first side. width is its distance from the
            // start, and height is the distance from pCorner1 to the cursor.
            Point pCorner1 = new Point((px2.x - vj.vjVars.inicioRectangleX) * deltax + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * deltax + vj.vjVars.inicioRectangleY);
            float width = (float)Math.sqrt(Math.pow(pCorner1.x - vj.vjVars.inicioRectangleX, 2) + Math.pow(pCorner1.y - vj.vjVars.inicioRectangleY, 2));
            float height = (float)Math.sqrt(Math.pow(pCursor.x - pCorner1.x, 2) + Math.pow(pCursor.y - pCorner1.y, 2));

            Point pStart = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            vj.tempPath.moveTo(pStart.x, pStart.y);
            Point pCtrlStart = new Point(vj.vjVars.inicioRectangleX, vj.vjVars.inicioRectangleY);
            Point pCtrlCorner1 = new Point(pCorner1.x, pCorner1.y);
            Point pEndCorner1 = new Point(pCorner1.x, pCorner1.y);
            // Each side is a cubic whose control points lie on its own ends, so it draws as a
            // straight line while still being a Bezier segment.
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
            // Turning the start point a quarter turn about pCorner1 gives the direction of the
            // second side; pCorner2 lies height units along it.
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
            // The third side runs width units from pCorner2, in the direction found by turning
            // pCorner1 about pCorner2.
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
            // The fourth side returns to the start, and close() ends the contour.
            vj.tempPath.cubicTo(pCtrlEnd.x, pCtrlEnd.y, pEnd.x, pEnd.y, pEndCopy.x, pEndCopy.y);
            vj.tempPath.close();
            drawPath(canvas, vj.tempPath, vj.paintFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paint, -1, vj);

        } else if (vj.vjVars.state == VistaJuego.STATE_END_ROUNDEDRECTANGLE) {//rounded rectangle being dragged

            // Same setup as the plain rectangle: view rotation, optional square constraint, width
            // and height.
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
            // pSide1Start lies 1/6 of the signed width along the first side. The outline starts
            // there, not at the corner.
            Point pSide1Start = new Point((px2.x - vj.vjVars.inicioRectangleX) * deltax / 6 + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * deltax / 6 + vj.vjVars.inicioRectangleY);
            vj.tempPath.moveTo(pSide1Start.x, pSide1Start.y);
            Point pCtrlCorner1 = new Point(pCorner1.x, pCorner1.y);
            Point pSide1End = new Point((px2.x - vj.vjVars.inicioRectangleX) * deltax * 5 / 6 + vj.vjVars.inicioRectangleX, (px2.y - vj.vjVars.inicioRectangleY) * deltax * 5 / 6 + vj.vjVars.inicioRectangleY);
            // The first side runs from 1/6 to 5/6 with its second handle on the corner, so it
            // bends slightly toward the corner before the rounded part.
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
            // Corner arcs put both handles on the corner and run from the end of one side to 1/6
            // along the next.
            vj.tempPath.cubicTo(pCorner1.x, pCorner1.y, pCorner1.x, pCorner1.y, pSide2Start.x, pSide2Start.y);
            Point pSide2End = new Point(uv1.x * height * 5 / 6 + pCorner1.x, uv1.y * height * 5 / 6 + pCorner1.y);
            // The middle part of the side has its second handle on its own end, so it draws
            // straight.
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
            // The last arc uses the start point, which is a corner of the rectangle, as both
            // handles and returns to pSide1Start without calling close().
            vj.tempPath.cubicTo(pStart.x, pStart.y, pStart.x, pStart.y, pSide1Start.x, pSide1Start.y);
            drawPath(canvas, vj.tempPath, vj.paintFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paint, -1, vj);

        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_RECT_END) {//selection rectangle being dragged

            // The selection rectangle uses the raw cursor with no square constraint, and its last
            // side ends on the start point.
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
            vj.tempPath.cubicTo(pCorner3.x, pCorner3.y, pEnd.x, pEnd.y, pEnd.x, pEnd.y);
            // Filled and outlined with the dashed paints to show the area that will be selected.
            drawPath(canvas, vj.tempPath, vj.paintDashFill, -1, vj);
            drawPath(canvas, vj.tempPath, vj.paintDash, -1, vj);
        }

        // Highlights the path or group under the pointer; only one highlight is drawn.
        if (vj.vjVars.state == VistaJuego.STATE_SELECT) {//highlight the path or group under the cursor

            float x = vj.vjVars.cursorX;
            float y = vj.vjVars.cursorY;

            // While snapped, cursorX/Y may sit on an endpoint, so hit testing uses the raw pointer
            // mapped into the document.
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

            // The loop starts at the top of the stacking order, and the first hit breaks out.
            for (int con = vj.vjVars.iContPaths - 1; con >= 0; con--) {
                int pad=vj.vjVars.aPathsDataIndex.get(con);

                boolean bIs = false;
                //closed group: the whole group is highlighted
                if ((vj.vjVars.aPathsData.get(pad).isLayerSelected) && (vj.vjVars.aPathsData.get(pad).isVisible) && (vj.vjVars.aPathsData.get(pad).groupId != -1) && (vj.vjVars.indexGroupEditing == -1)) {
                    // With no group open, touching any member of a group draws the bounding box of
                    // the whole group.
                    int id = vj.vjVars.aPathsData.get(pad).groupId;

                    for (int con2 = vj.vjVars.iContPaths - 1; con2 >= 0; con2--) {
                        int pad2=vj.vjVars.aPathsDataIndex.get(con2);
                        // Region.contains takes whole numbers, so the position is truncated toward
                        // zero.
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
                    // The holes of paths in the open group are tested before the path itself.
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

                // The path under the pointer gets a dashed outline and its bounding box.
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

        } else if (vj.vjVars.state == VistaJuego.STATE_INSERT_POINT_SELECTPATH) {//insert point: highlight the path under the cursor

            // Insert point: the topmost visible path of the open group under cursorX/Y gets the
            // same highlight.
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
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_MULT) {//SELECT MULT: highlight the smallest path under the cursor

            // 1E8 is larger than any area expected here, so the first hit replaces it. The
            // smallest region under the cursor wins, which lets a small path lying on top of a
            // large one be picked.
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

            if (idSelected!=-1) {

                // If the winner belongs to a closed group, the group's box is drawn once a member
                // under the cursor is found.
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

        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_CURVE) {//control points of the selected paths
            // Handles of selected paths: the topmost selected path is handled first, and selected
            // holes are drawn before their parent.
            for (int con = vj.vjVars.iContPaths - 1; con >= 0; con--)
            {
                int pad=vj.vjVars.aPathsDataIndex.get(con);
                if (vj.vjVars.aPathsData.get(pad).isSelected) {

                    //Subtracted paths first, then the parent
                    boolean bIsSub = false;

                    if (vj.vjVars.aPathsData.get(pad).aPathsSubstract != null) {

                        for (int contPathsSub = 0; contPathsSub < vj.vjVars.aPathsData.get(pad).aPathsSubstract.size(); contPathsSub++) {

                            if (vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub).isSelected) {
                                MyPath model = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub));
                                bIsSub = dibujarSelectCurve(vj.vjVars.aPathsData.get(pad).aPathsSubstract.get(contPathsSub), model, canvas, true, vj);
                                if (bIsSub) break;
                            }
                        }

                    }

                    // dibujarSelectCurve returns true on every call, so this loop stops at the
                    // first selected path found from the top.
                    if ((bIsSub) || (dibujarSelectCurve(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), canvas, true, vj))) {
                        break;
                    }


                }


            }
            // Second pass: a pulsing marker is drawn on the handle nearest the pointer through
            // pintarSelectDrag.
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
                break;
            }


            // Asks for another frame, so the pulsing marker keeps moving while this state lasts.
            vj.invalidate();
        } else if (vj.vjVars.state == VistaJuego.STATE_INSERT_POINT_SELECTCURVE) {

            // Highlights the curve under the cursor for the topmost path that has isPointInserting
            // set and a region hit.
            for (int contPaths = vj.vjVars.iContPaths - 1; contPaths >= 0; contPaths--) {
                int pad=vj.vjVars.aPathsDataIndex.get(contPaths);

                if (vj.vjVars.aPathsData.get(pad).isPointInserting) {

                    boolean bResult = dibujarSelectCurveOld(vj.vjVars.aPathsData.get(pad), vj.aPaths.get(pad), canvas, vj);
                    if (bResult) {
                        break;
                    }

                }

            }

        }  else if (vj.vjVars.state == VistaJuego.STATE_INSERT_POINT_INSERT) {

            for (int con = 0; con < vj.vjVars.iContPaths; con++) {
                int pad=vj.vjVars.aPathsDataIndex.get(con);
                if (vj.vjVars.aPathsData.get(pad).isPointInserting) {

                    // The two anchors of the chosen curve are marked while the new point is being
                    // placed; the point itself is drawn after the path loop.
                    drawPoint(canvas, vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected).getPointX1(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected).getPointY1(), vj.paintPuntoCierre, 0, vj);
                    drawPoint(canvas, vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected).getPointX2(), vj.vjVars.aPathsData.get(pad).aBezierCurves.get(vj.vjVars.aPathsData.get(pad).regionSelected).getPointY2(), vj.paintPuntoCierre, 0, vj);
                    break;

                }
            }
        }



        if ((vj.vjVars.state == VistaJuego.STATE_DRAW_SPLINE) && (vj.vjVars.bDrawingSpline)) {

            // contNoPointsSpline counts frames in a row without a new point; a frame that added a
            // point resets it.
            if (vj.vjVars.bPointAddedSpline == false) vj.vjVars.contNoPointsSpline++;
            else {
                vj.vjVars.contNoPointsSpline = 0;
                vj.vjVars.bPointAddedSpline = false;
            }


            // The first frame of a stroke always stores the cursor position.
            if (vj.vjVars.aPointsSpline.size() == 0) {
                vj.vjVars.aPointsSpline.add(new Point(vj.vjVars.cursorX, vj.vjVars.cursorY));
                vj.vjVars.bPointAddedSpline = true;
            } else {

                if ((vj.vjVars.timeSpline == 0)) {

                    // The minimum spacing between stored points shrinks with zoom, with the zoom
                    // capped at 8. Example: anchoBoton 100 at zoom 2 gives 100*0.38/2 = 19 units.
                    float e = vj.vjVars.scaleFactor;
                    if (e > 8) e = 8;
                    if (distPoints(vj.vjVars.aPointsSpline.get(vj.vjVars.aPointsSpline.size() - 1), new Point(vj.vjVars.cursorX, vj.vjVars.cursorY)) > vj.gameActParent.gaVars.anchoBoton * 0.38f / e) {
                        vj.vjVars.aPointsSpline.add(new Point(vj.vjVars.cursorX, vj.vjVars.cursorY));
                        vj.vjVars.bPointAddedSpline = true;
                    }
                }


                // With modulo 1 the counter always returns to 0, so the spacing test above runs on
                // every frame.
                vj.vjVars.modulo = 1;
                vj.vjVars.timeSpline = (vj.vjVars.timeSpline + 1) % vj.vjVars.modulo;

                // Preview: the stored points drawn as a polyline that ends at the live cursor.
                MyPath miPath = new MyPath();
                miPath.moveTo(vj.vjVars.aPointsSpline.get(0).x, vj.vjVars.aPointsSpline.get(0).y);
                for (int contSplines = 0; contSplines < vj.vjVars.aPointsSpline.size(); contSplines++)
                    miPath.lineTo(vj.vjVars.aPointsSpline.get(contSplines).x, vj.vjVars.aPointsSpline.get(contSplines).y);
                miPath.lineTo(vj.vjVars.cursorX, vj.vjVars.cursorY);
                drawPath(canvas, miPath, vj.paint, -1, vj);

                // At 139 stored points the stroke ends and moves on to analysis, even while the
                // pointer is still drawing.
                if (vj.vjVars.aPointsSpline.size() >= 139) {
                    vj.vjVars.bDrawingSpline = false;
                    vj.vjVars.prevState = vj.vjVars.state;
                    vj.vjVars.state = VistaJuego.STATE_SPLINE_DRAWN;
                }
            }

            if (vj.vjVars.contNoPointsSpline > 90) {//no new points for a while: go to analyze
                vj.vjVars.bDrawingSpline = false;
                vj.vjVars.prevState = vj.vjVars.state;
                vj.vjVars.state = VistaJuego.STATE_SPLINE_DRAWN;
                // The counters go back to zero so the next stroke starts fresh.
                vj.vjVars.contNoPointsSpline = 0;
                vj.vjVars.bPointAddedSpline = false;
            }

            vj.invalidateCall();

        } else if ((vj.vjVars.state == VistaJuego.STATE_SPLINE_DRAWN2)) {
            // setPathDataFromSpline leaves SPLINE_DRAWN2 behind; the next frame returns to drawing
            // mode for another stroke.
            vj.vjVars.state = VistaJuego.STATE_DRAW_SPLINE;
        } else if (vj.vjVars.state == VistaJuego.STATE_SPLINE_DRAWN/*SPLINE ANALYZE*/) {

            // Fitting order: thin the points in normal precision, place provisional handles on
            // each segment, turn the joints into smoothed anchors, then in normal precision fit
            // real control points.
            if (vj.vjVars.bHighPrecision == false) reduceAnchorPoints(vj);
            makeControlPoints(vj);
            makeAnchorPoints(vj);
            if (vj.vjVars.bHighPrecision == false) makeRealControlPoints(vj);


            // The resulting anchors are shown as dots on this frame.
            for (int con = 0; con < vj.vjVars.aPointsSpline.size(); con++) {
                canvas.drawPoint(vj.vjVars.aPointsSpline.get(con).getX(), vj.vjVars.aPointsSpline.get(con).getY(), vj.paintPuntoCierre);
            }

            // Each smoothing round recomputes the anchors from the control points, then places
            // control points along the straight lines between anchors; a final fit of real control
            // points follows.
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
                    // The loop bound is read again on each pass because merges shorten
                    // anchorPoints; with 6 anchors the pairs tried start at 0, 1 and 2. After a
                    // merge at con, the next step pairs the curves that follow, so one pass does
                    // not merge the new curve again.
                    BezierCurve newcurve;
                    BezierCurve curva1 = new BezierCurve(vj.vjVars.anchorPoints[con].x, vj.vjVars.anchorPoints[con].y, vj.vjVars.ctrPoints[2 * con].x, vj.vjVars.ctrPoints[2 * con].y, vj.vjVars.ctrPoints[2 * con + 1].x, vj.vjVars.ctrPoints[2 * con + 1].y, vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y);
                    BezierCurve curva2 = new BezierCurve(vj.vjVars.anchorPoints[con + 1].x, vj.vjVars.anchorPoints[con + 1].y, vj.vjVars.ctrPoints[2 * (con + 1)].x, vj.vjVars.ctrPoints[2 * (con + 1)].y, vj.vjVars.ctrPoints[2 * (con + 1) + 1].x, vj.vjVars.ctrPoints[2 * (con + 1) + 1].y, vj.vjVars.anchorPoints[con + 2].x, vj.vjVars.anchorPoints[con + 2].y);
                    newcurve = simplifyBeziers(curva1, curva2, vj);

                    if (newcurve != null) {
                        constructNewSplineVars(newcurve, vj);
                    }
                }
            // A second pass can merge curves produced by the first.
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
            // High precision adds five more passes, eight in all, so more neighbouring curves can
            // be merged.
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


            // Stores the result as a new path and resets the spline state.
            setPathDataFromSpline(vj);

        }

        // The rulers are left out of PNG exports.
        if (!vj.gameActParent.gaVars.bExportandoPNG) dibujarMedidas(vj, canvas);


        // The pointer icon and its label follow the state; a state not listed shows the pen icon
        // with an empty label.
        vj.bitmappuntero = null;
        String strPointer = "";
        if (vj.vjVars.state == VistaJuego.STATE_INIT) {
            vj.bitmappuntero = vj.bmPunteroPluma;
            strPointer = "SET ORIGIN POINT";
        } else if (vj.vjVars.state == VistaJuego.STATE_SET1STCTRL) {
            vj.bitmappuntero = vj.bmPunteroPluma;
            strPointer = "SET CTRL POINT 1";
        } else if (vj.vjVars.state == VistaJuego.STATE_SETFINPATH) {
            vj.bitmappuntero = vj.bmPunteroPluma;
            strPointer = "SET END POINT";
        } else if (vj.vjVars.state == VistaJuego.STATE_SET2ANTY1CTRL) {
            vj.bitmappuntero = vj.bmPunteroPluma;
            strPointer = "SET CTRL POINTS";
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT) {
            vj.bitmappuntero = vj.bmPuntero;
            strPointer = "SELECT PATH";
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_CURVE) {
            vj.bitmappuntero = vj.bmPuntero;
            strPointer = "SELECT POINT";
        } else if (vj.vjVars.state == VistaJuego.STATE_DRAGGING) {
            vj.bitmappuntero = vj.bmPuntero;
            strPointer = "POINT MOVE";
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_MOVE) {
            vj.bitmappuntero = vj.bmPunteroMove;
            strPointer = "SELECT MOVE";
        } else if (vj.vjVars.state == VistaJuego.STATE_MOVING) {
            vj.bitmappuntero = vj.bmPunteroMove;
            strPointer = "MOVE PATH";
        } else if (vj.vjVars.state == VistaJuego.STATE_INIT_ELLIPSE) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "INIT ELLIPSE";
        } else if (vj.vjVars.state == VistaJuego.STATE_END_ELLIPSE) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "END ELLIPSE";
        } else if (vj.vjVars.state == VistaJuego.STATE_INIT_RECTANGLE) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "INIT RECTANGLE";
        } else if (vj.vjVars.state == VistaJuego.STATE_END_RECTANGLE) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "END RECTANGLE";
        } else if (vj.vjVars.state == VistaJuego.STATE_INIT_ROUNDEDRECTANGLE) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "INIT ROUNDED RECT";
        } else if (vj.vjVars.state == VistaJuego.STATE_END_ROUNDEDRECTANGLE) {
            vj.bitmappuntero = vj.bmPunteroElliRect;
            strPointer = "END ROUNDED RECT";
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_ROTATE) {
            vj.bitmappuntero = vj.bmPunteroRotate;
            strPointer = "SELECT ROTATE";
        } else if (vj.vjVars.state == VistaJuego.STATE_DRAG_ROTATE) {
            vj.bitmappuntero = vj.bmPunteroRotate;
            strPointer = "ROTATE";
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_SCALATE) {
            vj.bitmappuntero = vj.bmPunteroScale;
            strPointer = "SELECT SCALATE";
        } else if (vj.vjVars.state == VistaJuego.STATE_SCALING) {
            vj.bitmappuntero = vj.bmPunteroScale;
            strPointer = "SCALATE";
        } else if (vj.vjVars.state == VistaJuego.STATE_DRAW_SPLINE) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == VistaJuego.STATE_SPLINE_DRAWN) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == VistaJuego.STATE_CUENTAGOTAS) {
            vj.bitmappuntero = vj.bmPunteroCuentagotas;
            strPointer = "  DROPPER";
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_MULT) {
            vj.bitmappuntero = vj.bmPunteroSelectMult;
            strPointer = "    SELECT MULT";
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_RECT) {
            vj.bitmappuntero = vj.bmPunteroSelectRect;
            strPointer = "    SELECT RECT";
        } else if (vj.vjVars.state == VistaJuego.STATE_SELECT_RECT_END) {
            vj.bitmappuntero = vj.bmPunteroSelectRect;
            strPointer = "    SELECT RECT";
        } else if (vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT2) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT3) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == VistaJuego.STATE_SET_ROTATIONCENTER) {
            vj.bitmappuntero = vj.bmPunteroVacio;
            strPointer = "";
        } else if (vj.vjVars.state == VistaJuego.STATE_INSERT_POINT_SELECTPATH) {
            vj.bitmappuntero = vj.bmPunteroInsertPoint;
            strPointer = "SELECT PATH";
        } else if (vj.vjVars.state == VistaJuego.STATE_INSERT_POINT_SELECTCURVE) {
            vj.bitmappuntero = vj.bmPunteroInsertPoint;
            strPointer = "SELECT CURVE";
        } else if (vj.vjVars.state == VistaJuego.STATE_INSERT_POINT_INSERT) {
            vj.bitmappuntero = vj.bmPunteroInsertPoint;
            strPointer = "INSERT POINT";
        } else vj.bitmappuntero = vj.bmPunteroPluma;

        vj.gameActParent.textPointer.setText(strPointer);
        vj.gameActParent.ivPointer.setImageBitmap(vj.bitmappuntero);


        // The cursor dot is drawn in document coordinates on the live view only.
        if ((!vj.gameActParent.gaVars.bExportandoPNG)&&(!vj.gameActParent.gaVars.bExportandoJPG)&&(mat==null))canvas.drawPoint(vj.vjVars.cursorX, vj.vjVars.cursorY, vj.paintPuntoCierre);//cursor position in document coordinates

        // bPointerAdded means an external pointer is on screen; its icon and the floating buttons
        // are moved to follow it.
        if ((vj.gameActParent.gaVars.bPointerAdded)) {

            vj.gameActParent.moveCursor(vj.vjVars.cursorXpuntero, vj.vjVars.cursorYpuntero);


            if (vj.vjVars.bButtonsPointer){
                // The floating buttons are hidden while a spline is drawn or analysed and while a
                // gradient is edited.
                if (vj.vjVars.state == VistaJuego.STATE_SPLINE_DRAWN || vj.vjVars.state == VistaJuego.STATE_DRAW_SPLINE || vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT3 || vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT || vj.vjVars.state == VistaJuego.STATE_SET_GRADIENT2) {
                    vj.gameActParent.hideFloatingButtons();
                } else {
                    // In relative mouse mode the buttons follow the accumulated totalX/totalY
                    // instead of the pointer position.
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

            // The coordinates shown are the document position, snapped when a snap is active.
            vj.gameActParent.updateCoords(vj.vjVars.cursorX, vj.vjVars.cursorY);

        }
        if (vj.gameActParent.bDebugPanel) vj.gameActParent.updateTextDebug();

        return 0;

    }



    @SuppressWarnings("ConstantConditions")
    private void checkContinueSnapping(VistaJuego vj, Canvas canvas) {
        // Check if continue to snap on endpoint, wether is needed repaint the point and change the coords of cursor
        boolean snapping=false;
        // Works from the raw pointer so a snap can be released; the snapped cursorX/Y would
        // otherwise always sit on the endpoint.
        float x = vj.vjVars.cursorXpuntero, y = vj.vjVars.cursorYpuntero;
        float []pt=new float[2];
        pt[0]=x;
        pt[1]=y;
        Matrix inverse = new Matrix();
        vj.drawMatrix.invert(inverse);
        inverse.mapPoints(pt);
        x=pt[0];
        y=pt[1];
        for(int i=0;i<vj.vjVars.iContPaths;i++){
            int j = vj.vjVars.aPathsDataIndex.get(i);
            // Uses the same box test and the same filters as the first snap in dibujar. The snap
            // therefore holds exactly while the pointer stays within DOUBLE_DIST_APUNTAR*3 of some
            // endpoint on each axis.
            if(vj.vjVars.aPathsData.get(j).pInicioPath!=null && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected && vj.vjVars.aPathsData.get(j).groupId==vj.vjVars.indexGroupEditing) {
                if (Math.abs(x - vj.vjVars.aPathsData.get(j).pInicioPath.getX()) < vj.vjVars.DOUBLE_DIST_APUNTAR*3 && Math.abs(y - vj.vjVars.aPathsData.get(j).pInicioPath.getY()) < vj.vjVars.DOUBLE_DIST_APUNTAR*3) {
                    snapping=true;
                    vj.vjVars.cursorX=vj.vjVars.aPathsData.get(j).pInicioPath.getX();
                    vj.vjVars.cursorY=vj.vjVars.aPathsData.get(j).pInicioPath.getY();

                    canvas.drawPoint(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.paintPuntoCierre);
                    break;
                }
            }
            if(vj.vjVars.aPathsData.get(j).pFinPath!=null && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected && vj.vjVars.aPathsData.get(j).groupId==vj.vjVars.indexGroupEditing) {
                if (Math.abs(x - vj.vjVars.aPathsData.get(j).pFinPath.getX()) < vj.vjVars.DOUBLE_DIST_APUNTAR*3 && Math.abs(y - vj.vjVars.aPathsData.get(j).pFinPath.getY()) < vj.vjVars.DOUBLE_DIST_APUNTAR*3) {
                    snapping=true;
                    vj.vjVars.cursorX=vj.vjVars.aPathsData.get(j).pFinPath.getX();
                    vj.vjVars.cursorY=vj.vjVars.aPathsData.get(j).pFinPath.getY();

                    canvas.drawPoint(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.paintPuntoCierre);
                    break;
                }
            }
        }
        // Once the pointer leaves every endpoint's box, the snap is dropped and the cursor returns
        // to the mapped pointer position.
        if (!snapping) {
            vj.vjVars.bSnapping=false;
            vj.vjVars.cursorX=x;
            vj.vjVars.cursorY=y;
        }
    }
    private void procedureAlignmentHelp(VistaJuego vj, Canvas canvas) {
        //Put a dash line automatically matching the origin coordinate of the first bezier and the bounds of the other paths
        float []pt=new float[2];
        float x=vj.vjVars.cursorXpuntero,y=vj.vjVars.cursorYpuntero;
        pt[0]=x;
        pt[1]=y;
        Matrix inverse = new Matrix();
        vj.drawMatrix.invert(inverse);
        inverse.mapPoints(pt);
        x=pt[0];
        y=pt[1];
        // While the end of a path's first curve is being placed, the end snaps to the origin's row
        // or column when within DIST_APUNTAR*3 (4.5 units when DIST_APUNTAR is 1.5), and a guide
        // line to the origin is drawn.
        if(vj.vjVars.state==VistaJuego.STATE_SETFINPATH && vj.vjVars.bNoSavedFirstBezier){
            if(Math.abs(y-vj.vjVars.porigenY)<vj.vjVars.DIST_APUNTAR*3){
                vj.vjVars.bSnapping=true;
                vj.vjVars.cursorY=vj.vjVars.porigenY;
                canvas.drawLine(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.vjVars.porigenX,vj.vjVars.porigenY,vj.paintDash);
            }
            if(Math.abs(x-vj.vjVars.porigenX)<vj.vjVars.DIST_APUNTAR*3){
                vj.vjVars.bSnapping=true;
                vj.vjVars.cursorX=vj.vjVars.porigenX;
                canvas.drawLine(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.vjVars.porigenX,vj.vjVars.porigenY,vj.paintDash);
            }
        }
        //find the snapping points
        float distwtop=99999;
        // The closest horizontal and vertical alignments are tracked separately; 99999 means none
        // has been found yet.
        float distwleft=99999;

        int iwtop=-1;
        int iwleft=-1;
        String posX="";
        String posY="";
        for (int i=0;i<vj.vjVars.iContPaths;i++){
            int j=vj.vjVars.aPathsDataIndex.get(i);
            // An exact match, a distance of 0, stops further searching on that axis.
            if(distwtop>0 && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected) {
                // A path's top edge is preferred over its bottom edge when both are in range,
                // since the bottom is only tried in the else branch.
                if(Math.abs(y-vj.vjVars.aPathsData.get(j).topPoint.y)<vj.vjVars.DIST_APUNTAR*3 &&
                        Math.abs(y-vj.vjVars.aPathsData.get(j).topPoint.y)<distwtop){
                    distwtop=Math.abs(y-vj.vjVars.aPathsData.get(j).topPoint.y);
                    // i is a display position, mapped to a data index through aPathsDataIndex when
                    // the snap is applied.
                    iwtop=i;
                    posY="top";
                }else if(Math.abs(y-vj.vjVars.aPathsData.get(j).bottomPoint.y)<vj.vjVars.DIST_APUNTAR*3 &&
                        Math.abs(y-vj.vjVars.aPathsData.get(j).bottomPoint.y)<distwtop){
                    distwtop=Math.abs(y-vj.vjVars.aPathsData.get(j).bottomPoint.y);
                    iwtop=i;
                    posY="bottom";
                }
            }
            if(distwleft>0 && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected) {
                if(Math.abs(x-vj.vjVars.aPathsData.get(j).leftPoint.x)<vj.vjVars.DIST_APUNTAR*3 &&
                        Math.abs(x-vj.vjVars.aPathsData.get(j).leftPoint.x)<distwleft){
                    distwleft=Math.abs(x-vj.vjVars.aPathsData.get(j).leftPoint.x);
                    iwleft=i;
                    posX="left";
                }else if(Math.abs(x-vj.vjVars.aPathsData.get(j).rightPoint.x)<vj.vjVars.DIST_APUNTAR*3 &&
                        Math.abs(x-vj.vjVars.aPathsData.get(j).rightPoint.x)<distwleft){
                    distwleft=Math.abs(x-vj.vjVars.aPathsData.get(j).rightPoint.x);
                    iwleft=i;
                    posX="right";
                }
            }
        }
        // The cursor's y is snapped to the chosen edge and a dashed line is drawn from the cursor
        // to the point that defines it. The x part below works the same way, so both guides can
        // show together.
        if(iwtop!=-1){
            vj.vjVars.bSnapping=true;
            if(posY.equals("top"))
                vj.vjVars.cursorY=vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwtop)).topPoint.y;
            else
                vj.vjVars.cursorY=vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwtop)).bottomPoint.y;
            if(posY.equals("top"))
                canvas.drawLine(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwtop)).topPoint.x,vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwtop)).topPoint.y,vj.paintDash);
            else
                canvas.drawLine(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwtop)).bottomPoint.x,vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwtop)).bottomPoint.y,vj.paintDash);
        }
        if(iwleft!=-1){
            vj.vjVars.bSnapping=true;
            if(posX.equals("left"))
                vj.vjVars.cursorX=vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwleft)).leftPoint.x;
            else
                vj.vjVars.cursorX=vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwleft)).rightPoint.x;
            if(posX.equals("left"))
                canvas.drawLine(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwleft)).leftPoint.x,vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwleft)).leftPoint.y,vj.paintDash);
            else
                canvas.drawLine(vj.vjVars.cursorX,vj.vjVars.cursorY,vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwleft)).rightPoint.x,vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(iwleft)).rightPoint.y,vj.paintDash);

        }
    }
    /**
     * Only open ends snap while they are dragged: the start of the first curve or the end of the
     * last curve.
     */
    private void moveCursorIfAlignedDragging(PathData pd, MyPath path, VistaJuego vj) {
        if(pd.iPointDragging==PD_ORIGEN && pd.regionSelected==0 || pd.iPointDragging==PD_FIN && pd.regionSelected==pd.aBezierCurves.size()-1) {
            float x = vj.vjVars.cursorX, y = vj.vjVars.cursorY;
            // While snapped, the raw pointer mapped into the document is used, so the dragged end
            // can leave the point it snapped to.
            if(vj.vjVars.bSnapping){
                float [] pt=new float[2];
                pt[0]=vj.vjVars.cursorXpuntero;
                pt[1]=vj.vjVars.cursorYpuntero;
                Matrix inverse = new Matrix();
                vj.drawMatrix.invert(inverse);
                inverse.mapPoints(pt);
                x=pt[0];y=pt[1];
            }
            for(int i=0;i<vj.vjVars.iContPaths;i++){
                int j=vj.vjVars.aPathsDataIndex.get(i);
                // Paths with a point being dragged, this path included, are skipped, so an end
                // cannot snap to its own path.
                if(!vj.vjVars.aPathsData.get(j).hasPointDragging){
                    if(vj.vjVars.aPathsData.get(j).pInicioPath==null){
                        vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(j));
                    }
                    if(vj.vjVars.aPathsData.get(j).pFinPath==null){
                        vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(j));
                    }
                    Point p1=vj.vjVars.aPathsData.get(j).pInicioPath;
                    Point p2=vj.vjVars.aPathsData.get(j).pFinPath;
                    if(p1!=null && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected){
                        // The threshold is already scaled by the zoom where DOUBLE_DIST_APUNTAR
                        // is set, so the snap radius stays about the same on screen.
                        if(Math.sqrt(Math.pow(p1.x-x,2)+Math.pow(p1.y-y,2))<(vj.vjVars.DOUBLE_DIST_APUNTAR)){
                            vj.vjVars.cursorX=p1.x;
                            vj.vjVars.cursorY=p1.y;
                            // The first endpoint in range, in display order, wins, and the method
                            // returns with the cursor placed on it.
                            return;
                        }
                    }
                    if(p2!=null && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected){
                        if(Math.sqrt(Math.pow(p2.x-x,2)+Math.pow(p2.y-y,2))<(vj.vjVars.DOUBLE_DIST_APUNTAR)){
                            vj.vjVars.cursorX=p2.x;
                            vj.vjVars.cursorY=p2.y;
                            return;
                        }
                    }
                }
            }
        }
    }
    /**
     * Snaps the pointer, mapped into document coordinates, to the nearest grid intersection when
     * it is close enough on both axes.
     */
    private void actuacionGrid(VistaJuego vj){
        float [] pt=new float[2];
        pt[0]=vj.vjVars.cursorXpuntero;
        pt[1]=vj.vjVars.cursorYpuntero;
        Matrix inverse = new Matrix();
        vj.drawMatrix.invert(inverse);
        inverse.mapPoints(pt);
        float x=pt[0],y=pt[1];

        // Grid snapping applies only inside the document or within 10 units outside its edges.
        if(x<=vj.vjVars.docWidth+10 && x>=-10 && y<=vj.vjVars.docHeight+10 && y>=-10) {
            boolean bSnapG = false;
            if (iterNoEscape > 0)
                iterNoEscape--;
            else {
                iterNoEscape = 0;
            }
            // In absolute mode snapping is tried on every frame; in relative mode only while
            // iterNoEscape is still positive.
            if (!vj.vjVars.bMouseRel || iterNoEscape>0) {
                int iGridX = (int) (x / vj.vjVars.iDistGrid);
                int iGridY = 0;
                // The snap zone reaches 1.5 quarters of the grid spacing from each line. Example
                // with spacing 20: the zone is 7.5, so x 47 (remainder 7) snaps to 40, x 59
                // (remainder 19, above 12.5) snaps to 60, and x 50 does not snap.
                if (x % vj.vjVars.iDistGrid > vj.vjVars.iDistGrid - (vj.vjVars.iDistGrid / 4) * 1.5) {
                    iGridX++;
                    bSnapG = true;
                } else if (x % vj.vjVars.iDistGrid < (vj.vjVars.iDistGrid / 4) * 1.5) {
                    bSnapG = true;
                }
                // y is only checked when x qualified, so both axes must be near a line, which
                // means near an intersection.
                if (bSnapG) {
                    bSnapG = false;
                    iGridY = (int) (y / vj.vjVars.iDistGrid);
                    if (y % vj.vjVars.iDistGrid > vj.vjVars.iDistGrid - (vj.vjVars.iDistGrid / 4) * 1.5) {
                        iGridY++;
                        bSnapG = true;
                    } else if (y % vj.vjVars.iDistGrid < (vj.vjVars.iDistGrid / 4) * 1.5) {
                        bSnapG = true;
                    }
                }
                // The cursor moves to the intersection; without a snap it keeps its current value.
                if (bSnapG) {
                    vj.vjVars.cursorX = iGridX * vj.vjVars.iDistGrid;
                    vj.vjVars.cursorY = iGridY * vj.vjVars.iDistGrid;
                }
            }
            // After a snap the hold lasts 3 more frames; otherwise every third contMod value
            // grants 2 frames.
            if(bSnapG)
                iterNoEscape=3;
            else{
                if (vj.vjVars.contMod % 3 == 0) {
                    iterNoEscape=2;
                }
            }
        }
    }



/**
 * With iPath -1 the given path is drawn with the given paint. Otherwise iPath is a display
 * position, and the stored path is drawn in layers: image fill, gradient or solid fill, stroke,
 * and a dashed outline when the path is selected.
 */
private void drawPath(Canvas canvas, MyPath pathToDraw, Paint paint, int iPath, VistaJuego vj){

    if (iPath != -1){
        int indexPathData  = vj.vjVars.aPathsDataIndex.get(iPath);

        // A path with holes is rebuilt on each call as its outline minus every hole, and the
        // result is stored back in aPaths.
        if (vj.vjVars.aPathsData.get(indexPathData).aPathsSubstract != null) {
            MyPath originalPath = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPathData));
            for (int i = 0; i <vj.vjVars.aPathsData.get(indexPathData).aPathsSubstract.size() ; i++) {
                MyPath secondaryPath = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPathData).aPathsSubstract.get(i));
                originalPath.op(secondaryPath, Path.Op.DIFFERENCE);
            }

            vj.aPaths.set(indexPathData, originalPath);
        }


        vj.utilPaths.closePathIf(vj.vjVars.aPathsData.get(indexPathData), vj.aPaths.get(indexPathData));
        if (vj.vjVars.aPathsData.get(indexPathData).bitmapFill != null) {

            // CLAMP repeats the image's edge pixels outside the image; matBitmap, which moves with
            // the path, places the image.
            BitmapShader shader = new BitmapShader(vj.vjVars.aPathsData.get(indexPathData).bitmapFill.currentImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(vj.vjVars.aPathsData.get(indexPathData).matBitmap);
            Paint paint2 = new Paint();
            // An opaque white color keeps the shader's own transparency, since the paint's alpha
            // is applied to the shader output.
            paint2.setColor(0xFFFFFFFF);
            paint2.setStyle(Paint.Style.FILL);
            paint2.setShader(shader);
            // When both effects are set, the blur set afterwards replaces the emboss, because a
            // paint holds only one mask filter.
            if (vj.vjVars.aPathsData.get(indexPathData).isEmbossed){
                EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1},
                        0.5f, 0.6f, vj.vjVars.aPathsData.get(indexPathData).effectRadius);

                paint2.setMaskFilter(filter);
            }
            if (vj.vjVars.aPathsData.get(indexPathData).isBlurred){
                paint2.setMaskFilter(new BlurMaskFilter(vj.vjVars.aPathsData.get(indexPathData).effectRadius, BlurMaskFilter.Blur.NORMAL));

            }
            if (!vj.vjVars.aPathsData.get(indexPathData).isEmbossed && !vj.vjVars.aPathsData.get(indexPathData).isBlurred) paint2.setMaskFilter(null);

            canvas.drawPath(vj.aPaths.get(indexPathData), paint2);

        }

        if (vj.vjVars.aPathsData.get(indexPathData).bIsGradient){
            if (vj.vjVars.aPathsData.get(indexPathData).isEmbossed){
                EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1},
                        0.5f, 0.6f, vj.vjVars.aPathsData.get(indexPathData).effectRadius);

                vj.paintFillGradient.setMaskFilter(filter);
            }
            if (vj.vjVars.aPathsData.get(indexPathData).isBlurred){
                vj.paintFillGradient.setMaskFilter(new BlurMaskFilter(vj.vjVars.aPathsData.get(indexPathData).effectRadius, BlurMaskFilter.Blur.NORMAL));

            }
            // The shared gradient paint keeps its last mask filter from one path to the next, so
            // it is cleared when this path has no effect.
            if (!vj.vjVars.aPathsData.get(indexPathData).isEmbossed && !vj.vjVars.aPathsData.get(indexPathData).isBlurred) vj.paintFillGradient.setMaskFilter(null);
            // A linear gradient runs from the start point to the end point; MIRROR reflects the
            // colors beyond both ends.
            if(vj.vjVars.aPathsData.get(indexPathData).gradient.bIsLinearGradient){
                vj.paintFillGradient.setShader(new LinearGradient(vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient.x, vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient.y,
                        vj.vjVars.aPathsData.get(indexPathData).gradient.pointEndGradient.x, vj.vjVars.aPathsData.get(indexPathData).gradient.pointEndGradient.y,
                        getColorsFromArray(vj.vjVars.aPathsData.get(indexPathData).gradient.colors), getStopsFromArray(vj.vjVars.aPathsData.get(indexPathData).gradient.stops),
                        Shader.TileMode.MIRROR));
                canvas.drawPath(vj.aPaths.get(indexPathData), vj.paintFillGradient);
            } else {

                // A radial gradient is centered on the start point, with the start-to-end distance
                // as its radius.
                vj.paintFillGradient.setShader(new RadialGradient(vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient.x, vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient.y,
                        (float) vj.distPoints(vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient, vj.vjVars.aPathsData.get(indexPathData).gradient.pointEndGradient),
                        getColorsFromArray(vj.vjVars.aPathsData.get(indexPathData).gradient.colors), getStopsFromArray(vj.vjVars.aPathsData.get(indexPathData).gradient.stops),
                        Shader.TileMode.MIRROR));
                canvas.drawPath(vj.aPaths.get(indexPathData), vj.paintFillGradient);
            }

        } else{

            // The solid fill uses the shared paintFill2, so its color and mask filter are written
            // again for each path.
            vj.paintFill2.setColor(vj.vjVars.aPathsData.get(indexPathData).getColorFill());
            if (vj.vjVars.aPathsData.get(indexPathData).isEmbossed){
                EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1},
                        0.5f, 0.6f, vj.vjVars.aPathsData.get(indexPathData).effectRadius);

                vj.paintFill2.setMaskFilter(filter);
            }
            if (vj.vjVars.aPathsData.get(indexPathData).isBlurred){

                vj.paintFill2.setMaskFilter(new BlurMaskFilter(vj.vjVars.aPathsData.get(indexPathData).effectRadius, BlurMaskFilter.Blur.NORMAL));

            }
            if (!vj.vjVars.aPathsData.get(indexPathData).isEmbossed && !vj.vjVars.aPathsData.get(indexPathData).isBlurred) vj.paintFill2.setMaskFilter(null);
            canvas.drawPath(vj.aPaths.get(indexPathData), vj.paintFill2);
        }

        // Stroke color, width, mask filter and dash effect are all written again, because paint2
        // is shared by every path.
        vj.paint2.setColor(vj.vjVars.aPathsData.get(indexPathData).getColorStroke());
        vj.paint2.setStrokeWidth(vj.vjVars.aPathsData.get(indexPathData).getStrokewidth());

        if (vj.vjVars.aPathsData.get(indexPathData).isEmbossed){
            EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1},
                    0.5f, 0.6f, vj.vjVars.aPathsData.get(indexPathData).effectRadius);

            vj.paint2.setMaskFilter(filter);
        }
        if (vj.vjVars.aPathsData.get(indexPathData).isBlurred){
            vj.paint2.setMaskFilter(new BlurMaskFilter(vj.vjVars.aPathsData.get(indexPathData).effectRadius, BlurMaskFilter.Blur.NORMAL));

        }
        if (!vj.vjVars.aPathsData.get(indexPathData).isEmbossed && !vj.vjVars.aPathsData.get(indexPathData).isBlurred) vj.paint2.setMaskFilter(null);

        if (vj.vjVars.aPathsData.get(indexPathData).isDashed){
            // The dash pattern is dashLine drawn and dashGap skipped, starting at phase 0.
            vj.paint2.setPathEffect(new DashPathEffect(new float[]{vj.vjVars.aPathsData.get(indexPathData).dashLine, vj.vjVars.aPathsData.get(indexPathData).dashGap}, 0));
        }else{
            vj.paint2.setPathEffect(null);
        }

        canvas.drawPath(vj.aPaths.get(indexPathData), vj.paint2);

        if (vj.vjVars.aPathsData.get(indexPathData).isSelected){
            // Selected paths get the dashed selection outline drawn over their stroke.
            canvas.drawPath(vj.aPaths.get(indexPathData), vj.paintDash);
        }
    } else{
        canvas.drawPath(pathToDraw, paint);
    }

}

    /**
     * Copies the stops that come before the -1 marker and converts them from percent to fractions.
     * Example: {0, 50, 100, -1} gives {0, 0.5, 1}. A leading -1 gives an empty array. All the
     * entries are kept when the array has no -1.
     */
    public float[] getStopsFromArray(float[] array){
        int contador = 0;
        while(contador < array.length && array[contador] != -1){
            contador++;
        }
        float[] arrayGoodSize = new float[contador];
        for (int i = 0; i < contador; i++){
            arrayGoodSize[i] = array[i]/100;
        }
        return arrayGoodSize;
    }

    /**
     * Copies the colors that come before the -2 marker. Example: {WHITE, BLACK, -2, ...} gives
     * {WHITE, BLACK}; an array without -2 is copied whole.
     */
    public int[] getColorsFromArray(int[] array){
        int contador = 0;
        while(contador < array.length && array[contador] != -2){
            contador++;
        }
        int[] arrayGoodSize = new int[contador];
        for (int i = 0; i < contador; i++){
            arrayGoodSize[i] = array[i];
        }
        return arrayGoodSize;
    }

    /**
     * Smallest left x and smallest top y over all paths. 10000 stays when no path is smaller, and
     * the caller treats that value as a missing bound.
     */
    private Point getLowerLeftUpPointTotal(VistaJuego vj) {


		/*
		 * We search the lowest TOP LEFT Point of all.
		 */

        int iPathData = vj.vjVars.iContPaths - 1;
        float lowerLeftX = 10000;
        float lowerLeftY = 10000;
        while (iPathData >= 0) {
            int iPath = vj.vjVars.aPathsDataIndex.get(iPathData);

            PathData pathData = vj.vjVars.aPathsData.get(iPath);
            if (lowerLeftX > pathData.leftPoint.x) {
                lowerLeftX = pathData.leftPoint.x;
            }
            if (lowerLeftY > pathData.topPoint.y) {
                lowerLeftY = pathData.topPoint.y;
            }
            iPathData--;
        }

        return new Point(lowerLeftX,lowerLeftY);
    }

    /**
     * Largest right x and largest bottom y over all paths; -10000 plays the role of the missing
     * value.
     */
    private Point getMaxRightDownPointTotal(VistaJuego vj) {


		/*
		 * We search the highest BOTTOM RIGHT Point of all.
		 */

        int iPathData = vj.vjVars.iContPaths - 1;
        float lowerLeftX = -10000;
        float lowerLeftY = -10000;
        while (iPathData >= 0) {
            int iPath = vj.vjVars.aPathsDataIndex.get(iPathData);

            PathData pathData = vj.vjVars.aPathsData.get(iPath);
            if (lowerLeftX < pathData.rightPoint.x) {
                lowerLeftX = pathData.rightPoint.x;
            }
            if (lowerLeftY < pathData.bottomPoint.y) {
                lowerLeftY = pathData.bottomPoint.y;
            }
            iPathData--;
        }

        return new Point(lowerLeftX,lowerLeftY);
    }

    /**
     * Draws the dashed outline and every anchor of one path. With comprobarCercanos it also picks
     * the anchor nearest the cursor and shows its handles, storing the choice in indexToDo and
     * iPointToDo and in the path's regionSelected and iPointDragging. Returns true on every call,
     * even after a caught exception.
     */
    private boolean dibujarSelectCurve(PathData pathData, MyPath pathEnm, Canvas canvas,  boolean comprobarCercanos, VistaJuego vj) {

        try {

            float posXToDo = vj.vjVars.cursorX;
            float posYToDo = vj.vjVars.cursorY;

            // While snapped, the raw pointer is used, so the nearest anchor follows the pointer
            // and not the snap point.
            if (vj.vjVars.bSnapping){

                float[] pointsToTransf = new float[]{vj.vjVars.cursorXpuntero, vj.vjVars.cursorYpuntero};

                Matrix matUnTransf = new Matrix();
                vj.drawMatrix.invert(matUnTransf);
                matUnTransf.mapPoints(pointsToTransf);

                posXToDo = pointsToTransf[0];
                posYToDo = pointsToTransf[1];

            }

            ArrayList<Region> regions = pathData.region;
            drawPath(canvas, pathEnm, vj.paintDash,-1, vj);

            for (int i = 0; i < pathData.aBezierCurves.size(); i++) {
                if (pathData.aBezierCurves.get(i) != null) {
                    drawPoint(canvas, pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1(), vj.paintPuntoCierre, 0, vj);
                    drawPoint(canvas, pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2(), vj.paintPuntoCierre, 0, vj);
                }
            }

            // The pick radius is 6 screen units, which is 3 document units at zoom 2.
            float difLinea = 6f / vj.vjVars.scaleFactor;
            if (comprobarCercanos) {
                float difMin 	= 999;
                float dif 		= difMin;

                // Start anchors of all curves are compared by Manhattan distance inside a square
                // box. Only the last curve's end anchor is also tested, since every other end is
                // the start of the next curve.
                for (int j = 0; j < pathData.aBezierCurves.size(); j++) {
                    int nIndex = j;
                    if (pathData.aBezierCurves.get(nIndex) != null) {
                        if ((Math.abs(posXToDo - pathData.aBezierCurves.get(nIndex).getPointX1()) < difLinea) &&
                                Math.abs(posYToDo - pathData.aBezierCurves.get(nIndex).getPointY1()) < difLinea) {

                            dif = Math.abs(posXToDo - pathData.aBezierCurves.get(nIndex).getPointX1()) +
                                    Math.abs(posYToDo - pathData.aBezierCurves.get(nIndex).getPointY1());

                            if (dif < difMin) {
                                difMin = dif;
                                vj.vjVars.indexToDo = nIndex;
                                vj.vjVars.iPointToDo = PD_ORIGEN;
                            }
                        }
                        // The last curve's end anchor wins when it is closer than the best start
                        // anchor, and the loop ends there.
                        if (j == pathData.aBezierCurves.size()-1) {
                            if ((Math.abs(posXToDo - pathData.aBezierCurves.get(nIndex).getPointX2()) < difLinea) &&
                                    Math.abs(posYToDo - pathData.aBezierCurves.get(nIndex).getPointY2()) < difLinea) {

                                dif = Math.abs(posXToDo - pathData.aBezierCurves.get(nIndex).getPointX2()) +
                                        Math.abs(posYToDo - pathData.aBezierCurves.get(nIndex).getPointY2());

                                if (dif < difMin) {
                                    vj.vjVars.indexToDo = nIndex;
                                    vj.vjVars.iPointToDo = PD_FIN;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // indexToDo persists between frames and calls, so an index beyond this path's curves
            // is cleared.
            if (vj.vjVars.indexToDo > pathData.aBezierCurves.size()-1) {
                vj.vjVars.indexToDo = -1;
            }

            if (vj.vjVars.indexToDo != -1) {
                // For a start anchor, both handles meeting at it are drawn: the curve's control
                // point 1 and the previous curve's control point 2. On the first curve of a closed
                // path, the last curve's control point 2 is drawn instead.
                if (vj.vjVars.iPointToDo == PD_ORIGEN) {
                    drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1(), vj.paintPuntoCierre, 0, vj);
                    drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointY1(), vj.paintPuntoCierre, 1, vj);
                    pathData.hasRegionSelected = true;
                    pathData.regionSelected = vj.vjVars.indexToDo;
                    pathData.iPointDragging = PD_ORIGEN;
                    if (vj.vjVars.indexToDo > 0) {
                        drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo-1).getCtrlPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo-1).getCtrlPointY2(), vj.paintPuntoCierre, 1, vj);
                    }else if (pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1() ==  pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointX2()
                            && pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1() ==  pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointY2()) {

                        drawPoint(canvas, pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointX2(), pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointY2(), vj.paintPuntoCierre, 1, vj);

                    }

                    //linea guia
                    vj.pathDashLine.reset();
                    // Guide line from the anchor to its outgoing handle.
                    vj.pathDashLine.moveTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1());
                    vj.pathDashLine.lineTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointY1());
                    drawPath(canvas, vj.pathDashLine, vj.paintDash,-1, vj);

                    // Guide line for the incoming handle, taken from the previous curve or, on a
                    // closed path, from the last curve.
                    if (vj.vjVars.indexToDo > 0 ) {
                        vj.pathDashLine.reset();
                        vj.pathDashLine.moveTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo-1).getCtrlPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo-1).getCtrlPointY2());
                        vj.pathDashLine.lineTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1());
                        drawPath(canvas, vj.pathDashLine, vj.paintDash,-1, vj);
                    } else if (pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1() ==  pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointX2()
                            && pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1() ==  pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointY2()) {

                        vj.pathDashLine.reset();
                        vj.pathDashLine.moveTo(pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointX2(), pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointY2());
                        vj.pathDashLine.lineTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1());
                        drawPath(canvas, vj.pathDashLine, vj.paintDash,-1, vj);
                    }



                } else if (vj.vjVars.iPointToDo == PD_FIN) {
                    // An end anchor shows only its own curve's control point 2, since no curve
                    // follows the last one.
                    drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY2(), vj.paintPuntoCierre, 0, vj);
                    drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointY2(), vj.paintPuntoCierre, 1, vj);
                    pathData.hasRegionSelected = true;
                    pathData.regionSelected = vj.vjVars.indexToDo;
                    pathData.iPointDragging = PD_FIN;
                    //linea guia

                    vj.pathDashLine.reset();
                    vj.pathDashLine.moveTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY2());
                    vj.pathDashLine.lineTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointY2());
                    drawPath(canvas, vj.pathDashLine, vj.paintDash, -1, vj);

                }
            }
        } catch( Exception e) {
            // Any exception while drawing is logged, and the method still returns true.
            Log.e("dibujarSelectCurve", e.getMessage());
        }
        return true;

    }

    /**
     * Anchors (types 0 and 3) are squares and handles (1 and 2) are circles, both sized from the
     * given paint's stroke width: half side or radius is strokeWidth/1.8, so a width of 9 gives a
     * square 10 units wide. Each shape is drawn twice, outline paint then fill paint. Other types
     * draw nothing.
     */
    public void drawPoint(Canvas canvas, float x1, float y1, Paint paint, int type, VistaJuego vj) {
        switch (type) {

            case PD_ORIGEN:
            case PD_FIN:
                canvas.drawRect(x1-(paint.getStrokeWidth()/1.8f), y1-(paint.getStrokeWidth()/1.8f), x1+(paint.getStrokeWidth()/1.8f), y1+(paint.getStrokeWidth()/1.8f), vj.paintPoint);
                canvas.drawRect(x1-(paint.getStrokeWidth()/1.8f), y1-(paint.getStrokeWidth()/1.8f), x1+(paint.getStrokeWidth()/1.8f), y1+(paint.getStrokeWidth()/1.8f), vj.paintPointFill);
                break;
            case PD_CTRL1:
            case PD_CTRL2:
                canvas.drawCircle(x1, y1, paint.getStrokeWidth()/1.8f,  vj.paintPoint);
                canvas.drawCircle(x1, y1, paint.getStrokeWidth()/1.8f,  vj.paintPointFill);
                break;
        }
    }




    /**
     * Rebuilds one path with the point chosen by indexToDrag/iPointToDrag placed at the cursor,
     * updating the stored curves along the way. cursorX2/Y2 must hold that point's previous
     * position, which pintarSelectDrag sets on selection. The difference moves the attached
     * handles and neighbouring curves, and at the end cursorX2/Y2 take the cursor for the next
     * frame.
     */
    private void editPathData(PathData pathData, MyPath myPathEdited, Canvas canvas, VistaJuego vistaJ) {
        float x,y;
        int i,i2;
        MyPath pathTmp;
        float xOrigen,yOrigen, xCurva1, yCurva1, xCurva2, yCurva2;
        MyPath pathTmp2;
        try{
            x = vistaJ.vjVars.cursorX;
            y = vistaJ.vjVars.cursorY;

            // The shared path is emptied and refilled curve by curve.
            myPathEdited.reset();
            for (i = 0; i < pathData.getContCurves(); i++){
                if (i == vistaJ.vjVars.indexToDrag){
                    switch (vistaJ.vjVars.iPointToDrag){
                        case PD_ORIGEN:  // punto inicial de la curva
                            // When the first start anchor is dragged, its old value is saved for
                            // the closed-path check on the last curve in this same loop.
                            // pInicioPath is cleared so setPtosInicioFin recomputes it.
                            if (i == 0){
                                myPathEdited.moveTo(x, y);
                                prevValueOrigenX = pathData.aBezierCurves.get(i).getPointX1();
                                prevValueOrigenY = pathData.aBezierCurves.get(i).getPointY1();
                                pathData.pInicioPath = null;
                            }

                            // The anchor's outgoing handle moves with it. Example: an anchor
                            // dragged from (50,50) to (53,52) shifts control point 1 by (3,2).
                            xCurva2 = pathData.aBezierCurves.get(i).getCtrlPointX1();
                            yCurva2 = pathData.aBezierCurves.get(i).getCtrlPointY1();
                            xCurva2 += x - vistaJ.vjVars.cursorX2;
                            yCurva2 += y - vistaJ.vjVars.cursorY2;
                            pathData.aBezierCurves.get(i).setCtrlPointX1(xCurva2);
                            pathData.aBezierCurves.get(i).setCtrlPointY1(yCurva2);

                            myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                                    pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                                    pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                            // The anchor is written after the cubicTo; the previous curve's end
                            // was already moved to x,y in that curve's own branch.
                            pathData.aBezierCurves.get(i).setPointX1(x);
                            pathData.aBezierCurves.get(i).setPointY1(y);
                            // bcDragging keeps a copy of the curve being edited with its new
                            // geometry.
                            vistaJ.vjVars.bcDragging = new BezierCurve(x, y,
                                    pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                                    pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                                    pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());
                            break;

                        // Dragging a handle moves only that handle here; the opposite handle is
                        // adjusted in the neighbouring curve's branch when bEqualCtrlPoints is on.
                        case PD_CTRL1:   // punto control1
                            if (i==0){
                                myPathEdited.moveTo(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1());
                            }
                            myPathEdited.cubicTo(x, y,
                                    pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                                    pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                            pathData.aBezierCurves.get(i).setCtrlPointX1(vistaJ.vjVars.cursorX);
                            pathData.aBezierCurves.get(i).setCtrlPointY1(vistaJ.vjVars.cursorY);

                            vistaJ.vjVars.bcDragging = new BezierCurve(
                                    pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1(),
                                    x, y,
                                    pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                                    pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                            break;
                        case PD_CTRL2: // punto control 2
                            if (i==0){
                                myPathEdited.moveTo(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1());
                            }
                            myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                                    x, y,
                                    pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                            pathData.aBezierCurves.get(i).setCtrlPointX2(x);
                            pathData.aBezierCurves.get(i).setCtrlPointY2(y);
                            vistaJ.vjVars.bcDragging = new BezierCurve(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1(),
                                    pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                                    x, y,
                                    pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                            break;
                        // Dragging an end anchor moves its incoming handle along with it, and
                        // pFinPath is cleared when this is the path's last curve.
                        case PD_FIN: // punto final curva
                            if (i == (pathData.getContCurves()-1)) {
                                pathData.pFinPath = null;
                            }
                            xCurva1 = pathData.aBezierCurves.get(i).getCtrlPointX2();
                            yCurva1 = pathData.aBezierCurves.get(i).getCtrlPointY2();
                            xCurva1 += x - vistaJ.vjVars.cursorX2;
                            yCurva1 += y - vistaJ.vjVars.cursorY2;
                            pathData.aBezierCurves.get(i).setCtrlPointX2(xCurva1);
                            pathData.aBezierCurves.get(i).setCtrlPointY2(yCurva1);

                            if (i==0){
                                myPathEdited.moveTo(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1());
                            }
                            myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                                    pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                                    x, y);

                            pathData.aBezierCurves.get(i).setPointX2(x);
                            pathData.aBezierCurves.get(i).setPointY2(y);
                            vistaJ.vjVars.bcDragging = new BezierCurve(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1(),
                                    pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                                    pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                                    x, y);
                            break;
                    }
                }
                else if (i==(vistaJ.vjVars.indexToDrag-1) && vistaJ.vjVars.iPointToDrag==PD_ORIGEN) {  // control punto anterior a curva arrastrada
                    // Previous curve while a start anchor is dragged: its end and incoming handle
                    // follow the anchor, so the joint stays together.
                    if (i==0){
                        myPathEdited.moveTo(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1());
                    }
                    xCurva1 = pathData.aBezierCurves.get(i).getCtrlPointX2();
                    yCurva1 = pathData.aBezierCurves.get(i).getCtrlPointY2();
                    xCurva1 += x - vistaJ.vjVars.cursorX2;
                    yCurva1 += y - vistaJ.vjVars.cursorY2;
                    pathData.aBezierCurves.get(i).setCtrlPointX2(xCurva1);
                    pathData.aBezierCurves.get(i).setCtrlPointY2(yCurva1);


                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            x, y);

                    pathData.aBezierCurves.get(i).setPointX2(x);
                    pathData.aBezierCurves.get(i).setPointY2(y);

                }

                else if (i==(vistaJ.vjVars.indexToDrag-1) && vistaJ.vjVars.iPointToDrag==PD_CTRL1) {  // control punto anterior a curva arrastrada
                    // Previous curve while control point 1 of the next curve is dragged: with
                    // bEqualCtrlPoints its control point 2 is mirrored through the shared anchor
                    // and keeps its own length.
                    if (i==0){
                        myPathEdited.moveTo(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1());
                    }
                    if (vistaJ.gameActParent.gaVars.bEqualCtrlPoints){
                        xCurva1 = pathData.aBezierCurves.get(i).getCtrlPointX2();
                        yCurva1 = pathData.aBezierCurves.get(i).getCtrlPointY2();
                        xOrigen = pathData.aBezierCurves.get(vistaJ.vjVars.indexToDrag).getPointX1();
                        yOrigen = pathData.aBezierCurves.get(vistaJ.vjVars.indexToDrag).getPointY1();
                        xCurva2 = pathData.aBezierCurves.get(vistaJ.vjVars.indexToDrag).getCtrlPointX1();
                        yCurva2 = pathData.aBezierCurves.get(vistaJ.vjVars.indexToDrag).getCtrlPointY1();

                        // construimos vector resultante y su modulo
                        float vtUnitX = xOrigen - xCurva2;
                        float vtUnitY = yOrigen - yCurva2;
                        // The direction runs from the dragged handle through the anchor. Example:
                        // anchor (0,0) and dragged handle (3,4) give the unit vector (-0.6,-0.8),
                        // so an opposite handle of length 10 becomes (-6,-8).
                        float modVtResult = (float) Math.sqrt(Math.pow(xOrigen - xCurva2,2) + Math.pow(yOrigen - yCurva2,2));
                        // construimos vector unitario
                        if (vtUnitX!=0){
                            vtUnitX = vtUnitX / modVtResult;
                        }
                        if (vtUnitY!=0){
                            vtUnitY = vtUnitY / modVtResult;
                        }

                        // ahora calculamos modulo
                        float modVtResult2 = (float) Math.sqrt(Math.pow(xOrigen - xCurva1,2) + Math.pow(yOrigen - yCurva1,2));
                        //ahora  multiplicamos los vetores unitario por modulovt2
                        if (modVtResult2>0 && (vtUnitX!=0 || vtUnitY!=0)){
                            // A handle lying on its anchor leaves both components zero, which
                            // skips the divisions above and this update, so the opposite handle
                            // stays where it was.
                            xCurva1 = vtUnitX * modVtResult2 + xOrigen;
                            yCurva1 = vtUnitY * modVtResult2 + yOrigen;
                            pathData.aBezierCurves.get(i).setCtrlPointX2(xCurva1);
                            pathData.aBezierCurves.get(i).setCtrlPointY2(yCurva1);
                        }
                    }

                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());
                }

                else if (i==(vistaJ.vjVars.indexToDrag+1) && vistaJ.vjVars.iPointToDrag==PD_FIN) {  // control punto siguiente a curva arrastrada
                    // Next curve while the end anchor is dragged: its start and outgoing handle
                    // follow the anchor.
                    if (i==0){
                        myPathEdited.moveTo(x, y);
                    }
                    xCurva1 = pathData.aBezierCurves.get(i).getCtrlPointX1();
                    yCurva1 = pathData.aBezierCurves.get(i).getCtrlPointY1();
                    xCurva1 += x - vistaJ.vjVars.cursorX2;
                    yCurva1 += y - vistaJ.vjVars.cursorY2;
                    pathData.aBezierCurves.get(i).setCtrlPointX1(xCurva1);
                    pathData.aBezierCurves.get(i).setCtrlPointY1(yCurva1);

                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                    pathData.aBezierCurves.get(i).setPointX1(x);
                    pathData.aBezierCurves.get(i).setPointY1(y);

                }
                else if (i==(vistaJ.vjVars.indexToDrag+1) && vistaJ.vjVars.iPointToDrag==PD_CTRL2) {  // control punto siguiente a curva arrastrada
                    // Next curve while control point 2 is dragged: with bEqualCtrlPoints its
                    // control point 1 is mirrored through the anchor and keeps its own length.
                    if (i==0){
                        myPathEdited.moveTo(x, y);
                    }
                    if (vistaJ.gameActParent.gaVars.bEqualCtrlPoints){
                        xCurva1 = pathData.aBezierCurves.get(i-1).getCtrlPointX2();
                        yCurva1 = pathData.aBezierCurves.get(i-1).getCtrlPointY2();
                        xOrigen = pathData.aBezierCurves.get(i).getPointX1();
                        yOrigen = pathData.aBezierCurves.get(i).getPointY1();
                        xCurva2 = pathData.aBezierCurves.get(i).getCtrlPointX1();
                        yCurva2 = pathData.aBezierCurves.get(i).getCtrlPointY1();

                        // construimos vector resultante y su modulo
                        float vtUnitX = xOrigen - xCurva1;
                        float vtUnitY = yOrigen - yCurva1;
                        float modVtResult = (float) Math.sqrt(Math.pow(xOrigen - xCurva1,2) + Math.pow(yOrigen - yCurva1,2));
                        // construimos vector unitario
                        if (vtUnitX!=0){
                            vtUnitX = vtUnitX / modVtResult;
                        }
                        if (vtUnitY!=0){
                            vtUnitY = vtUnitY / modVtResult;
                        }

                        // ahora calculamos modulo
                        float modVtResult2 = (float) Math.sqrt(Math.pow(xOrigen - xCurva2,2) + Math.pow(yOrigen - yCurva2,2));
                        //ahora  multiplicamos los vetores unitario por modulovt2
                        if (modVtResult2>0 && (vtUnitX!=0 || vtUnitY!=0)){
                            xCurva2 = vtUnitX * modVtResult2 + xOrigen;
                            yCurva2 = vtUnitY * modVtResult2 + yOrigen;
                            pathData.aBezierCurves.get(i).setCtrlPointX1(xCurva2);
                            pathData.aBezierCurves.get(i).setCtrlPointY1(yCurva2);
                        }
                    }

                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                }

                else if (vistaJ.vjVars.indexToDrag==0 && i==(pathData.contCurves - 1) && vistaJ.vjVars.iPointToDrag==PD_ORIGEN && i!=0
                             && pathData.aBezierCurves.get(i).getPointX2()==prevValueOrigenX && pathData.aBezierCurves.get(i).getPointY2()==prevValueOrigenY ){
                    // Closed path whose first start anchor is dragged: the last curve's end and
                    // incoming handle follow. The path is recognised as closed because that end
                    // equals the start saved in prevValueOrigenX/Y.
                    xCurva1 = pathData.aBezierCurves.get(i).getCtrlPointX2();
                    yCurva1 = pathData.aBezierCurves.get(i).getCtrlPointY2();
                    xCurva1 += x - vistaJ.vjVars.cursorX2;
                    yCurva1 += y - vistaJ.vjVars.cursorY2;
                    pathData.aBezierCurves.get(i).setCtrlPointX2(xCurva1);
                    pathData.aBezierCurves.get(i).setCtrlPointY2(yCurva1);


                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            x, y);

                    pathData.aBezierCurves.get(i).setPointX2(x);
                    pathData.aBezierCurves.get(i).setPointY2(y);


                }

                else if (vistaJ.vjVars.indexToDrag==0 && vistaJ.vjVars.iPointToDrag==PD_CTRL1 && i==(pathData.aBezierCurves.size() - 1) && i!=0
                                 && pathData.aBezierCurves.get(i).getPointX2()==pathData.aBezierCurves.get(0).getPointX1() && pathData.aBezierCurves.get(i).getPointY2()==pathData.aBezierCurves.get(0).getPointY1() ) {
                    // Closed path while control point 1 of the first curve is dragged: the last
                    // curve's control point 2 is mirrored through the shared anchor.
                    if (vistaJ.gameActParent.gaVars.bEqualCtrlPoints){
                        xCurva1 = pathData.aBezierCurves.get(0).getCtrlPointX1();
                        yCurva1 = pathData.aBezierCurves.get(0).getCtrlPointY1();
                        xOrigen = pathData.aBezierCurves.get(0).getPointX1();
                        yOrigen = pathData.aBezierCurves.get(0).getPointY1();
                        xCurva2 = pathData.aBezierCurves.get(i).getCtrlPointX2();
                        yCurva2 = pathData.aBezierCurves.get(i).getCtrlPointY2();

                        // construimos vector resultante y su modulo
                        float vtUnitX = xOrigen - xCurva1;
                        float vtUnitY = yOrigen - yCurva1;
                        float modVtResult = (float) Math.sqrt(Math.pow(xOrigen - xCurva1,2) + Math.pow(yOrigen - yCurva1,2));
                        // construimos vector unitario
                        if (vtUnitX!=0){
                            vtUnitX = vtUnitX / modVtResult;
                        }
                        if (vtUnitY!=0){
                            vtUnitY = vtUnitY / modVtResult;
                        }

                        // ahora calculamos modulo
                        float modVtResult2 = (float) Math.sqrt(Math.pow(xOrigen - xCurva2,2) + Math.pow(yOrigen - yCurva2,2));
                        //ahora  multiplicamos los vetores unitario por modulovt2
                        if (modVtResult2>0 && (vtUnitX!=0 || vtUnitY!=0)){
                            xCurva2 = vtUnitX * modVtResult2 + xOrigen;
                            yCurva2 = vtUnitY * modVtResult2 + yOrigen;
                            pathData.aBezierCurves.get(i).setCtrlPointX2(xCurva2);
                            pathData.aBezierCurves.get(i).setCtrlPointY2(yCurva2);
                        }
                    }
                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());
                }

                else if (vistaJ.vjVars.indexToDrag==(pathData.contCurves - 1) && vistaJ.vjVars.iPointToDrag==PD_FIN && i==0 &&
                                 pathData.aBezierCurves.get(i).getPointX1()==pathData.aBezierCurves.get(pathData.contCurves - 1).getPointX2() && pathData.aBezierCurves.get(i).getPointY1()==pathData.aBezierCurves.get(pathData.contCurves - 1).getPointY2() ){

                    // Closed path while the last curve's end anchor is dragged: the first curve's
                    // start and handle follow, and the contour starts again at the new position.
                    xCurva1 = pathData.aBezierCurves.get(i).getCtrlPointX1();
                    yCurva1 = pathData.aBezierCurves.get(i).getCtrlPointY1();
                    xCurva1 += x - vistaJ.vjVars.cursorX2;
                    yCurva1 += y - vistaJ.vjVars.cursorY2;
                    pathData.aBezierCurves.get(i).setCtrlPointX1(xCurva1);
                    pathData.aBezierCurves.get(i).setCtrlPointY1(yCurva1);

                    myPathEdited.moveTo(x, y);

                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                    pathData.aBezierCurves.get(i).setPointX1(x);
                    pathData.aBezierCurves.get(i).setPointY1(y);
                }


                else if (vistaJ.vjVars.indexToDrag==(pathData.contCurves - 1) && vistaJ.vjVars.iPointToDrag==PD_CTRL2 && i==0 &&
                                 pathData.aBezierCurves.get(i).getPointX1()==pathData.aBezierCurves.get(pathData.contCurves - 1).getPointX2() && pathData.aBezierCurves.get(i).getPointY1()==pathData.aBezierCurves.get(pathData.contCurves - 1).getPointY2() ) {

                    // Closed path while the last curve's control point 2 is dragged: the first
                    // curve's control point 1 is mirrored through the shared anchor.
                    if (vistaJ.gameActParent.gaVars.bEqualCtrlPoints){
                        xCurva1 = pathData.aBezierCurves.get(0).getCtrlPointX1();
                        yCurva1 = pathData.aBezierCurves.get(0).getCtrlPointY1();
                        xOrigen = pathData.aBezierCurves.get(0).getPointX1();
                        yOrigen = pathData.aBezierCurves.get(0).getPointY1();
                        xCurva2 = pathData.aBezierCurves.get(pathData.contCurves - 1).getCtrlPointX2();
                        yCurva2 = pathData.aBezierCurves.get(pathData.contCurves - 1).getCtrlPointY2();

                        // construimos vector resultante y su modulo
                        float vtUnitX = xOrigen - xCurva2;
                        float vtUnitY = yOrigen - yCurva2;
                        float modVtResult = (float) Math.sqrt(Math.pow(xOrigen - xCurva2,2) + Math.pow(yOrigen - yCurva2,2));
                        // construimos vector unitario
                        if (vtUnitX!=0){
                            vtUnitX = vtUnitX / modVtResult;
                        }
                        if (vtUnitY!=0){
                            vtUnitY = vtUnitY / modVtResult;
                        }

                        // ahora calculamos modulo
                        float modVtResult2 = (float) Math.sqrt(Math.pow(xOrigen - xCurva1,2) + Math.pow(yOrigen - yCurva1,2));
                        //ahora  multiplicamos los vetores unitario por modulovt2
                        if (modVtResult2>0 && (vtUnitX!=0 || vtUnitY!=0)){
                            xCurva1 = vtUnitX * modVtResult2 + xOrigen;
                            yCurva1 = vtUnitY * modVtResult2 + yOrigen;
                            pathData.aBezierCurves.get(0).setCtrlPointX1(xCurva1);
                            pathData.aBezierCurves.get(0).setCtrlPointY1(yCurva1);
                        }
                    }
                    myPathEdited.moveTo(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1());

                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());
                }
                else{
                    // Any other curve is copied into the path unchanged.
                    if (i==0){
                        myPathEdited.moveTo(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1());
                    }

                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                }
            }

            // Guardamos coordenadas para la próxima vez
            vistaJ.vjVars.cursorX2 = x;
            vistaJ.vjVars.cursorY2 = y;

            // The endpoints are recomputed after being cleared in the branches above.
            vistaJ.utilPaths.setPtosInicioFin(pathData);

            // The holes are subtracted from the edited outline, and their bounds are refreshed.
            if (pathData.aPathsSubstract != null){
                for (int i2d=0; i2d<pathData.aPathsSubstract.size(); i2d++){
                    pathTmp2 = vistaJ.utilPaths.constructPathFromBezier(pathData.aPathsSubstract.get(i2d));
                    myPathEdited.op(pathTmp2, Path.Op.DIFFERENCE);
                    vistaJ.utilPaths.getTopLeftRightBottomPath(pathData.aPathsSubstract.get(i2d));
                }
            }

            // obtenemos limites del path para derecha, izquierda, arriba, abajo
            vistaJ.utilPaths.getTopLeftRightBottomPathImprecise(pathData);

            // pathDragging keeps this path, so later drawing in this frame can reuse it.
            vistaJ.pathDragging = myPathEdited;
            vistaJ.paintFill2.setColor(pathData.getColorFill());
            vistaJ.paint2.setColor(pathData.getColorStroke());
            vistaJ.paint2.setStrokeWidth(pathData.getStrokewidth());

            // pathDashDragging and pathDashLine are the same object. It is reset here, so the draw
            // in the normal-path branch does not show the handle line built on the previous call.
            vistaJ.pathDashDragging = vistaJ.pathDashLine;
            vistaJ.pathDashLine.reset();

            if (pathData.bIsGradient){
                if (pathData.gradient.bIsLinearGradient){
                    vistaJ.paintFillGradient.setShader(new LinearGradient(pathData.gradient.pointStartGradient.x, pathData.gradient.pointStartGradient.y,
                            pathData.gradient.pointEndGradient.x, pathData.gradient.pointEndGradient.y,
                            getColorsFromArray(pathData.gradient.colors),
                            getStopsFromArray(pathData.gradient.stops),
                            Shader.TileMode.MIRROR));

                    // These are copies of the shared paints, so later writes to paintFillGradient,
                    // paintFill2 or paint2 for other paths do not change how the dragged path is
                    // drawn.
                    vistaJ.paintFillDragging = new Paint(vistaJ.paintFillGradient);

                }
                else{
                    vistaJ.paintFillGradient.setShader(new RadialGradient(pathData.gradient.pointStartGradient.x, pathData.gradient.pointStartGradient.y,
                            (float) distPoints(pathData.gradient.pointStartGradient, pathData.gradient.pointEndGradient),
                            getColorsFromArray(pathData.gradient.colors),
                            getStopsFromArray(pathData.gradient.stops),
                            Shader.TileMode.MIRROR));

                    vistaJ.paintFillDragging = new Paint(vistaJ.paintFillGradient);
                }
            }
            else{

                vistaJ.paintFillDragging = new Paint(vistaJ.paintFill2);
            }
            vistaJ.paintDragging = new Paint(vistaJ.paint2);

            //dibujar el objeto arrastrado

            if (vistaJ.vjVars.bIsInPathsSubstract){ // es un path sustraido

                // The parent is rebuilt from its data with every hole subtracted, and the dragged
                // hole also gets a dashed outline.
                myPathEdited = vistaJ.utilPaths.constructPathFromBezier(vistaJ.vjVars.aPathsData.get(vistaJ.vjVars.indexParentPathSubs));
                for (i2 = 0; i2 < vistaJ.vjVars.aPathsData.get(vistaJ.vjVars.indexParentPathSubs).aPathsSubstract.size(); ++i2) {
                    vistaJ.utilPaths.getTopLeftRightBottomPath(vistaJ.vjVars.aPathsData.get(vistaJ.vjVars.indexParentPathSubs).aPathsSubstract.get(i2));
                    pathTmp = vistaJ.utilPaths.constructPathFromBezier(vistaJ.vjVars.aPathsData.get(vistaJ.vjVars.indexParentPathSubs).aPathsSubstract.get(i2));
                    myPathEdited.op(pathTmp, Path.Op.DIFFERENCE);
                    if (vistaJ.vjVars.aPathsData.get(vistaJ.vjVars.indexParentPathSubs).aPathsSubstract.get(i2).hasPointDragging){
                        pathTmp = vistaJ.utilPaths.constructPathFromBezier(vistaJ.vjVars.aPathsData.get(vistaJ.vjVars.indexParentPathSubs).aPathsSubstract.get(i2));
                        this.drawPath(canvas, pathTmp, vistaJ.paintDash, -1, vistaJ);
                    }
                }

                this.drawPath(canvas, myPathEdited, vistaJ.paintFillDragging, -1, vistaJ);
                this.drawPath(canvas, myPathEdited, vistaJ.paintDragging, -1, vistaJ);
                this.drawPath(canvas, myPathEdited, vistaJ.paintDash, -1, vistaJ);
            }

            else{ // path normal
                // Fill, stroke, dashed outline, and then the handle guide path.
                this.drawPath(canvas, vistaJ.pathDragging, vistaJ.paintFillDragging, -1, vistaJ);
                this.drawPath(canvas, vistaJ.pathDragging, vistaJ.paintDragging, -1, vistaJ);
                this.drawPath(canvas, vistaJ.pathDragging, vistaJ.paintDash, -1, vistaJ);
                this.drawPath(canvas, vistaJ.pathDashDragging, vistaJ.paintDash, -1, vistaJ);
            }

            // The selected anchor's handles are drawn after the path, so they stay on top of it.
            if (vistaJ.vjVars.iPointToDo==PD_ORIGEN){
                drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1(),
                        pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1(),
                        vistaJ.paintPuntoCierre, 0, vistaJ);

                drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1(),
                        pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1(),
                        vistaJ.paintPuntoCierre, 0, vistaJ);

                drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointX1(),
                        pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointY1(),
                        vistaJ.paintPuntoCierre, 1, vistaJ);

                if (vistaJ.vjVars.indexToDo>0){
                    drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo-1).getCtrlPointX2(),
                            pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo-1).getCtrlPointY2(),
                            vistaJ.paintPuntoCierre, 1, vistaJ);
                }
                else{
                    if (pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1()==pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointX2() &&
                                pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1()==pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointY2()){
                        drawPoint(canvas, pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointX2(),
                                pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointY2(),
                                vistaJ.paintPuntoCierre, 1, vistaJ);
                    }
                }

                vistaJ.pathDashLine.reset();
                vistaJ.pathDashLine.moveTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1());
                vistaJ.pathDashLine.lineTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointX1(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointY1());
                this.drawPath(canvas, vistaJ.pathDashLine, vistaJ.paintDash, -1, vistaJ);

                if (vistaJ.vjVars.indexToDo>0){
                    vistaJ.pathDashLine.reset();
                    vistaJ.pathDashLine.moveTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo-1).getCtrlPointX2(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo-1).getCtrlPointY2());
                    vistaJ.pathDashLine.lineTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1());
                    this.drawPath(canvas, vistaJ.pathDashLine, vistaJ.paintDash, -1, vistaJ);
                }
                else{
                    if (pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1()==pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointX2() &&
                                pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1()==pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointY2()){
                        vistaJ.pathDashLine.reset();
                        vistaJ.pathDashLine.moveTo(pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointX2(), pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointY2());
                        vistaJ.pathDashLine.lineTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1());
                        this.drawPath(canvas, vistaJ.pathDashLine, vistaJ.paintDash, -1, vistaJ);
                    }
                }
            }
            else if (vistaJ.vjVars.iPointToDo==PD_FIN){
                drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX2(),
                        pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY2(),
                        vistaJ.paintPuntoCierre, 0, vistaJ);

                drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointX2(),
                        pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointY2(),
                        vistaJ.paintPuntoCierre, 1, vistaJ);

                vistaJ.pathDashLine.reset();
                vistaJ.pathDashLine.moveTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX2(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY2());
                vistaJ.pathDashLine.lineTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointX2(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointY2());
                this.drawPath(canvas, vistaJ.pathDashLine, vistaJ.paintDash, -1, vistaJ);

            }




            // pathDashDragging points at the guide path that was just built.
            vistaJ.pathDashDragging = vistaJ.pathDashLine;

        }
        catch (Exception e){
            Log.e("editPathData",e.getMessage());
        }
    }






    /**
     * Straight-line distance between two points.
     */
    double distPoints(Point P1, Point P2) {

        return Math.sqrt(Math.pow(P2.getX() - P1.getX(), 2) + Math.pow(P2.getY() - P1.getY(), 2));

    }

    /** Dibuja el trazo dinámico, directamente sobre el canvas recibido
     * o sobre canvasDynamic
     */

    public void doDynamic(int indPath, Canvas canvasDynMtrx, VistaJuego VJ) {

        if (VJ.vjVars.bDirectDraw) {
            // The scale total also starts again once per dynamic session here.
            if (VJ.vjVars.bFirstEntranceDynamic) {
                VJ.vjVars.scaleTotalX = 1;
                VJ.vjVars.scaleTotalY = 1;
                VJ.vjVars.bFirstEntranceDynamic = false;
            }
            drawPath(canvasDynMtrx, null, null,
                    indPath, VJ);
        } else {

            // In cached mode the selection is drawn into bitmapDynamic only on frames with dynamic
            // changes. The bitmap and its canvas are created once per session, while
            // bFirstEntranceDynamic is set.
            if (VJ.vjVars.bChangedDynamicContent) {
                if (VJ.vjVars.bFirstEntranceDynamic) {
                    // Reiniciar datos que controlan si el usuario hace algún cambio
                    // del tipo rotación y/o escalado
                    VJ.vjVars.angleTotal = 0;
                    VJ.vjVars.scaleTotalX = 1;
                    VJ.vjVars.scaleTotalY = 1;

                    VJ.vjVars.bCallChangedDynamicContent = true;
                    VJ.vjVars.bSomethingDrawnDynamic = true;
                    VJ.vjVars.bFirstEntranceDynamic = false;
                    VJ.dynamicMatrix = new Matrix();


                    // The bitmap covers the selection plus 15 units on every side, like the static
                    // one.
                    VJ.vjVars.pod1 = VJ.getLowerLeftUpPointFromMult();
                    VJ.vjVars.pod1.x = VJ.vjVars.pod1.x - (15);
                    VJ.vjVars.pod1.y = VJ.vjVars.pod1.y - (15);

                    VJ.vjVars.pod2 = VJ.getMaxRightDownPointFromMult();

                    // pod3 is the same Point object as pod1, so moving pod3 later also changes
                    // pod1.
                    VJ.vjVars.pod3 = VJ.vjVars.pod1;

                    // Controlar que no hay ninguna curva con regiones erroneas
                    if (VJ.vjVars.pod1.x == 10000 || VJ.vjVars.pod1.y == 10000
                            || VJ.vjVars.pod2.x == -10000 || VJ.vjVars.pod2.y == -10000) {
                    VJ.bitmapDynamic = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
                    } else {

                    if ((int) (VJ.vjVars.pod2.x - VJ.vjVars.pod1.x) + 15 > 0
                            && (int) (VJ.vjVars.pod2.y - VJ.vjVars.pod1.y) + 15 > 0) {
                        VJ.bitmapDynamic = Bitmap.createBitmap((int) (VJ.vjVars.pod2.x - VJ.vjVars.pod1.x) + 15, (int) (VJ.vjVars.pod2.y - VJ.vjVars.pod1.y) + 15, Bitmap.Config.ARGB_8888);
                    } else {
                        VJ.bitmapDynamic = Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_8888);
                    }
                }
                VJ.canvasDynamic = new Canvas(VJ.bitmapDynamic);
                // Translating by the truncated -pod1 makes document coordinates draw inside the
                // bitmap.
                VJ.canvasDynamic.translate(-(int) VJ.vjVars.pod1.x, -(int) VJ.vjVars.pod1.y);
             }

                drawPath(VJ.canvasDynamic, null, null, indPath, VJ);

                 } else {
                // Frames without dynamic change set bContinueDynamic and leave the bitmap as it
                // is.
                if (!VJ.vjVars.bContinueDynamic) {
                    VJ.vjVars.bContinueDynamic = true;
                }

            }
        }


    }

    /**
     * Returns the display position, not the data index, of the first path with isPointInserting,
     * or -1 when there is none; callers map it through aPathsDataIndex.
     */
    public int getIndexPathInsertingPoint(VistaJuego VJ) {

        int INT_indexToReturn = -1;

        for (int i = 0; i < VJ.vjVars.iContPaths; i++) {

            if (VJ.vjVars.aPathsData.get(VJ.vjVars.aPathsDataIndex.get(i)).isPointInserting) {
                INT_indexToReturn = i;
                break;
            }

        }

        return INT_indexToReturn;

    }

    /**
     * True when any path is selected; the search stops at the first hit from the top.
     */
    public boolean isSomethingSelected(VistaJuego VJ) {

        boolean BOOL_selected = false;

        for (int i = VJ.vjVars.iContPaths - 1; i >= 0; i--) {

            if (VJ.vjVars.aPathsData.get(
                    VJ.vjVars.aPathsDataIndex.get(i)).isSelected) {

                BOOL_selected = true;
                break;

            }

        }

        return BOOL_selected;

    }

    /**
     * Right-most point among the selected paths; (-1,-1) when nothing is selected.
     */
    private Point getMostRightPointFromMultBien(VistaJuego VJ) {

        float FLOAT_x = -1;
        float FLOAT_y = -1;

        for (int i = 0; i < VJ.vjVars.iContPaths; i++) {

            PathData pathMd = VJ.vjVars.aPathsData.get(VJ.vjVars.aPathsDataIndex.get(i));

            if (pathMd.isSelected
                    && FLOAT_x < pathMd.rightPoint.x) {
                FLOAT_x = pathMd.rightPoint.x;
                FLOAT_y = pathMd.rightPoint.y;
            }

        }

        return new Point(FLOAT_x, FLOAT_y);

    }

    /**
     * Left-most point among the selected paths; (9999,-1) when nothing is selected.
     */
    private Point getMostLeftPointFromMultBien(VistaJuego VJ) {

        float FLOAT_x = 9999;
        float FLOAT_y = -1;

        for (int i = 0; i < VJ.vjVars.iContPaths; i++) {

            PathData pathMd = VJ.vjVars.aPathsData.get(VJ.vjVars.aPathsDataIndex.get(i));

            if (pathMd.isSelected
                    && FLOAT_x > pathMd.leftPoint.x) {
                FLOAT_x = pathMd.leftPoint.x;
                FLOAT_y = pathMd.leftPoint.y;
            }

        }

        return new Point(FLOAT_x, FLOAT_y);

    }

    /**
     * Finds the anchor or handle of this path nearest the pointer, stores it in
     * indexToDrag/iPointToDrag and cursorX2/Y2, and draws a pulsing circle on it. Both indexes are
     * reset to -1 first, so nothing is marked for dragging when the pointer is away from every
     * point.
     */
    private void pintarSelectDrag(PathData pathD, Canvas canvas,
                                  VistaJuego VJ) {

        try {

            float FLOAT_x = VJ.vjVars.cursorX;
            float FLOAT_y = VJ.vjVars.cursorY;

            if (VJ.vjVars.bSnapping) {
                float[] FLOAT_points = {VJ.vjVars.cursorXpuntero, VJ.vjVars.cursorYpuntero};
                Matrix matrixInv = new Matrix();
                VJ.drawMatrix.invert(matrixInv);
                matrixInv.mapPoints(FLOAT_points);
                FLOAT_x = FLOAT_points[0];
                FLOAT_y = FLOAT_points[1];
            }

            // Same pick radius as dibujarSelectCurve: 6 screen units.
            float FLOAT_tol = 6f / VJ.vjVars.scaleFactor;

            VJ.vjVars.iPointToDrag = -1;
            VJ.vjVars.indexToDrag = -1;

            float FLOAT_dist = 999;
            float FLOAT_distAux = 999;

            // Buscar si el puntero está cerca de algún ancla de las curvas
            for (int i = 0; i < pathD.aBezierCurves.size(); i++) {

                if (pathD.aBezierCurves.get(i) != null) {
                    // Anchors are tested first by Manhattan distance, starts of every curve plus
                    // the last curve's end.
                    if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(i).getPointX1()) < FLOAT_tol
                            && Math.abs(FLOAT_y - pathD.aBezierCurves.get(i).getPointY1()) < FLOAT_tol) {

                        FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(i).getPointX1())
                                + Math.abs(FLOAT_y - pathD.aBezierCurves.get(i).getPointY1());

                        if (FLOAT_distAux < FLOAT_dist) {
                            FLOAT_dist = FLOAT_distAux;
                            VJ.vjVars.indexToDrag = i;
                            VJ.vjVars.iPointToDrag = PD_ORIGEN;
                        }

                    }

                    if (i == pathD.aBezierCurves.size() - 1) {
                        if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(i).getPointX2()) < FLOAT_tol
                                && Math.abs(FLOAT_y - pathD.aBezierCurves.get(i).getPointY2()) < FLOAT_tol) {

                            FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(i).getPointX2())
                                    + Math.abs(FLOAT_y - pathD.aBezierCurves.get(i).getPointY2());

                            if (FLOAT_distAux < FLOAT_dist) {
                                FLOAT_dist = FLOAT_distAux;
                                VJ.vjVars.indexToDrag = i;
                                VJ.vjVars.iPointToDrag = PD_FIN;
                            }

                        }
                    }
                }

            }
            // Terminar búsqueda de anclas


            // Buscar si el puntero está cerca de algún punto de control
            if (VJ.vjVars.indexToDo != -1) {
                // Only the handles of the anchor chosen in dibujarSelectCurve (indexToDo) are
                // shown, so only those are tested. The <= lets a handle win a tie against the
                // anchor underneath it.
                if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX1()) < FLOAT_tol
                        && Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY1()) < FLOAT_tol) {
                    FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX1())
                            + Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY1());
                    if (FLOAT_distAux <= FLOAT_dist) {
                        FLOAT_dist = FLOAT_distAux;
                        VJ.vjVars.iPointToDrag = PD_CTRL1;
                        VJ.vjVars.indexToDrag = VJ.vjVars.indexToDo;
                    }
                }
            }

            if (VJ.vjVars.indexToDo != -1 && VJ.vjVars.iPointToDo == PD_ORIGEN) {

                if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX1()) < FLOAT_tol
                        && Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY1()) < FLOAT_tol) {
                    FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX1())
                            + Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY1());
                    if (FLOAT_distAux <= FLOAT_dist) {
                        FLOAT_dist = FLOAT_distAux;
                        VJ.vjVars.iPointToDrag = PD_CTRL1;
                        VJ.vjVars.indexToDrag = VJ.vjVars.indexToDo;
                    }
                }

                // The incoming handle belongs to the previous curve, or to the last curve when the
                // first anchor closes the path.
                if (VJ.vjVars.indexToDo > 0) {

                    if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo - 1).getCtrlPointX2()) < FLOAT_tol
                            && Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo - 1).getCtrlPointY2()) < FLOAT_tol) {
                        FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo - 1).getCtrlPointX2())
                                + Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo - 1).getCtrlPointY2());
                        if (FLOAT_distAux <= FLOAT_dist) {
                            FLOAT_dist = FLOAT_distAux;
                            VJ.vjVars.iPointToDrag = PD_CTRL2;
                            VJ.vjVars.indexToDrag = VJ.vjVars.indexToDo - 1;
                        }
                    }

                } else {

                    // Curva cerrada: el primer ancla coincide con el último
                    if (pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getPointX1() == pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getPointX2()
                            && pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getPointY1() == pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getPointY2()) {
                        if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getCtrlPointX2()) < FLOAT_tol
                                && Math.abs(FLOAT_y - pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getCtrlPointY2()) < FLOAT_tol) {
                            FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getCtrlPointX2())
                                    + Math.abs(FLOAT_y - pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getCtrlPointY2());
                            if (FLOAT_distAux <= FLOAT_dist) {
                                FLOAT_dist = FLOAT_distAux;
                                VJ.vjVars.iPointToDrag = PD_CTRL2;
                                VJ.vjVars.indexToDrag = pathD.aBezierCurves.size() - 1;
                            }
                        }
                    }

                }

            } else if (VJ.vjVars.indexToDo != -1 && VJ.vjVars.iPointToDo == PD_FIN) {

                // For an end anchor only its own curve's control point 2 is a candidate.
                if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX2()) < FLOAT_tol
                        && Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY2()) < FLOAT_tol) {
                    FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX2())
                            + Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY2());
                    if (FLOAT_distAux <= FLOAT_dist) {
                        FLOAT_dist = FLOAT_distAux;
                        VJ.vjVars.iPointToDrag = PD_CTRL2;
                        VJ.vjVars.indexToDrag = VJ.vjVars.indexToDo;
                    }
                }

            }

            // cursorX2/Y2 take the chosen point's position, which is the starting point for
            // editPathData's deltas.
            if (VJ.vjVars.iPointToDrag == PD_ORIGEN) {

                VJ.vjVars.cursorX2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getPointX1();
                VJ.vjVars.cursorY2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getPointY1();

                canvas.drawCircle(pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getPointX1(), pathD
                        .aBezierCurves.get(VJ.vjVars.indexToDrag)
                        .getPointY1(), VJ.vjVars.iPointActiveRadius,
                        VJ.paintPuntoActivo);

                // The radius grows by 0.5/zoom per frame and wraps at 30/zoom, so at zoom 1 it
                // cycles every 60 frames.
                VJ.vjVars.iPointActiveRadius = (VJ.vjVars.iPointActiveRadius + 0.5f / VJ.vjVars.scaleFactor)
                        % (300 / (VJ.vjVars.scaleFactor * 10));

            } else if (VJ.vjVars.iPointToDrag == PD_CTRL1) {

                VJ.vjVars.cursorX2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointX1();
                VJ.vjVars.cursorY2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointY1();

                canvas.drawCircle(pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointX1(), pathD
                        .aBezierCurves.get(VJ.vjVars.indexToDrag)
                        .getCtrlPointY1(), VJ.vjVars.iPointActiveRadius,
                        VJ.paintPuntoActivo);

                VJ.vjVars.iPointActiveRadius = (VJ.vjVars.iPointActiveRadius + 0.5f / VJ.vjVars.scaleFactor)
                        % (300 / (VJ.vjVars.scaleFactor * 10));

            } else if (VJ.vjVars.iPointToDrag == PD_CTRL2) {

                VJ.vjVars.cursorX2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointX2();
                VJ.vjVars.cursorY2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointY2();

                canvas.drawCircle(pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointX2(), pathD
                        .aBezierCurves.get(VJ.vjVars.indexToDrag)
                        .getCtrlPointY2(), VJ.vjVars.iPointActiveRadius,
                        VJ.paintPuntoActivo);

                VJ.vjVars.iPointActiveRadius = (VJ.vjVars.iPointActiveRadius + 0.5f / VJ.vjVars.scaleFactor)
                        % (300 / (VJ.vjVars.scaleFactor * 10));

            } else if (VJ.vjVars.iPointToDrag == PD_FIN) {
                VJ.vjVars.cursorX2 = pathD.aBezierCurves.get(VJ.vjVars.indexToDrag).getPointX2();
                VJ.vjVars.cursorY2 = pathD.aBezierCurves.get(VJ.vjVars.indexToDrag).getPointY2();

                canvas.drawCircle(pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getPointX2(), pathD
                        .aBezierCurves.get(VJ.vjVars.indexToDrag)
                        .getPointY2(), VJ.vjVars.iPointActiveRadius,
                        VJ.paintPuntoActivo);

                VJ.vjVars.iPointActiveRadius = (VJ.vjVars.iPointActiveRadius + 0.5f / VJ.vjVars.scaleFactor)
                        % (300 / (VJ.vjVars.scaleFactor * 10));

            }

        } catch (Exception e) {
            Log.e("pintarSelectDrag", e.getMessage());
        }

    }

    // Busca la región de menor área que contiene al cursor
    // y resalta la curva correspondiente
    private boolean dibujarSelectCurveOld(PathData pathMD, MyPath myPath,
                                          Canvas canvas, VistaJuego VJ) {

        int INT_indexRegion = -1;
        boolean BOOL_isRegionForCanvas = false;
        float FLOAT_area = 1e8f;
        ArrayList<Region> ARRAY = pathMD.region;

        // Region i belongs to curve i, so the region index found here picks the curve.
        for (int i = 0; i < pathMD.getNumberRegions(); i++) {

            if (ARRAY.get(i).contains((int) VJ.vjVars.cursorX, (int) VJ.vjVars.cursorY)) {

                float FLOAT_areaRegion = getAreaRegion(ARRAY.get(i));

                // The smallest region containing the cursor wins when several curves overlap.
                if (FLOAT_areaRegion < FLOAT_area) {
                    FLOAT_area = FLOAT_areaRegion;
                    INT_indexRegion = i;
                }

            }
        }

        // Returns true only when some region contains the cursor and its curve exists.
        if (INT_indexRegion != -1) {

            if (pathMD.aBezierCurves
                    .get(INT_indexRegion) != null) {

                drawPoint(canvas, pathMD.aBezierCurves
                        .get(INT_indexRegion).getPointX1(), pathMD
                        .aBezierCurves.get(INT_indexRegion)
                        .getPointY1(), VJ.paintPuntoCierre, 0, VJ);

                drawPoint(canvas, pathMD.aBezierCurves
                        .get(INT_indexRegion).getPointX2(), pathMD
                        .aBezierCurves.get(INT_indexRegion)
                        .getPointY2(), VJ.paintPuntoCierre, 0, VJ);

                drawPath(canvas, myPath, VJ.paintDash,
                        -1, VJ);

                BOOL_isRegionForCanvas = true;

            }
        }

        return BOOL_isRegionForCanvas;
    }

    /**************************************************************************
     * Los siguientes métodos se usan para dibujar splines
     *************************************************************************/

    public void makeControlPoints(VistaJuego VJ) {

        // Needs at least two points; fewer leaves ctrPoints untouched.
        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                // Two slots per point, though only the n-1 segments are filled, so the last two
                // slots stay null. Example: a segment (0,0) to (10,0) gets handles at about
                // (3.0,0) and (6.0,0).
                VJ.vjVars.ctrPoints = new Point[2
                        * VJ.vjVars.aPointsSpline.size()];

                int j = 0;
                float dX;
                float dY;
                for (int i = 0; i < VJ.vjVars.aPointsSpline.size() - 1; i++) {
                    dX = VJ.vjVars.aPointsSpline.get(i + 1).x
                            - VJ.vjVars.aPointsSpline.get(i).x;
                    dY = VJ.vjVars.aPointsSpline.get(i + 1).y
                            - VJ.vjVars.aPointsSpline.get(i).y;

                    // Dos puntos de control sobre el segmento, a 1/3.33 y 2/3.33 de su longitud
                    VJ.vjVars.ctrPoints[j] = new Point(
                            (VJ.vjVars.aPointsSpline.get(i).x + dX / 3.33f),
                            (VJ.vjVars.aPointsSpline.get(i).y + dY / 3.33f));

                    VJ.vjVars.ctrPoints[j + 1] = new Point(
                            (VJ.vjVars.aPointsSpline.get(i).x + dX * 2 / 3.33f),
                            (VJ.vjVars.aPointsSpline.get(i).y + dY * 2 / 3.33f));

                    j += 2;

                }
            }
        }

    }

    public void makeAnchorPoints(VistaJuego VJ) {

        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                // The array has one slot per point; the ends are copied and the interior is filled
                // below.
                VJ.vjVars.anchorPoints = new Point[VJ.vjVars.aPointsSpline
                        .size()];

                // Los puntos de inicio y final no se modifican
                VJ.vjVars.anchorPoints[0] = new Point(VJ.vjVars.aPointsSpline.get(0).x,
                        VJ.vjVars.aPointsSpline.get(0).y);

                VJ.vjVars.anchorPoints[VJ.vjVars.anchorPoints.length - 1] = new Point(
                        VJ.vjVars.aPointsSpline.get(VJ.vjVars.aPointsSpline.size() - 1).x,
                        VJ.vjVars.aPointsSpline.get(VJ.vjVars.aPointsSpline.size() - 1).y);


                // Los puntos intermedios son la media de los dos puntos de
                // control que los rodean
                int j = 1;
                // Example: points (0,0), (10,0), (10,10) give ctrPoints[1] at about (6.0,0) and
                // ctrPoints[2] at about (10,3.0), so anchor 1 becomes about (8.0,1.5) and the
                // corner is cut.
                for (int i = 1; i < VJ.vjVars.anchorPoints.length - 1; i++) {
                    VJ.vjVars.anchorPoints[i] = new Point(
                            (VJ.vjVars.ctrPoints[j].x + VJ.vjVars.ctrPoints[j + 1].x) / 2,
                            (VJ.vjVars.ctrPoints[j].y + VJ.vjVars.ctrPoints[j + 1].y) / 2);
                    j += 2;

                }

                // A aPointSpline le asignamos los valores contenidos en
                // anchorPoints
                VJ.vjVars.aPointsSpline = new ArrayList<Point>();
                for (int i = 0; i < VJ.vjVars.anchorPoints.length; i++) {
                    VJ.vjVars.aPointsSpline.add(new Point(VJ.vjVars.anchorPoints[i].x, VJ.vjVars.anchorPoints[i].y));
                }

            }
        }

    }

    public void reduceAnchorPoints(VistaJuego VJ) {

        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                // Keeps every other point, starting from the first. Example: 5 points keep indexes
                // 0, 2 and 4; 6 points keep 0, 2 and 4, and the last point, index 5, is added
                // below.
                ArrayList<Point> begginingAnchorPoint = new ArrayList<Point>();
                for (int i = 0; i < VJ.vjVars.aPointsSpline.size(); i++) {
                    if (i % 2 == 0) {
                        begginingAnchorPoint.add(VJ.vjVars.aPointsSpline.get(i));
                    }
                }

                // Si el tamaño de la curva original era par, se añade el último.
                // En otro caso, el último ya está añadido.
                if ((VJ.vjVars.aPointsSpline.size() - 1) % 2 == 1) {
                    begginingAnchorPoint.add(VJ.vjVars.aPointsSpline
                            .get(VJ.vjVars.aPointsSpline.size() - 1));
                }

                VJ.vjVars.aPointsSpline = begginingAnchorPoint;

            }
        }

    }

    public void makeRealControlPoints(VistaJuego VJ) {

        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                // ctrPoints gets two slots per anchor and is filled in pairs from the first and
                // second arrays of UtilSplines.
                VJ.vjVars.ctrPoints = new Point[2 * VJ.vjVars.anchorPoints.length];

                UtilSplines util = new UtilSplines();

                util.configureControlPoints(VJ.vjVars.anchorPoints);

                int j = 0;

                for (int i = 0; i < util.firstControlPoints.length; i++) {
                    VJ.vjVars.ctrPoints[j] = util.firstControlPoints[i];
                    VJ.vjVars.ctrPoints[j + 1] = util.secondControlPoints[i];
                    j += 2;
                }

            }

        }

    }

    public void makeRealAnchorPoints(VistaJuego VJ) {

        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                UtilSplines util = new UtilSplines();

                // anchorPoints is overwritten from util.firstControlPoints after
                // configureAnchorPoints, so it must have at least as many slots as that array.
                util.configureAnchorPoints(VJ.vjVars.ctrPoints);

                for (int i = 0; i < util.firstControlPoints.length; i++) {
                    VJ.vjVars.anchorPoints[i] = util.firstControlPoints[i];
                }

            }
        }

    }



	public void makeAverageCtrlPoints(VistaJuego juego) {
		if(juego.vjVars.aPointsSpline.size()==0 || juego.vjVars.aPointsSpline.size()==1){
			return;
		}
		// For each segment i, ctrPoints 2i and 2i+1 are rewritten in place on the Point objects
		// already stored there.
		for(int i=0, iCont=0; i< juego.vjVars.anchorPoints.length-1; i++, iCont+=2){
			juego.vjVars.ctrPoints[iCont].x= -juego.vjVars.anchorPoints[i].x + juego.vjVars.anchorPoints[i+1].x;
			juego.vjVars.ctrPoints[iCont].x /=3.33f; //control points sit at 1/3.33 and 2/3.33 of the segment
			juego.vjVars.ctrPoints[iCont].x +=juego.vjVars.anchorPoints[i].x;
			juego.vjVars.ctrPoints[iCont].y= -juego.vjVars.anchorPoints[i].y + juego.vjVars.anchorPoints[i+1].y;
			juego.vjVars.ctrPoints[iCont].y /=3.33f;
			juego.vjVars.ctrPoints[iCont].y +=juego.vjVars.anchorPoints[i].y;
			
			juego.vjVars.ctrPoints[iCont+1].x= -juego.vjVars.anchorPoints[i].x + juego.vjVars.anchorPoints[i+1].x;
			juego.vjVars.ctrPoints[iCont+1].x*=2;
			juego.vjVars.ctrPoints[iCont+1].x /=3.33f;
			juego.vjVars.ctrPoints[iCont+1].x +=juego.vjVars.anchorPoints[i].x;
			juego.vjVars.ctrPoints[iCont+1].y= -juego.vjVars.anchorPoints[i].y + juego.vjVars.anchorPoints[i+1].y;
			juego.vjVars.ctrPoints[iCont+1].y *=2;
			juego.vjVars.ctrPoints[iCont+1].y /=3.33f;
			juego.vjVars.ctrPoints[iCont+1].y +=juego.vjVars.anchorPoints[i].y;
		}
		
	}
	
	/**
	 * Start marker: a circle with radius twice paintPuntoCierre's stroke width and an "S" label
	 * placed near its center.
	 */
	private void drawPointStartGrad(Canvas cv, VistaJuego juego) {
		cv.drawCircle(juego.vjVars.gradient.pointStartGradient.x, juego.vjVars.gradient.pointStartGradient.y, juego.paintPuntoCierre.getStrokeWidth()*2, juego.paintPointsGrad);
		juego.paintText.setTextSize(juego.paintPuntoCierre.getStrokeWidth());
		cv.drawText("S", juego.vjVars.gradient.pointStartGradient.x-juego.paintPuntoCierre.getStrokeWidth()/2, juego.vjVars.gradient.pointStartGradient.y+juego.paintPuntoCierre.getStrokeWidth()/2, juego.paintText);
	}
	
	/**
	 * Rotation center marker, drawn like the gradient markers with a "C" label.
	 */
	private void drawPointRotCenter(Canvas cv, VistaJuego juego) {
		cv.drawCircle(juego.vjVars.pointRotationCenter.x, juego.vjVars.pointRotationCenter.y, juego.paintPuntoCierre.getStrokeWidth()*2, juego.paintPointsGrad);
		juego.paintText.setTextSize(juego.paintPuntoCierre.getStrokeWidth());
		cv.drawText("C", juego.vjVars.pointRotationCenter.x-juego.paintPuntoCierre.getStrokeWidth()/2, juego.vjVars.pointRotationCenter.y+juego.paintPuntoCierre.getStrokeWidth()/2, juego.paintText);
	}
	
	/**
	 * End marker of the gradient, with an "E" label.
	 */
	private void drawPointEndGrad(Canvas cv, VistaJuego juego) {
		cv.drawCircle(juego.vjVars.gradient.pointEndGradient.x, juego.vjVars.gradient.pointEndGradient.y, juego.paintPuntoCierre.getStrokeWidth()*2, juego.paintPointsGrad);
		juego.paintText.setTextSize(juego.paintPuntoCierre.getStrokeWidth());
		cv.drawText("E", juego.vjVars.gradient.pointEndGradient.x-juego.paintPuntoCierre.getStrokeWidth()/2, juego.vjVars.gradient.pointEndGradient.y+juego.paintPuntoCierre.getStrokeWidth()/2, juego.paintText);
	}
	
	/**
	 * Tries to replace two consecutive curves by a single curve with the same end points. The new control points
	 * are searched along the original end tangents, keeping the candidate whose region best covers the region of
	 * the joined curves. Returns null when no candidate comes close enough.
	 */
	public BezierCurve simplifyBeziers(BezierCurve bConcave1, BezierCurve bConcave2, VistaJuego juego) {
		
		//I take the curve vectors (can be obtained from any ctrlpoint of 2 caused by the same anchor point)
		Point pVectorFrom1 = getVectorIniFrom(bConcave1); //get the vector direction 
		// Unit directions from each outer anchor toward its handle; the merged curve keeps these
		// tangents at both ends.
		Point pVectorFrom2 = getVectorEndFrom(bConcave2); //get the vector direction
		// The chord from the first start to the second end sets the scale of the search.
		float longitudSegment = juego.utilPaths.getDistBetweenPoints(new Point(bConcave1.getPointX1(), bConcave1.getPointY1()), new Point(bConcave2.getPointX2(), bConcave2.getPointY2()));
		//make the curve composed by joining
		MyPath mpTemp = new MyPath();
		mpTemp.moveTo(bConcave1.getPointX1(), bConcave1.getPointY1());
		mpTemp.cubicTo(bConcave1.getCtrlPointX1(), bConcave1.getCtrlPointY1(), bConcave1.getCtrlPointX2(), bConcave1.getCtrlPointY2(), bConcave1.getPointX2(), bConcave1.getPointY2());
		mpTemp.cubicTo(bConcave2.getCtrlPointX1(), bConcave2.getCtrlPointY1(), bConcave2.getCtrlPointX2(), bConcave2.getCtrlPointY2(), bConcave2.getPointX2(), bConcave2.getPointY2());
		// Region of the two curves joined and filled; its area is what every candidate must match.
		Region rRevisior = getRegionFromPath(mpTemp);
		float areaCombinedConcave = getAreaRegion(rRevisior);
		//a constant tollerance related to the area value constant
		final float toleranceAreaDiff = areaCombinedConcave/40;
		float aReturnFinal=0;
		// Handle lengths run from 10% to just under 85% of the chord in steps of 7.5%, 10 values
		// per handle and up to 100 candidates. Example: a combined area of 8000 gives a tolerance
		// of 200, an early accept below 10 missing, and a rejection above 200 outside or 2000
		// missing.
		float iteratorOut = longitudSegment * 0.85f;   //I will iterate around this to test every possibility
		float iteratorIn = longitudSegment * 0.075f;
		float iteratorIniFo = longitudSegment/10;
		//create vars
		BezierCurve bcReturn = null;
		for(float iterationOut1 = iteratorIniFo; iterationOut1 < iteratorOut; iterationOut1 += iteratorIn){
			Point pFinal1 = getCtrlPoint1FromK(bConcave1, pVectorFrom1, iterationOut1);
			for(float iterationOut2 = iteratorIniFo; iterationOut2 < iteratorOut; iterationOut2 += iteratorIn){
				Point pFinal2 = getCtrlPoint2FromK(bConcave2, pVectorFrom2, iterationOut2);
				BezierCurve bTemp = new BezierCurve(bConcave1.getPointX1(), bConcave1.getPointY1(), pFinal1.x, pFinal1.y, pFinal2.x, pFinal2.y, bConcave2.getPointX2(), bConcave2.getPointY2());
				float aReturn = getAreaIntersect(bTemp, rRevisior, toleranceAreaDiff);
				float value;
				// A rejected candidate skips 6 more steps plus the loop's own step, 7 in all, on
				// the inner handle length.
				if(aReturn == -1 || (value = areaCombinedConcave-aReturn) > areaCombinedConcave/4){  //too much area outside or missing
					iterationOut2+=iteratorIn*6;  //skip many iterations.
					continue;
				}
				if(aReturn > aReturnFinal){  //if the return value is the maximum        		
					// A candidate missing less than 1/800 of the area is returned at once.
					if(value<toleranceAreaDiff/20){   //this is a ingenuous or lucky result: the best. So return
						return bTemp;
					}
					aReturnFinal=aReturn;
					bcReturn = bTemp;
				}
			}
		}
		//the best candidate still misses too much area
		if( (areaCombinedConcave-aReturnFinal) > toleranceAreaDiff){
			return null;
		}
		return bcReturn;
	}
	
	/**
	 * Unit vector from the start anchor toward control point 1.
	 */
	public Point getVectorIniFrom(BezierCurve b){
		return normalizeVector(new Point(b.getCtrlPointX1()-b.getPointX1(), b.getCtrlPointY1()-b.getPointY1()));    //get the vector direction
	}
	
	/**
	 * The point k units along the given direction from the start anchor.
	 */
	public Point getCtrlPoint1FromK(BezierCurve b, Point vector, float k){
		float x = b.getPointX1() + vector.x * k;
		float y = b.getPointY1() + vector.y * k;
		return new Point(x, y);
	}
	
	/**
	 * Unit vector from the end anchor toward control point 2.
	 */
	public Point getVectorEndFrom(BezierCurve b){
		return normalizeVector(new Point(b.getCtrlPointX2()-b.getPointX2(), b.getCtrlPointY2()-b.getPointY2()));    //get the vector direction
	}
	
	/**
	 * The point k units along the given direction from the end anchor.
	 */
	public Point getCtrlPoint2FromK(BezierCurve b, Point vector, float k){
		float x = b.getPointX2() + vector.x * k;
		float y = b.getPointY2() + vector.y * k;
		return new Point(x, y);
	}
	
	/**
     * Returns the area of the curve's region that lies inside the given region, or -1 when the part
     * outside of it is bigger than the margin.
     */
	public float getAreaIntersect(BezierCurve bTemp, Region rRevisior, float margen){
		MyPath mpTemp = new MyPath();
		mpTemp.moveTo(bTemp.getPointX1(), bTemp.getPointY1());
		mpTemp.cubicTo(bTemp.getCtrlPointX1(), bTemp.getCtrlPointY1(), bTemp.getCtrlPointX2(), bTemp.getCtrlPointY2(), bTemp.getPointX2(), bTemp.getPointY2());
		Region rTemp = getRegionFromPath(mpTemp);
		// The part outside the target is measured first with a capped sum, so a poor candidate is
		// turned down without summing all its rectangles.
		rTemp.op(rRevisior, Region.Op.DIFFERENCE);
		//if the area outside is bigger than the margin skip
		float areaDiffernece = getAreaRegion(rTemp, margen);
		if( (areaDiffernece > margen) ){
			return -1;
		}else{
			// The region is built again because op changed rTemp in place.
			rTemp = getRegionFromPath(mpTemp);
			rTemp.op(rRevisior, Region.Op.INTERSECT);
			return getAreaRegion(rTemp);
		}
	}
	
	/**
     * this method takes the corners that belong to the given curve, and binds them in the anchor points and ctrl points string arrays.
     * It removes the corner from the spline points once it finds it, and the arrays are reduced accordingly.
     */
	public void constructNewSplineVars(BezierCurve bCurve, VistaJuego juego){
		if(juego.vjVars.aPointsSpline.size()==0 || juego.vjVars.aPointsSpline.size()==1){
			return;
		}
		// The new arrays are one anchor and two control points shorter than the old ones.
		Point[] ctrlPointsNew = new Point[juego.vjVars.ctrPoints.length-2];
		Point[] anchorPointsNew = new Point[juego.vjVars.anchorPoints.length-1];
		boolean flagSkipNext=false;
		for(int i=0, i2=0; i<juego.vjVars.anchorPoints.length; i++){
			if(flagSkipNext){
				flagSkipNext = false;
				continue;
			}
			// Example: anchors A0 to A3 and a curve from A1 to A3. A0 is copied, A1 gets the new
			// curve's handles, A3 is written into the next slot and A2 is skipped; A3 is then
			// copied over the same slot, giving A0, A1, A3. The match uses exact float equality,
			// so the curve's start must be one of the stored anchors.
			if(juego.vjVars.anchorPoints[i].x==bCurve.getPointX1() && juego.vjVars.anchorPoints[i].y==bCurve.getPointY1()){
				//erease the corner
				juego.vjVars.aPointsSpline.remove(i);
				//ok now get index to write the new points
				anchorPointsNew[i2]= new Point(bCurve.getPointX1(), bCurve.getPointY1());
				ctrlPointsNew[2*i2]= new Point(bCurve.getCtrlPointX1(), bCurve.getCtrlPointY1());
				ctrlPointsNew[2*i2+1]= new Point(bCurve.getCtrlPointX2(), bCurve.getCtrlPointY2());
				//write the points for the complementary anchor point
				i2++;   //the complimentary anchor point
				anchorPointsNew[i2]= new Point(bCurve.getPointX2(), bCurve.getPointY2());
				flagSkipNext=true;
			}else{
				anchorPointsNew[i2]=juego.vjVars.anchorPoints[i];
				ctrlPointsNew[2*i2]=juego.vjVars.ctrPoints[2*i];
				ctrlPointsNew[2*i2+1]=juego.vjVars.ctrPoints[2*i+1];
				i2++;
			}
		}
		juego.vjVars.ctrPoints = ctrlPointsNew;
		juego.vjVars.anchorPoints = anchorPointsNew;
	}

	/**
	 * A zero-length input gives 0/0, so both components come out NaN.
	 */
	private Point normalizeVector(Point p){
		Point pReturn = new Point();
		double value=Math.sqrt(Math.pow(p.x, 2)+Math.pow(p.y, 2));
		pReturn.x= (float)(((double)p.x)/value);
		pReturn.y= (float)(((double)p.y)/value);
		return pReturn;
	}
	
	/**
     * Builds a region from the path, clipped to the path's bounds.
     */
	public Region getRegionFromPath(MyPath mp){
		Region rRegionFromPath = new Region();
		RectF mRectF = new RectF();
        mp.computeBounds(mRectF, true);
        // The clip rectangle is the path's bounds truncated to whole units.
        Rect mRect = new Rect((int)mRectF.left, (int)mRectF.top, (int)mRectF.right, (int)mRectF.bottom);
        rRegionFromPath.setPath(mp, new Region(mRect));
        return rRegionFromPath;
	}
	
	/**
	 * A region splits into rectangles that do not overlap, so the sum of their areas is the
	 * region's area in square units.
	 */
	protected float getAreaRegion(Region region){
		RegionIterator iterator = new RegionIterator(region);
		Rect mRect = new Rect();
		float aSumatory=0;
		while (iterator.next(mRect)) {
			aSumatory+=(mRect.width()*mRect.height());
		}
		return aSumatory;
	}
	
	/**
	 * Capped version used by getAreaIntersect to stop as soon as the outside part is already too
	 * big.
	 */
	protected float getAreaRegion(Region region, float topeMax){
		RegionIterator iterator = new RegionIterator(region);
		Rect mRect = new Rect();
		float aSumatory=0;
		while ( (iterator.next(mRect)) ) {
			aSumatory+=(mRect.width()*mRect.height());
			// Returns the partial sum once the cap is passed, without summing the remaining rectangles.
			if(aSumatory > topeMax){
				return aSumatory;
			}
		}
		return aSumatory;
	}
	
	/**
     * Creates a new path from the spline's anchor and control points, with its curves, regions and undo step,
     * and resets the spline state.
     */
	public void setPathDataFromSpline(VistaJuego juego){
		// With fewer than two points nothing is stored; only the spline state is reset.
		if(juego.vjVars.aPointsSpline.size()==0 || juego.vjVars.aPointsSpline.size()==1){
			juego.vjVars.modulo=3;
			juego.vjVars.state=VistaJuego.STATE_SPLINE_DRAWN2;
			juego.vjVars.aPointsSpline = new ArrayList<>();
			juego.vjVars.tsSpline=System.currentTimeMillis();
			return;
		}
		juego.aPaths.add(new MyPath());
		juego.vjVars.aPathsData.add(new PathData());
		// The new data slot comes from iContPathsBg, which only grows; its index is appended to
		// the display order.
		juego.vjVars.aPathsDataIndex.add(Integer.valueOf(juego.vjVars.iContPathsBg++));
		// Read at position iContPaths, which is the entry just appended when the list held
		// iContPaths entries before.
		int index=juego.vjVars.aPathsDataIndex.get(juego.vjVars.iContPaths).intValue();
		juego.vjVars.aPathsData.get(index).isBeingDrawn=true;
		// The new path takes the current fill color, stroke color and stroke width (truncated to
		// an int), the open group and the selected layer.
		juego.vjVars.aPathsData.get(index).setColorFill(juego.paintFill.getColor());
		juego.vjVars.aPathsData.get(index).setColorStroke(juego.paint.getColor());
		juego.vjVars.aPathsData.get(index).setStrokewidth((int)juego.paint.getStrokeWidth());
		juego.vjVars.aPathsData.get(index).hasRegionSelected=false;
		juego.vjVars.aPathsData.get(index).regionSelected=-1;
		juego.vjVars.aPathsData.get(index).groupId=juego.vjVars.indexGroupEditing;
		
		juego.vjVars.aPathsData.get(index).layer=juego.gameActParent.getNumberLayerSelected();
		juego.vjVars.aPathsData.get(index).isLayerSelected=true;
		
		// The path is dashed when the stroke paint carries a path effect.
		juego.vjVars.aPathsData.get(index).isDashed=juego.paint.getPathEffect()!=null;
		juego.vjVars.aPathsData.get(index).dashLine=juego.vjVars.dashLine;
		juego.vjVars.aPathsData.get(index).dashGap=juego.vjVars.dashGap;
		
		// The contour starts at the first anchor, and each curve uses the control point pair with
		// the same index.
		juego.aPaths.get(index).moveTo(juego.vjVars.anchorPoints[0].x, juego.vjVars.anchorPoints[0].y);
		for(int i=1, i2=0; i<juego.vjVars.anchorPoints.length; i++, i2+=2){
			juego.aPaths.get(index).cubicTo(juego.vjVars.ctrPoints[i2].x, juego.vjVars.ctrPoints[i2].y, juego.vjVars.ctrPoints[i2+1].x, juego.vjVars.ctrPoints[i2+1].y, juego.vjVars.anchorPoints[i].x, juego.vjVars.anchorPoints[i].y );
			//Bezier creation and region
			BezierCurve b = new BezierCurve();
			b.setPointX1(juego.vjVars.anchorPoints[i-1].x);
			b.setPointY1(juego.vjVars.anchorPoints[i-1].y);
			b.setPointX2(juego.vjVars.anchorPoints[i].x);
			b.setPointY2(juego.vjVars.anchorPoints[i].y);
			b.setCtrlPointX1(juego.vjVars.ctrPoints[i2].x);
			b.setCtrlPointY1(juego.vjVars.ctrPoints[i2].y);
			b.setCtrlPointX2(juego.vjVars.ctrPoints[i2+1].x);
			b.setCtrlPointY2(juego.vjVars.ctrPoints[i2+1].y);
			juego.vjVars.aPathsData.get(index).addBezierCurve(b);
			// The path's bounds are widened by each curve as it is added.
			juego.utilPaths.getTopLeftRightBottomCurve(juego.vjVars.aPathsData.get(index), b);
			//path of the single curve for its region
			Path pathTemp = new MyPath();
			pathTemp.moveTo(b.getPointX1(), b.getPointY1());
			pathTemp.cubicTo(b.getCtrlPointX1(), b.getCtrlPointY1(), b.getCtrlPointX2(), b.getCtrlPointY2(), b.getPointX2(), b.getPointY2());
			//straight curves get their own region path
			if( juego.gameActParent.isStraightLine(b.getPointX1(), b.getPointY1(), b.getCtrlPointX1(), b.getCtrlPointY1(), b.getCtrlPointX2(), b.getCtrlPointY2(), b.getPointX2(), b.getPointY2())){
				// A straight cubic encloses no area, so its filled region would be empty; such
				// curves get their region from buildPathRegionStraightLine instead.
				pathTemp = juego.gameActParent.buildPathRegionStraightLine(b);
			}
			Region r = new Region();
        	RectF mRectF = new RectF();
        	pathTemp.computeBounds(mRectF, true);
            r.setPath(pathTemp, new Region((int)mRectF.left, (int)mRectF.top, (int)mRectF.right, (int)mRectF.bottom));
        	// The region is appended at index numberRegions, then the count goes up by one.
        	juego.vjVars.aPathsData.get(index).region.add(juego.vjVars.aPathsData.get(index).getNumberRegions(), r);
        	juego.vjVars.aPathsData.get(index).setNumberRegions(juego.vjVars.aPathsData.get(index).getNumberRegions()+1);
		}
		// The whole-path region is the filled outline united with each curve's region, and it is
		// used by the hit tests in dibujar.
		juego.vjVars.aPathsData.get(index).regionPath = new Region();
        juego.aPaths.get(index).computeBounds(juego.vjVars.aPathsData.get(index).rectBounds, true);
        juego.vjVars.aPathsData.get(index).regionPath.setPath(juego.aPaths.get(index), new Region((int)juego.vjVars.aPathsData.get(index).rectBounds.left, (int)juego.vjVars.aPathsData.get(index).rectBounds.top, (int)juego.vjVars.aPathsData.get(index).rectBounds.right, (int)juego.vjVars.aPathsData.get(index).rectBounds.bottom));
        //union of the regions of all the curves of the path
        for(int i=0; i<juego.vjVars.aPathsData.get(index).contCurves; i++){
        	juego.vjVars.aPathsData.get(index).regionPath.op(juego.vjVars.aPathsData.get(index).region.get(i), Region.Op.UNION);
        }
		// iContPaths is raised only once the path is complete.
		juego.vjVars.iContPaths++;
		//store the start and end points of the new path
		if( juego.vjVars.iContPaths>0 && juego.vjVars.aPathsData.get(index).contCurves>0 ){
			// Start and end points are stored straight from the first and last curves for the
			// snapping code.
			Point pFin = new Point();
			pFin.setX(juego.vjVars.aPathsData.get(index).aBezierCurves.get(juego.vjVars.aPathsData.get(index).contCurves-1).getPointX2());
			pFin.setY(juego.vjVars.aPathsData.get(index).aBezierCurves.get(juego.vjVars.aPathsData.get(index).contCurves-1).getPointY2());
			juego.vjVars.aPathsData.get(index).pFinPath=pFin;
			Point pIni = new Point();
			pIni.setX(juego.vjVars.aPathsData.get(index).aBezierCurves.get(0).getPointX1());
			pIni.setY(juego.vjVars.aPathsData.get(index).aBezierCurves.get(0).getPointY1());
			juego.vjVars.aPathsData.get(index).pInicioPath=pIni;
		}
		// Position of the new path in the display order before the paths are reordered.
		juego.vjVars.indexPathBeingDrawn=juego.vjVars.iContPaths-1;
		
		// The layers are reordered both before and after the undo step and the group move.
		juego.reOrdenarPathsLayers(true, true, false, true);
		
		StackUndoInsert stUndoInsert;
		Step undo=new Step();
		// One undo step records the spline path by its display position.
		undo.idStep=Step.STATE_SPLINE_DRAWN;
		undo.indexPath=juego.vjVars.indexPathBeingDrawn;
		
		stUndoInsert=new StackUndoInsert();
		stUndoInsert.addStep(undo);
		juego.undoObj.insertIsu(stUndoInsert);
		
		if(juego.vjVars.indexGroupEditing!=-1){   //If I'm creating a path inside a group: add this path to the group
			juego.movePathToGroup(juego.vjVars.indexPathBeingDrawn, juego.vjVars.indexGroupEditing, null);
		}
		
		// modulo 3 and the timestamp are set, and SPLINE_DRAWN2 makes the next frame return to
		// spline drawing.
		juego.vjVars.prevState=juego.vjVars.state;
		juego.vjVars.modulo=3;
		juego.vjVars.state=VistaJuego.STATE_SPLINE_DRAWN2;
		juego.vjVars.aPointsSpline = new ArrayList<>();
		juego.vjVars.tsSpline=System.currentTimeMillis();
		
		juego.reOrdenarPathsLayers(true, true, false, true);
	}

	/**
	 * Draws the rulers along the top and left edges of the document, with a tick spacing
	 * that depends on the zoom.
	 */
		private void dibujarMedidas(VistaJuego juego, Canvas cv){
		// The text size shrinks with zoom: 30 at zoom 1 and 10 at zoom 5.
		int mOffset=5;
		juego.paintMedidas.setTextSize(25/juego.vjVars.scaleFactor + mOffset);
		// Tick spacing and line width come from the zoom band. Example: zoom 1.5 gives ticks every
		// 10 units and labels every 100.
		if(juego.vjVars.scaleFactor>0.90f && juego.vjVars.scaleFactor<=1.2f){
			dibujarMedidas(juego, cv, 20f, 1f);
		}else if(juego.vjVars.scaleFactor>1.2f && juego.vjVars.scaleFactor<=2.0f){
			dibujarMedidas(juego, cv, 10f, 0.1f);
		}else if(juego.vjVars.scaleFactor>2.0f && juego.vjVars.scaleFactor<=5.2f){
			dibujarMedidas(juego, cv, 5f, 0.05f);
		}else if(juego.vjVars.scaleFactor>5.2f && juego.vjVars.scaleFactor<=10f){
			juego.paintMedidas.setTextSize(4.3f); //remove the text offset because of the next params
			dibujarMedidas(juego, cv, 2.5f, 0.015f);
		}else if(juego.vjVars.scaleFactor>10f){
			juego.paintMedidas.setTextSize(2); //remove the text offset because of the next params
			dibujarMedidas(juego, cv, 1f, 0.01f);
		}else if(juego.vjVars.scaleFactor<=0.9f){
			dibujarMedidas(juego, cv, 40f, 1f);
		}
	}
	
	/**
	 * Draws the ticks and labels of both rulers; the vertical ruler is drawn with the canvas rotated -90 degrees.
	 */
	private void dibujarMedidas(VistaJuego juego, Canvas cv, float size, float hSize){
		// The horizontal ruler sits above the document's top edge, at negative y. Every tenth tick
		// is long and carries a label when the zoom is above 0.4.
		for(float i=0; i<juego.vjVars.docWidth ; i+=size){
			if(i%(size*10)==0){
				juego.paintMedidas.setStrokeWidth(4*hSize);
				cv.drawLine(i, 0, i, -4*size, juego.paintMedidas);
				if(juego.vjVars.scaleFactor>0.4f){
					juego.paintMedidas.setStrokeWidth(0.1f);
					cv.drawText(""+((int)i), i+size, -3*size, juego.paintMedidas);
				}
				
			}else{
				juego.paintMedidas.setStrokeWidth(hSize);
				cv.drawLine(i, 0, i, -2*size, juego.paintMedidas);
			}
		}
		// rotate(-90) maps a drawn point (-i, h) to (h, i), so the same drawing code places ticks
		// along the left edge at height i, pointing left.
		cv.rotate(-90);
		for(float i=0; i<juego.vjVars.docHeight ; i+=size){   
			if(i%(size*10)==0){
				juego.paintMedidas.setStrokeWidth(4*hSize);
				cv.drawLine(-i, 0, -i, -4*size, juego.paintMedidas);
				if(juego.vjVars.scaleFactor>0.4f){
					juego.paintMedidas.setStrokeWidth(0.1f);
					cv.drawText(""+((int)i), -i+size, -3*size, juego.paintMedidas);
				}
			}else{
				juego.paintMedidas.setStrokeWidth(hSize);
				cv.drawLine(-i, 0, -i, -2*size, juego.paintMedidas);
			}
		}
		// The rotation is undone so later drawing uses the normal axes again.
		cv.rotate(90);
	}	
	
}

package pop.bezier.fountainpen;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.Log;

import pop.bezier.fountainpen.utils.MyPath;

public class Dibujar {
    /**
     * Start point of curve 0 as it was before the current call moved it. The closed-path branch
     * for a dragged start compares the last curve's end against this. That branch never reads the
     * initial -1 values, because curve 0 is visited first and sets these before the last curve is
     * checked.
     */
    float prevValueOrigenX=-1f, prevValueOrigenY=-1f;


    /**
     * Rebuilds the outline of pathData into myPathEdited while one point is being dragged, then
     * draws it with its handles on canvas. The new coordinates are written straight into the
     * curves, so the model changes on every call, not only when the drag ends. Control points that
     * follow a dragged anchor are shifted by the cursor movement since the last call. For that,
     * cursorX2/Y2 must hold the cursor position of the previous call when this runs.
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

            myPathEdited.reset();
            // The loop bound is getContCurves(), but the branches below also read contCurves and
            // aBezierCurves.size() and assume all three agree. With no curves the loop emits
            // nothing.
            for (i = 0; i < pathData.getContCurves(); i++){
                if (i == vistaJ.vjVars.indexToDrag){
                    switch (vistaJ.vjVars.iPointToDrag){
                        case 0:  // punto inicial de la curva
                            // Only curve 0 opens the contour. A later curve continues from the end
                            // drawn by curve i-1, which the neighbour branch below has already
                            // moved to (x, y).
                            if (i == 0){
                                myPathEdited.moveTo(x, y);
                                // Saved before the start is overwritten further down, so the last
                                // curve of a closed path can still be matched against the old
                                // position later in this same loop.
                                prevValueOrigenX = pathData.aBezierCurves.get(i).getPointX1();
                                prevValueOrigenY = pathData.aBezierCurves.get(i).getPointY1();
                                // Cleared here, while setPtosInicioFin runs after the loop with
                                // the moved points.
                                pathData.pInicioPath = null;
                            }

                            xCurva2 = pathData.aBezierCurves.get(i).getCtrlPointX1();
                            yCurva2 = pathData.aBezierCurves.get(i).getCtrlPointY1();
                            // The handle moves by the cursor delta since the last call, not to an
                            // absolute position, so it keeps its offset from the anchor. Example:
                            // the cursor was at (100,50) and is now at (110,45), so a control
                            // point at (80,40) moves to (90,35).
                            xCurva2 += x - vistaJ.vjVars.cursorX2;
                            yCurva2 += y - vistaJ.vjVars.cursorY2;
                            pathData.aBezierCurves.get(i).setCtrlPointX1(xCurva2);
                            pathData.aBezierCurves.get(i).setCtrlPointY1(yCurva2);

                            myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                                    pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                                    pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                            pathData.aBezierCurves.get(i).setPointX1(x);
                            pathData.aBezierCurves.get(i).setPointY1(y);
                            vistaJ.vjVars.bcDragging = new BezierCurve(x, y,
                                    pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                                    pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                                    pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());
                            break;

                        // A control point goes directly to the cursor, with no delta.
                        case 1:   // punto control1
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
                        case 2: // punto control 2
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
                        case 3: // punto final curva
                            if (i == (pathData.getContCurves()-1)) {
                                // Cleared here, while setPtosInicioFin runs after the loop with
                                // the moved points.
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
                else if (i==(vistaJ.vjVars.indexToDrag-1) && vistaJ.vjVars.iPointToDrag==0) {  // control punto anterior a curva arrastrada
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

                else if (i==(vistaJ.vjVars.indexToDrag-1) && vistaJ.vjVars.iPointToDrag==1) {  // control punto anterior a curva arrastrada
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
                            pathData.aBezierCurves.get(i).setCtrlPointX2(xCurva1);
                            pathData.aBezierCurves.get(i).setCtrlPointY2(yCurva1);
                        }
                    }

                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());
                }

                else if (i==(vistaJ.vjVars.indexToDrag+1) && vistaJ.vjVars.iPointToDrag==3) {  // control punto siguiente a curva arrastrada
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
                else if (i==(vistaJ.vjVars.indexToDrag+1) && vistaJ.vjVars.iPointToDrag==2) {  // control punto siguiente a curva arrastrada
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

                else if (vistaJ.vjVars.indexToDrag==0 && i==(pathData.contCurves - 1) && vistaJ.vjVars.iPointToDrag==0 && i!=0
                             && pathData.aBezierCurves.get(i).getPointX2()==prevValueOrigenX && pathData.aBezierCurves.get(i).getPointY2()==prevValueOrigenY ){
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

                else if (vistaJ.vjVars.indexToDrag==0 && vistaJ.vjVars.iPointToDrag==1 && i==(pathData.aBezierCurves.size() - 1) && i!=0
                                 && pathData.aBezierCurves.get(i).getPointX2()==pathData.aBezierCurves.get(0).getPointX1() && pathData.aBezierCurves.get(i).getPointY2()==pathData.aBezierCurves.get(0).getPointY1() ) {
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

                else if (vistaJ.vjVars.indexToDrag==(pathData.contCurves - 1) && vistaJ.vjVars.iPointToDrag==3 && i==0 &&
                                 pathData.aBezierCurves.get(i).getPointX1()==pathData.aBezierCurves.get(pathData.contCurves - 1).getPointX2() && pathData.aBezierCurves.get(i).getPointY1()==pathData.aBezierCurves.get(pathData.contCurves - 1).getPointY2() ){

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


                else if (vistaJ.vjVars.indexToDrag==(pathData.contCurves - 1) && vistaJ.vjVars.iPointToDrag==2 && i==0 &&
                                 pathData.aBezierCurves.get(i).getPointX1()==pathData.aBezierCurves.get(pathData.contCurves - 1).getPointX2() && pathData.aBezierCurves.get(i).getPointY1()==pathData.aBezierCurves.get(pathData.contCurves - 1).getPointY2() ) {

                    // Mirrors ctrl1 of curve 0 opposite the last curve's ctrl2. At i == 0 that
                    // handle still holds the value from the previous call, because the last curve
                    // is processed later.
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
                    if (i==0){
                        myPathEdited.moveTo(pathData.aBezierCurves.get(i).getPointX1(), pathData.aBezierCurves.get(i).getPointY1());
                    }

                    myPathEdited.cubicTo(pathData.aBezierCurves.get(i).getCtrlPointX1(), pathData.aBezierCurves.get(i).getCtrlPointY1(),
                            pathData.aBezierCurves.get(i).getCtrlPointX2(), pathData.aBezierCurves.get(i).getCtrlPointY2(),
                            pathData.aBezierCurves.get(i).getPointX2(), pathData.aBezierCurves.get(i).getPointY2());

                }
            }

            // Must run after the loop, once every anchor has its new position.
            vistaJ.utilPaths.setPtosInicioFin(pathData);

            if (pathData.aPathsSubstract != null){
                for (int i2d=0; i2d<pathData.aPathsSubstract.size(); i2d++){
                    pathTmp2 = vistaJ.utilPaths.constructPathFromBezier(pathData.aPathsSubstract.get(i2d));
                    // Each subtracted path is cut out of the edited outline before it is drawn.
                    myPathEdited.op(pathTmp2, Path.Op.DIFFERENCE);
                    vistaJ.utilPaths.getTopLeftRightBottomPath(pathData.aPathsSubstract.get(i2d));
                }
            }

            // obtenemos limites del path para derecha, izquierda, arriba, abajo
            vistaJ.utilPaths.getTopLeftRightBottomPathImprecise(pathData);

            vistaJ.pathDragging = myPathEdited;
            vistaJ.paintFill2.setColor(pathData.getColorFill());
            vistaJ.paint2.setColor(pathData.getColorStroke());
            vistaJ.paint2.setStrokeWidth(pathData.getStrokewidth());

            // pathDashDragging and pathDashLine are the same object. It is drawn in the
            // normal-path branch before being reset further down, so that draw shows the handle
            // line built on the previous call.
            vistaJ.pathDashDragging = vistaJ.pathDashLine;

            // Both gradients tile with MIRROR, so colours reflect beyond the end point instead of
            // clamping. Any exception the shader constructors raise for the given colours, stops
            // or radius lands in the catch below and ends this call.
            if (pathData.bIsGradient){
                if (pathData.gradient.bIsLinearGradient){
                    vistaJ.paintFillGradient.setShader(new LinearGradient(pathData.gradient.pointStartGradient.x, pathData.gradient.pointStartGradient.y,
                            pathData.gradient.pointEndGradient.x, pathData.gradient.pointEndGradient.y,
                            getColorsFromArray(pathData.gradient.colors),
                            getStopsFromArray(pathData.gradient.stops),
                            Shader.TileMode.MIRROR));

                    // A copy, so later changes to paintFillGradient do not alter the paint used
                    // while dragging.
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

                // A copy, so later changes to paintFill2 do not alter the paint used while
                // dragging.
                vistaJ.paintFillDragging = new Paint(vistaJ.paintFill2);
            }
            vistaJ.paintDragging = new Paint(vistaJ.paint2);

            //dibujar el objeto arrastrado

            if (vistaJ.vjVars.bIsInPathsSubstract){ // es un path sustraido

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
                this.drawPath(canvas, vistaJ.pathDragging, vistaJ.paintFillDragging, -1, vistaJ);
                this.drawPath(canvas, vistaJ.pathDragging, vistaJ.paintDragging, -1, vistaJ);
                this.drawPath(canvas, vistaJ.pathDragging, vistaJ.paintDash, -1, vistaJ);
                this.drawPath(canvas, vistaJ.pathDashDragging, vistaJ.paintDash, -1, vistaJ);
            }

            // iPointToDo 0 marks a curve start. Drawn here are the anchor, its outgoing handle,
            // and the incoming handle. For curve 0, the incoming handle is the last curve's ctrl2,
            // shown only when the path is closed.
            if (vistaJ.vjVars.iPointToDo==0){
                drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1(),
                        pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1(),
                        vistaJ.paintPuntoCierre, 0, vistaJ);

                drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1(),
                        pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1(),
                        vistaJ.paintPuntoCierre, 0, vistaJ);

                drawPoint(canvas, pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointX1(),
                        pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointY1(),
                        vistaJ.paintPuntoCierre, 1, vistaJ);

                // Curve 0 has no predecessor, so its incoming handle is taken from the last curve
                // only when that curve ends exactly on this start.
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

                // Dashed line from the start anchor to its outgoing handle.
                vistaJ.pathDashLine.reset();
                vistaJ.pathDashLine.moveTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getPointY1());
                vistaJ.pathDashLine.lineTo(pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointX1(), pathData.aBezierCurves.get(vistaJ.vjVars.indexToDo).getCtrlPointY1());
                this.drawPath(canvas, vistaJ.pathDashLine, vistaJ.paintDash, -1, vistaJ);

                // Dashed line from the incoming handle to the anchor, using the same closed-path
                // rule as for the handle point above.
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
            else if (vistaJ.vjVars.iPointToDo==3){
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




            // Guardamos coordenadas para la próxima vez
            vistaJ.vjVars.cursorX2 = x;
            vistaJ.vjVars.cursorY2 = y;

            // Keeps both fields on the same object for the next call.
            vistaJ.pathDashDragging = vistaJ.pathDashLine;

        }
        catch (Exception e){
            // Any failure, such as an index outside aBezierCurves, is only logged, and the rest of
            // this call is skipped. Coordinates already written to pathData keep their new values.
            Log.e("editPathData",e.getMessage());
        }
    }



}

package pop.bezier.fountainpen;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.Log;

import java.util.ArrayList;

import pop.bezier.fountainpen.utils.MyPath;

/**
 * Draws the layers of each path (fills, stroke, selection outline) and the handles used while
 * editing a curve. Paints kept on VistaJuego are shared between paths, so every per-path setting
 * is written again on each call.
 */
public class Dibujar{

/**
 * With iPath == -1 the given path is drawn with the given paint. Otherwise iPath indexes
 * aPathsDataIndex, which gives the slot in aPathsData and aPaths, and pathToDraw and paint are not
 * used.
 */
private void drawPath(Canvas canvas, MyPath pathToDraw, Paint paint, int iPath, VistaJuego vj){

    if (iPath != -1){
        int indexPathData  = vj.vjVars.aPathsDataIndex.get(iPath);

        // The path is rebuilt from its Bézier data on every call before each shape is subtracted,
        // and the result replaces the entry in aPaths.
        if (vj.vjVars.aPathsData.get(indexPathData).aPathsSubstract != null) {
            MyPath originalPath = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPathData));
            for (int i = 0; i <vj.vjVars.aPathsData.get(indexPathData).aPathsSubstract.size() ; i++) {
                MyPath secondaryPath = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPathData).aPathsSubstract.get(i));
                originalPath.op(secondaryPath, Path.Op.DIFFERENCE);
            }

            vj.aPaths.set(indexPathData, originalPath);
        }


        vj.utilPaths.closePathIf(vj.vjVars.aPathsData.get(indexPathData), vj.aPaths.get(indexPathData));
        // Layer order is bitmap fill, then gradient or solid fill, then stroke, then the selection
        // outline. Each layer is drawn over the one before it.
        if (vj.vjVars.aPathsData.get(indexPathData).bitmapFill != null) {

            BitmapShader shader = new BitmapShader(vj.vjVars.aPathsData.get(indexPathData).bitmapFill.currentImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(vj.vjVars.aPathsData.get(indexPathData).matBitmap);
            Paint paint2 = new Paint();
            paint2.setColor(0xFFFFFFFF);
            paint2.setStyle(Paint.Style.FILL);
            paint2.setShader(shader);
            if (vj.vjVars.aPathsData.get(indexPathData).isEmbossed){
                // When both effects are set, the blur set next replaces this emboss filter.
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

        // The gradient and solid fills are drawn after the bitmap fill, so an opaque fill covers
        // the bitmap.
        if (vj.vjVars.aPathsData.get(indexPathData).bIsGradient){
            if (vj.vjVars.aPathsData.get(indexPathData).isEmbossed){
                EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1},
                        0.5f, 0.6f, vj.vjVars.aPathsData.get(indexPathData).effectRadius);

                vj.paintFillGradient.setMaskFilter(filter);
            }
            if (vj.vjVars.aPathsData.get(indexPathData).isBlurred){
                vj.paintFillGradient.setMaskFilter(new BlurMaskFilter(vj.vjVars.aPathsData.get(indexPathData).effectRadius, BlurMaskFilter.Blur.NORMAL));

            }
            // The paint is shared between paths, so the filter is cleared here or the previous
            // path's filter would still apply.
            if (!vj.vjVars.aPathsData.get(indexPathData).isEmbossed && !vj.vjVars.aPathsData.get(indexPathData).isBlurred) vj.paintFillGradient.setMaskFilter(null);
            // The color and stop arrays must have the same length, with at least two colors.
            // Otherwise the gradient constructor throws.
            if(vj.vjVars.aPathsData.get(indexPathData).gradient.bIsLinearGradient){
                vj.paintFillGradient.setShader(new LinearGradient(vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient.x, vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient.y,
                        vj.vjVars.aPathsData.get(indexPathData).gradient.pointEndGradient.x, vj.vjVars.aPathsData.get(indexPathData).gradient.pointEndGradient.y,
                        getColorsFromArray(vj.vjVars.aPathsData.get(indexPathData).gradient.colors), getStopsFromArray(vj.vjVars.aPathsData.get(indexPathData).gradient.stops),
                        Shader.TileMode.MIRROR));
                canvas.drawPath(vj.aPaths.get(indexPathData), vj.paintFillGradient);
            } else {

                // The radius is the distance from the start point to the end point. Equal points
                // give radius 0, which RadialGradient rejects.
                vj.paintFillGradient.setShader(new RadialGradient(vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient.x, vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient.y,
                        (float) vj.distPoints(vj.vjVars.aPathsData.get(indexPathData).gradient.pointStartGradient, vj.vjVars.aPathsData.get(indexPathData).gradient.pointEndGradient),
                        getColorsFromArray(vj.vjVars.aPathsData.get(indexPathData).gradient.colors), getStopsFromArray(vj.vjVars.aPathsData.get(indexPathData).gradient.stops),
                        Shader.TileMode.MIRROR));
                canvas.drawPath(vj.aPaths.get(indexPathData), vj.paintFillGradient);
            }

        } else{

            // The solid fill is drawn even when a bitmap fill is present.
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
        // The stroke paint is shared, so the filter and the dash effect are reset for each path.
        if (!vj.vjVars.aPathsData.get(indexPathData).isEmbossed && !vj.vjVars.aPathsData.get(indexPathData).isBlurred) vj.paint2.setMaskFilter(null);

        if (vj.vjVars.aPathsData.get(indexPathData).isDashed){
            // The intervals are {dash length, gap length}, starting with phase 0.
            vj.paint2.setPathEffect(new DashPathEffect(new float[]{vj.vjVars.aPathsData.get(indexPathData).dashLine, vj.vjVars.aPathsData.get(indexPathData).dashGap}, 0));
        }else{
            vj.paint2.setPathEffect(null);
        }

        canvas.drawPath(vj.aPaths.get(indexPathData), vj.paint2);

        if (vj.vjVars.aPathsData.get(indexPathData).isSelected){
            canvas.drawPath(vj.aPaths.get(indexPathData), vj.paintDash);
        }
    } else{
        canvas.drawPath(pathToDraw, paint);
    }

}

    /**
     * Copies the stops that come before the -1 marker and converts them from percent to fractions.
     * Example: {0, 50, 100, -1} gives {0, 0.5, 1}. A leading -1 gives an empty array. The array
     * needs a -1 within its first 9 entries or at least 10 entries. At most 9 stops are kept.
     */
    public float[] getStopsFromArray(float[] array){
        int contador = 0;
        while(array[contador] != -1 && contador < 9){
            contador++;
        }
        float[] arrayGoodSize = new float[contador];
        for (int i = 0; i < contador; i++){
            arrayGoodSize[i] = array[i]/100;
        }
        return arrayGoodSize;
    }

    /**
     * Same as getStopsFromArray, but -2 ends the list and the values are copied unchanged. Because
     * of this, the color value -2 can't be stored.
     */
    public int[] getColorsFromArray(int[] array){
        int contador = 0;
        while(array[contador] != -2 && contador < 9){
            contador++;
        }
        int[] arrayGoodSize = new int[contador];
        for (int i = 0; i < contador; i++){
            arrayGoodSize[i] = array[i];
        }
        return arrayGoodSize;
    }

    /**
     * Returns the smallest leftPoint.x and the smallest topPoint.y over the first iContPaths
     * entries. These can come from different paths. With no paths, or all coordinates at 10000 or
     * more, the result is (10000, 10000).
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
     * Returns the largest rightPoint.x and the largest bottomPoint.y, starting from -10000.
     * Together with the lower-left point, this gives the bounding box of all paths.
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
     * Draws the path outline and its handles. It can also pick the anchor nearest the cursor and
     * record it in indexToDo and iPointToDo (0 = start of a curve, 3 = end). The method always
     * returns true.
     */
    private boolean dibujarSelectCurve(PathData pathData, MyPath pathEnm, Canvas canvas,  boolean comprobarCercanos, VistaJuego vj) {

        try {

            float posXToDo = vj.vjVars.cursorX;
            float posYToDo = vj.vjVars.cursorY;

            if (vj.vjVars.bSnapping){

                // When snapping, the pointer is in screen coordinates and is mapped back through
                // the inverse of drawMatrix. If drawMatrix can't be inverted, matUnTransf stays
                // the identity.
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

            // The tolerance stays at 6 screen units at any zoom. For example, a scaleFactor of 2
            // gives 3 drawing units.
            float difLinea = 6f / vj.vjVars.scaleFactor;
            // If no anchor is in range, or checking is off, indexToDo and iPointToDo keep the
            // values from an earlier call.
            if (comprobarCercanos) {
                float difMin 	= 999;
                float dif 		= difMin;

                for (int j = 0; j < pathData.aBezierCurves.size(); j++) {
                    int nIndex = j;
                    if (pathData.aBezierCurves.get(nIndex) != null) {
                        // Only points inside the square tolerance are considered. Among those, the
                        // smallest |dx| + |dy| wins.
                        if ((Math.abs(posXToDo - pathData.aBezierCurves.get(nIndex).getPointX1()) < difLinea) &&
                                Math.abs(posYToDo - pathData.aBezierCurves.get(nIndex).getPointY1()) < difLinea) {

                            dif = Math.abs(posXToDo - pathData.aBezierCurves.get(nIndex).getPointX1()) +
                                    Math.abs(posYToDo - pathData.aBezierCurves.get(nIndex).getPointY1());

                            if (dif < difMin) {
                                difMin = dif;
                                vj.vjVars.indexToDo = nIndex;
                                vj.vjVars.iPointToDo = 0;
                            }
                        }
                        // End points are tested only on the last curve. That is the final
                        // iteration, so the break just ends the loop.
                        if (j == pathData.aBezierCurves.size()-1) {
                            if ((Math.abs(posXToDo - pathData.aBezierCurves.get(nIndex).getPointX2()) < difLinea) &&
                                    Math.abs(posYToDo - pathData.aBezierCurves.get(nIndex).getPointY2()) < difLinea) {

                                dif = Math.abs(posXToDo - pathData.aBezierCurves.get(nIndex).getPointX2()) +
                                        Math.abs(posYToDo - pathData.aBezierCurves.get(nIndex).getPointY2());

                                if (dif < difMin) {
                                    vj.vjVars.indexToDo = nIndex;
                                    vj.vjVars.iPointToDo = 3;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // This check catches a stale index left over after curves were removed.
            if (vj.vjVars.indexToDo > pathData.aBezierCurves.size()-1) {
                vj.vjVars.indexToDo = -1;
            }

            if (vj.vjVars.indexToDo != -1) {
                if (vj.vjVars.iPointToDo == 0) {
                    drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1(), vj.paintPuntoCierre, 0, vj);
                    drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointY1(), vj.paintPuntoCierre, 1, vj);
                    pathData.hasRegionSelected = true;
                    pathData.regionSelected = vj.vjVars.indexToDo;
                    pathData.iPointDragging = 0;
                    // The incoming control handle comes from the previous curve. For curve 0, it
                    // comes from the last curve, but only when the path is closed, meaning the
                    // first start point exactly equals the last end point.
                    if (vj.vjVars.indexToDo > 0) {
                        drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo-1).getCtrlPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo-1).getCtrlPointY2(), vj.paintPuntoCierre, 1, vj);
                    }else if (pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1() ==  pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointX2()
                            && pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1() ==  pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getPointY2()) {

                        drawPoint(canvas, pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointX2(), pathData.aBezierCurves.get(pathData.aBezierCurves.size()-1).getCtrlPointY2(), vj.paintPuntoCierre, 1, vj);

                    }

                    //linea guia
                    vj.pathDashLine.reset();
                    vj.pathDashLine.moveTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY1());
                    vj.pathDashLine.lineTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointX1(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointY1());
                    drawPath(canvas, vj.pathDashLine, vj.paintDash,-1, vj);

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



                } else if (vj.vjVars.iPointToDo == 3) {
                    drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY2(), vj.paintPuntoCierre, 0, vj);
                    drawPoint(canvas, pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointY2(), vj.paintPuntoCierre, 1, vj);
                    pathData.hasRegionSelected = true;
                    pathData.regionSelected = vj.vjVars.indexToDo;
                    pathData.iPointDragging = 3;
                    //linea guia

                    vj.pathDashLine.reset();
                    vj.pathDashLine.moveTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getPointY2());
                    vj.pathDashLine.lineTo(pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointX2(), pathData.aBezierCurves.get(vj.vjVars.indexToDo).getCtrlPointY2());
                    drawPath(canvas, vj.pathDashLine, vj.paintDash, -1, vj);

                }
            }
        } catch( Exception e) {
            // Any failure during selection drawing is only logged, and the method still returns
            // true.
            Log.e("dibujarSelectCurve", e.getMessage());
        }
        return true;

    }

    /**
     * Types 0 and 3 draw a square anchor, and types 1 and 2 draw a round control point. Any other
     * type draws nothing. The size comes from the stroke width of the passed paint: for a width of
     * 9, the half-size is 5. The colors come from paintPoint and then paintPointFill, drawn over
     * the same shape.
     */
    public void drawPoint(Canvas canvas, float x1, float y1, Paint paint, int type, VistaJuego vj) {
        switch (type) {

            case 0:
            case 3:
                canvas.drawRect(x1-(paint.getStrokeWidth()/1.8f), y1-(paint.getStrokeWidth()/1.8f), x1+(paint.getStrokeWidth()/1.8f), y1+(paint.getStrokeWidth()/1.8f), vj.paintPoint);
                canvas.drawRect(x1-(paint.getStrokeWidth()/1.8f), y1-(paint.getStrokeWidth()/1.8f), x1+(paint.getStrokeWidth()/1.8f), y1+(paint.getStrokeWidth()/1.8f), vj.paintPointFill);
                break;
            case 1:
            case 2:
                canvas.drawCircle(x1, y1, paint.getStrokeWidth()/1.8f,  vj.paintPoint);
                canvas.drawCircle(x1, y1, paint.getStrokeWidth()/1.8f,  vj.paintPointFill);
                break;
        }
    }


}

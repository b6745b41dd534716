package pop.bezier.fountainpen;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.BitmapDataObject;
import pop.bezier.fountainpen.utils.MyPath;

public class VistaJuego extends AppCompatImageView implements GestureDetector.OnGestureListener
{
    public VjVars vjVars = new VjVars();
    public GameActivity gameActParent = null; //Referencia a la actividad padre
    /**
     * aPaths holds the drawable path for each aPathsData slot. vjVars.aPathsDataIndex maps draw
     * position to slot.
     */
    ArrayList<MyPath> aPaths = new ArrayList<MyPath>();
    /**
     * These are the paths that paste() duplicates. Their group ids are renumbered in place on each
     * paste.
     */
    ArrayList<PathData> aPathsDataCopy = null;
    UtilPaths utilPaths = null;
    Undo undoObj;

    public boolean paste(boolean bOnlyRedraw, boolean bHadSelection)
    {
        boolean bDraw = false;
        StackUndoInsert SUndoInsert = new StackUndoInsert();
        resetpaths(true, false, true);
        // Inside a group being edited, the pasted paths keep their copied group ids and are not
        // renumbered.
        if(vjVars.indexGroupEditing == -1) {
            int currentGroup = -1;
            //Assign new group numbers to the copied paths
            for(int a = 0; a < aPathsDataCopy.size(); a++) {
                if(aPathsDataCopy.get(a).groupId != -1) {
                    if(aPathsDataCopy.get(a).groupId == currentGroup)
                        aPathsDataCopy.get(a).groupId = vjVars.numGroups;
                    else {
                        currentGroup = aPathsDataCopy.get(a).groupId;
                        vjVars.numGroups += 1;
                        aPathsDataCopy.get(a).groupId = vjVars.numGroups;
                    }
                }
            }
        }
        for(int a = 0; a < aPathsDataCopy.size(); a++) {
            vjVars.aPathsData.add(new PathData());
            aPaths.add(new MyPath());
            vjVars.aPathsDataIndex.add(vjVars.iContPathsBg++);
            // bIndex is read back at position iContPaths. This requires aPathsDataIndex.size() to
            // equal iContPaths before the add. aPaths and aPathsData must also have their last
            // slot at bIndex, because both are indexed by storage slot and not by draw order.
            int bIndex = vjVars.aPathsDataIndex.get(vjVars.iContPaths);
            for(int i = 0; i < aPathsDataCopy.get(a).aBezierCurves.size(); i++) {
                //Las curvas se copian por valor para no modificar las del path original
                vjVars.aPathsData.get(bIndex).aBezierCurves.add(i, new BezierCurve(aPathsDataCopy.get(a).aBezierCurves.get(i)));
            }
            vjVars.aPathsData.get(bIndex).contCurves = aPathsDataCopy.get(a).contCurves;
            //Copy all the regions
            for(int i = 0; i < aPathsDataCopy.get(a).aBezierCurves.size(); i++)
                vjVars.aPathsData.get(bIndex).region.add(i, new Region(aPathsDataCopy.get(a).region.get(i)));
            vjVars.aPathsData.get(bIndex).setNumberRegions(aPathsDataCopy.get(a).getNumberRegions());
            if(aPathsDataCopy.get(a).aPathsSubstract != null) {
                vjVars.aPathsData.get(bIndex).aPathsSubstract = new ArrayList<PathData>();
                for(int i = 0; i < aPathsDataCopy.get(a).aPathsSubstract.size(); i++)
                    vjVars.aPathsData.get(bIndex).aPathsSubstract.add(i, new PathData(aPathsDataCopy.get(a).aPathsSubstract.get(i)));
            }
            if(aPathsDataCopy.get(a).bitmapFill != null) {
                vjVars.aPathsData.get(bIndex).bitmapFill = new BitmapDataObject(Bitmap.createScaledBitmap(aPathsDataCopy.get(a).bitmapFill.currentImage, aPathsDataCopy.get(a).bitmapFill.currentImage.getWidth(), aPathsDataCopy.get(a).bitmapFill.currentImage.getHeight(), false));
                vjVars.aPathsData.get(bIndex).matBitmap = new Matrix(aPathsDataCopy.get(a).matBitmap);
            }
            if(aPathsDataCopy.get(a).bIsGradient) {
                vjVars.aPathsData.get(bIndex).bIsGradient = true;
                vjVars.aPathsData.get(bIndex).gradient = new Gradient(aPathsDataCopy.get(a).gradient);
            }
            else {
                vjVars.aPathsData.get(bIndex).setColorFill(aPathsDataCopy.get(a).getColorFill());
            }
            vjVars.aPathsData.get(bIndex).isDashed = aPathsDataCopy.get(a).isDashed;
            vjVars.aPathsData.get(bIndex).dashLine = aPathsDataCopy.get(a).dashLine;
            vjVars.aPathsData.get(bIndex).dashGap = aPathsDataCopy.get(a).dashGap;
            vjVars.aPathsData.get(bIndex).isBlurred = aPathsDataCopy.get(a).isBlurred;
            vjVars.aPathsData.get(bIndex).isEmbossed = aPathsDataCopy.get(a).isEmbossed;
            vjVars.aPathsData.get(bIndex).effectRadius = aPathsDataCopy.get(a).effectRadius;
            vjVars.aPathsData.get(bIndex).setColorStroke(aPathsDataCopy.get(a).getColorStroke());
            vjVars.aPathsData.get(bIndex).setStrokewidth(aPathsDataCopy.get(a).getStrokewidth());
            // A pasted path goes to the currently selected layer, not to the layer it was copied
            // from.
            vjVars.aPathsData.get(bIndex).layer = gameActParent.getNumberLayerSelected();
            vjVars.aPathsData.get(bIndex).isVisible = aPathsDataCopy.get(a).isVisible;
            vjVars.aPathsData.get(bIndex).isLayerSelected = aPathsDataCopy.get(a).isLayerSelected;
            vjVars.aPathsData.get(bIndex).hasRegionSelected = false;
            vjVars.aPathsData.get(bIndex).regionSelected = -1;
            // New Point objects keep the pasted path from sharing start and end points with the
            // copy list.
            vjVars.aPathsData.get(bIndex).pInicioPath = new Point(aPathsDataCopy.get(a).pInicioPath.getX(), aPathsDataCopy.get(a).pInicioPath.getY());
            vjVars.aPathsData.get(bIndex).pFinPath = new Point(aPathsDataCopy.get(a).pFinPath.getX(), aPathsDataCopy.get(a).pFinPath.getY());
            vjVars.aPathsData.get(bIndex).groupId = aPathsDataCopy.get(a).groupId;
            //El path pegado queda seleccionado
            vjVars.aPathsData.get(bIndex).isSelected = true;
            vjVars.aPathsData.get(bIndex).regionPath = new Region(aPathsDataCopy.get(a).regionPath);
            vjVars.aPathsData.get(bIndex).rectBounds = new RectF(aPathsDataCopy.get(a).rectBounds);
            // The drawable path is rebuilt from the copied curves and replaces the empty MyPath
            // added above.
            aPaths.set(bIndex, utilPaths.constructPathFromBezier(vjVars.aPathsData.get(bIndex)));
            vjVars.iContPaths++;

            //Save the undo
            Step undoStep = new Step();
            // Step id 26 records a paste. indexPath is the draw position of this pasted path.
            undoStep.idStep = 26;
            undoStep.indexPath = vjVars.iContPaths - 1;
            // Only the first pasted path carries bHaySeleccion, and only when both flags are true.
            if(bOnlyRedraw == true && bHadSelection == true && a == 0) //Just mark to the undo that this one is the first pasted path
                undoStep.bHaySeleccion = true;
            SUndoInsert.addStep(undoStep);
            bDraw = true;
        }
        if(bDraw == true) {
            //Recalcular los limites de todos los paths seleccionados
            for(int a = 0; a < vjVars.iContPaths; a++)
            {
                int cIndex = vjVars.aPathsDataIndex.get(a);
                if(vjVars.aPathsData.get(cIndex).isSelected) {
                    utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(cIndex));
                }
            }
            //Insert on the undo list
            undoObj.insertIsu(SUndoInsert);
        }
        // prevState is saved before state may be set to 21 below.
        vjVars.prevState = vjVars.state;
        if(bDraw == true)
        {
            reOrdenarPathsLayers(true, true, false, true);

            // When only redrawing, the pasted paths stay where they are and no move is started.
            if(!bOnlyRedraw) {
                movePath();
            }
        }
        else
            vjVars.state = 21;
        return bDraw;
    }

    public boolean reflectPath()
    {
        boolean bDraw = false;
        changeStateProc(-1);
        resetpaths(false, true, true);
        StackUndoInsert SUndoInsert = new StackUndoInsert();
        // This is the draw position of the first copy. It is used afterwards to select and
        // re-measure only the copies.
        int indexIni = vjVars.iContPaths;
        int i, c, cIndex, bIndex;
        Point pRightMostPoint = getMostRightPointFromMult();
        Point pLeftUpMostPoint = getLowerLeftUpPointFromMult();
        Point pDownMostPoint = getMaxRightDownPointFromMult();
        Point pMiddlePoint = utilPaths.getMiddlePoint(pLeftUpMostPoint, pDownMostPoint);
        //Crear los nuevos paths
        int currentGroup = -1;
        // iContPaths grows inside this loop, but each new copy is created unselected and is
        // skipped, so the loop ends after the original paths. Marking copies selected before the
        // loop finishes would make it run forever.
        for (c = 0; c < vjVars.iContPaths; c++) {
            cIndex = vjVars.aPathsDataIndex.get(c);
            if (vjVars.aPathsData.get(cIndex).isSelected) {
                vjVars.aPathsData.get(cIndex).isSelected = false;
                //Hay seleccion asi que lo recorro y reflejo cada uno de ellos
                aPaths.add(new MyPath());
                vjVars.aPathsData.add(new PathData());
                vjVars.aPathsDataIndex.add(vjVars.iContPathsBg++);
                bIndex = vjVars.aPathsDataIndex.get(vjVars.iContPaths);
                //Copia del bitmap seleccionado
                if(vjVars.aPathsData.get(cIndex).bitmapFill != null) {
                    Matrix matScale = new Matrix();
                    matScale.preScale(-1.0f, 1.0f);
                    vjVars.aPathsData.get(bIndex).bitmapFill = new BitmapDataObject(vjVars.aPathsData.get(cIndex).bitmapFill.currentImage); //El Bitmap se deja igual - NO se modifica
                    vjVars.aPathsData.get(bIndex).matBitmap = new Matrix(vjVars.aPathsData.get(cIndex).matBitmap);
                    // Flipping about the middle point gives x' = 2M - x. The translate by R - L
                    // turns this into 2R - x, matching the curves, when pDownMostPoint has the
                    // same x as pRightMostPoint. For example, L = 20, R = 100, M = 60: a point at
                    // 30 goes to 90 and then to 170.
                    vjVars.aPathsData.get(bIndex).matBitmap.postScale(-1.0f, 1.0f, pMiddlePoint.x, pMiddlePoint.y);
                    vjVars.aPathsData.get(bIndex).matBitmap.postTranslate(pRightMostPoint.x - pLeftUpMostPoint.x, 0.0f);
                }
                //Copia todos los atributos necesarios; los que no pueden ser por referencia se copian por valor
                if(vjVars.aPathsData.get(cIndex).bIsGradient) {
                    vjVars.aPathsData.get(bIndex).bIsGradient = true;
                    vjVars.aPathsData.get(bIndex).gradient = new Gradient(vjVars.aPathsData.get(cIndex).gradient);
                    //Reflejar los puntos del gradiente
                    vjVars.aPathsData.get(bIndex).gradient.pointStartGradient.x = pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).gradient.pointStartGradient.x + pRightMostPoint.getX();
                    vjVars.aPathsData.get(bIndex).gradient.pointEndGradient.x = pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).gradient.pointEndGradient.x + pRightMostPoint.getX();
                    vjVars.aPathsData.get(bIndex).gradient.pointStartGradient.y = vjVars.aPathsData.get(cIndex).gradient.pointStartGradient.y;
                    vjVars.aPathsData.get(bIndex).gradient.pointEndGradient.y = vjVars.aPathsData.get(cIndex).gradient.pointEndGradient.y;
                }
                else
                vjVars.aPathsData.get(bIndex).setColorFill(vjVars.aPathsData.get(cIndex).getColorFill()); //Color int se copia por valor
                vjVars.aPathsData.get(bIndex).isBlurred = vjVars.aPathsData.get(cIndex).isBlurred; //boolean se copia por valor
                vjVars.aPathsData.get(bIndex).isEmbossed = vjVars.aPathsData.get(cIndex).isEmbossed; //boolean se copia por valor
                vjVars.aPathsData.get(bIndex).effectRadius = vjVars.aPathsData.get(cIndex).effectRadius;
                vjVars.aPathsData.get(bIndex).isDashed = vjVars.aPathsData.get(cIndex).isDashed; //boolean se copia por valor
                vjVars.aPathsData.get(bIndex).dashLine = vjVars.aPathsData.get(cIndex).dashLine;
                vjVars.aPathsData.get(bIndex).dashGap = vjVars.aPathsData.get(cIndex).dashGap;
                vjVars.aPathsData.get(bIndex).setColorStroke(vjVars.aPathsData.get(cIndex).getColorStroke()); //Color int se copia por valor
                vjVars.aPathsData.get(bIndex).setStrokewidth(vjVars.aPathsData.get(cIndex).getStrokewidth()); //float se copia por valor
                vjVars.aPathsData.get(bIndex).hasRegionSelected = false;
                vjVars.aPathsData.get(bIndex).regionSelected = -1;

                //Reflejar cada curva y crear su region
                for(i = 0; i < vjVars.aPathsData.get(cIndex).getContCurves(); i++)
                {
                    BezierCurve bnew = new BezierCurve();
                    // Mirror across the vertical line through the rightmost selected point: x' =
                    // 2R - x, y unchanged. With R = 100, x = 30 gives 170, so the copy lands just
                    // to the right of the selection.
                    bnew.setPointX1(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getPointX1() + pRightMostPoint.getX());
                    bnew.setPointY1(vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getPointY1());
                    bnew.setPointX2(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getPointX2() + pRightMostPoint.getX());
                    bnew.setPointY2(vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getPointY2());
                    bnew.setCtrlPointX1(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getCtrlPointX1() + pRightMostPoint.getX());
                    bnew.setCtrlPointY1(vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getCtrlPointY1());
                    bnew.setCtrlPointX2(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getCtrlPointX2() + pRightMostPoint.getX());
                    bnew.setCtrlPointY2(vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getCtrlPointY2());
                    vjVars.aPathsData.get(bIndex).aBezierCurves.add(i, bnew);
                    if (i == 0) //Es el primero asi que mover el punto inicio
                        aPaths.get(bIndex).moveTo(bnew.getPointX1(), bnew.getPointY1());
                    aPaths.get(bIndex).cubicTo(bnew.getCtrlPointX1(), bnew.getCtrlPointY1(), bnew.getCtrlPointX2(), bnew.getCtrlPointY2(), bnew.getPointX2(), bnew.getPointY2());
                    //Create the new region
                    Path subPath = new MyPath();
                    subPath.moveTo(bnew.getPointX1(), bnew.getPointY1());
                    subPath.cubicTo(bnew.getCtrlPointX1(), bnew.getCtrlPointY1(), bnew.getCtrlPointX2(), bnew.getCtrlPointY2(), bnew.getPointX2(), bnew.getPointY2());
                    // A straight segment encloses no area, so filling it into a region would leave
                    // nothing to hit-test. A dedicated region path is built for it instead.
                    if(gameActParent.isStraightLine(bnew.getPointX1(), bnew.getPointY1(), bnew.getCtrlPointX1(), bnew.getCtrlPointY1(), bnew.getCtrlPointX2(), bnew.getCtrlPointY2(), bnew.getPointX2(), bnew.getPointY2()) == true)
                        subPath = gameActParent.buildPathRegionStraightLine(bnew);
                    Region subRegion = new Region();
                    RectF subRect = new RectF();
                    subPath.computeBounds(subRect, true);
                    // The clip rectangle is the curve bounds cast to int, which truncates toward
                    // zero.
                    subRegion.setPath(subPath, new Region((int)subRect.left, (int)subRect.top, (int)subRect.right, (int)subRect.bottom));
                    vjVars.aPathsData.get(bIndex).region.add(i, subRegion);
                }

                //Buscar paths incidentes a invertir y crear los nuevos paths incidentes correspondientes
                if (vjVars.aPathsData.get(cIndex).aPathsSubstract != null) {
                    vjVars.aPathsData.get(bIndex).aPathsSubstract = new ArrayList<PathData>();
                    for (int a = 0; a < vjVars.aPathsData.get(cIndex).aPathsSubstract.size(); a++) {
                        //Hay paths incidentes asi que invertirlos tambien
                        vjVars.aPathsData.get(bIndex).aPathsSubstract.add(new PathData(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a)));
                        for (i = 0; i < vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).getContCurves(); i++) {
                            BezierCurve bnew = new BezierCurve();
                            // Subtracted paths are mirrored with the same formula as the main
                            // curves.
                            bnew.setPointX1(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getPointX1() + pRightMostPoint.getX());
                            bnew.setPointY1(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getPointY1());
                            bnew.setPointX2(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getPointX2() + pRightMostPoint.getX());
                            bnew.setPointY2(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getPointY2());
                            bnew.setCtrlPointX1(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getCtrlPointX1() + pRightMostPoint.getX());
                            bnew.setCtrlPointY1(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getCtrlPointY1());
                            bnew.setCtrlPointX2(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getCtrlPointX2() + pRightMostPoint.getX());
                            bnew.setCtrlPointY2(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getCtrlPointY2());
                            vjVars.aPathsData.get(bIndex).aPathsSubstract.get(a).aBezierCurves.add(i, bnew);
                        }
                    }
                }
                vjVars.aPathsData.get(bIndex).contCurves = vjVars.aPathsData.get(cIndex).contCurves; //Enteros se copian por valor
                vjVars.aPathsData.get(bIndex).setNumberRegions(vjVars.aPathsData.get(cIndex).getNumberRegions()); //Enteros se copian por valor
                vjVars.aPathsData.get(bIndex).isSelected = false; //Booleans se copia por valor
                vjVars.aPathsData.get(bIndex).layer = vjVars.aPathsData.get(cIndex).layer;
                vjVars.aPathsData.get(bIndex).isVisible = vjVars.aPathsData.get(cIndex).isVisible;
                vjVars.aPathsData.get(bIndex).isLayerSelected = vjVars.aPathsData.get(cIndex).isLayerSelected;
                vjVars.aPathsData.get(bIndex).regionPath = new Region();
                //Coger todas las regiones para crear la region union total
                aPaths.get(bIndex).computeBounds(vjVars.aPathsData.get(bIndex).rectBounds, true);
                // The filled outline is clipped to the truncated path bounds. Each curve region is
                // then added, so stroke-only parts are also inside regionPath.
                vjVars.aPathsData.get(bIndex).regionPath.setPath(aPaths.get(bIndex), new Region((int)vjVars.aPathsData.get(bIndex).rectBounds.left, (int)vjVars.aPathsData.get(bIndex).rectBounds.top, (int)vjVars.aPathsData.get(bIndex).rectBounds.right, (int)vjVars.aPathsData.get(bIndex).rectBounds.bottom));
                for(int a = 0; a < vjVars.aPathsData.get(bIndex).contCurves; a++)
                    vjVars.aPathsData.get(bIndex).regionPath.op(vjVars.aPathsData.get(bIndex).region.get(a), Region.Op.UNION);
                //Ahora ponerle el identificador de grupo
                if(vjVars.aPathsData.get(cIndex).groupId != -1) {
                    //Paths of the same source group get the same new group
                    if(vjVars.indexGroupEditing != -1) //There is a group selected being edited. So just insert the new path with this group id
                        vjVars.aPathsData.get(bIndex).groupId = vjVars.indexGroupEditing;
                    else {
                        if (vjVars.aPathsData.get(cIndex).groupId == currentGroup)
                            vjVars.aPathsData.get(bIndex).groupId = vjVars.numGroups;
                        else {
                            currentGroup = vjVars.aPathsData.get(cIndex).groupId;
                            vjVars.numGroups += 1;
                            vjVars.aPathsData.get(bIndex).groupId = vjVars.numGroups;
                        }
                    }
                }
                vjVars.iContPaths++;
                //Actualizar el punto inicio y final del recien agregado
                if (vjVars.iContPaths > 0 && vjVars.aPathsData.get(bIndex).contCurves > 0) {
                    Point pInicioPath = new Point();
                    pInicioPath.setX(vjVars.aPathsData.get(bIndex).aBezierCurves.get(vjVars.aPathsData.get(bIndex).contCurves - 1).getPointX2());
                    pInicioPath.setY(vjVars.aPathsData.get(bIndex).aBezierCurves.get(vjVars.aPathsData.get(bIndex).contCurves - 1).getPointY2());
                    vjVars.aPathsData.get(bIndex).pInicioPath = pInicioPath;
                    Point pFinPath = new Point();
                    pFinPath.setX(vjVars.aPathsData.get(bIndex).aBezierCurves.get(0).getPointX1());
                    pFinPath.setY(vjVars.aPathsData.get(bIndex).aBezierCurves.get(0).getPointY1());
                    vjVars.aPathsData.get(bIndex).pFinPath = pFinPath;
                }

                //Save the undo
                Step undoStep = new Step();
                // Step id 27 records a reflection. Every copy's step goes into one undo entry.
                undoStep.idStep = 27;
                undoStep.indexPath = vjVars.iContPaths - 1;
                SUndoInsert.addStep(undoStep);

                bDraw = true;
            }
        }

        if(bDraw == true) {
            //Insert all the step on the undo list
            undoObj.insertIsu(SUndoInsert);
            // Copies are selected only now, after the creation loop, and the originals stay
            // deselected.
            for (int a = indexIni; a < vjVars.iContPaths; a++) { //Capturar la posicion inicio y final real de cada trazo
                int dIndex = vjVars.aPathsDataIndex.get(a);
                utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(dIndex));
                vjVars.aPathsData.get(dIndex).isSelected = true;
            }
        }
        vjVars.prevState = vjVars.state;
        if(bDraw == true) {
            //Reubicar el cursor
            vjVars.cursorX = pMiddlePoint.getX() + (pDownMostPoint.x - pLeftUpMostPoint.x);
            vjVars.cursorY = pMiddlePoint.getY();
            reOrdenarPathsLayers(true, true, false, true);

            movePath();
        }
        else
            vjVars.state = 21;

        return bDraw;
    }
}

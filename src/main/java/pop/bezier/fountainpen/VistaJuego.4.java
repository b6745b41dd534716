package pop.bezier.fountainpen;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.MyPath;

public class VistaJuego extends AppCompatImageView implements GestureDetector.OnGestureListener{
    public VjVars vjVars = new VjVars();
    public GameActivity gameActParent=null;

    Paint paint = new Paint();
    Paint paintFill = new Paint();
    ArrayList<MyPath> aPaths = new ArrayList<>();
    UtilPaths utilPaths=null;

    Continu continuObj;
    Undo undoObj;

    protected void saveBezierCurve(StackUndoInsert undo) {
        vjVars.bNoSavedFirstBezier = false;
        BezierCurve bez = new BezierCurve();
        bez.setPointX1(vjVars.porigenX);
        bez.setPointY1(vjVars.porigenY);
        bez.setCtrlPointX1(vjVars.pCtrl1X);
        bez.setCtrlPointY1(vjVars.pCtrl1Y);
        bez.setPointX2(vjVars.pFinX);
        bez.setPointY2(vjVars.pFinY);
        bez.setCtrlPointX2(vjVars.pCtrl2X);
        bez.setCtrlPointY2(vjVars.pCtrl2Y);

        //Antes que nada verificamos si el path ya fue creado o es un path nuevo
        int index = -1;
        // If a path is being drawn, index - 1 points at it. Otherwise index - 1 is the last path
        // in display order, and index 0 means there is no path yet.
        if (vjVars.indexPathBeingDrawn != -1) {
            index = vjVars.indexPathBeingDrawn + 1;
        } else {
            index = vjVars.iContPaths;
            vjVars.indexPathBeingDrawn = vjVars.iContPaths;
        }

        //Si el nuevo bezier hace parte de la misma linea Path
        if (index >= 1 && vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves > 0) {
            // The new curve extends the path only when the previous curve's end equals its start
            // exactly. The floats are compared with ==, so any rounding difference starts a new
            // path instead.
            if (
                (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves - 1).getPointX2() == bez.getPointX1())
                    &&
                    (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves - 1).getPointY2() == bez.getPointY1())
                            && !vjVars.bNewPath
            ) {
                vjVars.bNewPath = false;
                aPaths.get(vjVars.aPathsDataIndex.get(index - 1)).cubicTo(vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).addBezierCurve(bez);
                utilPaths.getTopLeftRightBottomCurve(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)), bez);
                //Construimos la región respectiva a la curva
                Path p = new MyPath();
                p.moveTo(bez.getPointX1(), bez.getPointY1());
                //Y aquí se mueve a el punto final
                p.cubicTo(vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);

                Region r = new Region();
                BezierCurve b = new BezierCurve(vjVars.porigenX, vjVars.porigenY, vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);

                // A straight cubic encloses no area, so Region.setPath on it would give an empty
                // region. Those curves get their region from a separately built path.
                if (gameActParent.isStraightLine(vjVars.porigenX, vjVars.porigenY, vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY)) {
                    p = gameActParent.buildPathRegionStraightLine(b);
                }
                RectF rec = new RectF();
                p.computeBounds(rec, true);
                //Asignamos el path al nuevo Region
                r.setPath(p, new Region((int) rec.left, (int) rec.top, (int) rec.right, (int) rec.bottom));

                //Añadimos a los array list
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).region.add(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).getNumberRegions(), r);
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).setNumberRegions(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).getNumberRegions() + 1);
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).isBeingDrawn = true;

                //Se reconstruye la región del path uniendo todas las regiones de sus curvas
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).regionPath = new Region();
                aPaths.get(vjVars.aPathsDataIndex.get(index - 1)).computeBounds(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds, true);
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).regionPath.setPath(aPaths.get(vjVars.aPathsDataIndex.get(index - 1)), new Region(
                        (int) vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds.left, (int) vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds.top,
                        (int) vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds.right, (int) vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds.bottom));

                for (int i = 0; i < vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves; i++) {
                    vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).regionPath.op(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).region.get(i), Region.Op.UNION);
                }
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).layer = gameActParent.getNumberLayerSelected();
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).isLayerSelected = true;
                //El path fue aumentado en una curva, lo guardamos en el undo
                Step step = new Step();
                // Step 20 records one added curve. indexPath and indexPath2 are the same display
                // position, and indexCurve is the position of the new curve.
                step.idStep = 20; //Incremente una curva
                step.indexPath = index - 1;
                step.indexPath2 = index - 1;
                step.indexCurve = vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves - 1;

                undo.addStep(step);

                return;

            }
        }

        //EXiste el path pero creo un nuevo recorrido, porque cogió un paht nuevo
        if (vjVars.bNewPath){
            // This nudges the start 0.1 to the right, so the new path no longer begins exactly on
            // the point it branched from, and exact == tests will not treat it as the same
            // endpoint. The stored origin is shifted too, so the path, the region and pInicioPath
            // all agree.
            bez.setPointX1(bez.getPointX1()+0.1f);
            vjVars.porigenX+=0.1f;
        }
        vjVars.bNewPath = false;
        //El path no existe pues es la primera curva, se agrega a los path list
        aPaths.add(new MyPath());
        vjVars.aPathsData.add(new PathData());
        // The storage slot comes from iContPathsBg, which only ever grows. aPathsData must hold
        // exactly iContPathsBg entries, so this slot number matches the PathData added just above.
        vjVars.aPathsDataIndex.add(vjVars.iContPathsBg++);
        //Mandamos los detalles del path actual, al pathData de esa situación.
        int i = vjVars.aPathsDataIndex.get(vjVars.iContPaths);
        vjVars.aPathsData.get(i).setStrokewidth((int) paint.getStrokeWidth());
        vjVars.aPathsData.get(i).isDashed = paint.getPathEffect() != null;
        if (vjVars.aPathsData.get(i).isDashed) {
            vjVars.aPathsData.get(i).dashLine = vjVars.dashLine;
            vjVars.aPathsData.get(i).dashGap = vjVars.dashGap;
        }
        vjVars.aPathsData.get(i).setColorFill(paintFill.getColor());
        vjVars.aPathsData.get(i).setColorStroke(paint.getColor());

        //Inicia un nuevo continuo
        aPaths.get(i).moveTo(vjVars.porigenX, vjVars.porigenY);
        //Y aquí se mueve a el punto final
        //Añadimos una curva Bezier al recorrido actual
        aPaths.get(i).cubicTo(vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);
        vjVars.aPathsData.get(i).addBezierCurve(bez);
        vjVars.aPathsData.get(i).layer = gameActParent.getNumberLayerSelected();
        vjVars.aPathsData.get(i).isLayerSelected = true;
        vjVars.aPathsData.get(i).groupId = vjVars.indexGroupEditing;
        utilPaths.getTopLeftRightBottomCurve(vjVars.aPathsData.get(i), bez);
        //Cargamos el punto inicial del path
        Point p = new Point();
        p.setX(vjVars.porigenX);
        p.setY(vjVars.porigenY);
        vjVars.aPathsData.get(i).pInicioPath = p;
        //Construimos la región respectiva a la curva
        Path p2 = new MyPath();
        p2.moveTo(vjVars.porigenX, vjVars.porigenY);
        //Y aquí se mueve a el punto final
        p2.cubicTo(vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);

        Region r2 = new Region();
        BezierCurve b2 = new BezierCurve(vjVars.porigenX, vjVars.porigenY, vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);
        if (gameActParent.isStraightLine(vjVars.porigenX, vjVars.porigenY, vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY)) {
            p2 = gameActParent.buildPathRegionStraightLine(b2);
        }
        RectF rec2 = new RectF();
        p2.computeBounds(rec2, true);
        //Asignamos el path al nuevo Region
        r2.setPath(p2, new Region((int) rec2.left, (int) rec2.top, (int) rec2.right, (int) rec2.bottom));

        //Añadimos a los array list
        vjVars.aPathsData.get(i).region.add(vjVars.aPathsData.get(i).getNumberRegions(), r2);
        vjVars.aPathsData.get(i).setNumberRegions(vjVars.aPathsData.get(i).getNumberRegions() + 1);
        vjVars.aPathsData.get(i).isBeingDrawn = true;

        //Se reconstruye la región del path uniendo todas las regiones de sus curvas
        vjVars.aPathsData.get(i).regionPath = new Region();
        aPaths.get(i).computeBounds(vjVars.aPathsData.get(i).rectBounds, true);
        vjVars.aPathsData.get(i).regionPath.setPath(aPaths.get(i), new Region(
                (int) vjVars.aPathsData.get(i).rectBounds.left, (int) vjVars.aPathsData.get(i).rectBounds.top,
                (int) vjVars.aPathsData.get(i).rectBounds.right, (int) vjVars.aPathsData.get(i).rectBounds.bottom));

        for (int j = 0; j < vjVars.aPathsData.get(i).contCurves; j++) {
            vjVars.aPathsData.get(i).regionPath.op(vjVars.aPathsData.get(i).region.get(j), Region.Op.UNION);
        }
        int index_Path_BeingDrawn = vjVars.iContPaths;
        vjVars.indexPathBeingDrawn = index_Path_BeingDrawn;
        //Aumentamos el número total de trazos pintados
        vjVars.iContPaths++;

        //Ordenamos los recorridos al final
        reOrdenarPathsLayers(true, true, false, true);

        //Se guarda en la lista del undo
        Step s = new Step();
        s.idStep = 20; //Incremente una curva
        s.indexPath = index_Path_BeingDrawn;
        s.indexCurve = vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(this.vjVars.indexPathBeingDrawn)).contCurves - 1;
        s.indexPath2 = index_Path_BeingDrawn; // En nuevo incremento de un nuevo paht

        undo.addStep(s);
        // The new path joins the group being edited only after its add step is recorded. That
        // keeps the add step ahead of the move in undo order.
        if (vjVars.indexGroupEditing != -1)
            movePathToGroup(index_Path_BeingDrawn, vjVars.indexGroupEditing, undo);
    }

    public void undo() {
        undoObj.undo();
    }

    //Inserta el path a una determinada posición
    //La función de map debe mover todo el contenido de índices hacia adelante!!
    protected void insertPath(int indexPath,int layer){
        vjVars.aPathsData.add(new PathData());
        aPaths.add(new MyPath());
        vjVars.aPathsDataIndex.add(0);
        // The shift runs from the end backward, so each entry is copied before it is overwritten.
        for(int i=vjVars.iContPaths-1; i>=indexPath; i--) vjVars.aPathsDataIndex.set(i+1,vjVars.aPathsDataIndex.get(i));

        //Inserto en la posición necesitada el índice requerido por esta función
        vjVars.aPathsDataIndex.set(indexPath,vjVars.iContPathsBg++);

        //Se incluye la capa en la que fue guardada
        vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexPath)).layer = layer;

        //Incrementamos el contador de PAths
        vjVars.iContPaths++;
    }


    //Función constructRegionsOfCurvesForIndexPath()
    //Obtiene las regiones de las curvas en el Path Data
    //Fija la lista region del PathData
    //No fija los valores de regionPath
    private void constructRegionsOfCurvesForIndexPath(int puntero) {
        int pp = vjVars.aPathsDataIndex.get(puntero);

        // The curve region list is rebuilt from the Bezier data. regionPath is left as it was.
        vjVars.aPathsData.get(pp).region = new ArrayList<Region>();
        for (int i = 0; i < vjVars.aPathsData.get(pp).contCurves; i++) {
            vjVars.aPathsData.get(pp).addRegion(utilPaths.constructRegionFromBezier(vjVars.aPathsData.get(pp).aBezierCurves.get(i)));
        }
    }

    public void newtrazo(){
        changeStateProc(0);
        vjVars.state=0;
        vjVars.bDrawing=false;
        int index = -1;
        if (vjVars.indexPathBeingDrawn!=-1){
            index = vjVars.indexPathBeingDrawn+1;
        }else{
            index=vjVars.iContPaths;
        }
        // The endpoints are stored only when the path has curves and prevState is between 1 and 3.
        // The size check keeps index - 1 a valid position.
        if (index>0 && vjVars.aPathsDataIndex.size()>=index && vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).contCurves>0 && vjVars.prevState!=0 && vjVars.prevState<4){
            Point pf = new Point();
            pf.setX(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).contCurves-1).getPointX2());
            pf.setY(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).contCurves-1).getPointY2());
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).pFinPath=pf;
            Point pi = new Point();
            pi.setX(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).aBezierCurves.get(0).getPointX1());
            pi.setY(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).aBezierCurves.get(0).getPointY1());
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).pInicioPath=pi;

        }


        resetpaths(true,true,true);
    }
    public void continu(View v) {
        continuObj.continu();
    }

    public boolean isSomethingSelected(){
        // The scan runs from the top display position down and stops at the first selected path.
        // With no paths it returns false.
        for (int i=vjVars.iContPaths-1; i>=0; i--){
            int puntero = vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(puntero).isSelected)
                return true;
        }
        return false;
    }

    /**
     * The colour is split into channels and put back together unchanged. Only a new Paint carrying
     * that colour is returned.
     */
    public Paint ConvertAndroidColor(int color) {
        Paint pt = new Paint();
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        pt.setColor(Color.argb(alpha,red,green,blue));
        return pt;
    }

    //Función RemovePath
    //Recibe la posición del índice del path
    //Extractea a la izquierda todos los elementos después de el índex
    //Decrementa en 1 valor vjVars.iContPaths
    protected void removePath(int indexPath){

        // The storage slot is set to null rather than removed. This keeps every other display
        // position's slot number valid, and iContPathsBg is not decreased. For example, [5,9,2,7]
        // with position 1 removed becomes [5,2,7], and slot 9 stays null.
        int puntero = vjVars.aPathsDataIndex.get(indexPath);
        aPaths.set(puntero,null);
        vjVars.aPathsData.set(puntero,null);
        for(int i=indexPath; i<vjVars.iContPaths-1; i++) {
            vjVars.aPathsDataIndex.set(i,vjVars.aPathsDataIndex.get(i+1));
        }

        vjVars.aPathsDataIndex.remove(vjVars.iContPaths-1);

        //Si el path removido era el path que estábamos editando entonces se reinicia el índice
        if (vjVars.indexPathBeingDrawn == indexPath)
            vjVars.indexPathBeingDrawn= -1;
        //Decremento el número de paths en 1
        vjVars.iContPaths--;
    }

    //Función JoinPaths
    //Recibe dos índices
    //Aumenta el path menor con las curvas del path mayor
    private void joinPaths(int indexMenor, int indexMayor, StackUndoInsert undo){
        // The step is recorded before any curve is appended, so indexCurve is the lower path's
        // curve count before the join. That is where the appended curves begin.
        Step step = new Step();
        step.idStep = 22;
        step.indexPath=indexMenor;
        step.indexPath2=indexMayor;
        step.indexCurve = vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).contCurves;
        undo.addStep(step);

        // This holds the slot of indexMayor. The loop runs over that path's curves and copies each
        // one, with its region, onto the end of indexMenor.
        int indMenor = vjVars.aPathsDataIndex.get(indexMayor);

        for(int i=0; i<vjVars.aPathsData.get(indMenor).aBezierCurves.size(); i++){
            BezierCurve bez = vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMayor)).aBezierCurves.get(i);
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).addBezierCurve(bez);
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).region.add(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).getNumberRegions(),
                    vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMayor)).region.get(i));
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).setNumberRegions(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).getNumberRegions() + 1);
            // Only cubicTo is added, with no moveTo. The appended curves continue from the lower
            // path's current end point, and each curve's own start point is not drawn.
            aPaths.get(vjVars.aPathsDataIndex.get(indexMenor)).cubicTo(bez.getCtrlPointX1(), bez.getCtrlPointY1(),
                    bez.getCtrlPointX2(), bez.getCtrlPointY2(),
                    bez.getPointX2(), bez.getPointY2());
        }
        vjVars.aPathsData.get(indMenor).groupId=vjVars.indexGroupEditing;
        Region r = new Region();
        RectF rec = new RectF();
        aPaths.get(vjVars.aPathsDataIndex.get(indexMenor)).computeBounds(rec, true);
        r.setPath(aPaths.get(vjVars.aPathsDataIndex.get(indexMenor)), new Region(
                (int) rec.left, (int) rec.top,
                (int) rec.right, (int) rec.bottom));
        // Here regionPath comes only from the joined path's fill. It is not unioned with the
        // per-curve regions.
        vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).regionPath = r;


        //Actualizamos pInicioPath y pFinPath
        if (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).contCurves>0){
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).pInicioPath = new Point(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).aBezierCurves.get(0).getPointX1(), vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).aBezierCurves.get(0).getPointY1());
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).pFinPath = new Point(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).contCurves-1).getPointX2(), vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).contCurves-1).getPointY2());
        }
        utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)));

    }

    //Función ReversePath
    //Recibe el índice del path a modificar
    //Recorre de mayor a menor los contCurves
    //Deja el path con sus curvas en el orden revertido
    protected void reversePath(int indexPath){

        int puntero = vjVars.aPathsDataIndex.get(indexPath);
        ArrayList<BezierCurve> pathBezCurvesTemp = new ArrayList<BezierCurve>();
        ArrayList<Region> pathRegionCurvesTemp = new ArrayList<Region>();

        int j=0;
        // The curves are walked from last to first, and each one is reversed, so the new list
        // traces the same shape in the opposite direction. Regions are reordered the same way but
        // reused unchanged.
        for (int i=vjVars.aPathsData.get(puntero).contCurves-1; i>=0; i--){
            pathBezCurvesTemp.add(j,reverseBezier(vjVars.aPathsData.get(puntero).aBezierCurves.get(i)));
            pathRegionCurvesTemp.add(j, vjVars.aPathsData.get(puntero).region.get(i));
            // The path is reset and moved to the start of the first reversed curve only once. With
            // zero curves the old path is left as it was, while both lists become empty.
            if (j==0){
                //El primer punto se define!!
                aPaths.get(puntero).reset();
                aPaths.get(puntero).moveTo(pathBezCurvesTemp.get(j).getPointX1(),pathBezCurvesTemp.get(j).getPointY1());
            }
            aPaths.get(puntero).cubicTo(pathBezCurvesTemp.get(j).getCtrlPointX1(),
                    pathBezCurvesTemp.get(j).getCtrlPointY1(),
                    pathBezCurvesTemp.get(j).getCtrlPointX2(),
                    pathBezCurvesTemp.get(j).getCtrlPointY2(),
                    pathBezCurvesTemp.get(j).getPointX2(),
                    pathBezCurvesTemp.get(j).getPointY2());
            j++;

        }
        //Sobreescribimos las curvas por las nuevas curvas
        vjVars.aPathsData.get(puntero).aBezierCurves = pathBezCurvesTemp;
        vjVars.aPathsData.get(puntero).region = pathRegionCurvesTemp;

        //Así mismo también reversamos el finPath y el inicioPath
        Point p = vjVars.aPathsData.get(puntero).pFinPath;
        vjVars.aPathsData.get(puntero).pFinPath= vjVars.aPathsData.get(puntero).pInicioPath;
        vjVars.aPathsData.get(puntero).pInicioPath= p;

        utilPaths.closePathIf(vjVars.aPathsData.get(puntero));
    }


}

package pop.bezier.fountainpen;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.BitmapDataObject;

/**
 * Canvas view holding the paths; vjVars.aPathsDataIndex maps each drawing-order slot (0 = bottom)
 * to an entry of vjVars.aPathsData, so order changes move index entries, not path objects.
 */
public class VistaJuego extends AppCompatImageView implements GestureDetector.OnGestureListener {
    public VjVars vjVars = new VjVars();
    /**
     * Filled by duplicate() with detached copies of the selected paths; null until duplicate()
     * first runs.
     */
    ArrayList<PathData> aPathsDataCopy = null;
    UtilPaths utilPaths = null;
    Undo undoObj;

    /**
     * Bring group to front
     * @return
     */
    public String bringGroupToFrontt(){
        // Moves the selected group to the top of its layer. The group id and layer come from the
        // last selected path in drawing order.
        int groupSelected = -1;
        int layerSelected = -1;
        int countGroupedPaths = 0; int startIndexLayerRoot = -1; int countAllPaths= 0;
        int i = 0; int indNextSelected = 0;
        int indDivide;
        for(i=0; i<vjVars.iContPaths; i++){
            indDivide = vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(indDivide).isSelected){
                groupSelected = vjVars.aPathsData.get(indDivide).groupId;
                countGroupedPaths++;
                layerSelected = vjVars.aPathsData.get(indDivide).layer;
                // bEsta marks paths already moved; it is cleared here and set again when each path
                // is moved.
                vjVars.aPathsData.get(indDivide).bEsta = false;
            }
        }
        int indLayerPaths = 0;
        i = 0;
        while(i < vjVars.iContPaths){
            indLayerPaths = vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(indLayerPaths).layer == layerSelected){
                // startIndexLayerRoot is the first slot in drawing order that belongs to the
                // layer, and countAllPaths is the number of paths in it.
                if(startIndexLayerRoot == -1){
                    countAllPaths++;
                    startIndexLayerRoot = i;
                }else{
                    countAllPaths++;
                }
            }
            i++;
        }
        int remainingGroupedPaths = countGroupedPaths;
        for(i=0; i<vjVars.iContPaths; i++){
            indNextSelected = vjVars.aPathsDataIndex.get(i);
            // Only paths with bEsta cleared are taken, so restarting the scan never moves the same
            // path twice.
            if(vjVars.aPathsData.get(indNextSelected).groupId == groupSelected && !vjVars.aPathsData.get(indNextSelected).bEsta){
                vjVars.aPathsData.get(indNextSelected).bEsta = true;
                if(remainingGroupedPaths == countGroupedPaths){
                    // Targets fill the last slots of the layer in turn. With a layer at slots 2..6
                    // (5 paths) and 2 grouped paths, the first goes to 2+(5-2)=5 and the second to
                    // 2+(5-1)=6. Only the first move passes false as the fourth argument.
                    utilPaths.moveFromIndToInd(i, startIndexLayerRoot + (countAllPaths - remainingGroupedPaths), true, false ,null);
                }else{
                    utilPaths.moveFromIndToInd(i, startIndexLayerRoot + (countAllPaths - remainingGroupedPaths), true, true, null);
                }
                remainingGroupedPaths--;
                //restart the scan, the indices have shifted
                i = -1;
            }
        }
        changedStaticContent();
        return "Group brought to front";
    }

    public boolean movePath()
    {
        changeStateProc(9);
        resetpaths(false, false, true);

        // A count, not a slot: one past the path being drawn, or iContPaths (the top path) when
        // nothing is being drawn. Slot used is this minus 1.
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        boolean bMovePath = false;
        int index;
        // Only runs when the count names an existing slot; with no paths this block is skipped.
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){
            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            // When the previous state is non-zero and below 4, the end of the last curve is stored
            // as the path end point before the state changes.
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != 0 && vjVars.prevState < 4) {
                Point point = new Point();
                point.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point;
            }
        }
        Step step;
        StackUndoInsert su = new StackUndoInsert();
        // Each selected path's copy is taken before moving, with its drawing slot, into one undo
        // entry, so a single undo restores the whole selection.
        for (int i = vjVars.iContPaths - 1; i >= 0; i--) {
            index = vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(index).isSelected) {
                vjVars.aPathsData.get(index).isMoving = true;
                //CREATE AN UNDO STEP INSTANCE
                step = new Step();
                step.idStep = 9;
                step.indexPath = i;
                step.pathData = new PathData(vjVars.aPathsData.get(index));
                su.addStep(step);
                bMovePath = true;
            }
        }
        // The undo entry is only added, and the cursor only placed at the selection's lower-left
        // point, when something was selected.
        if(bMovePath){
            undoObj.insertIsu(su);                                      //add undo object
            Point ptoLowerLef = getLowerLeftUpPointFromMult();
            vjVars.cursorX = ptoLowerLef.getX();
            vjVars.cursorY = ptoLowerLef.getY();
        }
        // The drag offset is measured from this start point.
        vjVars.movingFromX = vjVars.cursorX;
        vjVars.movingFromY = vjVars.cursorY;
        //change state
        vjVars.prevState = vjVars.state;
        vjVars.state = 9;
        return bMovePath;
    }

    public void createEllipse()
    {
        changeStateProc(10);
        //store the end point of the path being drawn
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){

            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != 0 && vjVars.prevState < 4) {
                Point point2 = new Point();
                point2.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point2.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point2;
            }
        }
        resetpaths(true,true,true);
        vjVars.state = 10;
    }
    public void createRectangle()
    {
        changeStateProc(14);
        //store the end point of the path being drawn
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){

            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != 0 && vjVars.prevState < 4) {
                Point point2 = new Point();
                point2.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point2.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point2;
            }
        }
        resetpaths(true,true,true);
        vjVars.state = 14;
    }

    public void createRoundedRectangle(){
        changeStateProc(27);
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){

            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != 0 && vjVars.prevState < 4) {
                Point point2 = new Point();
                point2.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point2.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point2;
            }
        }
        resetpaths(true,true,true);
        vjVars.state = 27;
    }

    
    public boolean scalate()
    {
        changeStateProc(17);
        resetpaths(false,true,true);
        // Same end point capture as in movePath, done after resetpaths.
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){

            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != 0 && vjVars.prevState < 4) {
                Point point2 = new Point();
                point2.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point2.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point2;
            }
        }

        Step step;
        StackUndoInsert su = new StackUndoInsert();
        boolean bPathScalated = false;
        for (int i = vjVars.iContPaths - 1; i >= 0; i--) {
            index = vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(index).isSelected) {
                //CREATE AN UNDO STEP INSTANCE
                step = new Step();
                step.idStep = 17;
                step.indexPath = i;
                step.pathData = new PathData(vjVars.aPathsData.get(index));
                su.addStep(step);
                // Start and end points are cleared only for paths with curves; duplicate()
                // recomputes them through setPtosInicioFin when they are null.
                if(vjVars.aPathsData.get(index).contCurves > 0){
                    vjVars.aPathsData.get(index).pInicioPath = null;
                    vjVars.aPathsData.get(index).pFinPath = null;
                }
                vjVars.aPathsData.get(index).isScalating = true;
                bPathScalated = true;
            }
        }
        if(bPathScalated) {
            undoObj.insertIsu(su);
            // The cursor is placed on the bottom-right corner of the selection.
            Point point = getMaxRightDownPointFromMult();
            vjVars.cursorX = point.getX();
            vjVars.cursorY = point.getY();

            Point ptoLowerLef = getLowerLeftUpPointFromMult();
            // Size is the selection extent: corners (100,50) and (300,200) give sizeX 200 and
            // sizeY 150.
            vjVars.sizeX = point.x - ptoLowerLef.x;
            vjVars.sizeY = point.y - ptoLowerLef.y;
        }
        vjVars.cursorScalatingX = vjVars.cursorX;
        vjVars.cursorScalatingY = vjVars.cursorY;
        vjVars.prevState = vjVars.state;
        vjVars.state = 17;
        return bPathScalated;
    }

    public boolean duplicate(){
        changeStateProc(-1);
        resetpaths(false,true,true);

        // Replaces any previous copy. Copies are stored in drawing order, bottom first;
        // iContPathsData is the index of the copy being filled.
        aPathsDataCopy = new ArrayList<>();
        boolean minimoUnoElegido = false;
        int i = 0; int indLayer = 0;
        int iContPathsData = 0;
        for (int inDivideSelected = 0; inDivideSelected < vjVars.iContPaths; inDivideSelected++) {
            indLayer = vjVars.aPathsDataIndex.get(inDivideSelected);
            if(vjVars.aPathsData.get(indLayer).isSelected){
                // The originals are deselected as they are copied.
                vjVars.aPathsData.get(indLayer).isSelected = false;
                aPathsDataCopy.add(new PathData());
                for(i=0; i< vjVars.aPathsData.get(indLayer).getContCurves(); i++){//Add curves
                    aPathsDataCopy.get(iContPathsData).aBezierCurves.add(i, new BezierCurve(vjVars.aPathsData.get(indLayer).aBezierCurves.get(i)));
                }
                aPathsDataCopy.get(iContPathsData).contCurves = vjVars.aPathsData.get(indLayer).contCurves;

                for(i=0; i< vjVars.aPathsData.get(indLayer).getNumberRegions(); i++){            //Add Regions
                    aPathsDataCopy.get(iContPathsData).region.add(i, new Region(vjVars.aPathsData.get(indLayer).region.get(i)));
                }
                aPathsDataCopy.get(iContPathsData).setNumberRegions(vjVars.aPathsData.get(indLayer).getNumberRegions());

                aPathsDataCopy.get(iContPathsData).isBlurred = vjVars.aPathsData.get(indLayer).isBlurred;
                aPathsDataCopy.get(iContPathsData).isEmbossed = vjVars.aPathsData.get(indLayer).isEmbossed;
                aPathsDataCopy.get(iContPathsData).effectRadius = vjVars.aPathsData.get(indLayer).effectRadius;
                aPathsDataCopy.get(iContPathsData).isDashed = vjVars.aPathsData.get(indLayer).isDashed;
                aPathsDataCopy.get(iContPathsData).dashLine = vjVars.aPathsData.get(indLayer).dashLine;
                aPathsDataCopy.get(iContPathsData).dashGap = vjVars.aPathsData.get(indLayer).dashGap;

                if (vjVars.aPathsData.get(indLayer).aPathsSubstract != null) {
                    aPathsDataCopy.get(iContPathsData).aPathsSubstract = new ArrayList<PathData>();
                    for (i = 0; i < vjVars.aPathsData.get(indLayer).aPathsSubstract.size(); i++) {
                        aPathsDataCopy.get(iContPathsData).aPathsSubstract.add(i, new PathData(vjVars.aPathsData.get(indLayer).aPathsSubstract.get(i)));
                    }
                }
                if(vjVars.aPathsData.get(indLayer).bitmapFill != null){
                    // A new bitmap of the same width and height, so the copy does not share pixels
                    // with the source.
                    aPathsDataCopy.get(iContPathsData).bitmapFill = new BitmapDataObject(Bitmap.createScaledBitmap(vjVars.aPathsData.get(indLayer).bitmapFill.currentImage, vjVars.aPathsData.get(indLayer).bitmapFill.currentImage.getWidth(), vjVars.aPathsData.get(indLayer).bitmapFill.currentImage.getHeight(), false));
                    aPathsDataCopy.get(iContPathsData).matBitmap = new Matrix(vjVars.aPathsData.get(indLayer).matBitmap);
                }
                // Either the gradient or the fill colour is copied, never both.
                if(vjVars.aPathsData.get(indLayer).bIsGradient){
                    aPathsDataCopy.get(iContPathsData).bIsGradient = true;
                    aPathsDataCopy.get(iContPathsData).gradient = new Gradient(vjVars.aPathsData.get(indLayer).gradient);
                }else {
                    aPathsDataCopy.get(iContPathsData).setColorFill(vjVars.aPathsData.get(indLayer).getColorFill());
                }
                aPathsDataCopy.get(iContPathsData).setColorStroke(vjVars.aPathsData.get(indLayer).getColorStroke());
                aPathsDataCopy.get(iContPathsData).setStrokewidth(vjVars.aPathsData.get(indLayer).getStrokewidth());
                aPathsDataCopy.get(iContPathsData).layer = vjVars.aPathsData.get(indLayer).layer;
                aPathsDataCopy.get(iContPathsData).isVisible = vjVars.aPathsData.get(indLayer).isVisible;
                aPathsDataCopy.get(iContPathsData).isLayerSelected = vjVars.aPathsData.get(indLayer).isLayerSelected;

                // The copy starts with no region selected and is not selected.
                aPathsDataCopy.get(iContPathsData).hasRegionSelected = false;
                aPathsDataCopy.get(iContPathsData).regionSelected = -1;
                //Initial and end points
                if(vjVars.aPathsData.get(indLayer).pInicioPath == null || vjVars.aPathsData.get(indLayer).pFinPath == null){
                    utilPaths.setPtosInicioFin(vjVars.aPathsData.get(indLayer));
                }
                aPathsDataCopy.get(iContPathsData).pInicioPath = new Point(vjVars.aPathsData.get(indLayer).pInicioPath.getX(), vjVars.aPathsData.get(indLayer).pInicioPath.getY());
                aPathsDataCopy.get(iContPathsData).pFinPath = new Point(vjVars.aPathsData.get(indLayer).pFinPath.getX(),vjVars.aPathsData.get(indLayer).pFinPath.getY());
                aPathsDataCopy.get(iContPathsData).isSelected = false;
                aPathsDataCopy.get(iContPathsData).regionPath = new Region(vjVars.aPathsData.get(indLayer).regionPath);
                aPathsDataCopy.get(iContPathsData).rectBounds = new RectF(vjVars.aPathsData.get(indLayer).rectBounds);
                aPathsDataCopy.get(iContPathsData).groupId = vjVars.aPathsData.get(indLayer).groupId;
                iContPathsData++;
                minimoUnoElegido = true;
            }
        }
        // True when at least one path was selected and copied.
        return minimoUnoElegido;
    }
    

}

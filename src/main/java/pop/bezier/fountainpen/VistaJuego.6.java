package pop.bezier.fountainpen;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.MyPath;

public class VistaJuego extends AppCompatImageView implements GestureDetector.OnGestureListener {
    public VjVars vjVars = new VjVars();
    Undo undoObj;
    int screenwidth=0;
    int screenheight=0;
    public GameActivity gameActParent=null;
    ArrayList<MyPath> aPaths=new ArrayList<>();

    Matrix drawMatrix = new Matrix();//for zooming
    UtilPaths utilPaths=null;
    StackUndoInsert isu;

    
    /**
     * Splits the curves of the path in halves until none of them is longer than 108.
     */
    private void cutBezierCurvesFromPath(int i){
        int iPathData=vjVars.aPathsDataIndex.get(i);
        vjVars.aPathsData.get(iPathData).aBezierCurves.size();
        boolean band=true;
        // Each pass splits every curve still longer than 108, and the loop repeats until a pass
        // splits none. Halving the parameter does not exactly halve the length, so a curve of
        // about 300 needs at least two passes.
        while (band){
            ArrayList<BezierCurve> aux=new ArrayList<>();
            int c=vjVars.aPathsData.get(iPathData).aBezierCurves.size();
            band = false;
            for(int ia=0;ia<c;ia++){
                BezierCurve bc=vjVars.aPathsData.get(iPathData).aBezierCurves.get(ia);
                MyPath p = utilPaths.constructPathFromBezier(bc);
                PathMeasure pathMeasure = new PathMeasure(p, false);
                float sCurve=pathMeasure.getLength();
                if (sCurve > 9 * 12){// longer than 108, cut in two
                    //get median point
                    vjVars.aPointB0[0] = 0.5f * bc.getPointX1() + 0.5f * bc.getCtrlPointX1();
                    vjVars.aPointB0[1] = 0.5f * bc.getPointY1() + 0.5f * bc.getCtrlPointY1();
                    vjVars.aPointB1[0] = 0.5f * bc.getCtrlPointX1() + 0.5f * bc.getCtrlPointX2();
                    vjVars.aPointB1[1] = 0.5f * bc.getCtrlPointY1() + 0.5f * bc.getCtrlPointY2();
                    vjVars.aPointB2[0] = 0.5f * bc.getCtrlPointX2() + 0.5f * bc.getPointX2();
                    vjVars.aPointB2[1] = 0.5f * bc.getCtrlPointY2() + 0.5f * bc.getPointY2();
                    vjVars.aPointC0[0] = 0.5f * vjVars.aPointB0[0] + 0.5f * vjVars.aPointB1[0];
                    vjVars.aPointC0[1] = 0.5f * vjVars.aPointB0[1] + 0.5f * vjVars.aPointB1[1];
                    vjVars.aPointC1[0] = 0.5f * vjVars.aPointB1[0] + 0.5f * vjVars.aPointB2[0];
                    vjVars.aPointC1[1] = 0.5f * vjVars.aPointB1[1] + 0.5f * vjVars.aPointB2[1];
                    vjVars.aPointD[0] = 0.5f * vjVars.aPointC0[0] + 0.5f * vjVars.aPointC1[0];
                    vjVars.aPointD[1] = 0.5f * vjVars.aPointC0[1] + 0.5f * vjVars.aPointC1[1];
                    // The end point is saved before setPointX2/Y2 overwrite it. The first half
                    // reuses bc in place, and the second half still needs the old end.
                    Point pfin=new Point(bc.getPointX2(),bc.getPointY2());
                    bc.setCtrlPointX1(vjVars.aPointB0[0]);
                    bc.setCtrlPointY1(vjVars.aPointB0[1]);
                    bc.setCtrlPointX2(vjVars.aPointC0[0]);
                    bc.setCtrlPointY2(vjVars.aPointC0[1]);
                    bc.setPointX2(vjVars.aPointD[0]);
                    bc.setPointY2(vjVars.aPointD[1]);
                    aux.add(bc); //first part
                    BezierCurve br = new BezierCurve();
                    br.setPointX1(vjVars.aPointD[0]);
                    br.setPointY1(vjVars.aPointD[1]);
                    br.setCtrlPointX1(vjVars.aPointC1[0]);
                    br.setCtrlPointY1(vjVars.aPointC1[1]);
                    br.setCtrlPointX2(vjVars.aPointB2[0]);
                    br.setCtrlPointY2(vjVars.aPointB2[1]);
                    br.setPointX2(pfin.x);
                    br.setPointY2(pfin.y);
                    aux.add(br);
                    band=true;
                } else aux.add(vjVars.aPathsData.get(iPathData).aBezierCurves.get(ia));
            }
            vjVars.aPathsData.get(iPathData).aBezierCurves = aux;

        }
        // contCurves and the region count take the final number of curves, after all splitting is
        // done.
        vjVars.aPathsData.get(iPathData).contCurves =vjVars.aPathsData.get(iPathData).aBezierCurves.size() ;
        vjVars.aPathsData.get(iPathData).setNumberRegions(vjVars.aPathsData.get(iPathData).aBezierCurves.size());
    }

    /**
     * Returns the point of the curve at t from (0..1), or null outside that range.
     * Represents the de Casteljau algorithm.
     */
    private Point getPointBezierFromT(BezierCurve bc, float t){
        // t=0 gives the start point and t=1 the end point. The scratch arrays in vjVars are shared
        // with cutBezierCurvesFromPath and overwritten on each call; only the returned Point is a
        // new object.
        if (t>1) return null;
        if (t<0) return null;
        float t1=1-t;
        //First parallel lines
        vjVars.aPointB0[0]= t1 *bc.getPointX1()+t*bc.getCtrlPointX1();
        vjVars.aPointB0[1]= t1 *bc.getPointY1()+t*bc.getCtrlPointY1();
        vjVars.aPointB1[0]= t1 *bc.getCtrlPointX1()+t*bc.getCtrlPointX2();
        vjVars.aPointB1[1]= t1 *bc.getCtrlPointY1()+t*bc.getCtrlPointY2();
        vjVars.aPointB2[0]= t1 *bc.getCtrlPointX2()+t*bc.getPointX2();
        vjVars.aPointB2[1]= t1 *bc.getCtrlPointY2()+t*bc.getPointY2();
        //second parallel lines
        vjVars.aPointC0[0]= t1 *vjVars.aPointB0[0]+t*vjVars.aPointB1[0];
        vjVars.aPointC0[1]= t1 *vjVars.aPointB0[1]+t*vjVars.aPointB1[1];
        vjVars.aPointC1[0]= t1 *vjVars.aPointB1[0]+t*vjVars.aPointB2[0];
        vjVars.aPointC1[1]= t1 *vjVars.aPointB1[1]+t*vjVars.aPointB2[1];
        //get point at t
        vjVars.aPointD[0]= t1 *vjVars.aPointC0[0]+t*vjVars.aPointC1[0];
        vjVars.aPointD[1]= t1 *vjVars.aPointC0[1]+t*vjVars.aPointC1[1];

        vjVars.aPointResult[0]=vjVars.aPointD[0];
        vjVars.aPointResult[1]=vjVars.aPointD[1];
        return new Point(vjVars.aPointResult[0], vjVars.aPointResult[1]);
    }
    public boolean blur(){
        resetpaths(false, true, true);

        // When a path is being drawn, only paths up to and including it count; otherwise all paths
        // count.
        int endPath=(vjVars.indexPathBeingDrawn != -1)? vjVars.indexPathBeingDrawn +1 : vjVars.iContPaths;
        if (endPath>0 && vjVars.aPathsDataIndex.size()>=endPath) {
            int ipd = vjVars.aPathsDataIndex.get(endPath - 1);
            // The checkpoint is stored only when the last counted path has curves and prevState is
            // nonzero and below 4.
            if (vjVars.aPathsData.get(ipd).contCurves > 0) {//check if there is a last checkpoint
                if (vjVars.prevState!= 0 && vjVars.prevState<4) {//check states
                    Point plast = new Point();//create a checkpoint
                    int i = vjVars.aPathsData.get(ipd).contCurves - 1;
                    plast.setX(vjVars.aPathsData.get(ipd).aBezierCurves.get(i).getPointX2());
                    plast.setY(vjVars.aPathsData.get(ipd).aBezierCurves.get(i).getPointY2());
                    vjVars.aPathsData.get(ipd).pFinPath=plast;
                }
            }
        }

        StackUndoInsert isu=new StackUndoInsert();

        boolean haSido=false;
        // The scan runs from top to bottom, and each undo step keeps the draw position i of a
        // blurred path.
        for (int i=vjVars.iContPaths-1;i>=0;i--){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(ipd).isSelected){
                haSido=true;

                vjVars.aPathsData.get(ipd).isBlurred=true;

                //add undo step
                Step ste=new Step();
                ste.idStep=39;
                ste.aOrderLayers=new ArrayList<>();
                ste.aOrderLayers.add(i);
                isu.addStep(ste);

                utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(ipd));
            }
        }
        // Undo gets an entry only when at least one path was blurred, and the return value tells
        // the caller the same.
        if (haSido)undoObj.insertIsu(isu);
        return haSido;
    }
    public void zoomin(){
        new Matrix();
        // Each step multiplies the factor by 1.25 about the screen centre: 1.0 becomes 1.25, then
        // 1.5625. zoomout divides by the same 1.25, so one of each restores the factor.
        vjVars.scaleFactor *=1.25f;

        drawMatrix.postScale(1.25f, 1.25f, screenwidth /2, screenheight /2);
        setStrokeWidthPuntosDragging(1.25f);
        gameActParent.showPanelZoom();
        gameActParent.updateTextZoom(vjVars.scaleFactor, vjVars.mRotationCanvas);
        // The background view gets the same matrix so it stays aligned with the drawing.
        gameActParent.vjBack.setImageMatrix(drawMatrix);

    }
    public void zoomout(){
        new Matrix();
        vjVars.scaleFactor =1*vjVars.scaleFactor/1.25f;

        drawMatrix.postScale(1/1.25f, 1/1.25f, screenwidth /2, screenheight /2);

        gameActParent.showPanelZoom();
        gameActParent.updateTextZoom(vjVars.scaleFactor, vjVars.mRotationCanvas);
        setStrokeWidthPuntosDragging(.75f);
        gameActParent.vjBack.setImageMatrix(drawMatrix);

    }

    /**
     * To deletePath selected paths
     *
     */
    public boolean deletePath(){
        vjVars.bDeleted=false;
        // This is a field, not a local, because delPathorReturn adds one step per deleted path to
        // this same batch, which goes to undo as one entry.
        isu = new StackUndoInsert();

        delPathorReturn();
        undoObj.insertIsu(isu);
        // prevState keeps the state from before 21 is set.
        vjVars.prevState =vjVars.state;
        vjVars.state = 21;
        vjVars.indexPathBeingDrawn =-1;
        changedStaticContent();
        changedDynamicContent();
        return vjVars.bDeleted;
    }

    private void delPathorReturn(){
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {

                //add undo step
                Step ste=new Step();
                ste.idStep= 23;
                ste.indexPath=i;
                // The step keeps the PathData reference before its slot is set to null, so undo
                // still has the path to put back.
                ste.pathData=vjVars.aPathsData.get(ipd);
                isu.addStep(ste);

                int indDatEraser=vjVars.aPathsDataIndex.get(i);
                vjVars.aPathsData.set(indDatEraser,null);
                this.aPaths.set(indDatEraser,null);

                for(int ii = i; ii< vjVars.iContPaths -1; ii++){
                    // aPathsDataIndex maps a draw position to a slot in aPathsData and aPaths. The
                    // position is removed but the slot is only set to null, so the slot lists
                    // never shrink and every other path keeps its slot number.
                    vjVars.aPathsDataIndex.set(ii, vjVars.aPathsDataIndex.get(ii + 1));
                }
                vjVars.aPathsDataIndex.remove(vjVars.iContPaths -1);

                vjVars.iContPaths = vjVars.iContPaths -1;
                vjVars.bDeleted=true;
                // The scan restarts from position 0 after each removal, because positions above i
                // have shifted down. There is one recursion level per selected path, ending when a
                // scan finds none selected.
                delPathorReturn();//again, until no selected path is left
                return;
            }
        }
    }

    public String sendToBackIntoGroup(){
        PathData pathDataSelect=null;
        MyPath _path=null;
        int ind=-1;
        // With several paths selected, the last one in draw order is used.
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {
                pathDataSelect=vjVars.aPathsData.get(ipd);
                _path=this.aPaths.get(ipd);
                ind = i;
            }
        }
        if (ind == -1) return "No path selected";
        int ipd0=vjVars.aPathsDataIndex.get(ind);
        int groupId=vjVars.aPathsData.get(ipd0).groupId;
        int g = 0;//number of paths of the same group below the selected one
        for(int i = 0; i< ind; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(groupId== vjVars.aPathsData.get(ipd).groupId) g++;
        }
        // Contents rotate downward over positions ind-g..ind. Going from the top, each position
        // takes the content of the one below before that one is overwritten, and the saved
        // selected path lands at ind-g. Example: ind=5, g=2 gives 5←4, 4←3, 3←selected. The g
        // counted paths are taken to sit directly below the selected one.
        for(int i = ind; i>=ind-g; i--){
            int ipdi=vjVars.aPathsDataIndex.get(i);

            if(i!=ind-g) {
                int ipd11=vjVars.aPathsDataIndex.get(i - 1);
                vjVars.aPathsData.set(ipdi,vjVars.aPathsData.get(ipd11));
                this.aPaths.set(ipdi,this.aPaths.get(ipd11));
            } else {
                vjVars.aPathsData.set(ipdi,pathDataSelect);
                this.aPaths.set(ipdi,_path);
                StackUndoInsert isu=new StackUndoInsert();
                Step ste=new Step();
                ste.idStep=25;
                ste.indexPath=ind;
                // Undo records the old and new draw positions. With g=0 they are equal and a step
                // is still recorded.
                ste.indexPath2=i;
                ste.indexPathBeingDrawn=vjVars.indexPathBeingDrawn;
                isu.addStep(ste);
                undoObj.insertIsu(isu);
            }
        }
        changedStaticContent();
        return "Path sent to back of the group";
    }
    
    public String sendToBack(){
        if(vjVars.iContPaths == 0) return "No path selected";
        int iSelected=0;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {
                iSelected++;
            }
        }
        if (iSelected == 0) return "No path selected";
        if (iSelected > 1) {
            // Several selected paths are accepted only as a whole group, which then moves as a
            // block.
            if (utilPaths.isOnlyGroupSelected()) return sendGroupToBack();
            return "Only one path must be selected";
        }
        // While a group is being edited, reordering stays within that group.
        if (vjVars.indexGroupEditing != -1) return sendToBackIntoGroup();
        PathData pathDataSelect=null;
        MyPath _path=null;
        int ind=-1;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {
                pathDataSelect=vjVars.aPathsData.get(ipd);
                _path=this.aPaths.get(ipd);
                ind = i;
            }
        }
        if (ind == -1) return "No path selected";
        int ipd0=vjVars.aPathsDataIndex.get(ind);
        int layer=vjVars.aPathsData.get(ipd0).layer;
        int g = 0;//number of paths of the same layer below the selected one
        for(int i = 0; i< ind; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(layer== vjVars.aPathsData.get(ipd).layer) g++;
        }
        // This is the same downward rotation as in sendToBackIntoGroup, over the paths of the
        // selected path's layer.
        for(int i = ind; i>=ind-g; i--){
            int ipdi=vjVars.aPathsDataIndex.get(i);

            if(i!=ind-g) {
                int ipd11=vjVars.aPathsDataIndex.get(i - 1);
                vjVars.aPathsData.set(ipdi,vjVars.aPathsData.get(ipd11));
                this.aPaths.set(ipdi,this.aPaths.get(ipd11));
            } else {
                vjVars.aPathsData.set(ipdi,pathDataSelect);
                this.aPaths.set(ipdi,_path);
                StackUndoInsert isu=new StackUndoInsert();
                Step ste=new Step();
                ste.idStep=25;
                ste.indexPath=ind;
                ste.indexPath2=i;
                ste.indexPathBeingDrawn=vjVars.indexPathBeingDrawn;
                isu.addStep(ste);
                undoObj.insertIsu(isu);
            }
        }
        changedStaticContent();
        return "Path sent to back";
    }
      
    public String sendGroupToBack(){
        int groupId=-1;
        int layer=-1;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {
                groupId=vjVars.aPathsData.get(ipd).groupId;
                layer=vjVars.aPathsData.get(ipd).layer;
                // bEsta is cleared on the selected paths so the scan below can mark each one as
                // moved.
                vjVars.aPathsData.get(ipd).bEsta=false;
            }
        }
        int index=-1;
        for(int i = 0; i< vjVars.iContPaths; i++){
            // index is the lowest draw position in the layer, where the group's first member goes.
            int ipdi=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipdi).layer==layer){
                index=i;
                break;
            }
        }
        int rep=0;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(ipd).groupId==groupId) {
                if (!vjVars.aPathsData.get(ipd).bEsta) {
                    vjVars.aPathsData.get(ipd).bEsta = true;
                    // The rep-th member moved goes to index+rep, so members end up in a block
                    // starting at the layer's bottom.
                    if (rep == 0) { utilPaths.moveFromIndToInd(i, index + rep, true, false, null); }
                    else { utilPaths.moveFromIndToInd(i, index + rep, true, true, null); }
                    rep++;
                    // Setting i=-1 becomes 0 after i++. The scan restarts because moveFromIndToInd
                    // changed the order, and bEsta keeps already moved members from being moved
                    // again.
                    i=-1;//order changed, search again from the start
                }
            }
        }
        changedStaticContent();
        return "Group sent to back";
    }//sendGroupToBack
       
       
   public String bringToFrontt(){
      if(vjVars.iContPaths == 0) return "No path selected";
      int iSelected=0;
      for(int i = 0; i< vjVars.iContPaths; i++){
          int ipd=vjVars.aPathsDataIndex.get(i);
          if(vjVars.aPathsData.get(ipd).isSelected) {
              iSelected++;
          }
      }
      if (iSelected == 0) return "No path selected";
      if (iSelected > 1) {
          if (utilPaths.isOnlyGroupSelected()) return bringGroupToFrontt();
          return "Only one path must be selected";
      }
      if (vjVars.indexGroupEditing != -1) return bringToFronttIntoGroup();

		   PathData pathDataSelect=null;
			 MyPath _path=null;
			 int ind=-1;
			 int layerSelected=-1;
			 int g = 0;//contar número de caminos con layer=layerSelected
			 for(int i = 0; i< vjVars.iContPaths; i++){
          int ipd=vjVars.aPathsDataIndex.get(i);
          if(vjVars.aPathsData.get(ipd).isSelected) {
							pathDataSelect=vjVars.aPathsData.get(ipd);
							_path=this.aPaths.get(ipd);
							layerSelected=vjVars.aPathsData.get(ipd).layer;
							ind = i;
          }
          // Counting starts at the selected path, so g includes the selected path itself plus the
          // same-layer paths above it. The send-to-back count excludes the selected path.
          if (layerSelected!=-1) {
              if (vjVars.aPathsData.get(ipd).layer==layerSelected) g++;
          }
        }
			  if (ind==-1) return "No path selected";
    
        // Contents rotate upward over ind..ind+g-1. Each position takes the one above it, and the
        // selected path lands at ind+g-1. Example: ind=2, g=3 gives 2←3, 3←4, 4←selected. With g=1
        // the path writes itself back and an undo step is still recorded.
        for(int i = ind; i<ind+g; i++){
            int ipdi=vjVars.aPathsDataIndex.get(i);
            if(i!=ind+g-1){
                int ipd1=vjVars.aPathsDataIndex.get(i+1);
                vjVars.aPathsData.set(ipdi, vjVars.aPathsData.get(ipd1));
                this.aPaths.set(ipdi, this.aPaths.get(ipd1));
            }
            else{
                vjVars.aPathsData.set(ipdi,pathDataSelect);
                this.aPaths.set(ipdi,_path);
                StackUndoInsert isu=new StackUndoInsert();
                Step ste=new Step();
                ste.idStep=24;
                ste.indexPath=ind;
                ste.indexPath2=i;
                ste.indexPathBeingDrawn=vjVars.indexPathBeingDrawn;
                isu.addStep(ste);
                undoObj.insertIsu(isu);
            }
        }
        changedStaticContent();
        return "Path brought to front";
   }//bringToFrontt
    
   public String bringToFronttIntoGroup(){

		   PathData pathDataSelect=null;
			 MyPath _path=null;
			 int ind=-1;
			 int groupSelected=-1;
			 int g = 0;//contar número de caminos con groupId=groupSelected
			 for(int i = 0; i< vjVars.iContPaths; i++){
          int ipd=vjVars.aPathsDataIndex.get(i);
          if(vjVars.aPathsData.get(ipd).isSelected) {
							pathDataSelect=vjVars.aPathsData.get(ipd);
							_path=this.aPaths.get(ipd);
							groupSelected=vjVars.aPathsData.get(ipd).groupId;
							ind = i;
          }
          if (groupSelected!=-1) {
              if (vjVars.aPathsData.get(ipd).groupId==groupSelected) g++;
          }
        }
			  if (ind==-1) return "No path selected";
    
        // This is the same upward rotation, bounded by group instead of layer.
        for(int i = ind; i<ind+g; i++){
            int ipdi=vjVars.aPathsDataIndex.get(i);
            if(i!=ind+g-1){
                int ipd1=vjVars.aPathsDataIndex.get(i+1);
                vjVars.aPathsData.set(ipdi, vjVars.aPathsData.get(ipd1));
                this.aPaths.set(ipdi, this.aPaths.get(ipd1));
            }
            else{
                vjVars.aPathsData.set(ipdi,pathDataSelect);
                this.aPaths.set(ipdi,_path);
                StackUndoInsert isu=new StackUndoInsert();
                Step ste=new Step();
                ste.idStep=24;
                ste.indexPath=ind;
                ste.indexPath2=i;
                ste.indexPathBeingDrawn=vjVars.indexPathBeingDrawn;
                isu.addStep(ste);
                undoObj.insertIsu(isu);
            }
        }
        changedStaticContent();
        return "Path brought to front";
   }//bringToFronttIntoGroup
}//mainClass

package pop.bezier.fountainpen;
import android.graphics.Canvas;
import android.graphics.Matrix;

import pop.bezier.fountainpen.utils.MyPath;

public class Dibujar{
    /**
     * Carries state between calls, so grid snapping stays on for a few frames after a snap.
     */
    int iterNoEscape=0;
    @SuppressWarnings("ConstantConditions")
    private void checkContinueSnapping(VistaJuego vj, Canvas canvas) {
        // Check if continue to snap on endpoint, wether is needed repaint the point and change the coords of cursor
        boolean snapping=false;
        // The pointer is in screen coordinates. The inverse of drawMatrix maps it into document
        // coordinates used by the paths.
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
            // Only visible paths on the selected layer in the group being edited can take an
            // endpoint snap.
            if(vj.vjVars.aPathsData.get(j).pInicioPath!=null && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected && vj.vjVars.aPathsData.get(j).groupId==vj.vjVars.indexGroupEditing) {
                // The test is a square box of 3x DOUBLE_DIST_APUNTAR per axis, not a circle. The
                // first match in index order wins, and a start point is checked before an end
                // point.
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
        // Without a match, snapping ends and the cursor follows the unsnapped pointer in document
        // coordinates.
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
        if(vj.vjVars.state==2 && vj.vjVars.bNoSavedFirstBezier){
            if(Math.abs(y-vj.vjVars.porigenY)<vj.vjVars.DIST_APUNTAR*3){
                vj.vjVars.bSnapping=true;
                vj.vjVars.cursorY=vj.vjVars.porigenY;
                // Y is snapped before X, so this guide starts from the cursor X before any X snap.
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
        float distwleft=99999;

        int iwtop=-1;
        int iwleft=-1;
        String posX="";
        String posY="";
        for (int i=0;i<vj.vjVars.iContPaths;i++){
            int j=vj.vjVars.aPathsDataIndex.get(i);
            // Unlike endpoint snapping, this ignores groupId. Once an exact match (distance 0) is
            // found, later paths are not checked for that axis.
            if(distwtop>0 && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected) {
                if(Math.abs(y-vj.vjVars.aPathsData.get(j).topPoint.y)<vj.vjVars.DIST_APUNTAR*3 &&
                        Math.abs(y-vj.vjVars.aPathsData.get(j).topPoint.y)<distwtop){
                    distwtop=Math.abs(y-vj.vjVars.aPathsData.get(j).topPoint.y);
                    // Stores the position in aPathsDataIndex, not the path index, so lookups below
                    // go through the index list again.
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
        // The vertical position is fixed before the horizontal, so the horizontal guide starts
        // from the cursor X as it was before the left/right snap.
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
    private void moveCursorIfAlignedDragging(PathData pd, MyPath path, VistaJuego vj) {
        // Runs only for the very first point of the first curve or point 3 of the last curve, i.e.
        // the path's open ends. && binds tighter than ||.
        if(pd.iPointDragging==0 && pd.regionSelected==0 || pd.iPointDragging==3 && pd.regionSelected==pd.aBezierCurves.size()-1) {
            float x = vj.vjVars.cursorX, y = vj.vjVars.cursorY;
            // While an alignment snap is active, the cursor has already been moved, so the real
            // pointer position is measured instead.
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
                // Skips the path being dragged so an end cannot snap to itself.
                if(!vj.vjVars.aPathsData.get(j).hasPointDragging){
                    // Endpoints are computed lazily here. Paths whose ends stay null are skipped
                    // below.
                    if(vj.vjVars.aPathsData.get(j).pInicioPath==null){
                        vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(j));
                    }
                    if(vj.vjVars.aPathsData.get(j).pFinPath==null){
                        vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(j));
                    }
                    Point p1=vj.vjVars.aPathsData.get(j).pInicioPath;
                    Point p2=vj.vjVars.aPathsData.get(j).pFinPath;
                    if(p1!=null && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected){
                        // The threshold is divided by scaleFactor so the snap radius stays the
                        // same on screen at any zoom. For example, 20/2 gives 10 document units.
                        if(Math.sqrt(Math.pow(p1.x-x,2)+Math.pow(p1.y-y,2))<(vj.vjVars.DOUBLE_DIST_APUNTAR/vj.vjVars.scaleFactor)){
                            vj.vjVars.cursorX=p1.x;
                            vj.vjVars.cursorY=p1.y;
                            return;
                        }
                    }
                    if(p2!=null && vj.vjVars.aPathsData.get(j).isVisible && vj.vjVars.aPathsData.get(j).isLayerSelected){
                        if(Math.sqrt(Math.pow(p2.x-x,2)+Math.pow(p2.y-y,2))<(vj.vjVars.DOUBLE_DIST_APUNTAR/vj.vjVars.scaleFactor)){
                            vj.vjVars.cursorX=p2.x;
                            vj.vjVars.cursorY=p2.y;
                            return;
                        }
                    }
                }
            }
        }
    }
    private void actuacionGrid(VistaJuego vj){
        float [] pt=new float[2];
        pt[0]=vj.vjVars.cursorXpuntero;
        pt[1]=vj.vjVars.cursorYpuntero;
        Matrix inverse = new Matrix();
        vj.drawMatrix.invert(inverse);
        inverse.mapPoints(pt);
        float x=pt[0],y=pt[1];

        // Grid snapping applies only inside the document plus a 10-unit margin on every side.
        if(x<=vj.vjVars.docWidth+10 && x>=-10 && y<=vj.vjVars.docHeight+10 && y>=-10) {
            boolean bSnapG = false;
            if (iterNoEscape > 0)
                iterNoEscape--;
            else {
                iterNoEscape = 0;
            }
            if (!vj.vjVars.bMouseRel || iterNoEscape>0) {
                int iGridX = (int) (x / vj.vjVars.iDistGrid);
                int iGridY = 0;
                // A coordinate snaps only within 1.5 quarter-spacings of a grid line. For example,
                // with spacing 20 the window is 7.5, and x=57 gives remainder 17 > 12.5, so it
                // rounds up to 60. Negative x within the -10 margin has a negative remainder, so
                // for a positive spacing it always passes the lower test and snaps to 0.
                if (x % vj.vjVars.iDistGrid > vj.vjVars.iDistGrid - (vj.vjVars.iDistGrid / 4) * 1.5) {
                    iGridX++;
                    bSnapG = true;
                } else if (x % vj.vjVars.iDistGrid < (vj.vjVars.iDistGrid / 4) * 1.5) {
                    bSnapG = true;
                }
                // Y is tested only when X snapped, and the cursor moves only if both axes are
                // inside their windows.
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
                if (bSnapG) {
                    vj.vjVars.cursorX = iGridX * vj.vjVars.iDistGrid;
                    vj.vjVars.cursorY = iGridY * vj.vjVars.iDistGrid;
                }
            }
            // Snapping sets the counter to 3 and the next call decrements it before testing, so
            // the two following calls snap even when bMouseRel is set. When nothing snaps, every
            // third contMod value sets 2, which forces snapping on just the next call.
            if(bSnapG)
                iterNoEscape=3;
            else{
                if (vj.vjVars.contMod % 3 == 0) {
                    iterNoEscape=2;
                }
            }
        }
    }

}

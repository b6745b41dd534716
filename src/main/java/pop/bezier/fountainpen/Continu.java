/*
 * Turns one confirming tap at the current cursor into whatever action the editor's current state
 * calls for. All data is read and written through the shared VistaJuego view and its vjVars. The
 * single public method, continu, tests gameView.vjVars.state in a long if-else chain. Selection
 * states hit-test the stored path regions. Transform states (scaling, moving, rotating, point
 * dragging) rebuild paths and regions after the gesture. Shape states take a first tap as the
 * anchor and a second tap as the opposite corner, then build closed Bezier outlines, and the final
 * block drives the repeating tap sequence of the Bezier pen. Many branches set prevState and a
 * next state, so the order of taps lives in those state pairs. When an end of a path lands on
 * another path's end, Currenti, CurrentITemp, bFin and bFinPath2 are filled in and DialogJoinPaths
 * is shown with gameView.dialogClickListener; nothing is joined in this code, and the private
 * helper makes the same check while a point is dragged.
 */
package pop.bezier.fountainpen;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import pop.bezier.fountainpen.utils.MyPath;

public class Continu {
    /**
     * The only reference Continu keeps: every branch reads and changes the state, path lists,
     * paints, matrices and helpers reached through this view, so the class holds no state of its
     * own.
     */
    VistaJuego gameView;

    public Continu(VistaJuego gameView){
        this.gameView = gameView;
    }

    /**
     * Handles one tap at vjVars.cursorX/cursorY. Nothing happens unless canDoClick allows it; then
     * panels are hidden, the tutorial step may move on, and the branch for the current state runs.
     * Branches ending in return never reach the pen block at the bottom. The gradient, rotation
     * centre, curve selection, point insertion and band-end branches fall through to it, where
     * nothing matches unless their calls moved the state into a pen state.
     */
    public void continu() {
        if (!gameView.gameActParent.canDoClick()) return;
        gameView.gameActParent.hidePanelRadius();
        // The radius and XY panels are hidden on every accepted tap, while the align panel stays
        // open as long as gaVars.bAyuda is set.
        if(!gameView.gameActParent.gaVars.bAyuda)gameView.gameActParent.hidePanelAlign();
        gameView.gameActParent.hidePanelXY();

        // Each of the tutorial steps 5, 7, 9, 11, 21 and 25 advances by exactly one on any
        // accepted tap, whatever the editor state; every other step value is left to the branches
        // below, where step 15 only moves on when a single path is selected.
        if (gameView.vjVars.stepTutorial == 5) {
            gameView.vjVars.stepTutorial = 6;
        } else
        if (gameView.vjVars.stepTutorial == 7) {
            gameView.vjVars.stepTutorial = 8;
        } else
        if (gameView.vjVars.stepTutorial == 9) {
            gameView.vjVars.stepTutorial = 10;
        } else
        if (gameView.vjVars.stepTutorial == 11) {
            gameView.vjVars.stepTutorial = 12;
        } else
        if (gameView.vjVars.stepTutorial == 21) {
            gameView.vjVars.stepTutorial = 22;
        }else
        if(gameView.vjVars.stepTutorial==25){
            gameView.vjVars.stepTutorial = 26;
        }

        if (gameView.vjVars.state == VistaJuego.STATE_SET_GRADIENT2 || gameView.vjVars.state == VistaJuego.STATE_SET_GRADIENT) {
            // Both gradient states build a fresh GradientDialog with the activity as its two
            // arguments, replacing any dialog stored before.
            gameView.gradientDialog = new GradientDialog(gameView.gameActParent,gameView.gameActParent);
            // A tap outside the dialog does not cancel it, so the gradient choice has to be
            // finished or dismissed through the dialog itself.
            gameView.gradientDialog.setCanceledOnTouchOutside(false);
            gameView.gradientDialog.show();
        } else if (gameView.vjVars.state == VistaJuego.STATE_SET_GRADIENT3) {
            // The third gradient state re-shows the dialog stored earlier instead of building one,
            // so gradientDialog must already have been set by one of the two states above before
            // this state is reached.
            gameView.gradientDialog.show();
        } else if (gameView.vjVars.state == VistaJuego.STATE_SET_ROTATIONCENTER) {
            // The tap only re-shows the activity's repeatDialog; no coordinates are stored here.
            gameView.gameActParent.repeatDialog.show();
        } else if (gameView.vjVars.state == VistaJuego.STATE_SELECT) {
            // Single-selection hit test. Without snapping the cursor is tested as it stands; with
            // snapping the pointer position cursorXpuntero/cursorYpuntero is taken instead and
            // mapped back through the inverse of drawMatrix, so it is expressed in the same
            // coordinates as the stored regions.
            float xTouch = gameView.vjVars.cursorX;
            float yTouch = gameView.vjVars.cursorY;
            if(gameView.vjVars.bSnapping){
                float arr[] = new float[]{gameView.vjVars.cursorXpuntero,gameView.vjVars.cursorYpuntero};
                Matrix m = new Matrix();//create a matrix for the manipulation
                // invert writes into m only when drawMatrix can be inverted; for a singular matrix
                // m keeps the identity it was created with and the pointer is tested unmapped.
                gameView.drawMatrix.invert(m);//invert the draw matrix
                m.mapPoints(arr);
                xTouch = arr[0];
                yTouch = arr[1];
            }
            // Set when the tap hits any member of the tapped path's group, in which case the whole
            // group is selected at once instead of one path.
            boolean bsigoGroup;
            if (gameView.vjVars.iContPaths > 0){
                // Positions run from the last entry of aPathsDataIndex down to 0, so a later entry
                // wins over an earlier one that also contains the point. aPathsDataIndex maps a
                // position to an index in aPathsData, and every lookup below goes through it.
                for(int i = gameView.vjVars.iContPaths-1; i >= 0; i--){
                    int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                    // Hidden paths and paths outside the selected layers are skipped entirely,
                    // including their holes.
                    if (gameView.vjVars.aPathsData.get(indexPath).isLayerSelected && gameView.vjVars.aPathsData.get(indexPath).isVisible) {
                        int idGroup = gameView.vjVars.aPathsData.get(indexPath).groupId;
                        // Group rule: outside group editing (indexGroupEditing is -1) a grouped
                        // path is taken as its whole group when the point lies in any member's
                        // region; the inner loop checks neither visibility nor layer of those
                        // members.
                        if (idGroup != -1 && gameView.vjVars.indexGroupEditing == -1) {
                            bsigoGroup = false;
                            for(int j = gameView.vjVars.iContPaths-1; j >= 0; j--){
                                int indexPath2 = gameView.vjVars.aPathsDataIndex.get(j);
                                // Region.contains takes ints, so the float point is truncated
                                // toward zero: (12.9, 40.2) tests pixel (12, 40), and a slightly
                                // negative coordinate such as -0.5 tests 0.
                                if (gameView.vjVars.aPathsData.get(indexPath2).groupId == idGroup && gameView.vjVars.aPathsData.get(indexPath2).regionPath.contains((int)xTouch, (int)yTouch)) {
                                    // Draws the dashed group frame with paintDash through drawRect
                                    // on gameView.c, spanning the left, top, right and bottom
                                    // extremes that utilPaths reports for the group.
                                    gameView.c.drawRect(gameView.utilPaths.getLeftOfGroup(idGroup).x, gameView.utilPaths.getTopOfGroup(idGroup).y, gameView.utilPaths.getRightOfGroup(idGroup).x, gameView.utilPaths.getBottomOfGroup(idGroup).y, gameView.paintDash);
                                    bsigoGroup = true;
                                    break;
                                }
                            }
                        } else {
                            bsigoGroup = false;
                        }
                        // Every path with the same groupId is marked selected, also members not
                        // under the point, and the tap ends in curve selection.
                        if (bsigoGroup) {
                            for(int j = gameView.vjVars.iContPaths-1; j >= 0; j--){
                                int indexPath2 = gameView.vjVars.aPathsDataIndex.get(j);
                                if (gameView.vjVars.aPathsData.get(indexPath2).groupId == idGroup) {
                                    gameView.vjVars.aPathsData.get(indexPath2).isSelected = true;
                                }
                            }
                            gameView.vjVars.state = VistaJuego.STATE_SELECT_CURVE;
                            gameView.invalidate();
                            gameView.changedStaticContent();
                            return;
                        } else {
                            // Holes (aPathsSubstract) are tested before the outline, so a tap
                            // inside a hole selects that hole together with its parent. A grouped
                            // path reaching here outside group editing fails this check and the
                            // outline check, since its groupId (say 4) never equals -1, so such
                            // paths are never picked one by one.
                            if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract != null && gameView.vjVars.aPathsData.get(indexPath).groupId == gameView.vjVars.indexGroupEditing) {
                                for (int j = 0; j < gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.size(); j++) {
                                    if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j).regionPath.contains((int)xTouch, (int)yTouch)) {
                                        gameView.vjVars.aPathsData.get(indexPath).isSelected = true;
                                        gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j).isSelected = true;
                                        gameView.vjVars.prevState = gameView.vjVars.state;
                                        gameView.vjVars.state = VistaJuego.STATE_SELECT_CURVE;
                                        gameView.invalidate();
                                        gameView.changedStaticContent();
                                        return;
                                    }
                                }
                            }
                            // Outline hit: only a path of the edited group, or an ungrouped path
                            // while no group is edited, can be selected alone.
                            if (gameView.vjVars.aPathsData.get(indexPath).regionPath.contains((int)xTouch, (int)yTouch) && gameView.vjVars.aPathsData.get(indexPath).groupId == gameView.vjVars.indexGroupEditing) {
                                gameView.vjVars.aPathsData.get(indexPath).isSelected = true;
                                // Tutorial step 15 moves on only on this successful single-path
                                // selection, not on a hole or group hit.
                                if (gameView.vjVars.stepTutorial == 15) {
                                    gameView.vjVars.stepTutorial = 16;
                                }
                                gameView.vjVars.prevState = gameView.vjVars.state;
                                gameView.vjVars.state = VistaJuego.STATE_SELECT_CURVE;
                                gameView.invalidate();
                                gameView.changedStaticContent();
                                return;
                            }
                        }
                    }
                }
            }
            // A tap on empty space leaves every selection flag and the state untouched and asks
            // for no redraw.
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_SELECT_CURVE) {
            // Looks, from the last position down, for the first selected path that has a region
            // marked through hasRegionSelected and hands it to selectPointDrag with its position
            // i. A marked hole is handed over with its hole index k and its parent; the parent
            // itself goes with -1 and null. At most one call happens per tap.
            if (gameView.vjVars.iContPaths > 0) {
                for (int i = gameView.vjVars.iContPaths - 1; i >= 0; i--) {
                    int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                    if (gameView.vjVars.aPathsData.get(indexPath).isSelected) {
                        boolean sigo = false;
                        if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract != null) {
                            for (int k = 0; k < gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.size(); k++) {
                                if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k).hasRegionSelected) {
                                    gameView.selectPointDrag(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k), i, k, gameView.vjVars.aPathsData.get(indexPath));
                                    sigo = true;
                                    break;
                                }
                            }
                        }
                        // sigo ends the outer loop once a hole was handed over, so the parent of
                        // that hole is not handed over as well.
                        if (sigo) {
                            break;
                        } else if (gameView.vjVars.aPathsData.get(indexPath).hasRegionSelected) {
                            gameView.selectPointDrag(gameView.vjVars.aPathsData.get(indexPath), i, -1, null);
                            break;
                        }
                    }
                }
            }
        } else if (gameView.vjVars.state == VistaJuego.STATE_INSERT_POINT_SELECTPATH) {
            // Marks for point insertion the topmost visible, layer-selected path that contains the
            // cursor, either in a hole or in its outline, and moves to state 30. Only paths of the
            // edited group qualify, or ungrouped ones when no group is edited.
            if (gameView.vjVars.iContPaths > 0) {
                for (int i = gameView.vjVars.iContPaths - 1; i >= 0; i--) {
                    int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                    if (gameView.vjVars.aPathsData.get(indexPath).groupId == gameView.vjVars.indexGroupEditing) {
                        if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract != null && gameView.vjVars.aPathsData.get(indexPath).isLayerSelected && gameView.vjVars.aPathsData.get(indexPath).isVisible) {
                            for (int j = 0; j < gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.size(); j++) {
                                // Unlike single selection, the raw cursor is tested here with no
                                // snapping map, truncated to int pixels.
                                if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j).regionPath.contains((int) gameView.vjVars.cursorX,(int) gameView.vjVars.cursorY)) {
                                    // Both the parent and the hit hole get isPointInserting; the
                                    // next state picks paths only by the parent's flag.
                                    gameView.vjVars.aPathsData.get(indexPath).isPointInserting = true;
                                    gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j).isPointInserting = true;
                                    gameView.vjVars.prevState = gameView.vjVars.state;
                                    gameView.vjVars.state = VistaJuego.STATE_INSERT_POINT_SELECTCURVE;
                                    gameView.changedStaticContent();
                                    return;
                                }
                            }
                        }
                        // Reached when no hole of this path contains the point, so a hole hit
                        // always takes priority over the outline of the same path.
                        if (gameView.vjVars.aPathsData.get(indexPath).isLayerSelected && gameView.vjVars.aPathsData.get(indexPath).isVisible) {
                            if (gameView.vjVars.aPathsData.get(indexPath).regionPath.contains((int) gameView.vjVars.cursorX,(int) gameView.vjVars.cursorY)) {
                                gameView.vjVars.aPathsData.get(indexPath).isPointInserting = true;
                                gameView.vjVars.prevState = gameView.vjVars.state;
                                gameView.vjVars.state = VistaJuego.STATE_INSERT_POINT_SELECTCURVE;
                                gameView.changedStaticContent();
                                return;
                            }
                        }
                    }
                }
            }
            // With no hit the state stays STATE_INSERT_POINT_SELECTPATH and the next tap tries
            // again.
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_INSERT_POINT_SELECTCURVE) {
            if (gameView.vjVars.iContPaths > 0) {
                // Second insertion tap: selectCurveInsertingPoint is called for each path flagged
                // in the previous step, last position first. The first call returning true ends
                // the tap; if none does, the state stays as it is.
                for (int i = gameView.vjVars.iContPaths - 1; i >= 0; i--) {
                    int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                    if (gameView.vjVars.aPathsData.get(indexPath).isPointInserting) {
                        if (gameView.selectCurveInsertingPoint(gameView.vjVars.aPathsData.get(indexPath)))return;
                    }
                }
            }
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_INSERT_POINT_INSERT) {
            // indexPathInsertingPoint is a position in aPathsDataIndex, translated here to its
            // aPathsData entry; it must have been set by an earlier step before this state is
            // reached, or the lookup fails.
            gameView.insertPoint(gameView.vjVars.aPathsData.get(gameView.vjVars.aPathsDataIndex.get(gameView.vjVars.indexPathInsertingPoint)));
        } else if(gameView.vjVars.state==VistaJuego.STATE_SELECT_MULT){
            // Multi-selection toggles the smallest-area path under the cursor rather than the last
            // one. minor starts at 1.0E8, so a region whose area is at or above that is never
            // picked. Example: nested paths of area 5000 and 200 both containing the point toggle
            // the 200 one.
            float minor = 1.0E8f;
            // j holds an aPathsData index, not a position, and stays -1 when no region contains
            // the point.
            int j = -1;
            if (gameView.vjVars.iContPaths > 0) {
                for (int i = gameView.vjVars.iContPaths - 1; i >= 0; i--) {
                    int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                    if (gameView.vjVars.aPathsData.get(indexPath).isLayerSelected && gameView.vjVars.aPathsData.get(indexPath).isVisible) {
                        if (gameView.vjVars.aPathsData.get(indexPath).regionPath.contains((int) gameView.vjVars.cursorX, (int) gameView.vjVars.cursorY)) {
                            float area = gameView.dibujarObj.getAreaRegion(gameView.vjVars.aPathsData.get(indexPath).regionPath);
                            // Strict < means equal areas keep the first one found, which is the
                            // later position.
                            if(area < minor){
                                minor = area;
                                j = indexPath;
                            }
                        }
                    }
                }
            }
            if(j!=-1){
                // Outside group editing a grouped hit toggles every member of its group. Each
                // member flips on its own, so a group with mixed flags stays mixed, just inverted.
                if(gameView.vjVars.aPathsData.get(j).groupId!=-1 && gameView.vjVars.indexGroupEditing==-1){
                    int idGroup = gameView.vjVars.aPathsData.get(j).groupId;
                    gameView.vjVars.state = VistaJuego.STATE_SELECT_MULT;
                    for(int i = gameView.vjVars.iContPaths-1; i >= 0; i--){
                        int indexPath2 = gameView.vjVars.aPathsDataIndex.get(i);
                        gameView.c.drawRect(gameView.utilPaths.getLeftOfGroup(idGroup).x,gameView.utilPaths.getTopOfGroup(idGroup).y,gameView.utilPaths.getRightOfGroup(idGroup).x, gameView.utilPaths.getBottomOfGroup(idGroup).y, gameView.paintDash);
                        if (gameView.vjVars.aPathsData.get(indexPath2).groupId == idGroup) {
                            gameView.vjVars.aPathsData.get(indexPath2).isSelected = !gameView.vjVars.aPathsData.get(indexPath2).isSelected;
                            Region region = gameView.vjVars.aPathsData.get(indexPath2).regionPath;
                        }
                    }
                }else{
                    // Otherwise the hit path toggles only when its groupId equals
                    // indexGroupEditing, both -1 included; a hit on a path of a different group
                    // changes nothing.
                    if(gameView.vjVars.aPathsData.get(j).groupId==gameView.vjVars.indexGroupEditing) {
                        gameView.vjVars.aPathsData.get(j).isSelected = !gameView.vjVars.aPathsData.get(j).isSelected;
                        gameView.vjVars.state = VistaJuego.STATE_SELECT_MULT;
                    }
                }
            }
            // changedStaticContent runs even when nothing was toggled or hit.
            gameView.changedStaticContent();
            return;
        }else if(gameView.vjVars.state==VistaJuego.STATE_SELECT_RECT){
            // First tap of a rubber-band selection: resetpaths runs with all three flags true,
            // then the cursor becomes the band's anchor and the second tap is handled in
            // STATE_SELECT_RECT_END.
            gameView.resetpaths(true,true,true);
            gameView.vjVars.inicioRectangleX = gameView.vjVars.cursorX;
            gameView.vjVars.inicioRectangleY = gameView.vjVars.cursorY;
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_SELECT_RECT_END;
            return;
        }else if(gameView.vjVars.state==VistaJuego.STATE_SELECT_RECT_END){
            // regionTemp is the area of the view's tempPath clipped to that path's own bounds,
            // with the bounds truncated to int.
            Region regionTemp = new Region();
            RectF rectTemp = new RectF();
            gameView.tempPath.computeBounds(rectTemp,true);
            regionTemp.setPath(gameView.tempPath, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));

            if (gameView.vjVars.iContPaths > 0){
                for (int i = gameView.vjVars.iContPaths-1; i >= 0; i--) {
                    int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                    if(gameView.vjVars.aPathsData.get(indexPath).isLayerSelected && gameView.vjVars.aPathsData.get(indexPath).isVisible) {
                        // Region.op with INTERSECT replaces regionTemp with the overlap and
                        // returns true when the overlap is not empty, so any touch between the
                        // band and a path's region counts, not only full containment.
                        if (regionTemp.op(gameView.vjVars.aPathsData.get(indexPath).regionPath, Region.Op.INTERSECT)) {
                            // While a group is edited only its members get selected; otherwise a
                            // grouped hit selects its whole group and an ungrouped hit only
                            // itself. Flags are only ever set here, never cleared, so earlier
                            // selections add up.
                            if(gameView.vjVars.indexGroupEditing!=-1){
                                if(gameView.vjVars.indexGroupEditing == gameView.vjVars.aPathsData.get(indexPath).groupId){
                                    gameView.vjVars.aPathsData.get(indexPath).isSelected = true;
                                }
                            }else {
                                if (gameView.vjVars.aPathsData.get(indexPath).groupId != -1) {
                                    int idGroup = gameView.vjVars.aPathsData.get(indexPath).groupId;
                                    for (int j = gameView.vjVars.iContPaths - 1; j >= 0; j--) {
                                        int indexPath2 = gameView.vjVars.aPathsDataIndex.get(j);
                                        if(gameView.vjVars.aPathsData.get(indexPath2).groupId == idGroup) {
                                            gameView.vjVars.aPathsData.get(indexPath2).isSelected = true;
                                        }
                                    }
                                }else{
                                    gameView.vjVars.aPathsData.get(indexPath).isSelected = true;
                                }
                            }
                        }
                        // op just overwrote regionTemp with the overlap, so it is rebuilt from
                        // tempPath before the next path is tested; without this the next path
                        // would be tested against the shrinking overlap. Only tested paths reach
                        // this line, and untested ones never change regionTemp.
                        regionTemp.setPath(gameView.tempPath, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
                    }
                }
            }
            // The state returns to STATE_SELECT_RECT, so the next tap anchors a new band; the
            // branch has no return and falls through to the pen block, where nothing matches.
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_SELECT_RECT;
            gameView.reOrdenarPathsLayers(true,true,false,true);
        } else if (gameView.vjVars.state == VistaJuego.STATE_SCALING) {
            // Ends a scale gesture. For each path flagged isScalating, the end points and bounds
            // are refreshed, the curve regions are rebuilt from the entry currently in aPaths, and
            // afterwards aPaths is replaced by a path built from the Bezier list with every hole
            // cut out.
            for (int j = 0; j < gameView.vjVars.iContPaths; j++) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(j);
                if (gameView.vjVars.aPathsData.get(indexPath).isScalating) {
                    // setPtosInicioFin runs first so the stored start and end points match the
                    // scaled curves before anything else reads them.
                    gameView.utilPaths.setPtosInicioFin(gameView.vjVars.aPathsData.get(indexPath));
                    gameView.vjVars.aPathsData.get(indexPath).isScalating = false;
                    gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath));
                    // calculateAllRegions gets the aPaths entry before it is replaced at the end
                    // of this body, so it works from the path as it stood during the gesture.
                    gameView.utilPaths.calculateAllRegions(gameView.vjVars.aPathsData.get(indexPath), gameView.aPaths.get(indexPath));
                    MyPath pathBezier = gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath));
                    if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract != null) {
                        for (int i = 0; i < gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.size(); i++) {
                            // Path.Op.DIFFERENCE removes each hole from the outline one after
                            // another; every hole is built twice, once for the cut and once for
                            // its own regions, whose bounds are then refreshed.
                            pathBezier.op(gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(i)), Path.Op.DIFFERENCE);
                            gameView.utilPaths.calculateAllRegions(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(i), gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(i)));
                            gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(i));
                        }
                    }
                    // Replacing the entry in aPaths makes the drawn shape follow the cut result;
                    // regionPath is not rebuilt in this branch.
                    gameView.aPaths.set(indexPath, pathBezier);
                }
            }
            // Both dynamic and static content are flagged as changed and the state moves to
            // STATE_SELECT_MULT.
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_SELECT_MULT;
            gameView.changedDynamicContent();
            gameView.changedStaticContent();
            return;
        }else if (gameView.vjVars.state == VistaJuego.STATE_INIT_ELLIPSE) {
            // First ellipse tap: the cursor becomes the anchor and isBeingDrawn is cleared on
            // every path, so after the second tap only the new ellipse carries it. The XY panel is
            // shown for the second tap.
            gameView.vjVars.inicioEllipseX = gameView.vjVars.cursorX;
            gameView.vjVars.inicioEllipseY = gameView.vjVars.cursorY;
            for (int i = 0; i < gameView.vjVars.iContPaths; i++) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = false;
            }
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_END_ELLIPSE;
            gameView.gameActParent.showPanelXY();
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_END_ELLIPSE) {
            // Second tap: a new MyPath and PathData are appended, and their aPathsData index is
            // the running counter iContPathsBg, which is also appended to aPathsDataIndex.
            gameView.aPaths.add(new MyPath());
            gameView.vjVars.aPathsData.add(new PathData());
            gameView.vjVars.aPathsDataIndex.add(gameView.vjVars.iContPathsBg++);
            // Reading position iContPaths finds the new entry only while aPathsDataIndex held
            // exactly iContPaths entries before the add; iContPaths itself is raised only after
            // the shape is built.
            int indexPath = gameView.vjVars.aPathsDataIndex.get(gameView.vjVars.iContPaths);
            // Fill colour, stroke colour and stroke width come from the view's paints, the width
            // cast to int so 2.7 becomes 2, and the layer from the activity's current selection.
            gameView.vjVars.aPathsData.get(indexPath).setColorFill(gameView.paintFill.getColor());
            gameView.vjVars.aPathsData.get(indexPath).setColorStroke(gameView.paint.getColor());
            gameView.vjVars.aPathsData.get(indexPath).setStrokewidth((int) gameView.paint.getStrokeWidth());
            gameView.vjVars.aPathsData.get(indexPath).layer = gameView.gameActParent.getNumberLayerSelected();
            gameView.vjVars.aPathsData.get(indexPath).isLayerSelected = true;

            // angle is the rotation inside drawMatrix. The cursor is turned by -angle about the
            // anchor so that dx and dy below are measured along unrotated axes.
            float angle = gameView.utilPaths.extractRotationFromMatrix(gameView.drawMatrix);
            Matrix mrRotateInv = new Matrix();
            mrRotateInv.postRotate(-angle, gameView.vjVars.inicioEllipseX, gameView.vjVars.inicioEllipseY);
            Point ptoFinRect0_ = gameView.mapeaCoords(gameView.vjVars.cursorX, gameView.vjVars.cursorY, mrRotateInv);
            Point ptoInicioRect0_ = new Point(gameView.vjVars.inicioEllipseX, gameView.vjVars.inicioEllipseY);

            Point ptoFin;
            // With bXigualY the longer of dx, dy is cut to the length of the shorter and keeps its
            // own sign; a zero component leaves both unchanged. Example: anchor (0,0), dx 80 and
            // dy -30 give dx 30, so ptoSquare is (30,-30), which is then turned by angle back into
            // the view's frame.
            if (gameView.vjVars.bXigualY) {
                //force equal width and height
                float dx = ptoFinRect0_.x - ptoInicioRect0_.x;
                float dy = ptoFinRect0_.y - ptoInicioRect0_.y;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0 && dy < 0 || dx > 0 && dy > 0) {
                        dx = dy;
                    } else if (dx > 0 && dy < 0 || dx < 0 && dy > 0) {
                        dx = -dy;
                    }
                } else if (dx < 0 && dy < 0 || dx > 0 && dy > 0) {
                    dy = dx;
                } else if (dx > 0 && dy < 0 || dx < 0 && dy > 0) {
                    dy = -dx;
                }
                Point ptoSquare = new Point(gameView.vjVars.inicioEllipseX + dx, gameView.vjVars.inicioEllipseY + dy);
                Matrix mrRotateSquare = new Matrix();
                mrRotateSquare.postRotate(angle, gameView.vjVars.inicioEllipseX, gameView.vjVars.inicioEllipseY);
                ptoFin = gameView.mapeaCoords(ptoSquare.x, ptoSquare.y, mrRotateSquare);
            } else {
                // Without the square constraint the cursor itself is taken as the opposite corner.
                ptoFin = new Point(gameView.vjVars.cursorX, gameView.vjVars.cursorY);
            }

            //unit vector of the rotated x axis
            Point ptoAxisX = new Point(gameView.vjVars.inicioEllipseX + 1.0f, gameView.vjVars.inicioEllipseY);
            // ptoAxisXRotated is the anchor plus the unit x vector turned by angle, so its offset
            // from the anchor is a unit direction along the rotated x axis, used to step along the
            // width below.
            Matrix mrRotate = new Matrix();
            mrRotate.postRotate(angle, gameView.vjVars.inicioEllipseX, gameView.vjVars.inicioEllipseY);
            Point ptoAxisXRotated = gameView.mapeaCoords(ptoAxisX.x, ptoAxisX.y, mrRotate);
            // diagonal is the anchor-to-ptoFin distance; ptoDiagonal lies on the rotated x axis at
            // that same distance, and angle2 is what angleBetweenLines2 returns for that axis line
            // and the line to ptoFin.
            float diagonal = (float)Math.sqrt(Math.pow(ptoFin.x - gameView.vjVars.inicioEllipseX, 2) + Math.pow(ptoFin.y - gameView.vjVars.inicioEllipseY, 2));
            Point ptoDiagonal = new Point((ptoAxisXRotated.x - gameView.vjVars.inicioEllipseX) * diagonal + gameView.vjVars.inicioEllipseX, (ptoAxisXRotated.y - gameView.vjVars.inicioEllipseY) * diagonal + gameView.vjVars.inicioEllipseY);
            float angle2 = gameView.mRotationDetector.angleBetweenLines2(ptoDiagonal.x, ptoDiagonal.y,
                    gameView.vjVars.inicioEllipseX, gameView.vjVars.inicioEllipseY, ptoFin.x, ptoFin.y,
                    gameView.vjVars.inicioEllipseX, gameView.vjVars.inicioEllipseY);
            // factorDisc times PI turns angle2 from degrees into radians (angle2/360*2 equals
            // angle2/180), so width is diagonal*cos(angle2), the signed projection onto the
            // rotated x axis. Example, no rotation: anchor (10,10) and ptoFin (70,50) give
            // diagonal ≈ 72.1, angle2 ≈ ±33.7 and width 60, so ptoCorner is (70,10).
            double factorDisc = angle2/360.0f*2.0f;
            float width = (float)Math.cos(factorDisc*Math.PI)*diagonal;
            Point ptoCorner = new Point((ptoAxisXRotated.x - gameView.vjVars.inicioEllipseX) * width + gameView.vjVars.inicioEllipseX, (ptoAxisXRotated.y - gameView.vjVars.inicioEllipseY) * width + gameView.vjVars.inicioEllipseY);
            float modX = (float)Math.sqrt(Math.pow(ptoCorner.x - gameView.vjVars.inicioEllipseX, 2) + Math.pow(ptoCorner.y - gameView.vjVars.inicioEllipseY, 2));
            // modX is |width|, the full width of the box; middle, the midpoint of the anchor side,
            // is both the start and the end of the ellipse.
            Point middle = new Point((ptoCorner.x - gameView.vjVars.inicioEllipseX) / 2.0f + gameView.vjVars.inicioEllipseX, (ptoCorner.y - gameView.vjVars.inicioEllipseY) / 2.0f + gameView.vjVars.inicioEllipseY);
            // ptoFinA sits 0.55 of the half-width past middle toward ptoCorner, and ptoFinB, at
            // 0.45 of the half-height from the corner, is 0.55 of it from ptoFinC. Control arms of
            // 0.55 of each half-axis match the usual cubic approximation of a quarter ellipse.
            // Example: width 60 and height 40 give arms of 16.5 along x and 11 along y.
            Point ptoFinA = new Point((ptoCorner.x - gameView.vjVars.inicioEllipseX) * 0.55f / 2.0f + middle.x, (ptoCorner.y - gameView.vjVars.inicioEllipseY) * 0.55f / 2.0f + middle.y);
            Matrix mrAux = new Matrix();
            // The ±90 turn about the corner follows angle2: +90 in (0,90), -90 at 90 and above,
            // -90 in (-90,0), and +90 for everything else, which includes exactly 0 and -90 or
            // below. The same four-way choice is repeated at every corner of all three shapes.
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoCorner.x, ptoCorner.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoCorner.x, ptoCorner.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoCorner.x, ptoCorner.y);
            } else{
                mrAux.postRotate(90, ptoCorner.x, ptoCorner.y);
            }
            // middleTransfomed is ptoFinA turned about the corner, so its offset from ptoCorner
            // divided by its length mod is a unit vector at right angles to the first side;
            // vectUnitary walks the second side.
            Point middleTransfomed = gameView.mapeaCoords(ptoFinA.x, ptoFinA.y, mrAux);
            float mod = (float)Math.sqrt(Math.pow(middleTransfomed.x - ptoCorner.x, 2) + Math.pow(middleTransfomed.y - ptoCorner.y, 2));
            Point vectUnitary = new Point((middleTransfomed.x - ptoCorner.x) / mod, (middleTransfomed.y - ptoCorner.y) / mod);
            // height is the corner-to-ptoFin distance, the second dimension of the box; the
            // half-height sets both where ptoFinC lands and how long the arms are.
            float height = (float)Math.sqrt(Math.pow(ptoFin.x - ptoCorner.x, 2) + Math.pow(ptoFin.y - ptoCorner.y, 2));
            Point ptoFinB = new Point(vectUnitary.x * height / 2.0f * 0.45f + ptoCorner.x, vectUnitary.y * height / 2.0f * 0.45f + ptoCorner.y);
            Point ptoFinC = new Point(vectUnitary.x * height / 2.0f + ptoCorner.x, vectUnitary.y * height / 2.0f + ptoCorner.y);
            Point ptoStart = new Point(middle.x, middle.y);

            // First quarter, stored at index 0 of aBezierCurves, runs from middle to ptoFinC, the
            // midpoint of the second side.
            BezierCurve aux = new BezierCurve();
            aux.setPointX1(middle.x);
            aux.setPointY1(middle.y);
            aux.setCtrlPointX1(ptoFinA.x);
            aux.setCtrlPointY1(ptoFinA.y);
            aux.setCtrlPointX2(ptoFinB.x);
            aux.setCtrlPointY2(ptoFinB.y);
            aux.setPointX2(ptoFinC.x);
            aux.setPointY2(ptoFinC.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(0, aux);
            // contCurves is raised with every add, because the region union at the end runs its
            // index from 0 to contCurves.
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            // Only the first curve starts with moveTo; the other three continue the same contour
            // with cubicTo, so the quarters form one outline in aPaths.
            gameView.aPaths.get(indexPath).moveTo(aux.getPointX1(), aux.getPointY1());
            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            Path path = new MyPath();
            // Each curve also gets a Region of its own, built from a lone copy of the curve
            // clipped to that copy's bounds and stored at slot getNumberRegions, after which the
            // count goes up by one.
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            Region region = new Region();
            RectF rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // Second quarter: ptoFinA2 continues 0.55 of the half-height along the second side,
            // ptoCorner2 is one full height past ptoCorner, and turning ptoFinA2 about ptoCorner2
            // gives the direction of the far side.
            Point ptoFinA2 = new Point(vectUnitary.x * height / 2.0f * 0.55f + ptoFinC.x, vectUnitary.y * height / 2.0f * 0.55f + ptoFinC.y);
            Point ptoCorner2 = new Point(vectUnitary.x * height + ptoCorner.x, vectUnitary.y * height + ptoCorner.y);
            mrAux = new Matrix();
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoCorner2.x, ptoCorner2.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoCorner2.x, ptoCorner2.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoCorner2.x, ptoCorner2.y);
            } else{
                mrAux.postRotate(90, ptoCorner2.x, ptoCorner2.y);
            }
            middleTransfomed = gameView.mapeaCoords(ptoFinA2.x, ptoFinA2.y, mrAux);
            mod = (float)Math.sqrt(Math.pow(middleTransfomed.x - ptoCorner2.x, 2) + Math.pow(middleTransfomed.y - ptoCorner2.y, 2));
            Point vectUnitary2 = new Point((middleTransfomed.x - ptoCorner2.x) / mod, (middleTransfomed.y - ptoCorner2.y) / mod);
            // The far side is walked with modX, the width, so this quarter ends at ptoFinC2, the
            // middle of the side opposite the first.
            Point ptoFinB2 = new Point(vectUnitary2.x * modX / 2.0f * 0.45f + ptoCorner2.x, vectUnitary2.y * modX / 2.0f * 0.45f + ptoCorner2.y);
            Point ptoFinC2 = new Point(vectUnitary2.x * modX / 2.0f + ptoCorner2.x, vectUnitary2.y * modX / 2.0f + ptoCorner2.y);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinC.x);
            aux.setPointY1(ptoFinC.y);
            aux.setCtrlPointX1(ptoFinA2.x);
            aux.setCtrlPointY1(ptoFinA2.y);
            aux.setCtrlPointX2(ptoFinB2.x);
            aux.setCtrlPointY2(ptoFinB2.y);
            aux.setPointX2(ptoFinC2.x);
            aux.setPointY2(ptoFinC2.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(1, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);

            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // Third quarter runs from ptoFinC2 toward the fourth corner ptoCorner3, one full width
            // further, and back along the height to ptoFinC3, the middle of the side opposite the
            // second.
            Point ptoFinA3 = new Point(vectUnitary2.x * modX / 2.0f * 0.55f + ptoFinC2.x, vectUnitary2.y * modX / 2.0f * 0.55f + ptoFinC2.y);
            Point ptoCorner3 = new Point(vectUnitary2.x * modX + ptoCorner2.x, vectUnitary2.y * modX + ptoCorner2.y);
            mrAux = new Matrix();
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoCorner3.x, ptoCorner3.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoCorner3.x, ptoCorner3.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoCorner3.x, ptoCorner3.y);
            } else{
                mrAux.postRotate(90, ptoCorner3.x, ptoCorner3.y);
            }
            middleTransfomed = gameView.mapeaCoords(ptoFinA3.x, ptoFinA3.y, mrAux);
            mod = (float)Math.sqrt(Math.pow(middleTransfomed.x - ptoCorner3.x, 2) + Math.pow(middleTransfomed.y - ptoCorner3.y, 2));
            Point vectUnitary3 = new Point((middleTransfomed.x - ptoCorner3.x) / mod, (middleTransfomed.y - ptoCorner3.y) / mod);
            Point ptoFinB3 = new Point(vectUnitary3.x * height / 2.0f * 0.45f + ptoCorner3.x, vectUnitary3.y * height / 2.0f * 0.45f + ptoCorner3.y);
            Point ptoFinC3 = new Point(vectUnitary3.x * height / 2.0f + ptoCorner3.x, vectUnitary3.y * height / 2.0f + ptoCorner3.y);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinC2.x);
            aux.setPointY1(ptoFinC2.y);
            aux.setCtrlPointX1(ptoFinA3.x);
            aux.setCtrlPointY1(ptoFinA3.y);
            aux.setCtrlPointX2(ptoFinB3.x);
            aux.setCtrlPointY2(ptoFinB3.y);
            aux.setPointX2(ptoFinC3.x);
            aux.setPointY2(ptoFinC3.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(2, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);

            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // Fourth quarter starts at ptoFinC3 with arms measured along the width again, heading
            // toward ptoCorner4.
            Point ptoFinA4 = new Point(vectUnitary3.x * height / 2.0f * 0.55f + ptoFinC3.x, vectUnitary3.y * height / 2.0f * 0.55f + ptoFinC3.y);
            Point ptoCorner4 = new Point(vectUnitary3.x * height + ptoCorner3.x, vectUnitary3.y * height + ptoCorner3.y);
            mrAux = new Matrix();
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoCorner4.x, ptoCorner4.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoCorner4.x, ptoCorner4.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoCorner4.x, ptoCorner4.y);
            } else{
                mrAux.postRotate(90, ptoCorner4.x, ptoCorner4.y);
            }
            middleTransfomed = gameView.mapeaCoords(ptoFinA4.x, ptoFinA4.y, mrAux);
            mod = (float)Math.sqrt(Math.pow(middleTransfomed.x - ptoCorner4.x, 2) + Math.pow(middleTransfomed.y - ptoCorner4.y, 2));
            Point vectUnitary4 = new Point((middleTransfomed.x - ptoCorner4.x) / mod, (middleTransfomed.y - ptoCorner4.y) / mod);
            Point ptoFinB4 = new Point(vectUnitary4.x * modX / 2.0f * 0.45f + ptoCorner4.x, vectUnitary4.y * modX / 2.0f * 0.45f + ptoCorner4.y);
            new Point(vectUnitary4.x * modX / 2.0f + ptoCorner4.x, vectUnitary4.y * modX / 2.0f + ptoCorner4.y);

            // This last curve ends on ptoStart, the first middle, so the outline returns exactly
            // to its first point.
            aux = new BezierCurve();
            aux.setPointX1(ptoFinC3.x);
            aux.setPointY1(ptoFinC3.y);
            aux.setCtrlPointX1(ptoFinA4.x);
            aux.setCtrlPointY1(ptoFinA4.y);
            aux.setCtrlPointX2(ptoFinB4.x);
            aux.setCtrlPointY2(ptoFinB4.y);
            aux.setPointX2(ptoStart.x);
            aux.setPointY2(ptoStart.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(3, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), ptoStart.x, ptoStart.y);
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), ptoStart.x, ptoStart.y);
            region = new Region();
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);

            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // regionPath, the hit area used by the taps above, is rebuilt: the filled outline
            // clipped to rectBounds, which computeBounds writes into the PathData's own RectF, and
            // then united with every per-curve region.
            gameView.vjVars.aPathsData.get(indexPath).regionPath = new Region();
            gameView.aPaths.get(indexPath).computeBounds(gameView.vjVars.aPathsData.get(indexPath).rectBounds, true);
            gameView.vjVars.aPathsData.get(indexPath).regionPath.setPath(gameView.aPaths.get(indexPath), new Region((int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.left, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.top, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.right, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.bottom));
            for(int i = 0; i < gameView.vjVars.aPathsData.get(indexPath).contCurves; i++){
                gameView.vjVars.aPathsData.get(indexPath).regionPath.op(gameView.vjVars.aPathsData.get(indexPath).region.get(i), Region.Op.UNION);
            }
            // groupId takes indexGroupEditing, which is -1 when no group is edited, so a shape
            // drawn while a group is open carries that group's id.
            gameView.vjVars.aPathsData.get(indexPath).groupId = gameView.vjVars.indexGroupEditing;
            gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath));

            // The path is dashed exactly when the stroke paint has a path effect, and the dash
            // lengths are copied only in that case.
            gameView.vjVars.aPathsData.get(indexPath).isDashed = (gameView.paint.getPathEffect()!=null);
            if(gameView.vjVars.aPathsData.get(indexPath).isDashed){
                gameView.vjVars.aPathsData.get(indexPath).dashLine = gameView.vjVars.dashLine;
                gameView.vjVars.aPathsData.get(indexPath).dashGap = gameView.vjVars.dashGap;
            }
            // The new path's position is iContPaths before the increment and becomes
            // indexPathBeingDrawn; after the increment every position loop above counts it.
            gameView.vjVars.indexPathBeingDrawn = gameView.vjVars.iContPaths;
            gameView.vjVars.iContPaths++;
            gameView.reOrdenarPathsLayers(true,true,false,true);
            // The whole shape goes to undoObj as one StackUndoInsert holding a single step with
            // the shape kind and the path's position.
            StackUndoInsert insertUndo = new StackUndoInsert();
            Step step = new Step();
            step.idStep = Step.STATE_END_ELLIPSE;
            step.indexPath = gameView.vjVars.indexPathBeingDrawn;
            insertUndo.addStep(step);
            gameView.undoObj.insertIsu(insertUndo);
            // movePathToGroup runs after the undo entry is pushed, and only while a group is being
            // edited.
            if(gameView.vjVars.indexGroupEditing != -1){
                gameView.movePathToGroup(gameView.vjVars.indexPathBeingDrawn,gameView.vjVars.indexGroupEditing,null);
            }
            // The state returns to STATE_INIT_ELLIPSE, so the next tap anchors another ellipse.
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_INIT_ELLIPSE;
            return;
        } else if(gameView.vjVars.state == VistaJuego.STATE_INIT_ROUNDEDRECTANGLE){
            // Same first tap as for the ellipse, with the anchor kept in inicioRectangleX/Y, the
            // same fields that the plain rectangle and the selection band use.
            gameView.vjVars.inicioRectangleX = gameView.vjVars.cursorX;
            gameView.vjVars.inicioRectangleY = gameView.vjVars.cursorY;
            for (int i = 0; i < gameView.vjVars.iContPaths; i++) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = false;
            }
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_END_ROUNDEDRECTANGLE;
            gameView.gameActParent.showPanelXY();
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_END_ROUNDEDRECTANGLE) {
            // Set-up mirrors the ellipse, except that the dash settings are copied before the
            // geometry instead of after it.
            gameView.aPaths.add(new MyPath());
            gameView.vjVars.aPathsData.add(new PathData());
            gameView.vjVars.aPathsDataIndex.add(gameView.vjVars.iContPathsBg++);
            int indexPath = gameView.vjVars.aPathsDataIndex.get(gameView.vjVars.iContPaths);
            gameView.vjVars.aPathsData.get(indexPath).setColorFill(gameView.paintFill.getColor());
            gameView.vjVars.aPathsData.get(indexPath).setColorStroke(gameView.paint.getColor());
            gameView.vjVars.aPathsData.get(indexPath).setStrokewidth((int) gameView.paint.getStrokeWidth());
            gameView.vjVars.aPathsData.get(indexPath).layer = gameView.gameActParent.getNumberLayerSelected();
            gameView.vjVars.aPathsData.get(indexPath).isLayerSelected = true;
            gameView.vjVars.aPathsData.get(indexPath).isDashed = (gameView.paint.getPathEffect()!=null);
            if(gameView.vjVars.aPathsData.get(indexPath).isDashed){
                gameView.vjVars.aPathsData.get(indexPath).dashLine = gameView.vjVars.dashLine;
                gameView.vjVars.aPathsData.get(indexPath).dashGap = gameView.vjVars.dashGap;
            }

            // Rotation, the bXigualY square and the corner search follow the ellipse steps
            // unchanged, with inicioRectangleX/Y as the anchor.
            float angle = gameView.utilPaths.extractRotationFromMatrix(gameView.drawMatrix);
            Matrix mrRotateInv = new Matrix();
            mrRotateInv.postRotate(-angle, gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            Point ptoFinRect0_ = gameView.mapeaCoords(gameView.vjVars.cursorX, gameView.vjVars.cursorY, mrRotateInv);
            Point ptoInicioRect0_ = new Point(gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);

            Point ptoFin;
            if (gameView.vjVars.bXigualY) {
                //force equal width and height
                float dx = ptoFinRect0_.x - ptoInicioRect0_.x;
                float dy = ptoFinRect0_.y - ptoInicioRect0_.y;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0 && dy < 0 || dx > 0 && dy > 0) {
                        dx = dy;
                    } else if (dx > 0 && dy < 0 || dx < 0 && dy > 0) {
                        dx = -dy;
                    }
                } else if (dx < 0 && dy < 0 || dx > 0 && dy > 0) {
                    dy = dx;
                } else if (dx > 0 && dy < 0 || dx < 0 && dy > 0) {
                    dy = -dx;
                }
                Point ptoSquare = new Point(gameView.vjVars.inicioRectangleX + dx, gameView.vjVars.inicioRectangleY + dy);
                Matrix mrRotateSquare = new Matrix();
                mrRotateSquare.postRotate(angle, gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
                ptoFin = gameView.mapeaCoords(ptoSquare.x, ptoSquare.y, mrRotateSquare);
            } else {
                ptoFin = new Point(gameView.vjVars.cursorX, gameView.vjVars.cursorY);
            }

            //unit vector of the rotated x axis
            Point ptoAxisX = new Point(gameView.vjVars.inicioRectangleX + 1.0f, gameView.vjVars.inicioRectangleY);
            Matrix mrRotate = new Matrix();
            mrRotate.postRotate(angle, gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            Point ptoAxisXRotated = gameView.mapeaCoords(ptoAxisX.x, ptoAxisX.y, mrRotate);
            float diagonal = (float)Math.sqrt(Math.pow(ptoFin.x - gameView.vjVars.inicioRectangleX, 2) + Math.pow(ptoFin.y - gameView.vjVars.inicioRectangleY, 2));
            Point ptoDiagonal = new Point((ptoAxisXRotated.x - gameView.vjVars.inicioRectangleX) * diagonal + gameView.vjVars.inicioRectangleX, (ptoAxisXRotated.y - gameView.vjVars.inicioRectangleY) * diagonal + gameView.vjVars.inicioRectangleY);
            float angle2 = gameView.mRotationDetector.angleBetweenLines2(ptoDiagonal.x, ptoDiagonal.y,
                    gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY, ptoFin.x, ptoFin.y,
                    gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            double factorDisc = angle2/360.0f*2.0f;
            float width = (float)Math.cos(factorDisc*Math.PI)*diagonal;
            Point ptoCorner = new Point((ptoAxisXRotated.x - gameView.vjVars.inicioRectangleX) * width + gameView.vjVars.inicioRectangleX, (ptoAxisXRotated.y - gameView.vjVars.inicioRectangleY) * width + gameView.vjVars.inicioRectangleY);
            float modX = (float)Math.sqrt(Math.pow(ptoCorner.x - gameView.vjVars.inicioRectangleX, 2) + Math.pow(ptoCorner.y - gameView.vjVars.inicioRectangleY, 2));
            // modY, the corner-to-ptoFin distance, is the height; modX is the width.
            float modY = (float)Math.sqrt(Math.pow(ptoFin.x - ptoCorner.x, 2) + Math.pow(ptoFin.y - ptoCorner.y, 2));
            // Rounded rectangle of eight curves: each side keeps its part from 1/6 to 5/6 of its
            // length, and each corner is rounded by a curve running between those points. Example:
            // width 60 and height 120 give straight parts of 40 and 80, and corners reaching 10
            // along x and 20 along y.
            Point ptoStart = new Point(gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            Point ptoFinA = new Point((ptoAxisXRotated.x - gameView.vjVars.inicioRectangleX) * width / 6.0f + gameView.vjVars.inicioRectangleX, (ptoAxisXRotated.y - gameView.vjVars.inicioRectangleY) * width / 6.0f + gameView.vjVars.inicioRectangleY);
            Point ptoCornerCopy = new Point(ptoCorner.x, ptoCorner.y);
            Point ptoFinB = new Point((ptoAxisXRotated.x - gameView.vjVars.inicioRectangleX) * width * 5.0f / 6.0f + gameView.vjVars.inicioRectangleX, (ptoAxisXRotated.y - gameView.vjVars.inicioRectangleY) * width * 5.0f / 6.0f + gameView.vjVars.inicioRectangleY);

            // Curve 0 covers the first side from ptoFinA to ptoFinB.
            BezierCurve aux = new BezierCurve();
            aux.setPointX1(ptoFinA.x);
            aux.setPointY1(ptoFinA.y);
            aux.setCtrlPointX1(ptoFinA.x);
            aux.setCtrlPointY1(ptoFinA.y);
            aux.setCtrlPointX2(ptoCornerCopy.x);
            aux.setCtrlPointY2(ptoCornerCopy.y);
            aux.setPointX2(ptoFinB.x);
            aux.setPointY2(ptoFinB.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(0, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).moveTo(aux.getPointX1(), aux.getPointY1());
            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            Path path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            Region region = new Region();
            // A cubic whose four points lie on one line fills no area, so its Region would be
            // empty; when isStraightLine reports that, the region comes from
            // buildPathRegionStraightLine's path instead, which keeps straight parts hittable.
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            RectF rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // vectUnitary, the direction of the second side, comes from turning ptoFinB about
            // ptoCorner; ptoFinC lies 1/6 of the height along it.
            Matrix mrAux = new Matrix();
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoCorner.x, ptoCorner.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoCorner.x, ptoCorner.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoCorner.x, ptoCorner.y);
            } else{
                mrAux.postRotate(90, ptoCorner.x, ptoCorner.y);
            }
            Point ptoRotated = gameView.mapeaCoords(ptoFinB.x, ptoFinB.y, mrAux);
            float mod = (float)Math.sqrt(Math.pow(ptoRotated.x - ptoCorner.x, 2) + Math.pow(ptoRotated.y - ptoCorner.y, 2));
            Point vectUnitary = new Point((ptoRotated.x - ptoCorner.x) / mod, (ptoRotated.y - ptoCorner.y) / mod);
            Point ptoFinC = new Point(vectUnitary.x * modY / 6.0f + ptoCorner.x, vectUnitary.y * modY / 6.0f + ptoCorner.y);

            // Curve 1 rounds the first corner, from ptoFinB to ptoFinC, with both control points
            // on ptoCorner.
            aux = new BezierCurve();
            aux.setPointX1(ptoFinB.x);
            aux.setPointY1(ptoFinB.y);
            aux.setCtrlPointX1(ptoCorner.x);
            aux.setCtrlPointY1(ptoCorner.y);
            aux.setCtrlPointX2(ptoCorner.x);
            aux.setCtrlPointY2(ptoCorner.y);
            aux.setPointX2(ptoFinC.x);
            aux.setPointY2(ptoFinC.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(1, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).moveTo(aux.getPointX1(), aux.getPointY1());
            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // ptoFinD is 5/6 of the height along the second side, and curve 2 is the straight part
            // from ptoFinC to it, each control sitting on its own end point.
            Point ptoFinD = new Point(vectUnitary.x * modY * 5.0f / 6.0f + ptoCorner.x, vectUnitary.y * modY * 5.0f / 6.0f + ptoCorner.y);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinC.x);
            aux.setPointY1(ptoFinC.y);
            aux.setCtrlPointX1(ptoFinC.x);
            aux.setCtrlPointY1(ptoFinC.y);
            aux.setCtrlPointX2(ptoFinD.x);
            aux.setCtrlPointY2(ptoFinD.y);
            aux.setPointX2(ptoFinD.x);
            aux.setPointY2(ptoFinD.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(2, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // ptoCorner2 is one full height past ptoCorner; turning ptoFinD about it gives
            // vectUnitary2 for the third side, which is measured with modX.
            Point ptoCorner2 = new Point(vectUnitary.x * modY + ptoCorner.x, vectUnitary.y * modY + ptoCorner.y);
            mrAux = new Matrix();
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoCorner2.x, ptoCorner2.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoCorner2.x, ptoCorner2.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoCorner2.x, ptoCorner2.y);
            } else{
                mrAux.postRotate(90, ptoCorner2.x, ptoCorner2.y);
            }
            ptoRotated = gameView.mapeaCoords(ptoFinD.x, ptoFinD.y, mrAux);
            mod = (float)Math.sqrt(Math.pow(ptoRotated.x - ptoCorner2.x, 2) + Math.pow(ptoRotated.y - ptoCorner2.y, 2));
            Point vectUnitary2 = new Point((ptoRotated.x - ptoCorner2.x) / mod, (ptoRotated.y - ptoCorner2.y) / mod);
            Point ptoFinE = new Point(vectUnitary2.x * modX / 6.0f + ptoCorner2.x, vectUnitary2.y * modX / 6.0f + ptoCorner2.y);

            // Curve 3 rounds ptoCorner2 from ptoFinD to ptoFinE, with both controls on that
            // corner.
            aux = new BezierCurve();
            aux.setPointX1(ptoFinD.x);
            aux.setPointY1(ptoFinD.y);
            aux.setCtrlPointX1(ptoCorner2.x);
            aux.setCtrlPointY1(ptoCorner2.y);
            aux.setCtrlPointX2(ptoCorner2.x);
            aux.setCtrlPointY2(ptoCorner2.y);
            aux.setPointX2(ptoFinE.x);
            aux.setPointY2(ptoFinE.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(3, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // ptoFinF is 5/6 of the width along the third side; curve 4 is the straight part from
            // ptoFinE to it.
            Point ptoFinF = new Point(vectUnitary2.x * modX * 5.0f / 6.0f + ptoCorner2.x, vectUnitary2.y * modX * 5.0f / 6.0f + ptoCorner2.y);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinE.x);
            aux.setPointY1(ptoFinE.y);
            aux.setCtrlPointX1(ptoFinE.x);
            aux.setCtrlPointY1(ptoFinE.y);
            aux.setCtrlPointX2(ptoFinF.x);
            aux.setCtrlPointY2(ptoFinF.y);
            aux.setPointX2(ptoFinF.x);
            aux.setPointY2(ptoFinF.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(4, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // ptoCorner3 is one width past ptoCorner2; turning ptoFinF about it gives the
            // direction of the fourth side, measured with modY.
            Point ptoCorner3 = new Point(vectUnitary2.x * modX + ptoCorner2.x, vectUnitary2.y * modX + ptoCorner2.y);
            mrAux = new Matrix();
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoCorner3.x, ptoCorner3.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoCorner3.x, ptoCorner3.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoCorner3.x, ptoCorner3.y);
            } else{
                mrAux.postRotate(90, ptoCorner3.x, ptoCorner3.y);
            }
            ptoRotated = gameView.mapeaCoords(ptoFinF.x, ptoFinF.y, mrAux);
            mod = (float)Math.sqrt(Math.pow(ptoRotated.x - ptoCorner3.x, 2) + Math.pow(ptoRotated.y - ptoCorner3.y, 2));
            Point vectUnitary3 = new Point((ptoRotated.x - ptoCorner3.x) / mod, (ptoRotated.y - ptoCorner3.y) / mod);
            // ptoFinG and ptoFinH are 1/6 and 5/6 of the height along the fourth side; curve 5
            // rounds ptoCorner3 and curve 6 is the straight part between them.
            Point ptoFinG = new Point(vectUnitary3.x * modY / 6.0f + ptoCorner3.x, vectUnitary3.y * modY / 6.0f + ptoCorner3.y);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinF.x);
            aux.setPointY1(ptoFinF.y);
            aux.setCtrlPointX1(ptoCorner3.x);
            aux.setCtrlPointY1(ptoCorner3.y);
            aux.setCtrlPointX2(ptoCorner3.x);
            aux.setCtrlPointY2(ptoCorner3.y);
            aux.setPointX2(ptoFinG.x);
            aux.setPointY2(ptoFinG.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(5, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            Point ptoFinH = new Point(vectUnitary3.x * modY * 5.0f / 6.0f + ptoCorner3.x, vectUnitary3.y * modY * 5.0f / 6.0f + ptoCorner3.y);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinG.x);
            aux.setPointY1(ptoFinG.y);
            aux.setCtrlPointX1(ptoFinG.x);
            aux.setCtrlPointY1(ptoFinG.y);
            aux.setCtrlPointX2(ptoFinH.x);
            aux.setCtrlPointY2(ptoFinH.y);
            aux.setPointX2(ptoFinH.x);
            aux.setPointY2(ptoFinH.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(6, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // Curve 7 rounds the anchor corner with both controls on ptoStart and ends on ptoFinA,
            // closing the loop at the start of curve 0.
            aux = new BezierCurve();
            aux.setPointX1(ptoFinH.x);
            aux.setPointY1(ptoFinH.y);
            aux.setCtrlPointX1(ptoStart.x);
            aux.setCtrlPointY1(ptoStart.y);
            aux.setCtrlPointX2(ptoStart.x);
            aux.setCtrlPointY2(ptoStart.y);
            aux.setPointX2(ptoFinA.x);
            aux.setPointY2(ptoFinA.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(7, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            gameView.vjVars.aPathsData.get(indexPath).regionPath = new Region();
            gameView.aPaths.get(indexPath).computeBounds(gameView.vjVars.aPathsData.get(indexPath).rectBounds, true);
            gameView.vjVars.aPathsData.get(indexPath).regionPath.setPath(gameView.aPaths.get(indexPath), new Region((int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.left, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.top, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.right, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.bottom));
            for(int i = 0; i < gameView.vjVars.aPathsData.get(indexPath).contCurves; i++){
                gameView.vjVars.aPathsData.get(indexPath).regionPath.op(gameView.vjVars.aPathsData.get(indexPath).region.get(i), Region.Op.UNION);
            }
            gameView.vjVars.aPathsData.get(indexPath).groupId = gameView.vjVars.indexGroupEditing;
            // regionPath above is taken from the incrementally built path; aPaths is then replaced
            // by a path rebuilt from the eight stored curves, so drawing follows aBezierCurves.
            gameView.aPaths.set(indexPath, gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath)));
            gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath));

            // Position, counters, undo entry and group move follow the ellipse steps, with
            // STATE_END_ROUNDEDRECTANGLE as the step id.
            gameView.vjVars.indexPathBeingDrawn = gameView.vjVars.iContPaths;
            gameView.vjVars.iContPaths++;
            gameView.reOrdenarPathsLayers(true,true,false,true);
            StackUndoInsert insertUndo = new StackUndoInsert();
            Step step = new Step();
            step.idStep = Step.STATE_END_ROUNDEDRECTANGLE;
            step.indexPath = gameView.vjVars.indexPathBeingDrawn;
            insertUndo.addStep(step);
            gameView.undoObj.insertIsu(insertUndo);
            if(gameView.vjVars.indexGroupEditing != -1){
                gameView.movePathToGroup(gameView.vjVars.indexPathBeingDrawn,gameView.vjVars.indexGroupEditing,null);
            }
            // The state returns to STATE_INIT_ROUNDEDRECTANGLE, so shapes can be drawn one after
            // another.
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_INIT_ROUNDEDRECTANGLE;
            return;
        } else if(gameView.vjVars.state == VistaJuego.STATE_INIT_RECTANGLE){
            // First tap of a plain rectangle: the anchor is stored, isBeingDrawn is cleared
            // everywhere and the XY panel is shown for the opposite corner.
            gameView.vjVars.inicioRectangleX = gameView.vjVars.cursorX;
            gameView.vjVars.inicioRectangleY = gameView.vjVars.cursorY;
            for (int i = 0; i < gameView.vjVars.iContPaths; i++) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = false;
            }
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_END_RECTANGLE;
            gameView.gameActParent.showPanelXY();
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_END_RECTANGLE) {
            // The plain rectangle is four straight curves through the box corners, each with its
            // controls on its own end points. With no rotation, an anchor (10,10) and a drag to
            // (70,50) give a first side from (10,10) to (70,10), width 60 and height 40.
            gameView.aPaths.add(new MyPath());
            gameView.vjVars.aPathsData.add(new PathData());
            gameView.vjVars.aPathsDataIndex.add(gameView.vjVars.iContPathsBg++);
            int indexPath = gameView.vjVars.aPathsDataIndex.get(gameView.vjVars.iContPaths);
            gameView.vjVars.aPathsData.get(indexPath).setColorFill(gameView.paintFill.getColor());
            gameView.vjVars.aPathsData.get(indexPath).setColorStroke(gameView.paint.getColor());
            gameView.vjVars.aPathsData.get(indexPath).setStrokewidth((int) gameView.paint.getStrokeWidth());
            gameView.vjVars.aPathsData.get(indexPath).layer = gameView.gameActParent.getNumberLayerSelected();
            gameView.vjVars.aPathsData.get(indexPath).isLayerSelected = true;

            float angle = gameView.utilPaths.extractRotationFromMatrix(gameView.drawMatrix);
            Matrix mrRotateInv = new Matrix();
            mrRotateInv.postRotate(-angle, gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            Point ptoFinRect0_ = gameView.mapeaCoords(gameView.vjVars.cursorX, gameView.vjVars.cursorY, mrRotateInv);
            Point ptoInicioRect0_ = new Point(gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);

            Point ptoFin;
            if (gameView.vjVars.bXigualY) {
                //force equal width and height
                float dx = ptoFinRect0_.x - ptoInicioRect0_.x;
                float dy = ptoFinRect0_.y - ptoInicioRect0_.y;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0 && dy < 0 || dx > 0 && dy > 0) {
                        dx = dy;
                    } else if (dx > 0 && dy < 0 || dx < 0 && dy > 0) {
                        dx = -dy;
                    }
                } else if (dx < 0 && dy < 0 || dx > 0 && dy > 0) {
                    dy = dx;
                } else if (dx > 0 && dy < 0 || dx < 0 && dy > 0) {
                    dy = -dx;
                }
                Point ptoSquare = new Point(gameView.vjVars.inicioRectangleX + dx, gameView.vjVars.inicioRectangleY + dy);
                Matrix mrRotateSquare = new Matrix();
                mrRotateSquare.postRotate(angle, gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
                ptoFin = gameView.mapeaCoords(ptoSquare.x, ptoSquare.y, mrRotateSquare);
            } else {
                ptoFin = new Point(gameView.vjVars.cursorX, gameView.vjVars.cursorY);
            }

            //unit vector of the rotated x axis
            Point ptoAxisX = new Point(gameView.vjVars.inicioRectangleX + 1.0f, gameView.vjVars.inicioRectangleY);
            Matrix mrRotate = new Matrix();
            mrRotate.postRotate(angle, gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            Point ptoAxisXRotated = gameView.mapeaCoords(ptoAxisX.x, ptoAxisX.y, mrRotate);
            float diagonal = (float)Math.sqrt(Math.pow(ptoFin.x - gameView.vjVars.inicioRectangleX, 2) + Math.pow(ptoFin.y - gameView.vjVars.inicioRectangleY, 2));
            Point ptoDiagonal = new Point((ptoAxisXRotated.x - gameView.vjVars.inicioRectangleX) * diagonal + gameView.vjVars.inicioRectangleX, (ptoAxisXRotated.y - gameView.vjVars.inicioRectangleY) * diagonal + gameView.vjVars.inicioRectangleY);
            float angle2 = gameView.mRotationDetector.angleBetweenLines2(ptoDiagonal.x, ptoDiagonal.y,
                    gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY, ptoFin.x, ptoFin.y,
                    gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            double factorDisc = angle2/360.0f*2.0f;
            float width = (float)Math.cos(factorDisc*Math.PI)*diagonal;
            Point ptoCorner = new Point((ptoAxisXRotated.x - gameView.vjVars.inicioRectangleX) * width + gameView.vjVars.inicioRectangleX, (ptoAxisXRotated.y - gameView.vjVars.inicioRectangleY) * width + gameView.vjVars.inicioRectangleY);
            float modX = (float)Math.sqrt(Math.pow(ptoCorner.x - gameView.vjVars.inicioRectangleX, 2) + Math.pow(ptoCorner.y - gameView.vjVars.inicioRectangleY, 2));
            float modY = (float)Math.sqrt(Math.pow(ptoFin.x - ptoCorner.x, 2) + Math.pow(ptoFin.y - ptoCorner.y, 2));
            Point ptoStart = new Point(gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            Point ptoStartCtrl = new Point(gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);
            Point ptoCornerCtrl = new Point(ptoCorner.x, ptoCorner.y);
            Point ptoCornerEnd = new Point(ptoCorner.x, ptoCorner.y);

            // Curve 0 runs from the anchor to ptoCorner along the rotated x axis.
            BezierCurve aux = new BezierCurve();
            aux.setPointX1(ptoStart.x);
            aux.setPointY1(ptoStart.y);
            aux.setCtrlPointX1(ptoStartCtrl.x);
            aux.setCtrlPointY1(ptoStartCtrl.y);
            aux.setCtrlPointX2(ptoCornerCtrl.x);
            aux.setCtrlPointY2(ptoCornerCtrl.y);
            aux.setPointX2(ptoCornerEnd.x);
            aux.setPointY2(ptoCornerEnd.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(0, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).moveTo(aux.getPointX1(), aux.getPointY1());
            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            Path path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            Region region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            RectF rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            Matrix mrAux = new Matrix();
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoCorner.x, ptoCorner.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoCorner.x, ptoCorner.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoCorner.x, ptoCorner.y);
            } else{
                mrAux.postRotate(90, ptoCorner.x, ptoCorner.y);
            }
            // The second side's direction comes from turning the anchor about ptoCorner;
            // ptoCorner2 lies one height along it.
            Point ptoRotated = gameView.mapeaCoords(ptoStart.x, ptoStart.y, mrAux);
            float mod = (float)Math.sqrt(Math.pow(ptoRotated.x - ptoCorner.x, 2) + Math.pow(ptoRotated.y - ptoCorner.y, 2));
            Point vectUnitary = new Point((ptoRotated.x - ptoCorner.x) / mod, (ptoRotated.y - ptoCorner.y) / mod);
            Point ptoCorner2 = new Point(vectUnitary.x * modY + ptoCorner.x, vectUnitary.y * modY + ptoCorner.y);
            Point ptoFinA = new Point(ptoCorner.x, ptoCorner.y);
            Point ptoFinB = new Point(ptoCorner.x, ptoCorner.y);
            Point ptoFinC = new Point(ptoCorner2.x, ptoCorner2.y);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinA.x);
            aux.setPointY1(ptoFinA.y);
            aux.setCtrlPointX1(ptoFinB.x);
            aux.setCtrlPointY1(ptoFinB.y);
            aux.setCtrlPointX2(ptoCorner2.x);
            aux.setCtrlPointY2(ptoCorner2.y);
            aux.setPointX2(ptoFinC.x);
            aux.setPointY2(ptoFinC.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(1, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            mrAux = new Matrix();
            if(angle2 > 0 && angle2 < 90){
                mrAux.postRotate(90, ptoFinC.x, ptoFinC.y);
            } else if(angle2 >= 90){
                mrAux.postRotate(-90, ptoFinC.x, ptoFinC.y);
            } else if(angle2 < 0 && angle2 > -90){
                mrAux.postRotate(-90, ptoFinC.x, ptoFinC.y);
            } else{
                mrAux.postRotate(90, ptoFinC.x, ptoFinC.y);
            }
            // The third side's direction comes from turning ptoFinB, the first corner, about
            // ptoFinC, the second; ptoFinD and ptoFinE are the same third corner, one width along
            // it.
            ptoRotated = gameView.mapeaCoords(ptoFinB.x, ptoFinB.y, mrAux);
            mod = (float)Math.sqrt(Math.pow(ptoRotated.x - ptoFinC.x, 2) + Math.pow(ptoRotated.y - ptoFinC.y, 2));
            Point vectUnitary2 = new Point((ptoRotated.x - ptoFinC.x) / mod, (ptoRotated.y - ptoFinC.y) / mod);
            Point ptoFinD = new Point(vectUnitary2.x * modX + ptoFinC.x, vectUnitary2.y * modX + ptoFinC.y);
            Point ptoFinE = new Point(vectUnitary2.x * modX + ptoFinC.x, vectUnitary2.y * modX + ptoFinC.y);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinC.x);
            aux.setPointY1(ptoFinC.y);
            aux.setCtrlPointX1(ptoFinC.x);
            aux.setCtrlPointY1(ptoFinC.y);
            aux.setCtrlPointX2(ptoFinD.x);
            aux.setCtrlPointY2(ptoFinD.y);
            aux.setPointX2(ptoFinE.x);
            aux.setPointY2(ptoFinE.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(2, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // The last curve ends on the anchor itself, so the four curves return to the exact
            // start point.
            Point ptoEnd = new Point(gameView.vjVars.inicioRectangleX, gameView.vjVars.inicioRectangleY);

            aux = new BezierCurve();
            aux.setPointX1(ptoFinE.x);
            aux.setPointY1(ptoFinE.y);
            aux.setCtrlPointX1(ptoFinE.x);
            aux.setCtrlPointY1(ptoFinE.y);
            aux.setCtrlPointX2(ptoEnd.x);
            aux.setCtrlPointY2(ptoEnd.y);
            aux.setPointX2(ptoEnd.x);
            aux.setPointY2(ptoEnd.y);
            gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.add(3, aux);
            gameView.vjVars.aPathsData.get(indexPath).contCurves+=1;

            gameView.aPaths.get(indexPath).cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            //construct region and add curve region
            path = new MyPath();
            path.moveTo(aux.getPointX1(), aux.getPointY1());
            path.cubicTo(aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2());
            region = new Region();
            if(gameView.gameActParent.isStraightLine(aux.getPointX1(), aux.getPointY1(), aux.getCtrlPointX1(), aux.getCtrlPointY1(), aux.getCtrlPointX2(), aux.getCtrlPointY2(), aux.getPointX2(), aux.getPointY2())){
                path = gameView.gameActParent.buildPathRegionStraightLine(aux);
            }
            rectTemp = new RectF();
            path.computeBounds(rectTemp, true);
            region.setPath(path, new Region((int) rectTemp.left, (int) rectTemp.top, (int) rectTemp.right,(int) rectTemp.bottom));
            gameView.vjVars.aPathsData.get(indexPath).region.add(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions(),region);
            gameView.vjVars.aPathsData.get(indexPath).setNumberRegions(gameView.vjVars.aPathsData.get(indexPath).getNumberRegions()+1);
            gameView.vjVars.aPathsData.get(indexPath).isBeingDrawn = true;

            // regionPath is rebuilt from the incrementally built aPaths entry and united with the
            // four curve regions; this entry is not replaced afterwards.
            gameView.vjVars.aPathsData.get(indexPath).regionPath = new Region();
            gameView.aPaths.get(indexPath).computeBounds(gameView.vjVars.aPathsData.get(indexPath).rectBounds, true);
            gameView.vjVars.aPathsData.get(indexPath).regionPath.setPath(gameView.aPaths.get(indexPath), new Region((int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.left, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.top, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.right, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.bottom));
            for(int i = 0; i < gameView.vjVars.aPathsData.get(indexPath).contCurves; i++){
                gameView.vjVars.aPathsData.get(indexPath).regionPath.op(gameView.vjVars.aPathsData.get(indexPath).region.get(i), Region.Op.UNION);
            }
            gameView.vjVars.aPathsData.get(indexPath).groupId = gameView.vjVars.indexGroupEditing;

            gameView.vjVars.aPathsData.get(indexPath).isDashed = (gameView.paint.getPathEffect()!=null);
            if(gameView.vjVars.aPathsData.get(indexPath).isDashed){
                gameView.vjVars.aPathsData.get(indexPath).dashLine = gameView.vjVars.dashLine;
                gameView.vjVars.aPathsData.get(indexPath).dashGap = gameView.vjVars.dashGap;
            }

            gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath));
            // closePathIf is called after the bounds are taken; the ellipse and rounded rectangle
            // branches do not call it.
            gameView.utilPaths.closePathIf(gameView.vjVars.aPathsData.get(indexPath));

            // Position, undo entry with STATE_END_RECTANGLE and the group move follow the other
            // shapes before the state returns to STATE_INIT_RECTANGLE.
            gameView.vjVars.indexPathBeingDrawn = gameView.vjVars.iContPaths;
            gameView.vjVars.iContPaths++;
            gameView.reOrdenarPathsLayers(true,true,false,true);
            StackUndoInsert insertUndo = new StackUndoInsert();
            Step step = new Step();
            step.idStep = Step.STATE_END_RECTANGLE;
            step.indexPath = gameView.vjVars.indexPathBeingDrawn;
            insertUndo.addStep(step);
            gameView.undoObj.insertIsu(insertUndo);
            if(gameView.vjVars.indexGroupEditing != -1){
                gameView.movePathToGroup(gameView.vjVars.indexPathBeingDrawn,gameView.vjVars.indexGroupEditing,null);
            }
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_INIT_RECTANGLE;
            return;
        }else if (gameView.vjVars.state == VistaJuego.STATE_DRAGGING) {
            // Ends a point drag. For each path flagged hasPointDragging, its regions are rebuilt
            // from a path made from its curves and its bounds refreshed.
            for (int i = 0; i < gameView.vjVars.iContPaths; i++) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                if (gameView.vjVars.aPathsData.get(indexPath).hasPointDragging) {
                    gameView.utilPaths.calculateAllRegions(gameView.vjVars.aPathsData.get(indexPath), gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath)));
                    gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath));
                    if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract != null) {
                        for (int j = 0; j < gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.size(); j++) {
                            // A hole that was being dragged gets the same rebuild and has its drag
                            // flags reset at once.
                            if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j).hasPointDragging) {
                                gameView.utilPaths.calculateAllRegions(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j), gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j)));

                                gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j).hasPointDragging = false;
                                gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j).iPointDragging = -1;
                                gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j));
                            }
                        }
                    }
                    // Only the curve whose index k equals regionSelected matters. If its start was
                    // dragged and it is curve 0, pInicioPath follows the new start; if its end was
                    // dragged and it is the last curve, pFinPath follows the new end. Either way
                    // iCountPointsInicio rises by one; dragging an inner joint leaves both stored
                    // ends as they were.
                    for (int k = 0; k < gameView.vjVars.aPathsData.get(indexPath).getContCurves(); k++) {
                        if (k == gameView.vjVars.aPathsData.get(indexPath).regionSelected) {

                            if (gameView.vjVars.aPathsData.get(indexPath).iPointDragging == VistaJuego.PD_ORIGEN) {
                                if (k == 0) {
                                    gameView.vjVars.aPathsData.get(indexPath).pInicioPath = new Point(gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.get(k).getPointX1(), gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.get(k).getPointY1());
                                    gameView.vjVars.iCountPointsInicio++;
                                }
                            } else if (gameView.vjVars.aPathsData.get(indexPath).iPointDragging == VistaJuego.PD_FIN) {
                                if (k == gameView.vjVars.aPathsData.get(indexPath).getContCurves() - 1) {
                                    gameView.vjVars.aPathsData.get(indexPath).pFinPath = new Point(gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.get(k).getPointX2(), gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.get(k).getPointY2());
                                    gameView.vjVars.iCountPointsInicio++;
                                }
                            }
                        }
                    }
                    // With bAlignHelp, the dragged end may snap to another path's end and offer a
                    // join; the position i is passed, not the aPathsData index.
                    if(gameView.vjVars.bAlignHelp)joinPathsIfNecessaryDragging(i);
                }
            }
            // Flags on every path are cleared only after the loop, because
            // joinPathsIfNecessaryDragging uses hasPointDragging to skip the dragged path and
            // iPointDragging to know which end moved.
            for (int i = 0; i < gameView.vjVars.iContPaths; i++) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                gameView.vjVars.aPathsData.get(indexPath).hasPointDragging = false;
                gameView.vjVars.aPathsData.get(indexPath).iPointDragging = -1;
            }
            gameView.vjVars.prevState = gameView.vjVars.state;
            // The drag ends back in curve selection, with invalidate and changedStaticContent
            // asking for a redraw.
            gameView.vjVars.state = VistaJuego.STATE_SELECT_CURVE;
            gameView.invalidate();
            gameView.changedStaticContent();
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_MOVING) {
            // contaPathsMoving is counted before any isMoving flag is cleared, so it gives the
            // number of paths taking part in the move.
            int contaPathsMoving = gameView.utilPaths.contaPathsMoving();
            for (int i = 0; i < gameView.vjVars.iContPaths; i++) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                if (gameView.vjVars.aPathsData.get(indexPath).isMoving) {
                    gameView.utilPaths.setPtosInicioFin(gameView.vjVars.aPathsData.get(indexPath));
                    gameView.vjVars.aPathsData.get(indexPath).isMoving = false;
                    // Regions come from the aPaths entry as it stood at the end of the move; then
                    // aPaths is replaced by the curves minus every hole, and regionPath is rebuilt
                    // from that replacement and united with the curve regions.
                    gameView.utilPaths.calculateAllRegions(gameView.vjVars.aPathsData.get(indexPath), gameView.aPaths.get(indexPath));
                    MyPath pathBezier = gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath));
                    if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract != null) {
                        for (int j = 0; j < gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.size(); j++) {
                            pathBezier.op(gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j)), Path.Op.DIFFERENCE);
                            gameView.utilPaths.calculateAllRegions(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j), gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j)));
                            gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j));
                        }
                    }
                    gameView.aPaths.set(indexPath, pathBezier);
                    gameView.vjVars.aPathsData.get(indexPath).regionPath = new Region();
                    gameView.aPaths.get(indexPath).computeBounds(gameView.vjVars.aPathsData.get(indexPath).rectBounds, true);
                    gameView.vjVars.aPathsData.get(indexPath).regionPath.setPath(gameView.aPaths.get(indexPath), new Region((int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.left, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.top, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.right, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.bottom));
                    for (int j = 0; j < gameView.vjVars.aPathsData.get(indexPath).contCurves; j++) {
                        gameView.vjVars.aPathsData.get(indexPath).regionPath.op(gameView.vjVars.aPathsData.get(indexPath).region.get(j), Region.Op.UNION);
                    }
                    gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath));
                    // A join is only offered when exactly one path moved. Each other path's ends
                    // are compared with the moved path's ends in four pairings (start-start,
                    // end-start, start-end, end-end), and a distance under 3.0 counts: (100,100)
                    // and (102,101) are about 2.24 apart. The first match shows DialogJoinPaths
                    // and stops the scan over other paths.
                    if (contaPathsMoving == 1) {
                        //offer to join when an end of the moved path lands on an end of another path
                        for (int j = 0; j < gameView.vjVars.iContPaths; j++) {
                            int indexPath2 = gameView.vjVars.aPathsDataIndex.get(j);
                            if (indexPath != indexPath2) {
                                Point inicioPath = gameView.vjVars.aPathsData.get(indexPath).pInicioPath;
                                Point inicioPath2 = gameView.vjVars.aPathsData.get(indexPath2).pInicioPath;
                                Point finPath = gameView.vjVars.aPathsData.get(indexPath).pFinPath;
                                Point finPath2 = gameView.vjVars.aPathsData.get(indexPath2).pFinPath;
                                // Only the moved path's stored end point is snapped onto the other
                                // end; its curves are not moved here. bFin tells which end of the
                                // moved path matched, bFinPath2 which end of the other path.
                                if (gameView.vjVars.aPathsData.get(indexPath2).pInicioPath != null && gameView.vjVars.aPathsData.get(indexPath2).isVisible && gameView.vjVars.aPathsData.get(indexPath2).isLayerSelected && Math.sqrt(Math.pow(inicioPath.x - inicioPath2.x, 2) + Math.pow(inicioPath.y - inicioPath2.y, 2)) < 3.0) {
                                    gameView.vjVars.aPathsData.get(indexPath).pInicioPath = new Point(inicioPath2.x, inicioPath2.y);
                                    gameView.vjVars.Currenti = i;
                                    gameView.vjVars.CurrentITemp = j;
                                    gameView.vjVars.bFin = false;
                                    gameView.vjVars.bFinPath2 = false;
                                    gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                                    gameView.cdd.show();
                                    break;
                                }
                                // Checked only when the moved path's start matched nothing on this
                                // other path; its end is compared with the other path's start.
                                if (gameView.vjVars.aPathsData.get(indexPath2).pInicioPath != null && gameView.vjVars.aPathsData.get(indexPath2).isVisible && gameView.vjVars.aPathsData.get(indexPath2).isLayerSelected && Math.sqrt(Math.pow(finPath.x - inicioPath2.x, 2) + Math.pow(finPath.y - inicioPath2.y, 2)) < 3.0) {
                                    gameView.vjVars.aPathsData.get(indexPath).pFinPath = new Point(inicioPath2.x, inicioPath2.y);
                                    gameView.vjVars.Currenti = i;
                                    gameView.vjVars.CurrentITemp = j;
                                    gameView.vjVars.bFin = true;
                                    gameView.vjVars.bFinPath2 = false;
                                    gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                                    gameView.cdd.show();
                                    break;
                                }
                                // The other path's end is compared with the moved path's start,
                                // and bFinPath2 becomes true.
                                if (gameView.vjVars.aPathsData.get(indexPath2).pFinPath != null && gameView.vjVars.aPathsData.get(indexPath2).isVisible && gameView.vjVars.aPathsData.get(indexPath2).isLayerSelected && Math.sqrt(Math.pow(finPath2.x - inicioPath.x, 2) + Math.pow(finPath2.y - inicioPath.y, 2)) < 3.0) {
                                    gameView.vjVars.aPathsData.get(indexPath).pInicioPath = new Point(finPath2.x, finPath2.y);
                                    gameView.vjVars.Currenti = i;
                                    gameView.vjVars.CurrentITemp = j;
                                    gameView.vjVars.bFin = false;
                                    gameView.vjVars.bFinPath2 = true;
                                    gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                                    gameView.cdd.show();
                                    break;
                                }
                                // Last pairing, both ends, sets bFin and bFinPath2 both true.
                                if (gameView.vjVars.aPathsData.get(indexPath2).pFinPath != null && gameView.vjVars.aPathsData.get(indexPath2).isVisible && gameView.vjVars.aPathsData.get(indexPath2).isLayerSelected && Math.sqrt(Math.pow(finPath2.x - finPath.x, 2) + Math.pow(finPath2.y - finPath.y, 2)) < 3.0) {
                                    gameView.vjVars.aPathsData.get(indexPath).pFinPath = new Point(finPath2.x, finPath2.y);
                                    gameView.vjVars.Currenti = i;
                                    gameView.vjVars.CurrentITemp = j;
                                    gameView.vjVars.bFin = true;
                                    gameView.vjVars.bFinPath2 = true;
                                    gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                                    gameView.cdd.show();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_SELECT_MULT;
            gameView.changedStaticContent();
            gameView.changedDynamicContent();
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_DRAG_ROTATE) {
            // Ends a rotation the same way as a move, with bounds refreshed before the regions,
            // but no join is offered.
            for (int i = 0; i < gameView.vjVars.iContPaths; i++) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
                if (gameView.vjVars.aPathsData.get(indexPath).isRotating) {
                    gameView.utilPaths.setPtosInicioFin(gameView.vjVars.aPathsData.get(indexPath));
                    gameView.vjVars.aPathsData.get(indexPath).isRotating = false;
                    gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath));
                    gameView.utilPaths.calculateAllRegions(gameView.vjVars.aPathsData.get(indexPath), gameView.aPaths.get(indexPath));
                    MyPath pathBezier = gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath));
                    if (gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract != null) {
                        for (int j = 0; j < gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.size(); j++) {
                            pathBezier.op(gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j)), Path.Op.DIFFERENCE);
                            gameView.utilPaths.calculateAllRegions(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j), gameView.utilPaths.constructPathFromBezier(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j)));
                            gameView.utilPaths.getTopLeftRightBottomPath(gameView.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(j));
                        }
                    }
                    gameView.aPaths.set(indexPath, pathBezier);
                    gameView.vjVars.aPathsData.get(indexPath).regionPath = new Region();
                    gameView.aPaths.get(indexPath).computeBounds(gameView.vjVars.aPathsData.get(indexPath).rectBounds, true);
                    gameView.vjVars.aPathsData.get(indexPath).regionPath.setPath(gameView.aPaths.get(indexPath), new Region((int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.left, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.top, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.right, (int) gameView.vjVars.aPathsData.get(indexPath).rectBounds.bottom));
                    for (int j = 0; j < gameView.vjVars.aPathsData.get(indexPath).contCurves; j++) {
                        gameView.vjVars.aPathsData.get(indexPath).regionPath.op(gameView.vjVars.aPathsData.get(indexPath).region.get(j), Region.Op.UNION);
                    }
                }
            }
            // The state goes to STATE_SELECT_MULT and both static and dynamic content are flagged
            // as changed.
            gameView.vjVars.prevState = gameView.vjVars.state;
            gameView.vjVars.state = VistaJuego.STATE_SELECT_MULT;
            gameView.changedStaticContent();
            gameView.changedDynamicContent();
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_CUENTAGOTAS) {
            // Colour picker: the fill colour of the path at the cursor, scanning from the last
            // position down and skipping gradient fills, becomes the activity's colour and
            // paintFill's colour. Any path counts, whatever its visibility or layer.
            int j = gameView.vjVars.iContPaths - 1;
            boolean bFoundRegion = false;
            while (j >= 0) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(j);
                //if found any region then paint
                if (gameView.vjVars.aPathsData.get(indexPath).regionPath.contains((int) gameView.vjVars.cursorX, (int) gameView.vjVars.cursorY) && !gameView.vjVars.aPathsData.get(indexPath).bIsGradient) {
                    bFoundRegion = true;
                    gameView.gameActParent.colorChanged(gameView.vjVars.aPathsData.get(indexPath).getColorFill());
                    gameView.paintFill.setColor(gameView.vjVars.aPathsData.get(indexPath).getColorFill());
                    break;
                }
                j--;
            }
            // With no hit, both the activity and paintFill fall back to white.
            if (!bFoundRegion) {
                gameView.gameActParent.colorChanged(Color.WHITE);
                gameView.paintFill.setColor(Color.WHITE);
            }
            return;
        }

        //drawing a bezier path: origin, first control point, end point and second control point
        int indexLimit;
        // indexLimit is one past the position of the path being drawn, or iContPaths when none is;
        // indexPathBeingDrawn 4 gives 5. Position indexLimit-1 is then the current path:
        // SETFINPATH skips it in its scan and reads its last curve.
        if (gameView.vjVars.indexPathBeingDrawn != -1) {
            indexLimit = gameView.vjVars.indexPathBeingDrawn + 1;
        } else {
            indexLimit = gameView.vjVars.iContPaths;
        }
        // First pen tap: the origin is stored and an undo entry holding it is prepared. Paths are
        // scanned from the last position down for a stored start or end exactly equal to the
        // origin (float equality, so the cursor must sit on that very point). If the first match
        // is visible and on a selected layer, the join dialog opens and the state and undo stack
        // are left to it; otherwise the step is pushed and the state moves to SET1STCTRL.
        if (gameView.vjVars.state == VistaJuego.STATE_INIT) {
            gameView.vjVars.porigenX = gameView.vjVars.cursorX;
            gameView.vjVars.porigenY = gameView.vjVars.cursorY;
            gameView.isu = new StackUndoInsert();
            gameView.isu.addStep(Step.STATE_INIT, gameView.vjVars.porigenX, gameView.vjVars.porigenY, gameView.vjVars.indexPathBeingDrawn);
            Point ptoOrigen = new Point();
            ptoOrigen.setX(gameView.vjVars.porigenX);
            ptoOrigen.setY(gameView.vjVars.porigenY);
            gameView.vjVars.Currenti = -1;
            for (int j = gameView.vjVars.iContPaths - 1; j >= 0; j--) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(j);
                if (gameView.vjVars.aPathsData.get(indexPath).pInicioPath != null && gameView.vjVars.aPathsData.get(indexPath).pInicioPath.x == ptoOrigen.x && gameView.vjVars.aPathsData.get(indexPath).pInicioPath.y == ptoOrigen.y) {
                    if (gameView.vjVars.aPathsData.get(indexPath).isVisible && gameView.vjVars.aPathsData.get(indexPath).isLayerSelected) {
                        gameView.vjVars.bFin = false;
                        gameView.vjVars.Currenti = j;
                        gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                        gameView.cdd.show();
                    }
                    // A matching path that is hidden or on an unselected layer still ends the
                    // scan, leaving Currenti at -1, so the tap goes on as a plain start.
                    break;
                }
                if (gameView.vjVars.aPathsData.get(indexPath).pFinPath != null && gameView.vjVars.aPathsData.get(indexPath).pFinPath.x == ptoOrigen.x && gameView.vjVars.aPathsData.get(indexPath).pFinPath.y == ptoOrigen.y) {
                    if (gameView.vjVars.aPathsData.get(indexPath).isVisible && gameView.vjVars.aPathsData.get(indexPath).isLayerSelected) {
                        gameView.vjVars.bFin = true;
                        gameView.vjVars.Currenti = j;
                        gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                        gameView.cdd.show();
                    }
                    break;
                }
            }
            if (gameView.vjVars.Currenti == -1) {
                gameView.vjVars.prevState = VistaJuego.STATE_INIT;
                gameView.undoObj.insertIsu(gameView.isu);
                gameView.vjVars.state = VistaJuego.STATE_SET1STCTRL;
            }
            gameView.changedStaticContent();
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_SET1STCTRL) {
            // Second pen tap: the cursor becomes the first control point, and its undo step
            // records the origin too. There is no return, so control runs off the end of the
            // method.
            gameView.vjVars.pCtrl1X = gameView.vjVars.cursorX;
            gameView.vjVars.pCtrl1Y = gameView.vjVars.cursorY;
            gameView.isu = new StackUndoInsert();
            gameView.isu.addStep(Step.STATE_SET1STCTRL, gameView.vjVars.porigenX, gameView.vjVars.porigenY, gameView.vjVars.pCtrl1X, gameView.vjVars.pCtrl1Y, gameView.vjVars.indexPathBeingDrawn);
            gameView.undoObj.insertIsu(gameView.isu);
            gameView.vjVars.prevState = VistaJuego.STATE_SET1STCTRL;
            gameView.vjVars.state = VistaJuego.STATE_SETFINPATH;
            gameView.changedStaticContent();
        } else if (gameView.vjVars.state == VistaJuego.STATE_SETFINPATH) {
            // Third pen tap sets the end of the curve. The same exact-match scan runs, except that
            // position indexLimit-1 is skipped while bNoSavedFirstBezier is false. A match on a
            // visible path sets CurrentITemp to indexLimit, shows the join dialog and returns
            // before any undo step is pushed.
            gameView.vjVars.CurrentITemp = -1;
            gameView.isu = new StackUndoInsert();
            for (int j = gameView.vjVars.iContPaths - 1; j >= 0; j--) {
                int indexPath = gameView.vjVars.aPathsDataIndex.get(j);
                if (j == indexLimit - 1 && !gameView.vjVars.bNoSavedFirstBezier) {
                    continue;
                }
                if (gameView.vjVars.aPathsData.get(indexPath).pInicioPath != null && gameView.vjVars.aPathsData.get(indexPath).pInicioPath.x == gameView.vjVars.cursorX && gameView.vjVars.aPathsData.get(indexPath).pInicioPath.y == gameView.vjVars.cursorY) {
                    if (gameView.vjVars.aPathsData.get(indexPath).isVisible && gameView.vjVars.aPathsData.get(indexPath).isLayerSelected) {
                        gameView.vjVars.bFin = false;
                        gameView.vjVars.Currenti = j;
                        gameView.vjVars.CurrentITemp = indexLimit;
                        gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                        gameView.cdd.show();
                        return;
                    }
                    break;
                }
                if (gameView.vjVars.aPathsData.get(indexPath).pFinPath != null && gameView.vjVars.aPathsData.get(indexPath).pFinPath.x == gameView.vjVars.cursorX && gameView.vjVars.aPathsData.get(indexPath).pFinPath.y == gameView.vjVars.cursorY) {
                    if (gameView.vjVars.aPathsData.get(indexPath).isVisible && gameView.vjVars.aPathsData.get(indexPath).isLayerSelected) {
                        gameView.vjVars.bFin = true;
                        gameView.vjVars.Currenti = j;
                        gameView.vjVars.CurrentITemp = indexLimit;
                        gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                        gameView.cdd.show();
                        return;
                    }
                    break;
                }
            }
            // With no join, unless the last tap was SET1STCTRL or no first curve has been saved,
            // the origin is taken from the end of the current path's last curve, when it has any,
            // and the first control from pFutureCtrl1 stored by the previous fourth tap.
            if (gameView.vjVars.CurrentITemp == -1) {
                if (gameView.vjVars.prevState != VistaJuego.STATE_SET1STCTRL && !gameView.vjVars.bNoSavedFirstBezier && indexLimit > 0) {
                    int indexPath = gameView.vjVars.aPathsDataIndex.get(indexLimit - 1);
                    if (gameView.vjVars.aPathsData.get(indexPath).contCurves > 0) {
                        gameView.vjVars.porigenX = gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.get(gameView.vjVars.aPathsData.get(indexPath).contCurves - 1).getPointX2();
                        gameView.vjVars.porigenY = gameView.vjVars.aPathsData.get(indexPath).aBezierCurves.get(gameView.vjVars.aPathsData.get(indexPath).contCurves - 1).getPointY2();
                    }
                    gameView.vjVars.pCtrl1X = gameView.vjVars.pFutureCtrl1X;
                    gameView.vjVars.pCtrl1Y = gameView.vjVars.pFutureCtrl1Y;
                }
                // The end point is the cursor; after the undo step is pushed the fourth tap is
                // awaited.
                gameView.vjVars.bUndoFirstBezier = false;
                gameView.vjVars.pFinX = gameView.vjVars.cursorX;
                gameView.vjVars.pFinY = gameView.vjVars.cursorY;
                gameView.isu.addStep(Step.STATE_SETFINPATH, gameView.vjVars.porigenX, gameView.vjVars.porigenY, gameView.vjVars.pCtrl1X, gameView.vjVars.pCtrl1Y, gameView.vjVars.pFinX, gameView.vjVars.pFinY, gameView.vjVars.indexPathBeingDrawn);
                gameView.undoObj.insertIsu(gameView.isu);
                gameView.vjVars.prevState = VistaJuego.STATE_SETFINPATH;
                gameView.vjVars.state = VistaJuego.STATE_SET2ANTY1CTRL;
            }
            gameView.changedStaticContent();
            return;
        } else if (gameView.vjVars.state == VistaJuego.STATE_SET2ANTY1CTRL) {
            // Fourth pen tap: the cursor becomes the next curve's first control, and pCtrl2 is its
            // mirror image through pFin, 2*pFin - cursor, so both handles lie on one line through
            // the joint with equal length. Example: pFin (100,100) and cursor (120,90) give pCtrl2
            // (80,110).
            gameView.vjVars.pFutureCtrl1X = gameView.vjVars.cursorX;
            gameView.vjVars.pFutureCtrl1Y = gameView.vjVars.cursorY;
            gameView.vjVars.pCtrl2X = gameView.vjVars.pFinX - gameView.vjVars.pFutureCtrl1X + gameView.vjVars.pFinX;
            gameView.vjVars.pCtrl2Y = gameView.vjVars.pFinY - gameView.vjVars.pFutureCtrl1Y + gameView.vjVars.pFinY;
            gameView.isu = new StackUndoInsert();
            gameView.isu.addStep(Step.STATE_SET2ANTY1CTRL, gameView.vjVars.porigenX, gameView.vjVars.porigenY, gameView.vjVars.pCtrl1X, gameView.vjVars.pCtrl1Y, gameView.vjVars.pCtrl2X, gameView.vjVars.pCtrl2Y, gameView.vjVars.pFinX, gameView.vjVars.pFinY, gameView.vjVars.indexPathBeingDrawn);
            // saveBezierCurve receives the undo entry before it is pushed. The finished curve's
            // end and the new handle then become the next curve's origin and first control, and
            // the state loops to SETFINPATH, so each further pair of taps adds one curve.
            gameView.saveBezierCurve(gameView.isu);
            gameView.undoObj.insertIsu(gameView.isu);
            gameView.vjVars.porigenX = gameView.vjVars.pFinX;
            gameView.vjVars.porigenY = gameView.vjVars.pFinY;
            gameView.vjVars.pCtrl1X = gameView.vjVars.pFutureCtrl1X;
            gameView.vjVars.pCtrl1Y = gameView.vjVars.pFutureCtrl1Y;
            gameView.vjVars.prevState = VistaJuego.STATE_SET2ANTY1CTRL;
            gameView.vjVars.state = VistaJuego.STATE_SETFINPATH;
            gameView.changedStaticContent();
        }
    }

    /**
     * Called with the position of the dragged path after its regions were rebuilt and before the
     * drag flags are cleared. It acts only when a free end was dragged, the start of curve 0 or
     * the end of the last curve: with three curves the end of curve 2 qualifies, the end of curve
     * 1 does not.
     */
    private void joinPathsIfNecessaryDragging(int indexCurve) {
        // A position of -1 means no path, so nothing is checked.
        if(indexCurve == -1)return;
        int indexPathDrag = gameView.vjVars.aPathsDataIndex.get(indexCurve);
        PathData pathDataDrag = gameView.vjVars.aPathsData.get(indexPathDrag);
        // The nested test returns unless one of the two free-end cases holds; the last curve index
        // is taken from the size of aBezierCurves.
        if (pathDataDrag.iPointDragging != VistaJuego.PD_ORIGEN || pathDataDrag.regionSelected != 0) {
            if (pathDataDrag.iPointDragging != VistaJuego.PD_FIN || pathDataDrag.regionSelected != pathDataDrag.aBezierCurves.size()-1) {
                return;
            }
        }

        for (int i = 0; i < gameView.vjVars.iContPaths; i++) {
            int indexPath = gameView.vjVars.aPathsDataIndex.get(i);
            // Paths still flagged hasPointDragging, the dragged one among them, are skipped.
            if(!gameView.vjVars.aPathsData.get(indexPath).hasPointDragging) {
                // setPtosInicioFin fills in whichever stored end is missing before the comparison;
                // a path missing both has it called twice.
                if (gameView.vjVars.aPathsData.get(indexPath).pInicioPath == null)
                    gameView.utilPaths.setPtosInicioFin(gameView.vjVars.aPathsData.get(indexPath));
                if (gameView.vjVars.aPathsData.get(indexPath).pFinPath == null)
                    gameView.utilPaths.setPtosInicioFin(gameView.vjVars.aPathsData.get(indexPath));

                Point inicioPath = gameView.vjVars.aPathsData.get(indexPath).pInicioPath;
                Point finPath = gameView.vjVars.aPathsData.get(indexPath).pFinPath;
                // The first path in draw order with an end close enough wins: the cursor and the
                // dragged end's stored point (pFinPath when iPointDragging is 3, else pInicioPath)
                // snap to that end, the dialog opens and the loop stops. The other path's start is
                // tried before its end, and bFinPath2 records which one matched.
                if (inicioPath != null && gameView.vjVars.aPathsData.get(indexPath).isVisible && gameView.vjVars.aPathsData.get(indexPath).isLayerSelected && Math.sqrt(Math.pow(inicioPath.x - gameView.vjVars.cursorX,2) + Math.pow(inicioPath.y - gameView.vjVars.cursorY,2)) < gameView.vjVars.DOUBLE_DIST_APUNTAR) {
                    // The cursor is pulled onto the matched start, so what is shown afterwards
                    // sits exactly on the other path's end. The distance is Euclidean against
                    // DOUBLE_DIST_APUNTAR: an end 3 to the right and 4 below the cursor is 5 away.
                    gameView.vjVars.cursorX = inicioPath.x;
                    gameView.vjVars.cursorY = inicioPath.y;

                    if (pathDataDrag.iPointDragging == VistaJuego.PD_FIN) pathDataDrag.pFinPath = new Point(inicioPath.x,inicioPath.y); else pathDataDrag.pInicioPath = new Point(inicioPath.x,inicioPath.y);
                    gameView.vjVars.Currenti = indexCurve;
                    gameView.vjVars.CurrentITemp = i;
                    // bFin is true exactly when the dragged end is the path's end, matching the
                    // stored point that was snapped just above.
                    gameView.vjVars.bFin = pathDataDrag.iPointDragging == VistaJuego.PD_FIN;
                    gameView.vjVars.bFinPath2 = false;
                    gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                    gameView.cdd.show();
                    break;
                }else if (finPath != null && gameView.vjVars.aPathsData.get(indexPath).isVisible && gameView.vjVars.aPathsData.get(indexPath).isLayerSelected && Math.sqrt(Math.pow(finPath.x - gameView.vjVars.cursorX,2) + Math.pow(finPath.y - gameView.vjVars.cursorY,2)) < gameView.vjVars.DOUBLE_DIST_APUNTAR) {
                    // Reached only when the other path's start was not close enough; its end is
                    // matched the same way, with bFinPath2 set true.
                    gameView.vjVars.cursorX = finPath.x;
                    gameView.vjVars.cursorY = finPath.y;
                    if (pathDataDrag.iPointDragging == VistaJuego.PD_FIN) pathDataDrag.pFinPath = new Point(finPath.x,finPath.y); else pathDataDrag.pInicioPath = new Point(finPath.x,finPath.y);
                    gameView.vjVars.Currenti = indexCurve;
                    gameView.vjVars.CurrentITemp = i;
                    gameView.vjVars.bFin = pathDataDrag.iPointDragging == VistaJuego.PD_FIN;
                    gameView.vjVars.bFinPath2 = true;
                    gameView.cdd = new DialogJoinPaths(gameView.gameActParent, gameView.dialogClickListener);
                    gameView.cdd.show();
                    break;
                }
            }
        }
    }
}

package pop.bezier.fountainpen;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.MyPath;

/**
 * Image view holding the editable paths. The UI order comes from vjVars.aPathsDataIndex, which
 * maps a position to the storage index used by both vjVars.aPathsData and aPaths.
 */
public class VistaJuego extends AppCompatImageView implements
		GestureDetector.OnGestureListener {

	public VjVars vjVars = new VjVars();

	public GameActivity gameActParent = null;

	/**
	 * Indexed by storage index, not by UI position.
	 */
	ArrayList<MyPath> aPaths = new ArrayList<MyPath>();

	UtilPaths utilPaths = null;

	Undo undoObj;

	// Metodo con el que insertamos un punto (nodo) sobre un path
	protected void insertPoint(PathData pathData) {
		ArrayList<BezierCurve> aBezBefore = new ArrayList<BezierCurve>();
		ArrayList<BezierCurve> aBezAfter = new ArrayList<BezierCurve>();
		boolean bPasado = false;
		int indexNewPathSplit = -1;
		StackUndoInsert stackUndoInsert = new StackUndoInsert();

		for (int i = 0; i < pathData.aBezierCurves.size(); i++) {
			if (pathData.aBezierCurves.get(i) == null)
				continue;

			if (i == pathData.regionSelected) {
				bPasado = true;
				BezierCurve bezier = pathData.aBezierCurves.get(i);
				Step step = new Step();
				step.idStep = 35;
				step.indexPath = this.vjVars.indexPathInsertingPoint;
				if (this.vjVars.bSplitPath) {
					if (!this.vjVars.aPathsData.get(
							this.vjVars.aPathsDataIndex
									.get(this.vjVars.indexPathInsertingPoint))
							.bClosed) { // Caso por defecto: path no cerrado,
										// creamos el nuevo
						aPaths.add(new MyPath());
						// The new path starts as a copy of this one; its curves are replaced
						// further down by the ones after the split.
						this.vjVars.aPathsData.add(new PathData(pathData));
						// The new storage index is iContPathsBg before the increment, and the new
						// UI position is iContPaths. aPaths and aPathsData both grow by one, so
						// the storage index addresses both.
						this.vjVars.aPathsDataIndex
								.add(this.vjVars.iContPathsBg++);
						indexNewPathSplit = this.vjVars.iContPaths;
						this.vjVars.iContPaths++;
						step.idStep = 43;
						step.indexPath2 = indexNewPathSplit;
					} else { // Si es un path cerrado, se usa el mismo path
						// A closed path is not cut into two paths. It is reversed further down,
						// and the curves after the split are appended to it.
						indexNewPathSplit = this.vjVars.indexPathInsertingPoint;
						step.idStep = 43;
						step.indexPath2 = indexNewPathSplit;
					}
				}
				// The undo snapshot is taken before the curves are edited. Step 43 marks a split
				// and carries the second path's UI index in indexPath2.
				step.pathData = new PathData(pathData);
				stackUndoInsert.addStep(step);

				// De cada fila p = B, C, D, tomamos B0 desde el P0 y P1, B1
				// desde P1 y P2, B2 desde P2 y P3
				this.vjVars.aPointB0[0] = (1.0F - this.vjVars.tknot)
						* bezier.getPointX1() + this.vjVars.tknot
						* bezier.getCtrlPointX1();
				this.vjVars.aPointB0[1] = (1.0F - this.vjVars.tknot)
						* bezier.getPointY1() + this.vjVars.tknot
						* bezier.getCtrlPointY1();

				this.vjVars.aPointB1[0] = (1.0F - this.vjVars.tknot)
						* bezier.getCtrlPointX1() + this.vjVars.tknot
						* bezier.getCtrlPointX2();
				this.vjVars.aPointB1[1] = (1.0F - this.vjVars.tknot)
						* bezier.getCtrlPointY1() + this.vjVars.tknot
						* bezier.getCtrlPointY2();

				this.vjVars.aPointB2[0] = (1.0F - this.vjVars.tknot)
						* bezier.getCtrlPointX2() + this.vjVars.tknot
						* bezier.getPointX2();
				this.vjVars.aPointB2[1] = (1.0F - this.vjVars.tknot)
						* bezier.getCtrlPointY2() + this.vjVars.tknot
						* bezier.getPointY2();

				this.vjVars.aPointC0[0] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointB0[0] + this.vjVars.tknot
						* this.vjVars.aPointB1[0];
				this.vjVars.aPointC0[1] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointB0[1] + this.vjVars.tknot
						* this.vjVars.aPointB1[1];

				this.vjVars.aPointC1[0] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointB1[0] + this.vjVars.tknot
						* this.vjVars.aPointB2[0];
				this.vjVars.aPointC1[1] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointB1[1] + this.vjVars.tknot
						* this.vjVars.aPointB2[1];

				this.vjVars.aPointD[0] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointC0[0] + this.vjVars.tknot
						* this.vjVars.aPointC1[0];
				this.vjVars.aPointD[1] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointC0[1] + this.vjVars.tknot
						* this.vjVars.aPointC1[1];

				// The old end point is saved here because the setters below overwrite it, and the
				// second half must end there.
				Point pointTmp = new Point(bezier.getPointX2(),
						bezier.getPointY2());
				bezier.setCtrlPointX1(this.vjVars.aPointB0[0]);
				bezier.setCtrlPointY1(this.vjVars.aPointB0[1]);

				bezier.setCtrlPointX2(this.vjVars.aPointC0[0]);
				bezier.setCtrlPointY2(this.vjVars.aPointC0[1]);

				bezier.setPointX2(this.vjVars.aPointD[0]);
				bezier.setPointY2(this.vjVars.aPointD[1]);

				aBezBefore.add(bezier);

				BezierCurve newbezier = new BezierCurve();
				newbezier.setPointX1(this.vjVars.aPointResult[0]);
				newbezier.setPointY1(this.vjVars.aPointResult[1]);

				newbezier.setCtrlPointX1(this.vjVars.aPointC1[0]);
				newbezier.setCtrlPointY1(this.vjVars.aPointC1[1]);

				newbezier.setCtrlPointX2(this.vjVars.aPointB2[0]);
				newbezier.setCtrlPointY2(this.vjVars.aPointB2[1]);

				newbezier.setPointX2(pointTmp.x);
				newbezier.setPointY2(pointTmp.y);

				if (!this.vjVars.bSplitPath) {
					aBezBefore.add(newbezier);
				} else {
					// In a split, the second half starts 15 units right and down from
					// aPointResult, so the two new ends do not coincide.
					newbezier.setPointY1(newbezier.getPointY1() + 15);
					newbezier.setPointX1(newbezier.getPointX1() + 15);
					aBezAfter.add(newbezier);
				}
			} else {
				// Once the split curve is passed, with bSplitPath the remaining curves go to the
				// second piece. Without it, all curves stay in order, with the new half right
				// after the split curve.
				if (bPasado && this.vjVars.bSplitPath) {
					aBezAfter.add(pathData.aBezierCurves.get(i));
				} else {
					aBezBefore.add(pathData.aBezierCurves.get(i));
				}
			}
		}// for

		// aBezBefore never holds null, so afterwards there is one region per curve and contCurves
		// matches the region count used in the union loop.
		pathData.aBezierCurves = new ArrayList<BezierCurve>(aBezBefore);
		pathData.contCurves = pathData.aBezierCurves.size();

		pathData.region = new ArrayList<Region>();
		pathData.setNumberRegions(0);
		for (int i = 0; i < pathData.aBezierCurves.size(); i++) {
			BezierCurve bezier = pathData.aBezierCurves.get(i);
			if (bezier == null)
				continue;
			Path regionPathTmp = new MyPath();
			regionPathTmp.moveTo(bezier.getPointX1(), bezier.getPointY1());
			regionPathTmp.cubicTo(bezier.getCtrlPointX1(),
					bezier.getCtrlPointY1(), bezier.getCtrlPointX2(),
					bezier.getCtrlPointY2(), bezier.getPointX2(),
					bezier.getPointY2());

			Region regionTmp = new Region();
			// A straight cubic encloses no area, so its region is taken from the outline built by
			// buildPathRegionStraightLine.
			if (gameActParent.isStraightLine(bezier)) {
				regionPathTmp = gameActParent.buildPathRegionStraightLine(bezier);
			}
			RectF rectFRegionTmp = new RectF();
			regionPathTmp.computeBounds(rectFRegionTmp, true);
			regionTmp.setPath(
					regionPathTmp,
					new Region((int) rectFRegionTmp.left,
							(int) rectFRegionTmp.top, (int) rectFRegionTmp.right,
							(int) rectFRegionTmp.bottom));
			pathData.region.add(pathData.getNumberRegions(), regionTmp);
			pathData.setNumberRegions(pathData.getNumberRegions() + 1);
		}
		utilPaths.getTopLeftRightBottomPath(pathData);
		aPaths.set(
				this.vjVars.aPathsDataIndex
						.get(this.vjVars.indexPathInsertingPoint),
				utilPaths.constructPathFromBezier(pathData));

		pathData.regionPath = new Region();
		aPaths.get(
				this.vjVars.aPathsDataIndex
						.get(this.vjVars.indexPathInsertingPoint)).computeBounds(
				pathData.rectBounds, true);
		// This is the fill region of the whole path; each curve's own region is then added so that
		// thin and open parts can also be hit.
		pathData.regionPath.setPath(
				aPaths.get(this.vjVars.aPathsDataIndex
						.get(this.vjVars.indexPathInsertingPoint)),
				new Region((int) pathData.rectBounds.left,
						(int) pathData.rectBounds.top,
						(int) pathData.rectBounds.right,
						(int) pathData.rectBounds.bottom));
		for (int i = 0; i < pathData.contCurves; i++) {
			pathData.regionPath.op(pathData.region.get(i),
					Region.Op.UNION);
		}
		if (this.vjVars.bSplitPath) {
			if (!this.vjVars.aPathsData.get(
					this.vjVars.aPathsDataIndex
							.get(this.vjVars.indexPathInsertingPoint))
					.bClosed) {
				int indexPConPathDataAfter = this.vjVars.aPathsDataIndex
						.get(indexNewPathSplit);
				this.vjVars.aPathsData.get(indexPConPathDataAfter).aBezierCurves = new ArrayList<BezierCurve>(
						aBezAfter);
				this.vjVars.aPathsData.get(indexPConPathDataAfter).contCurves =
						this.vjVars.aPathsData.get(indexPConPathDataAfter).aBezierCurves
								.size();
				utilPaths
						.getTopLeftRightBottomPath(this.vjVars.aPathsData
								.get(indexPConPathDataAfter));
				aPaths.set(indexPConPathDataAfter, utilPaths
						.constructPathFromBezier(this.vjVars.aPathsData
								.get(indexPConPathDataAfter)));

				utilPaths
						.calculateAllRegions(this.vjVars.aPathsData
								.get(indexPConPathDataAfter),
								aPaths.get(indexPConPathDataAfter));
			} else {
				// The reversal is recorded as its own undo step 21, after the insert step.
				reversePath(indexNewPathSplit);
				// Add undo step
				stackUndoInsert.addStep(21, indexNewPathSplit);
				int indexPConPathDataAfter = this.vjVars.aPathsDataIndex
						.get(indexNewPathSplit);
				// Walking aBezAfter backwards and reversing each curve keeps the appended curves
				// continuous with the reversed path.
				for (int i = aBezAfter.size() - 1; i >= 0; i--) {
					this.vjVars.aPathsData.get(indexPConPathDataAfter).aBezierCurves
							.add(reverseBezier(aBezAfter.get(i)));
				}
				this.vjVars.aPathsData.get(indexPConPathDataAfter).contCurves =
						this.vjVars.aPathsData.get(indexPConPathDataAfter).aBezierCurves
								.size();
				utilPaths
						.getTopLeftRightBottomPath(this.vjVars.aPathsData
								.get(indexPConPathDataAfter));
				aPaths.set(indexPConPathDataAfter, utilPaths
						.constructPathFromBezier(this.vjVars.aPathsData
								.get(indexPConPathDataAfter)));
				utilPaths
						.calculateAllRegions(this.vjVars.aPathsData
								.get(indexPConPathDataAfter),
								aPaths.get(indexPConPathDataAfter));
			}
		}
		// Store the undo steps
		undoObj.insertIsu(stackUndoInsert);
		// This leaves the view in state 5, with the split curve selected for editing.
		pathData.isSelected = true;
		pathData.isPointInserting = false;
		pathData.hasRegionSelected = true;
		this.vjVars.iPointToDo = 0;
		this.vjVars.indexToDo = pathData.regionSelected;
		this.vjVars.state = 5;
		invalidate();
		this.vjVars.prevState = 31;
		changedStaticContent();
	}


	// ***************************** VistaJuego - Methods for grouped paths - BEGIN

	public void createGroup() {
		// The counter is raised first, so the new group id has not been used before.
		vjVars.numGroups++;
		int index = 0;
		for (int i = 0; i < vjVars.iContPaths; i++) {
			index = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(index).isSelected) {
				vjVars.aPathsData.get(index).groupId = vjVars.numGroups;
			}
		}
		reordenarPathsNewGroup(vjVars.numGroups);

		// Store the insertion in undo
		StackUndoInsert stackUndoInsert = new StackUndoInsert();
		Step step = new Step();
		step.idStep = 41;
		step.indexPath = vjVars.numGroups;
		stackUndoInsert.addStep(step);
		undoObj.insertIsu(stackUndoInsert);
		
		changedStaticContent();
		changedDynamicContent();
		invalidateCall();
		checkPanelsGroup();
	}
	
	public void unGroup() {
		int cont = 0;
		int index2 = 0;
		int groupId = -1;
		// If selected paths belong to different groups, groupId ends up as the last one's. With
		// none selected it stays -1 and the step's array is empty.
		for (int i = 0; i < vjVars.iContPaths; i++) {
			index2 = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(index2).isSelected) {
				groupId = vjVars.aPathsData.get(index2).groupId;
				vjVars.aPathsData.get(index2).groupId = -1;
				cont++;
			}
		}
		// Store the insertion in undo
		StackUndoInsert stackUndoInsert = new StackUndoInsert();
		Step step = new Step();
		step.idStep = 42;
		step.indexPath = groupId;
		step.colors = new int[cont];
		cont = 0;
		for (int i = 0; i < vjVars.iContPaths; i++) {
			index2 = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(index2).isSelected) {
				// colors holds the UI positions of the ungrouped paths, not colors; the first pass
				// counted them to size the array.
				step.colors[cont] = i;
				cont++;
			}
		}
		stackUndoInsert.addStep(step);
		undoObj.insertIsu(stackUndoInsert);
		
		changedStaticContent();
		changedDynamicContent();
		invalidateCall();
		checkPanelsGroup();
	}

	public void editGroup() {
		vjVars.indexGroupEditing = utilPaths.getIndexGroupSelected();
		
		// State 5 is dropped to 4 before the paths are reset.
		if (vjVars.state == 5) {
			vjVars.state = 4;
		}
		resetpaths(true, false, true);
		
		changedStaticContent();
		changedDynamicContent();
		invalidateCall();
		checkPanelsGroup();
	}

	public void exitGroup() {
		// -1 means no group is being edited.
		vjVars.indexGroupEditing = -1;
		
		if (vjVars.state == 5) {
			vjVars.state = 4;
		}
		resetpaths(true, false, true);
		changedStaticContent();
		changedDynamicContent();
		invalidateCall();
		checkPanelsGroup();
	}

	private void reordenarPathsNewGroup(int newGroupId) {
		int indexPConPathDataI = 0;
		int contPathsOfGroup = 0;
		int firstPathGroup = -1;

		// Recorrer cada path que todavía no se haya movido y si tiene el grupo que se le
		// ha asignado ahora, ponerlo al lado del primero que tenga ese grupo, si está
		// detrás como debe ser, pero si no lo está, reordenarlo dejándolo el primero en
		// donde estaba, y poniendo detrás de él, los demás que lo sigan compartiendo.
		
		// Resetear todos los paths con este grupo para ponerlos después
		for (int i = 0; i < vjVars.iContPaths; i++) {
			// Every member has bEsta cleared, including paths grouped earlier, so all of them are
			// placed again.
			indexPConPathDataI = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(indexPConPathDataI).groupId == newGroupId) {
				vjVars.aPathsData.get(indexPConPathDataI).bEsta = false;
			}
		}
		
		for (int i = 0; i < vjVars.iContPaths; i++) {
			indexPConPathDataI = vjVars.aPathsDataIndex.get(i);
			
			if (vjVars.aPathsData.get(indexPConPathDataI).groupId == newGroupId) {
				// Si es el primer path del grupo que se encuentra
				if (firstPathGroup == -1) {
					firstPathGroup = i;
					vjVars.aPathsData.get(indexPConPathDataI).bEsta = true;
					continue;
				}
				// Mover al path o firstPathGroup + cont
				if (!vjVars.aPathsData.get(indexPConPathDataI).bEsta) {
					// bEsta marks members already placed, so restarting after each move never
					// moves one twice, and the loop ends after at most one move per member. Member
					// k (counting from 1) goes to firstPathGroup + k, right behind the first
					// member, which stays where it was.
					contPathsOfGroup++;
					vjVars.aPathsData.get(indexPConPathDataI).bEsta = true;
					if (contPathsOfGroup == 1) {
						utilPaths.moveFromIndToInd(i, firstPathGroup + contPathsOfGroup, true, false, null);
					} else {
						utilPaths.moveFromIndToInd(i, firstPathGroup + contPathsOfGroup, true, true, null);
					}
					// Volver a recorrer desde el principio tras reordenar
					i = -1;
				}
			}
		}
	}

	public void movePathToGroup(int iPathUi, int newGroupId, StackUndoInsert stIns) {
		// Buscar el primer path con ese newGroupId, ordenarlo en dicho grupo
		// y luego llamar a moveFromIndToInd

		int contPathsOfGroup = 0;
		int firstPathBeforeGroup = -1;
		int indexPathSelectedUi = iPathUi;
		int iPathSelected = -1;

		// Resetear todos los paths con este grupo para ponerlos después
		for (int i = 0; i < vjVars.iContPaths; i++) {
			iPathSelected = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(iPathSelected).groupId == newGroupId) {
				if (firstPathBeforeGroup == -1) {
					firstPathBeforeGroup = i;
				}
				contPathsOfGroup++;
				vjVars.aPathsData.get(iPathSelected).bEsta = false;
			}
		}
		// The target is the last UI slot of the group: members at 3, 4 and 5 give 3 + 3 - 1 = 5.
		// With no member, first is -1 and the count is 0, so the target is -2.
		utilPaths.moveFromIndToInd(indexPathSelectedUi, firstPathBeforeGroup + contPathsOfGroup - 1, true, true, stIns);
	}
	// ***************************** VistaJuego - Methods for grouped paths - END

	private void resetState() {
	
		// Each state goes back to the one before it: 1, 2 and 3 all go to 0, and any other state
		// is left as is.
		if (this.vjVars.state == 11) {
			this.vjVars.state = 10;
		} else if (this.vjVars.state == 15) {
			this.vjVars.state = 14;
		} else if (this.vjVars.state == 28) {
			this.vjVars.state = 27;
		} else if (this.vjVars.state == 1) {
			this.vjVars.state = 0;
		} else if (this.vjVars.state == 3) {
			this.vjVars.state = 0;
		} else if (this.vjVars.state == 2) {
			this.vjVars.state = 0;
		}		
	}

	public void repeatSelection(float AngRad, float x, float y, int nTimes,
			Point centr) {

		Point pointTmp1 = new Point(centr.x + 1.0F, centr.y);
		Point pointTmp2 = new Point(centr.x, centr.y + 1.0F);

		Matrix matrix = new Matrix();
		// Matrix.postRotate takes degrees, so AngRad is an angle in degrees.
		matrix.postRotate(AngRad, centr.x, centr.y);

		Point pointAux = mapeaCoords(pointTmp1.x, pointTmp1.y, matrix);
		pointTmp1.x = pointAux.x;
		pointTmp1.y = pointAux.y;

		pointAux = mapeaCoords(pointTmp2.x, pointTmp2.y, matrix);
		pointTmp2.x = pointAux.x;
		pointTmp2.y = pointAux.y;

		// Mover los puntos segun el ángulo dado utilizando un vector de
		// desplazamiento
		int signo = 1;
		// The shift is x along the rotated x axis plus y along the rotated y axis, read from the
		// two unit points. With 90, x 10 and y 0, pointTmp1 minus centr is (0,1), giving a shift
		// of (0,10).
		matrix.postTranslate(x * ((pointTmp1.x - centr.x) * signo)
				+ y * ((pointTmp2.x - centr.x)) * signo,
				y * ((pointTmp2.y - centr.y) * signo) + x
						* ((pointTmp1.y - centr.y) * signo));

		// This runs nTimes+1 passes. With nTimes 0 the single pass transforms the selection in
		// place. Otherwise passes 0 to nTimes-1 each duplicate, paste and transform, and pass
		// nTimes only refreshes and returns.
		for (int i = 0; i <= nTimes; i++) {
			if (nTimes != 0 && i == nTimes) {
				changedDynamicContent();
				changedStaticContent();
				invalidateCall();
				return;
			}
			int indexPConPathDataI = -1;
			if (nTimes > 0) {
				duplicate();
				if (i == 0) {
					paste(true, false);
				} else
					paste(true, true);
			}

			StackUndoInsert stackUndoInsert = new StackUndoInsert();
			for (int iPathsData = 0; iPathsData < vjVars.iContPaths; iPathsData++) {
				indexPConPathDataI = vjVars.aPathsDataIndex.get(iPathsData);
				if (vjVars.aPathsData.get(indexPConPathDataI).isSelected) {

					// Set undo before transforming selected paths
					if (nTimes == 0 && (x != 0 || y != 0)) {
						// Only the in-place pass records undo steps; copies made with nTimes above
						// 0 are not recorded here.
						Step step = new Step();
						step.idStep = 9;
						step.indexPath = iPathsData;
						step.pathData = new PathData(vjVars.aPathsData.get(indexPConPathDataI));
						stackUndoInsert.addStep(step);
					}

					if (nTimes == 0 && vjVars.rotation != 0) {
						Step step = new Step();
						step.idStep = 13;
						step.indexPath = iPathsData;
						step.pathData = new PathData(vjVars.aPathsData.get(indexPConPathDataI));
						// bHaySeleccion is set when exactly one step is already on the stack.
						if (stackUndoInsert.aSteps.size() == 1) {
							step.bHaySeleccion = true;
						}
						stackUndoInsert.addStep(step);
					}

					// Transformar cada punto de la curva Bezier con la matriz
					for (int j = 0; j < vjVars.aPathsData
							.get(indexPConPathDataI).aBezierCurves.size(); j++) {
						BezierCurve bezier = vjVars.aPathsData
								.get(indexPConPathDataI).aBezierCurves.get(j);
						pointAux = mapeaCoords(bezier.pointX1, bezier.pointY1,
								matrix);
						bezier.pointX1 = pointAux.x;
						bezier.pointY1 = pointAux.y;

						pointAux = mapeaCoords(bezier.pointX2, bezier.pointY2,
								matrix);
						bezier.pointX2 = pointAux.x;
						bezier.pointY2 = pointAux.y;

						pointAux = mapeaCoords(bezier.ctrlPointX1,
								bezier.ctrlPointY1, matrix);
						bezier.ctrlPointX1 = pointAux.x;
						bezier.ctrlPointY1 = pointAux.y;

						pointAux = mapeaCoords(bezier.ctrlPointX2,
								bezier.ctrlPointY2, matrix);
						bezier.ctrlPointX2 = pointAux.x;
						bezier.ctrlPointY2 = pointAux.y;
					}

					// Transformar también los paths que se encuentran en
					// sus pathsSubstract
					if (vjVars.aPathsData.get(indexPConPathDataI).aPathsSubstract != null) {
						// Subtracted paths move with their owner, and their regions and bounds are
						// rebuilt.
						for (int j = 0; j < vjVars.aPathsData.get(
								indexPConPathDataI).aPathsSubstract.size(); j++) {
							for (int iPathsSubstract = 0; iPathsSubstract < vjVars.aPathsData
									.get(indexPConPathDataI).aPathsSubstract
									.get(j).getContCurves(); iPathsSubstract++) {

								BezierCurve bezier = (BezierCurve) vjVars.aPathsData
										.get(indexPConPathDataI).aPathsSubstract
										.get(j).aBezierCurves
										.get(iPathsSubstract);
								pointAux = mapeaCoords(bezier.pointX1,
										bezier.pointY1, matrix);
								bezier.pointX1 = pointAux.x;
								bezier.pointY1 = pointAux.y;
								pointAux = mapeaCoords(bezier.pointX2,
										bezier.pointY2, matrix);
								bezier.pointX2 = pointAux.x;
								bezier.pointY2 = pointAux.y;
								pointAux = mapeaCoords(bezier.ctrlPointX1,
										bezier.ctrlPointY1, matrix);
								bezier.ctrlPointX1 = pointAux.x;
								bezier.ctrlPointY1 = pointAux.y;
								pointAux = mapeaCoords(bezier.ctrlPointX2,
										bezier.ctrlPointY2, matrix);
								bezier.ctrlPointX2 = pointAux.x;
								bezier.ctrlPointY2 = pointAux.y;
							}
							utilPaths
									.calculateAllRegions(
											vjVars.aPathsData
													.get(indexPConPathDataI).aPathsSubstract
													.get(j),
											utilPaths
													.constructPathFromBezier(vjVars.aPathsData
															.get(indexPConPathDataI).aPathsSubstract
															.get(j)));
							utilPaths
									.getTopLeftRightBottomPath(vjVars
											.aPathsData
											.get(indexPConPathDataI).aPathsSubstract
											.get(j));
						}
					}
					// The gradient ends are mapped too, so the gradient keeps its place on the
					// shape.
					if (vjVars.aPathsData.get(indexPConPathDataI).bIsGradient) {
						Gradient gradient = vjVars.aPathsData
								.get(indexPConPathDataI).gradient;
						pointAux = mapeaCoords(gradient.pointStartGradient.x,
								gradient.pointStartGradient.y, matrix);
						gradient.pointStartGradient.x = pointAux.x;
						gradient.pointStartGradient.y = pointAux.y;

						pointAux = mapeaCoords(gradient.pointEndGradient.x,
								gradient.pointEndGradient.y, matrix);
						gradient.pointEndGradient.x = pointAux.x;
						gradient.pointEndGradient.y = pointAux.y;
					}
					if (vjVars.aPathsData.get(indexPConPathDataI).bitmapFill != null) {
						// The bitmap matrix gets the same rotation and shift as the points.
						vjVars.aPathsData.get(indexPConPathDataI).matBitmap
								.postRotate(AngRad, centr.x, centr.y);
						vjVars.aPathsData.get(indexPConPathDataI).matBitmap
								.postTranslate(x
										* ((pointTmp1.x - centr.x) * signo)
										+ y * ((pointTmp2.x - centr.x)) * signo,
										y * ((pointTmp2.y - centr.y) * signo)
												+ x
												* ((pointTmp1.y - centr.y) * signo));
					}

					// The path, regions, bounds and start and end points are rebuilt from the
					// moved curves, in this order.
					aPaths.get(indexPConPathDataI).reset();
					aPaths.set(indexPConPathDataI, utilPaths
							.constructPathFromBezier(vjVars.aPathsData
									.get(indexPConPathDataI)));

					// Transformar regiones
					utilPaths.calculateAllRegions(
							vjVars.aPathsData.get(indexPConPathDataI),aPaths.get(indexPConPathDataI));
					
					utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData
							.get(indexPConPathDataI));
					utilPaths.setPtosInicioFin(vjVars.aPathsData
							.get(indexPConPathDataI));
				}
			}
			if (nTimes == 0 && (x != 0 || y != 0 || vjVars.rotation != 0))
				undoObj.insertIsu(stackUndoInsert);
			// The centre and both axis points are carried along and the matrix is rebuilt, so each
			// copy moves and turns relative to the previous one. With 90 and x 10 the shifts go
			// (0,10), (-10,0), (0,-10), (10,0), tracing a square.
			pointAux = mapeaCoords(centr.x, centr.y, matrix);
			centr.x = pointAux.x;
			centr.y = pointAux.y;

			pointAux = mapeaCoords(pointTmp1.x, pointTmp1.y, matrix);
			pointTmp1.x = pointAux.x;
			pointTmp1.y = pointAux.y;

			pointAux = mapeaCoords(pointTmp2.x, pointTmp2.y, matrix);
			pointTmp2.x = pointAux.x;
			pointTmp2.y = pointAux.y;

			matrix = new Matrix();
			matrix.postRotate(AngRad, centr.x, centr.y);
			matrix.postTranslate(signo
					* (x * ((pointTmp1.x - centr.x)) + y
							* ((pointTmp2.x - centr.x))),
					signo * (y * ((pointTmp2.y - centr.y)) + x
							* ((pointTmp1.y - centr.y))));

		}
		changedDynamicContent();
		changedStaticContent();
		invalidateCall();
	}

	public void scaleSelection(float scaleFactorX, float scaleFactorY) {
		utilPaths.scaleSelectedPaths(scaleFactorX, scaleFactorY);
	}
}

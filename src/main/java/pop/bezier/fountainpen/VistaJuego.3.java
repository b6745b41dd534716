package pop.bezier.fountainpen;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;

public class VistaJuego extends AppCompatImageView
		implements GestureDetector.OnGestureListener
{
	public VjVars vjVars = new VjVars();
	public GameActivity gameActParent = null;
	Matrix drawMatrix = new Matrix();
	Paint paintPuntoCierre = new Paint();
	Dibujar dibujarObj;

	private ScaleGestureDetector scaleDetector;
	private GestureDetector moveDetector;
	private GestureDetector tapDetector;
	RotationGestureDetector mRotationDetector;


	@Override
	protected void onDraw(Canvas canvas) {
		int valor;
		boolean bActualizarAlgo = false;

		// This flag is held true for the whole draw so that doTouchEvent does not request a redraw
		// while it is set.
		vjVars.bDrawingCanvas = true;
		valor = dibujar(canvas,null, this);
		if (gameActParent.gaVars.bZoomView) {
			gameActParent.vjZoom.invalidate();
		}

		if (valor == -1) return;

		// contMod cycles 1 to 10, so after 10 it wraps back to 1.
		vjVars.contMod++;
		if (vjVars.contMod > 10) vjVars.contMod = 1;
		if (gameActParent.gaVars.bBajando) {
			bActualizarAlgo = true;
			gameActParent.bajaPanelInferior();
		} else if (gameActParent.gaVars.bSubiendo) { // else if: bajando tiene prioridad sobre subiendo
			bActualizarAlgo = true;
			gameActParent.subePanelInferior();
		}

		if (gameActParent.gaVars.bMovingLeft) {
			bActualizarAlgo = true;
			gameActParent.leftPanelIzqdo();
		} else if (gameActParent.gaVars.bMovingRight) {
			bActualizarAlgo = true;
			gameActParent.rightPanelIzqdo();
		}
		// The right panel is checked separately from the left, so both side panels can move in the
		// same frame.
		if (gameActParent.gaVars.bMovingLeftPesDer) {
			bActualizarAlgo = true;
			gameActParent.leftPanelDcho();
		} else if (gameActParent.gaVars.bMovingRightPesDer) {
			bActualizarAlgo = true;
			gameActParent.rightPanelDcho();
		}

		// The redraw loop only keeps running while some panel is still animating. With no movement
		// this frame, it stops.
		if (!bActualizarAlgo)
			vjVars.bInvalidateLoop = false;
		if (!gameActParent.gaVars.pause) {
			if (vjVars.bInvalidateLoop)
				invalidateCall();
		} else {
			// While paused, no further redraw is chained. The flag records this until
			// manualInvalidate clears it.
			vjVars.bHasBeenPaused = true;
		}
		vjVars.bDrawingCanvas = false;
	}

	/**
	 * This differs from manualInvalidate2 only in also clearing the pause marker set by onDraw.
	 */
	public void manualInvalidate() {
		invalidate();
		if (vjVars.bHasBeenPaused) {
			vjVars.bHasBeenPaused = false;
		}
	}

	public void manualInvalidate2() {
		invalidate();
	}

	/**
	 * The static layer is marked changed and its progress flags are reset, so the next draw starts
	 * it over instead of continuing.
	 */
	public void changedStaticContent() {
		vjVars.bChangedStaticContent = true;
		vjVars.bFirstEntrance = true;
		vjVars.bContinueStatic = false;
		vjVars.bSomethingDrawnStatic = false;
	}

	public void changedDynamicContent() {
		vjVars.bChangedDynamicContent = true;
		vjVars.bFirstEntranceDynamic = true;
		vjVars.bContinueDynamic = false;
		vjVars.bSomethingDrawnDynamic = false;
	}

	public int dibujar(Canvas canvas, Matrix matrixCurrentDraw, VistaJuego juego) {
		dibujarObj.dibujar(canvas, matrixCurrentDraw, juego);
		return 0;
	}


	/**
	 * Paths are walked from the last position in aPathsDataIndex down to the first. Each position
	 * maps to a storage index in aPathsData. The method returns on the first match, and returns
	 * false when there are no paths.
	 */
	public boolean isSomethingMoving(){
		int j,z;

		for (j=vjVars.iContPaths-1; j>=0; j--) {
			z = vjVars.aPathsDataIndex.get(j);
			if (vjVars.aPathsData.get(z).isMoving) {
				return true;
			}
		}
		return false;
	}


	public boolean isSomethingScalating(){
		int j,z;

		for (j=vjVars.iContPaths-1; j>=0; j--) {
			z = vjVars.aPathsDataIndex.get(j);
			if (vjVars.aPathsData.get(z).isScalating) {
				return true;
			}
		}
		return false;
	}


	public boolean isSomethingRotating(){
		int j,z;

		for (j=vjVars.iContPaths-1; j>=0; j--) {
			z = vjVars.aPathsDataIndex.get(j);
			if (vjVars.aPathsData.get(z).isRotating) {
				return true;
			}
		}
		return false;
	}


	/**
	 * This is the minimum over both endpoints and both control points of every curve. For a cubic
	 * Bezier, that box encloses the curve. With no curves, it returns (10000, 10000).
	 */
	private Point getLowerLeftUpPoint(PathData pData) {
		float tempoXLowerLeftUp = 10000f;
		float tempoYLowerLeftUp = 10000f;
		int x = 0;

		for (x=0; x<pData.getContCurves(); x++) {
			if (tempoXLowerLeftUp>pData.aBezierCurves.get(x).getPointX1())
				tempoXLowerLeftUp=pData.aBezierCurves.get(x).getPointX1();

			if (tempoYLowerLeftUp>pData.aBezierCurves.get(x).getPointY1())
				tempoYLowerLeftUp=pData.aBezierCurves.get(x).getPointY1();

			if (tempoXLowerLeftUp>pData.aBezierCurves.get(x).getPointX2())
				tempoXLowerLeftUp=pData.aBezierCurves.get(x).getPointX2();

			if (tempoYLowerLeftUp>pData.aBezierCurves.get(x).getPointY2())
				tempoYLowerLeftUp=pData.aBezierCurves.get(x).getPointY2();

			if (tempoXLowerLeftUp>pData.aBezierCurves.get(x).getCtrlPointX1())
				tempoXLowerLeftUp=pData.aBezierCurves.get(x).getCtrlPointX1();

			if (tempoYLowerLeftUp>pData.aBezierCurves.get(x).getCtrlPointY1())
				tempoYLowerLeftUp=pData.aBezierCurves.get(x).getCtrlPointY1();

			if (tempoXLowerLeftUp>pData.aBezierCurves.get(x).getCtrlPointX2())
				tempoXLowerLeftUp=pData.aBezierCurves.get(x).getCtrlPointX2();

			if (tempoYLowerLeftUp>pData.aBezierCurves.get(x).getCtrlPointY2())
				tempoYLowerLeftUp=pData.aBezierCurves.get(x).getCtrlPointY2();
		}
		return new Point(tempoXLowerLeftUp, tempoYLowerLeftUp);
	}


	/**
	 * This is the maximum over the same eight coordinates per curve. With no curves, it returns
	 * (-1, -1).
	 */
	private Point getMaxRightDownPoint(PathData pData) {
		float tempoXMaxDown = -1f;
		float tempoYMaxDown = -1f;
		int x = 0;

		for (x=0; x<pData.getContCurves(); x++) {
			if (tempoXMaxDown<pData.aBezierCurves.get(x).getPointX1())
				tempoXMaxDown=pData.aBezierCurves.get(x).getPointX1();
			if (tempoYMaxDown<pData.aBezierCurves.get(x).getPointY1())
				tempoYMaxDown=pData.aBezierCurves.get(x).getPointY1();
			if (tempoXMaxDown<pData.aBezierCurves.get(x).getPointX2())
				tempoXMaxDown=pData.aBezierCurves.get(x).getPointX2();
			if (tempoYMaxDown<pData.aBezierCurves.get(x).getPointY2())
				tempoYMaxDown=pData.aBezierCurves.get(x).getPointY2();
			if (tempoXMaxDown<pData.aBezierCurves.get(x).getCtrlPointX1())
				tempoXMaxDown=pData.aBezierCurves.get(x).getCtrlPointX1();
			if (tempoYMaxDown<pData.aBezierCurves.get(x).getCtrlPointY1())
				tempoYMaxDown=pData.aBezierCurves.get(x).getCtrlPointY1();
			if (tempoXMaxDown<pData.aBezierCurves.get(x).getCtrlPointX2())
				tempoXMaxDown=pData.aBezierCurves.get(x).getCtrlPointX2();
			if (tempoYMaxDown<pData.aBezierCurves.get(x).getCtrlPointY2())
				tempoYMaxDown=pData.aBezierCurves.get(x).getCtrlPointY2();
		}
		return new Point(tempoXMaxDown, tempoYMaxDown);
	}


	boolean doTouchEvent(MotionEvent event) {

		if (event.getMetaState() == -1) return false;

		// Obtain the MotionEvent object type
		int action = event.getAction();

		// Estados 18 (spline) y 19
		if (vjVars.state != 18 && vjVars.state != 19) {
			int state = vjVars.state;
		}

		// Gestos con varios punteros: escalado, desplazamiento y rotacion
		if (event.getPointerCount() > 1) {
			// Let the ScaleGestureDetector inspect all events.
			scaleDetector.onTouchEvent(event);
			moveDetector.onTouchEvent(event);
			if (!vjVars.bLockRotation) {
				mRotationDetector.onTouchEvent(event);
			}
			// The background view gets the same matrix so it stays aligned with the drawing after
			// a pan, zoom or rotation.
			gameActParent.vjBack.setImageMatrix(drawMatrix);
			changedDynamicContent();
			if (vjVars.bGrid) {
				gameActParent.vjBack.invalidate();
			}
			invalidateCall();
			return false;
		}

		// Con un solo puntero, solo seguimos si el tapDetector acepta el evento
		if (!tapDetector.onTouchEvent(event)) {
			return false;
		}

		vjVars.eventX = event.getX();
		vjVars.eventY = event.getY();

		// Posicion del toque pasada a coordenadas del dibujo (matriz inversa)
		float matrixStackedValues[] = new float[2];
		matrixStackedValues[0] = vjVars.eventX;
		matrixStackedValues[1] = vjVars.eventY;

		// The touch is mapped back through the inverse of drawMatrix into drawing coordinates. For
		// example, with a scale of 2 and a translation of (100, 0), screen (300, 50) becomes
		// drawing (100, 25). If drawMatrix cannot be inverted, invert() leaves mInverse as the
		// identity, so screen coordinates pass through unchanged.
		Matrix mInverse = new Matrix();
		this.drawMatrix.invert(mInverse);
		mInverse.mapPoints(matrixStackedValues);

		float touchX = matrixStackedValues[0];
		float touchY = matrixStackedValues[1];
		// Igual, pero con el desplazamiento del cursor aplicado
		matrixStackedValues[0] = vjVars.eventX - vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
		matrixStackedValues[1] = vjVars.eventY - vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
		mInverse.mapPoints(matrixStackedValues);
		float punteroX = matrixStackedValues[0];
		float punteroY = matrixStackedValues[1];

		gameActParent.gaVars.totalX = vjVars.eventX;
		gameActParent.gaVars.totalY = vjVars.eventY;

		switch (action & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				// In relative mode, the cursor moves by the finger's delta from prevCursor.
				// Setting prevCursor on DOWN keeps the first MOVE from jumping by the distance
				// since the previous gesture.
				if (vjVars.bMouseRel) {
					if (vjVars.bSnapping) {
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
					}else {
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
					}
				}else{
					if (vjVars.bSnapping) {
						// In absolute mode, prevCursor is kept in drawing coordinates (touchX),
						// not screen coordinates.
						vjVars.prevCursorX = touchX;
						vjVars.prevCursorY = touchY;
					}
				}

				if (vjVars.state == 18) {
					if (vjVars.iContPaths > 0) {
						// A new spline stroke ends drawing on the most recent path, if there is
						// one.
						vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(vjVars.iContPaths-1)).isBeingDrawn = false;
					}
					if (!vjVars.bMouseRel) {
						if (!vjVars.bSnapping) {
							vjVars.cursorX = punteroX;
							vjVars.cursorY = punteroY;
						} else {
							vjVars.cursorXpuntero = punteroX;
							vjVars.cursorYpuntero = punteroY;
						}
					}
					// Each DOWN in state 18 starts a fresh point list and timer.
					vjVars.aPointsSpline = new ArrayList<>();
					vjVars.timeSpline = 0;
					vjVars.bDrawingSpline = true;
					vjVars.bJustDrawnSpline = true;
				} else if ( vjVars.state == 25 ||
						vjVars.state == 24 ||
						vjVars.state == 26
						) {
					// Estados de degradado: se coge el punto inicial o el final
					if (Math.abs(touchX - vjVars.gradient.pointStartGradient.x)
							< paintPuntoCierre.getStrokeWidth() * 2f
							&& Math.abs(touchY - vjVars.gradient.pointStartGradient.y)
							< paintPuntoCierre.getStrokeWidth() * 2f) {
						vjVars.bMovingStartGrad = true;
						vjVars.bMovingEndGrad = false;
					}else if (Math.abs(touchX - vjVars.gradient.pointEndGradient.x)
							< paintPuntoCierre.getStrokeWidth() * 2f
							&& Math.abs(touchY - vjVars.gradient.pointEndGradient.y)
							< paintPuntoCierre.getStrokeWidth() * 2f) {
						vjVars.bMovingEndGrad = true;
						vjVars.bMovingStartGrad = false;
					}
				} else if ( vjVars.state == 32) {
					// Estado de rotacion: se coge el centro de rotacion
					if (Math.abs(touchX - vjVars.pointRotationCenter.x)
							< paintPuntoCierre.getStrokeWidth() * 2f) {
						if (Math.abs(touchY - vjVars.pointRotationCenter.y)
								< paintPuntoCierre.getStrokeWidth() * 2f) {
							vjVars.bMovingCenterRot = true;
						}
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				if (vjVars.state == 18) {
					vjVars.bDrawingSpline = false;
					vjVars.prevState = vjVars.state;
					// Lifting the finger ends the spline and moves to state 19. The old state is
					// kept in prevState.
					vjVars.state = 19;
				}
				if (vjVars.bMouseRel) {
					if (vjVars.bSnapping) {
						vjVars.cursorXpuntero +=  vjVars.eventX - vjVars.prevCursorX;
						vjVars.cursorYpuntero +=  vjVars.eventY - vjVars.prevCursorY;
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
					}else{
						vjVars.cursorXpuntero +=  vjVars.eventX - vjVars.prevCursorX;
						vjVars.cursorYpuntero +=  vjVars.eventY - vjVars.prevCursorY;
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
						// In this mode, cursorXpuntero is in screen space and cursorX is its image
						// in drawing space.
						matrixStackedValues[0] = vjVars.cursorXpuntero;
						matrixStackedValues[1] = vjVars.cursorYpuntero;
						mInverse.mapPoints(matrixStackedValues);
						vjVars.cursorX = matrixStackedValues[0];
						vjVars.cursorY = matrixStackedValues[1];
					}
				}else{
					if (vjVars.bSnapping) {
						vjVars.cursorXpuntero = punteroX;
						vjVars.cursorYpuntero = punteroY;
					}else{
						vjVars.cursorX = punteroX;
						vjVars.cursorY = punteroY;
						vjVars.cursorXpuntero = vjVars.eventX-vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
						vjVars.cursorYpuntero = vjVars.eventY-vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
					}
				}
				// Every drag flag is cleared on UP, so each drag needs a fresh hit on DOWN.
				vjVars.bMovingCenterRot = false;
				vjVars.bMovingStartGrad = false;
				vjVars.bMovingEndGrad = false;
				break;

			case MotionEvent.ACTION_MOVE:
				if (vjVars.bMouseRel) {
					if (vjVars.bSnapping) {
						vjVars.cursorXpuntero +=  vjVars.eventX - vjVars.prevCursorX;
						vjVars.cursorYpuntero +=  vjVars.eventY - vjVars.prevCursorY;
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
					}else{
						vjVars.cursorXpuntero +=  vjVars.eventX - vjVars.prevCursorX;
						vjVars.cursorYpuntero +=  vjVars.eventY - vjVars.prevCursorY;
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
						matrixStackedValues[0] = vjVars.cursorXpuntero;
						matrixStackedValues[1] = vjVars.cursorYpuntero;
						mInverse.mapPoints(matrixStackedValues);
						vjVars.cursorX = matrixStackedValues[0];
						vjVars.cursorY = matrixStackedValues[1];
					}
				}else {
					if (vjVars.bSnapping) {
						vjVars.cursorXpuntero = vjVars.eventX-vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
						vjVars.cursorYpuntero = vjVars.eventY-vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
					}else {
						vjVars.cursorX = punteroX;
						vjVars.cursorY = punteroY;
						vjVars.cursorXpuntero = vjVars.eventX-vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
						vjVars.cursorYpuntero = vjVars.eventY-vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
					}
				}
				if (vjVars.bMovingStartGrad) {
					vjVars.gradient.pointStartGradient.x = touchX;
					vjVars.gradient.pointStartGradient.y = touchY;
				}else if (vjVars.bMovingEndGrad) {
					vjVars.gradient.pointEndGradient.x = touchX;
					vjVars.gradient.pointEndGradient.y = touchY;
				}
				if (vjVars.bMovingCenterRot) {
					vjVars.pointRotationCenter.x = touchX;
					vjVars.pointRotationCenter.y = touchY;
				}
				break;
		}
		// bDrawingCanvas is true only while onDraw runs. No extra redraw is requested during that
		// time.
		if (!vjVars.bDrawingCanvas ) {
			invalidateCall();
		}
		return true;
	}

}

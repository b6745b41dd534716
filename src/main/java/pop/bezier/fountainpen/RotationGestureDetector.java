/*
 * Turns two-finger touch moves into canvas rotation. onTouchEvent stores the first two pointers'
 * positions and ids as a starting line. On each move it measures how far the line between them has
 * turned since then, minus prevAngle, so each move applies only the new increment. That increment
 * snaps the canvas rotation onto a multiple of 90 when it is within 8 degrees of one. It is then
 * subtracted from the activity's mRotationCanvas and applied to its drawMatrix around the screen
 * center. Up, outside and cancel reset both pointer ids.
 */
package pop.bezier.fountainpen;

import android.content.res.Configuration;
import android.view.MotionEvent;

public class RotationGestureDetector {
	/**
	 * Sum of the increments applied since the starting line was stored; it is reset to 0 whenever
	 * a new starting line is taken.
	 */
	private float prevAngle=0;
    private float pointer1X;
    private float pointer1Y;
    private float pointer2X;
    private float pointer2Y;
    /**
     * Last increment in degrees, after scaling and snapping; it is read back by getAngle.
     */
    public float mAngle;
    GameActivity gameAct = null;
    private static final int INVALID_POINTER_ID = -1;
    private int ptrID1;
    private int ptrID2;
    
    public RotationGestureDetector( GameActivity gameAct2 ) {
    	this.gameAct = gameAct2;
        ptrID1 = INVALID_POINTER_ID;
        ptrID2 = INVALID_POINTER_ID;
    }

    public float getAngle() {
        return mAngle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL:
            	ptrID1 = INVALID_POINTER_ID;
            	ptrID2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            default:
                // any other action stores the first two pointers as the starting line
            	pointer1X = event.getX(0);
                pointer1Y = event.getY(0);
                ptrID1 = event.getPointerId(0);
                pointer2X = event.getX(1);
                pointer2Y = event.getY(1);
                ptrID2 = event.getPointerId(1);
                prevAngle = 0;
                break;
        }
        if( event.getActionMasked() == MotionEvent.ACTION_MOVE ) {
			// findPointerIndex gives -1 for an id not in this event; because INVALID_POINTER_ID is
			// also -1, ids reset on an up event land here too.
			int pid1 = event.findPointerIndex(ptrID1);
			int pid2 = event.findPointerIndex(ptrID2);
			// Некорректное событие
			if (pid1 == -1) {
				ptrID1 = INVALID_POINTER_ID;
				return true;
			}
			else if (pid2 == -1) {
				ptrID2 = INVALID_POINTER_ID;
				return true;
			}
			else {
				float nfpx = event.getX(pid1);
				float nfpy = event.getY(pid1);
				float nspx = event.getX(pid2);
				float nspy = event.getY(pid2);
				// The old line is passed second-point-first and the new line the same way, so both
				// angles measure the direction from pointer 1 to pointer 2.
				mAngle = angleBetweenLines(pointer2X, pointer2Y, pointer1X, pointer1Y,
						nspx, nspy, nfpx, nfpy);
				// A zero increment returns before any canvas state changes.
				if (mAngle == 0) {
					return true;
				}

				// Ajustar el ángulo girado para que coincida con 90 grados
				if( Math.abs(mAngle) > 25 ) {
					mAngle = mAngle / 200;
				}
				// Snap onto the multiple of 90 just below: for mRotationCanvas 93, 93 % 90 = 3
				// sets mAngle to 3 and the subtraction below gives 90; for -93 mAngle is -3,
				// giving -90.
				if( (Math.abs(gameAct.vj.vjVars.mRotationCanvas) % 90) < 8  ) {
					if(Math.abs(mAngle) < 8){
						if(gameAct.vj.vjVars.mRotationCanvas<0){
							mAngle = -Math.abs(gameAct.vj.vjVars.mRotationCanvas % 90);
						}else {
							mAngle = gameAct.vj.vjVars.mRotationCanvas % 90;
						}
					}
				}
				else if( (Math.abs(gameAct.vj.vjVars.mRotationCanvas) % 90) > 82 ) {
					if(Math.abs(mAngle) < 8) {
						if(gameAct.vj.vjVars.mRotationCanvas<0){
							mAngle = 90 - (Math.abs(gameAct.vj.vjVars.mRotationCanvas) % 90) ;
						}else{
							mAngle = (Math.abs(gameAct.vj.vjVars.mRotationCanvas) % 90) + ( -90 ) ;
						}
					}
				}

				prevAngle += mAngle;
				// Java's % keeps the sign of the dividend, so the stored rotation stays strictly
				// between -360 and 360.
				gameAct.vj.vjVars.mRotationCanvas = (gameAct.vj.vjVars.mRotationCanvas - mAngle) % 360;

				int orientation = gameAct.getResources().getConfiguration().orientation;
				gameAct.getResources().getConfiguration();
				// The pivot is half of gaVars width and height, with the two swapped when the
				// configuration is not portrait.
				if( orientation == Configuration.ORIENTATION_PORTRAIT ){
					// The matrix turns by -mAngle, matching the subtraction from mRotationCanvas
					// above.
					gameAct.vj.drawMatrix.postRotate(-mAngle,gameAct.vj.gameActParent.gaVars.width /2 , gameAct.vj.gameActParent.gaVars.height/ 2);
				}else{
					gameAct.vj.drawMatrix.postRotate(-mAngle,gameAct.vj.gameActParent.gaVars.height /2 , gameAct.vj.gameActParent.gaVars.width/ 2);
				}
			}
		}
        return true;
    }

    /**
     * Difference of the two line directions in degrees, folded into [-180, 180], minus prevAngle;
     * e.g. an old line at 0 rad and a new one at -π/2 give 90, and with prevAngle 60 the result is
     * 30.
     */
    private float angleBetweenLines(float fX, float fY, float sX, float sY,   float nfX, float nfY, float nsX, float nsY)    {
        float angle1 = (float) Math.atan2( (fY - sY), (fX - sX) );
        float angle2 = (float) Math.atan2( (nfY - nsY), (nfX - nsX) );

        float angle = ((float)Math.toDegrees(angle1 - angle2)) % 360;
        // Folding example: a raw difference of -270 becomes 90.
        if (angle < -180.f) angle += 360.0f;
        if (angle > 180.f) angle -= 360.0f;
        return angle - prevAngle;
    }

    /**
     * Same measurement as angleBetweenLines but without subtracting prevAngle, so it returns the
     * total turn between the two lines.
     */
    public float angleBetweenLines2(float fX, float fY, float sX, float sY,   float nfX, float nfY, float nsX, float nsY)    {
        float angle1 = (float) Math.atan2( (fY - sY), (fX - sX) );
        float angle2 = (float) Math.atan2( (nfY - nsY), (nfX - nsX) );

        float angle = ((float)Math.toDegrees(angle1 - angle2)) % 360;
        if (angle < -180.f) angle += 360.0f;
        if (angle > 180.f) angle -= 360.0f;
        return angle;
    }


}

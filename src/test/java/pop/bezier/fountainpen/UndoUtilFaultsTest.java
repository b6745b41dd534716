package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Slips in Undo and UtilPaths, each shown through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UndoUtilFaultsTest {

    private GameActivity act;
    private VistaJuego vj;

    @Before
    public void setUp() {
        // Absolute pointer: the cursor sits CTE_DESPLAZAMIENTO above-left of the finger.
        RuntimeEnvironment.getApplication().getSharedPreferences("plumavectorsvg", 0).edit()
                .putString("mouserel", "N").commit();
        act = Robolectric.buildActivity(GameActivity.class).setup().get();
        vj = act.vj;
    }

    // ---- helpers (as in VistaJuegoFaultsATest) ----

    private void frame() {
        View decor = act.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(20);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        idle(10);
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        vj.dispatchTouchEvent(ev);
        ev.recycle();
        idle(10);
    }

    private float[] finger(float x, float y) {
        float[] p = {x, y};
        vj.drawMatrix.mapPoints(p);
        p[0] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
        p[1] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
        return p;
    }

    /** Drags the pointer to (x, y), then taps the screen: the view's continue acts there. */
    private void tapAt(float x, float y) {
        float[] f = finger(x, y);
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0] + 60, f[1] + 60);
        touch(t, MotionEvent.ACTION_MOVE, f[0] + 30, f[1] + 30);
        touch(t, MotionEvent.ACTION_MOVE, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        assertEquals(x, vj.vjVars.cursorX, 0.01);
        assertEquals(y, vj.vjVars.cursorY, 0.01);
        frame();
        idle(300);
        t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
    }

    private PathData path(int drawPosition) {
        return vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(drawPosition));
    }

    private void rectangle(float x1, float y1, float x2, float y2) {
        click(R.id.buttonRect);
        tapAt(x1, y1);
        tapAt(x2, y2);
    }

    /** One pen curve from (x1,y1) to (x2,y2), both control points at (cx,cy); the path is then ended. */
    private void penCurve(float x1, float y1, float cx, float cy, float x2, float y2) {
        click(R.id.buttonPen);
        tapAt(x1, y1);
        tapAt(cx, cy);
        tapAt(x2, y2);
        tapAt(2 * x2 - cx, 2 * y2 - cy);
        click(R.id.buttonPen);
    }

    // ---- faults ----

    /**
     * Undo case 22 (join): each curve handed back to the split-off path got the region of the
     * whole joined path instead of its own, so after the undo the upper path answered taps made
     * on the lower one.
     */
    @Test
    public void undoneJoinGivesBackCurvesWithTheirOwnRegions() {
        penCurve(40, 100, 80, 60, 120, 100);
        penCurve(180, 250, 220, 210, 260, 250);
        click(R.id.buttonSelectMult);
        tapAt(80, 90);
        click(R.id.buttonMove);
        // the end (120, 100) of the lower path lands on the start (180, 250) of the upper one
        tapAt(vj.vjVars.cursorX + 60, vj.vjVars.cursorY + 150);
        vj.cdd.findViewById(R.id.btn_yes).performClick();
        idle(10);
        assertEquals(1, vj.vjVars.iContPaths);
        click(R.id.buttonUndo);                // the join
        assertEquals(2, vj.vjVars.iContPaths);
        assertEquals(100, path(0).aBezierCurves.get(0).getPointX1(), 0.01);
        assertEquals(180, path(1).aBezierCurves.get(0).getPointX1(), 0.01);
        click(R.id.buttonSelect);
        tapAt(140, 240);                       // under the arc of the lower path only
        assertTrue(path(0).isSelected);
        assertFalse(path(1).isSelected);
    }

    /**
     * Undo case 39 (blur): the blur pushes the path's extreme points out by the effect radius;
     * its undo cleared the blur but kept the pushed-out points, so a later align left put the
     * other path 8 units left of the one that had been blurred.
     */
    @Test
    public void undoneBlurLeavesTheExtremePointsOnThePath() {
        rectangle(40, 40, 100, 100);
        rectangle(140, 60, 220, 160);
        click(R.id.buttonSelectMult);
        tapAt(70, 70);
        click(R.id.buttonBlur);
        assertEquals(32, path(0).leftPoint.x, 0.01);
        click(R.id.buttonUndo);
        assertFalse(path(0).isBlurred);
        click(R.id.buttonSelectMult);
        if (!path(0).isSelected) tapAt(70, 70);
        tapAt(180, 110);
        assertTrue(path(0).isSelected && path(1).isSelected);
        click(R.id.buttonAlignLeft);
        assertEquals(40, path(0).aBezierCurves.get(0).getPointX1(), 0.01);
        assertEquals(40, path(1).aBezierCurves.get(0).getPointX1(), 0.01);
    }
}

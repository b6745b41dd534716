package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Slips found in Continu (what a tap does in each state), each shown through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinuFaultsTest {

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

    // ---- helpers (as in GameActivityTest) ----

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

    private static void assertPoint(float x, float y, Point p) {
        assertEquals(x, p.x, 0.01);
        assertEquals(y, p.y, 0.01);
    }

    // ---- faults ----

    /**
     * A dragged end point dropped on another path's end (align help on) offers a join. Declined,
     * the end dropped is the one whose stored point (used by the pen's snap and join offers)
     * snaps, whichever end of the other path it met; the end left behind keeps its place.
     */
    @Test
    public void declinedJoinOfADraggedEndKeepsThePathsOtherEnd() {
        penCurve(40, 100, 80, 60, 120, 100);
        penCurve(200, 100, 240, 60, 280, 100);
        click(R.id.buttonDocSize);
        Dialog d = ShadowDialog.getLatestDialog();
        ((CheckBox) d.findViewById(R.id.checkHelpAlign)).setChecked(true);
        d.findViewById(R.id.btn_yes).performClick();
        idle(10);

        click(R.id.buttonSelect);
        tapAt(80, 90);                         // the first path is picked
        tapAt(120, 100);                       // its end point
        assertEquals(7, vj.vjVars.state);
        tapAt(197, 102);                       // dropped on the second path's start
        assertTrue(vj.cdd.isShowing());
        vj.cdd.findViewById(R.id.btn_no).performClick();
        idle(10);
        assertPoint(40, 100, path(0).pInicioPath);
        assertPoint(200, 100, path(0).pFinPath);

        tapAt(40, 100);                        // its start point
        assertEquals(7, vj.vjVars.state);
        tapAt(283, 102);                       // dropped on the second path's end
        assertTrue(vj.cdd.isShowing());
        vj.cdd.findViewById(R.id.btn_no).performClick();
        idle(10);
        assertPoint(280, 100, path(0).pInicioPath);
        assertPoint(200, 100, path(0).pFinPath);
    }

    /** Insert point, like select, ignores a shape on a hidden layer, even a tap in its hole. */
    @Test
    public void insertPointIgnoresTheHoleOfAHiddenShape() {
        rectangle(100, 100, 200, 180);
        rectangle(130, 120, 170, 160);
        click(R.id.buttonSelectMult);
        tapAt(110, 110);
        tapAt(150, 140);
        click(R.id.buttonSubtract);
        assertEquals(1, path(0).aPathsSubstract.size());
        click(R.id.buttonLayers);
        LinearLayout row = (LinearLayout) ((LinearLayout) act.findViewById(R.id.llLayers)).getChildAt(0);
        ((CheckBox) row.getChildAt(0)).performClick();
        assertFalse(path(0).isVisible);

        click(R.id.buttonSelect);
        tapAt(150, 140);
        assertEquals(4, vj.vjVars.state);
        click(R.id.buttonInsertPoint);
        tapAt(150, 140);                       // in the hidden shape's hole
        assertEquals(29, vj.vjVars.state);
        assertFalse(path(0).isPointInserting);
    }
}

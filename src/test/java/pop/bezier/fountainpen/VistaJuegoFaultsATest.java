package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Slips found in VistaJuego (first half), each shown through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VistaJuegoFaultsATest {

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

    private void selectLowerLayer() {
        ((LinearLayout) act.findViewById(R.id.llLayers)).getChildAt(1).performClick();
        idle(10);
    }

    // ---- faults ----

    /**
     * doTouchEvent: lifting the finger while the pointer is snapped stored the pointer's screen
     * position in document coordinates, so in a zoomed view the next frame threw the pointer off
     * the path end and the tap missed the join.
     */
    @Test
    public void liftingTheFingerKeepsTheSnapInAZoomedView() {
        penCurve(100, 100, 150, 60, 200, 100);
        click(R.id.buttonZoomIn);
        click(R.id.buttonPen);
        float[] f = finger(104, 103);               // near the start (100, 100)
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0] + 60, f[1] + 60);
        frame();
        touch(t, MotionEvent.ACTION_MOVE, f[0], f[1]);
        frame();
        assertEquals(100, vj.vjVars.cursorX, 0.01);  // snapped
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        frame();
        assertEquals(100, vj.vjVars.cursorX, 0.01);
        assertEquals(100, vj.vjVars.cursorY, 0.01);
        idle(300);
        t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        assertNotNull(vj.cdd);
        assertTrue(vj.cdd.isShowing());
    }

    /** bringGroupToFrontt: the second member moved up pushed the first one down again. */
    @Test
    public void bringGroupToFrontPutsTheWholeGroupOnTop() {
        rectangle(10, 10, 60, 60);
        rectangle(100, 10, 160, 60);
        rectangle(200, 10, 260, 60);
        rectangle(300, 10, 360, 60);
        click(R.id.buttonSelectMult);
        tapAt(130, 30);
        tapAt(330, 30);
        click(R.id.buttonGroup);
        PathData a = path(0), g1 = path(1), g2 = path(2), c = path(3);
        assertEquals(g1.groupId, g2.groupId);
        click(R.id.buttonFront);
        assertSame(a, path(0));
        assertSame(c, path(1));
        assertSame(g1, path(2));
        assertSame(g2, path(3));
        click(R.id.buttonUndo);
        assertSame(a, path(0));
        assertSame(g1, path(1));
        assertSame(g2, path(2));
        assertSame(c, path(3));
    }

    /**
     * saveBezierCurve: a new pen path on a lower layer is sorted below the upper layer's paths,
     * but its undo step and the move into an edited group took the position it had before.
     */
    @Test
    public void newPenPathOnALowerLayerKeepsItsPositionForUndoAndGroup() {
        click(R.id.buttonLayers);
        penCurve(100, 100, 150, 60, 200, 100);
        click(R.id.buttonAddLayer);                 // a new top layer, selected
        penCurve(100, 200, 150, 160, 200, 200);
        PathData upper = path(1);
        selectLowerLayer();
        penCurve(100, 300, 150, 260, 200, 300);
        assertEquals(300, path(1).aBezierCurves.get(0).getPointY1(), 0.01);
        click(R.id.buttonUndo);                     // undo of the last curve removes that path
        assertEquals(2, vj.vjVars.iContPaths);
        assertSame(upper, path(1));
        assertEquals(100, path(0).aBezierCurves.get(0).getPointY1(), 0.01);
    }

    @Test
    public void newPenPathJoinsTheEditedGroupInItsOwnLayer() {
        click(R.id.buttonLayers);
        rectangle(10, 10, 60, 60);
        rectangle(100, 10, 160, 60);
        click(R.id.buttonAddLayer);
        rectangle(200, 10, 260, 60);
        rectangle(300, 10, 360, 60);
        selectLowerLayer();
        click(R.id.buttonSelectMult);
        tapAt(30, 30);
        tapAt(130, 30);
        click(R.id.buttonGroup);
        click(R.id.buttonEditGroup);
        int lower = path(0).layer;
        penCurve(100, 300, 150, 260, 200, 300);
        assertEquals(5, vj.vjVars.iContPaths);
        PathData pen = path(2);
        assertEquals(1, pen.contCurves);
        assertEquals(path(0).groupId, pen.groupId);
        for (int i = 0; i < 3; i++) assertEquals(lower, path(i).layer);
        for (int i = 3; i < 5; i++) assertTrue(path(i).layer != lower);
    }
}

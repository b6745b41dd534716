package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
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

/** Slips in the first commit shown through the running app (suspects of the first hunt). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuspectsFaultsTest {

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

    private void selectLowerLayer() {
        ((LinearLayout) act.findViewById(R.id.llLayers)).getChildAt(1).performClick();
        idle(10);
    }

    /** Lists which of lower, upper or a copy sit at each draw position. */
    private String order(PathData lower, PathData upper) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < vj.vjVars.iContPaths; i++) sb.append(path(i) == lower ? "L" : path(i) == upper ? "U" : "C");
        return sb.toString();
    }

    // ---- faults ----

    /**
     * paste / reflectPath: the undo step of each copy kept the position it had before the layers
     * were sorted. On a lower layer the copy is sorted below the upper layer's path, so undoing
     * the paste (or mirror) removed the upper layer's path and left the copy.
     */
    @Test
    public void pasteAndMirrorOnALowerLayerAreUndoneByRemovingTheCopy() {
        for (int tool : new int[]{R.id.buttonDuplicate, R.id.buttonMirror}) {
            if (tool == R.id.buttonMirror) setUp();   // a fresh app
            click(R.id.buttonLayers);
            rectangle(10, 10, 60, 60);
            click(R.id.buttonAddLayer);             // a new top layer, selected
            rectangle(100, 10, 160, 60);
            PathData lower = path(0), upper = path(1);
            selectLowerLayer();
            click(R.id.buttonSelectMult);
            tapAt(30, 30);
            click(tool);
            if (tool == R.id.buttonDuplicate) click(tool);   // duplicate, then paste
            assertEquals(9, vj.vjVars.state);       // the copy follows the pointer
            tapAt(30, 200);
            assertEquals("LCU", order(lower, upper));
            click(R.id.buttonUndo);                 // the placing move
            assertEquals("LCU", order(lower, upper));
            click(R.id.buttonUndo);                 // the copy
            assertEquals("LU", order(lower, upper));
        }
    }
}

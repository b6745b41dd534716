package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {

    private GameActivity act;
    private VistaJuego vj;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(GameActivity.class).setup().get();
        vj = act.vj;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap: the cursor is put at (x, y) and the continue action runs. The clock first moves past
     * GameActivity.canDoClick's interval, which drops taps that come too close together.
     */
    private void tap(float x, float y) {
        ShadowLooper.idleMainLooper(GameActivity.CLICK_INTERVAL + 50, TimeUnit.MILLISECONDS);
        vj.vjVars.cursorX = x;
        vj.vjVars.cursorY = y;
        vj.continu(vj);
        idle();
    }

    /** One pen curve from (100,100) to (200,100), bulging up to about y 85. */
    private void drawCurve() {
        tap(100, 100);
        tap(150, 80);
        tap(200, 100);
        tap(250, 120);
    }

    /** Draws one curve from (100,100) to (200,100), ends the path and starts a new one at its end. */
    private DialogJoinPaths startPathAtEndOfAnother() {
        drawCurve();
        act.newtrazo(null);
        assertEquals(1, vj.vjVars.iContPaths);
        tap(200, 100);
        assertTrue(vj.cdd.isShowing());
        assertSame(vj.cdd, ShadowDialog.getLatestDialog());
        return vj.cdd;
    }

    @Test
    public void yesJoinsTheNewStrokeToThePathItStartsOn() {
        DialogJoinPaths d = startPathAtEndOfAnother();
        d.findViewById(R.id.btn_yes).performClick();
        assertFalse(d.isShowing());
        tap(250, 80);
        tap(300, 100);
        tap(350, 120);
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(2, vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(0)).contCurves);
    }

    @Test
    public void noStartsANewPath() {
        DialogJoinPaths d = startPathAtEndOfAnother();
        d.findViewById(R.id.btn_no).performClick();
        assertFalse(d.isShowing());
        tap(250, 80);
        tap(300, 100);
        tap(350, 120);
        assertEquals(2, vj.vjVars.iContPaths);
        assertEquals(1, vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(0)).contCurves);
    }

    @Test
    public void gradientStopPickedWithSlidersLandsInTheGradient() {
        drawCurve();
        act.newtrazo(null);
        act.changetoselectstate(null);
        tap(150, 95);
        act.gradient(null);
        // The next frame sets up the gradient (state 24 to 25); the next tap opens its dialog.
        vj.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        tap(150, 95);
        int stop = vj.gradientDialog.multGradientView.iSelected;
        vj.gradientDialog.muestraEnd.performClick();
        idle();
        CPDialogGradient cp = (CPDialogGradient) ShadowDialog.getLatestDialog();
        ((SeekBar) cp.findViewById(R.id.alphabar)).setProgress(255);
        ((SeekBar) cp.findViewById(R.id.redbar)).setProgress(200);
        ((SeekBar) cp.findViewById(R.id.greenbar)).setProgress(10);
        ((SeekBar) cp.findViewById(R.id.bluebar)).setProgress(20);
        cp.findViewById(R.id.okbutton).performClick();
        assertEquals(Color.argb(255, 200, 10, 20), vj.vjVars.gradient.colors[stop]);
        assertEquals(Color.argb(255, 200, 10, 20), vj.gradientDialog.multGradientView.aColors[stop]);
        assertFalse(cp.isShowing());
    }

    @Test
    public void heldStepperRepeatsUntilReleased() {
        CPDialogGradient cp = new CPDialogGradient(act, act, Color.BLACK, 0);
        cp.show();
        idle();
        SeekBar red = cp.findViewById(R.id.redbar);
        View plus = cp.findViewById(R.id.buttonmas1);
        assertTrue(plus instanceof AutoRepeatButton);
        long t = SystemClock.uptimeMillis();
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(1, red.getProgress());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        plus.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        int held = red.getProgress();
        assertTrue("clicks while held: " + held, held > 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(held, red.getProgress());
    }
}

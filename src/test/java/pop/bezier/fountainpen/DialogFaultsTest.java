package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Slips in the first commit's dialogs, each shown through the real GameActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogFaultsTest {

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

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void frame() {
        View decor = act.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(20);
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

    /** Drags the pointer to document point (x, y), then taps: the view's continue acts there. */
    private void tapAt(float x, float y) {
        float[] f = {x, y};
        vj.drawMatrix.mapPoints(f);
        f[0] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
        f[1] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0] + 60, f[1] + 60);
        touch(t, MotionEvent.ACTION_MOVE, f[0] + 30, f[1] + 30);
        touch(t, MotionEvent.ACTION_MOVE, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        frame();
        idle(GameActivity.CLICK_INTERVAL + 50); // closer taps are dropped
        t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
    }

    private PathData path(int drawPosition) {
        return vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(drawPosition));
    }

    /** ColorPicker2Dialog's OK on the pen path being drawn: undo gives back its fill, not colour 0. */
    @Test
    public void secondFillPickerOnThePathBeingDrawnIsUndoneToItsFill() {
        act.colorChanged(Color.BLUE);
        click(R.id.buttonPen);
        tapAt(100, 100);
        tapAt(150, 80);
        tapAt(200, 100);
        tapAt(250, 120);
        assertTrue(path(0).isBeingDrawn);
        assertEquals(Color.BLUE, path(0).getColorFill());
        click(R.id.buttonFill);
        ColorPickerDialog first = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) first.findViewById(R.id.redbar)).setProgress(255);
        ((SeekBar) first.findViewById(R.id.bluebar)).setProgress(0);
        first.findViewById(R.id.colorpickerbutton).performClick();
        idle(10);
        ColorPicker2Dialog second = (ColorPicker2Dialog) ShadowDialog.getLatestDialog();
        second.findViewById(R.id.okbutton).performClick();
        idle(10);
        assertEquals(Color.RED, path(0).getColorFill());
        vj.undo();
        assertEquals(Color.BLUE, path(0).getColorFill());
    }

    /** DialogRepeat with "Repeat as copies" unticked moves the selection in place, whatever the hidden steps field holds. */
    @Test
    public void repeatWithTheBoxUntickedMovesInPlace() {
        click(R.id.buttonRect);
        tapAt(100, 100);
        tapAt(200, 180);
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        assertTrue(path(0).isSelected);

        click(R.id.buttonRepeat);
        DialogRepeat d = act.repeatDialog;
        CheckBox copies = d.findViewById(R.id.bRepeat);
        copies.setChecked(true);
        ((EditText) d.findViewById(R.id.steps)).setText("2");
        copies.setChecked(false);
        ((EditText) d.findViewById(R.id.trasX)).setText("120");
        d.findViewById(R.id.bOK).performClick();
        idle(10);
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(220, path(0).leftPoint.x, 1);

        click(R.id.buttonRepeat);
        copies.setChecked(true);
        ((EditText) d.findViewById(R.id.steps)).setText("");
        copies.setChecked(false);
        ((EditText) d.findViewById(R.id.trasX)).setText("-120");
        d.findViewById(R.id.bOK).performClick();
        idle(10);
        assertFalse(d.isShowing());
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(100, path(0).leftPoint.x, 1);
    }

    /** The RGB pickers start from the current colour: a transparent fill or stroke stays transparent on OK. */
    @Test
    public void transparentColoursSurviveTheirPickers() {
        act.colorChanged(0x00FF0000);
        click(R.id.buttonFill);
        ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
        idle(10);
        assertEquals(0x00FF0000, vj.paintFill.getColor());

        act.colorChangedStroke(0x0000FF00, 3);
        click(R.id.buttonStroke);
        ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
        idle(10);
        assertEquals(0x0000FF00, vj.paint.getColor());
    }
}

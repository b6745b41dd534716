package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Slips in the dialogs, each shown through the real GameActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogFaultsTest extends AppDriver {

    /** ColorPicker2Dialog's OK on the pen path being drawn: undo gives back its fill, not colour 0. */
    @Test
    public void secondFillPickerOnThePathBeingDrawnIsUndoneToItsFill() {
        act.colorChanged(Color.BLUE);
        click(R.id.buttonPen);
        tapTowards(100, 100);
        tapTowards(150, 80);
        tapTowards(200, 100);
        tapTowards(250, 120);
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
        tapTowards(100, 100);
        tapTowards(200, 180);
        click(R.id.buttonSelectMult);
        tapTowards(150, 140);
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

    /** DialogProp on a horizontal line (height 0): OK with a new width stretches it; its y became NaN (0/0). */
    @Test
    public void exactSizeOfAHorizontalLineKeepsItsPoints() {
        drawSelectedHorizontalLine();
        click(R.id.buttonProperties);
        DialogProp d = (DialogProp) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.width)).setText("200");
        ((EditText) d.findViewById(R.id.height)).setText("1");
        d.findViewById(R.id.bOK).performClick();
        idle(10);
        BezierCurve c = path(0).aBezierCurves.get(0);
        assertEquals(128, c.getPointY1(), 0.01);
        assertEquals(300, c.getPointX2(), 0.01);
    }
}

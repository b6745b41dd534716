package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.res.ResourcesCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** More slips in the dialogs, each shown through the real GameActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogFaultsBTest extends AppDriver {

    /** The button shows the PNG drawable res. */
    private boolean shows(ImageView button, int res) {
        Bitmap want = ((BitmapDrawable) ResourcesCompat.getDrawable(act.getResources(), res, null)).getBitmap();
        return ((BitmapDrawable) button.getDrawable()).getBitmap().sameAs(want);
    }

    /**
     * Opacity 0 picked in the second fill or stroke picker: its OK shows the transparent icon on
     * the fill or stroke button, as the first pickers do (it looked at the palette's opaque paint).
     */
    @Test
    public void secondPickersShowTheTransparentIconForOpacityZero() {
        act.colorChanged(Color.BLUE);
        click(R.id.buttonFill);
        press(ShadowDialog.getLatestDialog(), R.id.colorpickerbutton);
        ColorPicker2Dialog fill = (ColorPicker2Dialog) ShadowDialog.getLatestDialog();
        ((SeekBar) fill.findViewById(R.id.alphabar)).setProgress(0);
        press(fill, R.id.okbutton);
        assertEquals(0, Color.alpha(vj.paintFill.getColor()));
        assertTrue(shows(act.buttonFill, R.drawable.filltransp));

        act.colorChangedStroke(Color.BLUE, 3);
        click(R.id.buttonStroke);
        press(ShadowDialog.getLatestDialog(), R.id.colorpickerbutton);
        ColorPicker2DialogStroke stroke = (ColorPicker2DialogStroke) ShadowDialog.getLatestDialog();
        ((SeekBar) stroke.findViewById(R.id.alphabar)).setProgress(0);
        press(stroke, R.id.okbutton);
        assertEquals(0, Color.alpha(vj.paint.getColor()));
        assertTrue(shows(act.buttonStroke, R.drawable.pathtransp));
    }
}

/*
 * A dialog for picking a stroke colour, stroke width and dash pattern. onCreate chooses a portrait
 * or landscape layout and builds a ColorPickerView preview that listens to every seek bar and to
 * the OK button. It then fills the bars and labels from the initial colour and width and wires the
 * plus/minus buttons. The dash settings and most widgets sit in static fields, so all instances
 * share them and each constructor or onCreate call overwrites them. onClick hands the preview's
 * current paint colour, width and dash settings to a ColorPickerDialog and dismisses this one, so
 * onCreate must have run first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import pop.bubble.bezier.AutoRepeatButton;
import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ColorPickerDialog3 extends Dialog implements View.OnClickListener
{
    /**
     * Initial stroke width from the constructor. It seeds the stroke label and the stroke bar,
     * which holds four steps per unit of width.
     */
    public float strokeWidth;
    public static AutoRepeatButton decreaseButton1;
    public static EditText hexValueField;
    public ColorPickerView colorPreview;
    public SeekBar strokeBar;
    public SeekBar greenBar;
    public SeekBar redBar;
    public SeekBar blueBar;
    public static AutoRepeatButton decreaseButton2;
    public static CheckBox dashedCheckBox;
    public static TextView strokeLabel;
    public static SeekBar dashGapBar;
    public static SeekBar dashLineBar;
    /**
     * The dash gap, line width and dashed flag are static. The constructor writes them and
     * onCreate reads them back, so a second dialog built before the first is shown replaces the
     * first one's values.
     */
    public static int dashGap;
    public static int dashLineWidth;
    public static boolean dashed;
    public static AutoRepeatButton increaseButton1;
    public static AutoRepeatButton decreaseButton3;
    public static AutoRepeatButton increaseButton2;
    public static AutoRepeatButton decreaseButton4;
    public static AutoRepeatButton increaseButton3;
    public static AutoRepeatButton decreaseButton5;
    public static AutoRepeatButton increaseButton4;
    public static AutoRepeatButton increaseButton5;
    public static TextView redLabel;
    public static TextView greenLabel;
    public static TextView blueLabel;
    public static TextView opacityLabel;
    /**
     * Supplies resources, orientation and screen.unitSize for sizing, and is passed three times to
     * the ColorPickerDialog opened by onClick.
     */
    public final GameActivity activity;
    /**
     * ARGB colour that is split into channels to seed the labels and bars.
     */
    public final int initialColor;
    
    /**
     * In onCreate, only the colorpickerbutton gets this dialog as its click listener. The state is
     * read live from the preview paint and the dash widgets, not from the constructor values, so
     * edits made here carry over to the next dialog.
     */
    @Override
    public final void onClick(final View view) {
        final int color = this.colorPreview.strokePaint.getColor();
        final float strokeWidth = this.colorPreview.strokePaint.getStrokeWidth();
        final int progress = ColorPickerDialog3.dashGapBar.getProgress();
        final int progress2 = ColorPickerDialog3.dashLineBar.getProgress();
        final boolean checked = ColorPickerDialog3.dashedCheckBox.isChecked();
        final GameActivity activity = this.activity;
        new ColorPickerDialog(activity, activity, activity, color, strokeWidth, progress, progress2, checked).show();
        // Dismissed after the new dialog is shown, so the new one takes this one's place.
        this.dismiss();
    }

    /**
     * Every field that onClick and the click handlers read is assigned here, so this must run
     * before any of them.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final GameActivity activity = this.activity;
        final int orientation = activity.getResources().getConfiguration().orientation;
        activity.getResources().getConfiguration();
        // An orientation value of 1 is Configuration.ORIENTATION_PORTRAIT. Any other value,
        // including undefined, gets the landscape layout.
        if (orientation == 1) {
            this.setContentView(R.layout.customdialogcolorstroke);
        }
        else {
            this.setContentView(R.layout.customdialogcolorstrokelandscape);
        }
        // The root layout is kept so it can be passed back to setContentView once the views below
        // have been added to it.
        final LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.customdialoglayout);
        // The preview becomes the listener for the stroke, alpha, red, green and blue bars and for
        // the OK button, so all their changes go through it.
        this.colorPreview = new ColorPickerView(this, this.getContext(), this.activity, this.initialColor, this.strokeWidth);
        (this.strokeBar = (SeekBar) this.findViewById(R.id.strokebar)).setOnSeekBarChangeListener(this.colorPreview);
        // The alpha bar is kept in a local variable because the fifth pair of plus/minus buttons
        // also steps it through SeekBarStepper.
        final SeekBar seekBar = (SeekBar)this.findViewById(R.id.alphabar);
        seekBar.setOnSeekBarChangeListener(this.colorPreview);
        (this.redBar = (SeekBar) this.findViewById(R.id.redbar)).setOnSeekBarChangeListener(this.colorPreview);
        (this.greenBar = (SeekBar) this.findViewById(R.id.greenbar)).setOnSeekBarChangeListener(this.colorPreview);
        (this.blueBar = (SeekBar) this.findViewById(R.id.bluebar)).setOnSeekBarChangeListener(this.colorPreview);
        ((Button) this.findViewById(R.id.okbutton)).setOnClickListener(this.colorPreview);
        ((Button) this.findViewById(R.id.colorpickerbutton)).setOnClickListener(this);
        // -1 is opaque white (0xFFFFFFFF).
        this.colorPreview.setBackgroundColor(-1);
        ColorPickerDialog3.redLabel = (TextView) this.findViewById(R.id.textred);
        ColorPickerDialog3.greenLabel = (TextView) this.findViewById(R.id.textgreen);
        ColorPickerDialog3.blueLabel = (TextView) this.findViewById(R.id.textblue);
        ColorPickerDialog3.opacityLabel = (TextView) this.findViewById(R.id.textopacity);
        ColorPickerDialog3.strokeLabel = (TextView) this.findViewById(R.id.textstroke);
        // Each label shows one channel of the initial colour. For example, 0x80FF0000 shows Red
        // 255, Green 0, Blue 0 and Opacity 128.
        ColorPickerDialog3.redLabel.setText("Red: " + Color.red(this.initialColor));
        ColorPickerDialog3.greenLabel.setText("Green: " + Color.green(this.initialColor));
        ColorPickerDialog3.blueLabel.setText("Blue: " + Color.blue(this.initialColor));
        ColorPickerDialog3.opacityLabel.setText("Opacity: " + Color.alpha(this.initialColor));
        // The preview's alpha is set directly, on top of the alpha bar progress set further down.
        this.colorPreview.alphaValue = Color.alpha(this.initialColor);
        ColorPickerDialog3.strokeLabel.setText("Stroke width: " + this.strokeWidth);
        ColorPickerDialog3.hexValueField = (EditText) this.findViewById(R.id.hexadecimalValue);
        final LinearLayout linearLayout2 = (LinearLayout) this.findViewById(R.id.idLL);
        final ImageButton imageButton = new ImageButton(this.activity);
        // A fixed 115 by 115 pixel palette button. Gravity 17 is Gravity.CENTER.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(115, 115);
        layoutParams.gravity = 17;
        imageButton.setLayoutParams(layoutParams);
        ButtonStyler.styleButton(imageButton, ImageView.ScaleType.FIT_CENTER, true, R.drawable.fondoboton, false);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageButton.setImageResource(R.drawable.palette);
        imageButton.setPadding(15, 15, 15, 15);
        // Each DialogClickHandler gets this dialog and an integer code. Here codes 2 and 3 serve
        // the two image buttons, and 4 to 9 plus 0 and 1 serve the plus/minus pairs.
        imageButton.setOnClickListener(new DialogClickHandler(this, 2));
        linearLayout2.addView(imageButton);
        final ImageButton imageButton2 = new ImageButton(this.activity);
        // Sized from the screen unit. For example, a unitSize of 50 gives a 90 pixel button and,
        // below, 10 pixels of padding.
        final int n = (int)(this.activity.screen.unitSize * 1.8f);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(n, n);
        ButtonStyler.styleButton(imageButton2, ImageView.ScaleType.FIT_CENTER, true, R.drawable.fondobotontransp, false);
        ButtonStyler.setButtonImage(imageButton2, ImageView.ScaleType.CENTER_CROP, R.drawable.annadirpal, 255);
        final int n2 = (int)(this.activity.screen.unitSize / 5.0f);
        imageButton2.setPadding(n2, n2, n2, n2);
        FontFileUtils.tint(imageButton2.getDrawable(), Color.parseColor("#ced2b9"));
        layoutParams2.gravity = 17;
        imageButton2.setLayoutParams(layoutParams2);
        imageButton2.setOnClickListener(new DialogClickHandler(this, 3));
        final View view = new View(this.activity);
        // A 15 by 0 spacer. The same params object is reused for the second spacer, so the add
        // button sits between two equal gaps.
        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(15, 0);
        view.setLayoutParams(layoutParams3);
        linearLayout2.addView(view);
        linearLayout2.addView(imageButton2);
        final View view2 = new View(this.activity);
        view2.setLayoutParams(layoutParams3);
        linearLayout2.addView(view2);
        final LinearLayout linearLayout3 = (LinearLayout) this.findViewById(R.id.idLLMuestraColor);
        // -2 is WRAP_CONTENT, and gravity 16 is Gravity.CENTER_VERTICAL.
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams4.gravity = 16;
        this.colorPreview.setLayoutParams(layoutParams4);
        linearLayout3.addView(this.colorPreview);
        // The preview is already each bar's listener, so these setProgress calls notify it
        // whenever the progress changes.
        seekBar.setProgress(Color.alpha(this.initialColor));
        this.redBar.setProgress(Color.red(this.initialColor));
        this.greenBar.setProgress(Color.green(this.initialColor));
        this.blueBar.setProgress(Color.blue(this.initialColor));
        // The bar stores width times four. For example, a width of 2.5 gives progress 10, and the
        // label above shows 2.5.
        this.strokeBar.setProgress((int)(this.strokeWidth * 4.0f));
        this.setContentView(linearLayout);
        this.setTitle("Pick a Color");
        ColorPickerDialog3.decreaseButton1 = (AutoRepeatButton) this.findViewById(R.id.buttonmenos1);
        ColorPickerDialog3.increaseButton1 = (AutoRepeatButton) this.findViewById(R.id.buttonmas1);
        ColorPickerDialog3.decreaseButton1.setOnClickListener(new DialogClickHandler(this, 4));
        ColorPickerDialog3.increaseButton1.setOnClickListener(new DialogClickHandler(this, 5));
        ColorPickerDialog3.decreaseButton2 = (AutoRepeatButton) this.findViewById(R.id.buttonmenos2);
        ColorPickerDialog3.increaseButton2 = (AutoRepeatButton) this.findViewById(R.id.buttonmas2);
        ColorPickerDialog3.decreaseButton2.setOnClickListener(new DialogClickHandler(this, 6));
        ColorPickerDialog3.increaseButton2.setOnClickListener(new DialogClickHandler(this, 7));
        ColorPickerDialog3.decreaseButton3 = (AutoRepeatButton) this.findViewById(R.id.buttonmenos3);
        ColorPickerDialog3.increaseButton3 = (AutoRepeatButton) this.findViewById(R.id.buttonmas3);
        ColorPickerDialog3.decreaseButton3.setOnClickListener(new DialogClickHandler(this, 8));
        ColorPickerDialog3.increaseButton3.setOnClickListener(new DialogClickHandler(this, 9));
        ColorPickerDialog3.decreaseButton4 = (AutoRepeatButton) this.findViewById(R.id.buttonmenos4);
        ColorPickerDialog3.increaseButton4 = (AutoRepeatButton) this.findViewById(R.id.buttonmas4);
        ColorPickerDialog3.decreaseButton4.setOnClickListener(new DialogClickHandler(this, 0));
        ColorPickerDialog3.increaseButton4.setOnClickListener(new DialogClickHandler(this, 1));
        ColorPickerDialog3.decreaseButton5 = (AutoRepeatButton) this.findViewById(R.id.buttonmenos5);
        ColorPickerDialog3.increaseButton5 = (AutoRepeatButton) this.findViewById(R.id.buttonmas5);
        // Unlike the other four pairs, the opacity pair steps the alpha bar directly, using codes
        // 12 and 13.
        ColorPickerDialog3.decreaseButton5.setOnClickListener(new SeekBarStepper(seekBar, 12));
        ColorPickerDialog3.increaseButton5.setOnClickListener(new SeekBarStepper(seekBar, 13));
        final TextView textView = (TextView)this.findViewById(R.id.textdashgap);
        final TextView textView2 = (TextView)this.findViewById(R.id.textdashline);
        // 8 is View.GONE. The dash labels and bars start hidden and are shown only in the dashed
        // branch below.
        textView.setVisibility(8);
        textView2.setVisibility(8);
        ColorPickerDialog3.dashGapBar = (SeekBar) this.findViewById(R.id.dashgap);
        ColorPickerDialog3.dashLineBar = (SeekBar) this.findViewById(R.id.dashline);
        // One listener serves both dash bars and holds both dash labels so it can update them.
        final DashSeekListener dashSeekListener = new DashSeekListener(this, textView, textView2);
        ColorPickerDialog3.dashGapBar.setOnSeekBarChangeListener(dashSeekListener);
        ColorPickerDialog3.dashGapBar.setVisibility(8);
        ColorPickerDialog3.dashLineBar.setOnSeekBarChangeListener(dashSeekListener);
        ColorPickerDialog3.dashLineBar.setVisibility(8);
        ColorPickerDialog3.dashedCheckBox = (CheckBox) this.findViewById(R.id.checkDashed);
        // The listener is attached before setChecked, so setChecked(true) below notifies it.
        // setChecked(false) on a box that is already unchecked fires nothing, because
        // CompoundButton only notifies on a change.
        ColorPickerDialog3.dashedCheckBox.setOnCheckedChangeListener(new DashListener(this, textView, textView2));
        if (ColorPickerDialog3.dashed) {
            ColorPickerDialog3.dashedCheckBox.setChecked(true);
            ColorPickerDialog3.dashGapBar.setVisibility(0);
            ColorPickerDialog3.dashLineBar.setVisibility(0);
            textView.setVisibility(0);
            textView2.setVisibility(0);
            textView2.setText("Dash line: " + ColorPickerDialog3.dashLineWidth);
            textView.setText("Dash gap: " + ColorPickerDialog3.dashGap);
            ColorPickerDialog3.dashGapBar.setProgress(ColorPickerDialog3.dashGap);
            ColorPickerDialog3.dashLineBar.setProgress(ColorPickerDialog3.dashLineWidth);
            final Paint strokePaint = this.colorPreview.strokePaint;
            strokePaint.setPathEffect(new DashPathEffect(new float[] { ColorPickerDialog3.dashLineBar.getProgress(), ColorPickerDialog3.dashGapBar.getProgress() }, 0.0f));
            this.colorPreview.invalidate();
        }
        else {
            ColorPickerDialog3.dashedCheckBox.setChecked(false);
        }
    }
    
    /**
     * The window background is set to fully transparent (colour 0). The dash arguments go into
     * static fields that are shared with every other instance.
     */
    public ColorPickerDialog3(final Context context, final GameActivity activity, final int initialColor, final float strokeWidth, final int dashGap, final int dashLineWidth, final boolean dashed) {
        super(context);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.activity = activity;
        this.initialColor = initialColor;
        this.strokeWidth = strokeWidth;
        ColorPickerDialog3.dashGap = dashGap;
        ColorPickerDialog3.dashLineWidth = dashLineWidth;
        ColorPickerDialog3.dashed = dashed;
    }
}

/*
 * Shows a dialog for choosing a stroke colour, opacity and width, and adds a palette view, a
 * stroke preview and a colour guide bar to an inflated layout. onCreate links the opacity and
 * stroke seek bars to the preview, the OK button to the palette view and the back button to
 * onClick, which opens a ColorPickerDialog3 and dismisses this dialog. The starting colour, width
 * and dash settings come from the constructor, and they set the preview's fill, the channel labels
 * and both bar positions. Plus and minus auto-repeat buttons step the two bars.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import pop.bubble.bezier.AutoRepeatButton;
import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ColorPickerDialog extends Dialog implements View.OnClickListener {
    public TextView blueText;
    public final GameActivity activity;
    public final Adjustable callback;
    public StrokePreviewView colorPreview;
    public final int dashOff;
    public final int dashOn;
    public TextView greenText;
    public final int initialColor;
    public float lastValueA = -1.0f;
    public float lastValueB = -1.0f;
    public float lastValueC = -1.0f;
    public AutoRepeatButton masterButtonMas;
    public AutoRepeatButton masterButtonMas2;
    public AutoRepeatButton masterButtonMenos;
    public AutoRepeatButton masterButtonMenos2;
    public TextView opacityText;
    public ColorPickerView2 paletteView;
    public Bitmap paletteview2BitmapBack;
    public TextView redText;
    public TextView strokeText;
    /**
     * Starting stroke width, kept as a mutable copy; onCreate uses it for the width label and the
     * stroke bar's starting position.
     */
    public float strokeWidth;
    public final boolean useDash;

    public ColorPickerDialog(Context context, GameActivity activity, Adjustable adjustable, int color, float strokeWidth, int dashOff, int dashOn, boolean useDash) {
        super(context);
        this.activity = activity;
        // A colour of 0 is fully transparent, so only the inflated layout's own backgrounds show
        // around the dialog content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.callback = adjustable;
        this.initialColor = color;
        this.strokeWidth = strokeWidth;
        this.dashOff = dashOff;
        this.dashOn = dashOn;
        this.useDash = useDash;
    }

    @Override
    public final void onClick(View view) {
        GameActivity gameActivity = this.activity;
        // Reads colour and width from the activity's current paint rather than initialColor, so
        // the next dialog starts from whatever the paint now holds; the activity serves as both
        // the context and the adjustable target.
        ColorPickerDialog3 colorPickerDialog3 = new ColorPickerDialog3(gameActivity, gameActivity, gameActivity.paintConfig.paint.getColor(), this.activity.paintConfig.paint.getStrokeWidth(), this.dashOff, this.dashOn, this.useDash);
        colorPickerDialog3.show();
        // Dismissing after show swaps one dialog for the other instead of stacking them.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.customdialog2colorstroke);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.customdialoglayout);
        this.paletteView = new ColorPickerView2(this, getContext(), this.activity, this.initialColor);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.laymuestracolor);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.laycolorpicker);
        LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.laycolorbar);
        StrokePreviewView strokePreviewView = new StrokePreviewView(this, getContext(), this.activity, this.initialColor, this.strokeWidth);
        this.colorPreview = strokePreviewView;
        // A value of -2 is WRAP_CONTENT for both dimensions.
        strokePreviewView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.colorPreview.setBackgroundColor(Color.WHITE);
        if (this.useDash) {
            // The pattern is the on length, then the off length, with zero phase; for example,
            // dashOn 10 and dashOff 5 draw 10 px, skip 5, and repeat.
            this.colorPreview.strokePaint.setPathEffect(new DashPathEffect(new float[]{(float) this.dashOn, (float) this.dashOff}, 0.0f));
        }
        SeekBar seekBar = (SeekBar) findViewById(R.id.alphabar);
        // Both bars share the preview as their listener, and its callbacks receive the SeekBar
        // that changed.
        seekBar.setOnSeekBarChangeListener(this.colorPreview);
        SeekBar seekBar2 = (SeekBar) findViewById(R.id.strokebar);
        seekBar2.setOnSeekBarChangeListener(this.colorPreview);
        ((Button) findViewById(R.id.okbutton)).setOnClickListener(this.paletteView);
        ((Button) findViewById(R.id.backbutton)).setOnClickListener(this);
        linearLayout3.addView(this.paletteView);
        linearLayout2.addView(this.colorPreview);
        ImageButton imageButton = new ImageButton(this.activity);
        // Size scales with the screen unit: with unitSize 100 the button is 180 px wide and 110 px
        // tall, while the 40 px margins stay fixed.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (1.8f * this.activity.screen.unitSize), (int) (this.activity.screen.unitSize * 1.1f));
        layoutParams.topMargin = 40;
        layoutParams.bottomMargin = 40;
        AbstractActivityWithViews.styleButton(imageButton, ImageView.ScaleType.FIT_CENTER, true, R.drawable.fondobotontransp, false);
        AbstractActivityWithViews.setButtonIcon(imageButton, ImageView.ScaleType.CENTER_CROP, R.drawable.annadirpal, 255);
        // Padding is a fifth of a unit, for example 20 px at unitSize 100; the -90 degree rotation
        // below is visual only and leaves the layout size as set.
        int i = (int) (this.activity.screen.unitSize / 5.0f);
        imageButton.setPadding(i, i, i, i);
        imageButton.setRotation(-90.0f);
        DrawableUtils.tintDrawable(imageButton.getDrawable(), Color.parseColor("#ced2b9"));
        // Gravity 17 is CENTER, which centres the button within the row.
        layoutParams.gravity = 17;
        imageButton.setLayoutParams(layoutParams);
        imageButton.setOnClickListener(new ClickDispatcher(this, 0));
        linearLayout2.addView(imageButton);
        ImageButton imageButton2 = new ImageButton(this.activity);
        imageButton2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageButton2.setAdjustViewBounds(true);
        imageButton2.setBackgroundResource(R.drawable.fondoboton);
        imageButton2.setAdjustViewBounds(false);
        imageButton2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageButton2.setImageResource(R.drawable.palette);
        imageButton2.setPadding(15, 15, 15, 15);
        // A square of 1.1 units per side, matching the height of the first button.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) (this.activity.screen.unitSize * 1.1f), (int) (this.activity.screen.unitSize * 1.1f));
        layoutParams2.gravity = 17;
        imageButton2.setOnClickListener(new ClickDispatcher(this, 1));
        imageButton2.setLayoutParams(layoutParams2);
        linearLayout2.addView(imageButton2);
        // Sets the preview's fill to the starting colour and invalidates it, so the preview is
        // redrawn with that colour.
        this.colorPreview.fillPaint.setColor(this.initialColor);
        this.colorPreview.invalidate();
        this.paletteView.setOnTouchListener(new TouchDispatcher(this, 4));
        View guideView = new GuideView(this, getContext(), this.activity);
        linearLayout4.addView(guideView);
        guideView.setOnTouchListener(new ViewTouchDispatcher(this, guideView, 2));
        this.redText = (TextView) findViewById(R.id.redtext);
        this.greenText = (TextView) findViewById(R.id.greentext);
        this.blueText = (TextView) findViewById(R.id.bluetext);
        this.opacityText = (TextView) findViewById(R.id.opacitytext);
        // setTextSize with a bare float uses sp units; the opacity and stroke labels keep their
        // layout size.
        this.blueText.setTextSize(9.0f);
        this.redText.setTextSize(9.0f);
        this.greenText.setTextSize(9.0f);
        this.strokeText = (TextView) findViewById(R.id.stroketext);
        // Each channel shows as a decimal; for example, colour 0x80FF4020 gives "R:255 ", "G:64 ",
        // "B:32" and opacity 128.
        TextView textView = this.redText;
        StringBuilder sb = new StringBuilder();
        sb.append("R:");
        sb.append(Color.red(this.initialColor));
        sb.append(" ");
        textView.setText(sb.toString());
        TextView textView2 = this.greenText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("G:");
        sb2.append(Color.green(this.initialColor));
        sb2.append(" ");
        textView2.setText(sb2.toString());
        TextView textView3 = this.blueText;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("B:");
        sb3.append(Color.blue(this.initialColor));
        textView3.setText(sb3.toString());
        this.opacityText.setText("Opacity: " + Color.alpha(this.initialColor));
        this.strokeText.setText("Str.width: " + this.strokeWidth);
        // Opacity progress is the alpha value 0 to 255 itself; the stroke bar gets the width times
        // four, truncated, so 2.5 and 2.6 both give 10.
        seekBar.setProgress(Color.alpha(this.initialColor));
        // The stroke bar works in quarter steps of the stroke width
        seekBar2.setProgress((int) (this.strokeWidth * 4.0f));
        // Makes the root view found as customdialoglayout the content again, after children were
        // added inside it and before the stepper buttons below are looked up.
        setContentView(linearLayout);
        setTitle("Pick a Color");
        this.masterButtonMenos = (AutoRepeatButton) findViewById(R.id.buttonmenos1);
        this.masterButtonMas = (AutoRepeatButton) findViewById(R.id.buttonmas1);
        // The first pair of stepper buttons drives the opacity bar and the second pair drives the
        // stroke bar, each with its own case code.
        this.masterButtonMenos.setOnClickListener(new SeekBarStepper(seekBar, 6));
        this.masterButtonMas.setOnClickListener(new SeekBarStepper(seekBar, 7));
        this.masterButtonMenos2 = (AutoRepeatButton) findViewById(R.id.buttonmenos2);
        this.masterButtonMas2 = (AutoRepeatButton) findViewById(R.id.buttonmas2);
        this.masterButtonMenos2.setOnClickListener(new SeekBarStepper(seekBar2, 8));
        this.masterButtonMas2.setOnClickListener(new SeekBarStepper(seekBar2, 9));
    }
}

/*
 * Shows a color picker dialog whose opacity, red, green and blue seek bars all report to one
 * ColorPickerView3, which also handles the OK button. onCreate builds the view tree, adds two
 * image buttons beside the picker view, and seeds every bar and label from initialColor. The minus
 * and plus buttons step the channels through ProgressStepListener, and the opacity pair through
 * SeekBarStepper on the alpha bar. The color-picker button swaps this dialog for a ColorDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import pop.bubble.bezier.AutoRepeatButton;
import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ColorPickerDialog2 extends Dialog implements View.OnClickListener {
    public final GameActivity activity;
    public SeekBar blueSeekBar;
    public TextView blueLabel;
    public AutoRepeatButton blueMinusButton;
    public AutoRepeatButton bluePlusButton;
    public LinearLayout containerLayout;
    public SeekBar greenSeekBar;
    public TextView greenLabel;
    public AutoRepeatButton greenMinusButton;
    public AutoRepeatButton greenPlusButton;
    /**
     * ARGB int read only in onCreate to seed the bars and labels.
     */
    public final int initialColor;
    public TextView opacityLabel;
    public AutoRepeatButton opacityMinusButton;
    public AutoRepeatButton opacityPlusButton;
    public TextView redLabel;
    public AutoRepeatButton redMinusButton;
    public AutoRepeatButton redPlusButton;
    public SeekBar redSeekBar;
    public EditText hexValueField;

    @Override
    public final void onClick(View view) {
        // The new dialog starts from the activity's current color rather than initialColor, so it
        // reflects changes already made here.
        new ColorDialog(this.activity, this.activity, this.activity.colorState.currentColor.getColor()).show();
        dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated first, because every findViewById below searches the
        // dialog's content.
        setContentView(R.layout.customdialogcolor);
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.customdialoglayout);
        // One listener object serves the four bars and the OK button, so it sees every channel
        // change.
        ColorPickerView3 colorPickerView = new ColorPickerView3(this, getContext(), this.activity, initialColor);
        SeekBar seekBar = (SeekBar) this.findViewById(R.id.alphabar);
        seekBar.setOnSeekBarChangeListener(colorPickerView);
        redSeekBar = (SeekBar) this.findViewById(R.id.redbar);
        redSeekBar.setOnSeekBarChangeListener(colorPickerView);
        greenSeekBar = (SeekBar) findViewById(R.id.greenbar);
        greenSeekBar.setOnSeekBarChangeListener(colorPickerView);
        blueSeekBar = (SeekBar) findViewById(R.id.bluebar);
        blueSeekBar.setOnSeekBarChangeListener(colorPickerView);
        ((Button) findViewById(R.id.okbutton)).setOnClickListener(colorPickerView);
        ((Button) findViewById(R.id.colorpickerbutton)).setOnClickListener(this);
        // -1 here is MATCH_PARENT on both axes, and the -1 color is opaque white.
        colorPickerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        colorPickerView.setBackgroundColor(-1);
        redLabel = (TextView) findViewById(R.id.redtext);
        greenLabel = (TextView) findViewById(R.id.greentext);
        blueLabel = (TextView) findViewById(R.id.bluetext);
        opacityLabel = (TextView) findViewById(R.id.opacitytext);
        hexValueField = (EditText) findViewById(R.id.hexadecimalValue);
            containerLayout = (LinearLayout) findViewById(R.id.idLL);
            containerLayout.addView(colorPickerView);
            ImageButton imageButton = new ImageButton(activity);

            // The button is square and scales with the screen unit: with unitSize 50 it is 90 by
            // 90 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (((float) activity.layoutMetrics.unitSize) * 1.8f), (int) (((float) activity.layoutMetrics.unitSize) * 1.8f));
            imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageButton.setAdjustViewBounds(true);

            // The rotation turns the icon set below upside down.
            imageButton.setRotation(180.0f);

            imageButton.setBackgroundResource(R.drawable.fondobotontransp);
            // This overrides the setAdjustViewBounds(true) call above, so false is what holds.
            imageButton.setAdjustViewBounds(false);

            ButtonStyler.style(imageButton, ImageView.ScaleType.CENTER_CROP, R.drawable.annadirpal, 255);
            // Padding is a fifth of the unit: with unitSize 50 each side gets 10 pixels.
            int tudobbs = (int) (((float) activity.layoutMetrics.unitSize) / 5);
            imageButton.setPadding(tudobbs, tudobbs, tudobbs, tudobbs);

        Drawable imagen = imageButton.getDrawable();
        // Tints the drawable that ButtonStyler placed on the button; it runs after styling so
        // there is an image to tint.
        DrawableTinter.tint(imagen, Color.parseColor("#ced2b9"));

            // 17 is Gravity.CENTER, which centers the button across the layout's cross axis.
            layoutParams.gravity = 17;
            imageButton.setLayoutParams(layoutParams);
            // Both image buttons use ColorPickerClickListener on the same picker view, told apart
            // only by the last argument, 0 or 1.
            imageButton.setOnClickListener(new ColorPickerClickListener(this, colorPickerView, 0));

            ImageButton imageButton2 = new ImageButton(activity);
            imageButton2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Unlike the first button, this one uses fixed pixel sizes, 115 square with 15
            // padding, so it does not scale with unitSize.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(115, 115);
            layoutParams3.gravity = 17;
            imageButton2.setLayoutParams(layoutParams3);
            imageButton2.setAdjustViewBounds(true);

            imageButton2.setBackgroundResource(R.drawable.fondoboton);
            imageButton2.setAdjustViewBounds(false);
            imageButton2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageButton2.setImageResource(R.drawable.palette);
            imageButton2.setPadding(15, 15, 15, 15);
            imageButton2.setOnClickListener(new ColorPickerClickListener(this, colorPickerView, 1));


            View view = new View(activity);
            // A 20-pixel-wide, zero-height spacer.
            view.setLayoutParams(new LinearLayout.LayoutParams(20, 0));

            // Children end up in the order picker view, spacer, first button, spacer, second
            // button.
            containerLayout.addView(view);

            containerLayout.addView(imageButton);

            View view2 = new View(activity);
            view2.setLayoutParams(new LinearLayout.LayoutParams(20, 0));
            containerLayout.addView(view2);
            containerLayout.addView(imageButton2);

        int color2 = initialColor;
        // Each channel is split from the packed color: 0x80FF0000 gives opacity 128, red 255,
        // green 0, blue 0, so the labels read "Red: 255" and "Opacity: 128".
        seekBar.setProgress(Color.alpha(color2));
        redSeekBar.setProgress(Color.red(color2));
        greenSeekBar.setProgress(Color.green(color2));
        blueSeekBar.setProgress(Color.blue(color2));
        redLabel.setText("Red: " + Color.red(color2));
        greenLabel.setText("Green: " + Color.green(color2));
        blueLabel.setText("Blue: " + Color.blue(color2));
        opacityLabel.setText("Opacity: " + Color.alpha(color2));
        // After this call the dialog's content is linearLayout, so the button lookups below find
        // only views inside it.
        this.setContentView(linearLayout);
        setTitle("Pick a Color");
        redMinusButton = (AutoRepeatButton) findViewById(R.id.buttonmenos1);
        redPlusButton = (AutoRepeatButton) findViewById(R.id.buttonmas1);
        // Each channel gets a minus and plus pair with consecutive codes: red 0 and 1, green 2 and
        // 3, blue 4 and 5.
        redMinusButton.setOnClickListener(new ProgressStepListener(this, 0));
        redPlusButton.setOnClickListener(new ProgressStepListener(this, 1));
        greenMinusButton = (AutoRepeatButton) findViewById(R.id.buttonmenos2);
        greenPlusButton = (AutoRepeatButton) findViewById(R.id.buttonmas2);
        greenMinusButton.setOnClickListener(new ProgressStepListener(this, 2));
        greenPlusButton.setOnClickListener(new ProgressStepListener(this, 3));
        blueMinusButton = (AutoRepeatButton) findViewById(R.id.buttonmenos3);
        bluePlusButton = (AutoRepeatButton) findViewById(R.id.buttonmas3);
        blueMinusButton.setOnClickListener(new ProgressStepListener(this, 4));
        bluePlusButton.setOnClickListener(new ProgressStepListener(this, 5));
        opacityMinusButton = (AutoRepeatButton) findViewById(R.id.buttonmenos4);
        opacityPlusButton = (AutoRepeatButton) findViewById(R.id.buttonmas4);
        // Opacity buttons act directly on the alpha bar through SeekBarStepper, with codes 10 and
        // 11.
        opacityMinusButton.setOnClickListener(new SeekBarStepper(seekBar, 10));
        opacityPlusButton.setOnClickListener(new SeekBarStepper(seekBar, 11));
    }

    public ColorPickerDialog2(Context context, GameActivity activity, int defaultColor) {
        super(context);
        // A ColorDrawable with color 0 is fully transparent, so the window frame behind the layout
        // is invisible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.activity = activity;
        this.initialColor = defaultColor;
    }
}

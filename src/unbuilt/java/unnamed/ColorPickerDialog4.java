/*
 * Builds a colour-picking dialog around an initial colour. It holds a colour square, a sample
 * view, a hue bar, RGB and opacity labels, and an alpha seek bar with minus and plus step buttons.
 * onCreate inflates the layout, creates the custom views, wires their listeners and seeds the
 * labels, the sample and the alpha bar from initialColor. The back button opens ColorPickerDialog5
 * with the colour currently held and closes this dialog; the OK button is handled by the colour
 * square. Several views live in static fields, so every instance shares them, and they point at
 * the views of the dialog created last.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ColorPickerDialog4 extends Dialog implements View.OnClickListener {
    public static Bitmap auxbitmap; 
    public static ColorPickerView2 colorSquare;
    public static TextView redText;
    public static TextView greenText;
    public static TextView blueText;
    public static TextView opacityText;
    public static Button plusButton;
    public static Button minusButton;
    
    public final GameActivity activity;
	public AlphaState colorPicker;
    public final int initialColor;
    public final int requestCode;
    public float h = -1f, s = -1f, v = -1f;

    public ColorPickerDialog4(Context context, GameActivity activity, int initialColor, int requestCode) {
        super(context);
        this.activity = activity;
        // Colour 0 gives a fully transparent window background, so only the layout's own drawing
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.initialColor = initialColor;
        this.requestCode = requestCode;
    }
    
    @Override
    public void onClick(View v) {
        // The colour is read from the sample view's holder rather than from initialColor;
        // ColorPickerDialog5 is then opened with it and this dialog is dismissed.
        final int color = this.colorPicker.colorHolder.getColor();
        new ColorPickerDialog5(this.activity, this.activity, color, this.requestCode).show();
        dismiss();
    	
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.customdialog2color);
    	final LinearLayout l = (LinearLayout) findViewById(R.id.customdialoglayout);
    	final Context context = getContext();

        // Created first because the OK button below uses it as its click listener.
        colorSquare = new ColorPickerView2(this, context, this.activity, this.initialColor);
        
        LinearLayout lMuestra = (LinearLayout) findViewById(R.id.laymuestracolor);
        LinearLayout lSquare= (LinearLayout) findViewById(R.id.laycolorpicker);
    	LinearLayout lBar = (LinearLayout) findViewById(R.id.laycolorbar);
 
    	// Must exist before the alpha bar is looked up, because the bar registers it as its change
    	// listener.
    	colorPicker = new AlphaState(getContext(), this.activity, this.initialColor, 0);
    	colorPicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	SeekBar alphaBar = (SeekBar)findViewById(R.id.alphabar);
    	alphaBar.setOnSeekBarChangeListener(colorPicker);
    	
    	
    	Button okButton = (Button) findViewById(R.id.okbutton);
    	okButton.setOnClickListener(colorSquare);
    	Button backButton = (Button) findViewById(R.id.backbutton);
    	backButton.setOnClickListener(this);
    	
    	ImageButton hsvButton;
    	
    	hsvButton = new ImageButton(this.activity);
    	Strings.styleButton(hsvButton, ImageView.ScaleType.FIT_CENTER, true, R.drawable.fondoboton, false);
        hsvButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        hsvButton.setImageResource(R.drawable.palette);
        // The button's size scales with config.density; a density of 100 gives a 110 by 110
        // button, and gravity 17 is Gravity.CENTER.
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((int)(1.1f * this.activity.config.density), (int)(1.1f * this.activity.config.density));
        layoutParams4.gravity = 17;
        hsvButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams4);
        hsvButton.setPadding(15, 15, 15, 15);
        // The second argument, 0, tells this button's handler apart from the add button's, which
        // passes 1.
        hsvButton.setOnClickListener(new DialogClickListener(this, 0));
        
        
    	
    	lSquare.addView(colorSquare);
    	lMuestra.addView(colorPicker);
    	
    	// Botón para añadir

    	ImageButton anadirPal = new ImageButton(this.activity);
    	LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams((int)(1.8f *this.activity.config.density), (int)(1.1f * this.activity.config.density));
    	llp2.topMargin = 40;
    	llp2.bottomMargin = 40;
    	Strings.styleButton(anadirPal, ImageView.ScaleType.FIT_CENTER, true, R.drawable.fondobotontransp, false);
        Strings.styleImageButton(anadirPal, ImageView.ScaleType.CENTER_CROP, R.drawable.annadirpal, 255);
        // Padding is one fifth of density; e.g. a density of 100 gives 20 pixels on each side.
        final int pad2 = (int)(this.activity.config.density / 5.0f);
        anadirPal.setPadding(pad2, pad2, pad2, pad2);
        anadirPal.setRotation(-90);
        FontFileUtils.tint( anadirPal.getDrawable(), Color.parseColor(""));
        llp2.gravity = 17;
        anadirPal.setLayoutParams((ViewGroup.LayoutParams)llp2);
        anadirPal.setOnClickListener(new DialogClickListener(this, 1));
    	
        // Added after the sample view, so the order in lMuestra is the sample, then the add
        // button, then the HSV button.
        lMuestra.addView(anadirPal);
    	lMuestra.addView(hsvButton);
        
    	// The initial colour is applied again once the views are attached, and invalidate forces
    	// the sample to redraw with it.
    	colorPicker.colorHolder.setColor(this.initialColor);
    	colorPicker.invalidate();
    	colorSquare.setOnTouchListener(new TouchDispatcher(this, 2));
    	
    	
    	
    	final View hue = new GuideView(this, this.getContext(), this.activity);
    	lBar.addView(hue);
    	hue.setOnTouchListener(new TouchListener(this, hue, 0));
        
        redText = (TextView) findViewById(R.id.redtext);
        greenText = (TextView) findViewById(R.id.greentext);
        blueText = (TextView) findViewById(R.id.bluetext);
        opacityText = (TextView) findViewById(R.id.opacitytext);
        
        // The labels show 0-255 channel values; e.g. 0x80FF0000 gives red 255, green 0, blue 0 and
        // opacity 128.
        redText.setText(""+Color.red(this.initialColor));
        greenText.setText(""+Color.green(this.initialColor));
        blueText.setText(""+Color.blue(this.initialColor));
        opacityText.setText("Opacity: " + Color.alpha(this.initialColor));
        // The alpha bar starts at the initial colour's alpha, which keeps it in line with the
        // opacity label.
        alphaBar.setProgress(Color.alpha(this.initialColor));
        
        this.setContentView(l);
        this.setTitle("Pick a Color");

        plusButton = (Button) findViewById(R.id.buttonmas1);
        minusButton = (Button) findViewById(R.id.buttonmenos1);
        
        // Both step buttons drive the same alphaBar; mode 0 goes to minus and mode 1 to plus.
        minusButton.setOnClickListener(new SeekBarStepper(alphaBar, 0));
        plusButton.setOnClickListener(new SeekBarStepper(alphaBar, 1));
        
        
    }
    
}

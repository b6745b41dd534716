package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

/**
 * The picker's working color lives in cpview, not in the color field.
 */
public final class ColorPickerDialog5 extends Dialog implements View.OnClickListener{

	public SeekBar Red, Green, Blue;
    public ColorPickerView3 cpview;
    /**
     * Static, so these point at the views of the most recently created dialog.
     */
    public static TextView RedT, GreenT, BlueT, OpacityT;

    public static EditText HexEditText;

    public final GameActivity activity;
    public final int color;
    public final int requestCode;

    /**
     * Plus and Minus Buttons for Fine Tuning
     */
    public static Button R1, R2, R3, R4, G1, G2, B1, B2;

    /**
     * @param c Context from where it is called.
     *
     * @param color Initial color shown by the dialog.
     */
    public ColorPickerDialog5(Context c, GameActivity activity, int color, int requestCode) {
        super(c);
        // A fully transparent background, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.activity = activity;
        this.color = color;
        this.requestCode = requestCode;
    }
    
    /**
     * Method that triggers another color dialog.
     * 
     */
    @Override 
    public void onClick(View v) {
    	// Opens the other picker with the current color and the same requestCode, then closes this
    	// one.
    	new ColorPickerDialog4(activity, activity, cpview.paint.getColor(), requestCode).show();
    	this.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.customdialogcolor);
        LinearLayout l=(LinearLayout)findViewById(R.id.customdialoglayout);
        SeekBar alphaBar;
        // cpview listens to all four seek bars and the OK button, so it must exist before they are
        // wired.
        cpview = new ColorPickerView3(this, getContext(), activity, color);
        (alphaBar=(SeekBar)findViewById(R.id.alphabar)).setOnSeekBarChangeListener(cpview);
        (Red=(SeekBar)findViewById(R.id.redbar)).setOnSeekBarChangeListener(cpview);
        (Green=(SeekBar)findViewById(R.id.greenbar)).setOnSeekBarChangeListener(cpview);
        (Blue=(SeekBar)findViewById(R.id.bluebar)).setOnSeekBarChangeListener(cpview);
        ((Button)findViewById(R.id.okbutton)).setOnClickListener(cpview);
        ((Button)findViewById(R.id.colorpickerbutton)).setOnClickListener(this);

        // Fills the icon row it is added to below.
        cpview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cpview.setBackgroundColor(Color.WHITE);

        HexEditText = (EditText)findViewById(R.id.hexadecimalValue);

        LinearLayout iconsLayout = (LinearLayout)findViewById(R.id.idLL);

        iconsLayout.addView(cpview);


        /**
         * Button with the add-palette icon.
         */

        LinearLayout.LayoutParams
                okParam1 = new LinearLayout.LayoutParams((int) (activity.metrics.unitSize * 1.8f), (int) (activity.metrics.unitSize * 1.8f));

        ImageButton b1 = new ImageButton(activity);


        Strings.styleButton(b1, ImageView.ScaleType.FIT_CENTER, true, R.drawable.fondobotontransp, false);
        b1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        b1.setImageResource(R.drawable.annadirpal);

        b1.setImageAlpha(255);
        // Turned upside down; the alpha of 255 keeps the icon fully opaque.
        b1.setRotation(180);

        b1.setPadding((int)(activity.metrics.unitSize /5f), (int)(activity.metrics.unitSize /5f), (int)(activity.metrics.unitSize /5f), (int)(activity.metrics.unitSize /5f));

        DrawableTints.tint(b1.getDrawable(), Color.parseColor("#ced2b9"));


        okParam1.gravity = Gravity.CENTER;

        b1.setLayoutParams(okParam1);
        b1.setOnClickListener(new PickerClickListener(this, 0));

        /**
         * Button with the palette icon.
         */

        ImageButton b2 = new ImageButton(activity);
        b2.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Unlike b1, this size is fixed in pixels and does not follow unitSize.
        final LinearLayout.LayoutParams okParam = new LinearLayout.LayoutParams(115, 115);
        okParam.gravity=Gravity.CENTER;

        b2.setLayoutParams(okParam);

        b2.setAdjustViewBounds(true);
        b2.setBackgroundResource(R.drawable.fondoboton);
        b2.setAdjustViewBounds(false);
        b2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        b2.setImageResource(R.drawable.palette);
        b2.setPadding(15,15,15,15);
        b2.setOnClickListener(new PickerClickListener(this, 1));

        View gap1 = new View(activity);
        // 20 px wide spacers, shared by both gaps.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(20, 0);
        gap1.setLayoutParams(params1);
        // Row order: picker view, gap, b1, gap, b2.
        iconsLayout.addView(gap1);

        iconsLayout.addView(b1);

        View gap2 = new View(activity);
        gap2.setLayoutParams(params1);
        iconsLayout.addView(gap2);

        iconsLayout.addView(b2);


        /**
         * Show RGB and opacity values of the selected color.
         */
        RedT = (TextView)findViewById(R.id.redtext);
        GreenT = (TextView)findViewById(R.id.greentext);
        BlueT = (TextView)findViewById(R.id.bluetext);
        OpacityT = (TextView)findViewById(R.id.opacitytext);

        // Color components run from 0 to 255, the same range as the seek bars.
        alphaBar.setProgress(Color.alpha(color));
        Red.setProgress(Color.red(color));
        Green.setProgress(Color.green(color));
        Blue.setProgress(Color.blue(color));

        RedT.setText("Red: " + Color.red(color));
        GreenT.setText("Green: " + Color.green(color));
        BlueT.setText("Blue: " + Color.blue(color));
        OpacityT.setText("Opacity: " + Color.alpha(color));

        setContentView(l);
        setTitle("Pick a Color");

        /**
         * Fine tuning of color selection
         */

        R1 = (Button)findViewById(R.id.buttonmenos1);
        R2 = (Button)findViewById(R.id.buttonmas1);

        // Each button gets its own PickerClickListener index; R1, R2, G1, G2, B1 and B2 take 2 to
        // 7 in that order.
        R1.setOnClickListener(new PickerClickListener(this, 2));
        R2.setOnClickListener(new PickerClickListener(this, 3));


        G1 = (Button)findViewById(R.id.buttonmenos2);
        G2 = (Button)findViewById(R.id.buttonmas2);

        G1.setOnClickListener(new PickerClickListener(this, 4));
        G2.setOnClickListener(new PickerClickListener(this, 5));



        B1 = (Button)findViewById(R.id.buttonmenos3);
        B2 = (Button)findViewById(R.id.buttonmas3);

        B1.setOnClickListener(new PickerClickListener(this, 6));
        B2.setOnClickListener(new PickerClickListener(this, 7));



        R3 = (Button)findViewById(R.id.buttonmenos4);
        R4 = (Button)findViewById(R.id.buttonmas4);

        // Despite their names, R3 and R4 step the alpha bar, not red.
        R3.setOnClickListener(new SeekBarStepper(alphaBar, 3));
        R4.setOnClickListener(new SeekBarStepper(alphaBar, 2));
    }
}

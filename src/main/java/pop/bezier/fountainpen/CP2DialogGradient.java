/*
 * Dialog for picking the color of one gradient stop. A hue bar (ColorBar) sets the base color of a
 * generated shade square (ColorPickerView2). Touching the square samples its scaled bitmap into a
 * swatch (MuestraColor), and an alpha seek bar with -1/+1 buttons sets the swatch's opacity. OK
 * writes the swatch color into the activity's gradient at index iSelected; Back reopens
 * CPDialogGradient with it. The listeners and views share the dialog fields eventX, eventY,
 * eventYColorBar and bitmapCPx4, and bitmapCPx4 exists only after the square has drawn once.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class CP2DialogGradient extends Dialog implements
        View.OnClickListener {

    /**
     * These belong to this dialog. The touch and seek bar handlers read them.
     */
    ColorPickerView2 cpv;
    /**
     * Rebuilt on every ColorPickerView2.onDraw at the view's on-screen size. The square's touch
     * handler samples it, so it is null before the first draw.
     */
    Bitmap bitmapCPx4;

    TextView textRed;
    TextView textGreen;
    TextView textBlue;
    TextView textOpacity;

    Button buttonmenos1;
    Button buttonmas1;

    MuestraColor mc;

    private int mInitialColor;
    private GameActivity gameact;

    final int I_START = 0;
    final int I_END = 1;

    /**
     * Index into the gradient color arrays that OK writes, also handed back to CPDialogGradient by
     * Back.
     */
    int iSelected;


    public CP2DialogGradient(Context context, GameActivity gameact,
                             int initialColor, int selected) {

        super(context);

        this.gameact = gameact;

        // A zero ColorDrawable is fully transparent, so only the layout's own backgrounds show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        mInitialColor = initialColor;

        iSelected = selected;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout first so that every findViewById call below can resolve.
        setContentView(R.layout.customdialog2color);

        LinearLayout myLayout = (LinearLayout) findViewById(R.id.customdialoglayout);
        cpv = new ColorPickerView2(getContext(),gameact, mInitialColor);

        LinearLayout layoutMC = (LinearLayout) findViewById(R.id.laymuestracolor);
        LinearLayout layoutCV = (LinearLayout) findViewById(R.id.laycolorpicker);
        LinearLayout layoutCB = (LinearLayout) findViewById(R.id.laycolorbar);

        mc = new MuestraColor(getContext(), gameact, mInitialColor);
        mc.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        SeekBar seekBarAlpha = (SeekBar) findViewById(R.id.alphabar);
        // The swatch view is the listener, so moving the bar changes the swatch's alpha directly.
        seekBarAlpha.setOnSeekBarChangeListener(mc);

        Button okbutton = (Button) findViewById(R.id.okbutton);
        // OK is handled by the shade square's onClick, which commits the color and dismisses.
        okbutton.setOnClickListener(cpv);

        Button cancelbutton = (Button) findViewById(R.id.backbutton);
        cancelbutton.setOnClickListener(this);

        layoutCV.addView(cpv);
        layoutMC.addView(mc);

        mc.mPaint.setColor(mInitialColor);

        mc.invalidate();

        cpv.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int pRgb = 0;

                int action = event.getAction();
                float eventX = event.getX() ;
                float eventY = event.getY() ;

                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:

                        // Clamps the touch to the bitmap so getPixel stays in range. For example,
                        // with a 432-pixel-wide bitmap, x 500 becomes 431 and x -3 becomes 0.
                        if (event.getX() >= bitmapCPx4.getWidth())
                            eventX = bitmapCPx4.getWidth() - 1;
                        if (event.getY() >= bitmapCPx4.getHeight())
                            eventY = bitmapCPx4.getHeight() - 1;

                        if (event.getX() < 0)
                            eventX = 0;
                        if (event.getY() < 0)
                            eventY = 0;

                        pRgb =  bitmapCPx4.getPixel((int)eventX, (int)eventY);

                        // Stored on the dialog so the square's onDraw draws its selection ring at
                        // the touch point.
                        CP2DialogGradient.this.eventX = eventX;
                        CP2DialogGradient.this.eventY = eventY;
                        cpv.invalidate();

                        // Kept on the swatch so later alpha changes from the seek bar reapply this
                        // RGB.
                        mc.R = Color.red(pRgb);
                        mc.G = Color.green(pRgb);
                        mc.B = Color.blue(pRgb);

                        textBlue.setText("Blue: " + mc.B);
                        textRed.setText("Red: " + mc.R);
                        textGreen.setText("Green: " + mc.G);

                        // Replaces the sampled alpha with the seek bar's value. For example, pRgb
                        // 0xFF336699 with iAlpha 128 gives 0x00336699 + 0x80000000 = 0x80336699.
                        int rgb = (0x00FFFFFF & pRgb) + (mc.iAlpha << 24);

                        mc.mPaint.setColor(rgb);

                        mc.invalidate();

                    break;

                    default:
                        // Other actions such as ACTION_UP are not consumed.
                        return false;

                }

                return true;

            }

        });

        ColorBar cb = new ColorBar(getContext(), gameact, mInitialColor, I_START);

        layoutCB.addView(cb);

        cb.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                float eventX = event.getX() ;
                float eventY = event.getY() ;

                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:

                        // Samples myImg, which is scaled to the view's size, so touch coordinates
                        // map directly to pixels.
                        Bitmap myBitmap = cb.myImg;

                        if (event.getX() >= myBitmap.getWidth())
                            eventX = myBitmap.getWidth() - 1;
                        if (event.getY() >= myBitmap.getHeight())
                            eventY = myBitmap.getHeight() - 1;

                        if (event.getX() < 0)
                            eventX = 0;
                        if (event.getY() < 0)
                            eventY = 0;

                        int nowColor =  myBitmap.getPixel((int)eventX, (int)eventY);

                        // Only Y is kept because the bar is a single column of colors; ColorBar
                        // draws its marker there.
                        eventYColorBar = eventY;

                        cb.invalidate();

                        // Sets the square's base color. The next onDraw regenerates the whole
                        // shade bitmap from these values; the swatch and text are left unchanged
                        // until the square is touched.
                        cpv.R = Color.red(nowColor);
                        cpv.G = Color.green(nowColor);
                        cpv.B = Color.blue(nowColor);

                        cpv.mPaint.setColor(nowColor);

                        cpv.invalidate();

                        break;

                    default:
                        return false;

                }

                return true;

            }

        });

        textRed = (TextView) findViewById(R.id.redtext);
        textGreen = (TextView) findViewById(R.id.greentext);
        textBlue = (TextView) findViewById(R.id.bluetext);
        textOpacity = (TextView) findViewById(R.id.opacitytext);

        textRed.setText("Red: " + Color.red(mInitialColor));
        textGreen.setText("Green: " + Color.green(mInitialColor));
        textBlue.setText("Blue: " + Color.blue(mInitialColor));
        textOpacity.setText("Opacity: " + Color.alpha(mInitialColor));

        // setProgress reports a changed value to the swatch's onProgressChanged, which writes
        // textOpacity, so textOpacity has to be assigned before this line.
        seekBarAlpha.setProgress(Color.alpha(mInitialColor));

        setContentView( myLayout );
        setTitle("Pick a Color");

        buttonmenos1 = (Button) findViewById(R.id.buttonmenos1);
        buttonmas1 = (Button) findViewById(R.id.buttonmas1);

        buttonmenos1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Keeps the alpha within 0..255, the range a color channel can hold.
                if (seekBarAlpha.getProgress() > 0)
                    seekBarAlpha.setProgress(seekBarAlpha.getProgress() -1);

            }});

        buttonmas1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (seekBarAlpha.getProgress() < 255 )
                    seekBarAlpha.setProgress(seekBarAlpha.getProgress() + 1 );

            }});

    }

    /** Back button: returns to the first color picker with the current color. */
    @Override
    public void onClick(View v) {
        // Passes the swatch color, alpha included, so the first picker starts from the current
        // choice.
        new CPDialogGradient(gameact, gameact, mc.mPaint.getColor(), iSelected).show();
        dismiss();
    }


    /**
     * Start at -1, so the selection ring is drawn at (-1,-1) until the first touch.
     */
    float eventX = -1;
    float eventY = -1;

    /**
     * -1 means no hue has been picked yet, and ColorBar draws no marker.
     */
    float eventYColorBar = -1;


    /*** Main Color Picker view */
    private class ColorPickerView2 extends View implements View.OnClickListener {

        double percentWhite;
        double percentColor;
        double percentBlack;
        double pWminusPB;
        double pCminusPB;

        int iAlpha = 255;
        int iRed = 0;
        int iGreen = 0;
        int iBlue = 0;

        int R = 0;
        int G = 0;
        int B = 0;

        int R2 = 0;
        int G2 = 0;
        int B2 = 0;

        float redValue;
        float greenValue;
        float blueValue;
        float alphaValue;

        public Paint  mPaint;

        private Paint mPaintCircle;

        Bitmap bitmapCP;

        GameActivity gameact;

        /**
         * Only R, G and B from the given color feed the shade bitmap.
         */
        ColorPickerView2(Context c,GameActivity gameact, int color) {

            super(c);
            this.gameact = gameact;

            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(48);
            mPaint.setColor(color);

            mPaintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);

            mPaintCircle.setStyle(Paint.Style.STROKE);
            mPaintCircle.setStrokeWidth(6);
            mPaintCircle.setColor(Color.parseColor("#CCCCCC"));

            R = Color.red(color);
            G = Color.green(color);
            B = Color.blue(color);


            invalidate();

        }

        /**
         * Each draw regenerates a 100x150 bitmap pixel by pixel. Each channel is 255 times a white
         * weight plus the base channel times a color weight, clamped to 0..255.
         */
        @Override
        protected void onDraw(Canvas canvas) {

            bitmapCP = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
            bitmapCP.setHasAlpha(true);

            for (int i=0; i<100; i++) {
                for (int j=0; j<150; j++) {

                    double x;
                    double y;

                    x = 99 - i;
                    if (x < 0)
                        x= 0;

                    y = 149 - j;
                    if (y < 0)
                        y = 0;

                    // White weight is the distance from the bottom-right pixel over (i+j+141.42).
                    // At (0,0) this is 178.89/141.42 ≈ 1.26, so the top-left clamps to white. At
                    // (99,149) it is 0, and the bottom-right is black.
                    double hypotenuseFromWhite = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
                    double diagonalLengthFromWhite = j + i + 141.42;
                    percentWhite= hypotenuseFromWhite / diagonalLengthFromWhite;

                    x = i;

                    double hypotenuseFromColor = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
                    // (j+i)/6 is integer division, so the denominator rises in whole steps. For
                    // example, i+j = 11 adds 1, not 1.83.
                    double diagonalLengthFromColor = (j+i)/6 + 141.42;
                    percentColor = hypotenuseFromColor/ diagonalLengthFromColor;

                    alphaValue = 0;
                    redValue = (float) (255 * percentWhite + R * percentColor);

                    if (redValue > 255)
                        redValue = 255;
                    else if (redValue < 0)
                        redValue = 0;

                    greenValue = (float) (255 * percentWhite + G * percentColor);
                    if (greenValue > 255)
                        greenValue = 255;
                    else if (greenValue < 0)
                        greenValue = 0;

                    blueValue = (float) (255 * percentWhite + B * percentColor);
                    if (blueValue > 255)
                        blueValue = 255;
                    else if (blueValue < 0)
                        blueValue = 0;

                    int R = (int) redValue;
                    int G = (int) greenValue;
                    int B = (int) blueValue;

                    // fully opaque pixel
                    int color = (R << 16) - 16777216 + (G << 8) + B;

                    bitmapCP.setPixel(i, j, color);

                }
            }

            // Scaled with filtering off to match onMeasure. For a width of 1080 that is 432x540,
            // so touch coordinates index pixels directly.
            bitmapCPx4 = Bitmap.createScaledBitmap(bitmapCP, (int) (gameact.gaVars.width/2.5), gameact.gaVars.width/2, false);

            canvas.drawBitmap(bitmapCPx4, 0, 0, null);
            canvas.drawCircle(eventX,  eventY,  13,  mPaintCircle);

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension((int)(gameact.gaVars.width/2.5), gameact.gaVars.width/2);

        }

        @Override
        public void onClick(View v) {

            // Writes the swatch color to index iSelected of both color arrays. muestraEnd is set
            // whatever the index.
            gameact.vj.vjVars.gradient.colors[iSelected] = mc.mPaint.getColor();

            gameact.vj.gradientDialog.muestraEnd.setColor(mc.mPaint.getColor());
            gameact.vj.gradientDialog.muestraEnd.invalidate();

            gameact.vj.gradientDialog.multGradientView.aColors[iSelected] = mc.mPaint.getColor();
            gameact.vj.gradientDialog.multGradientView.invalidate();

            CP2DialogGradient.this.dismiss();

        }
    }

    /** Vertical bar with color gradient */
    private class ColorBar extends View {

        Bitmap myImg;

        GameActivity gameact;

        private Paint mPaint;


        ColorBar(Context c, GameActivity gameact, int color, int iStartEnd) {

            super(c);

            this.gameact = gameact;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(11);
            mPaint.setColor(Color.parseColor("#CCCCCC"));

            // Scaled to the same width/12 by width/2 size that onMeasure reports.
            Bitmap immutable = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.colors);
            myImg = Bitmap.createScaledBitmap(immutable, gameact.gaVars.width/12, gameact.gaVars.width/2, false);

        }


        @Override
        protected void onDraw(Canvas canvas) {

            canvas.drawBitmap(myImg, 0, 0, null);

            // Draws a 30-pixel-tall outlined marker starting at the touched Y.
            if (eventYColorBar != -1)
                canvas.drawRect(0, eventYColorBar,  gameact.gaVars.width/12 , eventYColorBar +  30 , mPaint);

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(gameact.gaVars.width/12, gameact.gaVars.width/2);

        }

    }


    /** Custom View that draws the selected color sample. */
    private class MuestraColor extends View implements SeekBar.OnSeekBarChangeListener {

        int iAlpha = 255;
        int iRed = 0;
        int iGreen = 0;
        int iBlue = 0;

        int R = 0;
        int G = 0;
        int B = 0;

        GameActivity gameact;

        private Paint mPaint;

        /**
         * Creates a new color sample view with the given color.
         *
         * @param context the application environment.
         * @param gameact the activity providing the screen width.
         * @param color the color to show.
         */
        MuestraColor(Context context, GameActivity gameact, int color) {
            super(context);

            this.gameact = gameact;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(48);
            mPaint.setColor(color);

            R = Color.red(color);
            G = Color.green(color);
            B = Color.blue(color);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws a 100x100 square. For a width of 1080 it spans x 72..172 and y 166..266.
            canvas.drawRect(gameact.gaVars.width/15, gameact.gaVars.width/5 - 50, gameact.gaVars.width/15 + 100, gameact.gaVars.width/5 + 50, mPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width leaves the square's left offset, width/15, plus its 100 pixels, plus the same
            // margin on the right.
            setMeasuredDimension((int) ((gameact.gaVars.width/7.5) + 100), gameact.gaVars.width/2);
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The fully qualified name is needed because this class's int field R hides the
            // resource class.
            if (seekBar.getId() == pop.bezier.fountainpen.R.id.alphabar)
                iAlpha = progress;

            // R, G and B here were last set by a touch on the shade square, so only the alpha
            // changes.
            mPaint.setARGB(iAlpha, R, G, B);

            textOpacity.setText("Opacity: " +iAlpha);

            invalidate();

        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }

}

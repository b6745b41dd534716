/*
 * Lets the user pick a fill color. A vertical hue bar sets the base color of a generated shading
 * palette, a touch on the palette sets the color, and a seek bar with two step buttons sets its
 * opacity. A bar touch copies the sampled pixel into the palette view and redraws it, which
 * rebuilds the palette image. A palette touch samples that image, updates the swatch and labels,
 * and writes the color with the swatch's alpha into the activity's fill paint. The outer class
 * holds the state the inner views share: the touch positions for their markers and the scaled
 * palette bitmap. OK reads the fill paint back, reports it, closes the dialog and applies the
 * color to selected and in-progress paths as one undo entry.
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

import androidx.core.content.res.ResourcesCompat;

public class ColorPicker2Dialog extends Dialog implements View.OnClickListener{

    /**
     * Palette touch position in view pixels, -1 until the first touch. The palette's onDraw draws
     * its ring here, so before any touch the ring is centred at (-1,-1), just off the view.
     */
    float eventX = -1;
    float eventY = -1;
    /**
     * Vertical touch position on the hue bar. ColorBar draws its marker only once this is no
     * longer -1.
     */
    float eventYColorBar = -1;
    private GameActivity gameact;
    /**
     * Caller's listener. Palette touches call it directly on every down and move, and the OK
     * button reaches it through a wrapper that also dismisses the dialog.
     */
    private OnColorChangedListener mListener;
    /**
     * Seeds the palette's base color, the swatch, the three channel labels and the opacity bar in
     * onCreate.
     */
    private int mInitialColor;
    MuestraColor mc;
    /**
     * These fields belong to this dialog, and the inner MuestraColor reaches them through it.
     */
    TextView textRed;
    TextView textGreen;
    TextView textBlue;
    TextView textOpacity;
    Button buttonmenos1;
    Button buttonmas1;
    ColorPickerView2 cpV;
    /**
     * Palette image scaled to the palette view's measured size. It is assigned only in
     * ColorPickerView2.onDraw, so the palette touch handler relies on that view having been drawn
     * first.
     */
    Bitmap bitmapCPx4;

    /**
     * Receives the picked color as a packed ARGB int.
     */
    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * Only stores its arguments; the views are built in onCreate.
     */
    public ColorPicker2Dialog(Context context, final GameActivity gameact, OnColorChangedListener listener, int iInitialColor) {
        super(context);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.gameact=gameact;
        mListener = listener;
        mInitialColor = iInitialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wraps the caller's listener so that the OK button both reports the color and closes the
        // dialog, while palette touches report without closing.
        OnColorChangedListener l = new OnColorChangedListener() {

            public void colorChanged(final int color) {
                mListener.colorChanged(color);
                dismiss();
            }
        };
        setContentView(R.layout.customdialog2color);
        // Root of the inflated layout, handed back to setContentView once the custom views are
        // added.
        LinearLayout layoutDialog=(LinearLayout)findViewById(R.id.customdialoglayout);
        cpV = new ColorPickerView2(getContext(), gameact, l, mInitialColor);
        LinearLayout layoutColor=(LinearLayout)findViewById(R.id.laymuestracolor);
        LinearLayout layoutPaleta=(LinearLayout)findViewById(R.id.laycolorpicker);
        LinearLayout layoutColorBar=(LinearLayout)findViewById(R.id.laycolorbar);
        mc = new MuestraColor(getContext(), gameact, mInitialColor);
        mc.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mc.setBackgroundColor(0xFFFFFFFF);
        final SeekBar alphaBar=(SeekBar)findViewById(R.id.alphabar);
        // The swatch listens to the opacity bar, so drags and the step buttons below all end in
        // MuestraColor.onProgressChanged.
        alphaBar.setOnSeekBarChangeListener(mc);
        final Button buttonSiguiente = (Button)findViewById(R.id.okbutton);
        // OK is handled by the palette view, whose onClick applies the fill to paths.
        buttonSiguiente.setOnClickListener(cpV);
        final Button buttonAtras = (Button)findViewById(R.id.backbutton);
        // Back goes to this dialog's onClick, which switches to the other picker.
        buttonAtras.setOnClickListener(this);
        layoutPaleta.addView(cpV);
        layoutColor.addView(mc);


        mc.mPaint.setColor(mInitialColor);
        mc.invalidate();

        // picks the color under the finger from the scaled palette bitmap
        cpV.setOnTouchListener(new View.OnTouchListener() {
            // Only down and move are consumed; any other action returns false.
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float eventX1 = event.getX();
                float eventY1 = event.getY();
                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Clamps the touch to the bitmap so getPixel gets a valid coordinate when
                        // the finger slides off the view; with a screen width of 1080 the bitmap
                        // is 432 by 540, so x = 500 becomes 431 and y = -20 becomes 0.
                        if(eventX1>=bitmapCPx4.getWidth()) eventX1=bitmapCPx4.getWidth()-1;
                        if(eventY1>=bitmapCPx4.getHeight()) eventY1=bitmapCPx4.getHeight()-1;
                        if(eventX1<0) eventX1=0;
                        if(eventY1<0) eventY1=0;
                        int pixel = bitmapCPx4.getPixel((int)eventX1, (int)eventY1);

                        // Stored for the ring marker; the redraw also rebuilds the palette image
                        // from its unchanged base color.
                        eventX=eventX1;
                        eventY=eventY1;
                        cpV.invalidate();
                        mc.R=Color.red(pixel);
                        mc.G=Color.green(pixel);
                        mc.B=Color.blue(pixel);
                        textBlue.setText("Blue: "+mc.B);
                        textRed.setText("Red: "+mc.R);
                        textGreen.setText("Green: "+mc.G);
                        // Replaces the sampled pixel's alpha byte with the swatch's opacity; for
                        // example, 0xFF3366CC with iAlpha 128 becomes 0x803366CC.
                        pixel=pixel&0x00FFFFFF;
                        pixel+=(mc.iAlpha<<24);
                        mListener.colorChanged(pixel);
                        // The fill paint holds the picked color; the OK button later reads it back
                        // from here, not from the swatch.
                        gameact.vj.paintFill.setColor(pixel);
                        mc.mPaint.setColor(pixel);
                        mc.invalidate();
                        return true;

                }
                return false;
            }
        });

        // Hue bar whose touches change only the palette's base color, not the fill.
        final ColorBar cb=new ColorBar(getContext(), gameact, mInitialColor, 0);
        layoutColorBar.addView(cb);
        cb.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float eventX1 = event.getX();
                float eventY1 = event.getY();
                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // The color is sampled from the bar's scaled image, without the marker
                        // rectangle drawn at eventYColorBar.
                        Bitmap b=cb.myImg;
                        if(eventX1>=b.getWidth()) eventX1=b.getWidth()-1;
                        if(eventY1>=b.getHeight()) eventY1=b.getHeight()-1;
                        if(eventX1<0) eventX1=0;
                        if(eventY1<0) eventY1=0;
                        // Only the palette's base channels and paint change here. The fill paint
                        // and swatch keep their color until the user touches the rebuilt palette.
                        int pixel = b.getPixel((int)eventX1, (int)eventY1);
                        // Stored so ColorBar.onDraw draws its marker at the clamped row.
                        eventYColorBar=eventY1;
                        cb.invalidate();
                        cpV.R=Color.red(pixel);
                        cpV.G=Color.green(pixel);
                        cpV.B=Color.blue(pixel);
                        cpV.mPaint.setColor(pixel);
                        // Redrawing the palette regenerates its image from the new R, G and B.
                        cpV.invalidate();
                        return true;

                }
                return false;
            }
        });

        // Looked up after the touch listeners are set; the listeners read these labels only when a
        // touch arrives, after onCreate has assigned them.
        textRed=(TextView)findViewById(R.id.redtext);
        textGreen=(TextView)findViewById(R.id.greentext);
        textBlue=(TextView)findViewById(R.id.bluetext);
        textOpacity=(TextView)findViewById(R.id.opacitytext);
        textRed.setText("Red: "+Color.red(mInitialColor));
        textGreen.setText("Green: "+Color.green(mInitialColor));
        textBlue.setText("Blue: "+Color.blue(mInitialColor));
        textOpacity.setText("Opacity: "+Color.alpha(mInitialColor));
        // Starts the opacity bar at the initial alpha. When this changes the progress, the
        // swatch's listener writes the initial channels and alpha into the fill paint and the
        // opacity label.
        alphaBar.setProgress(Color.alpha(mInitialColor));
        // The root found above is still the inflated layout, so the dialog keeps the same views.
        setContentView(layoutDialog);
        setTitle("Pick a Color");

        final AutoRepeatButton mybutton1 = (AutoRepeatButton) findViewById(R.id.buttonmenos1);
        buttonmenos1=mybutton1;
        final AutoRepeatButton mybutton2=(AutoRepeatButton) findViewById(R.id.buttonmas1);
        buttonmas1=mybutton2;
        mybutton1.setOnClickListener(new View.OnClickListener() {

                                           public void onClick(View v) {
                                               // Steps the opacity by one within the bar's 0 to 255
                                               // range; setProgress notifies the swatch just as a
                                               // drag would.
                                               if (alphaBar.getProgress()>0) {
                                                    alphaBar.setProgress(alphaBar.getProgress()-1);
                                               }
                                           }
                                       });

            mybutton2.setOnClickListener(new View.OnClickListener() {

                                             public void onClick(View v) {
                                                 if (alphaBar.getProgress()<255) {
                                                     alphaBar.setProgress(alphaBar.getProgress()+1);
                                                 }
                                             }
                                         });

    }


    /**
     * This is an inner class, so it reaches the opacity label through the dialog's textOpacity
     * field.
     */
    private class MuestraColor extends View implements SeekBar.OnSeekBarChangeListener{
        /**
         * Paint that fills the swatch square with the current color and alpha.
         */
        private Paint  mPaint;
        private OnColorChangedListener mListener;
        GameActivity gameact;
        /**
         * Opacity from 0 to 255 combined with R, G and B; starts opaque until the bar reports
         * progress.
         */
        int iAlpha=255;
        int iRed=0;
        int iGreen=0;
        int iBlue=0;
        /**
         * Channels last sampled from the palette, starting from the initial color. The palette
         * touch handler writes them before combining them with iAlpha.
         */
        int R=0;
        int G=0;
        int B=0;

        MuestraColor(Context c, GameActivity gameact, int initialColor) {
            super(c);
            this.gameact=gameact;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(48);
            mPaint.setColor(initialColor);
            R=Color.red(initialColor);
            G=Color.green(initialColor);
            B=Color.blue(initialColor);

        }
        @Override
        protected void onDraw(Canvas canvas) {
            // Draws a 100 by 100 square whose left edge sits width/15 in and whose centre is
            // width/5 down. The measured width of width/7.5 + 100 leaves about the same margin on
            // the right.
            canvas.drawRect(gameact.gaVars.width/15,gameact.gaVars.width/5-50,gameact.gaVars.width/15+100,gameact.gaVars.width/5+50,mPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height of width/2 matches the palette and the hue bar.
            setMeasuredDimension((int)(gameact.gaVars.width/7.5)+100,gameact.gaVars.width/2);
        }
        //SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Only the alpha bar's id updates the opacity, but every call repaints the swatch and
            // fill with the stored channels.
            if(seekBar.getId()==pop.bezier.fountainpen.R.id.alphabar) {
                iAlpha=progress;
            }
            mPaint.setARGB(iAlpha, R, G, B);
            // Also writes the activity's fill paint and fill channel fields, so moving the opacity
            // alone changes the current fill.
            gameact.vj.paintFill.setARGB(iAlpha, R, G, B);
            textOpacity.setText("Opacity: "+iAlpha);
            gameact.vj.vjVars.aFill=iAlpha;
            gameact.vj.vjVars.rFill=R;
            gameact.vj.vjVars.gFill=G;
            gameact.vj.vjVars.bFill=B;
            invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }


    private class ColorBar extends View {
        GameActivity gameact;
        /**
         * Hue image scaled to width/12 by width/2, the view's measured size, so view coordinates
         * map one to one onto its pixels in the touch handler.
         */
        Bitmap myImg;
        private Paint  mPaint;

        ColorBar(Context c, GameActivity gameact, int initialColor, int iAlpha) {
            super(c);
            this.gameact=gameact;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(11);
            mPaint.setColor(Color.parseColor("#CCCCCC"));
            Bitmap b0=BitmapFactory.decodeResource(getContext().getResources(), R.drawable.colors);
            myImg=Bitmap.createScaledBitmap(b0,gameact.gaVars.width/12,gameact.gaVars.width/2,false);
        }
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(myImg, 0, 0, null);
            if(eventYColorBar!=-1) {
                // Outlines a 30-pixel-tall band across the bar's width, starting at the touched
                // row, as the marker.
                canvas.drawRect(0,eventYColorBar, gameact.gaVars.width / 12, eventYColorBar+30, mPaint);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(gameact.gaVars.width/12,gameact.gaVars.width/2);

        }
    }

    /**
     * Palette view that rebuilds its image from the base color R, G, B on every draw and, as the
     * OK button's listener, applies the chosen fill to the drawing.
     */
    private class ColorPickerView2 extends View implements View.OnClickListener{
        GameActivity gameact;
        private Paint  mPaint;
        private Paint  mPaintCircle;
        OnColorChangedListener mListener;
        float alpha;
        float red;
        float green;
        float blue;
        double pCminusPB;
        double pWminusPB;
        double percentColor;
        double percentBlack;
        double percentWhite;
        int iAlpha=255;
        int iRed=0;
        int iGreen=0;
        int iBlue=0;
        /**
         * Base color of the palette, taken from the initial color and then from hue bar touches.
         */
        int R=0;
        int G=0;
        int B=0;
        int R2=0;
        int G2=0;
        int B2=0;
        /**
         * Unscaled 100 by 150 palette, replaced on every draw.
         */
        Bitmap bitmapCP;

        ColorPickerView2(Context c, GameActivity gameact, OnColorChangedListener l, int initialColor) {
            super(c);
            mListener = l;
            this.gameact=gameact;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(48);
            mPaint.setColor(initialColor);
            R=Color.red(initialColor);
            G=Color.green(initialColor);
            B=Color.blue(initialColor);
            mPaintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintCircle.setStyle(Paint.Style.STROKE);
            mPaintCircle.setStrokeWidth(6);
            mPaintCircle.setColor(Color.parseColor("#CCCCCC"));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // builds a 100x150 palette blending white towards the current color, then scales it up
            bitmapCP=Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
            bitmapCP.setHasAlpha(true);
            for(int i=0;i<100;i++){
                for(int j=0;j<150;j++){
                    // Offsets from the bottom-right pixel (99,149); because i is at most 99 and j
                    // at most 149, they are never negative.
                    double difX=(100-1)-i;double difY=(150-1)-j;
                    if(difX<0) difX=0;
                    if(difY<0) difY=0;
                    // dist1 is the distance to the bottom-right corner and dist2 the distance to
                    // the bottom-left corner (0,149).
                    double dist1=Math.sqrt(Math.pow(difX,2)+Math.pow(difY,2));
                    int maxDist=i+j;
                    double dist2=Math.sqrt(Math.pow(i,2)+Math.pow(difY,2));

                    // The white share falls toward the bottom right. At (0,0), dist1 is about
                    // 178.9, which gives 178.9/141.42 ≈ 1.27, so the top-left pixel clamps to
                    // white.
                    percentWhite=dist1/(maxDist+141.42);

                    // maxDist/6 is integer division. The color share is 0 at the bottom left. At
                    // (99,0) it is 178.9/(16+141.42) ≈ 1.14, with a white share of 149/240.42 ≈
                    // 0.62, giving about 158 + 1.14·R per channel before clamping.
                    percentColor=dist2/((maxDist/6)+141.42);

                    alpha=0;
                    // At (99,149) the white share is 0 and the color share is 99/(41+141.42) ≈
                    // 0.54, so that pixel is the base color at about half brightness. At (0,149)
                    // the white share is 99/290.42 ≈ 0.34 and the color share 0, giving a grey of
                    // about 86.
                    red=(float)((255 * percentWhite)+(R * percentColor));

                    // Clamping keeps each channel within one byte, so the shifts below cannot
                    // spill into the neighbouring channel.
                    if(red>255) red=255;else if(red<0) red=0;
                    green=(float)((255 * percentWhite)+(G * percentColor));
                    if(green>255) green=255;else if(green<0) green=0;

                    blue=(float)((255 * percentWhite)+(B * percentColor));
                    if(blue>255) blue=255;else if(blue<0) blue=0;

                    // With alpha at 0 the first term is 0, and subtracting 16777216 (1 << 24)
                    // leaves 0xFF000000, so every pixel is opaque; each channel is then added into
                    // its own byte.
                    int color=( (((int)alpha)  << 24) ) -16777216+( ((int)red) << 16) + (  ((int)green) << 8) + (int)blue;
                    bitmapCP.setPixel(i, j,color);
                }
            }
            // Scaled to the measured view size, width/2.5 by width/2, and stored in the outer
            // field that the palette touch handler samples.
            bitmapCPx4 = Bitmap.createScaledBitmap(bitmapCP,(int)(gameact.gaVars.width/2.5),gameact.gaVars.width/2,false);
            canvas.drawBitmap(bitmapCPx4, 0, 0, null);
            canvas.drawCircle(eventX,eventY,13,mPaintCircle);
        }



        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension((int)(gameact.gaVars.width/2.5),gameact.gaVars.width/2);

        }
        //View.OnClickListener
        public void onClick(View button) {
            // mListener here is the wrapper from onCreate, so this reports the fill paint's color
            // and dismisses the dialog; the path updates below still run afterwards.
            mListener.colorChanged(gameact.vj.paintFill.getColor());
            // The fill button icon is chosen by the alpha of the fill just picked: the transparent
            // icon for alpha 0, the normal icon otherwise.
            if(gameact.vj.paintFill.getAlpha()==0){
                gameact.buttonFill.setImageDrawable(ResourcesCompat.getDrawable(getResources(), pop.bezier.fountainpen.R.drawable.filltransp, null));
            }
            else {
                gameact.buttonFill.setImageDrawable(ResourcesCompat.getDrawable(getResources(), pop.bezier.fountainpen.R.drawable.fill, null));
            }
            // Collects one step per changed path, so a single undo restores every previous fill.
            StackUndoInsert ins=new StackUndoInsert();
            for(int i=0; i<(gameact.vj.vjVars.iContPaths); i++) {

                // aPathsDataIndex maps position i to an index into aPathsData; the step records
                // the position i.
                int iAux=gameact.vj.vjVars.aPathsDataIndex.get(i);
                if(gameact.vj.vjVars.aPathsData.get(iAux).isSelected) {
                    Step step= new Step();
                    step.idStep = Step.ID_CHANGE_FILL;
                    step.indexPath = i;
                    // Records the path's previous fill: gradient type, colors, stops and end
                    // points for a gradient, otherwise the flat color.
                    step.bIsGradient = gameact.vj.vjVars.aPathsData.get(iAux).bIsGradient;
                    if(step.bIsGradient){
                        step.bIsLinearGradient = gameact.vj.vjVars.aPathsData.get(iAux).gradient.bIsLinearGradient;
                        // colors and stops are held by reference; clearing bIsGradient below
                        // leaves the gradient object itself in place.
                        step.colors = gameact.vj.vjVars.aPathsData.get(iAux).gradient.colors;
                        step.stops = gameact.vj.vjVars.aPathsData.get(iAux).gradient.stops;
                        step.pStartGradient.x = gameact.vj.vjVars.aPathsData.get(iAux).gradient.pointStartGradient.x;
                        step.pStartGradient.y = gameact.vj.vjVars.aPathsData.get(iAux).gradient.pointStartGradient.y;
                        step.pEndGradient.x = gameact.vj.vjVars.aPathsData.get(iAux).gradient.pointEndGradient.x;
                        step.pEndGradient.y = gameact.vj.vjVars.aPathsData.get(iAux).gradient.pointEndGradient.y;
                    }else step.iColor = gameact.vj.vjVars.aPathsData.get(iAux).getColorFill();
                    ins.addStep(step);
                    // The flat fill replaces any gradient, and the same color goes to each path in
                    // aPathsSubstract.
                    gameact.vj.vjVars.aPathsData.get(iAux).setColorFill(gameact.vj.paintFill.getColor());
                    if (gameact.vj.vjVars.aPathsData.get(iAux).bIsGradient) {
                        gameact.vj.vjVars.aPathsData.get(iAux).bIsGradient = false;
                    }
                    if (gameact.vj.vjVars.aPathsData.get(iAux).aPathsSubstract != null) {
                        for (int j = 0; j < gameact.vj.vjVars.aPathsData.get(iAux).aPathsSubstract.size(); j++) {
                            gameact.vj.vjVars.aPathsData.get(iAux).aPathsSubstract.get(j).bIsGradient = false;
                            gameact.vj.vjVars.aPathsData.get(iAux).aPathsSubstract.get(j).setColorFill(gameact.vj.paintFill.getColor());
                        }
                    }
                }
            }
            // Paths still being drawn record their current fill, as the selected ones above do.
            for(int i=0; i<(gameact.vj.vjVars.iContPaths); i++) {
                int iAux=gameact.vj.vjVars.aPathsDataIndex.get(i);
                if(gameact.vj.vjVars.aPathsData.get(iAux).isBeingDrawn) {
                    Step step= new Step();
                    step.idStep = Step.ID_CHANGE_FILL;
                    step.indexPath = i;
                    step.bIsGradient = gameact.vj.vjVars.aPathsData.get(iAux).bIsGradient;
                    if(step.bIsGradient){
                        step.bIsLinearGradient = gameact.vj.vjVars.aPathsData.get(iAux).gradient.bIsLinearGradient;
                        step.colors = gameact.vj.vjVars.aPathsData.get(iAux).gradient.colors;
                        step.stops = gameact.vj.vjVars.aPathsData.get(iAux).gradient.stops;
                        step.pStartGradient.x = gameact.vj.vjVars.aPathsData.get(iAux).gradient.pointStartGradient.x;
                        step.pStartGradient.y = gameact.vj.vjVars.aPathsData.get(iAux).gradient.pointStartGradient.y;
                        step.pEndGradient.x = gameact.vj.vjVars.aPathsData.get(iAux).gradient.pointEndGradient.x;
                        step.pEndGradient.y = gameact.vj.vjVars.aPathsData.get(iAux).gradient.pointEndGradient.y;
                    }else step.iColor = gameact.vj.vjVars.aPathsData.get(iAux).getColorFill();
                    ins.addStep(step);
                    gameact.vj.vjVars.aPathsData.get(iAux).setColorFill(gameact.vj.paintFill.getColor());
                    if (gameact.vj.vjVars.aPathsData.get(iAux).bIsGradient) {
                        gameact.vj.vjVars.aPathsData.get(iAux).bIsGradient = false;
                    }
                    if (gameact.vj.vjVars.aPathsData.get(iAux).aPathsSubstract != null) {
                        for (int j = 0; j < gameact.vj.vjVars.aPathsData.get(iAux).aPathsSubstract.size(); j++) {
                            gameact.vj.vjVars.aPathsData.get(iAux).aPathsSubstract.get(j).bIsGradient = false;
                            gameact.vj.vjVars.aPathsData.get(iAux).aPathsSubstract.get(j).setColorFill(gameact.vj.paintFill.getColor());
                        }
                    }
                }
            }
            // An empty batch pushes no undo entry.
            if(ins.aSteps.size()>0) gameact.vj.undoObj.insertIsu(ins);
            // Called whether or not any path changed.
            gameact.vj.changedStaticContent();
        }
    }

    /**
     * Back button handler: opens the other picker with the activity as its first three arguments,
     * seeded with the current fill color, then closes this dialog.
     */
    public void onClick(View v) {
        ColorPickerDialog cpd=new ColorPickerDialog(this.gameact,gameact,gameact, gameact.vj.paintFill.getColor());
        cpd.show();
        dismiss();

    }
}

/*
 * Shows a dialog where the user picks a stroke color, opacity and stroke width, previews them, and
 * applies them to paths held in gameact.vj. Touching the vertical ColorBar sets the base color of
 * ColorPickerView2, which redraws a gradient from white toward that color. Touching the gradient
 * samples a pixel, joins it with the alpha bar's opacity, and writes the result to
 * gameact.vj.paint and the outer listener. The alpha and stroke bars feed MuestraColor, which
 * keeps the drawing paint and the vjVars stroke fields matched to the preview. OK runs
 * ColorPickerView2.onClick, which reports, dismisses and rewrites the matching paths with undo
 * steps; Back opens ColorPickerDialogStroke instead.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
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

/**
 * The dialog is its own click listener only for the Back button, registered in onCreate.
 */
public class ColorPicker2DialogStroke  extends Dialog implements View.OnClickListener {

    public interface OnColorChangedListener {

        /**
         * Receives the full ARGB color and the stroke width as an int; it is called on every
         * gradient touch and once more when OK is pressed.
         */
        void colorChangedStroke(int color,int strokeW);
    }
    private GameActivity gameact;
    private OnColorChangedListener mListener;
    /**
     * Static, so every dialog instance and the inner views share one width. The constructor,
     * MuestraColor's constructor and the stroke bar set it; the gradient touch handler and OK read
     * it.
     */
    private static int mStroke;
    ColorPicker2DialogStroke.ColorPickerView2 cpv;
    private int mInitialColor;
    MuestraColor mc;
    /**
     * Touch positions start at -1. ColorBar draws its marker only once eventYColorBar differs from
     * -1, while the gradient always draws its circle at eventX, eventY.
     */
    float eventX = -1,eventY = -1,eventYColorBar = -1;
    TextView textRed,textGreen,textBlue,textOpacity,stroketext;
    /**
     * This is the scaled gradient that cpv both draws and samples on touch. It is created only
     * inside cpv.onDraw, so it is null until the first draw.
     */
    Bitmap bitmapCPx4;
    /**
     * Dash settings are static, set by the constructor and copied onto paths by OK. When isDashed
     * is false, OK resets paths to a dashLine and dashGap of 10.
     */
    static boolean isDashed;
    static int dashLine,dashGap;
    /**
     * Preview view that draws a filled square in the chosen color and a line at the chosen width.
     * It is also the change listener for both seek bars, holding the current alpha and RGB.
     */
    private class MuestraColor extends View  implements SeekBar.OnSeekBarChangeListener{

        GameActivity gameact;
        private Paint mPaint,mPaintStroke;
        /**
         * R, G and B start from the initial color and are then overwritten by the gradient touch
         * handler; iAlpha is set by the alpha bar.
         */
        int iAlpha=255,iStroke=1,R=0,G=0,B=0;
        private OnColorChangedListener mListener;
        MuestraColor(Context context,GameActivity gameact, int color,int stroke) {
            super(context);
            this.gameact = gameact;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(48);
            mPaint.setColor(color);
            R = Color.red(color);
            G = Color.green(color);
            B = Color.blue(color);
            mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintStroke.setStyle(Paint.Style.STROKE);
            // The preview line takes the starting width directly; any dash effect is added later
            // in onCreate.
            mPaintStroke.setStrokeWidth(stroke);
            mPaintStroke.setColor(color);
            // This also overwrites the shared static width.
            mStroke = stroke;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // With width 1080, the square spans x 72 to 172 and y 166 to 266, a 100 by 100 box;
            // width/15 and width/5 use integer division.
            canvas.drawRect(gameact.gaVars.width/15, (float)(gameact.gaVars.width/5)-50, (gameact.gaVars.width/15)+100, (float)(gameact.gaVars.width/5)+50, mPaint);
            // The line runs the full view width, 1080/7.5 + 100 = 244 at width 1080, forty pixels
            // below the square.
            canvas.drawLine(0,(float)(gameact.gaVars.width/5)+90,(int)(gameact.gaVars.width/7.5)+100,(float)(gameact.gaVars.width/5)+90,mPaintStroke);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width matches the end of the preview line and the height is half the screen
            // width, for example 244 by 540 at width 1080.
            setMeasuredDimension((int)(gameact.gaVars.width/7.5)+100, gameact.gaVars.width/2);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // the int field R hides the resource class, so it is named in full
            int id = seekBar.getId();
            // One listener serves both bars, so it branches on the bar's id. The alpha bar sets
            // only iAlpha; the stroke bar sets the preview width and the shared mStroke.
            if (id == pop.bezier.fountainpen.R.id.alphabar) {
                iAlpha=progress;
            } else if (id == pop.bezier.fountainpen.R.id.strokebar) {
                mPaintStroke.setStrokeWidth(progress);
                mStroke = progress;
            }
            // Whichever bar moved, the current alpha and RGB are pushed to the preview fill, the
            // drawing paint and the vjVars stroke fields, so the drawing paint mirrors the
            // preview.
            mPaint.setARGB(iAlpha,R,G,B);
            gameact.vj.paint.setARGB(iAlpha,R,G,B);
            // The width is read back from mPaintStroke rather than from progress, so an alpha
            // change keeps the last chosen width.
            gameact.vj.paint.setStrokeWidth(mPaintStroke.getStrokeWidth());
            gameact.vj.vjVars.aStroke = iAlpha;
            gameact.vj.vjVars.rStroke = R;
            gameact.vj.vjVars.gStroke = G;
            gameact.vj.vjVars.bStroke = B;
            gameact.vj.vjVars.widthStroke = mPaintStroke.getStrokeWidth();
            mPaintStroke.setARGB(iAlpha,R,G,B);
            // textOpacity and stroketext are looked up in onCreate, so this must not run before
            // then; onCreate orders its setProgress calls for that reason.
            textOpacity.setText("Opacity: "+iAlpha);
            stroketext.setText("Str.width: "+mStroke);
            invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Vertical strip showing the colors drawable; the touch listener in onCreate samples it to
     * choose the gradient's base color.
     */
    private class ColorBar extends View{
        GameActivity gameact;
        private Paint mPaint;
        Bitmap myImg;
        ColorBar(Context context,GameActivity gameact, int color,int stroke){
            super(context);
            this.gameact = gameact;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(11);
            mPaint.setColor(Color.parseColor("#CCCCCC"));
            myImg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.colors);
            // Scaling to width/12 by width/2, the same size onMeasure reports, lets touch
            // coordinates index myImg directly.
            myImg = Bitmap.createScaledBitmap(myImg, gameact.gaVars.width/12, gameact.gaVars.width/2, false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(myImg, 0, 0, null);
            // Draws a 30-pixel-tall light gray outline across the strip at the last touched
            // height.
            if(eventYColorBar!=-1)
                canvas.drawRect(0,eventYColorBar,gameact.gaVars.width/12,eventYColorBar+30,mPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(gameact.gaVars.width/12, gameact.gaVars.width/2);
        }
    }
    /**
     * Gradient view whose base color R, G, B comes from ColorBar. It is also the OK button's click
     * listener, which applies the stroke to paths.
     */
    private class ColorPickerView2 extends View  implements View.OnClickListener{
        GameActivity gameact;
        private Paint mPaint,mPaintCircle;
        int iAlpha=255,R=0,G=0,B=0,R2=0,G2=0,B2=0;
        double percentWhite,percentColor,pWminusPB,percentBlack,pCminusPB;
        float redLevel,greenLevel,blueLevel,alphaLevel;
        Bitmap bitmapCP;

        OnColorChangedListener mListener;
        ColorPickerView2(Context context,GameActivity gameact, OnColorChangedListener listener,int color) {
            super(context);
            // listener is the wrapper from onCreate, which also dismisses the dialog.
            mListener = listener;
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

        @Override
        protected void onDraw(Canvas canvas) {
            double x1White = 99, y1White = 0, x2Color = 0, y2Color = 149, distWhite, distColor, totalDistB,totalDistC;
            int cBlue = 150, cGreen = 100,pixel;
            // A 100 by 150 bitmap is rebuilt on every draw and then scaled up; cGreen gives the
            // column count and cBlue the row count.
            bitmapCP  = Bitmap.createBitmap(cGreen,cBlue, Bitmap.Config.ARGB_8888);
            bitmapCP.setHasAlpha(true);
            // blend white and the chosen color by distance to the corners
            for(int xCont=0;xCont<cGreen;xCont++){
                for(int yCont=0;yCont<cBlue;yCont++){
                    // x1White is the horizontal distance to the right edge, and y2Color is the
                    // vertical distance to the bottom row.
                    x1White=99-xCont;y1White=0;x2Color=xCont;y2Color=149-yCont;
                    if(x1White<0) x1White = 0;
                    if(y2Color<0) y2Color = 0;
                    // Because y1White is 0, distWhite is the distance from the bottom-right pixel
                    // and distColor is the distance from the bottom-left pixel.
                    distWhite = Math.sqrt(Math.pow((x1White - 0), 2) + Math.pow((y2Color - y1White), 2));
                    distColor = Math.sqrt(Math.pow((x2Color - 0), 2) + Math.pow((y2Color - y1White), 2));
                    totalDistB = xCont + yCont;
                    // (xCont + yCont)/6 is integer division done before widening, so at the
                    // bottom-right 248/6 gives 41.
                    totalDistC = (xCont + yCont)/6;
                    // At the top-left, distWhite is about 178.9, so percentWhite is about 1.26 and
                    // every channel clamps to 255, giving white. At the bottom-right, percentWhite
                    // is 0 and percentColor is 99/182.42, about 0.54, so a red of 255 becomes 138.
                    // At the bottom-left, percentWhite is 99/290.42, giving gray 86.
                    percentWhite = distWhite/(totalDistB+141.42);
                    percentColor = distColor/(totalDistC+141.42);
                    this.alphaLevel = 0;
                    this.redLevel   = (float) (  ( 255 * percentWhite )+(R*percentColor) );
                    // Clamping keeps each level in 0..255 before the int cast, which truncates the
                    // fraction.
                    if (this.redLevel > 255) this.redLevel = 255;
                    else if (this.redLevel < 0) this.redLevel = 0;
                    this.greenLevel = (float) (  ( 255 * percentWhite )+(G*percentColor) );
                    if (this.greenLevel > 255) this.greenLevel = 255;
                    else if (this.greenLevel < 0) this.greenLevel = 0;
                    this.blueLevel  = (float) (  ( 255 * percentWhite )+(B*percentColor) );
                    if (this.blueLevel > 255) this.blueLevel = 255;
                    else if (this.blueLevel < 0) this.blueLevel = 0;
                    // Pixels are built fully opaque; opacity is applied only when a touch composes
                    // the final color.
                    pixel = Color.argb( 255, (int) this.redLevel, (int) this.greenLevel, (int) this.blueLevel );
                    bitmapCP.setPixel(xCont, yCont, pixel);
                }
            }
            // The bitmap is scaled to the size onMeasure reports, width/2.5 by width/2 (432 by 540
            // at width 1080), so touch coordinates index bitmapCPx4 directly.
            bitmapCPx4 = Bitmap.createScaledBitmap(bitmapCP, (int)(gameact.gaVars.width/2.5), gameact.gaVars.width/2, false);
            canvas.drawBitmap(bitmapCPx4, 0, 0, null);
            canvas.drawCircle(eventX,eventY,13,mPaintCircle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension((int)(gameact.gaVars.width/2.5), gameact.gaVars.width/2);
        }

        @Override
        public void onClick(View v) {
            // This first calls the wrapper from onCreate, which passes the drawing paint's color
            // and the shared width to the outer listener and dismisses the dialog; the path
            // updates below still run afterwards in this call.
            mListener.colorChangedStroke(gameact.vj.paint.getColor(),mStroke);
            // the int field R hides the resource class, so it is named in full
            if(gameact.vj.paint.getAlpha()==0)
                gameact.buttonStroke.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(),pop.bezier.fountainpen.R.drawable.pathtransp,null));
            else
                gameact.buttonStroke.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(),pop.bezier.fountainpen.R.drawable.path,null));
            // Collects one Step per changed path so the whole change undoes as one group.
            StackUndoInsert suInsert = new StackUndoInsert();
            int trueIndex;
            pop.bezier.fountainpen.Step stp;
            // Walks paths in the order given by aPathsDataIndex; Step.indexPath stores the loop
            // position goPath, not trueIndex.
            for(int goPath = 0;goPath<gameact.vj.vjVars.iContPaths;goPath++){
                trueIndex = gameact.vj.vjVars.aPathsDataIndex.get(goPath);
                if(gameact.vj.vjVars.aPathsData.get(trueIndex).isSelected){
                    stp = new pop.bezier.fountainpen.Step();
                    stp.idStep = Step.ID_CHANGE_STROKE;
                    stp.indexPath = goPath;
                    // The step records the path's old color, width and dash state before they are
                    // overwritten below.
                    stp.iColor = gameact.vj.vjVars.aPathsData.get(trueIndex).getColorStroke();
                    stp.iStrokeWidth = gameact.vj.vjVars.aPathsData.get(trueIndex).getStrokewidth();
                    stp.isDashed = gameact.vj.vjVars.aPathsData.get(trueIndex).isDashed;
                    stp.dashLine = gameact.vj.vjVars.aPathsData.get(trueIndex).dashLine;
                    stp.dashGap = gameact.vj.vjVars.aPathsData.get(trueIndex).dashGap;
                    suInsert.addStep(stp);
                    gameact.vj.vjVars.aPathsData.get(trueIndex).setColorStroke(gameact.vj.paint.getColor());
                    // The width is cast to int, so a fractional paint width is truncated.
                    gameact.vj.vjVars.aPathsData.get(trueIndex).setStrokewidth((int) gameact.vj.paint.getStrokeWidth());
                    // Dashed settings come from the static fields. Otherwise dashing is switched
                    // off and both lengths reset to 10. In either case the same values also become
                    // the vjVars dash values.
                    if(isDashed){
                        gameact.vj.vjVars.aPathsData.get(trueIndex).isDashed = true;
                        gameact.vj.vjVars.aPathsData.get(trueIndex).dashLine = dashLine;
                        gameact.vj.vjVars.aPathsData.get(trueIndex).dashGap = dashGap;
                        gameact.vj.vjVars.dashLine = dashLine;
                        gameact.vj.vjVars.dashGap = dashGap;
                    }
                    else{
                        gameact.vj.vjVars.aPathsData.get(trueIndex).isDashed = false;
                        gameact.vj.vjVars.aPathsData.get(trueIndex).dashLine = 10;
                        gameact.vj.vjVars.aPathsData.get(trueIndex).dashGap = 10;
                        gameact.vj.vjVars.dashLine = 10;
                        gameact.vj.vjVars.dashGap = 10;
                    }
                    // Subtract paths get only the new color and width, not the dash settings, and
                    // no undo step of their own.
                    if(gameact.vj.vjVars.aPathsData.get(trueIndex).aPathsSubstract!=null){
                        for(int h2=0;h2<gameact.vj.vjVars.aPathsData.get(trueIndex).aPathsSubstract.size();h2++){
                            gameact.vj.vjVars.aPathsData.get(trueIndex).aPathsSubstract.get(h2).setColorStroke(gameact.vj.paint.getColor());
                            gameact.vj.vjVars.aPathsData.get(trueIndex).aPathsSubstract.get(h2).setStrokewidth((int) gameact.vj.paint.getStrokeWidth());
                        }
                    }
                }
            }
            // The second pass does the same for paths being drawn. A path that is both selected
            // and being drawn goes through both passes and gets two steps.
            for(int goPath = 0;goPath<gameact.vj.vjVars.iContPaths;goPath++){
                trueIndex = gameact.vj.vjVars.aPathsDataIndex.get(goPath);
                if(gameact.vj.vjVars.aPathsData.get(trueIndex).isBeingDrawn) {
                    stp = new pop.bezier.fountainpen.Step();
                    stp.idStep = Step.ID_CHANGE_STROKE;
                    stp.indexPath = goPath;
                    stp.iColor = gameact.vj.vjVars.aPathsData.get(trueIndex).getColorStroke();
                    stp.iStrokeWidth = gameact.vj.vjVars.aPathsData.get(trueIndex).getStrokewidth();
                    stp.isDashed = gameact.vj.vjVars.aPathsData.get(trueIndex).isDashed;
                    stp.dashLine = gameact.vj.vjVars.aPathsData.get(trueIndex).dashLine;
                    stp.dashGap = gameact.vj.vjVars.aPathsData.get(trueIndex).dashGap;
                    suInsert.addStep(stp);
                    gameact.vj.vjVars.aPathsData.get(trueIndex).setColorStroke(gameact.vj.paint.getColor());
                    gameact.vj.vjVars.aPathsData.get(trueIndex).setStrokewidth((int) gameact.vj.paint.getStrokeWidth());
                    if(isDashed){
                        gameact.vj.vjVars.aPathsData.get(trueIndex).isDashed = true;
                        gameact.vj.vjVars.aPathsData.get(trueIndex).dashLine = dashLine;
                        gameact.vj.vjVars.aPathsData.get(trueIndex).dashGap = dashGap;
                        gameact.vj.vjVars.dashLine = dashLine;
                        gameact.vj.vjVars.dashGap = dashGap;
                    }
                    else{
                        gameact.vj.vjVars.aPathsData.get(trueIndex).isDashed = false;
                        gameact.vj.vjVars.aPathsData.get(trueIndex).dashLine = 10;
                        gameact.vj.vjVars.aPathsData.get(trueIndex).dashGap = 10;
                        gameact.vj.vjVars.dashLine = 10;
                        gameact.vj.vjVars.dashGap = 10;
                    }
                    if(gameact.vj.vjVars.aPathsData.get(trueIndex).aPathsSubstract!=null){
                        for(int h2=0;h2<gameact.vj.vjVars.aPathsData.get(trueIndex).aPathsSubstract.size();h2++){
                            gameact.vj.vjVars.aPathsData.get(trueIndex).aPathsSubstract.get(h2).setColorStroke(gameact.vj.paint.getColor());
                            gameact.vj.vjVars.aPathsData.get(trueIndex).aPathsSubstract.get(h2).setStrokewidth((int) gameact.vj.paint.getStrokeWidth());
                        }
                    }
                }
            }
            // An empty group is not pushed, so pressing OK with no selected or in-progress path
            // adds nothing to undo.
            if(suInsert.aSteps.size()>0)
                gameact.vj.undoObj.insertIsu(suInsert);
            // This is called whether or not any path changed.
            gameact.vj.changedStaticContent();
        }
    }
    Button buttonmas1,buttonmas2,buttonmenos1,buttonmenos2;
    public ColorPicker2DialogStroke(Context context,GameActivity gact, OnColorChangedListener listener,
                              int color,int strokeWidth,int dashG,int dashL,boolean isDa) {
        super(context);
        gameact = gact;
        // A ColorDrawable of 0 is fully transparent, so only the layout's own backgrounds show.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mListener = listener;
        mInitialColor = color;
        // These writes go to static fields, replacing the values left by any earlier dialog.
        mStroke = strokeWidth;
        dashGap = dashG;
        dashLine = dashL;
        isDashed = isDa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This wrapper is given to cpv so that OK both reports to the outer listener and closes
        // the dialog. The gradient touch handler calls mListener directly and keeps the dialog
        // open.
        OnColorChangedListener l = new OnColorChangedListener() {
            public void colorChangedStroke(int color,int stroke) {
                mListener.colorChangedStroke(color,stroke);
                dismiss();
            }
        };

        setContentView(R.layout.customdialog2colorstroke);
        LinearLayout ll = (LinearLayout) findViewById(R.id.customdialoglayout);
        cpv = new ColorPicker2DialogStroke.ColorPickerView2(getContext(),gameact, l, mInitialColor);
        LinearLayout ll2 = (LinearLayout) findViewById(R.id.laymuestracolor);
        LinearLayout ll3 = (LinearLayout) findViewById(R.id.laycolorpicker);
        LinearLayout ll4 = (LinearLayout) findViewById(R.id.laycolorbar);
        mc = new MuestraColor(getContext(), gameact,mInitialColor,mStroke);
        mc.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mc.setBackgroundColor(0xFFFFFFFF);
        // The dash effect is set only on the preview line. With dashLine 10 and dashGap 5, the
        // line draws 10 pixels, skips 5, and repeats.
        if(isDashed){
            DashPathEffect dashPath = new DashPathEffect(new float[]{dashLine, dashGap},
                    0);
            mc.mPaintStroke.setPathEffect(dashPath);
        }
        final SeekBar alphaBar = (SeekBar) findViewById(R.id.alphabar);
        alphaBar.setOnSeekBarChangeListener(mc);
        final SeekBar strokebar = (SeekBar) findViewById(R.id.strokebar);
        strokebar.setOnSeekBarChangeListener(mc);
        Button okButton = (Button) findViewById(R.id.okbutton);
        // OK is handled by cpv, not by this dialog; only Back uses this dialog's onClick.
        okButton.setOnClickListener(cpv);
        Button backbutton = (Button) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(this);
        ll3.addView(cpv);
        ll2.addView(mc);
        mc.mPaint.setColor(mInitialColor);
        mc.invalidate();
        cpv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Clamping keeps getPixel within the bitmap; for example, x of 500 on a
                        // 432-wide bitmap becomes 431. bitmapCPx4 must already exist, which it
                        // does once cpv has drawn.
                        if (x >= bitmapCPx4.getWidth()) x = bitmapCPx4.getWidth() - 1;
                        if (y >= bitmapCPx4.getHeight()) y = bitmapCPx4.getHeight() - 1;
                        if (x < 0) x = 0;
                        if (y < 0) y = 0;
                        int pixel = bitmapCPx4.getPixel((int) x, (int) y);
                        eventX = x; eventY = y;
                        cpv.invalidate();
                        mc.R = Color.red(pixel);
                        mc.G = Color.green(pixel);
                        mc.B = Color.blue(pixel);
                        textBlue.setText("Blue: "+mc.B);textRed.setText("Red: "+mc.R);textGreen.setText("Green: "+mc.G);
                        stroketext.setText("Str.width: "+mStroke);
                        // The sampled alpha is dropped and mc.iAlpha goes into the top byte, so
                        // iAlpha 128 and pixel 0xFF3366CC give 0x803366CC. Adding instead of OR
                        // gives the same result because the shifted value's low 24 bits are zero.
                        int selectedColor = pixel & 0x00FFFFFF;
                        int newColor = (mc.iAlpha<<24)+selectedColor;
                        // Each move is reported to the outer listener without dismissing, then the
                        // drawing paint and both preview paints are updated.
                        mListener.colorChangedStroke(newColor,(int)(mc.mPaintStroke.getStrokeWidth()));
                        gameact.vj.paint.setColor(newColor);
                        gameact.vj.paint.setStrokeWidth(mStroke);
                        mc.mPaint.setColor(newColor);
                        mc.mPaintStroke.setColor(newColor);
                        mc.invalidate();
                        return true;
                }
                return false;
            }
        });
        ColorBar cb = new ColorBar(this.getContext(),gameact,mInitialColor,mStroke);
        ll4.addView(cb);
        cb.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Samples myImg, which is scaled to the view's measured size, so
                        // coordinates match what is on screen without the marker.
                        Bitmap bmp = cb.myImg;
                        if (x >= bmp.getWidth()) x = bmp.getWidth() - 1;
                        if (y >= bmp.getHeight()) y = bmp.getHeight() - 1;
                        if (x < 0) x = 0;
                        if (y < 0) y = 0;
                        int pixel = bmp.getPixel((int)x, (int)y);
                        // Only y is stored, because ColorBar draws its marker as a full-width band
                        // at that height.
                        eventYColorBar = y;
                        cb.invalidate();
                        // Setting cpv's base color and invalidating it rebuilds the gradient. The
                        // preview and drawing paint stay unchanged until the gradient is touched
                        // again.
                        cpv.R = Color.red(pixel);
                        cpv.G = Color.green(pixel);
                        cpv.B = Color.blue(pixel);
                        cpv.mPaint.setColor(pixel);
                        cpv.invalidate();
                        return true;
                }
                return false;
            }
        });
        // The text views are looked up before setProgress below, because setProgress can reach
        // mc.onProgressChanged, which writes to textOpacity and stroketext.
        textRed = (TextView) findViewById(R.id.redtext);
        textGreen = (TextView) findViewById(R.id.greentext);
        textBlue = (TextView) findViewById(R.id.bluetext);
        textOpacity = (TextView) findViewById(R.id.opacitytext);
        stroketext = (TextView) findViewById(R.id.stroketext);
        textRed.setText("Red: "+Color.red(mInitialColor));
        textGreen.setText("Green: "+Color.green(mInitialColor));
        textBlue.setText("Blue: "+Color.blue(mInitialColor));
        textOpacity.setText("Opacity: "+Color.alpha(mInitialColor));
        stroketext.setText("Str.width: "+mStroke);
        // When setProgress changes a bar's value, it calls onProgressChanged, pushing the initial
        // alpha and width into the drawing paint and vjVars.
        alphaBar.setProgress(Color.alpha(mInitialColor));
        strokebar.setProgress(mStroke);
        setContentView(ll);
        setTitle("Pick a Color");

        buttonmenos1 = (AutoRepeatButton) findViewById(R.id.buttonmenos1);
        buttonmas1 = (AutoRepeatButton) findViewById(R.id.buttonmas1);
        buttonmenos1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click steps the alpha bar by one, stopping at 0; the bar's listener does
                // the rest.
                if(alphaBar.getProgress()>0){
                    alphaBar.setProgress(alphaBar.getProgress()-1);
                }
            }
        });
        buttonmas1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 255, the top of the alpha range.
                if(alphaBar.getProgress()<255){
                    alphaBar.setProgress(alphaBar.getProgress()+1);
                }
            }
        });

        buttonmenos2 = (AutoRepeatButton) findViewById(R.id.buttonmenos2);
        buttonmas2 = (AutoRepeatButton) findViewById(R.id.buttonmas2);
        buttonmenos2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The width buttons stop at 1 going down, so they never set width 0, and at 30
                // going up.
                if(strokebar.getProgress()>1){
                    strokebar.setProgress(strokebar.getProgress()-1);
                }
            }
        });
        buttonmas2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(strokebar.getProgress()<30){
                    strokebar.setProgress(strokebar.getProgress()+1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back reopens ColorPickerDialogStroke with the current paint color, its truncated width
        // and the static dash settings, passing gameact as context, activity and listener, then
        // closes this dialog.
        new ColorPickerDialogStroke(gameact,gameact,gameact,gameact.vj.paint.getColor(),(int) gameact.vj.paint.getStrokeWidth(),
                dashGap,dashLine,isDashed).show();
        dismiss();
    }
}

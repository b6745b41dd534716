/*
 * A dialog for choosing the stroke colour, stroke width and dash pattern of paths, which applies
 * each change live to the activity's shared vj.paint and vj.vjVars as the user moves the seekbars.
 * onCreate inflates a layout chosen by orientation and wires the five colour and width seekbars
 * and the OK button to an inner preview view. It also wires plus/minus buttons that nudge those
 * bars, plus a checkbox and two dash seekbars that set a DashPathEffect. Pressing OK reports the
 * colour and width to the caller, dismisses the dialog, records undo steps and copies the new
 * stroke onto the selected paths, or onto the path being drawn when none is selected. The second
 * button replaces this dialog with a ColorPicker2DialogStroke seeded with the current values.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import pop.bezier.fountainpen.utils.Utils;

/**
 * The constructor stores the caller's listener and initial values. Every widget field is assigned
 * in onCreate, so each stays null until the dialog has been created and must not be read before
 * then.
 */
public class ColorPickerDialogStroke extends Dialog implements View.OnClickListener {

    /**
     * Callback reached from the OK button, with the packed ARGB colour of the preview's fill paint
     * and the stroke width truncated to int.
     */
    public interface OnColorChangedListener {
        void colorChangedStroke(int color, int strokewidth);
    }

    /**
     * The activity whose vj drawing state and buttonStroke the dialog edits; onCreate also reads
     * its configuration to pick the layout.
     */
    private GameActivity cdsContext;

    private OnColorChangedListener mListener;
    /**
     * Seed values from the constructor, read once in onCreate to set the bars, the labels and the
     * preview.
     */
    private int mInitialColor, mStroke;
    public ColorPickerView cpv;
    /**
     * The dash values are static, so every dialog instance shares them. The views belong to this
     * dialog, and the inner view reads them through it.
     */
    SeekBar dashGapBar;
    SeekBar dashLineBar;
    /**
     * Every constructor call writes these, so creating a second dialog overwrites the values that
     * an earlier, not yet created dialog would read in onCreate.
     */
    static int dashGap;
    static int dashLine;
    static boolean bIsDashed;
    CheckBox cbDash;
    TextView textRed, textGreen, textBlue, textOpacity, textStroke;
    EditText hexValue;

    Button buttonmenos1;
    Button buttonmas1;
    Button buttonmenos2;
    Button buttonmas2;
    Button buttonmenos3;
    Button buttonmas3;
    Button buttonmenos4;
    Button buttonmas4;
    Button buttonmenos5;
    Button buttonmas5;

    /**
     * Preview view and the shared listener for the five colour/stroke seekbars and the OK button.
     * It reaches the dialog's widgets through the outer dialog's fields.
     */
    private class ColorPickerView extends View implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

        /**
         * Both paints carry the same ARGB. mPaint fills the top swatch, and mPaintStroke draws the
         * sample line and also carries the width and dash effect that the dialog reads back when
         * switching pickers.
         */
        private Paint mPaint;
        public Paint mPaintStroke;
        private OnColorChangedListener mListener;
        GameActivity gameact;
        /**
         * Channels are kept separately so that a change on any one bar can rebuild the whole
         * colour with setARGB; the constructor loads them from the initial colour.
         */
        int iAlpha = 255, iRed = 0, iGreen = 0, iBlue = 0;

        /**
         * Splits the initial colour into its four channels and gives both paints that colour; only
         * the stroke paint takes strokewidth.
         */
        ColorPickerView(Context c, GameActivity _gameact, OnColorChangedListener l, int color, int strokewidth) {
            super(c);
            mListener = l;
            gameact = _gameact;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(48);
            iAlpha = Color.alpha(color); iRed = Color.red(color); iGreen = Color.green(color);
            iBlue = Color.blue(color);
            mPaint.setColor(color);
            mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintStroke.setStyle(Paint.Style.STROKE);
            mPaintStroke.setStrokeWidth(strokewidth);
            mPaintStroke.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // A new Path is built on every frame. The sample line runs at y 150 from x 0 to 300,
            // below the swatch rectangle, which ends at y 120.
            Path path = new Path();

            path.moveTo(0, 50+100);
            path.lineTo(300, 50+100);
            canvas.drawPath(path, mPaintStroke);

            // The swatch is drawn after the line, so it would cover any part of a very wide stroke
            // that reached above y 120. At width 30, the most the plus button allows, the line
            // spans y 135 to 165 and stays clear.
            canvas.drawRect(0, 0, 300, 50+70, mPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The size is fixed at 300 by 175 pixels whatever the specs say, matching the drawing:
            // 175 leaves 10 pixels below a 30-wide line centred at 150.
            setMeasuredDimension(300, 50+125);
        }


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // One listener serves all five bars, told apart by id; the stroke case changes only
            // the width and keeps the stored channels. SeekBar also calls this when code changes
            // the progress, so the plus/minus buttons and the initial setProgress calls in
            // onCreate come through here too.
            switch (seekBar.getId()) {
                case R.id.alphabar:
                    iAlpha = progress;
                    break;

                case R.id.redbar:
                    iRed = progress;
                    break;
                case R.id.greenbar:
                    iGreen = progress;
                    break;
                case R.id.bluebar:
                    iBlue = progress;
                    break;
                case R.id.strokebar:
                    mPaintStroke.setStrokeWidth(progress);
                    break;
            }

            // Both paints are rebuilt from all four stored channels on every call, so a width
            // change also reapplies the current colour.
            mPaint.setARGB(iAlpha, iRed, iGreen, iBlue);
            mPaintStroke.setARGB(iAlpha, iRed, iGreen, iBlue);

            // The choice goes straight into the activity's drawing state before OK is pressed, so
            // it is already in vj.paint even if the dialog is closed without OK.
            gameact.vj.vjVars.aStroke = iAlpha;
            gameact.vj.vjVars.rStroke = iRed;
            gameact.vj.vjVars.gStroke = iGreen;
            gameact.vj.vjVars.bStroke = iBlue;
            gameact.vj.vjVars.widthStroke = mPaintStroke.getStrokeWidth();
            gameact.vj.paint.setARGB(iAlpha, iRed, iGreen, iBlue);
            gameact.vj.paint.setStrokeWidth(mPaintStroke.getStrokeWidth());

            // These labels and hexValue must be assigned before any bar fires; onCreate assigns
            // them before its first setProgress call.
            textRed.setText("Red: " + iRed);
            textGreen.setText("Green: " + iGreen);
            textBlue.setText("Blue: " + iBlue);
            textOpacity.setText("Opacity: " + iAlpha);
            textStroke.setText("Stroke width: " + mPaintStroke.getStrokeWidth());
            // The hex field holds only red, green and blue, each through Utils.getHexValue, with
            // no alpha, and it is rewritten on every bar change.
            hexValue.setText(Utils.getHexValue(iRed) + Utils.getHexValue(iGreen) + Utils.getHexValue(iBlue), TextView.BufferType.EDITABLE);

            invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        /**
         * OK handler. The listener call comes first; the listener that onCreate supplies forwards
         * to the caller and dismisses the dialog, and the rest of this method still runs
         * afterwards.
         */
        @Override
        public void onClick(View v) {
            mListener.colorChangedStroke(mPaint.getColor(), (int) mPaintStroke.getStrokeWidth());
            // The icon depends only on alpha: a fully transparent stroke (alpha 0) gets the
            // pathtransp drawable, and any other alpha gets path.
            if ( mPaint.getAlpha() == 0 ) {
                gameact.buttonStroke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pathtransp, null));
            }
            else {
                gameact.buttonStroke.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.path, null));
            }

            /***********************/
            /*      UNDO           */
            /***********************/
            boolean anyIsSelected = false;
            // Collects the previous stroke of every path changed below into one StackUndoInsert,
            // which is pushed as a single undo entry.
            StackUndoInsert stackUSI = new StackUndoInsert();

            // Walks the paths in aPathsDataIndex order: i is the position in that index list and
            // iPos the slot in aPathsData. For example, with aPathsDataIndex [2, 0, 1], i 0 reads
            // aPathsData slot 2, and its step records indexPath 0.
            for (int i = 0; i<gameact.vj.vjVars.iContPaths; i++) {
                int iPos = gameact.vj.vjVars.aPathsDataIndex.get(i);
                if (gameact.vj.vjVars.aPathsData.get(iPos).isSelected) {
                    anyIsSelected = true;
                    // The step saves colour, width and dash fields before they are overwritten
                    // below; reversing that order would store the new values instead of the old
                    // ones.
                    Step step = new Step();
                    step.idStep = Step.ID_CHANGE_STROKE;
                    step.indexPath = i;
                    step.iColor = gameact.vj.vjVars.aPathsData.get(iPos).getColorStroke();
                    step.iStrokeWidth = gameact.vj.vjVars.aPathsData.get(iPos).getStrokewidth();
                    step.isDashed = gameact.vj.vjVars.aPathsData.get(iPos).isDashed;
                    step.dashLine = gameact.vj.vjVars.aPathsData.get(iPos).dashLine;
                    step.dashGap= gameact.vj.vjVars.aPathsData.get(iPos).dashGap;
                    stackUSI.addStep(step);
                    // The new colour and width come from vj.paint, which onProgressChanged keeps
                    // in step with the bars.
                    gameact.vj.vjVars.aPathsData.get(iPos).setColorStroke(gameact.vj.paint.getColor());
                    gameact.vj.vjVars.aPathsData.get(iPos).setStrokewidth((int) gameact.vj.paint.getStrokeWidth());
                    // The dash settings follow the checkbox and the dash bars. When it is
                    // unchecked, both the path and the activity's vjVars get a dash line and gap
                    // of 10.
                    if (cbDash.isChecked()==true) {
                        gameact.vj.vjVars.aPathsData.get(iPos).isDashed = true;
                        gameact.vj.vjVars.aPathsData.get(iPos).dashLine = dashLineBar.getProgress();
                        gameact.vj.vjVars.aPathsData.get(iPos).dashGap = dashGapBar.getProgress();
                        gameact.vj.vjVars.dashLine = dashLineBar.getProgress();
                        gameact.vj.vjVars.dashGap = dashGapBar.getProgress();
                    }
                    else {
                        gameact.vj.vjVars.aPathsData.get(iPos).isDashed = false;
                        gameact.vj.vjVars.aPathsData.get(iPos).dashLine = 10;
                        gameact.vj.vjVars.aPathsData.get(iPos).dashGap = 10;
                        gameact.vj.vjVars.dashLine = 10;
                        gameact.vj.vjVars.dashGap = 10;
                    }
                    // Sub-paths in aPathsSubstract, when present, take the new colour and width
                    // but keep their own dash fields, and no undo step is recorded for them.
                    if (gameact.vj.vjVars.aPathsData.get(iPos).aPathsSubstract != null) {
                        for (int j = 0; j<gameact.vj.vjVars.aPathsData.get(iPos).aPathsSubstract.size(); j++) {
                            gameact.vj.vjVars.aPathsData.get(iPos).aPathsSubstract.get(j).setColorStroke(gameact.vj.paint.getColor());
                            gameact.vj.vjVars.aPathsData.get(iPos).aPathsSubstract.get(j).setStrokewidth((int) gameact.vj.paint.getStrokeWidth());
                        }
                    }
                }
            }
            // Fallback when nothing is selected: the same update, with undo steps, goes to each
            // path whose isBeingDrawn flag is set.
            if (!anyIsSelected) {
                for (int i = 0; i<gameact.vj.vjVars.iContPaths; i++) {
                    int iPos = gameact.vj.vjVars.aPathsDataIndex.get(i);
                    if (gameact.vj.vjVars.aPathsData.get(iPos).isBeingDrawn) {
                        Step step = new Step();

                        step.idStep = Step.ID_CHANGE_STROKE;
                        step.indexPath = i;
                        step.iColor = gameact.vj.vjVars.aPathsData.get(iPos).getColorStroke();
                        step.iStrokeWidth = gameact.vj.vjVars.aPathsData.get(iPos).getStrokewidth();
                        step.isDashed = gameact.vj.vjVars.aPathsData.get(iPos).isDashed;
                        step.dashLine = gameact.vj.vjVars.aPathsData.get(iPos).dashLine;
                        step.dashGap= gameact.vj.vjVars.aPathsData.get(iPos).dashGap;
                        stackUSI.addStep(step);
                        gameact.vj.vjVars.aPathsData.get(iPos).setColorStroke(gameact.vj.paint.getColor());
                        gameact.vj.vjVars.aPathsData.get(iPos).setStrokewidth((int) gameact.vj.paint.getStrokeWidth());
                        if (cbDash.isChecked()==true) {
                            gameact.vj.vjVars.aPathsData.get(iPos).isDashed = true;
                            gameact.vj.vjVars.aPathsData.get(iPos).dashLine = dashLineBar.getProgress();
                            gameact.vj.vjVars.aPathsData.get(iPos).dashGap = dashGapBar.getProgress();
                            gameact.vj.vjVars.dashLine = dashLineBar.getProgress();
                            gameact.vj.vjVars.dashGap = dashGapBar.getProgress();
                        }
                        else {
                            gameact.vj.vjVars.aPathsData.get(iPos).isDashed = false;
                            gameact.vj.vjVars.aPathsData.get(iPos).dashLine = 10;
                            gameact.vj.vjVars.aPathsData.get(iPos).dashGap = 10;
                            gameact.vj.vjVars.dashLine = 10;
                            gameact.vj.vjVars.dashGap = 10;
                        }
                        if (gameact.vj.vjVars.aPathsData.get(iPos).aPathsSubstract != null) {
                            for (int j = 0; j<gameact.vj.vjVars.aPathsData.get(iPos).aPathsSubstract.size(); j++) {
                                gameact.vj.vjVars.aPathsData.get(iPos).aPathsSubstract.get(j).setColorStroke(gameact.vj.paint.getColor());
                                gameact.vj.vjVars.aPathsData.get(iPos).aPathsSubstract.get(j).setStrokewidth((int) gameact.vj.paint.getStrokeWidth());
                            }
                        }
                    }
                }
            }

            // An empty stack, as when no path is selected or being drawn, is not pushed, so undo
            // never receives an entry without steps.
            if (stackUSI.aSteps.size()>0) {
                gameact.vj.undoObj.insertIsu(stackUSI);
            }
            // Runs after every OK, whether or not any path changed.
            gameact.vj.changedStaticContent();
        }
    }

    /**
     * Only stores the arguments, and the views are built in onCreate. The dash arguments go into
     * the static fields that all instances share.
     */
    public ColorPickerDialogStroke(Context context, GameActivity gameact, OnColorChangedListener listener, int initialColor, int iStroke, int dgapb, int dlineb, boolean bDash) {
        super(context);
        // ColorDrawable(0) is fully transparent, so the window itself adds no background around
        // the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        cdsContext = gameact;
        mListener = listener;
        mInitialColor = initialColor;
        mStroke = iStroke;
        dashGap = dgapb;
        dashLine = dlineb;
        bIsDashed = bDash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wraps the caller's listener so that the OK path also dismisses the dialog; cpv receives
        // this wrapper, not mListener itself.
        OnColorChangedListener l = new OnColorChangedListener() {
            @Override
            public void colorChangedStroke(int color, int strokewidth) {
                mListener.colorChangedStroke(color, strokewidth);
                ColorPickerDialogStroke.this.dismiss();
            }
        };
        // Orientation picks between two layouts. Each id looked up below must exist in both of
        // them, otherwise findViewById returns null and the next call on that view fails.
        int iCurrentOrientation = cdsContext.getResources().getConfiguration().orientation;

        if (iCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.customdialogcolorstroke);
        }
        else {
            setContentView(R.layout.customdialogcolorstrokelandscape);
        }

        LinearLayout ll = (LinearLayout)findViewById(R.id.customdialoglayout);

        // The preview is built first so it can be set as the listener of each bar. No bar fires
        // until the setProgress calls further down, after the labels and hex field exist.
        cpv = new ColorPickerView(getContext(), cdsContext, l, mInitialColor, mStroke);
        SeekBar strokeBar = (SeekBar) findViewById(R.id.strokebar);
        strokeBar.setOnSeekBarChangeListener(cpv);
        SeekBar alphaBar = (SeekBar) findViewById(R.id.alphabar);
        alphaBar.setOnSeekBarChangeListener(cpv);
        SeekBar redBar = (SeekBar) findViewById(R.id.redbar);
        redBar.setOnSeekBarChangeListener(cpv);
        SeekBar greenBar = (SeekBar) findViewById(R.id.greenbar);
        greenBar.setOnSeekBarChangeListener(cpv);
        SeekBar blueBar = (SeekBar) findViewById(R.id.bluebar);
        blueBar.setOnSeekBarChangeListener(cpv);
        Button ok = (Button) findViewById(R.id.okbutton);
        ok.setOnClickListener(cpv);
        Button cp = (Button) findViewById(R.id.colorpickerbutton);
        cp.setOnClickListener(this);

        cpv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cpv.setBackgroundColor(Color.WHITE);

        textRed = (TextView) findViewById(R.id.textred);
        textGreen = (TextView) findViewById(R.id.textgreen);
        textBlue = (TextView) findViewById(R.id.textblue);
        textOpacity = (TextView) findViewById(R.id.textopacity);
        textStroke = (TextView) findViewById(R.id.textstroke);

        textRed.setText("Red: "+Color.red(mInitialColor));
        textGreen.setText("Green: "+Color.green(mInitialColor));
        textBlue.setText("Blue: "+Color.blue(mInitialColor));
        textOpacity.setText("Opacity: "+Color.alpha(mInitialColor));
        textStroke.setText("Stroke width: "+mStroke);

        hexValue = (EditText) findViewById(R.id.hexadecimalValue);

        LinearLayout ll2 = (LinearLayout) findViewById(R.id.idLL);
        // Places the preview inside the idLL container of the inflated layout.
        ll2.addView(cpv);

        // Each call fires cpv.onProgressChanged when the value differs from the bar's current one,
        // which writes the colour into the activity's paint and overwrites the labels just set
        // above with the same numbers, now joined by the hex field.
        alphaBar.setProgress(Color.alpha(mInitialColor));
        redBar.setProgress(Color.red(mInitialColor));
        greenBar.setProgress(Color.green(mInitialColor));
        blueBar.setProgress(Color.blue(mInitialColor));
        strokeBar.setProgress(mStroke);

        setContentView(ll);
        setTitle("Pick a Color");

        // Each plus/minus pair steps its bar by one. The stroke pair keeps the bar between 1 and
        // 30: at 30 plus does nothing, and at 1 minus does nothing, so these buttons never produce
        // a zero width.
        buttonmenos1 = (AutoRepeatButton) findViewById(R.id.buttonmenos1);
        buttonmas1 = (AutoRepeatButton) findViewById(R.id.buttonmas1);
        buttonmenos1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (strokeBar.getProgress()>1)
                    strokeBar.setProgress(strokeBar.getProgress()-1);
            }
        });
        buttonmas1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (strokeBar.getProgress()<30)
                    strokeBar.setProgress(strokeBar.getProgress()+1);
            }
        });

        // The colour pairs clamp at 0 and 255, the range of one channel; the fifth pair below
        // drives alpha in the same way.
        buttonmenos2 = (AutoRepeatButton) findViewById(R.id.buttonmenos2);
        buttonmas2 = (AutoRepeatButton) findViewById(R.id.buttonmas2);
        buttonmenos2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (redBar.getProgress()>0)
                    redBar.setProgress(redBar.getProgress()-1);
            }
        });
        buttonmas2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (redBar.getProgress()<255)
                    redBar.setProgress(redBar.getProgress()+1);
            }
        });

        buttonmenos3 = (AutoRepeatButton) findViewById(R.id.buttonmenos3);
        buttonmas3 = (AutoRepeatButton) findViewById(R.id.buttonmas3);
        buttonmenos3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (greenBar.getProgress()>0)
                    greenBar.setProgress(greenBar.getProgress()-1);
            }
        });
        buttonmas3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (greenBar.getProgress()<255)
                    greenBar.setProgress(greenBar.getProgress()+1);
            }
        });

        buttonmenos4 = (AutoRepeatButton) findViewById(R.id.buttonmenos4);
        buttonmas4 = (AutoRepeatButton) findViewById(R.id.buttonmas4);
        buttonmenos4.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (blueBar.getProgress()>0)
                    blueBar.setProgress(blueBar.getProgress()-1);
            }
        });
        buttonmas4.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (blueBar.getProgress()<255)
                    blueBar.setProgress(blueBar.getProgress()+1);
            }
        });

        buttonmenos5 = (AutoRepeatButton) findViewById(R.id.buttonmenos5);
        buttonmas5 = (AutoRepeatButton) findViewById(R.id.buttonmas5);
        buttonmenos5.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (alphaBar.getProgress()>0)
                    alphaBar.setProgress(alphaBar.getProgress()-1);
            }
        });
        buttonmas5.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (alphaBar.getProgress()<255)
                    alphaBar.setProgress(alphaBar.getProgress()+1);
            }
        });

        // The dash labels, and the dash bars below, start hidden and appear only while the
        // checkbox is checked.
        final TextView textdashgap = (TextView) findViewById(R.id.textdashgap);
        final TextView textdashline = (TextView) findViewById(R.id.textdashline);
        textdashgap.setVisibility(View.GONE);
        textdashline.setVisibility(View.GONE);

        dashGapBar = (SeekBar) findViewById(R.id.dashgap);
        dashLineBar = (SeekBar) findViewById(R.id.dashline);

        // Both dash bars share this listener, and either change rebuilds the effect from the
        // current values of both bars, so the pattern always matches the pair.
        SeekBar.OnSeekBarChangeListener seekBarLis = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getId()) {
                    case R.id.dashgap:
                        textdashgap.setText("Dash gap: "+ progress);
                        // The intervals are {line, gap} with phase 0: a dash line of 20 and a gap
                        // of 10 draws 20 pixels on, then 10 off, repeating. The same pattern goes
                        // to the activity's paint and to the preview's stroke paint.
                        cdsContext.vj.paint.setPathEffect(new DashPathEffect(new float[]{dashLineBar.getProgress(), dashGapBar.getProgress()}, 0));
                        cdsContext.vj.vjVars.dashLine = dashLineBar.getProgress();
                        cdsContext.vj.vjVars.dashGap = dashGapBar.getProgress();
                        cpv.mPaintStroke.setPathEffect(new DashPathEffect(new float[]{dashLineBar.getProgress(), dashGapBar.getProgress()}, 0));
                        cpv.invalidate();
                        break;
                    case R.id.dashline:
                        textdashline.setText("Dash line: "+ progress);
                        cdsContext.vj.paint.setPathEffect(new DashPathEffect(new float[]{dashLineBar.getProgress(), dashGapBar.getProgress()}, 0));
                        cdsContext.vj.vjVars.dashLine = dashLineBar.getProgress();
                        cdsContext.vj.vjVars.dashGap = dashGapBar.getProgress();
                        cpv.mPaintStroke.setPathEffect(new DashPathEffect(new float[]{dashLineBar.getProgress(), dashGapBar.getProgress()}, 0));
                        cpv.invalidate();
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        dashGapBar.setOnSeekBarChangeListener(seekBarLis);
        dashGapBar.setVisibility(View.GONE);
        dashLineBar.setOnSeekBarChangeListener(seekBarLis);
        dashLineBar.setVisibility(View.GONE);
        cbDash = (CheckBox) findViewById(R.id.checkDashed);
        // Checking shows the dash controls and applies the bars' values; unchecking hides them and
        // clears the path effect on both paints. This listener does not write vjVars.dashLine or
        // dashGap.
        cbDash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dashGapBar.setVisibility(View.VISIBLE);
                    dashLineBar.setVisibility(View.VISIBLE);
                    textdashgap.setVisibility(View.VISIBLE);
                    textdashline.setVisibility(View.VISIBLE);
                    textdashgap.setText("Dash gap: "+dashGapBar.getProgress());
                    textdashline.setText("Dash line: "+dashLineBar.getProgress());
                    cdsContext.vj.paint.setPathEffect(new DashPathEffect(new float[]{dashLineBar.getProgress(), dashGapBar.getProgress()}, 0));
                    cpv.mPaintStroke.setPathEffect(new DashPathEffect(new float[]{dashLineBar.getProgress(), dashGapBar.getProgress()}, 0));
                    cpv.invalidate();
                }
                else {
                    dashGapBar.setVisibility(View.GONE);
                    dashLineBar.setVisibility(View.GONE);
                    textdashgap.setVisibility(View.GONE);
                    textdashline.setVisibility(View.GONE);
                    cdsContext.vj.paint.setPathEffect(null);
                    cpv.mPaintStroke.setPathEffect(null);
                    cpv.invalidate();
                }
            }
        });

        // Restores the dash state passed to the constructor. setChecked(true) runs the listener
        // above with the bars' current values. setProgress then loads the static dashGap and
        // dashLine, firing seekBarLis when they differ, and the preview effect is rebuilt from the
        // final values.
        if (bIsDashed) {
            cbDash.setChecked(true);
            dashGapBar.setVisibility(View.VISIBLE);
            dashLineBar.setVisibility(View.VISIBLE);
            textdashgap.setVisibility(View.VISIBLE);
            textdashline.setVisibility(View.VISIBLE);
            textdashline.setText("Dash line: "+dashLine);
            textdashgap.setText("Dash gap: "+dashGap);
            dashGapBar.setProgress(dashGap);
            dashLineBar.setProgress(dashLine);
            cpv.mPaintStroke.setPathEffect(new DashPathEffect(new float[]{dashLineBar.getProgress(), dashGapBar.getProgress()}, 0));
            cpv.invalidate();
        }
        else {
            cbDash.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Hands the preview's current colour, width and dash settings to a
        // ColorPicker2DialogStroke, passing cdsContext for its first three arguments, and then
        // closes this dialog. Values already written into vj.paint and vjVars stay as they are.
        ColorPicker2DialogStroke cpd = new ColorPicker2DialogStroke(cdsContext, cdsContext, cdsContext, cpv.mPaintStroke.getColor(), (int) cpv.mPaintStroke.getStrokeWidth(), dashGapBar.getProgress(), dashLineBar.getProgress(), cbDash.isChecked());
        cpd.show();
        ColorPickerDialogStroke.this.dismiss();
    }

}

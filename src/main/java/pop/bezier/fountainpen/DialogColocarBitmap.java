/*
 * Lets the user pick a smaller size for a bitmap while keeping its aspect ratio, then inserts that
 * bitmap into the drawing as a new rectangle shape filled with it. Two text watchers keep width
 * and height in proportion, and a shared ignore flag stops them from triggering each other. Two
 * checkboxes act as a pair that decides which field can be edited. On OK the bitmap is scaled, and
 * four straight cubic edges are built with their hit regions. The new path is then registered with
 * the layers, the undo stack and any group being edited, and the view state moves to
 * STATE_INIT_RECTANGLE.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import pop.bezier.fountainpen.utils.BitmapDataObject;
import pop.bezier.fountainpen.utils.MyPath;

public class DialogColocarBitmap extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Activity that owns the drawing view reached through c.vj; every change made on OK goes
     * through it.
     */
    public GameActivity c;
    public Dialog d;
    public Button yes, no;
    public EditText txtWidth, txtHeight;
    CheckBox checkAncho, checkAlto;
    TextView txtErrorWidth, txtErrorHeight;

    private String format = "";

    public String defaultSaveName = "";

    /**
     * Current size shown in the two fields when the dialog is created.
     */
    int width = 0;
    int height = 0;

    /**
     * Size of the bitmap as passed in. It is the upper bound for both fields, the base for the
     * aspect ratio, and the values the fields go back to on bad input.
     */
    int OGwidth = 0;
    int OGheight = 0;

    LinearLayout lltxtwidth = null;
    LinearLayout lltxtheight = null;

    /**
     * Bitmap to place. It is replaced by its scaled copy when OK is pressed.
     */
    Bitmap fillBMP = null;

    /**
     * Set around every programmatic setText. Without it, writing into one field would fire that
     * field's watcher, which would write back into the other field and recurse.
     */
    public boolean bFlagIgnoreTextChange = false;

    public DialogColocarBitmap(GameActivity a, int width, int height, Bitmap fillBMP)
    {
        super(a);
        this.c = a;

        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        // Touching outside the dialog does not close it, so it closes only through its buttons.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setCanceledOnTouchOutside(false);

        this.height = 	height;
        this.width	= 	width;

        this.OGwidth 	= width;
        this.OGheight	= height;

        this.fillBMP = fillBMP;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogcolocarbitmap);

        txtHeight = (EditText)findViewById(R.id.editHeight);
        txtHeight.setText(String.valueOf(height));
        txtHeight.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Edits made by this dialog itself are skipped, so only user typing is handled.
                if(bFlagIgnoreTextChange)
                    return;

                // An empty field is left alone, so the user can clear it before typing a new
                // number; the OK button checks for that case.
                if(!s.toString().equals(""))
                {
                    String sAux = s.toString();

                    try
                    {
                        // Text that is not a number, including a value too large for an int, makes
                        // parseInt throw, and the catch below resets both fields.
                        int itemp = Integer.parseInt(sAux);
                        if(itemp > OGheight) throw new Exception();
                        if(itemp < 1) throw new Exception();

                        // keep the aspect ratio of the original bitmap
                        float fRatio = ((float)OGheight) / itemp;
                        // Width follows from the height. For an 800x600 original and a height of
                        // 300, fRatio is 600/300 = 2.0, so the width becomes 800/2.0 = 400.
                        int itempret = (int)(OGwidth/ fRatio);
                        // A very wide original can truncate the width to zero. For a 5x100
                        // original and a height of 10, fRatio is 10 and 5/10.0 truncates to 0, so
                        // both fields are reset.
                        if(itempret < 1) throw new Exception();

                        bFlagIgnoreTextChange = true;
                        txtWidth.setText(""+itempret);
                        bFlagIgnoreTextChange = false;
                    }catch(Exception ex)
                    {
                        // Any rejected value puts both fields back to the original size. The flag
                        // also stops this setText on txtHeight from re-entering the watcher that
                        // is running now.
                        bFlagIgnoreTextChange = true;
                        txtWidth.setText(""+OGwidth);
                        txtHeight.setText(""+OGheight);
                        bFlagIgnoreTextChange = false;
                        return;
                    }


                }
            }
        });
        // Width is the field chosen by default, so height starts read-only.
        txtHeight.setEnabled(false);

        txtWidth = (EditText)findViewById(R.id.editWidth);
        txtWidth.setText(String.valueOf(width));
        txtWidth.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if(bFlagIgnoreTextChange)
                    return;

                if(!s.toString().equals(""))
                {
                    String sAux = s.toString();

                    try
                    {
                        // Same checks as the height watcher, but driven by width and bounded by
                        // OGwidth.
                        int itemp = Integer.parseInt(sAux);
                        if(itemp > OGwidth) throw new Exception();
                        if(itemp < 1) throw new Exception();

                        // keep the aspect ratio of the original bitmap
                        float fRatio = ((float)OGwidth) / itemp;
                        // Height follows from the width. For an 800x600 original and a width of
                        // 200, fRatio is 4.0, so the height becomes 150.
                        int itempret = (int)(OGheight/ fRatio);
                        if(itempret < 1) throw new Exception();

                        bFlagIgnoreTextChange = true;
                        txtHeight.setText(""+itempret);
                        bFlagIgnoreTextChange = false;
                    }catch(Exception ex)
                    {
                        bFlagIgnoreTextChange = true;
                        txtWidth.setText(""+OGwidth);
                        txtHeight.setText(""+OGheight);
                        bFlagIgnoreTextChange = false;
                        return;
                    }
                }
            }
        });

        lltxtwidth = (LinearLayout)findViewById(R.id.lltxtwidth);
        lltxtheight = (LinearLayout)findViewById(R.id.lltxtheight);

        checkAncho = (CheckBox) findViewById(R.id.cbAncho);
        // The two checkboxes act like radio buttons. Clicking either one forces it checked and the
        // other unchecked, so only one field is editable at any time.
        checkAncho.setChecked(true);
        checkAncho.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The checked state is set again on purpose, because a plain CheckBox click would
                // otherwise uncheck the box that is already selected.
                checkAncho.setChecked(true);
                checkAlto.setChecked(false);
                txtHeight.setEnabled(false);
                txtWidth.setEnabled(true);
            }
        });

        checkAlto = (CheckBox) findViewById(R.id.cbAlto);
        checkAlto.setChecked(false);
        checkAlto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkAlto.setChecked(true);
                checkAncho.setChecked(false);

                txtWidth.setEnabled(false);
                txtHeight.setEnabled(true);
            }
        });

        yes = (Button) findViewById(R.id.btn_ok);
        no = (Button) findViewById(R.id.btn_cancel);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button does work here. Cancel and any other id fall through to dismiss.
        switch (v.getId()) {
            case R.id.btn_ok:
            int iAlto,iAncho;
            try
            {
                // Either field can be empty, since the watchers ignore empty text. In that case
                // parsing fails, the fields are reset, and the return skips dismiss, so the dialog
                // stays open.
                iAncho = Integer.parseInt(txtWidth.getText().toString());
                iAlto = Integer.parseInt(txtHeight.getText().toString());
            }catch(Exception ex)
            {
                bFlagIgnoreTextChange = true;
                txtWidth.setText(""+OGwidth);
                txtHeight.setText(""+OGheight);
                bFlagIgnoreTextChange = false;
                return;
            }

            // A new path and its data object are appended as a pair. Its entry in aPathsDataIndex
            // is the value of iContPathsBg before the post-increment.
            c.vj.aPaths.add(new MyPath());
            c.vj.vjVars.aPathsData.add(new PathData());
            c.vj.vjVars.aPathsDataIndex.add(c.vj.vjVars.iContPathsBg++);

            // Scales to the chosen size with filtering on. The rectangle built below has the same
            // width and height, so the bitmap covers the shape exactly.
            fillBMP = Bitmap.createScaledBitmap(fillBMP, iAncho, iAlto, true);

            // The data index is read from position iContPaths. iContPaths is only advanced further
            // down, once the shape is complete.
            int iLastPathBgIndex = c.vj.vjVars.aPathsDataIndex.get(c.vj.vjVars.iContPaths);

            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).bitmapFill = new BitmapDataObject(fillBMP);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).matBitmap = new Matrix();
            // The stroke color has zero alpha and the stroke width is zero, so only the bitmap
            // fill is drawn.
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).setColorStroke(Color.parseColor("#00ff0000"));
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).setStrokewidth(0);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).layer = c.vj.gameActParent.getNumberLayerSelected();
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).isLayerSelected = true;

            // The rectangle is placed with its top-left corner at the origin.
            c.vj.vjVars.inicioRectangleX = 0;
            c.vj.vjVars.inicioRectangleY = 0;

            //  Line Pathway
            BezierCurve bCurve;
            bCurve = new BezierCurve();
            // First edge is the top side, from (0,0) to (iAncho,0). Both control points lie on
            // that line, so the cubic is straight; for a 400x300 image it runs from (0,0) to
            // (400,0).
            bCurve.setPointX1(c.vj.vjVars.inicioRectangleX);
            bCurve.setPointY1(c.vj.vjVars.inicioRectangleY);
            bCurve.setCtrlPointX1(c.vj.vjVars.inicioRectangleX);
            bCurve.setCtrlPointY1(c.vj.vjVars.inicioRectangleY);
            bCurve.setCtrlPointX2(c.vj.vjVars.inicioRectangleX + iAncho);
            bCurve.setCtrlPointY2(c.vj.vjVars.inicioRectangleY);
            bCurve.setPointX2(c.vj.vjVars.inicioRectangleX+iAncho);
            bCurve.setPointY2(c.vj.vjVars.inicioRectangleY);
            // Curves are stored at indices 0 to 3 in the order the edges are walked, and
            // contCurves grows by one with each edge.
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).aBezierCurves.add(0,bCurve);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves = c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves + 1;

            // Only the first edge starts with moveTo. The following edges use cubicTo alone,
            // because the pen continues from where the previous edge ended, which closes the
            // outline.
            c.vj.aPaths.get(iLastPathBgIndex).moveTo((bCurve.getPointX1()),(bCurve.getPointY1()) );
            c.vj.aPaths.get(iLastPathBgIndex).cubicTo((bCurve.getCtrlPointX1()), (bCurve.getCtrlPointY1()),
                    (bCurve.getCtrlPointX2()), (bCurve.getCtrlPointY2()),
                    (bCurve.getPointX2()), (bCurve.getPointY2()));

            //Temporal Path used for creating the current Region
            Path mPathAux = new MyPath();
            //Path between points used for next Region
            mPathAux.moveTo(bCurve.getPointX1(),bCurve.getPointY1());
            // Each edge also gets its own short path, used only to build that edge's hit region.
            mPathAux.cubicTo(bCurve.getCtrlPointX1(), bCurve.getCtrlPointY1(),
                    bCurve.getCtrlPointX2(), bCurve.getCtrlPointY2(),
                    bCurve.getPointX2(), bCurve.getPointY2());
            Region regionAux;

            // A straight edge encloses no area, so its region would be empty. When the edge tests
            // as straight, it is swapped for the widened path from buildPathRegionStraightLine.
            if(c.isStraightLine(bCurve.getPointX1(),
                    bCurve.getPointY1(),
                    bCurve.getCtrlPointX1(),
                    bCurve.getCtrlPointY1(),
                    bCurve.getCtrlPointX2(),
                    bCurve.getCtrlPointY2(),
                    bCurve.getPointX2(),
                    bCurve.getPointY2()
            ))
            {
                //This will make the line (actually a square) have a width.
                mPathAux = c.buildPathRegionStraightLine(bCurve);
            }

            //Temporal rect bounds for current Region
            RectF rectAux = new RectF();
            // Bounds are cut to ints for the clip region, so a fractional edge is truncated
            // towards zero.
            mPathAux.computeBounds(rectAux, true);
            //this region will be the current segment being added to the main region
            regionAux = new Region();
            regionAux.setPath(mPathAux, new Region((int)rectAux.left, (int)rectAux.top,(int)rectAux.right, (int)rectAux.bottom));

            // The region is inserted at the current region count and then the count is raised,
            // which keeps the region list and getNumberRegions in step.
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).region.add(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).getNumberRegions(), regionAux);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).setNumberRegions(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).getNumberRegions()+1);
            //set bit, just created region is now being drawn
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).isBeingDrawn = true;


            //Segunda curva region
            bCurve = new BezierCurve();
            // Second edge is the right side, from (iAncho,0) down to (iAncho,iAlto); for 400x300
            // that is (400,0) to (400,300).
            bCurve.setPointX1(c.vj.vjVars.inicioRectangleX +iAncho);
            bCurve.setPointY1(c.vj.vjVars.inicioRectangleY);
            bCurve.setCtrlPointX1(c.vj.vjVars.inicioRectangleX+iAncho);
            bCurve.setCtrlPointY1(c.vj.vjVars.inicioRectangleY);
            bCurve.setCtrlPointX2(c.vj.vjVars.inicioRectangleX+iAncho);
            bCurve.setCtrlPointY2(c.vj.vjVars.inicioRectangleY+iAlto);
            bCurve.setPointX2(c.vj.vjVars.inicioRectangleX+iAncho);
            bCurve.setPointY2(c.vj.vjVars.inicioRectangleY+iAlto);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).aBezierCurves.add(1,bCurve);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves = c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves + 1;

            // No moveTo here, because the main path already ends at this edge's start point.
            c.vj.aPaths.get(iLastPathBgIndex).cubicTo((bCurve.getCtrlPointX1()), (bCurve.getCtrlPointY1()),
                    (bCurve.getCtrlPointX2()), (bCurve.getCtrlPointY2()),
                    (bCurve.getPointX2()), (bCurve.getPointY2()));

            //Temporal Path used for creating the current Region
            mPathAux = new MyPath();
            //Path between points used for next Region
            mPathAux.moveTo(bCurve.getPointX1(),bCurve.getPointY1());
            mPathAux.cubicTo(bCurve.getCtrlPointX1(), bCurve.getCtrlPointY1(),
                    bCurve.getCtrlPointX2(), bCurve.getCtrlPointY2(),
                    bCurve.getPointX2(), bCurve.getPointY2());

            if(c.isStraightLine(bCurve.getPointX1(),
                    bCurve.getPointY1(),
                    bCurve.getCtrlPointX1(),
                    bCurve.getCtrlPointY1(),
                    bCurve.getCtrlPointX2(),
                    bCurve.getCtrlPointY2(),
                    bCurve.getPointX2(),
                    bCurve.getPointY2()
            ))
            {
                //This will make the line (actually a square) have a width.
                mPathAux = c.buildPathRegionStraightLine(bCurve);
            }

            rectAux = new RectF();
            mPathAux.computeBounds(rectAux, true);

            regionAux = new Region();
            regionAux.setPath(mPathAux, new Region((int)rectAux.left, (int)rectAux.top,(int)rectAux.right, (int)rectAux.bottom));

            //Segunda Region grafica
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).region.add(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).getNumberRegions(), regionAux);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).setNumberRegions(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).getNumberRegions()+1);
            //set bit, just created region is now being drawn
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).isBeingDrawn = true;

            //Tercera curva
            bCurve = new BezierCurve();
            // Third edge is the bottom side, from (iAncho,iAlto) back to (0,iAlto).
            bCurve.setPointX1(c.vj.vjVars.inicioRectangleX +iAncho);
            bCurve.setPointY1(c.vj.vjVars.inicioRectangleY+iAlto);
            bCurve.setCtrlPointX1(c.vj.vjVars.inicioRectangleX+iAncho);
            bCurve.setCtrlPointY1(c.vj.vjVars.inicioRectangleY+iAlto);
            bCurve.setCtrlPointX2(c.vj.vjVars.inicioRectangleX);
            bCurve.setCtrlPointY2(c.vj.vjVars.inicioRectangleY+iAlto);
            bCurve.setPointX2(c.vj.vjVars.inicioRectangleX);
            bCurve.setPointY2(c.vj.vjVars.inicioRectangleY+iAlto);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).aBezierCurves.add(2,bCurve);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves = c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves + 1;

            c.vj.aPaths.get(iLastPathBgIndex).cubicTo((bCurve.getCtrlPointX1()), (bCurve.getCtrlPointY1()),
                    (bCurve.getCtrlPointX2()), (bCurve.getCtrlPointY2()),
                    (bCurve.getPointX2()), (bCurve.getPointY2()));

            //Temporal Path used for creating the current Region
            mPathAux = new MyPath();
            //Path between points used for next Region
            mPathAux.moveTo(bCurve.getPointX1(),bCurve.getPointY1());
            mPathAux.cubicTo(bCurve.getCtrlPointX1(), bCurve.getCtrlPointY1(),
                    bCurve.getCtrlPointX2(), bCurve.getCtrlPointY2(),
                    bCurve.getPointX2(), bCurve.getPointY2());

            // The straight-line test and the widened path are taken from c.vj.gameActParent for
            // this edge, while the other three edges call them on c.
            if(c.vj.gameActParent.isStraightLine(bCurve.getPointX1(),
                    bCurve.getPointY1(),
                    bCurve.getCtrlPointX1(),
                    bCurve.getCtrlPointY1(),
                    bCurve.getCtrlPointX2(),
                    bCurve.getCtrlPointY2(),
                    bCurve.getPointX2(),
                    bCurve.getPointY2()
            ))
            {
                //This will make the line (actually a square) have a width.
                mPathAux = c.vj.gameActParent.buildPathRegionStraightLine(bCurve);
            }

            rectAux = new RectF();
            mPathAux.computeBounds(rectAux, true);

            regionAux = new Region();
            regionAux.setPath(mPathAux, new Region((int)rectAux.left, (int)rectAux.top,(int)rectAux.right, (int)rectAux.bottom));

            //Tercera Region grafica
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).region.add(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).getNumberRegions(), regionAux);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).setNumberRegions(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).getNumberRegions()+1);
            //set bit, just created region is now being drawn
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).isBeingDrawn = true;

            //Cuarta curva
            bCurve = new BezierCurve();
            // Fourth edge is the left side, from (0,iAlto) up to the origin, which closes the
            // rectangle.
            bCurve.setPointX1(c.vj.vjVars.inicioRectangleX);
            bCurve.setPointY1(c.vj.vjVars.inicioRectangleY+iAlto);
            bCurve.setCtrlPointX1(c.vj.vjVars.inicioRectangleX);
            bCurve.setCtrlPointY1(c.vj.vjVars.inicioRectangleY+iAlto);
            bCurve.setCtrlPointX2(c.vj.vjVars.inicioRectangleX);
            bCurve.setCtrlPointY2(c.vj.vjVars.inicioRectangleY);
            bCurve.setPointX2(c.vj.vjVars.inicioRectangleX);
            bCurve.setPointY2(c.vj.vjVars.inicioRectangleY);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).aBezierCurves.add(3,bCurve);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves = c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves + 1;

            c.vj.aPaths.get(iLastPathBgIndex).cubicTo((bCurve.getCtrlPointX1()), (bCurve.getCtrlPointY1()),
                    (bCurve.getCtrlPointX2()), (bCurve.getCtrlPointY2()),
                    (bCurve.getPointX2()), (bCurve.getPointY2()));

            //Temporal Path used for creating the current Region
            mPathAux = new MyPath();
            //Path between points used for next Region
            mPathAux.moveTo(bCurve.getPointX1(),bCurve.getPointY1());
            mPathAux.cubicTo(bCurve.getCtrlPointX1(), bCurve.getCtrlPointY1(),
                    bCurve.getCtrlPointX2(), bCurve.getCtrlPointY2(),
                    bCurve.getPointX2(), bCurve.getPointY2());

            if(c.isStraightLine(bCurve.getPointX1(),
                    bCurve.getPointY1(),
                    bCurve.getCtrlPointX1(),
                    bCurve.getCtrlPointY1(),
                    bCurve.getCtrlPointX2(),
                    bCurve.getCtrlPointY2(),
                    bCurve.getPointX2(),
                    bCurve.getPointY2()
            ))
            {
                //This will make the line (actually a square) have a width.
                mPathAux = c.buildPathRegionStraightLine(bCurve);
            }

            rectAux = new RectF();
            mPathAux.computeBounds(rectAux, true);

            regionAux = new Region();
            regionAux.setPath(mPathAux, new Region((int)rectAux.left, (int)rectAux.top,(int)rectAux.right, (int)rectAux.bottom));

            //Cuarta Region grafica
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).region.add(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).getNumberRegions(), regionAux);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).setNumberRegions(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).getNumberRegions()+1);
            //set bit, just created region is now being drawn
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).isBeingDrawn = true;

            // The shape takes the group being edited, which can be -1 when no group is being
            // edited.
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).groupId = c.vj.vjVars.indexGroupEditing;

            // region of the whole path: bounds of the path joined with every curve region
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).regionPath = new Region();
            // rectBounds is filled with the bounds of the whole outline first, because it is used
            // as the clip for regionPath.
            c.vj.aPaths.get(iLastPathBgIndex).computeBounds(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).rectBounds, true);
            c.vj.vjVars.aPathsData.get(iLastPathBgIndex).regionPath.setPath(c.vj.aPaths.get(iLastPathBgIndex),
                    new Region(	(int)c.vj.vjVars.aPathsData.get(iLastPathBgIndex).rectBounds.left,
                            (int)c.vj.vjVars.aPathsData.get(iLastPathBgIndex).rectBounds.top,
                            (int)c.vj.vjVars.aPathsData.get(iLastPathBgIndex).rectBounds.right,
                            (int)c.vj.vjVars.aPathsData.get(iLastPathBgIndex).rectBounds.bottom));
            // The loop unions the first contCurves edge regions into the whole-shape region. It
            // reads region.get(i) for each of those indices, so the region list must hold at least
            // contCurves entries.
            for(int i = 0; i < c.vj.vjVars.aPathsData.get(iLastPathBgIndex).contCurves; i++)
            {
                c.vj.vjVars.aPathsData.get(iLastPathBgIndex).regionPath.op(c.vj.vjVars.aPathsData.get(iLastPathBgIndex).region.get(i), Region.Op.UNION);
            }
            // The finished path data is passed on once its curves, regions and bounds are all set.
            c.vj.utilPaths.getTopLeftRightBottomPath(c.vj.vjVars.aPathsData.get(iLastPathBgIndex));

            // The new shape's position is the counter value before the increment. The undo step
            // and the group move below both refer to it through indexPathBeingDrawn.
            c.vj.vjVars.indexPathBeingDrawn = c.vj.vjVars.iContPaths;
            c.vj.vjVars.iContPaths++;
            c.vj.reOrdenarPathsLayers(true,true,false,true);

            // region agregar al stack
            StackUndoInsert newStackUndoInsert = new StackUndoInsert();

            // The whole insertion is recorded as a single undo step that refers to the new path.
            Step step = new Step();
            step.idStep = Step.STATE_END_RECTANGLE;
            step.indexPath = c.vj.vjVars.indexPathBeingDrawn;
            newStackUndoInsert.addStep(step);

            c.vj.undoObj.insertIsu(newStackUndoInsert);

            // endregion agregar al stack

            // region if is part of group, if group is editing then add to group editing aGroupsChangeShapes
            if(c.vj.vjVars.indexGroupEditing != -1)
            {
                //with group editing
                c.vj.movePathToGroup(c.vj.vjVars.indexPathBeingDrawn, c.vj.vjVars.indexGroupEditing,
                        null);
            }
            // endregion

            c.vj.vjVars.prevState = c.vj.vjVars.state;
            // The previous state is saved before moving to the rectangle state.
            c.vj.vjVars.state = VistaJuego.STATE_INIT_RECTANGLE;

            break;

            default:
                break;
        }

        // Reached after a successful OK and after cancel, but not after the parse failure above,
        // which returns early.
        dismiss();
    }
}

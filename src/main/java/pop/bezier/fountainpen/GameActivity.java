package pop.bezier.fountainpen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import pop.bezier.fountainpen.utils.MyPath;
import pop.bezier.fountainpen.utils.SafeToast;

/**
 * The app's start: builds the editor state (gaVars) and the drawing view (vj), hosts the panels
 * the view shows and hides, the word buttons that start every tool, the colour listeners, the
 * layer panel, the tutorial and the file members. The session (gaVars and vj.vjVars) is written
 * when the activity stops and read back in onCreate.
 */
public class GameActivity extends Activity implements ColorPickerDialog.OnColorChangedListener,
        ColorPickerDialogStroke.OnColorChangedListener, ColorPicker2Dialog.OnColorChangedListener,
        ColorPicker2DialogStroke.OnColorChangedListener {

    static final String TAG = "GameActivity";
    /** Taps closer than this (ms) to the last accepted one are ignored by canDoClick. */
    static final long CLICK_INTERVAL = 250;
    static final String FILE_GAVARS = "gameact.ser";
    static final String FILE_VJVARS = "vj.ser";

    public GaVars gaVars;
    public VistaJuego vj;
    public GridBackground vjBack;
    public BubbleMaskView vjZoom;
    public RelativeLayout rlPanelZoomView;
    public TextView textPointer;
    public ImageView ivPointer;
    public ImageButton buttonFill;
    public ImageButton buttonStroke;
    public DialogRepeat repeatDialog;
    public boolean bDebugPanel = false;

    View panelInferior, panelIzquierdo, panelDerecho, panelBreak, panelGroup, panelEditGroup,
            panelExitGroup, panelCtrlPoints, panelSplitPath, panelXY, panelRadius, panelAlign,
            panelZoom, panelHighPrecision, panelCenterPointer, panelLayers, panelTutorial,
            llFloatingButtons;
    LinearLayout llLayers;
    TextView textZoom, textScale, textRotate, textCoords, textDebug, textTutorial;
    Button buttonDuplicate;
    final Runnable hidePanelZoomRunnable = new Runnable() {
        public void run() {
            setVisible(panelZoom, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved session is used only when both halves were read.
        GaVars savedGa = (GaVars) readObject(FILE_GAVARS);
        VjVars savedVj = (VjVars) readObject(FILE_VJVARS);
        if (savedGa == null || savedVj == null) {
            savedGa = null;
            savedVj = null;
        }
        gaVars = (savedGa != null) ? savedGa : new GaVars();

        // Screen size in portrait terms (width the short side), and the button size in px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        gaVars.width = Math.min(dm.widthPixels, dm.heightPixels);
        gaVars.height = Math.max(dm.widthPixels, dm.heightPixels);
        gaVars.anchoBoton = 40 * dm.density;
        gaVars.pause = false;
        gaVars.bPointerAdded = false;
        gaVars.bBajando = gaVars.bSubiendo = false;
        gaVars.bMovingLeft = gaVars.bMovingRight = false;
        gaVars.bMovingLeftPesDer = gaVars.bMovingRightPesDer = false;
        gaVars.bPestañaVisible = gaVars.bPestañaIzqdaVisible = gaVars.bPestañaDchaVisible = true;
        gaVars.bLockPanels = false;
        gaVars.bPaste = false; // the copies to paste live in the view, not in the session
        gaVars.bEnglish = !"es".equals(Locale.getDefault().getLanguage());
        if (gaVars.aLayers == null || gaVars.aLayers.isEmpty()) {
            gaVars.aLayers = new ArrayList<Layer>();
            Layer layer = new Layer();
            layer.number = 1;
            layer.selected = true;
            gaVars.aLayers.add(layer);
        }

        setContentView(R.layout.activity_game);

        vj = new VistaJuego(gaVars.width, gaVars.height, this, gaVars.fase, gaVars.vidas);
        vjBack = new GridBackground(this);
        FrameLayout flCanvas = (FrameLayout) findViewById(R.id.flCanvas);
        flCanvas.addView(vjBack, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        flCanvas.addView(vj, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rlPanelZoomView = (RelativeLayout) findViewById(R.id.rlPanelZoomView);
        vjZoom = new BubbleMaskView(this);
        rlPanelZoomView.addView(vjZoom, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textPointer = (TextView) findViewById(R.id.textPointer);
        ivPointer = (ImageView) findViewById(R.id.ivPointer);
        buttonFill = (ImageButton) findViewById(R.id.buttonFill);
        buttonStroke = (ImageButton) findViewById(R.id.buttonStroke);
        buttonDuplicate = (Button) findViewById(R.id.buttonDuplicate);
        repeatDialog = new DialogRepeat(this, gaVars.anchoBoton);

        panelInferior = findViewById(R.id.panelInferior);
        panelIzquierdo = findViewById(R.id.panelIzquierdo);
        panelDerecho = findViewById(R.id.panelDerecho);
        panelBreak = findViewById(R.id.panelBreak);
        panelGroup = findViewById(R.id.panelGroup);
        panelEditGroup = findViewById(R.id.panelEditGroup);
        panelExitGroup = findViewById(R.id.panelExitGroup);
        panelCtrlPoints = findViewById(R.id.panelCtrlPoints);
        panelSplitPath = findViewById(R.id.panelSplitPath);
        panelXY = findViewById(R.id.panelXY);
        panelRadius = findViewById(R.id.panelRadius);
        panelAlign = findViewById(R.id.panelAlign);
        panelZoom = findViewById(R.id.panelZoom);
        panelHighPrecision = findViewById(R.id.panelHighPrecision);
        panelCenterPointer = findViewById(R.id.panelCenterPointer);
        panelLayers = findViewById(R.id.panelLayers);
        panelTutorial = findViewById(R.id.panelTutorial);
        llFloatingButtons = findViewById(R.id.llFloatingButtons);
        llLayers = (LinearLayout) findViewById(R.id.llLayers);
        textZoom = (TextView) findViewById(R.id.textZoom);
        textScale = (TextView) findViewById(R.id.textScale);
        textRotate = (TextView) findViewById(R.id.textRotate);
        textCoords = (TextView) findViewById(R.id.textCoords);
        textDebug = (TextView) findViewById(R.id.textDebug);
        textTutorial = (TextView) findViewById(R.id.textTutorial);

        // The magnifier option is stored by DocSizeDialog; VistaJuego reads the other options.
        SharedPreferences settings = getSharedPreferences("plumavectorsvg", MODE_PRIVATE);
        gaVars.bZoomView = !settings.getString("zoomview", gaVars.bZoomView ? "S" : "N").equals("N");
        rlPanelZoomView.setVisibility(gaVars.bZoomView ? View.VISIBLE : View.GONE);

        if (savedVj != null) {
            restoreSession(savedVj);
        }
        gaVars.bPointerAdded = true;
        updatePanelLayers();
        colorChanged(vj.paintFill.getColor());
        colorChangedStroke(vj.paint.getColor(), (int) vj.paint.getStrokeWidth());
        updateDuplicateButtonFromState();
        updateToggleTexts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaVars.pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        gaVars.pause = false;
        vj.manualInvalidate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        writeObject(FILE_GAVARS, gaVars);
        writeObject(FILE_VJVARS, vj.vjVars);
    }

    /******************************************************************************/
    /* session                                                                    */
    /******************************************************************************/

    private Object readObject(String name) {
        File f = new File(getFilesDir(), name);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + name, e);
            return null;
        }
    }

    private void writeObject(String name, Object o) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), name)))) {
            out.writeObject(o);
        } catch (Exception e) {
            Log.w(TAG, "cannot write " + name, e);
        }
    }

    /**
     * Puts a read VjVars into the view and rebuilds what is not serialised: the paths, regions and
     * bounds of every path, hole and undo snapshot, and the current paints. The view matrix is not
     * saved, so zoom and canvas rotation start again from 1 and 0.
     */
    private void restoreSession(VjVars saved) {
        vj.vjVars = saved;
        saved.scaleFactor = 1;
        saved.mRotationCanvas = 0;
        saved.DIST_APUNTAR = 3;
        saved.DOUBLE_DIST_APUNTAR = 6;
        // Dialog-driven states cannot go on without their dialog.
        if (saved.state == VistaJuego.STATE_SET_GRADIENT || saved.state == VistaJuego.STATE_SET_GRADIENT2 || saved.state == VistaJuego.STATE_SET_GRADIENT3 || saved.state == VistaJuego.STATE_SET_ROTATIONCENTER) {
            saved.state = VistaJuego.STATE_SELECT_MULT;
        }
        vj.utilPaths.constructAllPathsFromArrayPathData();
        for (PathData pd : saved.aPathsData) {
            rebuildHoles(pd);
        }
        for (StackUndoInsert isu : saved.aStackUndo) {
            rebuildSnapshot(isu.pathData);
            for (Step step : isu.aSteps) {
                rebuildSnapshot(step.pathData);
            }
        }
        vj.paintFill.setARGB(saved.aFill, saved.rFill, saved.gFill, saved.bFill);
        vj.paint.setARGB(saved.aStroke, saved.rStroke, saved.gStroke, saved.bStroke);
        vj.paint.setStrokeWidth(saved.widthStroke);
        vj.setDesPointer(saved.state);
        vj.changedStaticContent();
        vj.changedDynamicContent();
    }

    /** Regions of the holes. */
    private void rebuildHoles(PathData pd) {
        if (pd == null || pd.aPathsSubstract == null) return;
        for (PathData hole : pd.aPathsSubstract) {
            vj.utilPaths.calculateAllRegions(hole, vj.utilPaths.constructPathFromBezier(hole));
        }
    }

    /** An undo snapshot gets back its regions and bounds, so undoing it after a restart works. */
    private void rebuildSnapshot(PathData pd) {
        if (pd == null) return;
        vj.utilPaths.calculateAllRegions(pd, vj.utilPaths.constructPathFromBezier(pd));
        rebuildHoles(pd);
    }

    /******************************************************************************/
    /* small helpers                                                              */
    /******************************************************************************/

    /** Changes the visibility only when it differs; the view calls the panel methods every frame. */
    private void setVisible(View v, boolean b) {
        if (v == null) return;
        int vis = b ? View.VISIBLE : View.GONE;
        if (v.getVisibility() != vis) v.setVisibility(vis);
    }

    private void setTextIfChanged(TextView t, String s) {
        if (t != null && !s.contentEquals(t.getText())) t.setText(s);
    }

    private void toast(String s) {
        if (s != null && s.length() > 0) SafeToast.makeText(this, s, Toast.LENGTH_SHORT);
    }

    private void redraw() {
        vj.changedStaticContent();
        vj.changedDynamicContent();
        vj.invalidate();
    }

    private void updateToggleTexts() {
        ((Button) findViewById(R.id.buttonGrid)).setText(vj.vjVars.bGrid ? "Grid: on" : "Grid: off");
        ((Button) findViewById(R.id.buttonSnap)).setText(vj.vjVars.bSnapGrid ? "Snap: on" : "Snap: off");
        ((Button) findViewById(R.id.buttonHighPrecision)).setText(vj.vjVars.bHighPrecision ? "Precision: on" : "Precision: off");
        ((Button) findViewById(R.id.buttonSplitPath)).setText(vj.vjVars.bSplitPath ? "Split: on" : "Split: off");
        ((Button) findViewById(R.id.buttonXY)).setText(vj.vjVars.bXigualY ? "W=H: on" : "W=H: off");
        ((Button) findViewById(R.id.buttonEqualCtrl)).setText(gaVars.bEqualCtrlPoints ? "Equal ctrl: on" : "Equal ctrl: off");
    }

    /** Advances a waiting (odd) tutorial step when the user does what it asked for. */
    private void tutorialStep(int from) {
        if (vj.vjVars.stepTutorial == from) {
            vj.vjVars.stepTutorial = from + 1;
            vj.invalidate();
        }
    }

    private boolean checkSelection() {
        if (vj.isSomethingSelected()) return true;
        toast("Select a path first");
        return false;
    }

    /******************************************************************************/
    /* canvas, pointer, texts                                                     */
    /******************************************************************************/

    /** Gate of every continue tap: taps arriving within CLICK_INTERVAL of the last one are ignored. */
    public boolean canDoClick() {
        long now = SystemClock.uptimeMillis();
        long dt = now - gaVars.lastClickTS;
        if (gaVars.lastClickTS != -1 && dt >= 0 && dt < CLICK_INTERVAL) {
            return false;
        }
        gaVars.lastClickTS = now;
        return true;
    }

    public void showPanelZoom() {
        setVisible(panelZoom, true);
        panelZoom.removeCallbacks(hidePanelZoomRunnable);
        panelZoom.postDelayed(hidePanelZoomRunnable, 2000);
    }

    public void updateTextZoom(float scaleFactor, float rotation) {
        setTextIfChanged(textZoom, "Zoom " + Math.round(scaleFactor * 100) + "%  Rot " + Math.round(rotation) + "°");
        // the panel shows what is changing now, not an earlier scale or rotation of a selection
        setTextIfChanged(textScale, "");
        setTextIfChanged(textRotate, "");
    }

    public void updateTextScale(double sx, double sy) {
        setTextIfChanged(textScale, "Scale " + Math.round(sx) + "% x " + Math.round(sy) + "%");
        setTextIfChanged(textRotate, "");
    }

    public void updateTextRotate(double degrees) {
        setTextIfChanged(textRotate, "Rotate " + Math.round(degrees) + "°");
        setTextIfChanged(textScale, "");
    }

    public void updateCoords(float x, float y) {
        setTextIfChanged(textCoords, "x " + Math.round(x) + "  y " + Math.round(y));
    }

    public void updateTextDebug() {
        setVisible(textDebug, true);
        setTextIfChanged(textDebug, "state " + vj.vjVars.state + " prev " + vj.vjVars.prevState
                + " paths " + vj.vjVars.iContPaths + " undo " + vj.vjVars.iInsertsStackUndo);
    }

    /** Centres the pointer image on the pointer (screen coordinates) with its label beside it. */
    public void moveCursor(float x, float y) {
        // the image's own size: the view is not laid out yet after setImageBitmap
        float w = ivPointer.getDrawable() != null ? ivPointer.getDrawable().getIntrinsicWidth() : ivPointer.getWidth();
        float h = ivPointer.getDrawable() != null ? ivPointer.getDrawable().getIntrinsicHeight() : ivPointer.getHeight();
        ivPointer.setX(x - w / 2f);
        ivPointer.setY(y - h / 2f);
        textPointer.setX(x + w / 2f);
        textPointer.setY(y + h / 2f);
    }

    public void moveButtons(float x, float y) {
        setVisible(llFloatingButtons, true);
        llFloatingButtons.setX(x + gaVars.anchoBoton / 2);
        llFloatingButtons.setY(y + gaVars.anchoBoton / 2);
    }

    public void hideFloatingButtons() {
        setVisible(llFloatingButtons, false);
    }

    public void updateDuplicateButtonFromState() {
        if (buttonDuplicate != null) {
            setTextIfChanged(buttonDuplicate, gaVars.bPaste ? "Paste" : "Duplicate");
        }
    }

    /******************************************************************************/
    /* panels                                                                     */
    /******************************************************************************/

    public void showPanelInferior() { setVisible(panelInferior, true); }
    public void showPanelIzquierdo() { setVisible(panelIzquierdo, true); }
    public void showPanelDerecho() { setVisible(panelDerecho, true); }
    public void hidePanelDerecho() { setVisible(panelDerecho, false); }
    public void showPanelBreak() { setVisible(panelBreak, true); }
    public void hidePanelBreak() { setVisible(panelBreak, false); }
    public void showPanelGroup() { setVisible(panelGroup, true); }
    public void hidePanelGroup() { setVisible(panelGroup, false); }
    public void showPanelEditGroup() { setVisible(panelEditGroup, true); }
    public void hidePanelEditGroup() { setVisible(panelEditGroup, false); }
    public void showPanelExitGroup() { setVisible(panelExitGroup, true); }
    public void hidePanelExitGroup() { setVisible(panelExitGroup, false); }
    public void showPanelCtrlPoints() { setVisible(panelCtrlPoints, true); }
    public void hidePanelCtrlPoints() { setVisible(panelCtrlPoints, false); }
    public void showPanelSplitPath() { setVisible(panelSplitPath, true); }
    public void hidePanelSplitPath() { setVisible(panelSplitPath, false); }
    public void showPanelXY() { setVisible(panelXY, true); }
    public void hidePanelXY() { setVisible(panelXY, false); }
    public void hidePanelRadius() { setVisible(panelRadius, false); }
    public void hidePanelAlign() { setVisible(panelAlign, false); }

    /** Applies the flags VistaJuego.checkPanelsGroup computed for the high-precision and recentre panels. */
    public void checkPanelDynamicOptions() {
        setVisible(panelHighPrecision, gaVars.bVisiblePanelHighPrecision);
        setVisible(panelCenterPointer, gaVars.bVisiblePanelCenterPointer);
    }

    /** One step of a panel slide (called from VistaJuego.onDraw while its flag is set). */
    private float slideStep(View v) {
        return Math.max(gaVars.anchoBoton / 2, (v.getHeight() + v.getWidth()) / 6f);
    }

    public void bajaPanelInferior() {
        float h = panelInferior.getHeight();
        float y = Math.min(h, panelInferior.getTranslationY() + slideStep(panelInferior));
        panelInferior.setTranslationY(y);
        if (y >= h) {
            gaVars.bBajando = false;
            gaVars.bPestañaVisible = false;
        }
    }

    public void subePanelInferior() {
        float y = Math.max(0, panelInferior.getTranslationY() - slideStep(panelInferior));
        panelInferior.setTranslationY(y);
        if (y <= 0) {
            gaVars.bSubiendo = false;
            gaVars.bPestañaVisible = true;
        }
    }

    public void leftPanelIzqdo() {
        float w = panelIzquierdo.getWidth();
        float x = Math.max(-w, panelIzquierdo.getTranslationX() - slideStep(panelIzquierdo));
        panelIzquierdo.setTranslationX(x);
        if (x <= -w) {
            gaVars.bMovingLeft = false;
            gaVars.bPestañaIzqdaVisible = false;
        }
    }

    public void rightPanelIzqdo() {
        float x = Math.min(0, panelIzquierdo.getTranslationX() + slideStep(panelIzquierdo));
        panelIzquierdo.setTranslationX(x);
        if (x >= 0) {
            gaVars.bMovingRight = false;
            gaVars.bPestañaIzqdaVisible = true;
        }
    }

    public void leftPanelDcho() {
        float x = Math.max(0, panelDerecho.getTranslationX() - slideStep(panelDerecho));
        panelDerecho.setTranslationX(x);
        if (x <= 0) {
            gaVars.bMovingLeftPesDer = false;
            gaVars.bPestañaDchaVisible = true;
        }
    }

    public void rightPanelDcho() {
        float w = panelDerecho.getWidth();
        float x = Math.min(w, panelDerecho.getTranslationX() + slideStep(panelDerecho));
        panelDerecho.setTranslationX(x);
        if (x >= w) {
            gaVars.bMovingRightPesDer = false;
            gaVars.bPestañaDchaVisible = false;
        }
    }

    /** Starts the slide loop: VistaJuego.onDraw keeps redrawing while bInvalidateLoop is set. */
    private void startSlide() {
        vj.vjVars.bInvalidateLoop = true;
        vj.invalidate();
    }

    public void tabInferior(View v) {
        if (gaVars.bPestañaVisible) gaVars.bBajando = true;
        else gaVars.bSubiendo = true;
        startSlide();
    }

    public void tabIzquierdo(View v) {
        if (gaVars.bPestañaIzqdaVisible) gaVars.bMovingLeft = true;
        else gaVars.bMovingRight = true;
        startSlide();
    }

    public void tabDerecho(View v) {
        if (gaVars.bPestañaDchaVisible) gaVars.bMovingRightPesDer = true;
        else gaVars.bMovingLeftPesDer = true;
        startSlide();
    }

    /******************************************************************************/
    /* geometry                                                                   */
    /******************************************************************************/

    /**
     * True when both control points lie on the line through the end points (within one unit), so
     * the cubic is a straight segment and encloses no area. A zero-length chord counts when both
     * control points sit on its start point.
     */
    public boolean isStraightLine(float x1, float y1, float cx1, float cy1, float cx2, float cy2, float x2, float y2) {
        final double tol = 1.0;
        double dx = x2 - x1, dy = y2 - y1;
        double len = Math.sqrt(dx * dx + dy * dy);
        if (len < 0.001) {
            return Math.hypot(cx1 - x1, cy1 - y1) <= tol && Math.hypot(cx2 - x1, cy2 - y1) <= tol;
        }
        double d1 = Math.abs(dx * (cy1 - y1) - dy * (cx1 - x1)) / len;
        double d2 = Math.abs(dx * (cy2 - y1) - dy * (cx2 - x1)) / len;
        return d1 <= tol && d2 <= tol;
    }

    public boolean isStraightLine(BezierCurve b) {
        return isStraightLine(b.getPointX1(), b.getPointY1(), b.getCtrlPointX1(), b.getCtrlPointY1(),
                b.getCtrlPointX2(), b.getCtrlPointY2(), b.getPointX2(), b.getPointY2());
    }

    /**
     * A closed rectangle around the segment, L_AREA_STRAIGHTLINE on each side and past each end,
     * so that a Region set from it is not empty.
     */
    public Path buildPathRegionStraightLine(BezierCurve b) {
        float l = GaVars.L_AREA_STRAIGHTLINE;
        float x1 = b.getPointX1(), y1 = b.getPointY1(), x2 = b.getPointX2(), y2 = b.getPointY2();
        float dx = x2 - x1, dy = y2 - y1;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        float ux = 1, uy = 0;
        if (len > 0.001f) {
            ux = dx / len;
            uy = dy / len;
        }
        // u along the segment, n = u turned 90 degrees
        float nx = -uy, ny = ux;
        MyPath p = new MyPath();
        p.moveTo(x1 - ux * l + nx * l, y1 - uy * l + ny * l);
        p.lineTo(x2 + ux * l + nx * l, y2 + uy * l + ny * l);
        p.lineTo(x2 + ux * l - nx * l, y2 + uy * l - ny * l);
        p.lineTo(x1 - ux * l - nx * l, y1 - uy * l - ny * l);
        p.close();
        return p;
    }

    /******************************************************************************/
    /* colours                                                                    */
    /******************************************************************************/

    /** New current fill colour: the fill paint, its channels in vjVars, and the fill button. */
    public void colorChanged(int color) {
        vj.paintFill.setColor(color);
        vj.vjVars.aFill = Color.alpha(color);
        vj.vjVars.rFill = Color.red(color);
        vj.vjVars.gFill = Color.green(color);
        vj.vjVars.bFill = Color.blue(color);
        if (Color.alpha(color) == 0) {
            buttonFill.setImageResource(R.drawable.filltransp);
            buttonFill.clearColorFilter();
        } else {
            buttonFill.setImageResource(R.drawable.fill);
            buttonFill.setColorFilter(color | 0xFF000000, PorterDuff.Mode.SRC_IN);
        }
    }

    /** New current stroke colour and width: the stroke paint, its values in vjVars, and the stroke button. */
    public void colorChangedStroke(int color, int strokeWidth) {
        vj.paint.setColor(color);
        vj.paint.setStrokeWidth(strokeWidth);
        vj.vjVars.aStroke = Color.alpha(color);
        vj.vjVars.rStroke = Color.red(color);
        vj.vjVars.gStroke = Color.green(color);
        vj.vjVars.bStroke = Color.blue(color);
        vj.vjVars.widthStroke = strokeWidth;
        if (Color.alpha(color) == 0) {
            buttonStroke.setImageResource(R.drawable.pathtransp);
            buttonStroke.clearColorFilter();
        } else {
            buttonStroke.setImageResource(R.drawable.path);
            buttonStroke.setColorFilter(color | 0xFF000000, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setFillColor(View v) {
        new ColorPickerDialog(this, this, this, vj.paintFill.getColor()).show();
    }

    public void setStrokeColor(View v) {
        new ColorPickerDialogStroke(this, this, this, vj.paint.getColor(), (int) vj.paint.getStrokeWidth(),
                vj.vjVars.dashGap, vj.vjVars.dashLine, vj.paint.getPathEffect() != null).show();
    }

    /**
     * Gradient of the selected paths: their fill is backed up (GradientDialog's cancel restores
     * it), the panels are locked and state 24 lets the view set up the gradient on the next frame.
     */
    public void gradient(View v) {
        if (!checkSelection()) return;
        for (int i = 0; i < vj.vjVars.iContPaths; i++) {
            PathData pd = vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(i));
            if (pd.isSelected) {
                pd.colorBackUp = pd.getColorFill();
                pd.bIsGradientBackUp = pd.bIsGradient && pd.gradient != null;
                pd.gradientBackUp = pd.bIsGradientBackUp ? new Gradient(pd.gradient) : null;
            }
        }
        gaVars.bLockPanels = true;
        setVisible(panelInferior, false);
        setVisible(panelIzquierdo, false);
        hidePanelDerecho();
        vj.changeStateProc(VistaJuego.STATE_SET_GRADIENT);
        vj.vjVars.state = VistaJuego.STATE_SET_GRADIENT;
        redraw();
    }

    public void cuentagotas(View v) {
        vj.cuentagotas();
        vj.invalidate();
    }

    /******************************************************************************/
    /* tools                                                                      */
    /******************************************************************************/

    public void continu(View v) {
        vj.continu(v);
        vj.invalidateCall();
    }

    public void doundo(View v) {
        tutorialStep(29);
        vj.undo();
        vj.invalidateCall();
    }

    public void newtrazo(View v) {
        tutorialStep(1);
        vj.newtrazo();
        vj.invalidate();
    }

    public void changeToDrawSplineState(View v) {
        vj.changeToDrawSplineState();
        vj.invalidate();
    }

    public void createEllipse(View v) {
        vj.createEllipse();
        vj.invalidate();
    }

    public void createRectangle(View v) {
        vj.createRectangle();
        vj.invalidate();
    }

    public void createRoundedRectangle(View v) {
        vj.createRoundedRectangle();
        vj.invalidate();
    }

    public void putText(View v) {
        new TextDialog(this).show();
    }

    public void changetoselectstate(View v) {
        tutorialStep(13);
        vj.changetoselectstate();
        vj.invalidate();
    }

    public void changetoselectmultstate(View v) {
        vj.changetoselectmultstate();
        vj.invalidate();
    }

    public void changetoselectrectstate(View v) {
        vj.changetoselectrectstate();
        vj.invalidate();
    }

    public void changeToInsertPointState(View v) {
        vj.changetoInsertPointState();
        vj.invalidate();
    }

    public void movePath(View v) {
        tutorialStep(23);
        if (!vj.movePath()) toast("Select a path first");
        vj.invalidate();
    }

    public void scalate(View v) {
        if (vj.scalate()) showPanelXY();
        else toast("Select a path first");
        vj.invalidate();
    }

    public void changetorotatestate(View v) {
        if (!vj.changetorotatestate()) toast("Select a path first");
        vj.invalidate();
    }

    public void properties(View v) {
        if (checkSelection()) new DialogProp(this, gaVars.anchoBoton).show();
    }

    /**
     * Repeat: the rotation centre starts at the middle of the selection, the panels are locked
     * and the repeat dialog opens (state 32; a tap shows it again after "set rotation centre").
     */
    public void repeat(View v) {
        if (!checkSelection()) return;
        Point lu = vj.getLowerLeftUpPointFromMult();
        Point rd = vj.getMaxRightDownPointFromMult();
        vj.vjVars.pointRotationCenter = new Point((lu.x + rd.x) / 2f, (lu.y + rd.y) / 2f);
        gaVars.bLockPanels = true;
        setVisible(panelInferior, false);
        setVisible(panelIzquierdo, false);
        hidePanelDerecho();
        vj.changeStateProc(VistaJuego.STATE_SET_ROTATIONCENTER);
        vj.vjVars.state = VistaJuego.STATE_SET_ROTATIONCENTER;
        repeatDialog.show();
        vj.invalidate();
    }

    public void reflectPath(View v) {
        if (!vj.reflectPath()) toast("Select a path first");
        vj.invalidate();
    }

    /** Duplicate copies the selection; while gaVars.bPaste is set the same button pastes it. */
    public void duplicate(View v) {
        if (!gaVars.bPaste) {
            if (vj.duplicate()) {
                gaVars.bPaste = true;
                updateDuplicateButtonFromState();
            } else {
                toast("Select a path first");
            }
        } else {
            vj.paste(false, false);
        }
        vj.invalidate();
    }

    public void deletePath(View v) {
        tutorialStep(27);
        if (!vj.deletePath()) toast("Select a path first");
        vj.invalidate();
    }

    public void bringToFront(View v) {
        toast(vj.bringToFrontt());
        vj.invalidate();
    }

    public void sendToBack(View v) {
        toast(vj.sendToBack());
        vj.invalidate();
    }

    public void combinePaths(View v) {
        toast(vj.substractPath());
        vj.invalidate();
    }

    public void group(View v) {
        vj.createGroup();
    }

    public void unGroup(View v) {
        vj.unGroup();
    }

    public void editGroup(View v) {
        vj.editGroup();
    }

    public void exitGroup(View v) {
        vj.exitGroup();
    }

    public void emboss(View v) {
        if (vj.emboss()) setVisible(panelRadius, true);
        else toast("Select a path first");
        vj.invalidate();
    }

    public void blur(View v) {
        if (vj.blur()) setVisible(panelRadius, true);
        else toast("Select a path first");
        vj.invalidate();
    }

    public void smooth(View v) {
        if (!vj.smooth()) toast("Select one path");
        vj.invalidate();
    }

    /** Effect radius of the selected paths' blur and emboss. */
    private void changeRadius(float d) {
        for (int i = 0; i < vj.vjVars.iContPaths; i++) {
            PathData pd = vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(i));
            if (pd.isSelected) pd.effectRadius = Math.max(1, pd.effectRadius + d);
        }
        redraw();
    }

    public void radiusMinus(View v) { changeRadius(-2); }
    public void radiusPlus(View v) { changeRadius(2); }

    public void align(View v) {
        setVisible(panelAlign, panelAlign.getVisibility() != View.VISIBLE);
    }

    public void alignLeft(View v) { vj.utilPaths.getValuesAlign(); vj.utilPaths.alignLeft(); }
    public void alignRight(View v) { vj.utilPaths.getValuesAlign(); vj.utilPaths.alignRight(); }
    public void alignTop(View v) { vj.utilPaths.getValuesAlign(); vj.utilPaths.alignTop(); }
    public void alignBottom(View v) { vj.utilPaths.getValuesAlign(); vj.utilPaths.alignBottom(); }
    public void alignCenterHor(View v) { vj.utilPaths.getValuesAlign(); vj.utilPaths.alignCenterHor(); }
    public void alignCenterVer(View v) { vj.utilPaths.getValuesAlign(); vj.utilPaths.alignCenterVer(); }

    public void breakSymmetry(View v) {
        vj.breakSymmetry();
        vj.invalidate();
    }

    public void deletePoint(View v) {
        int i = vj.getIndexPathSelected();
        if (i != -1 && vj.vjVars.indexToDrag != -1) vj.deletePoint(i);
        else toast("Select a point first");
        vj.invalidate();
    }

    public void equalCtrlPoints(View v) {
        gaVars.bEqualCtrlPoints = !gaVars.bEqualCtrlPoints;
        updateToggleTexts();
    }

    public void splitPath(View v) {
        vj.vjVars.bSplitPath = !vj.vjVars.bSplitPath;
        updateToggleTexts();
    }

    public void xIgualY(View v) {
        vj.vjVars.bXigualY = !vj.vjVars.bXigualY;
        updateToggleTexts();
    }

    public void highPrecision(View v) {
        vj.vjVars.bHighPrecision = !vj.vjVars.bHighPrecision;
        updateToggleTexts();
    }

    /** Puts a lost relative pointer back in the middle of the screen. */
    public void centerPointer(View v) {
        float[] p = {vj.getWidth() / 2f, vj.getHeight() / 2f};
        vj.vjVars.cursorXpuntero = p[0];
        vj.vjVars.cursorYpuntero = p[1];
        Matrix inverse = new Matrix();
        vj.drawMatrix.invert(inverse);
        inverse.mapPoints(p);
        vj.vjVars.cursorX = vj.vjVars.cursorX2 = p[0];
        vj.vjVars.cursorY = vj.vjVars.cursorY2 = p[1];
        vj.invalidate();
    }

    public void zoomIn(View v) {
        vj.zoomin();
        redraw();
    }

    public void zoomOut(View v) {
        vj.zoomout();
        redraw();
    }

    public void gridDialog(View v) {
        vj.vjVars.bGrid = !vj.vjVars.bGrid;
        updateToggleTexts();
        vjBack.invalidate();
        vj.invalidate();
    }

    public void snapGrid(View v) {
        vj.vjVars.bSnapGrid = !vj.vjVars.bSnapGrid;
        // snapping works on a visible grid only
        if (vj.vjVars.bSnapGrid) vj.vjVars.bGrid = true;
        updateToggleTexts();
        vjBack.invalidate();
        vj.invalidate();
    }

    public void docsize(View v) {
        new DocSizeDialog(this, vj.vjVars.docWidth, vj.vjVars.docHeight).show();
    }

    /******************************************************************************/
    /* files                                                                      */
    /******************************************************************************/

    public void openSvg(View v) { checkPermission(v, "svg"); }
    public void saveSvg(View v) { checkPermission(v, "savesvg"); }
    public void importImage(View v) { checkPermission(v, "image"); }

    public void exportAs(View v) {
        checkPermission(v, v.getId() == R.id.buttonJpg ? "jpg" : "png");
    }

    /**
     * Opens the file picker of the given kind (DialogFilePicker ids: svg 0, savesvg 1, image 2,
     * png 3, jpg 4, ttf 5). Before Android 10 the storage permission is asked for first.
     */
    public void checkPermission(View v, String kind) {
        int id;
        switch (kind) {
            case "svg": id = 0; break;
            case "savesvg": id = 1; break;
            case "image": id = 2; break;
            case "png": id = 3; break;
            case "jpg": id = 4; break;
            case "ttf": id = 5; break;
            default: return;
        }
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        new DialogFilePicker(this, gaVars.anchoBoton, id, gaVars.defaultSaveName, gaVars.defaultPathName);
    }

    private File picturesDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    private boolean storagePermission() {
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            toast("Storage permission is needed");
            return false;
        }
        return true;
    }

    /** The file browser on Pictures: the chosen .svg is opened. */
    public void browseSvg(View v) {
        if (!storagePermission()) return;
        final FileDialog fd = new FileDialog(this, picturesDir());
        fd.addFileListener(new FileDialog.FileSelectedListener() {
            public void fileSelected(File file) {
                if (fd.dialog != null) fd.dialog.dismiss();
                try {
                    openSVG(new FileInputStream(file), file.getName());
                } catch (Exception e) {
                    toast("Cannot open " + file.getName());
                }
            }
        });
        fd.showDialog();
    }

    /** Saves the drawing as an SVG file in Pictures. */
    public void saveAs(View v) {
        if (!storagePermission()) return;
        new SaveasDialog(this, gaVars.defaultSaveName, "svg").show();
    }

    /** Loads an SVG as the drawing; SvgLoadTask also keeps its name as gaVars.defaultSaveName. */
    public void openSVG(InputStream in, String name) {
        new SvgLoadTask(this, in, name).load();
        updatePanelLayers();
        redraw();
    }

    /** Writes the drawing as SVG; SvgExportTask also keeps its name as gaVars.defaultSaveName. */
    public void saveasSVG(FileOutputStream out, String name, boolean showResult) {
        new SvgExportTask(this, out, name, showResult).save();
    }

    /**
     * The document at docWidth x docHeight, drawn without the view matrix or pointer; Dibujar
     * leaves the rulers out of a PNG export only. It is drawn with nothing selected and in a state
     * that draws no tool marks (STATE_SELECT_MOVE is never entered), so no selection outline,
     * handle or editing point is exported; the selection and the state are put back after.
     */
    private Bitmap renderDocument() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, vj.vjVars.docWidth), Math.max(1, vj.vjVars.docHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ArrayList<PathData> selected = new ArrayList<PathData>();
        for (PathData pd : vj.vjVars.aPathsData) {
            if (pd != null && pd.isSelected) {
                selected.add(pd);
                pd.isSelected = false;
            }
        }
        int state = vj.vjVars.state;
        vj.vjVars.state = VistaJuego.STATE_SELECT_MOVE;
        try {
            vj.changedStaticContent();
            vj.dibujar(canvas, new Matrix(), vj);
        } finally {
            vj.vjVars.state = state;
            for (PathData pd : selected) pd.isSelected = true;
        }
        return bitmap;
    }

    private void export(OutputStream out, String name, Bitmap.CompressFormat format) {
        try {
            renderDocument().compress(format, format == Bitmap.CompressFormat.PNG ? 100 : 95, out);
            toast(name + " saved");
        } catch (Exception e) {
            toast("Cannot save " + name);
        } finally {
            gaVars.bExportandoPNG = false;
            gaVars.bExportandoJPG = false;
            try {
                out.close();
            } catch (Exception e) {
                Log.w(TAG, "close", e);
            }
            redraw();
        }
    }

    public void saveasPNG(FileOutputStream out, String name) {
        gaVars.bExportandoPNG = true;
        export(out, name, Bitmap.CompressFormat.PNG);
    }

    public void saveAsJPG(FileOutputStream out, String name) {
        gaVars.bExportandoJPG = true;
        export(out, name, Bitmap.CompressFormat.JPEG);
    }

    public void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GaVars.PICK_IMAGE);
    }

    private String displayName(Uri uri) {
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
        } catch (Exception e) {
            Log.w(TAG, "display name", e);
        }
        String s = uri.getLastPathSegment();
        return s != null ? s.substring(s.lastIndexOf('/') + 1) : "drawing";
    }

    /** Results of the pickers started by DialogFilePicker, its switch dialogs and openGallery. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        String name = displayName(uri);
        try {
            switch (requestCode) {
                case GaVars.PICK_IMAGE:
                case 4: { // import image
                    InputStream in = getContentResolver().openInputStream(uri);
                    Bitmap b = BitmapFactory.decodeStream(in);
                    in.close();
                    if (b != null) vj.colocarBitmap(b);
                    else toast("Cannot read " + name);
                    break;
                }
                case 2: // open SVG
                    openSVG(getContentResolver().openInputStream(uri), name);
                    break;
                case 3: // save SVG
                case 5: // export PNG
                case 6: { // export JPG
                    ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "wt");
                    FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());
                    if (requestCode == 3) saveasSVG(out, name, true);
                    else if (requestCode == 5) saveasPNG(out, name);
                    else saveAsJPG(out, name);
                    pfd.close();
                    break;
                }
                case 7: { // font for TextDialog
                    File dir = new File(getFilesDir(), "fonts");
                    dir.mkdirs();
                    name = new File(name).getName();
                    if (!name.toLowerCase(Locale.ROOT).endsWith(".ttf")) name = name + ".ttf";
                    try (InputStream in = getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(new File(dir, name))) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                    toast("Font " + name + " imported");
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Log.w(TAG, "onActivityResult " + requestCode, e);
            toast("Cannot use " + name);
        }
    }

    /******************************************************************************/
    /* layers                                                                     */
    /******************************************************************************/

    private int getPositionLayerSelected() {
        for (int i = 0; i < gaVars.aLayers.size(); i++) {
            if (gaVars.aLayers.get(i).selected) return i;
        }
        return 0;
    }

    /** Layer.number of the selected layer: new paths are put in it. */
    public int getNumberLayerSelected() {
        return gaVars.aLayers.get(getPositionLayerSelected()).number;
    }

    /**
     * Selects the layer at a position of gaVars.aLayers: its row is highlighted and only the paths
     * of that layer can be picked (PathData.isLayerSelected).
     */
    public void setSelectedLayer(int position) {
        if (position < 0 || position >= gaVars.aLayers.size()) position = 0;
        for (int i = 0; i < gaVars.aLayers.size(); i++) {
            Layer layer = gaVars.aLayers.get(i);
            layer.selected = (i == position);
            if (layer.linLayout != null) {
                layer.linLayout.setBackgroundResource(layer.selected ? R.drawable.game_layer_selected : R.drawable.fondolayer);
            }
        }
        int number = gaVars.aLayers.get(position).number;
        for (PathData pd : vj.vjVars.aPathsData) {
            if (pd != null) pd.isLayerSelected = (pd.layer == number);
        }
        vj.changedStaticContent();
        vj.invalidate();
    }

    private boolean isLayerShown(Layer layer) {
        boolean anyPath = false;
        for (int i = 0; i < vj.vjVars.iContPaths; i++) {
            PathData pd = vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(i));
            if (pd.layer == layer.number) {
                if (pd.isVisible) return true;
                anyPath = true;
            }
        }
        return !anyPath;
    }

    /** Rebuilds the rows of the layers panel from gaVars.aLayers (top layer first). */
    public void updatePanelLayers() {
        if (llLayers == null) return;
        llLayers.removeAllViews();
        for (final Layer layer : gaVars.aLayers) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            CheckBox eye = new CheckBox(this);
            eye.setChecked(isLayerShown(layer));
            eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                    vj.setaLayerVisible(isChecked, gaVars.aLayers.indexOf(layer));
                }
            });
            TextView name = new TextView(this);
            name.setText("Layer " + layer.number);
            name.setPadding(8, 0, 8, 0);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.addView(eye);
            row.addView(name);
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setSelectedLayer(gaVars.aLayers.indexOf(layer));
                }
            });
            layer.linLayout = row;
            llLayers.addView(row);
        }
        setSelectedLayer(getPositionLayerSelected());
    }

    public void layers(View v) {
        setVisible(panelLayers, panelLayers.getVisibility() != View.VISIBLE);
    }

    private void pushUndo(Step step) {
        StackUndoInsert isu = new StackUndoInsert();
        isu.addStep(step);
        vj.undoObj.insertIsu(isu);
    }

    /** A new layer on top, selected; undone by Undo case 30 (ID_ADD_LAYER). */
    public void addLayer(View v) {
        if (gaVars.aLayers.size() >= gaVars.NUM_LAYERS) {
            toast("Max number of layers reached");
            return;
        }
        int number = 0;
        for (Layer l : gaVars.aLayers) number = Math.max(number, l.number);
        Layer layer = new Layer();
        layer.number = number + 1;
        gaVars.aLayers.add(0, layer);
        Step step = new Step();
        step.idStep = Step.ID_ADD_LAYER;
        step.indexPath = 0;
        pushUndo(step);
        setSelectedLayer(0);
        updatePanelLayers();
        vj.reOrdenarPathsLayers(false, false, false, false);
    }

    /**
     * Deletes the selected layer and its paths. The paths go through deletePath (its own undo
     * entry); the ID_REMOVE_LAYER step that follows puts the layer back and, through
     * bHaySeleccion, undoes that deletion too.
     */
    public void deleteLayer(View v) {
        if (gaVars.aLayers.size() == 1) {
            toast("At least one layer must exist.");
            return;
        }
        int position = getPositionLayerSelected();
        Layer layer = gaVars.aLayers.get(position);
        vj.resetpaths(true, true, true);
        boolean anyPath = false;
        for (int i = 0; i < vj.vjVars.iContPaths; i++) {
            PathData pd = vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(i));
            if (pd.layer == layer.number) {
                pd.isSelected = true;
                anyPath = true;
            }
        }
        if (anyPath) vj.deletePath();
        Step step = new Step();
        step.idStep = Step.ID_REMOVE_LAYER;
        step.objLayer = layer;
        step.indexPath = position;
        step.indexPath2 = vj.vjVars.indexPathBeingDrawn;
        step.bHaySeleccion = anyPath;
        pushUndo(step);
        gaVars.aLayers.remove(position);
        setSelectedLayer(0);
        updatePanelLayers();
        vj.reOrdenarPathsLayers(false, false, false, false);
    }

    /** Moves the selected layer one place; undone by Undo case 28 (ID_REORDENALAYERS). */
    private void moveLayer(int delta) {
        int position = getPositionLayerSelected();
        int target = position + delta;
        if (target < 0 || target >= gaVars.aLayers.size()) return;
        Step step = new Step();
        step.idStep = Step.ID_REORDENALAYERS;
        // layer numbers from the last layer to the first, as Undo rebuilds them
        step.aOrderLayers = new ArrayList<Integer>();
        for (int i = gaVars.aLayers.size() - 1; i >= 0; i--) {
            step.aOrderLayers.add(gaVars.aLayers.get(i).number);
        }
        pushUndo(step);
        Collections.swap(gaVars.aLayers, position, target);
        updatePanelLayers();
        vj.reOrdenarPathsLayers(false, false, false, false);
    }

    public void layerUp(View v) { moveLayer(-1); }
    public void layerDown(View v) { moveLayer(1); }

    /******************************************************************************/
    /* tutorial                                                                   */
    /******************************************************************************/

    /** Texts of the even tutorial steps 0..30: {English, Spanish}. */
    static final String[][] TUTORIAL = {
            {"Basic tool in this app is the pen. Select it by pressing the Pen button.",
                    "La herramienta básica en esta app es la pluma. Selecciónala pulsando el botón Pen."},
            {"Remember you can always zoom, scroll or rotate the canvas using 2 fingers on the screen.",
                    "Recuerda que en todo momento puedes hacer zoom, scroll o rotar el lienzo usando 2 dedos en la pantalla."},
            {"Now place the pointer on the point where you want to start the curve and tap anywhere on the screen.",
                    "Ahora sitúa el puntero en el punto en el que quieres empezar el trazo y haz un breve toque en cualquier zona de la pantalla."},
            {"Place the pointer where you want the first control point and tap anywhere on the screen.",
                    "Sitúa el puntero en el punto en el que quieres el primer punto de control y haz un breve toque en cualquier zona de la pantalla."},
            {"Now place the pointer where you want the path to end and tap anywhere on the screen.",
                    "Ahora sitúa el puntero en el punto en el que quieres que termine el trazo y haz un breve toque en cualquier lugar de la pantalla."},
            {"Move the pointer and watch how the path changes. Tap anywhere on the screen when it is where you want it.",
                    "Mueve el puntero y observa cómo se modifica el trazo. Haz un breve toque en cualquier parte de la pantalla para fijarlo."},
            {"At any moment you can edit the points of any path drawn. To do this, press the Select button.",
                    "En cualquier momento se pueden editar los puntos de cualquier path dibujado. Para ello pulsa el botón Select."},
            {"Move the pointer over the path you have just drawn, and tap anywhere on the screen.",
                    "Mueve el puntero sobre el trazo que acabas de dibujar, y haz un breve toque en cualquier parte de la pantalla."},
            {"Moving the pointer over anchor points shows their control points. Tap anywhere on the screen when the pointer is over the point you want to move.",
                    "Al mover el puntero sobre el punto ancla, aparecen sus puntos de control. Toca en cualquier parte de la pantalla cuando tengas el cursor sobre el punto que deseas mover."},
            {"Now move the pointer and watch how the path changes. Tap anywhere on the screen to set it.",
                    "Mueve el cursor y observa cómo se modifica el trazo. Un breve toque en cualquier punto de la pantalla para fijarlo."},
            {"Now move the pointer and watch how the path changes. Tap anywhere on the screen to set it.",
                    "Mueve el cursor y observa cómo se modifica el trazo. Un breve toque en cualquier punto de la pantalla para fijarlo."},
            {"Remember that the path was selected in a previous step. Now press the Move button to move it (it moves the selected paths).",
                    "Recuerda que habíamos seleccionado el path en un paso anterior. Pulsa el botón Move para moverlo (moverá los paths seleccionados)."},
            {"Move the path to the position you want and tap anywhere on the screen.",
                    "Mueve el path a la posición deseada y haz un breve toque en cualquier punto de la pantalla."},
            {"Now press the Delete button to delete the selected path.",
                    "Ahora pulsa el botón Delete para eliminar el path seleccionado."},
            {"Now press the Undo button to undo the last operation (delete path).",
                    "Ahora pulsa el botón Undo para deshacer la última operación (eliminar path)."},
            {"Discover the rest of the tools by yourself! They are combinations of what you already did.",
                    "¡Descubre el resto de operaciones por ti mismo! Son combinaciones de lo que ya has hecho."},
    };

    /**
     * Called by Dibujar on every frame of an even tutorial step: shows that step's text and moves
     * to the next odd step, which waits for the user (the view, Continu and the buttons advance it;
     * the last text ends the tutorial with -2).
     */
    public void createPanelTutorial() {
        int step = vj.vjVars.stepTutorial;
        if (step < 0 || step % 2 != 0) return;
        int index = Math.min(step / 2, TUTORIAL.length - 1);
        textTutorial.setText(TUTORIAL[index][gaVars.bEnglish ? 0 : 1]);
        setVisible(panelTutorial, true);
        // Step 18 (a point was picked) waits at 21 like step 20, as Continu advances 21 to 22.
        vj.vjVars.stepTutorial = (step >= 30) ? -2 : (step == 18) ? 21 : step + 1;
    }

    public void tutorial(View v) {
        vj.vjVars.stepTutorial = 0;
        createPanelTutorial();
        vj.invalidate();
    }

    /** CONTINUE of the tutorial panel: the step that only shows information (3) goes on. */
    public void continueTutorial(View v) {
        tutorialStep(3);
        if (vj.vjVars.stepTutorial >= 0 && vj.vjVars.stepTutorial % 2 == 0) createPanelTutorial();
    }

    public void closeTutorial(View v) {
        vj.vjVars.stepTutorial = -2;
        setVisible(panelTutorial, false);
    }
}

package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Jobs started from GameActivity's own buttons, driven through the real activity: buttons are
 * clicked and the pointer is moved and tapped with touch events on the view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest extends AppDriver {

    @Test
    public void penDrawsACurveAndUndoRemovesIt() {
        click(R.id.buttonPen);
        assertEquals(0, vj.vjVars.state);
        tapAt(100, 100);   // origin
        tapAt(150, 60);    // first control point
        tapAt(200, 100);   // end point
        tapAt(240, 140);   // next control point: the curve is saved, its ctrl 2 mirrors this tap
        assertEquals(1, vj.vjVars.iContPaths);
        PathData pd = path(0);
        assertEquals(1, pd.contCurves);
        BezierCurve b = pd.aBezierCurves.get(0);
        assertEquals(100, b.getPointX1(), 0.01);
        assertEquals(100, b.getPointY1(), 0.01);
        assertEquals(150, b.getCtrlPointX1(), 0.01);
        assertEquals(60, b.getCtrlPointY1(), 0.01);
        assertEquals(160, b.getCtrlPointX2(), 0.01);
        assertEquals(60, b.getCtrlPointY2(), 0.01);
        assertEquals(200, b.getPointX2(), 0.01);
        assertEquals(100, b.getPointY2(), 0.01);
        assertEquals(act.getNumberLayerSelected(), pd.layer);

        click(R.id.buttonUndo);
        assertEquals(0, vj.vjVars.iContPaths);
    }

    @Test
    public void layerAddedAndUndoneIsGone() {
        click(R.id.buttonLayers);
        LinearLayout rows = (LinearLayout) act.findViewById(R.id.llLayers);
        assertEquals(1, rows.getChildCount());
        int first = act.gaVars.aLayers.get(0).number;

        click(R.id.buttonAddLayer);
        assertEquals(2, act.gaVars.aLayers.size());
        assertEquals(2, rows.getChildCount());
        int added = act.gaVars.aLayers.get(0).number;
        assertTrue(added != first);
        assertEquals(added, act.getNumberLayerSelected());

        click(R.id.buttonUndo);
        assertEquals(1, act.gaVars.aLayers.size());
        assertEquals(first, act.gaVars.aLayers.get(0).number);
        assertEquals(1, rows.getChildCount());
        assertEquals(first, act.getNumberLayerSelected());
    }

    @Test
    public void fillColourRecoloursTheSelectedPath() {
        drawSelectedRectangle();
        int before = path(0).getColorFill();

        click(R.id.buttonFill);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        ((SeekBar) d.findViewById(R.id.alphabar)).setProgress(255);
        ((SeekBar) d.findViewById(R.id.redbar)).setProgress(200);
        ((SeekBar) d.findViewById(R.id.greenbar)).setProgress(10);
        ((SeekBar) d.findViewById(R.id.bluebar)).setProgress(30);
        d.findViewById(R.id.okbutton).performClick();
        idle(10);

        int expected = Color.argb(255, 200, 10, 30);
        assertEquals(expected, path(0).getColorFill());
        assertEquals(expected, vj.paintFill.getColor());
        assertFalse(d.isShowing());
        assertNotEquals(before, path(0).getColorFill());

        click(R.id.buttonUndo);                // undo step 34 gives the previous fill back
        assertEquals(before, path(0).getColorFill());
        assertEquals(1, vj.vjVars.iContPaths);
    }

    @Test
    public void sessionIsWrittenOnStopAndReadOnStart() {
        drawSelectedRectangle();
        click(R.id.buttonMove);
        tapAt(vj.vjVars.cursorX + 50, vj.vjVars.cursorY);
        click(R.id.buttonAddLayer);
        controller.pause().stop();
        start();
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(2, act.gaVars.aLayers.size());
        assertEquals(4, path(0).contCurves);
        // the regions are rebuilt, so the restored path can be picked again
        assertTrue(path(0).regionPath.contains(200, 140));
        assertEquals(2, ((LinearLayout) act.findViewById(R.id.llLayers)).getChildCount());
        // and the undo stack still works: the added layer, then the move
        click(R.id.buttonUndo);
        assertEquals(1, act.gaVars.aLayers.size());
        click(R.id.buttonUndo);
        assertEquals(100, path(0).leftPoint.x, 1);
        assertTrue(path(0).regionPath.contains(150, 140));
    }

    @Test
    public void layerDeletedWithItsPathsAndUndoneComesBack() {
        click(R.id.buttonAddLayer);
        int added = act.getNumberLayerSelected();
        drawRectangle();
        assertEquals(added, path(0).layer);

        click(R.id.buttonDeleteLayer);
        assertEquals(1, act.gaVars.aLayers.size());
        assertEquals(0, vj.vjVars.iContPaths);

        click(R.id.buttonUndo);
        assertEquals(2, act.gaVars.aLayers.size());
        assertEquals(added, act.gaVars.aLayers.get(0).number);
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(added, path(0).layer);
    }

    @Test
    public void layerMovedDownAndUndone() {
        int bottom = act.gaVars.aLayers.get(0).number;
        click(R.id.buttonAddLayer);
        int top = act.gaVars.aLayers.get(0).number;
        drawRectangle();                       // in the top layer
        click(R.id.buttonLayerDown);
        assertEquals(bottom, act.gaVars.aLayers.get(0).number);
        assertEquals(top, act.gaVars.aLayers.get(1).number);

        click(R.id.buttonUndo);
        assertEquals(top, act.gaVars.aLayers.get(0).number);
        assertEquals(bottom, act.gaVars.aLayers.get(1).number);
    }

    @Test
    public void layerEyeHidesItsPaths() {
        drawRectangle();
        click(R.id.buttonLayers);
        LinearLayout row = (LinearLayout) ((LinearLayout) act.findViewById(R.id.llLayers)).getChildAt(0);
        CheckBox eye = (CheckBox) row.getChildAt(0);
        assertTrue(eye.isChecked());
        eye.performClick();
        assertFalse(path(0).isVisible);
        eye.performClick();
        assertTrue(path(0).isVisible);
    }

    @Test
    public void duplicateThenPasteAddsACopyToMove() {
        drawSelectedRectangle();
        Button dup = (Button) act.findViewById(R.id.buttonDuplicate);
        click(R.id.buttonDuplicate);
        assertTrue(act.gaVars.bPaste);
        assertEquals("Paste", dup.getText().toString());
        click(R.id.buttonDuplicate);
        assertEquals(2, vj.vjVars.iContPaths);
        assertEquals(9, vj.vjVars.state);   // the copy follows the pointer until a tap
    }

    @Test
    public void gradientBacksUpTheFillAndWaitsInState24() {
        drawSelectedRectangle();
        int fill = path(0).getColorFill();
        click(R.id.buttonGradient);
        assertEquals(24, vj.vjVars.state);
        assertTrue(act.gaVars.bLockPanels);
        assertEquals(fill, path(0).colorBackUp);
        assertFalse(path(0).bIsGradientBackUp);
        frame();                               // the view sets the gradient up
        assertEquals(25, vj.vjVars.state);
        assertTrue(path(0).bIsGradient);
    }

    @Test
    public void exportPngWritesTheDocument() throws Exception {
        drawSelectedRectangle();
        act.colorChanged(Color.RED);
        click(R.id.buttonFill);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.okbutton).performClick();   // fills the selected rectangle red
        click(R.id.buttonPng);
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        File out = new File(act.getFilesDir(), "export.png");
        shadowOf(act).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        idle(10);
        assertEquals("export.png saved", ShadowToast.getTextOfLatestToast());
        Bitmap png;
        try (java.io.FileInputStream in = new java.io.FileInputStream(out)) {
            png = BitmapFactory.decodeStream(in);
        }
        assertNotNull(png);
        assertEquals(vj.vjVars.docWidth, png.getWidth());
        assertEquals(vj.vjVars.docHeight, png.getHeight());
        assertEquals(Color.RED, png.getPixel(150, 140));
        assertFalse(act.gaVars.bExportandoPNG);
        int[] pixels = new int[png.getWidth() * png.getHeight()];
        png.getPixels(pixels, 0, png.getWidth(), 0, 0, png.getWidth(), png.getHeight());
        int marks = 0;   // the selection outline and the highlight under the cursor are cyan dashes
        for (int c : pixels) if (Color.alpha(c) > 0 && Color.red(c) < 100 && Color.blue(c) > 150) marks++;
        assertEquals(0, marks);
        assertTrue(path(0).isSelected);
        assertEquals(21, vj.vjVars.state);
    }

    @Test
    public void tutorialShowsItsStepsAndFollowsThePen() {
        click(R.id.buttonTutorial);
        View panel = act.findViewById(R.id.panelTutorial);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1, vj.vjVars.stepTutorial);
        click(R.id.buttonPen);                 // 1 -> 2, shown on the next frame
        frame();
        assertEquals(3, vj.vjVars.stepTutorial);
        click(R.id.buttonContinueTutorial);    // 3 -> 4
        assertEquals(5, vj.vjVars.stepTutorial);
        tapAt(100, 100);                       // Continu: 5 -> 6
        frame();
        assertEquals(7, vj.vjVars.stepTutorial);
        act.findViewById(R.id.textCloseTutorial).performClick();
        assertEquals(-2, vj.vjVars.stepTutorial);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void rightPanelFollowsTheSelection() {
        View right = act.findViewById(R.id.panelDerecho);
        drawRectangle();
        frame();
        assertEquals(View.GONE, right.getVisibility());
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        frame();
        assertEquals(View.VISIBLE, right.getVisibility());
    }

    @Test
    public void straightPenSegmentCanBePicked() {
        click(R.id.buttonPen);
        tapAt(100, 100);
        tapAt(150, 100);                       // control points on the line
        tapAt(200, 100);
        tapAt(250, 100);
        assertTrue(act.isStraightLine(path(0).aBezierCurves.get(0)));
        click(R.id.buttonSelect);
        tapAt(175, 103);                       // within L_AREA_STRAIGHTLINE of the segment
        assertTrue(path(0).isSelected);
    }

    @Test
    public void toolsTabSlidesTheBottomPanelAway() {
        View bottom = act.findViewById(R.id.panelInferior);
        click(R.id.buttonTabInferior);
        assertTrue(act.gaVars.bBajando);
        for (int i = 0; i < 20 && act.gaVars.bBajando; i++) frame();
        assertFalse(act.gaVars.bBajando);
        assertEquals(bottom.getHeight(), bottom.getTranslationY(), 0.5);
        click(R.id.buttonTabInferior);
        for (int i = 0; i < 20 && act.gaVars.bSubiendo; i++) frame();
        assertEquals(0, bottom.getTranslationY(), 0.5);
    }

    @Test
    public void saveSvgThenOpenSvgThroughThePickers() throws Exception {
        drawRectangle();
        File svg = new File(act.getFilesDir(), "drawing.svg");
        click(R.id.buttonSave);
        answerPicker(3, svg);
        assertEquals("SVG exported successfully", ShadowToast.getTextOfLatestToast());
        String text = new String(java.nio.file.Files.readAllBytes(svg.toPath()), "UTF-8");
        assertTrue(text.contains("<svg"));

        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        click(R.id.buttonDelete);
        assertEquals(0, vj.vjVars.iContPaths);

        click(R.id.buttonOpen);                // DialogOpenSVGSwitch: browse
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_browse).performClick();
        answerPicker(2, svg);
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals("drawing", act.gaVars.defaultSaveName);
    }

    @Test
    public void importedImageIsPlacedAsABitmapPath() throws Exception {
        File png = new File(act.getFilesDir(), "photo.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.buttonImage);               // DialogImportImageSwitch: browse
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_browse).performClick();
        answerPicker(4, png);
        Dialog place = ShadowDialog.getLatestDialog();
        assertTrue(place instanceof DialogColocarBitmap);
        place.findViewById(R.id.btn_ok).performClick();
        idle(10);
        assertEquals(1, vj.vjVars.iContPaths);
        assertNotNull(path(0).bitmapFill);
    }

    @Test
    public void fontPickedForTheTextDialogIsCopiedToFiles() throws Exception {
        File ttf = new File(act.getCacheDir(), "MyFont.ttf");
        try (java.io.InputStream in = act.getAssets().open("font/Cairo.ttf")) {
            java.nio.file.Files.copy(in, ttf.toPath());
        }
        act.checkPermission(null, "ttf");      // TextDialog's "import font" button
        answerPicker(7, ttf);
        File copy = new File(act.getFilesDir(), "fonts/MyFont.ttf");
        assertEquals(ttf.length(), copy.length());
        // the next TextDialog lists it after the 17 bundled fonts
        click(R.id.buttonText);
        android.widget.Spinner fonts = ShadowDialog.getLatestDialog().findViewById(R.id.spinnerfont);
        assertEquals(18, fonts.getAdapter().getCount());
        assertEquals("MyFont", ((android.widget.TextView) fonts.getAdapter().getView(17, null, fonts)).getText().toString());
    }

    @Test
    public void embossShowsTheRadiusPanelWhichChangesTheEffect() {
        drawSelectedRectangle();
        click(R.id.buttonEmboss);
        assertTrue(path(0).isEmbossed);
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelRadius).getVisibility());
        float r = path(0).effectRadius;
        click(R.id.buttonRadiusPlus);
        assertEquals(r + 2, path(0).effectRadius, 0.01);
    }

    @Test
    public void alignMovesTheSelectionToTheLeftmostEdge() {
        drawRectangle();
        rectangle(60, 200, 90, 260);
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        tapAt(75, 230);
        click(R.id.buttonAlign);
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelAlign).getVisibility());
        click(R.id.buttonAlignLeft);
        assertEquals(60, path(0).leftPoint.x, 1);
        assertEquals(60, path(1).leftPoint.x, 1);
    }

    @Test
    public void groupPanelsFollowTheSelection() {
        drawRectangle();
        rectangle(60, 200, 90, 260);
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        tapAt(75, 230);
        frame();
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelGroup).getVisibility());
        click(R.id.buttonGroup);
        assertTrue(path(0).groupId != -1);
        assertEquals(path(0).groupId, path(1).groupId);
        frame();
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelEditGroup).getVisibility());
        click(R.id.buttonUngroup);
        assertEquals(-1, path(0).groupId);
    }

    @Test
    public void ellipseIsAClosedPathInsideItsBox() {
        click(R.id.buttonEllipse);
        tapAt(100, 100);
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelXY).getVisibility());
        tapAt(200, 160);
        assertEquals(1, vj.vjVars.iContPaths);
        assertTrue(path(0).regionPath.contains(150, 130));
        assertFalse(path(0).regionPath.contains(101, 101));
    }

    @Test
    public void roundedRectangleIsAClosedPath() {
        click(R.id.buttonRoundRect);
        tapAt(100, 100);
        tapAt(200, 180);
        assertEquals(1, vj.vjVars.iContPaths);
        assertTrue(path(0).regionPath.contains(150, 140));
    }

    @Test
    public void textDialogPutsTheTextAsAPath() {
        click(R.id.buttonText);
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.text)).setText("Hi");
        ((android.widget.EditText) d.findViewById(R.id.spinnersize)).setText("40");
        d.findViewById(R.id.btn_yes).performClick();
        idle(10);
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals("Hi", path(0).text);
    }

    @Test
    public void bandSelectionSelectsWhatItEncloses() {
        drawRectangle();
        click(R.id.buttonSelectRect);
        tapAt(50, 50);
        tapAt(250, 250);
        assertTrue(path(0).isSelected);
    }

    @Test
    public void moveShiftsTheSelection() {
        drawSelectedRectangle();
        click(R.id.buttonMove);
        assertEquals(9, vj.vjVars.state);
        tapAt(vj.vjVars.cursorX + 50, vj.vjVars.cursorY + 20);   // the cursor starts on the selection's corner
        assertEquals(150, path(0).leftPoint.x, 1);
        assertEquals(120, path(0).topPoint.y, 1);
    }

    @Test
    public void deleteRemovesTheSelection() {
        drawSelectedRectangle();
        click(R.id.buttonDelete);
        assertEquals(0, vj.vjVars.iContPaths);
    }

    @Test
    public void mirrorAddsAReflectedCopy() {
        drawSelectedRectangle();
        click(R.id.buttonMirror);
        assertEquals(2, vj.vjVars.iContPaths);
    }

    @Test
    public void sendToBackAndBringToFrontReorderAndSayWhy() {
        drawRectangle();
        rectangle(60, 200, 90, 260);
        PathData second = path(1);
        click(R.id.buttonSelectMult);
        tapAt(75, 230);
        click(R.id.buttonBack);
        assertTrue(path(0) == second);
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        click(R.id.buttonFront);
        assertTrue(path(1) == second);
    }

    @Test
    public void subtractCutsTheFrontPathOutOfTheBackOne() {
        drawRectangle();
        rectangle(130, 120, 170, 160);
        click(R.id.buttonSelectMult);
        tapAt(110, 110);
        tapAt(150, 140);
        click(R.id.buttonSubtract);
        assertEquals(1, vj.vjVars.iContPaths);
        assertNotNull(path(0).aPathsSubstract);
        assertEquals(1, path(0).aPathsSubstract.size());
    }

    @Test
    public void blurMarksTheSelection() {
        drawSelectedRectangle();
        click(R.id.buttonBlur);
        assertTrue(path(0).isBlurred);
    }

    @Test
    public void strokeDialogSetsColourAndWidthOfTheSelection() {
        drawSelectedRectangle();
        click(R.id.buttonStroke);
        Dialog d = ShadowDialog.getLatestDialog();
        ((SeekBar) d.findViewById(R.id.strokebar)).setProgress(7);
        ((SeekBar) d.findViewById(R.id.alphabar)).setProgress(255);
        ((SeekBar) d.findViewById(R.id.redbar)).setProgress(0);
        ((SeekBar) d.findViewById(R.id.greenbar)).setProgress(0);
        ((SeekBar) d.findViewById(R.id.bluebar)).setProgress(255);
        d.findViewById(R.id.okbutton).performClick();
        idle(10);
        assertEquals(Color.BLUE, path(0).getColorStroke());
        assertEquals(7, path(0).getStrokewidth());
        assertEquals(7, vj.paint.getStrokeWidth(), 0.01);
    }

    @Test
    public void dropperTakesTheFillUnderThePointer() {
        drawSelectedRectangle();
        click(R.id.buttonFill);
        Dialog d = ShadowDialog.getLatestDialog();
        ((SeekBar) d.findViewById(R.id.alphabar)).setProgress(255);
        ((SeekBar) d.findViewById(R.id.redbar)).setProgress(0);
        ((SeekBar) d.findViewById(R.id.greenbar)).setProgress(128);
        ((SeekBar) d.findViewById(R.id.bluebar)).setProgress(0);
        d.findViewById(R.id.okbutton).performClick();
        act.colorChanged(Color.WHITE);
        click(R.id.buttonDropper);
        assertEquals(20, vj.vjVars.state);
        tapAt(150, 140);
        assertEquals(Color.argb(255, 0, 128, 0), vj.paintFill.getColor());
    }

    @Test
    public void breakSymmetryFreesTheNextHandle() {
        click(R.id.buttonPen);
        tapAt(100, 100);
        tapAt(150, 60);
        tapAt(200, 100);
        assertEquals(3, vj.vjVars.state);
        frame();
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelBreak).getVisibility());
        click(R.id.buttonBreak);
        assertEquals(1, vj.vjVars.state);
    }

    @Test
    public void centerPointerBringsTheCursorToTheMiddleOfTheView() {
        vj.vjVars.cursorX = -500;
        vj.vjVars.cursorY = -500;
        click(R.id.buttonCenterPointer);
        assertEquals(vj.getWidth() / 2f, vj.vjVars.cursorX, 0.5);
        assertEquals(vj.getHeight() / 2f, vj.vjVars.cursorY, 0.5);
    }

    @Test
    public void docSizeDialogChangesTheDocument() {
        click(R.id.buttonDocSize);
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.editWidth)).setText("800");
        ((android.widget.EditText) d.findViewById(R.id.editHeight)).setText("600");
        d.findViewById(R.id.btn_yes).performClick();
        assertEquals(800, vj.vjVars.docWidth);
        assertEquals(600, vj.vjVars.docHeight);
    }

    @Test
    public void continueButtonActsLikeATap() {
        click(R.id.buttonPen);
        vj.vjVars.cursorX = 120;
        vj.vjVars.cursorY = 130;
        click(R.id.buttonContinue);
        assertEquals(1, vj.vjVars.state);
        assertEquals(120, vj.vjVars.porigenX, 0.01);
    }

    @Test
    public void repeatDialogMakesShiftedCopies() {
        drawSelectedRectangle();
        click(R.id.buttonRepeat);
        assertEquals(32, vj.vjVars.state);
        assertEquals(150, vj.vjVars.pointRotationCenter.x, 1);
        assertEquals(140, vj.vjVars.pointRotationCenter.y, 1);
        DialogRepeat d = act.repeatDialog;
        assertTrue(d.isShowing());
        ((CheckBox) d.findViewById(R.id.bRepeat)).setChecked(true);
        ((android.widget.EditText) d.findViewById(R.id.steps)).setText("2");
        ((android.widget.EditText) d.findViewById(R.id.rotation)).setText("0");
        ((android.widget.EditText) d.findViewById(R.id.trasX)).setText("120");
        ((android.widget.EditText) d.findViewById(R.id.trasY)).setText("0");
        d.findViewById(R.id.bOK).performClick();
        idle(10);
        assertEquals(3, vj.vjVars.iContPaths);
        assertEquals(21, vj.vjVars.state);
        assertFalse(act.gaVars.bLockPanels);
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelInferior).getVisibility());
    }

    @Test
    public void exactPositionMovesTheSelection() {
        drawSelectedRectangle();
        click(R.id.buttonProperties);
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.x)).setText("40");
        ((android.widget.EditText) d.findViewById(R.id.y)).setText("60");
        d.findViewById(R.id.bOK).performClick();
        idle(10);
        assertEquals(40, path(0).leftPoint.x, 1);
        assertEquals(60, path(0).topPoint.y, 1);
    }

    @Test
    public void rotateTurnsTheSelection() {
        drawSelectedRectangle();
        click(R.id.buttonRotate);
        assertEquals(13, vj.vjVars.state);
        tapAt(vj.vjVars.cursorX + 60, vj.vjVars.cursorY + 60);
        // a 100 x 80 box turned by some angle no longer spans 100 across
        assertTrue(Math.abs(path(0).rightPoint.x - path(0).leftPoint.x - 100) > 2);
    }

    @Test
    public void selectedPointIsDraggedAndDeleted() {
        click(R.id.buttonPen);
        tapAt(100, 100);
        tapAt(130, 60);
        tapAt(160, 100);
        tapAt(190, 140);
        tapAt(220, 100);
        tapAt(250, 60);
        assertEquals(2, path(0).contCurves);
        click(R.id.buttonSelect);
        tapAt(130, 90);                        // inside the first curve: the path is picked
        assertEquals(5, vj.vjVars.state);
        tapAt(160, 100);                       // over the middle point: it is picked
        assertEquals(7, vj.vjVars.state);
        tapAt(160, 130);                       // dropped lower
        assertEquals(130, path(0).aBezierCurves.get(0).getPointY2(), 0.01);
        assertEquals(130, path(0).aBezierCurves.get(1).getPointY1(), 0.01);
        frame();
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelCtrlPoints).getVisibility());
        click(R.id.buttonDeletePoint);
        assertEquals(1, path(0).contCurves);
    }

    @Test
    public void saveAsWritesToPicturesAndBrowseOpensIt() {
        drawRectangle();
        click(R.id.buttonSaveAs);
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.filename)).setText("mine");
        d.findViewById(R.id.btn_yes).performClick();
        idle(10);
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "mine.svg");
        assertTrue(saved.exists());

        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        click(R.id.buttonDelete);
        assertEquals(0, vj.vjVars.iContPaths);
        click(R.id.buttonBrowse);
        android.app.AlertDialog list = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView lv = list.getListView();
        int pos = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if ("mine.svg".equals(lv.getAdapter().getItem(i).toString())) pos = i;
        }
        assertTrue(pos >= 0);
        shadowOf(lv).performItemClick(pos);
        idle(10);
        assertEquals(1, vj.vjVars.iContPaths);
    }

    @Test
    public void exportJpgHasAWhitePage() throws Exception {
        drawRectangle();
        click(R.id.buttonJpg);
        File out = new File(act.getFilesDir(), "export.jpg");
        answerPicker(6, out);
        assertEquals("export.jpg saved", ShadowToast.getTextOfLatestToast());
        Bitmap jpg;
        try (java.io.FileInputStream in = new java.io.FileInputStream(out)) {
            jpg = BitmapFactory.decodeStream(in);
        }
        assertEquals(vj.vjVars.docWidth, jpg.getWidth());
        int corner = jpg.getPixel(5, jpg.getHeight() - 5);
        assertTrue(Color.red(corner) > 240 && Color.green(corner) > 240 && Color.blue(corner) > 240);
        assertFalse(act.gaVars.bExportandoJPG);
    }

    @Test
    public void tappingALayerRowSelectsIt() {
        click(R.id.buttonAddLayer);
        int lower = act.gaVars.aLayers.get(1).number;
        LinearLayout rows = (LinearLayout) act.findViewById(R.id.llLayers);
        rows.getChildAt(1).performClick();
        assertEquals(lower, act.getNumberLayerSelected());
        drawRectangle();
        assertEquals(lower, path(0).layer);
        assertTrue(path(0).isLayerSelected);
        rows.getChildAt(0).performClick();
        assertFalse(path(0).isLayerSelected);
    }

    @Test
    public void freehandStrokeBecomesAPath() {
        click(R.id.buttonFree);
        assertEquals(18, vj.vjVars.state);
        frame();
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelHighPrecision).getVisibility());
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, 60, 200);
        frame();
        for (int i = 1; i <= 30; i++) {
            touch(t, MotionEvent.ACTION_MOVE, 60 + i * 6, 200 + (float) (40 * Math.sin(i / 5.0)));
            frame();
        }
        touch(t, MotionEvent.ACTION_UP, 240, 200 + (float) (40 * Math.sin(6)));
        for (int i = 0; i < 10 && vj.vjVars.iContPaths == 0; i++) frame();
        assertEquals(1, vj.vjVars.iContPaths);
        assertTrue(path(0).contCurves >= 1);
        assertEquals(60, path(0).aBezierCurves.get(0).getPointX1(), 8);
        click(R.id.buttonHighPrecision);
        assertTrue(vj.vjVars.bHighPrecision);
    }

    @Test
    public void smoothRefitsASinglePath() {
        click(R.id.buttonPen);
        tapAt(100, 100);
        tapAt(130, 60);
        tapAt(160, 100);
        tapAt(190, 140);
        tapAt(220, 100);
        tapAt(250, 60);
        click(R.id.buttonSelectMult);
        tapAt(130, 90);
        assertTrue(path(0).isSelected);
        int undoSteps = vj.vjVars.iInsertsStackUndo;
        click(R.id.buttonSmooth);
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(undoSteps + 1, vj.vjVars.iInsertsStackUndo);   // one smooth step (44)
        assertEquals(Step.ID_STEP_SMOOTH, vj.vjVars.aStackUndo.get(undoSteps).aSteps.get(0).idStep);
    }

    @Test
    public void docSizeTooLongForAnIntShowsTheMaximum() {
        click(R.id.buttonDocSize);
        DocSizeDialog d = (DocSizeDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.editWidth)).setText("99999999999");
        d.findViewById(R.id.btn_yes).performClick();
        assertTrue(d.isShowing());
        assertEquals("Width max is 4000", d.txtErrorWidth.getText().toString());
    }

    @Test
    public void textSizeTooLongForAnIntShowsTheRange() {
        click(R.id.buttonText);
        TextDialog d = (TextDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.text)).setText("Hi");
        ((android.widget.EditText) d.findViewById(R.id.spinnersize)).setText("99999999999");
        d.findViewById(R.id.btn_yes).performClick();
        assertTrue(d.isShowing());
        assertEquals("Size must be between 20 and 500", d.txtErrorSize.getText().toString());
        assertEquals(0, vj.vjVars.iContPaths);
    }

    @Test
    public void fontWithAnUpperCaseExtensionIsListedInItsFace() throws Exception {
        File ttf = new File(act.getCacheDir(), "Big.TTF");
        try (java.io.InputStream in = act.getAssets().open("font/Cairo.ttf")) {
            java.nio.file.Files.copy(in, ttf.toPath());
        }
        act.checkPermission(null, "ttf");
        answerPicker(7, ttf);
        click(R.id.buttonText);
        android.widget.Spinner fonts = ShadowDialog.getLatestDialog().findViewById(R.id.spinnerfont);
        assertEquals("Big", ((android.widget.TextView) fonts.getAdapter().getView(17, null, fonts)).getText().toString());
    }
}

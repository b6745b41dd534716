/*
 * Routes every click in the editor's toolbars, layer list, tutorial and language screens to work
 * on a GameActivity, with one listener class whose behaviour is fixed by the action id given when
 * it is built. onClick switches on that id; id 14 hands off to handleMenuClick, which switches
 * again, this time on the id of the clicked view, so one listener instance can serve a whole row
 * of tool buttons. Both methods read and write the same two pieces of shared state: the activity's
 * UiState (panel flags, help mode, layers) and the canvas's EditorState (paths, draw order, mode,
 * tutorial step). Most branches end by invalidating the canvas unless redraws are suspended, so
 * the visible result of a click appears on the next draw.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

/**
 * One listener type for many unrelated controls; the branch that runs is chosen by actionId, so
 * two instances built with different ids behave as different handlers while sharing the same
 * activity.
 */
public final class ToolbarClickListener implements View.OnClickListener {

    /**
     * Chooses the branch of onClick for the listener's whole lifetime; 14 means "dispatch on the
     * clicked view's id", and any value with no matching case falls into the default branch, which
     * recenters the canvas.
     */
    public final int actionId;
    /**
     * The owning activity; every branch reaches all of its state through this reference, and
     * nothing is cached in the listener besides it.
     */
    public final GameActivity activity;

    public ToolbarClickListener(GameActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    // Handles the tool buttons; in help mode a click shows the tool's help instead of running it.
    private final void handleMenuClick(View view) {
        // Both guards must pass or the click is dropped silently, with no help shown and no
        // redraw; isReady covers the activity's own setup and controlsEnabled lets the activity
        // lock the toolbar without detaching listeners.
        GameActivity activity = this.activity;
        if (!activity.isReady()) {
            return;
        }
        if (!activity.controlsEnabled) {
            return;
        }
        // Dispatches on the view's id rather than on actionId, so the same listener can be
        // attached to many buttons; an id with no case here, such as 2, 44, 45 or 56 to 59,
        // reaches default and does nothing.
        switch (view.getId()) {
            case 1:
                {
                    // Most tool branches share one shape: in help mode the button only opens the
                    // help text under its key and leaves the drawing untouched, otherwise it runs
                    // its action; either way the canvas is redrawn afterwards so help overlays and
                    // edits both show.
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "advance");
                    } else {
                        activity.continu(view);
                    }
                    // The redraw is skipped while invalidateSuspended is set, so code that batches
                    // many changes can hold it and redraw once; a branch that forgot this guard
                    // would force extra redraws in the middle of such a batch.
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 3:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "grid");
                    } else {
                        activity.gridDialog(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 4:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "bringtofront");
                    } else {
                        // The front/back panel is closed only after a real reorder; in help mode
                        // it stays open so the user can keep tapping its buttons for their help
                        // texts.
                        activity.bringToFront(view);
                        activity.hideFrontBackPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 5:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "sendtoback");
                    } else {
                        activity.sendToBack(view);
                        activity.hideFrontBackPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 6:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "newtrazo");
                    } else {
                        // The tutorial advances only when it sits on exactly step 1; at any other
                        // step, including a finished tutorial, the step is left alone. The step is
                        // changed before newtrazo runs so that the action already sees step 2.
                        EditorState state = activity.canvas.state;
                        if (state.tutorialStep == 1) {
                            state.tutorialStep = 2;
                        }
                        activity.newtrazo(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 7:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "spline");
                    } else {
                        // Switches the canvas into the spline drawing state; the switch itself is
                        // done by the activity, this branch only picks help versus action.
                        activity.changeToDrawSplineState(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 8:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "doundo");
                    } else {
                        EditorState state = activity.canvas.state;
                        // Moves the tutorial from step 29 to 30 only; the same check and the same
                        // doundo call appear again under view id 38, so both buttons behave
                        // identically.
                        if (state.tutorialStep == 29) {
                            state.tutorialStep = 30;
                        }
                        activity.doundo(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 9:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "delete");
                    } else {
                        EditorState state = activity.canvas.state;
                        // Advances the tutorial from step 27 to 28 just before the selected path
                        // is deleted; other steps pass through unchanged.
                        if (state.tutorialStep == 27) {
                            state.tutorialStep = 28;
                        }
                        activity.deletePath(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 10:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "fill");
                    } else {
                        // Fill and stroke colour buttons hand the view to the activity, which
                        // decides how to pick the colour; no panel is closed here, unlike the
                        // shape buttons.
                        activity.setFillColor(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 11:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "stroke");
                    } else {
                        activity.setStrokeColor(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 12:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "ellipse");
                    } else {
                        // The shapes panel is closed after the ellipse is created, so one tap on a
                        // shape both adds it and dismisses the panel; the rectangle and
                        // rounded-rectangle buttons follow the same order.
                        activity.createEllipse(view);
                        activity.hideShapesPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 13:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "rectangle");
                    } else {
                        activity.createRectangle(view);
                        activity.hideShapesPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 14:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "selectbuttonpanel");
                    } else if (activity.uiState.selectPanelVisible) {
                        activity.hideSelectPanel();
                    } else {
                        activity.selectPanel.setVisibility(0);
                        activity.uiState.selectPanelVisible = true;
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 15:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "dropper");
                    } else {
                        activity.cuentagotas(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 16:
                // While a panel animation runs the click is ignored entirely, including the
                // redraw. There is no help-mode check here, so this button toggles the tools panel
                // even in help mode; it only records a show or hide request and raises
                // panelChangeRequested, leaving the move itself to whatever handles those flags
                // after the redraw.
                if (!activity.uiState.panelAnimating) {
                    UiState uiState = activity.uiState;
                    if (uiState.toolsPanelShown) {
                        uiState.toolsPanelHideRequested = true;
                    } else {
                        uiState.toolsPanelShowRequested = true;
                    }
                    DrawingView canvas = activity.canvas;
                    EditorState state = canvas.state;
                    state.panelChangeRequested = true;
                    if (!state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                }
                break;
            case 17:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "svg");
                    } else {
                        // Exports in the named format and then closes the export panel; the jpg
                        // and png buttons differ only in the format string.
                        activity.exportAs("svg");
                        activity.hideExportPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 18:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "jpg");
                    } else {
                        activity.exportAs("jpg");
                        activity.hideExportPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 19:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "selectmult");
                    } else {
                        // Each selection-mode button switches the canvas state and then closes the
                        // select panel, so choosing a mode also dismisses the chooser.
                        activity.changetoselectmultstate(view);
                        activity.hideSelectPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 20:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "select");
                    } else {
                        EditorState state = activity.canvas.state;
                        // Tutorial step 13 becomes 14 when the single-select mode is chosen; the
                        // check runs before the mode change.
                        if (state.tutorialStep == 13) {
                            state.tutorialStep = 14;
                        }
                        activity.changetoselectstate(view);
                        activity.hideSelectPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 21:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "selectrect");
                    } else {
                        activity.changetoselectrectstate(view);
                        activity.hideSelectPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 22:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "move");
                    } else {
                        EditorState state = activity.canvas.state;
                        // Step 23 becomes 24 when the move tool is tapped, before movePath runs.
                        if (state.tutorialStep == 23) {
                            state.tutorialStep = 24;
                        }
                        activity.movePath(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 23:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "rotate");
                    } else {
                        activity.changetorotatestate(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 24:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "scalate");
                    } else {
                        activity.scalate(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 25:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "duplicate");
                    } else if (!activity.uiState.pathsCopied) {
                        boolean copied = activity.canvas.copySelectedPaths();
                        // The same copied result drives both the toast text and the flag update; a
                        // successful copy shows "Paths copied" and then switches the button's
                        // look.
                        if (copied) {
                            UiUtils.showToast(0, activity, "Paths copied");
                        } else {
                            UiUtils.showToast(0, activity, "No path selected");
                        }
                        if (copied) {
                            activity.uiState.pathsCopied = true;
                            // The button is given the highlighted background and the same tint the
                            // help button uses when help mode is on, so the user can see that the
                            // next tap will paste.
                            activity.duplicateButton.setBackgroundResource(R.drawable.fondobotonlittransp);
                            UiUtils.tint(activity.duplicateButton.getDrawable(), Color.parseColor("#b8bf28"));
                        }
                    } else if (activity.canvas.pasteCopiedPaths(false, false)) {
                        UiUtils.showToast(0, activity, "Paths pasted");
                    } else {
                        UiUtils.showToast(0, activity, "No path selected");
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 26:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "reflect");
                    } else {
                        activity.reflectPath(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 27:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "breaksymmetry");
                    } else {
                        // Breaking symmetry and reflecting are both delegated to the activity with
                        // the clicked view; this branch adds nothing besides the help check and
                        // the redraw.
                        activity.breakSymmetry(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 28:
                {
                    // Toggles help mode: leaving it hides all panels, entering it shows them all
                    if (activity.uiState.helpMode) {
                        // Leaving help mode: the help button gets back its plain background and
                        // grey tint, the inverse of what entering does in the else branch below.
                        ImageButton button = (ImageButton) view;
                        button.setBackgroundResource(R.drawable.fondobotontransp);
                        UiUtils.tint(button.getDrawable(), Color.parseColor("#444444"));
                        // The help view is removed by position, as the last child of rootLayout,
                        // so this relies on nothing having been added to the root after it; the
                        // reference is cleared afterwards either way.
                        if (activity.helpView != null) {
                            ViewGroup rootLayout = activity.rootLayout;
                            rootLayout.removeViewAt(rootLayout.getChildCount() - 1);
                        }
                        activity.helpView = null;
                        // Every panel is closed on leaving help mode, including ones the user may
                        // have opened before entering it, because entering help mode opens all of
                        // them.
                        activity.hideFrontBackPanel();
                        activity.hideExportPanel();
                        activity.hideSelectPanel();
                        activity.hideShapesPanel();
                        activity.hideFxPanel();
                        activity.hideAlignPanel();
                        activity.hideShapeToolsPanel();
                        // 8 is View.GONE, so the banner also stops taking layout space.
                        activity.helpBanner.setVisibility(8);
                        activity.hideTransformPanel();
                        activity.hideFilePanel();
                        activity.hideExtraPanel();
                    } else {
                        ImageButton button = (ImageButton) view;
                        button.setBackgroundResource(R.drawable.fondobotonlittransp);
                        UiUtils.tint(button.getDrawable(), Color.parseColor("#b8bf28"));
                        // Entering help mode opens every panel so each of their buttons can be
                        // tapped for help; each inline show sets its view to VISIBLE and raises
                        // the matching flag so later toggles stay in step with the screen.
                        activity.frontBackPanel.setVisibility(0);
                        activity.uiState.frontBackPanelVisible = true;
                        activity.exportPanel.setVisibility(0);
                        activity.uiState.exportPanelVisible = true;
                        activity.selectPanel.setVisibility(0);
                        activity.uiState.selectPanelVisible = true;
                        activity.shapesPanel.setVisibility(0);
                        activity.uiState.shapesPanelVisible = true;
                        activity.fxPanel.setVisibility(0);
                        activity.uiState.fxPanelVisible = true;
                        // Align and shape-tools panels are shown through activity methods with
                        // true as the argument, while the rest are made visible inline.
                        activity.showAlignPanel(true);
                        activity.showShapeToolsPanel(true);
                        activity.transformPanel.setVisibility(0);
                        activity.uiState.transformPanelVisible = true;
                        activity.filePanel.setVisibility(0);
                        activity.uiState.filePanelVisible = true;
                        // The extra panel may be absent, so it is null-checked, and unlike the
                        // other panels it has no visibility flag to set here.
                        View extraPanel = activity.extraPanel;
                        if (extraPanel != null) {
                            extraPanel.setVisibility(0);
                        }
                        activity.helpBanner.setVisibility(0);
                    }
                    UiState uiState = activity.uiState;
                    // Flips helpMode and keeps the new value; all the layout below uses the new
                    // value, so the floating buttons move to the position matching the mode just
                    // entered.
                    boolean helpMode = uiState.helpMode ^= true;
                    // Extra right margin used in help mode, four fifths of the button size; for a
                    // buttonSize of 50 it is (int)(50 / 5 * 4) = 40.
                    int offset = (int) (uiState.buttonSize / 5.0F * 4.0F);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.lowerFloatingButton.getLayoutParams();
                    // Rules 12 and 11 are ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, anchoring
                    // the button to the lower right corner so the margins set next are measured
                    // from there.
                    layoutParams.addRule(12);
                    layoutParams.addRule(11);
                    // Orientation 1 is portrait; in landscape the margins are left as they were
                    // and only the anchoring rules are re-applied.
                    if (activity.getResources().getConfiguration().orientation == 1) {
                        if (helpMode) {
                            // Worked numbers for buttonSize 50: size is 54, bottomMargin is
                            // (int)(1.4 * 54 + 4) = 79, and rightMargin is 54 + 4 + 40 + 4 = 102
                            // in help mode against 58 otherwise, so help mode slides the button
                            // left by the offset plus 4.
                            float size = activity.uiState.buttonSize + 4.0F;
                            layoutParams.bottomMargin = (int) (1.4F * size + 4.0F);
                            layoutParams.rightMargin = (int) size + 4 + offset + 4;
                        } else {
                            float size = activity.uiState.buttonSize + 4.0F;
                            layoutParams.bottomMargin = (int) (1.4F * size + 4.0F);
                            layoutParams.rightMargin = (int) size + 4;
                        }
                    }
                    // Setting the params back and requesting layout is what makes the new margins
                    // take effect; editing the params object alone does not move the view.
                    activity.lowerFloatingButton.setLayoutParams(layoutParams);
                    activity.lowerFloatingButton.requestLayout();
                    // helpModeNow reads the value already flipped above, so both floating buttons
                    // move for the same mode.
                    UiState currentState = activity.uiState;
                    boolean helpModeNow = currentState.helpMode;
                    int upperOffset = (int) (currentState.buttonSize / 5.0F * 4.0F);
                    RelativeLayout.LayoutParams upperParams = (RelativeLayout.LayoutParams) activity.upperFloatingButton.getLayoutParams();
                    upperParams.addRule(12);
                    upperParams.addRule(11);
                    if (activity.getResources().getConfiguration().orientation == 1) {
                        if (helpModeNow) {
                            float size = activity.uiState.buttonSize + 4.0F;
                            // Same column as the lower button but higher: with buttonSize 50,
                            // bottomMargin is (int)(6.3 * 54 + 4) = 344, and the right margins
                            // match the lower button's 102 or 58.
                            upperParams.bottomMargin = (int) (6.3F * size + 4.0F);
                            upperParams.rightMargin = (int) size + 4 + upperOffset + 4;
                        } else {
                            float size = activity.uiState.buttonSize + 4.0F;
                            upperParams.bottomMargin = (int) (6.3F * size + 4.0F);
                            upperParams.rightMargin = (int) size + 4;
                        }
                    }
                    activity.upperFloatingButton.setLayoutParams(upperParams);
                    activity.upperFloatingButton.requestLayout();
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 29:
                {
                    UiState uiState = activity.uiState;
                    // The export panel toggle reads its flag from uiState, so calling
                    // hideExportPanel must also clear exportPanelVisible or the next tap would try
                    // to hide an already hidden panel.
                    if (uiState.helpMode) {
                        GameActivity.showHelp(activity, "export");
                    } else if (uiState.exportPanelVisible) {
                        activity.hideExportPanel();
                    } else {
                        activity.exportPanel.setVisibility(0);
                        activity.uiState.exportPanelVisible = true;
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 30:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "openfile");
                    } else {
                        // Opens the file picker with an extension string; the bitmap button passes
                        // ".jpg.png", both extensions in one string, so how the string is split is
                        // up to openFilePicker.
                        GameActivity.openFilePicker(activity, ".svg");
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 31:
                // Mirrors the tools-panel toggle for the options panel: ignored while any panel is
                // animating, works in help mode too, and only records a request plus
                // panelChangeRequested before redrawing.
                if (!activity.uiState.panelAnimating) {
                    UiState uiState = activity.uiState;
                    if (uiState.optionsPanelShown) {
                        uiState.optionsPanelHideRequested = true;
                    } else {
                        uiState.optionsPanelShowRequested = true;
                    }
                    DrawingView canvas = activity.canvas;
                    EditorState state = canvas.state;
                    state.panelChangeRequested = true;
                    if (!state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                }
                break;
            case 32:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "docsize");
                    } else {
                        activity.docsize(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 33:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "png");
                    } else {
                        activity.exportAs("png");
                        activity.hideExportPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 34:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "gradient");
                    } else {
                        activity.gradient(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 35:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "roundedrectangle");
                    } else {
                        // Same order as the other shape buttons: the shape is created first, then
                        // the shapes panel closes.
                        activity.createRoundedRectangle(view);
                        activity.hideShapesPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 36:
                {
                    UiState uiState = activity.uiState;
                    if (uiState.helpMode) {
                        GameActivity.showHelp(activity, "panelshapes");
                    } else if (uiState.shapesPanelVisible) {
                        activity.hideShapesPanel();
                    } else {
                        activity.shapesPanel.setVisibility(0);
                        activity.uiState.shapesPanelVisible = true;
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 37:
                {
                    if (activity.uiState.helpMode) {
                        // This view id repeats the behaviour of id 1, showing the same "advance"
                        // help or calling continu, so either button advances.
                        GameActivity.showHelp(activity, "advance");
                    } else {
                        activity.continu(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 38:
                {
                    if (activity.uiState.helpMode) {
                        // Identical to the branch for view id 8, including the tutorial move from
                        // step 29 to 30.
                        GameActivity.showHelp(activity, "doundo");
                    } else {
                        EditorState state = activity.canvas.state;
                        if (state.tutorialStep == 29) {
                            state.tutorialStep = 30;
                        }
                        activity.doundo(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 39:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "insertpoint");
                    } else {
                        // Puts the canvas into the insert-point state; redraw follows so any mode
                        // indicator updates.
                        activity.changeToInsertPointState(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 40:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "backstate");
                    } else {
                        activity.backstate(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 41:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "bitmap");
                    } else {
                        // Opens the picker for image files to place as a bitmap; the help key for
                        // this button is "bitmap".
                        GameActivity.openFilePicker(activity, ".jpg.png");
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 42:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "text");
                    } else {
                        activity.putText(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 43:
                {
                    UiState uiState = activity.uiState;
                    boolean helpMode = uiState.helpMode;
                    if (helpMode) {
                        GameActivity.showHelp(activity, "shapespanel");
                    } else {
                        // The shape-tools toggle also closes the transform and align panels, so
                        // after a tap at most one of these three is open. The argument to
                        // showShapeToolsPanel is always false here, because this branch only runs
                        // with help mode off, whereas the help-mode toggle passes true.
                        if (uiState.shapeToolsVisible) {
                            activity.hideShapeToolsPanel();
                        } else {
                            activity.showShapeToolsPanel(helpMode);
                        }
                        activity.hideTransformPanel();
                        activity.hideAlignPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 46:
                {
                    UiState uiState = activity.uiState;
                    if (uiState.helpMode) {
                        GameActivity.showHelp(activity, "fx");
                    } else if (uiState.fxPanelVisible) {
                        activity.hideFxPanel();
                    } else {
                        activity.fxPanel.setVisibility(0);
                        activity.uiState.fxPanelVisible = true;
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 47:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "blur");
                    } else {
                        // Each effect button closes the fx panel before running the effect, so the
                        // panel is already gone when the effect's result is drawn; blur, emboss
                        // and smooth share this order.
                        activity.hideFxPanel();
                        activity.blur(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 48:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "emboss");
                    } else {
                        activity.hideFxPanel();
                        activity.emboss(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 49:
                {
                    UiState uiState = activity.uiState;
                    boolean helpMode = uiState.helpMode;
                    if (helpMode) {
                        GameActivity.showHelp(activity, "alignpanel");
                    } else {
                        // Align panel toggle with the same rule as the shape-tools one: after it,
                        // transform and shape-tools panels are closed; helpMode passed on is false
                        // in this branch.
                        if (uiState.alignPanelVisible) {
                            activity.hideAlignPanel();
                        } else {
                            activity.showAlignPanel(helpMode);
                        }
                        activity.hideTransformPanel();
                        activity.hideShapeToolsPanel();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 50:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "alignleft");
                    } else {
                        // The six alignment buttons bypass the activity and call the canvas's path
                        // editor directly, one method per edge or centre line.
                        activity.canvas.pathEditor.alignLeft();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 51:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "aligncenterhor");
                    } else {
                        activity.canvas.pathEditor.alignCenterHorizontal();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 52:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "alignright");
                    } else {
                        activity.canvas.pathEditor.alignRight();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 53:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "aligntop");
                    } else {
                        activity.canvas.pathEditor.alignTop();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 54:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "aligncenterver");
                    } else {
                        activity.canvas.pathEditor.alignCenterVertical();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 55:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "alignbottom");
                    } else {
                        activity.canvas.pathEditor.alignBottom();
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 60:
                {
                    UiState uiState = activity.uiState;
                    if (uiState.helpMode) {
                        GameActivity.showHelp(activity, "frontbackpanel");
                    } else if (uiState.frontBackPanelVisible) {
                        // Front/back panel toggle; the bring-to-front and send-to-back buttons
                        // also close this panel after acting.
                        activity.hideFrontBackPanel();
                    } else {
                        activity.frontBackPanel.setVisibility(0);
                        activity.uiState.frontBackPanelVisible = true;
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 61:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "repeat");
                    } else {
                        // Repeat and properties hand the clicked view to the activity; only the
                        // help check and redraw happen here.
                        activity.repeat(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 62:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "properties");
                    } else {
                        activity.properties(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 63:
                {
                    UiState uiState = activity.uiState;
                    if (uiState.helpMode) {
                        GameActivity.showHelp(activity, "filepanel");
                    } else if (uiState.filePanelVisible) {
                        activity.hideFilePanel();
                        activity.hideExportPanel();
                    } else {
                        activity.filePanel.setVisibility(0);
                        activity.uiState.filePanelVisible = true;
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 64:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "paneltransf");
                    } else {
                        // Align and shape-tools panels are closed first on every non-help tap, and
                        // only then is the transform panel toggled, so it never shares the screen
                        // with them.
                        activity.hideAlignPanel();
                        activity.hideShapeToolsPanel();
                        if (activity.uiState.transformPanelVisible) {
                            activity.hideTransformPanel();
                        } else {
                            activity.transformPanel.setVisibility(0);
                            activity.uiState.transformPanelVisible = true;
                        }
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 65:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "smooth");
                    } else {
                        activity.hideFxPanel();
                        activity.smooth(view);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 66:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "union");
                    } else {
                        // The three boolean buttons pass the matching android.graphics.Path.Op to
                        // combinePaths: UNION, DIFFERENCE and INTERSECT; which paths are combined
                        // is decided by the activity.
                        activity.combinePaths(Path.Op.UNION);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 67:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "difference");
                    } else {
                        activity.combinePaths(Path.Op.DIFFERENCE);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            case 68:
                {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "intersection");
                    } else {
                        activity.combinePaths(Path.Op.INTERSECT);
                    }
                    DrawingView canvas = activity.canvas;
                    if (!canvas.state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        // foundIndex starts at -1, the "not found" value that cases 2 and 8 leave in place when no
        // match turns up; index is the counter cases 1 and 8 advance.
        int foundIndex = -1;
        int index = 0;
        GameActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                // Groups the selected paths and moves them next to each other in the drawing order
                if (activity.isReady()) {
                    DrawingView canvas = activity.canvas;
                    // The group counter is raised first so the new group gets an id no earlier
                    // group has; with a counter of 4, every selected path gets groupId 5. The
                    // counter rises and an undo record is pushed even when nothing is selected.
                    canvas.state.groupCounter++;
                    int k = 0;
                    EditorState state;
                    while (true) {
                        state = canvas.state;
                        if (k >= state.pathCount) {
                            break;
                        }
                        // pathOrder maps a draw position to an index in paths, so all these loops
                        // walk the paths in drawing order rather than in storage order.
                        int pathIndex = (Integer) state.pathOrder.get(k);
                        if (((VectorPath) canvas.state.paths.get(pathIndex)).selected) {
                            ((VectorPath) canvas.state.paths.get(pathIndex)).groupId = canvas.state.groupCounter;
                        }
                        k++;
                    }
                    // Read after the loop, so groupId is the counter value just assigned to the
                    // selected paths.
                    int groupId = state.groupCounter;
                    int m = 0;
                    while (true) {
                        EditorState current = canvas.state;
                        if (m >= current.pathCount) {
                            break;
                        }
                        int pathIndex = (Integer) current.pathOrder.get(m);
                        // Every member's placed flag is cleared first so the gathering pass below
                        // can tell members it has already moved from ones it has not.
                        if (((VectorPath) canvas.state.paths.get(pathIndex)).groupId == groupId) {
                            ((VectorPath) canvas.state.paths.get(pathIndex)).placed = false;
                        }
                        m++;
                    }
                    // The first member met in draw order stays where it is; each later unplaced
                    // member is moved to the slot right after the previously gathered one and the
                    // scan starts over from position 0, because positions have shifted. Taking
                    // members at positions 2, 5 and 7, if reorderPath moves one entry and shifts
                    // those between: 5 goes to 3, the rescan skips the placed members, then 7 goes
                    // to 4, leaving the group at 2, 3, 4. Each move marks one more member placed,
                    // so the restarts end.
                    int firstPosition = -1;
                    int movedCount = 0;
                    int position = 0;
                    while (true) {
                        EditorState current = canvas.state;
                        if (position >= current.pathCount) {
                            break;
                        }
                        int pathIndex = (Integer) current.pathOrder.get(position);
                        if (((VectorPath) canvas.state.paths.get(pathIndex)).groupId == groupId) {
                            if (firstPosition == -1) {
                                ((VectorPath) canvas.state.paths.get(pathIndex)).placed = true;
                                firstPosition = position;
                            } else if (!((VectorPath) canvas.state.paths.get(pathIndex)).placed) {
                                movedCount++;
                                ((VectorPath) canvas.state.paths.get(pathIndex)).placed = true;
                                // Only the first move of a grouping passes false as the fourth
                                // argument to reorderPath; every later move passes true.
                                if (movedCount == 1) {
                                    canvas.pathEditor.reorderPath(position, firstPosition + movedCount, true, false, null);
                                } else {
                                    canvas.pathEditor.reorderPath(position, firstPosition + movedCount, true, true, null);
                                }
                                // restart the scan after the order changed
                                position = -1;
                            }
                        }
                        position++;
                    }
                    // The whole grouping becomes one undo action holding a single record of type
                    // 41 with the group id, so one undo reverses it, not each reorder separately.
                    UndoAction action = new UndoAction();
                    UndoRecord record = new UndoRecord();
                    record.type = 41;
                    record.value = canvas.state.groupCounter;
                    action.add(record);
                    canvas.undoManager.push(action);
                    canvas.refreshSelection();
                    canvas.refreshBounds();
                    canvas.refreshLayers();
                    canvas.refreshCanvas();
                    // The group dialog flag is cleared only on this path; when the activity is not
                    // ready the flag is left as it was.
                    activity.uiState.groupDialogOpen = false;
                    return;
                }
                return;
            case 1:
                // Ungroups the selected paths
                if (activity.isReady()) {
                    DrawingView canvas = activity.canvas;
                    int k = 0;
                    // previousGroup ends up holding the group id of the last selected path in draw
                    // order; if the selection spans several groups, only that last id is kept in
                    // the undo record. With nothing selected it stays -1 and the record gets an
                    // empty index array.
                    int previousGroup = -1;
                    int selectedCount = 0;
                    while (true) {
                        EditorState state = canvas.state;
                        if (k >= state.pathCount) {
                            break;
                        }
                        int pathIndex = (Integer) state.pathOrder.get(k);
                        if (((VectorPath) canvas.state.paths.get(pathIndex)).selected) {
                            previousGroup = ((VectorPath) canvas.state.paths.get(pathIndex)).groupId;
                            ((VectorPath) canvas.state.paths.get(pathIndex)).groupId = -1;
                            selectedCount++;
                        }
                        k++;
                    }
                    UndoAction action = new UndoAction();
                    UndoRecord record = new UndoRecord();
                    record.type = 42;
                    record.value = previousGroup;
                    record.indices = new int[selectedCount];
                    int stored = 0;
                    // Second pass over the same selection stores draw positions, not path indices;
                    // both passes use the same selected test, so stored ends exactly at
                    // selectedCount and the array is filled without gaps.
                    while (true) {
                        EditorState state = canvas.state;
                        if (index >= state.pathCount) {
                            break;
                        }
                        int pathIndex = (Integer) state.pathOrder.get(index);
                        if (((VectorPath) canvas.state.paths.get(pathIndex)).selected) {
                            record.indices[stored] = index;
                            stored++;
                        }
                        index++;
                    }
                    action.add(record);
                    canvas.undoManager.push(action);
                    canvas.refreshSelection();
                    canvas.refreshBounds();
                    canvas.refreshLayers();
                    canvas.refreshCanvas();
                    activity.refreshGroupControls();
                    return;
                }
                return;
            case 2:
                // Starts editing the group of the first selected path
                if (activity.isReady()) {
                    DrawingView canvas = activity.canvas;
                    EditorState state = canvas.state;
                    int k = 0;
                    while (true) {
                        // The paths are reached through the path editor's context, which is cast
                        // to GameActivity; the cast only succeeds when that context is a
                        // GameActivity. The loop stops at the first selected path in draw order.
                        GameActivity owner = (GameActivity) canvas.pathEditor.context;
                        EditorState ownerState = owner.canvas.state;
                        if (k >= ownerState.pathCount) {
                            break;
                        }
                        int pathIndex = (Integer) ownerState.pathOrder.get(k);
                        if (((VectorPath) owner.canvas.state.paths.get(pathIndex)).selected) {
                            foundIndex = ((VectorPath) owner.canvas.state.paths.get(pathIndex)).groupId;
                            break;
                        }
                        k++;
                    }
                    // With nothing selected foundIndex is still -1, which is the same value the
                    // leave-group branch writes, so no group is being edited.
                    state.editingGroup = foundIndex;
                    EditorState current = canvas.state;
                    // A canvas in mode 5 is switched to mode 4 before editing is finished; this
                    // and the refresh sequence after it are shared with the branch that stops
                    // editing a group.
                    if (current.mode == 5) {
                        current.mode = 4;
                    }
                    canvas.finishEditing(true, false, true);
                    canvas.refreshSelection();
                    canvas.refreshBounds();
                    canvas.refreshLayers();
                    canvas.refreshCanvas();
                    activity.refreshGroupControls();
                    return;
                }
                return;
            case 3:
                if (activity.isReady()) {
                    DrawingView canvas = activity.canvas;
                    EditorState state = canvas.state;
                    // Clearing editingGroup to -1 ends group editing; the layer branches below
                    // check for -1 before allowing any layer change.
                    state.editingGroup = -1;
                    if (state.mode == 5) {
                        state.mode = 4;
                    }
                    canvas.finishEditing(true, false, true);
                    canvas.refreshSelection();
                    canvas.refreshBounds();
                    canvas.refreshLayers();
                    canvas.refreshCanvas();
                    activity.refreshGroupControls();
                }
                return;
            case 4:
                // Layers panel toggle: unlike the tools and options toggles it honours help mode
                // and controlsEnabled, but it uses the same request flags, the same
                // panelChangeRequested signal and the same animation guard.
                if (activity.isReady() && activity.controlsEnabled) {
                    UiState uiState = activity.uiState;
                    if (uiState.helpMode) {
                        GameActivity.showHelp(activity, "CAPAS");
                    } else if (!uiState.panelAnimating) {
                        if (uiState.layersPanelShown) {
                            uiState.layersPanelHideRequested = true;
                        } else {
                            uiState.layersPanelShowRequested = true;
                        }
                        DrawingView canvas = activity.canvas;
                        EditorState state = canvas.state;
                        state.panelChangeRequested = true;
                        if (!state.invalidateSuspended) {
                            canvas.invalidate();
                        }
                    }
                }
                return;
            case 5:
                // Adds a new layer
                if (activity.isReady() && activity.controlsEnabled) {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "CAPAS");
                    } else {
                        // A layer may only be added when the canvas has no pending edit, no group
                        // is being edited and the mode is neither 30 nor 31; any failed condition
                        // ends at the "No layer changes allowed" toast after the nested ifs.
                        if (!activity.canvas.hasPendingEdit()) {
                            EditorState state = activity.canvas.state;
                            if (state.editingGroup == -1) {
                                int mode = state.mode;
                                if (mode != 30 && mode != 31) {
                                    // The cap of 8 layers is checked before finishEditing, so a
                                    // refused add leaves the current edit untouched; only a
                                    // permitted add finishes editing and calls addLayer.
                                    if (activity.uiState.layers.size() == 8) {
                                        UiUtils.showToast(0, activity, "Max number of layers reached");
                                        return;
                                    }
                                    activity.canvas.finishEditing(true, false, true);
                                    activity.addLayer(-1, true);
                                    activity.canvas.invalidate();
                                    return;
                                }
                            }
                        }
                        UiUtils.showToast(0, activity, "No layer changes allowed");
                    }
                }
                return;
            case 6:
                // Opens the rename dialog for the selected layer
                if (activity.isReady() && activity.controlsEnabled) {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "CAPAS");
                    } else {
                        // Renaming is gated by the same three conditions as adding a layer.
                        if (!activity.canvas.hasPendingEdit()) {
                            DrawingView canvas = activity.canvas;
                            EditorState state = canvas.state;
                            if (state.editingGroup == -1) {
                                int mode = state.mode;
                                if (mode != 30 && mode != 31) {
                                    canvas.finishEditing(true, false, true);
                                    // The tapped view is remembered on the activity; the delete
                                    // branch later removes this same view from layersList.
                                    activity.pendingLayerView = view;
                                    UiState uiState = activity.uiState;
                                    // Linear search for the first selected layer; with layers a, b
                                    // (selected), c the result is 1, and with none selected it
                                    // becomes -1 and the branch stops with a toast.
                                    int layerIndex = 0;
                                    while (true) {
                                        if (layerIndex >= activity.uiState.layers.size()) {
                                            layerIndex = -1;
                                            break;
                                        }
                                        if (((Layer) activity.uiState.layers.get(layerIndex)).selected) {
                                            break;
                                        }
                                        layerIndex++;
                                    }
                                    uiState.selectedLayer = layerIndex;
                                    if (activity.uiState.selectedLayer == -1) {
                                        UiUtils.showToast(0, activity, "No layer selected");
                                        return;
                                    }
                                    // The dialog opens with the selected layer's current name and
                                    // is kept in layerDialog, which the delete-layer branch also
                                    // dismisses.
                                    UiState current = activity.uiState;
                                    (activity.layerDialog = new LayerNameDialog(activity, activity.renameListener,
                                            ((Layer) current.layers.get(current.selectedLayer)).name
                                            .toString())).show();
                                    return;
                                }
                            }
                        }
                        UiUtils.showToast(0, activity, "No layer changes allowed");
                    }
                }
                return;
            case 7:
                // Answer of the delete-layer dialog
                {
                    // The same listener answers both dialog buttons: btn_no only dismisses,
                    // btn_yes deletes, and a click from any other view does nothing and leaves the
                    // dialog open.
                    int id = view.getId();
                    if (id != R.id.btn_no) {
                        if (id == R.id.btn_yes) {
                            // With a single layer the delete is refused: a toast explains and the
                            // dialog closes.
                            if (activity.uiState.layers.size() != 1) {
                                // Collects the ids of all layers except the selected one, walking
                                // from the last index down; with ids 10, 11, 12 and layer 1
                                // selected the list becomes 12, 10.
                                activity.uiState.remainingLayerIds = new ArrayList<>();
                                for (int k = activity.uiState.layers.size() - 1; k >= 0; k--) {
                                    UiState uiState = activity.uiState;
                                    if (k != uiState.selectedLayer) {
                                        uiState.remainingLayerIds.add(new Integer(((Layer) uiState.layers.get(k)).id));
                                    }
                                }
                                UiState uiState = activity.uiState;
                                int selectedLayer = uiState.selectedLayer;
                                // The layer's id is read before any path changes, since the paths
                                // are matched by layerId, not by list position.
                                int layerId = ((Layer) uiState.layers.get(selectedLayer)).id;
                                // Editing is finished first so no half-done edit survives the
                                // deletion; then every path on the doomed layer is marked selected
                                // so deleteSelectedPaths removes them.
                                activity.canvas.finishEditing(true, false, true);
                                int k = 0;
                                DrawingView canvas;
                                while (true) {
                                    canvas = activity.canvas;
                                    EditorState state = canvas.state;
                                    if (k >= state.pathCount) {
                                        break;
                                    }
                                    int pathIndex = (Integer) state.pathOrder.get(k);
                                    if (((VectorPath) activity.canvas.state.paths.get(pathIndex)).layerId == layerId) {
                                        ((VectorPath) activity.canvas.state.paths.get(pathIndex)).selected = true;
                                    }
                                    k++;
                                }
                                // Uses the canvas reference read on the loop's last pass, which is
                                // the activity's current canvas.
                                canvas.deleteSelectedPaths();
                                UiState current = activity.uiState;
                                int removedIndex = current.selectedLayer;
                                if (current.layers.size() == 1) {
                                    UiUtils.showToast(0, activity, "At least one layer must exist.");
                                } else {
                                    // Builds a new layer list without the removed entry; each kept
                                    // layer's index is set from n, the loop counter over the old
                                    // list.
                                    ArrayList list = new ArrayList<>();
                                    for (int n = 0; n < activity.uiState.layers.size(); n++) {
                                        if (n != removedIndex) {
                                            ((Layer) activity.uiState.layers.get(n)).index = n;
                                            list.add((Layer) activity.uiState.layers.get(n));
                                        } else {
                                            // The undo record is created when the loop reaches the
                                            // removed position, holding that position, the
                                            // canvas's layer snapshot, the Layer object itself and
                                            // removed set to true, so undo has what it needs to
                                            // put the layer back.
                                            UndoAction action = new UndoAction();
                                            UndoRecord record = new UndoRecord();
                                            record.type = 29;
                                            record.value = removedIndex;
                                            record.layerData = activity.canvas.state.layerSnapshot;
                                            record.layer = (Layer) activity.uiState.layers.get(n);
                                            record.removed = true;
                                            action.add(record);
                                            activity.canvas.undoManager.push(action);
                                        }
                                    }
                                    activity.uiState.layers = list;
                                    ((Layer) list.get(0)).selected = true;
                                    activity.layersList.removeView(activity.pendingLayerView);
                                }
                                activity.refreshLayerList();
                                activity.selectLayer(0);
                                // The canvas is rebuilt after the list and selection change so
                                // drawing reflects the remaining layers; the dialog is dismissed
                                // last.
                                activity.canvas.rebuild(true, true, true, false);
                                activity.layerDialog.dismiss();
                                return;
                            }
                            UiUtils.showToast(0, activity, "At least one layer must exist.");
                            activity.layerDialog.dismiss();
                        }
                    } else {
                        activity.layerDialog.dismiss();
                    }
                    return;
                }
            case 8:
                // Selects the layer whose row was tapped
                if (activity.isReady()) {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "CAPAS");
                    } else {
                        if (!activity.canvas.hasPendingEdit()) {
                            DrawingView canvas = activity.canvas;
                            EditorState state = canvas.state;
                            if (state.editingGroup == -1) {
                                int mode = state.mode;
                                if (mode != 30 && mode != 31) {
                                    canvas.finishEditing(true, false, true);
                                    // The tapped control sits inside a layer row, so its parent is
                                    // compared with each layer's row; if no row matches,
                                    // foundIndex stays -1 and that is what selectLayer receives,
                                    // and if several matched the last would win.
                                    LinearLayout layerList = (LinearLayout) view.getParent().getParent();
                                    for (; index < activity.uiState.layers.size(); index++) {
                                        if (((Layer) activity.uiState.layers.get(index)).row == view.getParent()) {
                                            foundIndex = index;
                                        }
                                    }
                                    activity.selectLayer(foundIndex);
                                    activity.canvas.invalidate();
                                    return;
                                }
                            }
                        }
                        UiUtils.showToast(0, activity, "No layer changes allowed");
                    }
                }
                return;
            case 9:
                // Toggles the visibility of the tapped layer
                if (activity.isReady()) {
                    if (activity.uiState.helpMode) {
                        GameActivity.showHelp(activity, "CAPAS");
                    } else {
                        if (!activity.canvas.hasPendingEdit()) {
                            DrawingView canvas = activity.canvas;
                            EditorState state = canvas.state;
                            if (state.editingGroup == -1) {
                                int mode = state.mode;
                                if (mode != 30 && mode != 31) {
                                    canvas.finishEditing(true, false, true);
                                    LinearLayout parent = (LinearLayout) view.getParent();
                                    // The row is looked up from the button's parent; the index is
                                    // computed again inside the condition with the same argument,
                                    // so both calls give the same layer.
                                    int layerIndex = GameActivity.indexOfLayerRow(activity, parent);
                                    // Visibility is flipped in three places that must stay in
                                    // step: the button icon, the Layer's visible flag and the
                                    // canvas's own layer visibility.
                                    if (((Layer) activity.uiState.layers.get(GameActivity.indexOfLayerRow(activity, parent))).visible) {
                                        ((ImageButton) view).setImageResource(R.drawable.ic_eyecross);
                                        ((Layer) activity.uiState.layers.get(layerIndex)).visible = false;
                                        activity.canvas.setLayerVisible(layerIndex, false);
                                    } else {
                                        ((ImageButton) view).setImageResource(R.drawable.ic_eye);
                                        ((Layer) activity.uiState.layers.get(layerIndex)).visible = true;
                                        activity.canvas.setLayerVisible(layerIndex, true);
                                    }
                                    activity.canvas.invalidate();
                                    return;
                                }
                            }
                        }
                        UiUtils.showToast(0, activity, "No layer changes allowed");
                    }
                }
                return;
            case 10:
                {
                    DrawingView canvas = activity.canvas;
                    EditorState state = canvas.state;
                    // All three handle or anchor activity flags are cleared before advancing, so
                    // no drag target stays armed. A canvas in mode 18 is moved to 19 with
                    // modeActive cleared and 18 saved as previousMode; other modes are left for
                    // continu to handle.
                    state.firstHandleActive = false;
                    state.secondHandleActive = false;
                    state.anchorActive = false;
                    int mode = state.mode;
                    if (mode == 18) {
                        state.modeActive = false;
                        state.previousMode = mode;
                        state.mode = 19;
                    }
                    // The canvas view itself is passed as the view argument, since this branch may
                    // not be attached to a toolbar button.
                    activity.continu(canvas);
                    DrawingView current = activity.canvas;
                    if (!current.state.invalidateSuspended) {
                        // The layers are refreshed through the canvas's activity reference, and
                        // only when redraws are not suspended.
                        current.activity.canvas.refreshLayers();
                    }
                    return;
                }
            case 11:
                // Saves the chosen language and ends the tutorial
                if (activity.isReady()) {
                    Context applicationContext = activity.getApplicationContext();
                    // Opens the app's private SharedPreferences file; spinner position 0 is stored
                    // as "0" and any other position as "1", so only two language values are ever
                    // written here.
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("plumavectorsvg", activity.getApplicationContext().MODE_PRIVATE);
                    // A tutorial step of -2 is what the skip branches write; setting it before the
                    // dialog closes means the next draw already sees the tutorial as ended.
                    activity.canvas.state.tutorialStep = -2;
                    if (activity.languageSpinner.getSelectedItemPosition() == 0) {
                        PrefsUtils.putString(sharedPreferences, "language", "0");
                    } else {
                        PrefsUtils.putString(sharedPreferences, "language", "1");
                    }
                    activity.rootLayout.removeView(activity.languageDialogView);
                }
                return;
            case 12:
                // Saves the chosen language and starts the tutorial
                if (activity.isReady()) {
                    // Step 0 starts the tutorial from its beginning; the dialog is removed before
                    // the preference is written, and the canvas is invalidated last so the first
                    // tutorial step is drawn.
                    activity.canvas.state.tutorialStep = 0;
                    activity.rootLayout.removeView(activity.languageDialogView);
                    Context applicationContext = activity.getApplicationContext();
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("plumavectorsvg", activity.getApplicationContext().MODE_PRIVATE);
                    if (activity.languageSpinner.getSelectedItemPosition() == 0) {
                        PrefsUtils.putString(sharedPreferences, "language", "0");
                    } else {
                        PrefsUtils.putString(sharedPreferences, "language", "1");
                    }
                    activity.canvas.invalidate();
                }
                return;
            case 13:
                {
                    // Opens the tutorial page with ACTION_VIEW; 268435456 is
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.vector-editor.example/tutorial.html"));
                    intent.addFlags(268435456);
                    // A specific browser package is tried first; if it is not installed the
                    // resulting ActivityNotFoundException clears the package and retries with any
                    // app that handles the link. The retry is outside the try, so when no app can
                    // open it the exception escapes this method.
                    intent.setPackage("com.android.chrome");
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        intent.setPackage(null);
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 14:
                handleMenuClick(view);
                return;
            case 15:
                {
                    DrawingView canvas = activity.canvas;
                    EditorState state = canvas.state;
                    // Tutorial step 3 moves to 4; at any other step only the redraw happens, and
                    // that is also skipped while redraws are suspended.
                    if (state.tutorialStep == 3) {
                        state.tutorialStep = 4;
                    }
                    if (!state.invalidateSuspended) {
                        canvas.invalidate();
                    }
                    return;
                }
            case 16:
                // Ends the tutorial and closes the language screen without saving any language
                // choice and without a redraw.
                activity.canvas.state.tutorialStep = -2;
                activity.rootLayout.removeView(activity.languageDialogView);
                return;
            default:
                // Moves the view center onto the canvas coordinates
                {
                    // Orientation 1 is portrait, where the screen centre uses the short side
                    // across and the long side down; in landscape the two swap. For sides of 1080
                    // and 1920 in portrait the centre is (540, 960).
                    if (activity.getResources().getConfiguration().orientation == 1) {
                        DrawingView canvas = activity.canvas;
                        EditorState state = canvas.state;
                        state.centerX = canvas.shortSide / 2;
                        state.centerY = canvas.longSide / 2;
                    } else {
                        DrawingView canvas = activity.canvas;
                        EditorState state = canvas.state;
                        state.centerX = canvas.longSide / 2;
                        state.centerY = canvas.shortSide / 2;
                    }
                    EditorState state = activity.canvas.state;
                    float[] point = {state.centerX, state.centerY};
                    // Inverts the view matrix to turn the screen centre into drawing coordinates;
                    // if the matrix cannot be inverted, invert returns false and leaves the new
                    // identity matrix as it is, so the screen point is used unchanged.
                    Matrix matrix = new Matrix();
                    activity.canvas.viewMatrix.invert(matrix);
                    // Example: with a view matrix that scales by 2 and then shifts x by 100, the
                    // inverse maps (540, 960) to ((540 - 100) / 2, 960 / 2) = (220, 480).
                    matrix.mapPoints(point);
                    DrawingView canvas = activity.canvas;
                    EditorState current = canvas.state;
                    // The current and last canvas coordinates get the same point, so any code that
                    // measures movement from the last position sees zero movement right after
                    // recentring.
                    float x = current.canvasX = point[0];
                    float y = current.canvasY = point[1];
                    current.lastCanvasX = x;
                    current.lastCanvasY = y;
                    canvas.invalidate();
                    return;
                }
        }
    }
}

/*
 * Handles touches on game activity buttons, with the behaviour fixed by the mode given at
 * construction. Mode 0 guards layer editing: it forwards the touch to the activity's layer
 * listener, or opens the "CAPAS" section, only when layers mode is on, the game loop is stopped
 * and the editor is free; otherwise it shows a message. Any other mode clears the arrow flags,
 * closes the arrow and sub menus for views outside fixed id sets, then swaps the button background
 * by touch action and schedules a delayed image reset after release. Every path returns false, so
 * the touch is never consumed and the view's own handling still runs.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ButtonTouchListener implements View.OnTouchListener{
    public final GameActivity activity;
    public final int mode;

    /**
     * mode 0 selects the layer branch in onTouch; any other value selects the button highlight
     * branch.
     */
    public ButtonTouchListener(GameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                GameActivity activityRef = activity;
                // With layers mode off the touch is ignored, and no message is shown.
                if (!activityRef.layersMode) return false;
                GameLoopController gameLoopController = activityRef.gameLoopController;
                if (!gameLoopController.isRunning()) {
                    EditorState e = gameLoopController.editorState;
                    // Layer changes are allowed only while selection equals -1 and the tool is
                    // neither 30 nor 31.
                    if (!(e.selection != -1 || e.tool == 30 || e.tool == 31)) {
                        if (!activityRef.arrowLayoutState.locked) {
                            // The parent view is passed on, not the touched button itself.
                            activityRef.layerTouchListener.onTouch((View) view.getParent(), event);
                            return false;
                        }
                        // When the arrow layout is locked the touch opens the section instead of
                        // reaching the layer listener.
                        GameActivity.openSection(activityRef, "CAPAS");
                        return false;
                    }
                }
                // Reached when the game loop is running or the editor has a selection or one of
                // the two blocked tools.
                FontFileUtils.showMessage(0, activityRef, "No layer changes allowed");
                return false;
            }
            default: {
                new Handler(Looper.getMainLooper());
                GameActivity activityRef = activity;
                ArrowLayoutState arrowState = activityRef.arrowLayoutState;
                // All three arrow flags are cleared on every touch event, including moves, before
                // any id is checked.
                arrowState.firstArrowActive = false;
                arrowState.secondArrowActive = false;
                arrowState.thirdArrowActive = false;
                // The arrow menu stays open only for the seven listed ids, or whenever the arrow
                // layout is locked.
                if (view.getId() != 0x37 && view.getId() != 0x33 &&
                        view.getId() != 0x36 && view.getId() != 0x35 &&
                        view.getId() != 0x32 && view.getId() != 0x31 &&
                        view.getId() != 0x34 &&
                        !activityRef.arrowLayoutState.locked) {
                    activityRef.hideArrowMenu();
                }
                // The sub menu follows the same rule, using its own four ids.
                if (view.getId() != 0x2B && view.getId() != 0x42 &&
                        view.getId() != 0x43 && view.getId() != 0x44 &&
                        !activityRef.arrowLayoutState.locked) {
                    activityRef.hideSubMenu();
                }
                int id = view.getId();
                // Views 0x19 and 0x22 keep their background
                if (id != 0x19 && id != 0x22) {
                    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action, such as move
                    // or cancel, takes the default branch.
                    switch (event.getAction()) {
                        case 0:
                            // Views inside the three transparent containers get the transparent
                            // backgrounds; all other views get the opaque ones.
                            if (view.getParent() != activityRef.transparentBar && view.getParent() != activityRef.transparentMenu && view.getParent() != activityRef.transparentPanel) {
                                // ImageButton extends ImageView, not Button, so at most one of
                                // these two checks applies, and other view types get no pressed
                                // background here.
                                if (view instanceof ImageButton) {
                                    view.setBackgroundResource(R.drawable.fondobotonlit);
                                    FontFileUtils.tint(((ImageButton)view).getDrawable(), Color.parseColor("#b8bf28"));
                                }

                                if (view instanceof Button) {
                                    view.setBackgroundResource(R.drawable.fondobotonlit);
                                }
                            } else {
                                // Inside a transparent container any view type gets the lit
                                // background, but only an ImageButton is also tinted.
                                view.setBackgroundResource(R.drawable.fondobotonlittransp);
                                if (view instanceof ImageButton) {
                                    FontFileUtils.tint(((ImageButton)view).getDrawable(), Color.parseColor("#b8bf28"));
                                }
                            }
                            break;
                        case 1:
                            if (view.getParent() != activityRef.transparentBar && view.getParent() != activityRef.transparentMenu && view.getParent() != activityRef.transparentPanel) {
                                // On release any view outside the containers gets the normal
                                // background, and an ImageButton gets a ButtonImageReset 300 ms
                                // later on the activity's handler, with code 1 here and 0 in the
                                // transparent branch.
                                view.setBackgroundResource(R.drawable.fondoboton);
                                if (view instanceof ImageButton) {
                                    Handler handler = activityRef.handler;
                                    ButtonImageReset reset = new ButtonImageReset(view, 1);
                                    handler.postDelayed(reset, 300L);
                                }
                            } else {
                                view.setBackgroundResource(R.drawable.fondobotontransp);
                                if (view instanceof ImageButton) {
                                    Handler handler = activityRef.handler;
                                    ButtonImageReset reset = new ButtonImageReset(view, 0);
                                    handler.postDelayed(reset, 300L);
                                }
                            }
                            break;
                        default:
                            // For other actions only Button and ImageButton are restored, and the
                            // ImageButton reset uses code 3 here and 2 in the transparent branch.
                            if (view.getParent() != activityRef.transparentBar && view.getParent() != activityRef.transparentMenu && view.getParent() != activityRef.transparentPanel) {
                                if (view instanceof ImageButton) {
                                    view.setBackgroundResource(R.drawable.fondoboton);
                                    Handler handler = activityRef.handler;
                                    ButtonImageReset reset = new ButtonImageReset(view, 3);
                                    handler.postDelayed(reset, 300L);
                                }

                                if (view instanceof Button) {
                                    view.setBackgroundResource(R.drawable.fondoboton);
                                }
                            } else {
                                if (view instanceof ImageButton) {
                                    view.setBackgroundResource(R.drawable.fondobotontransp);
                                    Handler handler = activityRef.handler;
                                    ButtonImageReset reset = new ButtonImageReset(view, 2);
                                    handler.postDelayed(reset, 300L);
                                }

                                if (view instanceof Button) {
                                    view.setBackgroundResource(R.drawable.fondobotontransp);
                                }
                            }
                            break;
                    }
                }
                // Returning false lets the view's own touch handling run as well.
                return false;
            }
        }
    }
}

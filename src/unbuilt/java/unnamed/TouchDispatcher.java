/*
 * Routes touches for several unrelated widgets through one listener. The integer mode, fixed at
 * construction, picks a branch of onTouch, and that branch casts the target to the one type it
 * works on. The branches cover two auto-repeat buttons (one of which also applies a pending resize
 * and move on release), three color pickers that sample a bitmap under the finger, a draggable
 * color-bar editor, a popup window's delayed dismiss, the path editor's pinch-rotate and
 * single-finger drag, a settings touch recorder, and a fallback that forwards the event. All state
 * lives in the target and the objects it reaches, so each call reads and writes those live fields.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;

import pop.bubble.bezier.AutoRepeatButton;
import pop.bubble.bezier.AutoRepeatButtonInvalidate;
import pop.bubble.bezier.GameActivity;

/**
 * Keeps only the two final fields below. The same listener class therefore serves every mode, and
 * each call works purely on whatever target it was built with.
 */
public final class TouchDispatcher implements View.OnTouchListener {

    /**
     * Values 0 through 8 have their own branch. Any other value goes to the fallback branch, which
     * reads a display-info object from the target.
     */
    public final int mode;
    /**
     * Must be an instance of the type that the chosen mode casts to, such as the repeat button for
     * 0 or the bar view for 5. Otherwise the first cast inside onTouch throws ClassCastException
     * on the first touch.
     */
    public final Object target;

    /**
     * Nothing here checks that mode and target agree, so a mismatched pair is only detected when
     * the view is first touched.
     */
    public TouchDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returns true where a branch wants the rest of the gesture delivered here, and false to let
     * normal view handling continue. Branches that break out of the switch end at the final return
     * false.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent me) {
        // Local copy of the target, so each branch casts the same reference.
        Object t = target;
        switch (mode) {
            case 0: {
                // Compares the raw action, so only the first pointer's DOWN, the final UP and
                // CANCEL do anything. Secondary-pointer actions carry index bits and match none of
                // them, but they are still consumed below.
                int i = me.getAction();
                AutoRepeatButton rep = (AutoRepeatButton) t;
                if (i == MotionEvent.ACTION_DOWN) {
                    // Clears any repeat still queued from an earlier press before posting a new
                    // one, so two repeat chains can never run at once.
                    rep.removeCallbacks(rep.repeatAction);
                    // The first click fires immediately on touch rather than waiting for the
                    // delay.
                    rep.performClick();
                    // Schedules the repeat action to run repeatDelay milliseconds after the press.
                    rep.postDelayed(rep.repeatAction, rep.repeatDelay);
                } else if (i == MotionEvent.ACTION_UP) {
                    // Releasing the finger drops the queued repeat, so no further clicks occur
                    // after release.
                    rep.removeCallbacks(rep.repeatAction);
                } else if (i == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture stops the repeat exactly like a release.
                    rep.removeCallbacks(rep.repeatAction);
                }
            }
            // Consumes every event so that UP and CANCEL keep arriving here and can stop the
            // repeat.
            return true;
            case 1: {
                int i = me.getAction();
                AutoRepeatButtonInvalidate rep = (AutoRepeatButtonInvalidate) t;
                // Same press logic as mode 0: remove any queued repeat, click once now, then queue
                // the repeat after the delay.
                if (i == MotionEvent.ACTION_DOWN) {
                    rep.removeCallbacks(rep.repeatAction);
                    rep.performClick();
                    rep.postDelayed(rep.repeatAction, rep.repeatDelay);
                } else if (i == MotionEvent.ACTION_UP) {
                    // Stops repeating first. The transform panel is then applied only if its
                    // values differ from the last committed ones.
                    rep.removeCallbacks(rep.repeatAction);
                    if (rep.transformPanel.hasChanges()) {
                        // The scale factors are the ratio of the new size to the last committed
                        // size. For example, a span width of 200 and a current width of 300 gives
                        // a horizontal factor of 1.5.
                        rep.transformPanel.activity.pathEditor.scaleSelection(rep.transformPanel.currentWidth / rep.transformPanel.spanWidth, rep.transformPanel.currentHeight / rep.transformPanel.spanHeight);
                        // The translation is the offset from the last committed origin. An origin
                        // x of 10 with a current x of 25 moves the selection by 15.
                        rep.transformPanel.activity.pathEditor.translateBubbles(rep.transformPanel.currentX - rep.transformPanel.originX, rep.transformPanel.currentY - rep.transformPanel.originY);
                        // Forces the editor to redraw the scaled and moved selection.
                        rep.transformPanel.activity.pathEditor.invalidate();
                        // Commits the current values as the new baseline. The next release then
                        // applies only changes made after this one, instead of re-applying the
                        // whole transform.
                        rep.transformPanel.spanWidth = rep.transformPanel.currentWidth;
                        rep.transformPanel.spanHeight = rep.transformPanel.currentHeight;
                        rep.transformPanel.originX = rep.transformPanel.currentX;
                        rep.transformPanel.originY = rep.transformPanel.currentY;
                        // Refreshes the four input fields from the committed values. Because the
                        // baseline was just updated, span and current values are equal here.
                        rep.transformPanel.widthInput.setText(rep.numberFormat.format(rep.transformPanel.spanWidth));
                        rep.transformPanel.heightInput.setText(rep.numberFormat.format(rep.transformPanel.currentHeight));
                        rep.transformPanel.xInput.setText(rep.numberFormat.format(rep.transformPanel.currentX));
                        rep.transformPanel.yInput.setText(rep.numberFormat.format(rep.transformPanel.currentY));
                        // Requests a new layout so each field is re-measured for text whose length
                        // may have changed.
                        rep.transformPanel.widthInput.requestLayout();
                        rep.transformPanel.heightInput.requestLayout();
                        rep.transformPanel.xInput.requestLayout();
                        rep.transformPanel.yInput.requestLayout();
                    }
                } else if (i == MotionEvent.ACTION_CANCEL) {
                    rep.removeCallbacks(rep.repeatAction);
                }
            }
            // Consumes every event, for the same reason as mode 0.
            return true;
            case 2: {
                boolean processed = false;
                int i = me.getAction();
                float x = me.getX();
                float y = me.getY();
                // Masking off the pointer-index bits lets any DOWN or MOVE sample a color. Every
                // other action returns false.
                if ((i & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN || (i & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                    // Clamps the touch point into the bitmap, because getPixel throws for
                    // coordinates outside it. On a 300-pixel-wide bitmap, x = 312 becomes 299 and
                    // x = -4 becomes 0.
                    if (x >= ColorPickerDialog4.previewBitmap.getWidth()) {
                        x = ColorPickerDialog4.previewBitmap.getWidth() - 1;
                    }
                    if (y >= ColorPickerDialog4.previewBitmap.getHeight()) {
                        y = ColorPickerDialog4.previewBitmap.getHeight() - 1;
                    }
                    if (x < 0) {
                        x = 0;
                    }
                    if (y < 0) {
                        y = 0;
                    }
                    // Reads the color under the clamped point. The bitmap and the views used below
                    // are static fields of the dialog class, while hue and saturation are per
                    // instance.
                    int c = ColorPickerDialog4.previewBitmap.getPixel((int) x, (int) y);
                    ((ColorPickerDialog4) t).hue = x;
                    ((ColorPickerDialog4) t).saturation = y;
                    // Redraws the square so it shows the new touch position stored just above.
                    ColorPickerDialog4.colorSquare.invalidate();
                    ((ColorPickerDialog4) t).colorPicker.red = (Color.red(c));
                    ((ColorPickerDialog4) t).colorPicker.green = (Color.green(c));
                    ((ColorPickerDialog4) t).colorPicker.blue = (Color.blue(c));
                    // The labels show the red, green and blue channels of the sampled pixel, each
                    // from 0 to 255.
                    ColorPickerDialog4.blueText.setText("B:" + ((ColorPickerDialog4) t).colorPicker.blue);
                    ColorPickerDialog4.redText.setText("R:" + ((ColorPickerDialog4) t).colorPicker.red);
                    ColorPickerDialog4.greenText.setText("G:" + ((ColorPickerDialog4) t).colorPicker.green);
                    // Keeps the pixel's RGB and replaces its alpha byte with the picker's alpha.
                    // Pixel 0xFF336699 with alpha 128 becomes 0x80336699.
                    c = (c & 0x00FFFFFF) + ((((ColorPickerDialog4) t).colorPicker.alpha) << 24);
                    ((ColorPickerDialog4) t).colorPicker.paint.setColor(c);
                    ((ColorPickerDialog4) t).colorPicker.invalidate();
                    // Reached only for DOWN and MOVE, so only those actions are consumed.
                    processed = true;
                }
                // Returning false for UP lets the event continue through normal view handling.
                return processed;
            }
            case 3: {
                boolean processed = false;
                int i = me.getAction();
                float x = me.getX();
                float y = me.getY();
                if ((i & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN || (i & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                    // Same clamping as mode 2, here against the static color square, so that
                    // getPixel stays in bounds.
                    if (x >= HueColorPicker.colorSquare.getWidth()) {
                        x = HueColorPicker.colorSquare.getWidth() - 1;
                    }
                    if (y >= HueColorPicker.colorSquare.getHeight()) {
                        y = HueColorPicker.colorSquare.getHeight() - 1;
                    }
                    if (x < 0) {
                        x = 0;
                    }
                    if (y < 0) {
                        y = 0;
                    }
                    // Samples the pixel and stores the raw touch position, which the hue bar
                    // redraw below uses.
                    int c = HueColorPicker.colorSquare.getPixel((int) x, (int) y);
                    ((HueColorPicker) t).touchX = x;
                    ((HueColorPicker) t).touchY = y;
                    // The hue bar is redrawn because it depends on the touch position stored just
                    // above.
                    HueColorPicker.hueBar.invalidate();
                    ((HueColorPicker) t).alphaState.red = (Color.red(c));
                    ((HueColorPicker) t).alphaState.green = (Color.green(c));
                    ((HueColorPicker) t).alphaState.blue = (Color.blue(c));
                    HueColorPicker.blueText.setText("B:" + ((HueColorPicker) t).alphaState.blue);
                    HueColorPicker.redText.setText("R:" + ((HueColorPicker) t).alphaState.red);
                    HueColorPicker.greenText.setText("G:" + ((HueColorPicker) t).alphaState.green);
                    // Applies the picker's alpha as in mode 2. The result goes straight to the
                    // path editor's fill paint as well as the picker's preview paint.
                    c = (c & 0x00FFFFFF) + ((((HueColorPicker) t).alphaState.alpha) << 24);
                    ((HueColorPicker) t).activity.pathEditor.fillPaint.setColor(c);
                    ((HueColorPicker) t).alphaState.paint.setColor(c);
                    ((HueColorPicker) t).alphaState.invalidate();
                    // As in mode 2, only DOWN and MOVE are consumed.
                    processed = true;
                }
                return processed;
            }
            case 4: {
                boolean processed = false;
                int i = me.getAction();
                float x = me.getX();
                float y = me.getY();
                if ((i & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN || (i & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                    // Same clamping, against this dialog's own swatch bitmap rather than a static
                    // one.
                    if (x >= ((ColorPickerDialog) t).swatchBitmap.getWidth()) {
                        x = ((ColorPickerDialog) t).swatchBitmap.getWidth() - 1;
                    }
                    if (y >= ((ColorPickerDialog) t).swatchBitmap.getHeight()) {
                        y = ((ColorPickerDialog) t).swatchBitmap.getHeight() - 1;
                    }
                    if (x < 0) {
                        x = 0;
                    }
                    if (y < 0) {
                        y = 0;
                    }
                    // Samples the swatch pixel. The clamped coordinates are stored before the
                    // palette view is redrawn, so the redraw uses the new position.
                    int c = ((ColorPickerDialog) t).swatchBitmap.getPixel((int) x, (int) y);
                    ((ColorPickerDialog) t).lastValueA = x;
                    ((ColorPickerDialog) t).lastValueB = y;
                    ((ColorPickerDialog) t).paletteView.invalidate();
                    ((ColorPickerDialog) t).colorPreview.red = (Color.red(c));
                    ((ColorPickerDialog) t).colorPreview.green = (Color.green(c));
                    ((ColorPickerDialog) t).colorPreview.blue = (Color.blue(c));
                    ((ColorPickerDialog) t).blueText.setTextSize(9);
                    ((ColorPickerDialog) t).redText.setTextSize(9);
                    ((ColorPickerDialog) t).greenText.setTextSize(9);
                    ((ColorPickerDialog) t).blueText.setText("B:" + ((ColorPickerDialog) t).colorPreview.blue);
                    ((ColorPickerDialog) t).redText.setText("R:" + ((ColorPickerDialog) t).colorPreview.red + " ");
                    ((ColorPickerDialog) t).greenText.setText("G:" + ((ColorPickerDialog) t).colorPreview.green + " ");
                    ((ColorPickerDialog) t).strokeText.setText("Str.width: " + ((ColorPickerDialog) t).strokeWidth);
                    // Merges the preview's alpha as in the other pickers. The callback receives
                    // this color along with the preview stroke paint's width, and the editor's
                    // second stroke paint receives the color along with the dialog's stroke width.
                    c = (c & 0x00FFFFFF) + ((((ColorPickerDialog) t).colorPreview.alpha) << 24);
                    ((ColorPickerDialog) t).callback.onColorChanged(c, (int) ((ColorPickerDialog) t).colorPreview.strokePaint.getStrokeWidth());
                    ((ColorPickerDialog) t).activity.pathEditor.strokePaint2.setColor(c);
                    ((ColorPickerDialog) t).activity.pathEditor.strokePaint2.setStrokeWidth(((ColorPickerDialog) t).strokeWidth);
                    ((ColorPickerDialog) t).colorPreview.fillPaint.setColor(c);
                    ((ColorPickerDialog) t).colorPreview.strokePaint.setColor(c);
                    ((ColorPickerDialog) t).colorPreview.invalidate();
                    // As in the other pickers, only DOWN and MOVE are consumed.
                    processed = true;
                }
                return processed;
            }
            case 5: {
                // Bar positions are stored as percentages. They map onto a 450-pixel track, and
                // the touch band lies between y 50 and 100.
                ColorBarsView view = (ColorBarsView) t;
                int i = me.getAction();
                float x = me.getX();
                float y = me.getY();
                // A press selects the first bar whose 50-pixel-wide hit box contains the touch.
                if ((i & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    // Touches outside the band are ignored for selection but are still consumed.
                    if (y > 50 && y < 100) {
                        for (int j = 0; j < view.barPositions.length; j++) {

                            // An entry of -1 ends the used part of the array, so later slots are
                            // never hit-tested.
                            if (view.barPositions[j] == -1) {
                                break;
                            }
                            // Bar positions are percentages of a 450 px track
                            float barX = view.barPositions[j] / 100 * 450;
                            // A bar at 40 percent starts at x 180, so the press must land strictly
                            // between 180 and 230.
                            if (x > barX && x < barX + 50) {
                                // Selecting a bar shows its color in the config preview and
                                // redraws the bar view to mark the selection.
                                view.selectedIndex = j;
                                view.barConfig.previewView.setColor(view.barColors[j]);
                                view.barConfig.previewView.invalidate();
                                view.invalidate();
                                break;
                            }
                        }
                    }
                } else if ((i & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                    // Dragging moves the selected bar only while the finger stays inside the band
                    // and between x 25 and 475. A selection of -1 means no bar was hit on DOWN.
                    if (y > 50 && y < 100 && x > 25 && x < 475 && view.selectedIndex != -1) {
                        // Converts the touch back to a percentage, offset by 25 pixels. For
                        // example, x = 250 gives (225 / 450) × 100 = 50 percent.
                        view.barPositions[view.selectedIndex] = (x - 25) / 450 * 100.0f;
                        // Re-sorts the bars after the move and redraws them.
                        view.sortBars();
                        view.invalidate();
                    }
                }
                // Consumes every event so the drag keeps arriving here.
                return true;
            }
            case 6: {
                // Uses the raw action and truncates coordinates to whole pixels for the bounds
                // test.
                int action = me.getAction();
                int x = (int) me.getX();
                int y = (int) me.getY();

                if (action == MotionEvent.ACTION_DOWN) {
                    // The window test runs only while the popup exists and is showing, so a DOWN
                    // at other times does nothing here.
                    if (((BasePopupWindow) t).window != null && ((BasePopupWindow) t).window.isShowing()) {
                        // Check if touch is within window bounds
                        if (x >= 0 && x < ((BasePopupWindow) t).window.getWidth() && y >= 0 && y < ((BasePopupWindow) t).window.getHeight()) {
                            // Touch inside window: run the dismiss task after 250 ms
                            ((BasePopupWindow) t).anchor.postDelayed(((BasePopupWindow) t).dismissTask, 250);
                            // Returning false leaves the press to the view's own handling while
                            // the dismiss task waits.
                            return false; // Let normal touch handling
                        }
                    }
                }
                // An UP removes the pending dismiss task. A tap released within 250 ms therefore
                // never runs it.
                if (action == MotionEvent.ACTION_UP) {
                    ((BasePopupWindow) t).anchor.removeCallbacks(((BasePopupWindow) t).dismissTask);
                }
            }
            // This path falls out of the switch and returns false, so the popup branch never
            // consumes an event.
            break;
            case 7: {
                // The editor's activity controls whether any editing input is handled.
                GameActivity activity = ((PathEditorView) t).activity;

                // With editing disabled, events are consumed and ignored, so no pan, rotate or
                // drag can begin.
                if (!activity.editingEnabled) {
                    return true;

                }

                // Everything below, including velocity tracking, runs only when this meta-state
                // test passes. Otherwise control reaches the break and the method returns false.
                if (me.getMetaState() != 0xFFFFFFFF) {

                    // The tracker is obtained lazily, because it is recycled and nulled on every
                    // UP below.
                    if (((PathEditorView) t).velocityTracker == null) {
                        // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                        ((PathEditorView) t).velocityTracker = VelocityTracker.obtain();

                    }
                    ((PathEditorView) t).velocityTracker.addMovement(me);

                    // The editor's view matrix. It maps content coordinates to screen coordinates,
                    // and its inverse is used below to map touches back into content coordinates.
                    Matrix T = ((PathEditorView) t).matrix;

                    // Two or more pointers go to the scale and gesture detectors and, unless
                    // rotation is locked, to the two-finger rotation logic.
                    if (me.getPointerCount() > 1) {
                        ((PathEditorView) t).scaleDetector.onTouchEvent(me);
                        ((PathEditorView) t).gestureDetector.onTouchEvent(me);

                        // When rotation is locked, only the detectors act on a multi-touch event.
                        if (!((((PathEditorView) t).state.rotationLocked))) {
                            AngleCalculator rotationTouchListener = ((PathEditorView) t).toolbar;
                            // MOVE updates the rotation. UP, POINTER_UP, OUTSIDE and CANCEL clear
                            // the tracked pointers. Any other action, such as a second finger
                            // going down, records a new starting pair.
                            if (me.getActionMasked() == MotionEvent.ACTION_MOVE || me.getActionMasked() == MotionEvent.ACTION_UP || me.getActionMasked() == MotionEvent.ACTION_POINTER_UP || me.getActionMasked() == MotionEvent.ACTION_OUTSIDE || me.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                                if (me.getActionMasked() == MotionEvent.ACTION_MOVE) {
                                    // The rotation is measured between the two pointer ids
                                    // captured at the start, wherever they now sit in the event.
                                    int index0 = me.findPointerIndex(rotationTouchListener.pointer0);
                                    int index1 = me.findPointerIndex(rotationTouchListener.pointer1);
                                    // An index of -1 means that pointer is no longer in the event.
                                    // Its id is cleared instead of computing an angle this frame.
                                    if (index0 == -1) {
                                        rotationTouchListener.pointer0 = -1;
                                    } else if (index1 == -1) {
                                        rotationTouchListener.pointer1 = -1;
                                    } else {
                                        // Current positions of the two tracked fingers, in view
                                        // coordinates.
                                        float x0 = me.getX(index0);
                                        float y0 = me.getY(index0);
                                        float x1 = me.getX(index1);
                                        float y1 = me.getY(index1);

                                        // Angle between the starting finger line and the current
                                        // one, in degrees. For a start line pointing right (0 rad)
                                        // and a current line pointing down (π/2 rad), this gives
                                        // -90.
                                        float newAngle = (float) Math.toDegrees((float) Math.atan2(rotationTouchListener.y1 - rotationTouchListener.y0, rotationTouchListener.x1 - rotationTouchListener.x0) - (float) Math.atan2(y1 - y0, x1 - x0)) % 360;
                                        // Folds the result into -180 to 180 so that crossing ±180
                                        // degrees does not produce a jump of nearly a full turn.
                                        if (newAngle < -180f) {
                                            newAngle += 360f;
                                        }
                                        if (newAngle > 180f) {
                                            newAngle -= 360f;
                                        }
                                        // Delta since the last applied angle. prevAngle starts at
                                        // 0 for each new pointer pair, so with the -90 example the
                                        // first delta is -90.
                                        rotationTouchListener.angleDelta = newAngle - rotationTouchListener.prevAngle;
                                        if (rotationTouchListener.angleDelta != 0) {
                                            // A -90 delta becomes -0.45, so a sudden large jump
                                            // turns the canvas only slightly.
                                            if (Math.abs(rotationTouchListener.angleDelta) > 25f) {
                                                // Scale down a large delta
                                                rotationTouchListener.angleDelta /= 200;
                                            }
                                            // The snapping and matrix update act on the owning
                                            // activity's editor, reached through the rotation
                                            // helper rather than through the listener's target.
                                            GameActivity owner = rotationTouchListener.owner;
                                            // Snap to multiples of 90 degrees when close to one
                                            if (Math.abs(owner.pathEditor.state.rotation) % 90 < 8) {
                                                // Near a multiple of 90, a small delta is replaced
                                                // by the remainder. Rotation 5 gives delta 5, then
                                                // rotation -= 5 leaves 0. Rotation -5 gives delta -5
                                                // and also lands on 0.
                                                if (Math.abs(rotationTouchListener.angleDelta) < 8) {
                                                    if (owner.pathEditor.state.rotation < 0)
                                                        rotationTouchListener.angleDelta = -Math.abs(owner.pathEditor.state.rotation % 90);
                                                    else
                                                        rotationTouchListener.angleDelta = owner.pathEditor.state.rotation % 90;
                                                }
                                            } else if (Math.abs(owner.pathEditor.state.rotation) % 90 > 82) {
                                                // Just below a multiple of 90, the snap goes to the
                                                // next one. Rotation 85 gives delta -5, so rotation
                                                // becomes 90. Rotation -85 gives delta 5, so
                                                // rotation becomes -90.
                                                if (Math.abs(rotationTouchListener.angleDelta) < 8) {
                                                    if (owner.pathEditor.state.rotation < 0)
                                                        rotationTouchListener.angleDelta = 90 - Math.abs(owner.pathEditor.state.rotation) % 90;
                                                    else
                                                        rotationTouchListener.angleDelta = -90 + (Math.abs(owner.pathEditor.state.rotation) % 90);
                                                }
                                            }

                                            // Adding the delta to prevAngle means the next frame
                                            // measures only further finger movement.
                                            rotationTouchListener.prevAngle += rotationTouchListener.angleDelta;
                                            // The stored rotation moves opposite to the delta and
                                            // is kept within -360 to 360 by the remainder.
                                            owner.pathEditor.state.rotation -= rotationTouchListener.angleDelta;
                                            owner.pathEditor.state.rotation %= 360;

                                            // Orientation chooses which canvas dimension is used
                                            // for each pivot coordinate.
                                            int orientation = owner.getResources().getConfiguration().orientation;
                                            owner.getResources().getConfiguration();
                                            // Rotate about the centre of the canvas
                                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                                // In portrait, the matrix turns about the canvas
                                                // centre, using half the width for x and half the
                                                // height for y.
                                                owner.pathEditor.matrix.postRotate(-rotationTouchListener.angleDelta, owner.pathEditor.activity.canvasView.canvasWidth / 2, owner.pathEditor.activity.canvasView.canvasHeight / 2);
                                            } else {
                                                // In landscape, the pivot uses half the height for x
                                                // and half the width for y.
                                                owner.pathEditor.matrix.postRotate(-rotationTouchListener.angleDelta, owner.pathEditor.activity.canvasView.canvasHeight / 2, owner.pathEditor.activity.canvasView.canvasWidth / 2);
                                            }
                                        }
                                    }
                                } else {
                                    // When either finger lifts or the gesture ends, both ids are
                                    // cleared, which stops rotation until a new pair is recorded.
                                    rotationTouchListener.pointer0 = -1;
                                    rotationTouchListener.pointer1 = -1;
                                }
                            } else {
                                // Records the starting positions and ids of the first two pointers
                                // and resets prevAngle. Later MOVE events then measure rotation
                                // from this pair.
                                rotationTouchListener.x0 = me.getX(0);
                                rotationTouchListener.y0 = me.getY(0);
                                rotationTouchListener.pointer0 = me.getPointerId(0);
                                rotationTouchListener.x1 = me.getX(1);
                                rotationTouchListener.y1 = me.getY(1);
                                rotationTouchListener.pointer1 = me.getPointerId(1);
                                rotationTouchListener.prevAngle = 0;
                            }
                        }

                        // Pushes this view's current matrix to the image view, so the image
                        // follows any scale, pan or rotation applied above.
                        activity.imageView.setImageMatrix(T);
                        ((PathEditorView) t).resetFlags();

                        // The image view is redrawn here only while a selection is shown.
                        if (((PathEditorView) t).state.selectionShown) {

                            activity.imageView.invalidate();
                        }

                        ((PathEditorView) t).invalidateIfNeeded();
                    } else if (((PathEditorView) t).listenerDetector.onTouchEvent(me)) {
                        // Single-pointer handling runs only when the listener's detector accepts
                        // the event. Otherwise control reaches the outer break and the method
                        // returns false.
                        int action = me.getAction();

                        ((PathEditorView) t).state.touchX = me.getX();
                        ((PathEditorView) t).state.touchY = me.getY();
                        // ptA is the touch itself. ptB is the touch minus the stored offset, so a
                        // dragged item keeps the gap between the finger and the item's anchor.
                        float[] ptA = {
                                ((PathEditorView) t).state.touchX, ((PathEditorView) t).state.touchY
                        };
                        float[] ptB = {
                                ((PathEditorView) t).state.touchX
                                        - ((PathEditorView) t).state.offsetX, ((PathEditorView) t).state.touchY
                                - ((PathEditorView) t).state.offsetY
                        };

                        // A fresh Matrix is the identity, and invert leaves it unchanged if T
                        // cannot be inverted. Mapping then passes points through as-is.
                        Matrix inverse = new Matrix();
                        T.invert(inverse);
                        // mapPoints overwrites the array in place. If T scales by 2, a touch at
                        // (100, 60) becomes content point (50, 30).
                        inverse.mapPoints(ptA);
                        float horAxc = ptA[0];
                        float vetAxc = ptA[1];

                        // With the same scale of 2 and an offset of (20, 10), ptB becomes (40,
                        // 25).
                        inverse.mapPoints(ptB);

                        float dX = ptB[0];

                        float dY = ptB[1];

                        // The canvas view receives the raw screen touch, not the mapped one.
                        activity.canvasView.touchX = ((PathEditorView) t).state.touchX;
                        activity.canvasView.touchY = ((PathEditorView) t).state.touchY;

                        // A final UP, CANCEL or POINTER_UP returns false. Every other action
                        // returns true.
                        boolean result = true;

                        // Masking off the pointer-index bits lets the switch match the action type
                        // alone.
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // In relative mode, the press records a screen-space reference
                                // point. MOVE and UP then add finger deltas to it.
                                if (((PathEditorView) t).state.relativeMove) {
                                    if (((PathEditorView) t).state.selectionMode) {
                                        ((PathEditorView) t).state.lastTouchX = ((PathEditorView) t).state.touchX;
                                        ((PathEditorView) t).state.lastTouchY = ((PathEditorView) t).state.touchY;
                                    } else {

                                        ((PathEditorView) t).state.lastTouchX = ((PathEditorView) t).state.touchX;
                                        ((PathEditorView) t).state.lastTouchY = ((PathEditorView) t).state.touchY;
                                    }
                                } else {
                                    // In absolute selection mode, the reference point is stored in
                                    // content coordinates instead.
                                    if (((PathEditorView) t).state.selectionMode) {
                                        ((PathEditorView) t).state.lastTouchX = horAxc;
                                        ((PathEditorView) t).state.lastTouchY = vetAxc;
                                    }
                                }
                                // In edit state 18, a press starts a move. This clears the flag on
                                // the most recently selected bubble, resets the moved-bubble list
                                // and sets moving.
                                if (((PathEditorView) t).state.editState == 18) {
                                    // The guard avoids reading index -1 when nothing is selected.
                                    if (((PathEditorView) t).state.selectionCount > 0)
                                        ((PathEditorView) t).state.bubbles.get(((PathEditorView) t).state.selectionIds.get(((PathEditorView) t).state.selectionCount - 1)).italic = false;
                                    // In absolute mode, the start position is seeded from the
                                    // offset-adjusted content point. In relative mode, it is left
                                    // to accumulate.
                                    if (!((PathEditorView) t).state.relativeMove) {
                                        if (!((PathEditorView) t).state.selectionMode) {
                                            ((PathEditorView) t).state.mappedX = dX;
                                            ((PathEditorView) t).state.mappedY = dY;
                                        } else {

                                            ((PathEditorView) t).state.posX = dX;
                                            ((PathEditorView) t).state.posY = dY;
                                        }
                                    }

                                    ((PathEditorView) t).state.movedBubbles = new ArrayList<>();
                                    ((PathEditorView) t).state.movedCount = 0;
                                    ((PathEditorView) t).state.moving = true;

                                } else if (((PathEditorView) t).state.editState == 25 || ((PathEditorView) t).state.editState == 24 || ((PathEditorView) t).state.editState == 26) {
                                    // In states 24, 25 and 26, a press near a tail endpoint starts
                                    // dragging that endpoint. The start point is tested first, so
                                    // it wins when both are close.
                                    Paint bubbleTailPaint = ((PathEditorView) t).anchorPaint;

                                    // The hit box is twice the anchor stroke width on each side.
                                    // With a 6-pixel stroke, the touch must lie within 12 content
                                    // pixels of the endpoint on both axes.
                                    if (Math.abs(horAxc - ((PathEditorView) t).state.tail.start.x) < bubbleTailPaint.getStrokeWidth() * 2 && Math.abs(vetAxc - ((PathEditorView) t).state.tail.start.y) < bubbleTailPaint.getStrokeWidth() * 2) {
                                        ((PathEditorView) t).state.tailStartDrag = true;
                                        ((PathEditorView) t).state.tailEndDrag = false;
                                    } else if (Math.abs(horAxc - ((PathEditorView) t).state.tail.end.x) < bubbleTailPaint.getStrokeWidth() * 2 && Math.abs(vetAxc - ((PathEditorView) t).state.tail.end.y) < bubbleTailPaint.getStrokeWidth() * 2) {
                                        ((PathEditorView) t).state.tailEndDrag = true;
                                        ((PathEditorView) t).state.tailStartDrag = false;
                                    }

                                } else if (((PathEditorView) t).state.editState == 32) {
                                    // In state 32, the same twice-stroke-width test decides
                                    // whether the press grabs the arrow point.
                                    Paint bubbleRectPaint = ((PathEditorView) t).anchorPaint;

                                    if (Math.abs(horAxc - ((PathEditorView) t).state.arrow.x) < bubbleRectPaint.getStrokeWidth() * 2 && Math.abs(vetAxc - ((PathEditorView) t).state.arrow.y) < bubbleRectPaint.getStrokeWidth() * 2) {
                                        ((PathEditorView) t).state.arrowDrag = true;
                                    }
                                }

                                // A press is always consumed, so the following MOVE and UP events
                                // arrive here.
                                result = true;

                                break;

                            // Extra pointers and outside touches change nothing, and the result
                            // stays true.
                            case MotionEvent.ACTION_OUTSIDE:
                            case MotionEvent.ACTION_POINTER_DOWN:

                                break;
                            // MOVE updates the speed history, then the position, then any tail
                            // endpoint or arrow point being dragged.
                            case MotionEvent.ACTION_MOVE:
                                result = true;
                                VelocityTracker velocityTracker = ((PathEditorView) t).velocityTracker;
                                // A unit of 1000 gives velocities in pixels per second. The
                                // tracker is never null here, because it was obtained and fed
                                // earlier in this same call.
                                velocityTracker.computeCurrentVelocity(1000);
                                int xVel = (int) velocityTracker.getXVelocity();
                                int yVel = (int) velocityTracker.getYVelocity();

                                // Stores the combined speed in a ring of three slots. With
                                // pointerCount at 2, slot 2 is written and the count wraps to 0,
                                // so pointerSlots must already hold at least three entries.
                                int velo = Math.abs(xVel) + Math.abs(yVel);
                                ((PathEditorView) t).pointerSlots.set(((PathEditorView) t).pointerCount, velo);
                                ((PathEditorView) t).pointerCount = (((PathEditorView) t).pointerCount + 1) % 3;

                                // Relative mode moves the position by the finger's travel since
                                // the last event. Last touch (10, 10), touch (14, 7) and position
                                // (100, 100) give (104, 97).
                                if (((PathEditorView) t).state.relativeMove) {
                                    // Outside selection mode, and unless a shown selection is
                                    // being touched outside state 13, the new position is also
                                    // mapped into content coordinates.
                                    if (!((PathEditorView) t).state.selectionMode && (!((PathEditorView) t).state.selectionShown || !((PathEditorView) t).state.selectionTouched || ((PathEditorView) t).state.editState == 13)) {
                                        ((PathEditorView) t).state.posX = ((PathEditorView) t).state.touchX - ((PathEditorView) t).state.lastTouchX + ((PathEditorView) t).state.posX;
                                        ((PathEditorView) t).state.posY = ((PathEditorView) t).state.touchY - ((PathEditorView) t).state.lastTouchY + ((PathEditorView) t).state.posY;
                                        ((PathEditorView) t).state.lastTouchX = ((PathEditorView) t).state.touchX;
                                        ((PathEditorView) t).state.lastTouchY = ((PathEditorView) t).state.touchY;
                                        // The accumulated screen position goes through the inverse
                                        // matrix to give the mapped content position.
                                        float[] ptC = {
                                                ((PathEditorView) t).state.posX, ((PathEditorView) t).state.posY
                                        };
                                        inverse.mapPoints(ptC);
                                        ((PathEditorView) t).state.mappedX = ptC[0];
                                        ((PathEditorView) t).state.mappedY = ptC[1];
                                    } else {

                                        ((PathEditorView) t).state.posX = ((PathEditorView) t).state.touchX - ((PathEditorView) t).state.lastTouchX + ((PathEditorView) t).state.posX;
                                        ((PathEditorView) t).state.posY = ((PathEditorView) t).state.touchY - ((PathEditorView) t).state.lastTouchY + ((PathEditorView) t).state.posY;
                                        ((PathEditorView) t).state.lastTouchX = ((PathEditorView) t).state.touchX;
                                        ((PathEditorView) t).state.lastTouchY = ((PathEditorView) t).state.touchY;

                                    }

                                } else {

                                    // Absolute mode places the item at the touch minus the offset.
                                    // Outside selection mode, the mapped content point is taken
                                    // from ptB as well.
                                    if (((PathEditorView) t).state.selectionMode) {
                                        ((PathEditorView) t).state.posX = ((PathEditorView) t).state.touchX - ((PathEditorView) t).state.offsetX;
                                        ((PathEditorView) t).state.posY = ((PathEditorView) t).state.touchY - ((PathEditorView) t).state.offsetY;
                                    } else {
                                        ((PathEditorView) t).state.mappedX = dX;
                                        ((PathEditorView) t).state.mappedY = dY;
                                        ((PathEditorView) t).state.posX = ((PathEditorView) t).state.touchX - ((PathEditorView) t).state.offsetX;
                                        ((PathEditorView) t).state.posY = ((PathEditorView) t).state.touchY - ((PathEditorView) t).state.offsetY;
                                    }

                                }

                                // Tail endpoints and the arrow follow the content-space touch only
                                // while the flag set on DOWN is still on.
                                if (((PathEditorView) t).state.tailStartDrag) {
                                    ((PathEditorView) t).state.tail.start.x = horAxc;
                                    ((PathEditorView) t).state.tail.start.y = vetAxc;
                                } else if (((PathEditorView) t).state.tailEndDrag) {
                                    ((PathEditorView) t).state.tail.end.x = horAxc;
                                    ((PathEditorView) t).state.tail.end.y = vetAxc;
                                }


                                if (((PathEditorView) t).state.arrowDrag) {
                                    ((PathEditorView) t).state.arrow.x = horAxc;
                                    ((PathEditorView) t).state.arrow.y = vetAxc;
                                }

                                break;

                            // Release applies one last position update, clears all drag flags and
                            // recycles the tracker.
                            case MotionEvent.ACTION_UP:
                                result = false;

                                // A move that started in state 18 ends by switching to state 19
                                // and remembering 18 as the previous state.
                                if (((PathEditorView) t).state.editState == 18) {
                                    ((PathEditorView) t).state.moving = false;

                                    ((PathEditorView) t).state.previousEditState = ((PathEditorView) t).state.editState;
                                    ((PathEditorView) t).state.editState = 19;
                                }
                                // This repeats the MOVE position update, so the final finger
                                // position is applied. In relative mode, only the non-selection
                                // path refreshes the mapped point.
                                if (((PathEditorView) t).state.relativeMove) {
                                    if (((PathEditorView) t).state.selectionMode) {

                                        ((PathEditorView) t).state.posX = ((PathEditorView) t).state.touchX - ((PathEditorView) t).state.lastTouchX + ((PathEditorView) t).state.posX;
                                        ((PathEditorView) t).state.posY = ((PathEditorView) t).state.touchY - ((PathEditorView) t).state.lastTouchY + ((PathEditorView) t).state.posY;
                                        ((PathEditorView) t).state.lastTouchX = ((PathEditorView) t).state.touchX;
                                        ((PathEditorView) t).state.lastTouchY = ((PathEditorView) t).state.touchY;
                                    } else {

                                        ((PathEditorView) t).state.posX = ((PathEditorView) t).state.touchX - ((PathEditorView) t).state.lastTouchX + ((PathEditorView) t).state.posX;
                                        ((PathEditorView) t).state.posY = ((PathEditorView) t).state.touchY - ((PathEditorView) t).state.lastTouchY + ((PathEditorView) t).state.posY;
                                        ((PathEditorView) t).state.lastTouchX = ((PathEditorView) t).state.touchX;
                                        ((PathEditorView) t).state.lastTouchY = ((PathEditorView) t).state.touchY;
                                        // Maps the final accumulated position into content
                                        // coordinates, as MOVE does.
                                        float[] ptC = {
                                                ((PathEditorView) t).state.posX, ((PathEditorView) t).state.posY
                                        };
                                        inverse.mapPoints(ptC);
                                        ((PathEditorView) t).state.mappedX = ptC[0];
                                        ((PathEditorView) t).state.mappedY = ptC[1];

                                    }
                                } else {
                                    // In absolute mode, the offset-adjusted touch gives the final
                                    // position, as in MOVE.
                                    if (((PathEditorView) t).state.selectionMode) {
                                        ((PathEditorView) t).state.posX = ((PathEditorView) t).state.touchX - ((PathEditorView) t).state.offsetX;
                                        ((PathEditorView) t).state.posY = ((PathEditorView) t).state.touchY - ((PathEditorView) t).state.offsetY;
                                    } else {
                                        ((PathEditorView) t).state.mappedX = dX;
                                        ((PathEditorView) t).state.mappedY = dY;

                                        ((PathEditorView) t).state.posX = ((PathEditorView) t).state.touchX - ((PathEditorView) t).state.offsetX;
                                        ((PathEditorView) t).state.posY = ((PathEditorView) t).state.touchY - ((PathEditorView) t).state.offsetY;
                                    }
                                }
                                ((PathEditorView) t).state.arrowDrag = false;
                                ((PathEditorView) t).state.tailStartDrag = false;
                                ((PathEditorView) t).state.tailEndDrag = false;
                                // The tracker is recycled when the gesture ends, so each velocity
                                // covers the whole gesture so far.
                                if (((PathEditorView) t).velocityTracker != null) {
                                    // Return a VelocityTracker object back to be re-used by others.
                                    ((PathEditorView) t).velocityTracker.recycle();
                                    ((PathEditorView) t).velocityTracker = null;
                                }
                                break;
                            // CANCEL and POINTER_UP only set the result to false. They then fall
                            // through to the default break.
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_POINTER_UP:
                                result = false;
                            default:
                                break;

                        }


                        // While redraws are deferred, the editor skips its own invalidation, but
                        // the image view below is still redrawn every time.
                        if (!((PathEditorView) t).state.redrawDeferred) ((PathEditorView) t).invalidateIfNeeded();
                        activity.imageView.invalidate();
                        // After any event the detector accepted, the branch returns here and never
                        // reaches the break below.
                        return result;
                    }
                }
                // Reached when the meta-state test fails or the detector rejects a single-pointer
                // event. The method then returns false.
                break;
            }
            case 8: {
                // Records touches for settings. It never consumes them, so the view still sees
                // every event.
                SettingsHolder holder = (SettingsHolder) t;

                // A copy of the DOWN event is kept only while the recording flag is on.
                if ((Boolean) ConfigHolder.instance.flags.get(ConfigFlags.RECORD_TOUCH_DOWN) && me != null && me.getAction() == MotionEvent.ACTION_DOWN) {
                    // obtain makes a separate copy, so the stored event stays valid after the
                    // system reuses the original.
                    holder.lastTouch.event = MotionEvent.obtain(me);
                }

                // Every touch, of any action, marks the tracker as pending.
                holder.tracker.pending = true;

                // Each event also triggers a click on the view when one is given.
                if (v != null) v.performClick();
                // Returning false lets normal touch handling continue.
                return false;
            }
            default: {
                // Fallback for unknown modes: the target must expose display info.
                DisplayInfo info = ((TouchOwner) t).displayInfo;
                if (info != null) {
                    // Forwards the event to the display's handler when the info is present.
                    // Otherwise the event is dropped.
                    info.handler.dispatch(me);
                }
                // The fallback never consumes, whether or not the event was forwarded.
                return false;
            }
        }

        // Reached only from branches that break out of the switch, which are the popup and editor
        // paths.
        return false;
    }
}

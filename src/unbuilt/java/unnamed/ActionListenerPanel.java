/*
 * Handles clicks for a repeat-transform dialog, with the constructor's mode choosing the action.
 * Mode 0 checks the rotation, X shift, Y shift and optional step count, and shows the first
 * problem in the dialog's error text. If all fields pass, it moves every shape whose dashed flag
 * is set by a rotate-and-translate matrix, once or step by step, then restores the activity's
 * panels and dismisses the dialog. Mode 1 copies the raw field texts into the activity settings
 * and hides the dialog. Any other mode dismisses the dialog and restores the panels without
 * touching shapes.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Holds only its two final fields, so its behaviour depends entirely on mode.
 */
public final class ActionListenerPanel implements View.OnClickListener {

   /**
    * Selects the branch in onClick: 0 validates and applies, 1 stores the field texts, and any
    * other value cancels.
    */
   public final int mode;
   /**
    * Dialog whose input fields are read and whose activity and editor are updated; it is also the
    * one that gets dismissed or hidden.
    */
   public final RepeatDialog dialog;

   public ActionListenerPanel(
      final RepeatDialog repeatDialog,
      final int apply
   ) {
      mode = apply;
      dialog = repeatDialog;
   }

   @Override
   public final void onClick(final View view) {
      switch (mode) {
         case 0: {
            final RepeatDialog repeat = dialog;
            // Empty-field checks run in field order and stop at the first empty one, leaving the
            // dialog open with the message shown; the steps field is required only when the repeat
            // box is checked.
            if (repeat.rotationInput
                  .getText().toString().isEmpty()) {
               repeat.errorText.setVisibility(View.VISIBLE);
               repeat.errorText.setText("El campo rotación no puede estar vacío");
            } else if (repeat.transXInput
                  .getText().toString().isEmpty()) {
               repeat.errorText.setVisibility(View.VISIBLE);
               repeat.errorText.setText("El campo desplazamiento en X no puede estar vacío");
            } else if (repeat.transYInput
                  .getText().toString().isEmpty()) {
               repeat.errorText.setVisibility(View.VISIBLE);
               repeat.errorText.setText("El campo desplazamiento en Y no puede estar vacío");
            } else if (repeat.repeatCheckBox.isChecked()
                  && repeat.stepsInput
                     .getText().toString().isEmpty()) {
               repeat.errorText.setVisibility(View.VISIBLE);
               repeat.errorText.setText("El campo steps no puede estar vacío");
            } else {
               // Each field is parsed in turn; a parse failure shows its message and returns, so
               // later fields and the range checks are not reached.
               float rotacion = 0f;
               try {
                  rotacion = Float.parseFloat(repeat.rotationInput
                        .getText().toString());
               } catch (Exception e) {
                  repeat.errorText.setVisibility(View.VISIBLE);
                  repeat.errorText.setText("El campo rotación ha de ser un número válido");
                  return;
               }
               float transx = 0f;
               try {
                  transx = Float.parseFloat(repeat.transXInput
                        .getText().toString());
               } catch (Exception e) {
                  repeat.errorText.setVisibility(View.VISIBLE);
                  repeat.errorText.setText("El campo desplazamiento en X ha de ser un número válido");
                  return;
               }
               float transy = 0f;
               try {
                  transy = Float.parseFloat(repeat.transYInput
                        .getText().toString());
               } catch (Exception e) {
                  repeat.errorText.setVisibility(View.VISIBLE);
                  repeat.errorText.setText("El campo desplazamiento en Y ha de ser un número válido");
                  return;
               }
               // The steps text, or "0" when repeating is off, is parsed here only to reject
               // non-integers; the value itself is read again below.
               try {
                  Integer.parseInt(repeat.repeatCheckBox.isChecked() ? repeat.stepsInput
                        .getText().toString() : "0");
               } catch (Exception e) {
                  repeat.errorText.setVisibility(View.VISIBLE);
                  repeat.errorText.setText("El campo steps ha de ser un número válido");
                  return;
               }
               // Bounds are inclusive: 360 and -1000 pass, while 360.5 or -1000.1 fail, and only
               // the first out-of-range field is reported.
               if ((rotacion > 360) || (rotacion < -360)) {
                  repeat.errorText.setVisibility(View.VISIBLE);
                  repeat.errorText.setText("El campo rotación ha de ser un número entre -360 y " +
                           "360");
                  return;
               } else if ((transx > 1000) || (transx < -1000)) {
                  repeat.errorText.setVisibility(View.VISIBLE);
                  repeat.errorText.setText("El campo desplazamiento en X ha de ser un número entre " +
                        "-1000 y 1000");
                  return;
               } else if ((transy > 1000) || (transy < -1000)) {
                  repeat.errorText.setVisibility(View.VISIBLE);
                  repeat.errorText.setText("El campo desplazamiento en Y ha de ser un número entre " +
                        "-1000 y 1000");
                  return;
               } else {
                  final String stepsText = repeat.repeatCheckBox.isChecked() ? repeat.stepsInput
                        .getText().toString() : "0";
                  // Parsing cannot fail here because the same text passed the check above, so
                  // steps is that validated count, or 0 when repeating is off.
                  int steps = 0;
                  try {
                     steps = Integer.parseInt(stepsText);
                  } catch (Exception e) {
                     // do nothing
                  }
                  PathEditorView editor = repeat.activity.pathEditor;
                  final float rotationValue = Float.parseFloat(repeat.rotationInput.getText().toString());
                  final float shiftX = Float.parseFloat(repeat.transXInput.getText().toString());
                  final float shiftY = Float.parseFloat(repeat.transYInput.getText().toString());
                  // The origin object is the editor state's own field, so the assignments below
                  // move the shared origin itself.
                  FloatOffset offset = repeat.activity.pathEditor.state.origin;
                  // The first translation uses the same argument pattern as the per-step rebuild
                  // further down, but with unrotated axes. With origin+(1,0) and origin+(0,1) as
                  // the axis points, the axis x-difference is 1 and h2's x equals the origin's x,
                  // which is why offset.dx appears where h2_x does later.
                  Matrix matrix = new Matrix();
                  matrix.postTranslate((Strings
                        .computeOffset(offset.dx, offset.dx,
                           shiftY, (offset.dx + 1 - offset.dx) * shiftX)),
                           (Strings
                        .computeOffset(offset.dy, offset.dy,
                        shiftX, (offset.dy + 1 - offset.dy) * shiftY)));
                  // Points one unit right of and below the origin, carried along with each step
                  final FloatOffset h1 = PathEditorView.mapPoint(offset.dx + 1, offset.dy, matrix);
                  float h1_x = h1.dx, h1_y = h1.dy;
                  final FloatOffset h2 = PathEditorView.mapPoint(offset.dx, offset.dy + 1, matrix);
                  float h2_x = h2.dx, h2_y = h2.dy;
                  // The origin is moved by the translation alone, before any rotation is added, so
                  // the rotation below pivots about the translated origin.
                  final FloatOffset aux = PathEditorView.mapPoint(offset.dx, offset.dy, matrix);
                  offset.dx = aux.dx;
                  offset.dy = aux.dy;
                  // postRotate applies after the translation, so each mapped point is shifted
                  // first and then turned rotationValue degrees about the moved origin.
                  matrix.postRotate(rotationValue, offset.dx, offset.dy);
                  // With steps 0 the body runs once and may record a command batch. With steps n>0
                  // it runs for counters 0 to n-1 and breaks at n, so steps 3 gives three passes.
                  // A negative count fails the loop test, so no shape moves but the panels are
                  // still restored.
                  for (int steConta = 0; steConta <= steps; steConta++) {
                     if ((steps == 0) || (steConta != steps)) {
                        // In repeat mode each pass first calls copyDirtyShapes and rebuildPaths,
                        // with the second flag false only on the first pass; no command batch is
                        // queued in this mode.
                        if (steps > 0) {
                           editor.copyDirtyShapes();
                           if (steConta == 0) {
                              editor.rebuildPaths(true, false);
                           } else {
                              editor.rebuildPaths(true, true);
                           }
                        }
                        // Filled only when steps is 0; its commands are built from each shape
                        // before that shape's points are mapped below.
                        final CommandBatch batch = new CommandBatch();
                        int ce = 0;
                        while (ce < editor.state.shapeCount) {
                           int shapeIndex = editor.state.shapeIndices.get(ce);
                           // Only shapes with the dashed flag set are transformed; the others
                           // listed in shapeIndices are skipped, but ce still advances.
                           if (editor.state.shapes.get(shapeIndex).dashed) {
                              // A mode 9 command is added per shape when either shift is non-zero,
                              // and a mode 13 command when groupFlag is non-zero.
                              if (steps == 0) {
                                 if ((shiftX != 0) || (shiftY != 0)) {
                                    final ConfigState command = new ConfigState();
                                    command.mode = 9;
                                    command.index = ce;
                                    command.primary = new DrawingState(editor.state.shapes
                                          .get(shapeIndex));
                                    batch.add(command);
                                 }
                                 if (editor.state.groupFlag != 0) {
                                    final ConfigState command = new ConfigState();
                                    command.mode = 13;
                                    command.index = ce;
                                    command.primary = new DrawingState(editor.state.shapes
                                          .get(shapeIndex));
                                    // enabled is set only when exactly one command precedes this
                                    // one. With a shift, the first shape's mode 9 command makes
                                    // the size 1. With no shift, the first shape's mode 13 command
                                    // sees size 0 and the second shape's sees size 1.
                                    if (batch.items.size() == 1) {
                                       command.enabled = true;
                                    }
                                    batch.add(command);
                                 }
                              }
                              // All four coordinate pairs of each element are mapped through the
                              // same matrix and written back in place.
                              int k = 0;
                              while (k < editor.state.shapes.get(shapeIndex)
                                       .elements.size()) {
                                 BezierPoint ap = editor.state.shapes.get(shapeIndex)
                                       .elements.get(k);
                                 final FloatOffset p1 = PathEditorView.mapPoint(ap.x0, ap.y0, matrix);
                                 ap.x0 = p1.dx;
                                 ap.y0 = p1.dy;
                                 final FloatOffset p2 = PathEditorView.mapPoint(ap.x1, ap.y1, matrix);
                                 ap.x1 = p2.dx;
                                 ap.y1 = p2.dy;
                                 final FloatOffset p3 = PathEditorView.mapPoint(ap.x2, ap.y2, matrix);
                                 ap.x2 = p3.dx;
                                 ap.y2 = p3.dy;
                                 final FloatOffset p4 = PathEditorView.mapPoint(ap.x3, ap.y3, matrix);
                                 ap.x3 = p4.dx;
                                 ap.y3 = p4.dy;
                                 k++;
                              }
                              // The start and end of firstTransform are mapped only when
                              // hasFirstTransform is set.
                              if (editor.state.shapes.get(shapeIndex).hasFirstTransform) {
                                 BubbleBounds pair = editor.state.shapes.get(shapeIndex)
                                       .firstTransform;
                                 final FloatOffset st = PathEditorView.mapPoint(pair.start.dx,
                                    pair.start.dy, matrix);
                                 pair.start.dx = st.dx;
                                 pair.start.dy = st.dy;
                                 final FloatOffset e = PathEditorView.mapPoint(pair.end.dx,
                                    pair.end.dy, matrix);
                                 pair.end.dx = e.dx;
                                 pair.end.dy = e.dy;
                              }
                              // Shapes with styleInfo also get the rotation and translation added
                              // to their own matrix, built from the current origin and carried
                              // axis points rather than copied from the local matrix.
                              if (editor.state.shapes.get(shapeIndex).styleInfo != null) {
                                 editor.state.shapes.get(shapeIndex).matrix.postRotate(rotationValue,
                                    offset.dx, offset.dy);
                                 editor.state.shapes.get(shapeIndex).matrix.postTranslate((Strings
                                    .computeOffset(h2_x, offset.dx,
                                    shiftY, (h1_x - offset.dx) * shiftX)),
                                    (Strings
                                    .computeOffset(h1_y, offset.dy,
                                    shiftX, (h2_y - offset.dy) * shiftY)));
                              }
                              // After the points change, the shape's path is reset and replaced by
                              // a fresh one from toPath, then its regions, center and handles are
                              // recomputed from that new path and shape, in this order.
                              editor.pathList.get(shapeIndex).reset();
                              editor.pathList.set(shapeIndex, editor.
                                                      pathRenderer
                                                   .toPath(editor.state.shapes
                                                   .get(shapeIndex)));
                              editor.pathRenderer
                                                   .buildRegions(editor
                                    .state.shapes
                                    .get(shapeIndex),
                                    editor.pathList
                                    .get(shapeIndex));
                              editor.pathRenderer
                                                   .recomputeCenter(editor.state
                                    .shapes.get(shapeIndex));
                              editor.pathRenderer
                                                   .updateHandles(editor.state
                                    .shapes.get(shapeIndex));
                           }
                           ce++;
                        }
                        // The batch is queued only for a single pass that shifted or had groupFlag
                        // set; a pure rotation with groupFlag 0 queues nothing.
                        if (steps == 0) {
                           if ((shiftX != 0) || (shiftY != 0) || (editor.state.groupFlag != 0)) {
                              editor.gestureHandler.enqueue(batch);
                           }
                        }
                        // The origin and both axis points are carried through this pass's matrix,
                        // so the next pass's translation follows the rotated axes and its rotation
                        // pivots about the new origin; h1 minus origin starts as (1,0) and turns
                        // with every pass.
                        FloatOffset aux2 = PathEditorView.mapPoint(offset.dx, offset.dy, matrix);
                        offset.dx = aux2.dx;
                        offset.dy = aux2.dy;
                        aux2 = PathEditorView.mapPoint(h1_x, h1_y, matrix);
                        h1_x = aux2.dx;
                        h1_y = aux2.dy;
                        aux2 = PathEditorView.mapPoint(h2_x, h2_y, matrix);
                        h2_x = aux2.dx;
                        h2_y = aux2.dy;
                        // A fresh matrix replaces the old one instead of composing with it, so
                        // each pass applies a single step from where the previous pass left the
                        // shapes.
                        matrix = new Matrix();
                        matrix.postTranslate((Strings
                              .computeOffset(h2_x, offset.dx,
                                 shiftY, (h1_x - offset.dx) * shiftX)), (Strings
                              .computeOffset(h1_y, offset.dy,
                                 shiftX, (h2_y - offset.dy) * shiftY)));
                        matrix.postRotate(rotationValue, offset.dx, offset.dy);
                     } else {
                        break;
                     }
                  }
                  // Runs after the loop in both single and repeat mode, updating editor state and
                  // redrawing before the panels are restored.
                  editor.resetFlags();
                  editor.markStateDirty();
                  editor.invalidateIfNeeded();
                  repeat.activity.settings.busy = false;
                  repeat.activity.pathEditor.updateButtons();
                  repeat.activity.primaryPanel.setVisibility(View.VISIBLE);
                  repeat.activity.secondaryPanel.setVisibility(View.VISIBLE);
                  repeat.activity.tertiaryPanel.setVisibility(View.VISIBLE);
                  // Stage 21 is set here and in the cancel branch, before refreshView runs.
                  repeat.activity.pathEditor.state.stage = 21;
                  repeat.activity.pathEditor.refreshView();
                  repeat.activity.pointsView.setVisibility(View.VISIBLE);
                  repeat.activity.pointsView.requestLayout();
                  repeat.activity.bitmapView.setVisibility(View.VISIBLE);
                  repeat.activity.bitmapView.requestLayout();
                  repeat.activity.hoverView.setVisibility(View.GONE);
                  repeat.activity.hoverView.requestLayout();
                  // The dialog is dismissed only on success; every validation failure returned
                  // earlier with the dialog still shown.
                  repeat.dismiss();
               }
            }
            break;
         }
         // Stores the texts as typed, with no validation, so empty or non-numeric values are saved
         // too. The dialog is hidden rather than dismissed, and shapes and panels are left
         // unchanged.
         case 1: {
            final RepeatDialog repeat = dialog;
            repeat.activity.settings.rotationText = repeat.rotationInput
                  .getText().toString();
            repeat.activity.settings.transXText = repeat.transXInput
                  .getText().toString();
            repeat.activity.settings.transYText = repeat.transYInput
                  .getText().toString();
            repeat.activity.settings.repeatEnabled = repeat.repeatCheckBox.isChecked();
            repeat.activity.settings.stepsText = repeat.stepsInput
                  .getText().toString();
            repeat.hide();
            break;
         }
         // Any mode other than 0 or 1 cancels: it dismisses first, then restores the same panels
         // and stage as a successful apply, but skips the editor's resetFlags, markStateDirty and
         // invalidateIfNeeded.
         default: {
            final RepeatDialog repeat = dialog;
            repeat.dismiss();
            repeat.activity.pathEditor.state.stage = 21;
            repeat.activity.settings.busy = false;
            repeat.activity.pathEditor.updateButtons();
            repeat.activity.primaryPanel.setVisibility(View.VISIBLE);
            repeat.activity.secondaryPanel.setVisibility(View.VISIBLE);
            repeat.activity.pathEditor.refreshView();
            repeat.activity.tertiaryPanel.setVisibility(View.VISIBLE);
            repeat.activity.pointsView.setVisibility(View.VISIBLE);
            repeat.activity.pointsView.requestLayout();
            repeat.activity.bitmapView.setVisibility(View.VISIBLE);
            repeat.activity.bitmapView.requestLayout();
            repeat.activity.hoverView.setVisibility(View.GONE);
            repeat.activity.hoverView.requestLayout();
            break;
         }
      }
   }
}

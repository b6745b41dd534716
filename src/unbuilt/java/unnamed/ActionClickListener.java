/*
 * Handles clicks on a gradient dialog's buttons, with the action code given at construction
 * choosing what happens. Codes 0 to 2 act on the path editor behind the dialog: 0 hides the dialog
 * and switches the editor mode, 1 dismisses it and restores each dashed element's earlier
 * transform, and 2 dismisses it, records each dashed element as a command and gives it the
 * dialog's gradient. Codes 3 and 4 add or remove a color stop in the dialog's multi-gradient view,
 * and any other code opens a color picker for the selected stop. Both dismiss paths end by showing
 * the activity's undo, redo, toolbar, tools and bottom bar and hiding the hint.
 */
package unnamed;

import android.view.View;

import pop.bubble.bezier.GameActivity;

public final class ActionClickListener implements android.view.View.OnClickListener
{
    /**
     * Selects the branch in onClick: 0 to 4 have their own handling, and any other value opens the
     * color picker.
     */
    public final int action;
    public final GradientDialog owner;

    public ActionClickListener(GradientDialog gradientDialog, int i)
    {
        action = i;
        owner = gradientDialog;
    }

    @Override
    public final void onClick(View view)
    {
        // l and k count the filled stops for codes 4 and 3; they start at zero on each click.
        int l = 0;
        int k = 0;
        GradientDialog dialog;
        int i;
        // Only case 1 breaks out of the switch into the shared restore loop below; every other
        // case returns from inside.
        switch (action)
        {
        case 0: 
        {
            GradientDialog dialog0 = owner;
            GameActivity activity0 = dialog0.activity;
            PathEditorView pathEditorView0 = activity0.pathEditor;
            EditorState datastate = pathEditorView0.state;
            datastate.getClass();
            pathEditorView0.overlay.checkBox.isChecked();
            datastate.getClass();
            PathEditorView pathEditorView1 = activity0.pathEditor;
            EditorState datastate1 = pathEditorView1.state;
            GradientBarView gradientBarView = pathEditorView1.overlay.colorBarsView;
            int[] barColors = gradientBarView.barColors;
            datastate1.getClass();
            float[] barPositions = gradientBarView.barPositions;
            datastate1.getClass();
            BubbleBounds bubbleBounds = datastate1.bubbleBounds;
            PointDelta origin = bubbleBounds.origin;
            datastate1.getClass();
            PointDelta offset = bubbleBounds.offset;
            datastate1.getClass();
            // hide keeps the dialog instance for showing again, unlike the dismiss calls in cases
            // 1 and 2.
            dialog0.hide();
            dialog0.activity.pathEditor.state.mode = 26;
            return;
        }

        case 1:
            dialog = owner;
            dialog.dismiss();
            // The mode is set after dismissing, and i = 0 makes the loop after the switch start at
            // the first element.
            dialog.activity.pathEditor.state.mode = 21;
            i = 0;
            break;

        case 2:
            GradientDialog dialog2 = owner;
            dialog2.dismiss();
            // Collects one command per dashed element; nothing is executed until the loop
            // finishes.
            CommandBatch ae = new CommandBatch();
            int m = 0;
            do
            {
                // Walks the first elementCount ids; each id in elementIds is looked up in the
                // elements map to get its DrawingState.
                if (m >= dialog2.activity.pathEditor.state.elementCount)
                {
                    break;
                }
                int j2 = ((Integer)dialog2.activity.pathEditor.state.elementIds.get(m)).intValue();
                if (((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).dashed)
                {
                    ConfigState cz = new ConfigState();
                    cz.mode = 34;
                    cz.index = m;
                    cz.dirty = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).hasSecondTransform;
                    // dirty mirrors hasSecondTransform: when true, the command copies the second
                    // transform's active flag, colors, weights and both points; when false, it
                    // stores only the element's index in kind.
                    if (cz.dirty)
                    {
                        cz.ready = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).secondTransform.active;
                        cz.indices = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).secondTransform.colorIndices;
                        cz.weights = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).secondTransform.colorWeights;
                        cz.pointA.dx = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).secondTransform.origin.dx;
                        cz.pointA.dy = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).secondTransform.origin.dy;
                        cz.pointB.dx = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).secondTransform.offset.dx;
                        cz.pointB.dy = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).secondTransform.offset.dy;
                    } else
                    {
                        cz.kind = ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).index;
                    }
                    ae.add(cz);
                    ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).hasFirstTransform = true;
                    // firstTransform is created only when null, so an existing one is reused and
                    // overwritten. Its active flag is the inverse of the checkbox, and the color
                    // arrays and points are assigned by reference, so the element shares those
                    // objects with the color bar view and the bubble bounds.
                    if (((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).firstTransform == null)
                    {
                        ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).firstTransform = new BubbleBounds();
                    }
                    ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).firstTransform.active = !dialog2.activity.pathEditor.overlay.checkBox.isChecked();
                    ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).firstTransform.colorIndices = dialog2.activity.pathEditor.overlay.colorBarsView.barColors;
                    ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).firstTransform.colorWeights = dialog2.activity.pathEditor.overlay.colorBarsView.barPositions;
                    ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).firstTransform.origin = dialog2.activity.pathEditor.state.bubbleBounds.origin;
                    ((DrawingState)dialog2.activity.pathEditor.state.elements.get(Integer.valueOf(j2))).firstTransform.offset = dialog2.activity.pathEditor.state.bubbleBounds.offset;
                }
                // Runs on every iteration, dashed or not.
                dialog2.activity.pathEditor.markStateDirty();
                m++;
            } while (true);
            // An empty batch, meaning no dashed elements, is not handed to the gesture handler.
            if (ae.commands.size() > 0)
            {
                dialog2.activity.pathEditor.gestureHandler.execute(ae);
            }
            PathEditorView pathEditorView6 = dialog2.activity.pathEditor;
            // Mode 21 matches case 1. The sidebar is made non-interactive before updateButtons
            // runs.
            pathEditorView6.state.mode = 21;
            dialog2.activity.sidebar.interactive = false;
            pathEditorView6.updateButtons();
            // Visibility 0 is VISIBLE and 8 is GONE; the hint view is the only one hidden.
            dialog2.activity.undoButton.setVisibility(0);
            dialog2.activity.sidebar.getClass();
            dialog2.activity.redoButton.setVisibility(0);
            dialog2.activity.sidebar.getClass();
            dialog2.activity.pathEditor.refreshView();
            dialog2.activity.toolbarButton.setVisibility(0);
            dialog2.activity.sidebar.getClass();
            dialog2.activity.toolsView.setVisibility(0);
            dialog2.activity.toolsView.requestLayout();
            dialog2.activity.bottomBar.setVisibility(0);
            dialog2.activity.bottomBar.requestLayout();
            dialog2.activity.hintView.setVisibility(8);
            dialog2.activity.hintView.requestLayout();
            return;
        
        case 3:
            GradientDialog dialog3 = owner;
            int n = 0;
            do
            {
                // Counts stops up to the first slot whose position is -1, which marks an unused
                // slot. For example, positions {0, 100, -1, ...} give k = 2, so the new stop goes
                // in slot 2.
                if (n >= dialog3.multiGradientView.barPositions.length || dialog3.multiGradientView.barPositions[n] == -1F)
                {
                    break;
                }
                k++;
                n++;
            } while (true);
            // The cap of 10 matches the 10-slot arrays that case 4 rebuilds.
            if (k == 10)
            {
                FontFileUtils.showMessage(1, dialog3.activity, "No more than 10 colors allowed");
            } else
            {
                // The new stop is placed at position 50 with the preview's current color and is
                // made the selected stop before the bars are sorted.
                dialog3.multiGradientView.barPositions[k] = 50F;
                dialog3.multiGradientView.barColors[k] = dialog3.previewView.getColor();
                dialog3.multiGradientView.selectedIndex = k;
                dialog3.multiGradientView.sortBars();
                dialog3.multiGradientView.invalidate();
                dialog3.previewView.invalidate();
            }
            return;
        
        case 4:
            GradientDialog dialog4 = owner;
            int l1 = 0;
            do
            {
                if (l1 >= dialog4.multiGradientView.barPositions.length || dialog4.multiGradientView.barPositions[l1] == -1F)
                {
                    break;
                }
                l++;
                l1++;
            } while (true);
            // Refuses to go below two stops.
            if (l == 2)
            {
                FontFileUtils.showMessage(1, dialog4.activity, "No less than 2 colors allowed");
            } else
            {
                // Fresh 10-slot arrays in which position -1 and color -2 mark empty slots.
                float af[] = {
                    -1F, -1F, -1F, -1F, -1F, -1F, -1F, -1F, -1F, -1F
                };
                int ai[] = {
                    -2, -2, -2, -2, -2, -2, -2, -2, -2, -2
                };
                int j1 = 0;
                int k1 = 0;
                // Copies every slot except the selected one, so the remaining stops close up in
                // order. For example, positions {0, 50, 100, -1, ...} with index 1 selected become
                // {0, 100, -1, ...}.
                while (j1 < dialog4.multiGradientView.barPositions.length) 
                {
                    if (j1 != dialog4.multiGradientView.selectedIndex)
                    {
                        af[k1] = dialog4.multiGradientView.barPositions[j1];
                        ai[k1] = dialog4.multiGradientView.barColors[j1];
                        k1++;
                    }
                    j1++;
                }
                dialog4.multiGradientView.barPositions = af;
                dialog4.multiGradientView.barColors = ai;
                // Selection moves to the previous stop. When index 0 was removed it stays 0, which
                // now points to the stop that followed it.
                if (dialog4.multiGradientView.selectedIndex > 0)
                {
                    dialog4.multiGradientView.selectedIndex--;
                }
                dialog4.multiGradientView.invalidate();
                // The preview takes the color of the newly selected stop.
                dialog4.previewView.setColor(dialog4.multiGradientView.barColors[dialog4.multiGradientView.selectedIndex]);
                dialog4.previewView.invalidate();
            }
            return;

        default:
            GradientDialog dialog5 = owner;
            GameActivity activity5 = dialog5.activity;
            // Opens the picker on the preview swatch's color and the selected stop index, passing
            // the activity for both of its first two arguments.
            new ColorPickerDialog5(activity5, activity5, dialog5.previewView.swatch.getColor(), dialog5.multiGradientView.selectedIndex).show();
            return;
        }
        // Case 1 restore: a dashed element with a second transform gets that same object as its
        // first transform and hasFirstTransform set to true; otherwise setPosition is called with
        // its index and the flag is cleared. Non-dashed elements are left alone.
        for (; i < dialog.activity.pathEditor.state.elementCount; i++)
        {
            int l2 = ((Integer)dialog.activity.pathEditor.state.elementIds.get(i)).intValue();
            if (((DrawingState)dialog.activity.pathEditor.state.elements.get(Integer.valueOf(l2))).dashed)
            {
                if (((DrawingState)dialog.activity.pathEditor.state.elements.get(Integer.valueOf(l2))).hasSecondTransform)
                {
                    ((DrawingState)dialog.activity.pathEditor.state.elements.get(Integer.valueOf(l2))).firstTransform = ((DrawingState)dialog.activity.pathEditor.state.elements.get(Integer.valueOf(l2))).secondTransform;
                    ((DrawingState)dialog.activity.pathEditor.state.elements.get(Integer.valueOf(l2))).hasFirstTransform = true;
                } else
                {
                    ((DrawingState)dialog.activity.pathEditor.state.elements.get(Integer.valueOf(l2))).setPosition(((DrawingState)dialog.activity.pathEditor.state.elements.get(Integer.valueOf(l2))).index);
                    ((DrawingState)dialog.activity.pathEditor.state.elements.get(Integer.valueOf(l2))).hasFirstTransform = false;
                }
            }
        }

        dialog.activity.pathEditor.refreshView();
        dialog.activity.sidebar.interactive = false;
        dialog.activity.pathEditor.updateButtons();
        dialog.activity.undoButton.setVisibility(0);
        dialog.activity.sidebar.getClass();
        dialog.activity.redoButton.setVisibility(0);
        dialog.activity.sidebar.getClass();
        dialog.activity.toolbarButton.setVisibility(0);
        dialog.activity.sidebar.getClass();
        dialog.activity.toolsView.setVisibility(0);
        dialog.activity.toolsView.requestLayout();
        dialog.activity.bottomBar.setVisibility(0);
        dialog.activity.bottomBar.requestLayout();
        dialog.activity.hintView.setVisibility(8);
        dialog.activity.hintView.requestLayout();
        return;
    }
}

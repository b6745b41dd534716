/*
 * Dispatches a click to one action chosen by an integer type code fixed at construction, casting
 * the stored target to the class that code expects. Codes other than 6 each do one short thing
 * with the target: dismiss a popup, refresh a host, post a popup result, open a font picker, pick
 * the next colour dialog, load an SVG asset or collapse a toolbar's expanded item. Code 6 drives a
 * path editor's yes and no buttons. It reads and writes the editor's shared state fields, history
 * log and paints, and hands the history to the state handler before dismissing the toolbar.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ClickHandler implements View.OnClickListener
{
  /**
   * Selects the branch in onClick; codes 0 to 7 have their own cases and any other value falls to
   * the default.
   */
  public final int type;
  /**
   * Its runtime class must match the cast made by the branch for type, or onClick throws
   * ClassCastException.
   */
  public final Object target;

  public ClickHandler(Object object, int type)
  {
    this.type = type;
    target = object;
  }

  @Override
  public final void onClick(View view)
  {
    switch (type)
    {
      // Any unlisted code treats the target as a SettingsHolder and only marks its settings
      // changed.
      default:
        ((SettingsHolder)target).settings.changed = true;
        return;
      case 7:
        ((PopupLayout)target).dismissPopup(true);
        return;
      case 0:
        ((DialogHost)target).refresh();
        return;
      case 1:
      {
        PopupDialog popupDialog = (PopupDialog)target;
        Button okButton = popupDialog.okButton;
        // Posts a message with what 1 and the popup's resultCode as obj to the popup's own
        // handler.
        popupDialog.handler.obtainMessage(1, popupDialog.resultCode).sendToTarget();
        return;
      }
      case 4:
      {
        FontSizeDialog fontSizeDialog = (FontSizeDialog)target;
        // The font file picker is requested for ttf files before this dialog closes.
        fontSizeDialog.activity.pickFile("ttf");
        fontSizeDialog.dismiss();
        return;
      }
      case 2:
      {
        ColorDialog colorDialog = (ColorDialog)target;
        // The text colour dialog takes precedence over the stroke dialog, and the fill dialog is
        // the fallback; in every case the colour dialog is dismissed afterwards.
        if (colorDialog.useTextDialog)
        {
          GameActivity game = colorDialog.activity;
          new TextColorDialog(game, colorDialog.activity, colorDialog.alphaValue, colorDialog.colorValue).show();
        }
        else if (colorDialog.useStrokeDialog)
        {
          GameActivity game = colorDialog.activity;
          // Seeds the stroke dialog with the editor's current stroke paint colour and width, plus
          // the colour dialog's initial colour and dash settings.
          new StrokeStyleDialog(game, colorDialog.activity, game.editorView.strokePaint.getColor(), colorDialog.activity.editorView.strokePaint.getStrokeWidth(), colorDialog.initialColor, colorDialog.dashStyle, colorDialog.dashed).show();
        }
        else
        {
          GameActivity game = colorDialog.activity;
          new FillColorDialog(game, colorDialog.activity, game.editorView.fillPaint.getColor()).show();
        }
        colorDialog.dismiss();
        return;
      }
      case 3:
      {
        SvgListDialog svgListDialog = (SvgListDialog)target;
        try {
          // The clicked view must be a TextView whose text names a file under the svgs asset
          // folder; the same text is passed on as the name.
          InputStream stream = svgListDialog.context.getAssets().open("svgs/" + ((TextView) view).getText().toString());
          ((GameActivity) svgListDialog.context).openSvg(stream, ((TextView) view).getText().toString());
          svgListDialog.dismiss();
        } catch (FileNotFoundException e) {
          svgListDialog.dismiss();
        } catch (IOException e) {
          svgListDialog.dismiss();
        }
        return;
      }
      case 5:
      {
        // With no expanded menu presenter or no expanded item, the click does nothing.
        ExpandedActionViewMenuPresenter presenter = ((Toolbar)target).mExpandedMenuPresenter;
        MenuItemImpl item;
        if (presenter == null)
          item = null;
        else
          item = presenter.mCurrentExpandedItem;
        if (item != null) {
          item.collapseActionView();
        }
        return;
      }
      case 6:
      {
        // Only the no and yes buttons act; a click from any other view id does nothing, not even
        // dismissing the toolbar.
        int id = view.getId();
        PathEditorView editor = (PathEditorView)target;
        if (id != R.id.btn_no)
        {
          if (id == R.id.btn_yes)
          {
            // Yes acts in mode 0, mode 2 with a pending curve, modes 9 and 21, and modes 5 and 7
            // when needsMerge is set; other modes only dismiss the toolbar.
            int mode = editor.state.mode;
            if (mode == 0)
            {
              // pathIndices maps a path position to an index into shapes; the selected path
              // becomes the active one.
              int shapeIndex = (Integer)editor.state.pathIndices.get(editor.state.selectedIndex);
              editor.state.activeIndex = editor.state.selectedIndex;
              editor.state.pendingAppend = false;
              // Both branches copy the shape's stroke colour, stroke width and fill colour into
              // the live and preview paints and notify the listener; only an unlocked editor first
              // rebuilds the selected path and records its index in the history.
              if (!editor.state.locked)
              {
                editor.rebuildPathAt(editor.state.activeIndex);
                editor.history.recordIndex(editor.state.selectedIndex);
                editor.strokePaint.setColor(((DrawingState)editor.state.shapes.get(shapeIndex)).strokeColor);
                editor.previewStrokePaint.setColor(((DrawingState)editor.state.shapes.get(shapeIndex)).strokeColor);
                editor.strokePaint.setStrokeWidth(((DrawingState)editor.state.shapes.get(shapeIndex)).strokeWidth);
                editor.previewStrokePaint.setStrokeWidth(((DrawingState)editor.state.shapes.get(shapeIndex)).strokeWidth);
                editor.fillPaint.setColor(((DrawingState)editor.state.shapes.get(shapeIndex)).fillColor);
                editor.previewFillPaint.setColor(((DrawingState)editor.state.shapes.get(shapeIndex)).fillColor);
                ((DrawingState)editor.state.shapes.get(shapeIndex)).italic = true;
                editor.paintListener.onFillColorChanged(editor.fillPaint.getColor());
                // The stroke width is truncated to an int for the listener.
                editor.paintListener.onStrokeChanged(editor.strokePaint.getColor(), (int)editor.strokePaint.getStrokeWidth());
              }
              else
              {
                editor.strokePaint.setColor(((DrawingState)editor.state.shapes.get(shapeIndex)).strokeColor);
                editor.previewStrokePaint.setColor(((DrawingState)editor.state.shapes.get(shapeIndex)).strokeColor);
                editor.strokePaint.setStrokeWidth(((DrawingState)editor.state.shapes.get(shapeIndex)).strokeWidth);
                editor.previewStrokePaint.setStrokeWidth(((DrawingState)editor.state.shapes.get(shapeIndex)).strokeWidth);
                editor.fillPaint.setColor(((DrawingState)editor.state.shapes.get(shapeIndex)).fillColor);
                editor.previewFillPaint.setColor(((DrawingState)editor.state.shapes.get(shapeIndex)).fillColor);
                ((DrawingState)editor.state.shapes.get(shapeIndex)).italic = true;
                editor.paintListener.onFillColorChanged(editor.fillPaint.getColor());
                editor.paintListener.onStrokeChanged(editor.strokePaint.getColor(), (int)editor.strokePaint.getStrokeWidth());
              }
              // The history is executed while mode is still 0, and only then is mode set to 1.
              editor.state.prevMode = 3;
              editor.stateHandler.execute(editor.history);
              editor.state.mode = 1;
            }
            else if ((mode == 2) && (editor.state.pending))
            {
              // Clearing pending first means a repeated click in mode 2 no longer enters this
              // branch.
              editor.state.pending = false;
              if (!editor.state.locked)
              {
                // With pendingAppend the path count grows, so the active index lands on the new
                // last path; for example, count 3 becomes 4 and activeIndex becomes 3.
                if (editor.state.pendingAppend)
                  editor.state.pathCount++;
                editor.state.activeIndex = editor.state.pathCount - 1;
                editor.state.lastX = editor.state.currX;
                editor.state.lastY = editor.state.currY;
                // Records the finished segment, then keeps its start and end indices as the
                // previous range.
                editor.history.record(editor.state.offsetX, editor.state.offsetY, editor.state.startIndex, editor.state.endIndex, editor.state.lastX, editor.state.lastY, editor.state.activeIndex);
                editor.state.prevStart = editor.state.startIndex;
                editor.state.prevEnd = editor.state.endIndex;
                // resetRequired is raised only around addCurve when the active path is the anchor
                // path, and is cleared right after.
                if (editor.state.activeIndex == editor.state.anchorIndex)
                  editor.state.resetRequired = true;
                editor.addCurve(editor.history);
                if (editor.state.resetRequired)
                  editor.state.resetRequired = false;
                // Positions are resolved to shape indices before mergeShapes and removeEntry,
                // which take path positions; the selected shape's lastHandle is copied onto the
                // active one.
                int activeShape = (Integer)editor.state.pathIndices.get(editor.state.activeIndex);
                int selectedShape = (Integer)editor.state.pathIndices.get(editor.state.selectedIndex);
                ((DrawingState)editor.state.shapes.get(activeShape)).lastHandle = ((DrawingState)editor.state.shapes.get(selectedShape)).lastHandle;
                // Index of the active shape's last element before merging, for example 4 when it
                // has 5 elements; later stored as layerIndex and lastPointIndex.
                int lastPoint = ((DrawingState)editor.state.shapes.get(activeShape)).elementCount - 1;
                PathEditorView.mergeShapes(editor, editor.state.activeIndex, editor.state.selectedIndex, editor.history);
                editor.removeEntry(editor.state.selectedIndex);
                // If activeIndex reads -1 after the removal, it falls back to the last remaining
                // path.
                if (editor.state.activeIndex == -1)
                  editor.state.activeIndex = editor.state.pathCount - 1;
                int mergedShape = (Integer)editor.state.pathIndices.get(editor.state.activeIndex);
                editor.state.prevMode = editor.state.mode;
                // After the merge the editor enters mode 5, and the merged shape is flagged
                // dashed, bold and italic before the history is executed.
                editor.state.mode = 5;
                editor.invalidate();
                ((DrawingState)editor.state.shapes.get(mergedShape)).dashed = true;
                ((DrawingState)editor.state.shapes.get(mergedShape)).bold = true;
                ((DrawingState)editor.state.shapes.get(mergedShape)).layerIndex = lastPoint;
                editor.state.lastPointIndex = lastPoint;
                ((DrawingState)editor.state.shapes.get(mergedShape)).italic = true;
                editor.stateHandler.execute(editor.history);
              }
              else
              {
                // A locked editor follows the same steps, but after addCurve it also rebuilds the
                // selected path and records that index.
                if (editor.state.pendingAppend)
                  editor.state.pathCount++;
                editor.state.activeIndex = editor.state.pathCount - 1;
                editor.state.lastX = editor.state.currX;
                editor.state.lastY = editor.state.currY;
                editor.history.record(editor.state.offsetX, editor.state.offsetY, editor.state.startIndex, editor.state.endIndex, editor.state.lastX, editor.state.lastY, editor.state.activeIndex);
                editor.state.prevStart = editor.state.startIndex;
                editor.state.prevEnd = editor.state.endIndex;
                if (editor.state.activeIndex == editor.state.anchorIndex)
                  editor.state.resetRequired = true;
                editor.addCurve(editor.history);
                if (editor.state.resetRequired)
                  editor.state.resetRequired = false;
                editor.rebuildPathAt(editor.state.selectedIndex);
                editor.history.recordIndex(editor.state.selectedIndex);
                int activeShape = (Integer)editor.state.pathIndices.get(editor.state.activeIndex);
                int selectedShape = (Integer)editor.state.pathIndices.get(editor.state.selectedIndex);
                ((DrawingState)editor.state.shapes.get(activeShape)).lastHandle = ((DrawingState)editor.state.shapes.get(selectedShape)).lastHandle;
                int lastPoint = ((DrawingState)editor.state.shapes.get(activeShape)).elementCount - 1;
                PathEditorView.mergeShapes(editor, editor.state.activeIndex, editor.state.selectedIndex, editor.history);
                editor.removeEntry(editor.state.selectedIndex);
                if (editor.state.activeIndex == -1)
                  editor.state.activeIndex = editor.state.pathCount - 1;
                int mergedShape = (Integer)editor.state.pathIndices.get(editor.state.activeIndex);
                editor.state.prevMode = editor.state.mode;
                editor.state.mode = 5;
                editor.invalidate();
                ((DrawingState)editor.state.shapes.get(mergedShape)).dashed = true;
                ((DrawingState)editor.state.shapes.get(mergedShape)).bold = true;
                ((DrawingState)editor.state.shapes.get(mergedShape)).layerIndex = lastPoint;
                editor.state.lastPointIndex = lastPoint;
                ((DrawingState)editor.state.shapes.get(mergedShape)).italic = true;
                editor.stateHandler.execute(editor.history);
              }
            }
            else if ((mode != 9) && (mode != 21))
            {
              // Modes 5 and 7 merge the entry at position pathCount into the selected path, then
              // remove that entry.
              if (((mode == 7) || (mode == 5)) && (editor.state.needsMerge))
              {
                // A fresh history log is started, so this merge is recorded apart from earlier
                // entries.
                editor.history = new HistoryLog();
                editor.state.needsMerge = false;
                if (editor.state.hasPreviousSelection)
                {
                  editor.rebuildPathAt(editor.state.pathCount);
                  editor.history.recordIndex(editor.state.pathCount);
                }
                if (!editor.state.locked)
                {
                  editor.rebuildPathAt(editor.state.selectedIndex);
                  editor.history.recordIndex(editor.state.selectedIndex);
                }
                int shapeIndex = (Integer)editor.state.pathIndices.get(editor.state.selectedIndex);
                PathEditorView.mergeShapes(editor, editor.state.selectedIndex, editor.state.pathCount, editor.history);
                editor.removeEntry(editor.state.pathCount);
                int pathCount = editor.state.pathCount;
                int selectedIndex = editor.state.selectedIndex;
                // When the selected position is no longer below pathCount, the selection and
                // active index step back one; for example, pathCount 2 with selection 2 gives 1.
                if (pathCount <= selectedIndex)
                {
                  int newIndex = selectedIndex - 1;
                  editor.state.selectedIndex = newIndex;
                  editor.state.activeIndex = newIndex;
                  shapeIndex = (Integer)editor.state.pathIndices.get(newIndex);
                }
                // The merged shape is flagged and its last element index stored only for a
                // nonnegative shape index.
                if (shapeIndex >= 0)
                {
                  ((DrawingState)editor.state.shapes.get(shapeIndex)).dashed = true;
                  ((DrawingState)editor.state.shapes.get(shapeIndex)).bold = true;
                  int lastPoint = ((DrawingState)editor.state.shapes.get(shapeIndex)).elementCount - 1;
                  ((DrawingState)editor.state.shapes.get(shapeIndex)).layerIndex = lastPoint;
                  editor.state.lastPointIndex = lastPoint;
                  ((DrawingState)editor.state.shapes.get(shapeIndex)).italic = true;
                }
                editor.markStateDirty();
                editor.state.mode = 5;
                editor.stateHandler.execute(editor.history);
              }
            }
            else
            {
              // Modes 9 and 21 perform the same merge without adjusting the selection or flagging
              // the shape.
              editor.history = new HistoryLog();
              if (editor.state.hasPreviousSelection)
              {
                editor.rebuildPathAt(editor.state.pathCount);
                editor.history.recordIndex(editor.state.pathCount);
              }
              if (!editor.state.locked)
              {
                editor.rebuildPathAt(editor.state.selectedIndex);
                editor.history.recordIndex(editor.state.selectedIndex);
              }
              PathEditorView.mergeShapes(editor, editor.state.selectedIndex, editor.state.pathCount, editor.history);
              editor.removeEntry(editor.state.pathCount);
              editor.markStateDirty();
              editor.state.mode = 5;
              editor.stateHandler.execute(editor.history);
            }
            // The toolbar is dismissed after every yes branch, including modes that changed
            // nothing.
            editor.toolbarManager.dismiss();
          }
        }
        else
        {
          // No acts in mode 0 and in mode 2 with a pending curve; other modes only dismiss the
          // toolbar.
          int mode = editor.state.mode;
          if (mode == 0)
          {
            // Nudge the first entry and restart the history from it
            HistoryEntry entry = (HistoryEntry)editor.history.entries.get(0);
            // The history must already hold an entry at index 0; its x and the state's offsetX
            // move by 0.1 together.
            entry.originX += 0.1F;
            editor.state.offsetX += 0.1F;
            // The log is replaced by one holding only a copy of the nudged entry, with count reset
            // and then raised to 1.
            editor.history.entries = new ArrayList<>();
            HistoryLog history = editor.history;
            history.count = 0;
            history.entries.add(new HistoryEntry(entry.originX, entry.originY, entry.index));
            history.count++;
            editor.state.prevMode = 0;
            editor.stateHandler.execute(editor.history);
            editor.state.mode = 1;
            editor.state.needsRedraw = true;
          }
          else if ((mode == 2) && (editor.state.pending))
          {
            editor.state.pending = false;
            // Unless the previous mode was 1 or a path is pending append, the offset returns to
            // the last point of the last path and the start and end indices return to their saved
            // values.
            if ((editor.state.prevMode != 1) && (!editor.state.pendingAppend))
            {
              // With no paths the offset and indices stay as they are; an empty last path keeps
              // the offset but still restores the indices.
              if (editor.state.pathCount > 0)
              {
                int shapeIndex = (Integer)editor.state.pathIndices.get(editor.state.pathCount - 1);
                if (((DrawingState)editor.state.shapes.get(shapeIndex)).elementCount > 0)
                {
                  editor.state.offsetX = ((BezierPoint)((DrawingState)editor.state.shapes.get(shapeIndex)).elements.get(((DrawingState)editor.state.shapes.get(shapeIndex)).elementCount - 1)).x;
                  editor.state.offsetY = ((BezierPoint)((DrawingState)editor.state.shapes.get(shapeIndex)).elements.get(((DrawingState)editor.state.shapes.get(shapeIndex)).elementCount - 1)).y;
                }
                editor.state.startIndex = editor.state.savedStart;
                editor.state.endIndex = editor.state.savedEnd;
              }
            }
            editor.state.lastX = editor.state.currX;
            editor.state.lastY = editor.state.currY;
            // The segment is recorded and executed before the mode moves from 2 to 3.
            editor.history.record(editor.state.offsetX, editor.state.offsetY, editor.state.startIndex, editor.state.endIndex, editor.state.lastX, editor.state.lastY, editor.state.activeIndex);
            editor.stateHandler.execute(editor.history);
            editor.state.prevMode = 2;
            editor.state.mode = 3;
          }
          editor.toolbarManager.dismiss();
        }
        return;
      }
    }
  }
}

package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.widget.SeekBar;
import android.widget.TextView;

import pop.bubble.bezier.R;

/**
 * Reacts to the dash-gap and dash-line seek bars of a ColorPickerDialog3: it updates that bar's
 * label, then applies both bars' current values as a dash pattern. The pattern goes to three
 * places: the canvas stroke paint, the stroke style's stored lengths, and the preview line paint.
 * The preview is then redrawn. Both bars are read from static fields, so a change on either bar
 * rebuilds the whole pattern.
 */
public final class DashSeekListener
   implements android.widget.SeekBar.OnSeekBarChangeListener
{

   public final ColorPickerDialog3 host;
   public final TextView gapLabel;
   public final TextView lineLabel;

   public DashSeekListener(ColorPickerDialog3 dialog, TextView gapLabel, TextView lineLabel)
   {
      this.host = dialog;
      this.gapLabel = gapLabel;
      this.lineLabel = lineLabel;
   }


   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
   {
       ColorPickerDialog3 dialog = this.host;
       switch (seekBar.getId()) {
           case R.id.dashgap:
           {
               // The label shows only the gap, but the pattern below is rebuilt from both bars'
               // current progress.
               gapLabel.setText("Dash gap: " + progress);
               // Intervals are {dash length, gap length}
               Paint strokePaint = dialog.drawingPanel.canvasView.strokePaint;
               // With a dash line of 10 and a gap of 4, the stroke draws 10 units on and 4 off,
               // starting at phase 0.
               float[] intervals = {ColorPickerDialog3.dashLineBar.getProgress(), ColorPickerDialog3.dashGapBar.getProgress()};
               strokePaint.setPathEffect(new DashPathEffect(intervals, 0.0F));
               // Keeps the stroke style's stored lengths in step with the paint, so they match
               // what is drawn.
               dialog.drawingPanel.canvasView.strokeStyle.dashLength = ColorPickerDialog3.dashLineBar.getProgress();
               dialog.drawingPanel.canvasView.strokeStyle.gapLength = ColorPickerDialog3.dashGapBar.getProgress();
               Paint previewPaint = dialog.previewView.linePaint;
               float[] previewIntervals = {ColorPickerDialog3.dashLineBar.getProgress(), ColorPickerDialog3.dashGapBar.getProgress()};
               previewPaint.setPathEffect(new DashPathEffect(previewIntervals, 0.0F));
               // Invalidates so the preview line redraws with the new pattern; the canvas view is
               // not invalidated here.
               dialog.previewView.invalidate();
               break;
           }
           case R.id.dashline:
           {
               // Same update as the gap branch; only the label text differs.
               lineLabel.setText("Dash line: " + progress);
               Paint strokePaint = dialog.drawingPanel.canvasView.strokePaint;
               float[] intervals = {ColorPickerDialog3.dashLineBar.getProgress(), ColorPickerDialog3.dashGapBar.getProgress()};
               strokePaint.setPathEffect(new DashPathEffect(intervals, 0.0F));
               dialog.drawingPanel.canvasView.strokeStyle.dashLength = ColorPickerDialog3.dashLineBar.getProgress();
               dialog.drawingPanel.canvasView.strokeStyle.gapLength = ColorPickerDialog3.dashGapBar.getProgress();
               Paint previewPaint = dialog.previewView.linePaint;
               float[] previewIntervals = {ColorPickerDialog3.dashLineBar.getProgress(), ColorPickerDialog3.dashGapBar.getProgress()};
               previewPaint.setPathEffect(new DashPathEffect(previewIntervals, 0.0F));
               dialog.previewView.invalidate();
               break;
           }
           default:
               // Changes from any other seek bar are ignored.
               break;
       }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar)
   {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar)
   {
   }

}

/*
 * Click handler that moves one colour seek bar of a ColorPickerDialog2 by a single step, chosen by
 * the step code given at construction. Codes 0, 2 and 4 decrease red, green and blue, while 1 and
 * 3 increase red and green. Progress is kept within 0 to 255.
 */
package unnamed;

import android.view.View;

public final class ProgressStepListener implements View.OnClickListener {
    public final int step;
    public final ColorPickerDialog2 owner;

    public ProgressStepListener(ColorPickerDialog2 owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (step) {
            case 0:
                // At 0 the click does nothing, so progress never goes below 0.
                if (this.owner.redSeekBar.getProgress() > 0) {
                    this.owner.redSeekBar.setProgress(this.owner.redSeekBar.getProgress() - 1);
                    return;
                }
                return;
            case 1:
                // Example: red at 254 moves to 255, and a further click leaves it at 255.
                if (this.owner.redSeekBar.getProgress() < 255) {
                    this.owner.redSeekBar.setProgress(this.owner.redSeekBar.getProgress() + 1);
                    return;
                }
                return;
            case 2:
                if (this.owner.greenSeekBar.getProgress() > 0) {
                    this.owner.greenSeekBar.setProgress(this.owner.greenSeekBar.getProgress() - 1);
                    return;
                }
                return;
            case 3:
                if (this.owner.greenSeekBar.getProgress() < 255) {
                    this.owner.greenSeekBar.setProgress(this.owner.greenSeekBar.getProgress() + 1);
                    return;
                }
                return;
            case 4:
                if (this.owner.blueSeekBar.getProgress() > 0) {
                    this.owner.blueSeekBar.setProgress(this.owner.blueSeekBar.getProgress() - 1);
                    return;
                }
                return;
            // Every unmatched step, including 5, negatives and values above 5, increases blue.
            default:
                if (this.owner.blueSeekBar.getProgress() < 255) {
                    this.owner.blueSeekBar.setProgress(this.owner.blueSeekBar.getProgress() + 1);
                    return;
                }
        }
    }
}

/*
 * Click listener that moves a SeekBar's progress by one step, with the direction and bound chosen
 * by the action code given at construction. On each click it reads the current progress and writes
 * progress plus or minus one if the value is still inside that action's bound; otherwise the click
 * does nothing. Codes 0, 3, 4, 6, 8, 10 and 12 step down toward 0. Codes 1, 2, 5, 7, 11 and any
 * other value step up toward 255, except code 9, which stops at 120.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public final class SeekBarStepper implements View.OnClickListener {
    /**
     * Chooses the step direction and bound in onClick; values outside 0 to 12 fall into the
     * default branch, which steps up.
     */
    public final int action;
    public final SeekBar progressBar;

    @Override
    public final void onClick(View v) {
        // Each branch checks the bound before writing, so a click at the bound leaves the bar
        // unchanged; for example, with progress 255 and action 1 the test 255 < 255 fails and
        // nothing is set.
        switch (action) {
            case 0:
                if (progressBar.getProgress() > 0) {
                    progressBar.setProgress(progressBar.getProgress() - 1);
                    return;
                }
                return;
            case 1:
                if (progressBar.getProgress() < 255) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    return;
                }
                return;
            case 2:
                if (progressBar.getProgress() < 255) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    return;
                }
                return;
            case 3:
                if (progressBar.getProgress() > 0) {
                    progressBar.setProgress(progressBar.getProgress() - 1);
                    return;
                }
                return;
            case 4:
                if (progressBar.getProgress() > 0) {
                    progressBar.setProgress(progressBar.getProgress() - 1);
                    return;
                }
                return;
            case 5:
                if (progressBar.getProgress() < 255) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    return;
                }
                return;
            case 6:
                if (progressBar.getProgress() > 0) {
                    progressBar.setProgress(progressBar.getProgress() - 1);
                    return;
                }
                return;
            case 7:
                if (progressBar.getProgress() < 255) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    return;
                }
                return;
            case 8:
                // For an int, >= 1 is the same test as > 0, so this code also stops at 0.
                if (progressBar.getProgress() >= 1) {
                    progressBar.setProgress(progressBar.getProgress() - 1);
                    return;
                }
                return;
            case 9:
                // The cap here is 120 instead of 255: from 119 one click gives 120, and later
                // clicks leave it at 120.
                if (progressBar.getProgress() < 120) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    return;
                }
                return;
            case 10:
                if (progressBar.getProgress() > 0) {
                    progressBar.setProgress(progressBar.getProgress() - 1);
                    return;
                }
                return;
            case 11:
                if (progressBar.getProgress() < 255) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    return;
                }
                return;
            case 12:
                if (progressBar.getProgress() > 0) {
                    progressBar.setProgress(progressBar.getProgress() - 1);
                    return;
                }
                return;
            // Reached by every action value outside 0 to 12, including negative ones, and it steps
            // up to 255 like the other increasing branches.
            default:
                if (progressBar.getProgress() < 255) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    return;
                }
                return;
        }
    }

    /**
     * The int argument becomes the action code read on every click; the bar's progress is read at
     * click time, not at construction.
     */
    public SeekBarStepper(SeekBar progressBar, int i) {
        this.action = i;
        this.progressBar = progressBar;
    }
}

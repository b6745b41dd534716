/*
 * Handles clicks in a colour dialog; the action code fixed at construction picks the branch. Codes
 * 0 and 1 close the owner dialog and open a ColorPickerDialog seeded with the colour view's
 * current fill colour and the owner's request code. The other codes move one of the three colour
 * bars by one step. Every branch reads and writes state held by the owner, so the listener must be
 * built after the owner has created its bars and colour view.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import pop.bubble.bezier.GameActivity;

public final class PickerClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick; codes outside 0 to 6 fall to the default branch.
     */
    public final int action;
    public final ColorPickerDialog5 owner;

    public PickerClickListener(ColorPickerDialog5 owner,int action) {
        this.action=action;
        this.owner=owner;
    }

    @Override
    public final void onClick(View p1) {
        // 0 and 1 reopen the colour picker, 2..7 step the red, green and blue bars down or up by one
        switch(action){
            case 0: {
                // The owner is dismissed first, and its colour and request code are still read
                // from its fields afterwards.
                owner.dismiss();
                GameActivity activity=owner.activity;
                int color=owner.colorView.fillPaint.getColor();
                owner.colorView.getResources();
                int requestCode=owner.requestCode;
                ColorPickerDialog dialog=new ColorPickerDialog(activity,color,true,requestCode);
                dialog.show();
                // Unlike code 1, code 0 also sets the new dialog's hex text after showing it.
                dialog.setHexText(String.format("",owner.colorView.fillPaint.getColor()));
                break;
            }
            case 1: {
                owner.dismiss();
                GameActivity activity=owner.activity;
                int color=owner.colorView.fillPaint.getColor();
                owner.colorView.getResources();
                int requestCode=owner.requestCode;
                new ColorPickerDialog(activity,color,true,requestCode).show();
                break;
            }
            case 2:
                // The check keeps a bar at 0 from being stepped down, so decrements stop at the
                // lower bound.
                if(owner.redBar.getProgress()>0){
                    ProgressBar redBar=owner.redBar;
                    redBar.setProgress(redBar.getProgress()-1);
                }
                break;
            case 3:
                // Increments stop once the bar reaches 255, one step per click.
                if(owner.redBar.getProgress()<255){
                    ProgressBar redBar=owner.redBar;
                    redBar.setProgress(redBar.getProgress()+1);
                }
                break;
            case 4:
                if(owner.greenBar.getProgress()>0){
                    ProgressBar greenBar=owner.greenBar;
                    greenBar.setProgress(greenBar.getProgress()-1);
                }
                break;
            case 5:
                if(owner.greenBar.getProgress()<255){
                    ProgressBar greenBar=owner.greenBar;
                    greenBar.setProgress(greenBar.getProgress()+1);
                }
                break;
            case 6:
                if(owner.blueBar.getProgress()>0){
                    ProgressBar blueBar=owner.blueBar;
                    blueBar.setProgress(blueBar.getProgress()-1);
                }
                break;
            // Covers code 7 and also any other unlisted code, e.g. 8 or -1, which all raise blue.
            default:
                if(owner.blueBar.getProgress()<255){
                    ProgressBar blueBar=owner.blueBar;
                    blueBar.setProgress(blueBar.getProgress()+1);
                }
                break;
        }
    }
}

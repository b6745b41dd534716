/*
 * Dismisses the host dialog and opens a ColorDialog2 seeded with the activity's current paint
 * color. Only eventType 0 also fills the new dialog's hex field.
 */
package unnamed;

import android.view.View;

import pop.bubble.bezier.GameActivity;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final int eventType;
    public final ColorPickerDialog2 dialogHost;
    public final ColorPickerView3 anchorView;

    public ColorPickerClickListener(ColorPickerDialog2 dialogHost, ColorPickerView3 anchorView, int longClickEnabled) {
        // The constructor's third argument is stored as eventType. Only 0 is told apart in
        // onClick; any other value takes the default branch.
        this.eventType = longClickEnabled;
        this.dialogHost = dialogHost;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View view) {
        switch (eventType) {
            case 0:
                dialogHost.dismiss();
                GameActivity activity = dialogHost.activity;
                int currentColor2 = activity.gameView.paint.getColor();
                anchorView.getResources();
                ColorDialog2 colorDialog2 = new ColorDialog2(activity, currentColor2, false, -1);
                colorDialog2.show();
                // The color is read again here and formatted with %08X, which gives eight
                // uppercase hex digits, so opaque red (-65536) becomes #FFFF0000.
                colorDialog2.setHexText(String.format("#%08X", dialogHost.activity.gameView.paint.getColor()));
                return;
            default:
                dialogHost.dismiss();
                GameActivity activity2 = dialogHost.activity;
                int currentColor = activity2.gameView.paint.getColor();
                anchorView.getResources();
                new ColorDialog2(activity2, currentColor, false, -1).show();
                return;
        }
    }
}

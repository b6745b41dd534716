/*
 * Click listener for a color palette dialog. Every click dismisses that dialog and opens a
 * ColorPickerDialog built from the palette dialog's activity and dash settings. Mode 0 also
 * prefills the new picker with the activity's current color, while every other mode opens it
 * without prefill.
 */
package unnamed;

import android.view.View;

import pop.bubble.bezier.GameActivity;

public final class ClickAction implements View.OnClickListener {

    public final int mode;
    public final ColorPaletteDialog dialog;

    public ClickAction(ColorPaletteDialog paletteDialog, int i) {
        mode = i;
        dialog = paletteDialog;
    }

    @Override
    public final void onClick(View ignored) {
        ColorPaletteDialog dialog = this.dialog;
        int mode = this.mode;
        // Only 0 is matched; any other mode, including negative values, takes the default branch.
        switch (mode) {
            case 0:
                dialog.dismiss();
                GameActivity act = dialog.activity;
                dialog.paletteView.getResources();
                boolean useDash = dialog.useDash;
                int dashOn = dialog.dashOn;
                int dashOff = dialog.dashOff;

                ColorPickerDialog next = new ColorPickerDialog(act, useDash, dashOn, dashOff);
                next.show();

                // Prefill the new dialog with the current color as #AARRGGBB.
                int color = dialog.activity.window.colorHolder.getColor();
                // %08X prints the int as eight uppercase, zero-padded, unsigned hex digits:
                // 0xFF00FF00 gives #FF00FF00 and 0x0000FF00 gives #0000FF00.
                String hex = String.format("#%08X", color);
                next.setHexText(hex);
                break;
            default:
                dialog.dismiss();
                act = dialog.activity;
                dialog.paletteView.getResources();
                useDash = dialog.useDash;
                dashOn = dialog.dashOn;
                dashOff = dialog.dashOff;
                next = new ColorPickerDialog(act, useDash, dashOn, dashOff);
                next.show();
                break;
        }
    }

}

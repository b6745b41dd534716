/*
 * Asks the player to confirm deleting a named layer. onCreate shows "Delete <name>?" on a
 * transparent window background, and onShow wires the yes and no buttons to the caller's listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class DeleteLayerDialog extends Dialog implements DialogInterface.OnShowListener {
    public Button noButton;
    public Button yesButton;
    public final View.OnClickListener clickListener;
    public final String deleteName;

    public DeleteLayerDialog(GameActivity gameActivity, View.OnClickListener clickListener, String deleteName) {
        super(gameActivity);
        this.clickListener = clickListener;
        // Registering itself as the show listener defers the button lookup until the dialog is
        // shown.
        this.setOnShowListener(this);
        this.deleteName = deleteName;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Window features must be requested before setContentView, which comes next.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dialog_delete_layer);
        TextView text = this.findViewById(R.id.txt_dia);
        text.setText("Delete " + this.deleteName + "?");
    }

    @Override 
    public final void onShow(DialogInterface dialogInterface) {
        this.yesButton = this.findViewById(R.id.btn_yes);
        this.noButton = this.findViewById(R.id.btn_no);
        // Both buttons share one listener, so the listener must tell them apart by the clicked
        // view.
        this.yesButton.setOnClickListener(this.clickListener);
        this.noButton.setOnClickListener(this.clickListener);
    }
}

/*
 * Confirmation dialog for GameActivity that inflates dialog_exit, shows a fixed warning text and
 * wires its two buttons to listeners supplied by the caller. The button fields stay null until
 * onCreate has run.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ExitConfirmDialog extends Dialog {
    public final String message = "Are you sure? This operation cannot be undone.";
    public final View.OnClickListener yesListener;
    public final View.OnClickListener noListener;
    public Button yesButton;
    public Button noButton;

    /**
     * ClickListener arguments are stored in View.OnClickListener fields, so ClickListener must be
     * a subtype of it.
     */
    public ExitConfirmDialog(GameActivity activity, ClickListener yesListener, ClickListener noListener) {
        super(activity);
        this.yesListener = yesListener;
        this.noListener = noListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color 0 is fully transparent, so only the layout's own shapes are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Android requires window features to be requested before setContentView, so these two
        // calls cannot swap places.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        TextView txtMessage = findViewById(R.id.txt_dia);
        txtMessage.setText(message);
        txtMessage.invalidate();
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        yesButton.setOnClickListener(yesListener);
        noButton.setOnClickListener(noListener);
    }

}

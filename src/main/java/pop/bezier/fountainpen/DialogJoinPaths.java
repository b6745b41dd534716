package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Asks whether the two paths whose ends meet are joined. Both buttons go to the given listener
 * (VistaJuego.dialogClickListener), which tells them apart by id and dismisses the dialog.
 */
public class DialogJoinPaths extends Dialog implements DialogInterface.OnShowListener {

    public Button yes, no;
    View.OnClickListener dialogListener = null;

    public DialogJoinPaths(GameActivity c, View.OnClickListener dialogListener) {
        super(c);
        this.dialogListener = dialogListener;
        setOnShowListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_join_paths);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        yes.setOnClickListener(dialogListener);
        no.setOnClickListener(dialogListener);
    }
}

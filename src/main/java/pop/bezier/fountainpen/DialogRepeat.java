/*
 * Collects a rotation, an X and Y offset and an optional step count, then passes them to
 * c.vj.repeatSelection together with the current rotation center. onCreate wires the controls, and
 * validate checks every field before the OK handler parses them again and makes the call. Both OK
 * and cancel end by unlocking the panels, showing them again and returning the state to
 * STATE_SELECT_MULT, so the panels come back whichever button closes the dialog. A further button
 * only hides the dialog, which keeps the typed values, until the screen is tapped as its toast
 * says.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import pop.bezier.fountainpen.utils.SafeToast;

public class DialogRepeat extends Dialog {

    CheckBox cb;
    public GameActivity c; // your activity
    EditText tSteps;
    /**
     * Declared as TextView but looked up as EditText; only getText is used on them.
     */
    TextView tRotation, tDesX, tDesY;
    TextView tErrors;
    float anchoBoton = 0;

    public DialogRepeat(GameActivity c, float anchoBoton) {
        super(c);
        this.c = c;
        this.anchoBoton = anchoBoton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_repeat);
        tSteps = (EditText) findViewById(R.id.steps);
        cb = (CheckBox) findViewById(R.id.bRepeat);
        // The checkbox shows or hides the steps field; the steps count only while it is ticked.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    tSteps.setVisibility(View.VISIBLE);
                }
                else {
                    tSteps.setVisibility(View.GONE);
                }
            }
        });
        tRotation = (EditText) findViewById(R.id.rotation);
        tDesX = (EditText) findViewById(R.id.trasX);
        tDesY = (EditText) findViewById(R.id.trasY);
        tErrors = (TextView) findViewById(R.id.errors);
        Button bOK = (Button) findViewById(R.id.bOK);

        bOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validate()) {
                    // Steps stays 0 (in place) if the box is unticked or the field doesn't parse.
                    int r = 0;
                    try {
                        if (cb.isChecked()) r = Integer.parseInt(tSteps
                                .getText().toString());
                    }
                    catch(Exception e) {

                    }
                    // These parses cannot fail here, because validate has just accepted the same
                    // text. The rotation center is read when OK is pressed, so a center set while
                    // the dialog was hidden is the one used.
                    c.vj.repeatSelection(
                            Float.parseFloat(tRotation.getText().toString()),
                            Float.parseFloat(tDesX.getText().toString()),
                            Float.parseFloat(tDesY.getText().toString()),
                            r,c.vj.vjVars.pointRotationCenter);

                    // bLockPanels is cleared before the panels are shown again and the group
                    // panels are rechecked.
                    c.gaVars.bLockPanels = false;
                    c.vj.checkPanelDerecho();
                    c.showPanelInferior();
                    c.showPanelIzquierdo();
                    c.vj.vjVars.state = VistaJuego.STATE_SELECT_MULT;
                    c.vj.checkPanelsGroup();

                    dismiss();
                }
            }
        });

        Button bSetrotationcenter = (Button) findViewById(R.id.bSetrotationcenter);

        bSetrotationcenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // hide rather than dismiss keeps this dialog and its field contents, so it can be
                // shown again as it was.
                hide();
                SafeToast.makeText(c, "Tap anywhere on the screen to see the dialog again", Toast.LENGTH_LONG);
            }

        });


        Button cancelbutton = (Button) findViewById(R.id.cancelbutton);

        cancelbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel dismisses first and then restores the same state and panels as OK,
                // without calling repeatSelection.
                dismiss();
                c.vj.vjVars.state = VistaJuego.STATE_SELECT_MULT;
                c.gaVars.bLockPanels = false;
                c.vj.checkPanelDerecho();
                c.showPanelInferior();
                c.showPanelIzquierdo();
                c.vj.checkPanelsGroup();
            }
        });

    }

    /**
     * Checks run empty first, then parse, then range, and stop at the first failure with a message
     * in tErrors. The steps field is checked only while the box is ticked, and it gets no range
     * check, so any int, including 0 or a negative one, passes.
     */
    private boolean validate() {
        if (tRotation.getText().toString().isEmpty()) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo rotación no puede estar vacío");
            return false;
        }
        if (tDesX.getText().toString().isEmpty()) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo desplazamiento en X no puede estar vacío");
            return false;
        }
        if (tDesY.getText().toString().isEmpty()) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo desplazamiento en Y no puede estar vacío");
            return false;
        }
        if (cb.isChecked() && tSteps.getText().toString().isEmpty()) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo steps no puede estar vacío");
            return false;
        }
        float rota = 0;
        try {
            rota = Float.parseFloat(tRotation.getText().toString());
        } catch (Exception e) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo rotación ha de ser un número válido");
            return false;
        }
        float desx = 0;

        try {
            desx = Float.parseFloat(tDesX.getText().toString());
        } catch (Exception e) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo desplazamiento en X ha de ser un número válido");
            return false;
        }
        float desy = 0;
        try {
            desy = Float.parseFloat(tDesY.getText().toString());
        } catch (Exception e) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo desplazamiento en Y ha de ser un número válido");
            return false;
        }
        // Steps is parsed as an int only when the box is ticked, like the empty check above.
        if (cb.isChecked()) try {
            Integer.parseInt(tSteps.getText().toString());
        } catch (Exception e) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo steps ha de ser un número válido");
            return false;
        }

        // Rotation must be within -360 to 360 and each offset within -1000 to 1000, bounds
        // included. For example, 400 degrees or an X offset of -1000.5 is rejected.
        if (rota > 360 || rota < -360) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo rotación ha de ser un número entre -360 y 360");
            return false;
        }
        if (desx > 1000 || desx < -1000) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo desplazamiento en X ha de ser un número entre -1000 y 1000");
            return false;
        }
        if (desy > 1000 || desy < -1000) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo desplazamiento en Y ha de ser un número entre -1000 y 1000");
            return false;
        }

        return true;
    }
}

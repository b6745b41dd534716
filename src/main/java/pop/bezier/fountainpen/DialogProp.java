/*
 * Lets the user type an exact position and size for the current multi-selection and applies them
 * as a scale followed by a translation. onCreate reads two bounding points from c.vj, fills the
 * four fields, and keeps those starting values in the fPrev fields. Plus and minus buttons nudge a
 * field by one. On OK, validate parses and range-checks the fields into fX, fY, fWidth and
 * fHeight, and the click handler turns their differences from the starting values into scale
 * factors and an offset. OK and cancel both return the state to STATE_SELECT_MULT.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class DialogProp extends Dialog {

    public GameActivity c; // your activity
    EditText tX, tY, tWidth, tHeight;
    TextView tErrors;
    /**
     * Parsed field values. validate writes them and the OK handler reads them, so they hold
     * current input only after validate has returned true.
     */
    float fX, fY, fWidth, fHeight;
    float anchoBoton = 0;
    /**
     * Static, so each new DialogProp replaces the buttons held here. onCreate looks them up as
     * AutoRepeatButton instances and stores them as plain Buttons.
     */
    static Button buttonmenos1, buttonmas1, buttonmenos2, buttonmas2, buttonmenos3, buttonmas3, buttonmenos4, buttonmas4;
    /**
     * Snapshot of position and size taken in onCreate. The OK handler measures the typed values
     * against it, and nothing else writes it afterwards.
     */
    float fPrevX, fPrevY, fPrevWidth, fPrevHeight;

    public DialogProp(GameActivity c, float anchoBoton) {
        super(c);
        this.c = c;
        this.anchoBoton = anchoBoton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prop);
        tX = (EditText) findViewById(R.id.x);
        tY = (EditText) findViewById(R.id.y);
        tWidth = (EditText) findViewById(R.id.width);
        tHeight = (EditText) findViewById(R.id.height);
        tErrors = (TextView) findViewById(R.id.errors);
        Point maxRightDownUt = c.vj.getMaxRightDownPointFromMult();
        Point lowerLeftUpUt = c.vj.getLowerLeftUpPointFromMult();
        // x and y come from the lower-left-up point, and width and height from its difference to
        // the max-right-down point. For example, points (10, 20) and (110, 70) give width 100 and
        // height 50.
        tX.setText("" + lowerLeftUpUt.x);
        tY.setText("" +  lowerLeftUpUt.y);
        tWidth.setText("" + (maxRightDownUt.x - lowerLeftUpUt.x));
        tHeight.setText("" + (maxRightDownUt.y - lowerLeftUpUt.y));
        fPrevX = lowerLeftUpUt.x;
        fPrevY = lowerLeftUpUt.y;
        fPrevWidth = (maxRightDownUt.x - lowerLeftUpUt.x);
        fPrevHeight = (maxRightDownUt.y - lowerLeftUpUt.y);

        Button bOK = (Button) findViewById(R.id.bOK);

        bOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validate()) {
                    // Each scale factor is the new size over the starting size; for example, a
                    // width of 100 typed as 150 scales by 1.5. A starting size of 0 uses factor 1
                    // instead of an infinite or NaN ratio, so a flat selection keeps that
                    // dimension.
                    c.vj.scaleSelection(
                            fPrevWidth == 0 ? 1 : fWidth / fPrevWidth,
                            fPrevHeight == 0 ? 1 : fHeight / fPrevHeight);
                    // The offset is the typed position minus the starting one; for example, x of
                    // 10 typed as 25 moves by 15. It is computed from the snapshot, not from where
                    // the selection sits after scaling.
                    c.vj.translateSelection(
                            fX - fPrevX, fY - fPrevY,
                            true);
                    // Whatever state was active while the dialog was open, OK returns it to
                    // multi-selection and rechecks the group panels before dismissing.
                    c.vj.vjVars.state = VistaJuego.STATE_SELECT_MULT;
                    c.vj.checkPanelsGroup();

                    dismiss();
                }
            }
        });
        Button cancelbutton = (Button) findViewById(R.id.cancelbutton);

        cancelbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                c.vj.vjVars.state = VistaJuego.STATE_SELECT_MULT;
                c.vj.checkPanelsGroup();
            }
        });

        buttonmenos1 = (AutoRepeatButton) findViewById(R.id.buttonmenos1);
        buttonmas1 = (AutoRepeatButton) findViewById(R.id.buttonmas1);
        // Each plus or minus button adds or subtracts 1 from its field's parsed value and writes
        // it back as a float string, so "5" becomes "4.0". A field that does not parse is left
        // unchanged. The same pattern repeats for y, width and height below.
        buttonmenos1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    float a = Float.parseFloat(tX
                            .getText().toString()) - 1;
                    tX.setText(String.valueOf(a));
                } catch (NumberFormatException e) {
                }
            }
        });

        buttonmas1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    float a = Float.parseFloat(tX
                            .getText().toString()) + 1;
                    tX.setText(String.valueOf(a));
                } catch (NumberFormatException e) {
                }
            }
        });

        buttonmenos2 = (AutoRepeatButton) findViewById(R.id.buttonmenos2);
        buttonmas2 = (AutoRepeatButton) findViewById(R.id.buttonmas2);
        buttonmenos2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    float a = Float.parseFloat(tY
                            .getText().toString()) - 1;
                    tY.setText(String.valueOf(a));
                } catch (NumberFormatException e) {
                }
            }
        });

        buttonmas2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    float a = Float.parseFloat(tY
                            .getText().toString()) + 1;
                    tY.setText(String.valueOf(a));
                } catch (NumberFormatException e) {
                }
            }
        });

        buttonmenos3 = (AutoRepeatButton) findViewById(R.id.buttonmenos3);
        buttonmas3 = (AutoRepeatButton) findViewById(R.id.buttonmas3);
        buttonmenos3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    float a = Float.parseFloat(tWidth
                            .getText().toString()) - 1;
                    tWidth.setText(String.valueOf(a));
                } catch (NumberFormatException e) {
                }
            }
        });

        buttonmas3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    float a = Float.parseFloat(tWidth
                            .getText().toString()) + 1;
                    tWidth.setText(String.valueOf(a));
                } catch (NumberFormatException e) {
                }
            }
        });

        buttonmenos4 = (AutoRepeatButton) findViewById(R.id.buttonmenos4);
        buttonmas4 = (AutoRepeatButton) findViewById(R.id.buttonmas4);
        buttonmenos4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    float a = Float.parseFloat(tHeight
                            .getText().toString()) - 1;
                    tHeight.setText(String.valueOf(a));
                } catch (NumberFormatException e) {
                }
            }
        });

        buttonmas4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    float a = Float.parseFloat(tHeight
                            .getText().toString()) + 1;
                    tHeight.setText(String.valueOf(a));
                } catch (NumberFormatException e) {
                }
            }
        });

    }

    /**
     * Checks run in a fixed order: empty fields first, then parsing, then ranges. The first
     * failure shows its message in tErrors and returns false. Parsing stores fX, fY, fWidth and
     * fHeight as a side effect, and the OK handler relies on those values.
     */
    private boolean validate() {
        if (tX.getText().toString().isEmpty()) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo x no puede estar vacío");
            return false;
        }
        if (tY.getText().toString().isEmpty()) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo y no puede estar vacío");
            return false;
        }
        if (tWidth.getText().toString().isEmpty()) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo width no puede estar vacío");
            return false;
        }
        if (tHeight.getText().toString().isEmpty()) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo height no puede estar vacío");
            return false;
        }
        try {
            fX = Float.parseFloat(tX.getText().toString());
        } catch (Exception e) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo x ha de ser un número válido");
            return false;
        }
        try {
            fY = Float.parseFloat(tY.getText().toString());
        } catch (Exception e) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors.setText("El campo y ha de ser un número válido");
            return false;
        }
        try {
            fWidth = Float.parseFloat(tWidth.getText().toString());
        } catch (Exception e) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo width ha de ser un número válido");
            return false;
        }
        try {
            fHeight = Float.parseFloat(tHeight.getText().toString());
        } catch (Exception e) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo height ha de ser un número válido");
            return false;
        }

        // Position must lie between -1000 and 4000, and the bounds themselves pass.
        if (fX > 4000 || fX < -1000) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo x ha de ser un número entre -1000 y 4000");
            return false;
        }
        if (fY > 4000 || fY < -1000) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo y ha de ser un número entre -1000 y 4000");
            return false;
        }
        // Size must be above 0.99 and at most 4000, so 1 passes, while 0.99 and 4000.5 both fail.
        if (fWidth > 4000 || fWidth <= 0.99) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo width ha de ser un número entre 0.1 y 4000");
            return false;
        }
        if (fHeight > 4000 || fHeight <= 0.99) {
            tErrors.setVisibility(View.VISIBLE);
            tErrors
                    .setText("El campo height ha de ser un número entre 0.1 y 4000");
            return false;
        }

        return true;
    }
}

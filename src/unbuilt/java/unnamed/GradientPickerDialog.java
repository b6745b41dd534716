/*
 * Dialog for editing the gradient of the activity's scene. onCreate inflates the layout and routes
 * five buttons and the preview to ActionClickListener with codes 0 to 5. It places a
 * ColorBarsView, built from the scene gradient's colors and positions, and a GradientPreviewView
 * into their containers, then sets the gradient-type switch from the selected shapes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class GradientPickerDialog extends Dialog {

    public ColorBarsView multiGradientView;
    public GradientPreviewView previewView;
    public final GameActivity activity;
    public Switch gradientSwitch;

    public GradientPickerDialog(Context context, GameActivity activity) {
        super(context);
        // A transparent window background leaves only the inflated layout visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.activity = activity;
        // getClass() on the scene throws NullPointerException here, at construction rather than
        // later in onCreate, if the activity's gameView or scene is null.
        activity.gameView.scene.getClass();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final GameActivity owner = activity;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gradientdialog);
        LinearLayout customdialoglayout = (LinearLayout) this.findViewById(R.id.customdialoglayout);
        Button preview = (Button) this.findViewById(R.id.preview);
        preview.setOnClickListener(new ActionClickListener(this, 0));
        Button cancelbutton = (Button) this.findViewById(R.id.cancelbutton);
        cancelbutton.setOnClickListener(new ActionClickListener(this, 1));
        Button okbutton = (Button) this.findViewById(R.id.okbutton);
        okbutton.setOnClickListener(new ActionClickListener(this, 2));
        Button addcolorbutton = (Button) this.findViewById(R.id.addcolorbutton);
        addcolorbutton.setOnClickListener(new ActionClickListener(this, 3));
        Button removecolor = (Button) this.findViewById(R.id.removecolor);
        removecolor.setOnClickListener(new ActionClickListener(this, 4));
        multiGradientView = new ColorBarsView(this, activity, activity, owner.gameView.scene.gradient.colors, owner.gameView.scene.gradient.positions);
        previewView = new GradientPreviewView(activity, activity);
        LinearLayout containerMuestraEnd = (LinearLayout) this.findViewById(R.id.containerMuestraEnd);
        LinearLayout containerMultigradientView = (LinearLayout) this.findViewById(R.id.containerMultigradientView);

        containerMuestraEnd.addView(previewView);
        containerMultigradientView.addView(multiGradientView);

        previewView.setOnClickListener(new ActionClickListener(this, 5));
        gradientSwitch = (Switch) this.findViewById(R.id.switchTypeGradient);
        // The switch starts unchecked, and the loop below sets it from each dashed selected shape,
        // with a later one overriding an earlier one. Example: dashed non-linear shape A then
        // dashed linear shape B ends unchecked.
        gradientSwitch.setChecked(false);
        for (int i = 0; i < owner.gameView.scene.selectedCount; i++) {
            int id = (Integer) owner.gameView.scene.selectedIds.get(i);
            if (((ShapeItem) owner.gameView.scene.shapes.get(id)).dashed) {
                gradientSwitch.setChecked(!((ShapeItem) owner.gameView.scene.shapes.get(id)).firstTransform.linear);
            }
        }
        // The listener is attached after the initial setChecked calls, so setting up the state
        // does not fire it.
        gradientSwitch.setOnCheckedChangeListener(new GradientSwitchListener(this, 1));
        // Assumes the gradient has at least one color; an empty colors array throws here.
        previewView.colorView.setColor(owner.gameView.scene.gradient.colors[0]);
    }
}

/*
 * Switches the tutorial screen between two languages when a spinner item is chosen. The
 * constructor receives the activity and every view whose text or image changes. onItemSelected
 * then rewrites the checkbox label, both button captions, the three explanatory texts and the help
 * image for the chosen position. It also sets the activity's skipTutorial flag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class TutorialSelectionListener implements AdapterView.OnItemSelectedListener {
    public final CheckBox tutorialCheckBox;
    public final TextView newFeatureText;
    public final GameActivity activity;
    public final TextView permissionText;
    public final Button skipButton;
    public final ImageView tutorialImage;
    public final Button watchButton;
    public final TextView pointsText;

    /**
     * Views are captured once, so only these instances are updated; a layout inflated later would
     * need a new listener.
     */
    public TutorialSelectionListener(GameActivity activity, CheckBox tutorialCheckBox, ImageView tutorialImage, Button skipButton, Button watchButton, TextView newFeatureText, TextView pointsText, TextView permissionText) {
        this.activity = activity;
        this.tutorialCheckBox = tutorialCheckBox;
        this.tutorialImage = tutorialImage;
        this.skipButton = skipButton;
        this.watchButton = watchButton;
        this.newFeatureText = newFeatureText;
        this.pointsText = pointsText;
        this.permissionText = permissionText;
    }

    // Sets tutorial language based on spinner selection.
    // 0 -> spanish, 1 -> english
    @Override
    public final void onItemSelected(AdapterView<?> parent, View target, int position, long itemId) {
        // Position maps directly to language, so the spinner's entries must stay in this order or
        // the wrong texts would be shown.
        switch(position) {
            case 0:
                // Position 0 sets skipTutorial to false and position 1 sets it to true, so the
                // flag follows the last language chosen.
                activity.arrowLayoutState.skipTutorial = false;
                tutorialCheckBox.setText("No volver a mostrar este mensaje");
                tutorialImage.setImageResource(R.drawable.imgayudaesp);
                skipButton.setText("SALTAR\nTUTORIAL");
                watchButton.setText("VER\nTUTORIAL");
                // Texts are written inline rather than loaded from resources, so a wording change
                // must be made in both branches to keep the languages in step.
                newFeatureText.setText("NUEVO! Ahora es posible importar SVGs de otros programas siempre que todos los objetos est\u00e9n convertidos en path. Para m\u00e1s informaci\u00f3n ver el caso de uso \"importando SVGs\" en la web.\nEn la secci\u00f3n Funcionamiento b\u00e1sico de esta web tienes todo lo necesario para empezar: ");
                pointsText.setText("Estos son los puntos que definen una curva de Bezier. El segmento entre punto origen y punto de control 1 determina la amplitud y direcci\u00f3n con la que comienza la curva. El segmento entre punto fin y punto de control 2 determina con que amplitud y direcci\u00f3n termina la curva.");
                permissionText.setText("La app solicita permiso para acceder a la tarjeta SD. Es la forma que tiene android de permitir a la app el acceso a un directorio externo. Gracias a esto se puede acceder al fichero SVG conectando el movil a un ordenador.");
                return;
            case 1:
                activity.arrowLayoutState.skipTutorial = true;
                tutorialCheckBox.setText("Don't show this message again");
                skipButton.setText("SKIP\nTUTORIAL");
                watchButton.setText("WATCH\nTUTORIAL");
                newFeatureText.setText("NEW! now you can import SVG from other programs as long as everything is converted to paths. If you want more info visit the use case \"importing SVGs\" on the app's site.\nIn this page section basics you have everything you need to start:");
                pointsText.setText("These are the points that define a Bezier curve. Segment between origin point and control point 1 defines how much amplitude and what direction the  curve begins with. Segment between end point and control point 2 defines how much amplitude and what direction the curve ends with.");
                // Both branches set all seven views, only in a different order, so switching back
                // and forth never leaves text from the other language.
                tutorialImage.setImageResource(R.drawable.imgayudaeng);
                permissionText.setText("The app requests for permission to write in the SD card. Its the way android has to allow apps accesing an external directory. In that way you can access the file connecting the mobile to a computer.");
                return;
            // Any other position changes nothing, keeping whatever language was last applied.
            default:
                return;
        }
    }

    /**
     * Clearing the selection keeps the current texts and the flag as they are.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

/*
 * Obtains the system text classifier for a text view's context, falling back to the platform's
 * no-op classifier when the classification service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public abstract class TextClassifiers {
    public static TextClassifier getTextClassifier(TextView view) {
        TextClassificationManager manager = view.getContext().getSystemService(TextClassificationManager.class);
        if (manager != null) {
            return manager.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }
}

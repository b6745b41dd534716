/*
 * Stand-in for androidx.appcompat's AppCompatImageView, which ships only as an AAR on a
 * repository this build can't reach. It is the framework ImageView, with the constructors
 * that the app calls.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {

    public AppCompatImageView(Context context) {
        super(context);
    }
}

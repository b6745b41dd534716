/*
 * Stand-in for material's FloatingActionButton (an AAR this build can't reach): a framework
 * ImageButton that layouts can inflate under the material class name.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

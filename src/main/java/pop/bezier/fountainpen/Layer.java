package pop.bezier.fountainpen;

import android.widget.LinearLayout;

import java.io.Serializable;

public class Layer implements Serializable {

    /**
     * Row of this layer in the layers panel.
     */
    public transient LinearLayout linLayout = null;

    public int number = 0;

    public boolean selected = false;

}

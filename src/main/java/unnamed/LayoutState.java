package unnamed;

import android.widget.LinearLayout;

import java.io.Serializable;

public final class LayoutState implements Serializable {

  /**
   * Layout that this state represents.
   */
  public transient LinearLayout layout = null;

  public int index = 0;

  public boolean collapsed = false;

  public String label = "";

  public int orientation = 0;

  public boolean visible = true;

}

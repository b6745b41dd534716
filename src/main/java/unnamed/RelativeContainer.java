/*
 * A plain RelativeLayout subclass offering only the context-only constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public final class RelativeContainer extends RelativeLayout
{
  public RelativeContainer(Context context)
  {
    super(context);
  }
}

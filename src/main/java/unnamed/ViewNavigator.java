/*
 * Contract for looking up views by index and mapping a view back to its index or position.
 */
package unnamed;

import android.view.View;

public interface ViewNavigator
{
    int getPrimaryIndex();
    
    View getViewAt(final int index);
    
    int getItemCount();
    
    int indexOfView(final View view);
    
    int getPositionOf(final View view);
}

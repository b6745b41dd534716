/*
 * Base helper whose builder hook does nothing and whose scrolling check invokes
 * getHorizontallyScrolling by name through ReflectionUtil, passing Boolean.FALSE, then unboxes the
 * result.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public class StaticLayoutHelper
{

	// unnamed.StaticLayoutHelper

	public void configureBuilder(StaticLayout.Builder builder, TextView view){}

	public boolean isHorizontallyScrolling(TextView view){
		return (Boolean)
			ReflectionUtil.invokeMethod(view, Boolean.FALSE, "getHorizontallyScrolling");
	}

}

/*
 * Layout helper that sets a StaticLayout.Builder's text direction from the TextView's own
 * heuristic, fetched reflectively by method name with FIRSTSTRONG_LTR given as the default.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionApi23Impl extends StaticLayoutHelper {
    public TextDirectionApi23Impl() {
    }

    @Override
    public void configureBuilder(StaticLayout.Builder builder, TextView textView) {
        ContextHolder3.applyTextDirection(builder, (TextDirectionHeuristic) ReflectionUtil.invokeOrDefault(textView, TextDirectionHeuristics.FIRSTSTRONG_LTR, "getTextDirectionHeuristic"));
    }
}

/*
 * Orders JsValue items, placing undefined values last. Other pairs go to the ExpressionEvaluator
 * when one is given, evaluated in the stored scope, and otherwise to a comparison of their string
 * forms.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class RankComparator implements Comparator {
    public final ConfigHolder5 scope;
    public final ExpressionEvaluator evaluator;

    public RankComparator(ExpressionEvaluator evaluator, ConfigHolder5 scope) {
        this.evaluator = evaluator;
        this.scope = scope;
    }

    // Undefined values sort after all others.
    @Override
    public int compare(Object a, Object b) {
        JsValue value1 = (JsValue) a;
        JsValue value2 = (JsValue) b;
        if (value1 instanceof UndefinedValue) {
            if ((value2 instanceof UndefinedValue)) {
                return 0;
            }
            return 1;
        } else if ((value2 instanceof UndefinedValue)) {
            return -1;
        } else {
            if (this.evaluator != null) {
                // The evaluator receives [value1, value2]; its numeric result is passed through
                // CompareUtils.toSign and cast to int.
                return (int) CompareUtils.toSign(this.evaluator.evaluate(this.scope, Arrays.asList(new JsValue[]{value1, value2})).asNumber());
            }
            // Lexicographic, so "10" sorts before "9" because '1' precedes '9'.
            return value1.asString().compareTo(value2.asString());
        }
    }
}

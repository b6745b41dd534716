/*
 * Predicate that tests for non-null, with kind choosing the check: kind 0 tests a Map.Entry's key,
 * and any other kind casts the object to String and tests it. Two shared instances cover both
 * kinds.
 */
package unnamed;

import java.util.Map;

/**
 * 判空过滤器
 *
 */
public final class NullCheckPredicate implements ValuePredicate {
    public static final NullCheckPredicate ENTRY_KEY_FILTER = new NullCheckPredicate(0);
    public static final NullCheckPredicate STRING_FILTER = new NullCheckPredicate(1);
    // 判空逻辑需要区分 Object 类型
    public final int kind;

    public NullCheckPredicate(int i) {
        kind = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return ((Map.Entry) obj).getKey() != null;
            case 1:
            default:
                return (String) obj != null;
        }
    }
}

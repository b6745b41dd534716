/*
 * Callable expression that binds parameter names to arguments in a new child scope and runs its
 * body statements in order. The first constructor turns each parameter value into its string name
 * and copies the body list. The copy constructor duplicates both lists and shares the captured
 * scope. evaluate resolves each argument in the caller's scope and binds it in a child of the
 * captured scope, with missing arguments set to UNDEFINED. It then resolves statements until one
 * yields a Token, whose value it returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FunctionCallExpression extends ExpressionEvaluator {
    public final ArrayList argNames;
    public final ArrayList argValues;
    public final ConfigHolder5 scope;

    public FunctionCallExpression(String str, ArrayList list1, List list2, ConfigHolder5 scope) {
        super(str);
        this.argNames = new ArrayList();
        this.scope = scope;
        if (!list1.isEmpty()) {
            Iterator iterator = list1.iterator();
            while (iterator.hasNext()) {
                JsValue value = (JsValue) iterator.next();
                this.argNames.add(value.asString());
            }
        }
        this.argValues = new ArrayList(list2);
    }

    public FunctionCallExpression(FunctionCallExpression other) {
        super(other.name);
        // New lists are made so a copy can change its own names or body without touching the
        // source; the scope stays shared.
        this.argNames = new ArrayList(other.argNames.size());
        this.argNames.addAll(other.argNames);
        this.argValues = new ArrayList(other.argValues.size());
        this.argValues.addAll(other.argValues);
        this.scope = other.scope;
    }

    @Override
    public final JsValue copy() {
        return new FunctionCallExpression(this);
    }

    @Override
    public final JsValue evaluate(ConfigHolder5 scope, List args) {
        // The child comes from the scope captured at construction; the caller's scope is used only
        // to resolve argument values.
        ConfigHolder5 innerScope = this.scope.createChild();
        int i = 0;
        while (true) {
            ArrayList arrayList = this.argNames;
            if (i >= arrayList.size()) {
                break;
            }
            // Arguments past the name count are never read, and names without an argument get
            // UNDEFINED: with names [a, b] and one argument, a gets the resolved argument and b
            // gets UNDEFINED.
            if (i < args.size()) {
                String str = (String) arrayList.get(i);
                JsValue value = (JsValue) args.get(i);
                innerScope.setLocalVariable(str, ((MultiHandler) scope.values).resolveHandler(scope, value));
            } else {
                innerScope.setLocalVariable((String) arrayList.get(i), JsValue.UNDEFINED);
            }
            i++;
        }
        JsValue value;
        Iterator iterator = this.argValues.iterator();
        while (true) {
            if (iterator.hasNext()) {
                JsValue statement = (JsValue) iterator.next();
                MultiHandler interpreter = (MultiHandler) innerScope.values;
                value = interpreter.resolveHandler(innerScope, statement);
                // A StatementValue result makes the same statement resolve a second time, and the
                // Token check sees that second result.
                if (value instanceof StatementValue) {
                    value = interpreter.resolveHandler(innerScope, statement);
                }
                // A Token ends the body and its value becomes the call result; any other result is
                // dropped.
                if (value instanceof Token) {
                    final Token call = (Token) value;
                    return call.value;
                }
                continue;
            } else {
                // The body ran out without a Token, so the call yields UNDEFINED.
                return JsValue.UNDEFINED;
            }
        }
    }
}

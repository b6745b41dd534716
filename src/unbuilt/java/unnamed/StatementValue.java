/*
 * A named statement with argument values, held as a JsValue that cannot itself be evaluated.
 * Invoking it, or reading it as a number, string or boolean, throws IllegalStateException. Its
 * prototype is itself. Equality and hashing depend only on the name and the argument list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class StatementValue implements JsValue {
    public final String name;
    public final ArrayList arguments;

    public StatementValue(String name, ArrayList args) {
        this.name = name;
        // Copies args into a list owned by this object, so later changes to the caller's list do
        // not alter it; a null args throws NullPointerException.
        ArrayList thisArgs = new ArrayList<JsValue>();
        thisArgs.addAll(args);
        this.arguments = thisArgs;
    }

    @Override
    public final JsValue invoke(String name, final ConfigHolder5 context, ArrayList args) {
        throw new IllegalStateException("Statement is not an evaluated entity");
    }

    @Override
    public final Double asNumber() {
        throw new IllegalStateException("Statement cannot be cast as Double");
    }

    @Override
    public final String asString() {
        throw new IllegalStateException("Statement cannot be cast as String");
    }

    @Override
    public final JsValue getPrototype() {
        return this;
    }

    @Override
    public final Boolean asBoolean() {
        throw new IllegalStateException("Statement cannot be cast as Boolean");
    }

    @Override
    public final Iterator propertyKeys() {
        // Returns null rather than an empty iterator, so callers must check before iterating.
        return null;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int result = str != null ? str.hashCode() : 0;
        result = 31 * result + (arguments != null ? arguments.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof StatementValue)) return false;

        StatementValue other = (StatementValue) obj;
        if (name != null ? !name.equals(other.name) : other.name != null) return false;
        return arguments != null ? arguments.equals(other.arguments) : other.arguments == null;
    }
}

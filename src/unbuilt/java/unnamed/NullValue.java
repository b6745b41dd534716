/*
 * Script value standing for null: it converts to false, 0 and the string "null", reports NULL as
 * its prototype, returns null rather than an iterator for property keys, and throws on any
 * function call. All NullValue instances compare equal, so the constant hash 1 stays consistent
 * with equals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements JsValue {

    @Override
    public JsValue getPrototype() {
        return NULL;
    }

    @Override
    public Iterator propertyKeys() {
        return null;
    }

    @Override
    public Boolean asBoolean() {
        return false;
    }

    @Override
    public Double asNumber() {
        return 0D;
    }

    @Override
    public String asString() {
        return "null";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof NullValue;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public JsValue invoke(String property, ConfigHolder5 hold5, ArrayList args) {
        // The message names the property; invoking toString, for example, gives "null has no
        // function toString".
        throw new IllegalStateException("null has no function ".concat(property));
    }
}

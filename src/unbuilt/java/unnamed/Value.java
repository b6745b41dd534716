/*
 * Declares values that convert to boolean, number and string, list their property keys, expose a
 * prototype and invoke a named member with a Scope3 and arguments, and holds shared constants for
 * undefined, null, the continue, break and return markers, true, false and the empty string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface Value {
    final static ResultType UNDEFINED = new ResultType();
	final static NullValue NULL = new NullValue();
	final static ReturnValue CONTINUE = new ReturnValue("continue");
	final static ReturnValue BREAK = new ReturnValue("break");
	final static ReturnValue RETURN = new ReturnValue("return");
	final static BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
	final static BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
	final static ProcessName EMPTY_STRING = new ProcessName("");
    Boolean asBoolean();
    Double asNumber();
    String asString();
    Iterator propertyKeys();
    Value getPrototype();
    Value invoke(String str, Scope3 ctx, ArrayList<Value> args);
}

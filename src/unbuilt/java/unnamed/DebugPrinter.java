/*
 * Renders a message object as indented text by reflection. printMessage scans the object's
 * declared methods for setters, has-methods and getters, reads each field it judges present and
 * passes it to printField. printField writes one line per value and recurses into lists, maps, map
 * entries and nested LiteMessage2 values, calling back into printMessage two columns deeper.
 * Unknown fields are printed last under their field numbers. Both methods append to the caller's
 * StringBuilder.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class DebugPrinter {
    /**
     * Shared run of 80 spaces that appendIndent copies from, filled once when the class loads.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Appends indent spaces in chunks of at most 80: for 170 it appends 80, 80, then 10. Zero or a
     * negative indent appends nothing.
     */
    public static void appendIndent(int indent, StringBuilder buffer) {
        int append;
        while (indent > 0) {
            if (indent > 80) {
                append = 80;
            } else {
                append = indent;
            }
            buffer.append(SPACES, 0, append);
            indent -= 80;
        }
    }

    /**
     * Lists and maps are flattened: each element or entry is printed as a separate field under the
     * same name, so an empty list or map prints nothing.
     */
    public static void printField(StringBuilder buffer, int indent, String name, Object value) {
        if (value instanceof List) {
            for (Object element : (List) value) {
                printField(buffer, indent, name, element);
            }
            return;
        }
        if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                printField(buffer, indent, name, entry);
            }
            return;
        }
        buffer.append('\n');
        appendIndent(indent, buffer);
        // An empty name is left as is; for example "userId" becomes "user_id" and "URL" becomes
        // "u_r_l".
        if (!name.isEmpty()) {
            // camelCase field names are printed in snake_case
            StringBuilder snakeCase = new StringBuilder();
            snakeCase.append(Character.toLowerCase(name.charAt(0)));
            for (int i = 1; i < name.length(); i++) {
                char c = name.charAt(i);
                if (Character.isUpperCase(c)) {
                    snakeCase.append("_");
                }
                snakeCase.append(Character.toLowerCase(c));
            }
            name = snakeCase.toString();
        }
        buffer.append(name);
        // Strings are turned into UTF-8 bytes so they pass through the same escaping as ByteString
        // values, then quoted.
        if (value instanceof String) {
            buffer.append(": \"");
            String text = (String) value;
            ByteData empty = ByteString.EMPTY;
            buffer.append(MediaBoxParser.escapeBytes(new ByteData(text.getBytes(ByteConstants.UTF_8))));
            buffer.append('"');
            return;
        }
        if (value instanceof ByteString) {
            buffer.append(": \"");
            buffer.append(MediaBoxParser.escapeBytes((ByteString) value));
            buffer.append('"');
            return;
        }
        // Nested messages open a brace, print their fields two columns deeper, and close the brace
        // at the original indent.
        if (value instanceof LiteMessage2) {
            buffer.append(" {");
            printMessage((LiteMessage2) value, buffer, indent + 2);
            buffer.append("\n");
            appendIndent(indent, buffer);
            buffer.append("}");
            return;
        }
        // A map entry prints as a block with "key" and "value" fields, which recurse like any
        // other value.
        if (value instanceof Map.Entry) {
            int innerIndent = indent + 2;
            buffer.append(" {");
            Map.Entry entry = (Map.Entry) value;
            printField(buffer, innerIndent, "key", entry.getKey());
            printField(buffer, innerIndent, "value", entry.getValue());
            buffer.append("\n");
            appendIndent(indent, buffer);
            buffer.append("}");
            return;
        }
        // Any other value, such as a number, boolean or enum, is written through its string form
        // after a colon.
        buffer.append(": ");
        buffer.append(value);
    }

    /**
     * The TreeMap keeps getters sorted by name, so fields print in alphabetical getter order. Only
     * non-static methods with names of at least three characters count, and has- and get- methods
     * must also be public and take no arguments.
     */
    public static void printMessage(KeyProto protoContainer, StringBuilder buffer, int indent) {
        Method lengthMethod;
        HashSet names = new HashSet();
        HashMap presence = new HashMap();
        TreeMap getters = new TreeMap();
        for (Method method : protoContainer.getClass().getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    names.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        presence.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getters.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry data : (Set<Map.Entry>) getters.entrySet()) {
            String fieldName = ((String) data.getKey()).substring(3);
            // A getter such as getTagsList that returns List prints its elements under "Tags";
            // names ending in OrBuilderList, or exactly "List", take the other branches.
            if (!fieldName.endsWith("List") || fieldName.endsWith("OrBuilderList") || fieldName.equals("List")) {
                lengthMethod = null;
            } else {
                lengthMethod = (Method) data.getValue();
            }
            if (lengthMethod != null && lengthMethod.getReturnType().equals(List.class)) {
                printField(buffer, indent, fieldName.substring(0, fieldName.length() - 4), LiteMessage2.invokeReflective(lengthMethod, protoContainer));
            } else {
                // Only public, non-deprecated getters named like getLabelsMap that return a Map go
                // to the map branch below, printed under "Labels"; everything else is treated as a
                // single field.
                if (!fieldName.endsWith("Map") || fieldName.equals("Map") || ((Method) data.getValue()) == null || !((Method) data.getValue()).getReturnType().equals(Map.class) || ((Method) data.getValue()).isAnnotationPresent(Deprecated.class) || !Modifier.isPublic(((Method) data.getValue()).getModifiers())) {
                    // A single field is printed only when a matching setter exists, and a
                    // getXBytes getter is skipped when getX also exists, so the same string is not
                    // printed twice.
                    if (names.contains("set".concat(String.valueOf(fieldName))) && (!fieldName.endsWith("Bytes") || !getters.containsKey("get".concat(String.valueOf(fieldName.substring(0, fieldName.length() - 5)))))) {
                        Method invokeMethod = (Method) data.getValue();
                        Method hasMethod = (Method) presence.get("has".concat(String.valueOf(fieldName)));
                        if (invokeMethod != null) {
                            Object invokeReflective = LiteMessage2.invokeReflective(invokeMethod, protoContainer);
                            boolean present;
                            // The default checks compare raw bits for floats and doubles, so -0.0
                            // counts as set; a message counts as unset only when it is the very
                            // object returned by dynamicMethod(6, null), and an enum when its
                            // ordinal is 0.
                            if (hasMethod == null) {
                                // Without a has-method, fields that hold their default value are skipped
                                present = !(((invokeReflective instanceof Boolean) && !((Boolean) invokeReflective).booleanValue())
                                        || ((invokeReflective instanceof Integer) && ((Integer) invokeReflective).intValue() == 0)
                                        || ((invokeReflective instanceof Float) && Float.floatToRawIntBits(((Float) invokeReflective).floatValue()) == 0)
                                        || ((invokeReflective instanceof Double) && Double.doubleToRawLongBits(((Double) invokeReflective).doubleValue()) == 0)
                                        || ((invokeReflective instanceof String) && invokeReflective.equals(""))
                                        || ((invokeReflective instanceof ByteString) && invokeReflective.equals(ByteString.EMPTY))
                                        || (invokeReflective instanceof KeyProto
                                                ? invokeReflective == (LiteMessage2) ((LiteMessage2) (KeyProto) invokeReflective).dynamicMethod(6, null)
                                                : (invokeReflective instanceof Enum) && ((Enum) invokeReflective).ordinal() == 0));
                            } else {
                                // With a has-method, its boolean result alone decides presence, so
                                // a field set explicitly to its default value is still printed.
                                present = ((Boolean) LiteMessage2.invokeReflective(hasMethod, protoContainer)).booleanValue();
                            }
                            if (present) {
                                printField(buffer, indent, fieldName, invokeReflective);
                            }
                        }
                    }
                } else {
                    printField(buffer, indent, fieldName.substring(0, fieldName.length() - 3), LiteMessage2.invokeReflective((Method) data.getValue(), protoContainer));
                }
            }
        }
        // Each unknown tag is shifted right by three to drop its wire type and printed under the
        // resulting field number; tag 26 prints as field 3.
        UnknownFieldSetLite unknownFields = ((LiteMessage2) protoContainer).unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; i++) {
                printField(buffer, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.values[i]);
            }
        }
    }
}

/*
 * Holds a string tag and reports a fixed type code for it.
 */
package unnamed;

public final class TypedString implements TypedValue {
    public final String tag;

    public TypedString(String tag) {
        this.tag = tag;
    }

    @Override
    public final int typeCode() {
        return 1852994675;
    }
}

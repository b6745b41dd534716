/*
 * Value key pairing a Class with an Accessor2 for use in maps or sets. Two keys are equal only
 * when both parts are equal, and hashCode mixes the same two parts, so equal keys always land in
 * the same bucket.
 */
package unnamed;

import java.util.Arrays;

public final class ClassKey2 {

    public final Class type;
    public final Accessor2 identifier;

    public ClassKey2(Class clz, Accessor2 accessor) {
        type = clz;
        identifier = accessor;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ClassKey2)) {
            return false;
        }
        ClassKey2 key = (ClassKey2) object;
        // The other key's type and identifier are dereferenced directly, so both are expected to
        // be non-null.
        boolean typeEquals = key.type.equals(type);
        if (typeEquals) {
            boolean identifierEquals = key.identifier.equals(identifier);
            if (identifierEquals) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] elements  = new Object[] { type, identifier};
        return Arrays.hashCode(elements);
    }

    @Override
    public final String toString() {
        String clzName = type.getSimpleName();
        String identifier = String.valueOf(this.identifier);
        return ButtonStyler.concat(clzName, ", object identifier: ", identifier);
    }

}

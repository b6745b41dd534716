/*
 * Value pair of a boxed Class and its primitive Class, with equality and hashing over both and a
 * readable description.
 */
package unnamed;

import java.util.Arrays;

public final class ClassPair {
    public final Class boxedType;
    public final Class primitiveType;

    public ClassPair(Class boxedType, Class primitiveType) {
        this.boxedType = boxedType;
        this.primitiveType = primitiveType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ClassPair)) {
            return false;
        }
        ClassPair other = (ClassPair) obj;
        // Calls equals on the other pair's fields, so both fields are expected to be non-null.
        return other.boxedType.equals(boxedType) && other.primitiveType.equals(primitiveType);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal pairs always hash alike.
        return Arrays.hashCode(new Object[]{boxedType, primitiveType});
    }

    @Override
    public final String toString() {
        return TextUtil.concat(boxedType.getSimpleName(), " with primitive type: ", primitiveType.getSimpleName());
    }
}

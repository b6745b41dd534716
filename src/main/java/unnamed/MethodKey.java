/*
 * Key pairing an integer id with a reflected Method, for use in hash-based lookups.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int methodId;
    public final Method method;

    public MethodKey(int methodId, Method method) {
        this.methodId = methodId;
        this.method = method;
        // Suppresses Java access checks on this Method object as soon as the key is built.
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MethodKey)) {
            return false;
        } else {
            MethodKey methodKey = (MethodKey) obj;
            // Parameter types are ignored, so overloads sharing a name and id compare equal.
            return this.methodId == methodKey.methodId && this.method.getName().equals(methodKey.method.getName());
        }
    }

    @Override
    public final int hashCode() {
        return (this.methodId * 31) + this.method.getName().hashCode();
    }
}

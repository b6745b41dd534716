/*
 * Key type whose instances all equal one another and share one constant hash code, so any two
 * collapse into a single hash-map key.
 */
package unnamed;

public final class ZeroFloatKey {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ZeroFloatKey.class != obj.getClass() || Float.compare(0.0F, 0.0F) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        float f2 = 0;
        return 16337 + Float.floatToIntBits(f2);
    }
}

/*
 * Describes ChaCha20-Poly1305 parameters by a single prefix variant, which alone drives equality,
 * hashing, the satisfied check and the text form.
 */
package unnamed;

import java.util.Arrays;

public final class ChaCha20Poly1305Parameters extends AeadParameters {
    public final PrefixType variant;

    public ChaCha20Poly1305Parameters(PrefixType prefixType) {
        variant = prefixType;
    }

    @Override
    public boolean isSatisfied() {
        // Satisfied for every variant except NO_PREFIX.
        return this.variant != PrefixType.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChaCha20Poly1305Parameters)) {
            return false;
        }
        return ((ChaCha20Poly1305Parameters) o).variant == this.variant;
    }

    @Override
    public int hashCode() {
        // Mixing in the class object keeps this hash apart from a bare hash of the same variant.
        return Arrays.hashCode(new Object[] {ChaCha20Poly1305Parameters.class, this.variant});
    }

    @Override
    public String toString() {
        return ButtonStyler.join("ChaCha20Poly1305 Parameters (variant: ", this.variant.label, ")");
    }
}

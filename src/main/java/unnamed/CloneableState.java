package unnamed;

/**
 * Estado simple que puede clonarse mediante {@link #clone()}.
 */
public final class CloneableState implements Cloneable {
    public boolean enabled;
    public int index;

    /**
     * Crea una copia de este estado.
     *
     * @return Nueva instancia de CloneableState con los mismos valores
     */
    @Override
    public final CloneableState clone() {
        CloneableState clone;
        try {
            clone = (CloneableState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }

        return clone;
    }
}

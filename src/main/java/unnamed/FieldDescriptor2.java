/*
 * Immutable description of a single field: name, number, packed flag, info string, type code and
 * presence code, all set once in the constructor.
 */
package unnamed;

public final class FieldDescriptor2 {
    public final String name;
    public final int number;
    public final boolean packed;
    public final String info;
    public final int type;
    public final int presence;

    public FieldDescriptor2(String name, int number, boolean packed, String info, int type, int presence) {
        this.name = name;
        this.number = number;
        this.packed = packed;
        this.info = info;
        this.type = type;
        this.presence = presence;
    }
}

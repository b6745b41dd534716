/*
 * Pairs a name with a boolean flag; both are final, and toString renders them as the name in
 * braces followed by the flag.
 */
package unnamed;

public final class NamedFlag {
    public final boolean enabled;
    public final String name;

    public NamedFlag(String str, boolean z) {
        this.name = str;
        this.enabled = z;
    }

    @Override
    public final String toString() {
        Object valueOf = String.valueOf(this.name);
        boolean z = this.enabled;
        // The 7 extra chars cover the two braces plus the longest boolean text, "false"; for
        // example, name "x" with true gives "{x}true", and a null name prints as "null".
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(valueOf).length() + 7);
        stringBuilder.append("{");
        stringBuilder.append(valueOf);
        stringBuilder.append("}");
        stringBuilder.append(z);
        return stringBuilder.toString();
    }
}

/*
 * Holds a schema, its info string and an argument array, and decodes a flags integer from the
 * string's leading characters.
 */
package unnamed;

public final class ProtoInfo {
    public final KeyProto schema;
    public final String text;
    public final Object[] args;
    public final int flags;

    public ProtoInfo(KeyProto schema, String text, Object[] args) {
        this.schema = schema;
        this.text = text;
        this.args = args;
        // A first char below 0xD800 is the whole value. Otherwise each char at or above 0xD800
        // adds its low 13 bits, lowest group first, until a smaller char ends the number; for
        // example, 0xD801 then 0x0002 gives 1 | (2 << 13) = 16385.
        char topKey = text.charAt(0);
        if (topKey < '\ud800') {
            this.flags = topKey;
            return;
        }
        int num = topKey & '\u1fff';
        int ref = 13;
        int count = 1;
        while (true) {
            char topCount = text.charAt(count);
            if (topCount >= '\ud800') {
                num |= (topCount & '\u1fff') << ref;
                ref += 13;
                count++;
            } else {
                this.flags = num | (topCount << ref);
                return;
            }
        }
    }

    /**
     * Returns 1 when bit 0 is set, otherwise 3 when bit 2 is set, otherwise 2.
     */
    public final int getLabelType() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }

    public final KeyProto getSchema() {
        return this.schema;
    }

    public final String getText() {
        return this.text;
    }

    public final Object[] getArgs() {
        return this.args;
    }
}

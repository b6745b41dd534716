/*
 * Named digest algorithm values: five shared constants are built once in the static initializer,
 * and toString returns the stored name, so each constant prints as its label.
 */
package unnamed;

public final class DigestAlgorithm {
    public final String name;

    public static final DigestAlgorithm SHA1;
    public static final DigestAlgorithm SHA224;
    public static final DigestAlgorithm SHA256;
    public static final DigestAlgorithm SHA384;
    public static final DigestAlgorithm SHA512;

    static {
        SHA1 = new DigestAlgorithm("SHA1");
        SHA224 = new DigestAlgorithm("SHA224");
        SHA256 = new DigestAlgorithm("SHA256");
        SHA384 = new DigestAlgorithm("SHA384");
        SHA512 = new DigestAlgorithm("SHA512");
    }

    /**
     * The constructor is public, so callers can make more instances. There is no equals override,
     * so equality is identity: a new DigestAlgorithm("SHA1") is not equal to SHA1.
     */
    public DigestAlgorithm(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}

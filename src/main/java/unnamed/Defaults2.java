/*
 * Holds one static int constant, UNSET, set to zero at class load.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int UNSET;
    static {
        UNSET = 0;
        Defaults2.class.getClassLoader();
    }
}

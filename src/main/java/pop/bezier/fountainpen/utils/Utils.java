package pop.bezier.fountainpen.utils;

public class Utils {

    /**
     * Pads to two digits, so values 0..255 always give two characters, e.g. 5 -> "05" and 171 ->
     * "ab". Larger values give more digits, and negatives keep their sign.
     */
    public static String getHexValue(final int n) {
        String s = Integer.toString(n, 16);
        if (s.length() == 1) {
            s = "0".concat(s);
        }
        return s;
    }
}

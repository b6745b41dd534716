/*
 * Converts between even-length hex strings and byte arrays, and from pixels to density-independent
 * units. Each hex pair becomes one byte, e.g. "a3" gives 10<<4 plus 3, which is 163 and is stored
 * as byte -93.
 */
package unnamed;

import android.util.DisplayMetrics;

public abstract class ConversionUtil {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static byte[] hexStringToBytes(String hexStr) {
        int length = hexStr.length();
        // An odd length would leave a last digit with no partner, so it is rejected before any
        // allocation.
        if (length % 2 != 0) {
            throw new IllegalArgumentException("String must be of even-length");
        }

        byte[] byteArray = new byte[length / 2];

        for (int i = 0; i < length; i += 2) {
            int firstDigit = Character.digit(hexStr.charAt(i), 16) << 4;
            int secondDigit = Character.digit(hexStr.charAt(i + 1), 16);

            byteArray[i / 2] = (byte) (firstDigit + secondDigit);
        }
        return byteArray;
    }

    public static long pxToDp(double px, DisplayMetrics displayMetrics) {
        // Divides by density and rounds, e.g. 30 px at density 2.0 gives 15.
        return Math.round(px / displayMetrics.density);
    }
}

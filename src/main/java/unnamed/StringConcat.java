/*
 * Joins a string with an int or with a second string through a fresh StringBuilder.
 */
package unnamed;

public abstract class StringConcat {
    public static String concatStringAndInt(String string, int n) {
        return new StringBuilder(string).append(n).toString();
    }

    public static String concatStrings(String string, String string2) {
        // A null first string throws NullPointerException, while a null second string is appended
        // as "null".
        return new StringBuilder(string).append(string2).toString();
    }
}

/*
 * Network exception with fixed code 2000, describing either a bad response code with a
 * caller-chosen error, or an invalid content range with error 1.
 */
package unnamed;

public final class InvalidResponseException extends NetworkException {
    public InvalidResponseException(int statusCode, int error) {
        super(2000, error, StringConcat.concatStringAndInt("Response code: ", statusCode));
    }

    public InvalidResponseException(String contentRange) {
        super(2000, 1, "Invalid content range: ".concat(String.valueOf(contentRange)));
    }
}

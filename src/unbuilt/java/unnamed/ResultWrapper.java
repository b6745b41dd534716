/*
 * ResultHolder subtype holding one Result reference fixed at construction.
 */
package unnamed;

public final class ResultWrapper extends ResultHolder {
    public final Result value;

    public ResultWrapper(Result result) {
        this.value = result;
    }
}

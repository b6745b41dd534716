/*
 * Fails the held ResultFuture in both callbacks. invoke sets an AudioException about the missing
 * JavaScript engine, and onComplete ignores its connection and sets a RuntimeException.
 */
package unnamed;

public final class ScriptEngineConnector implements Action, Callback {
    public final ResultFuture future;

    public ScriptEngineConnector(ResultFuture resultFuture) {
        this.future = resultFuture;
    }

    @Override
    public void invoke() {
        this.future.setException(new AudioException("Cannot get Javascript Engine"));
    }

    @Override
    public void onComplete(Connection2 connection) {
        this.future.setException(new RuntimeException("Connection failed."));
    }
}

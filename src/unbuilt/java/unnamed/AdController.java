/*
 * Forwards client callbacks: connection results go to connectionHandler, setLevel cancels the
 * state machine whatever the level, and reset passes this object to the state machine. The
 * constructor keeps the context, handler and config, and takes the config's scopes as entries. The
 * public stateMachine and connectionHandler fields must be assigned before any callback arrives,
 * since each callback dereferences them directly.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

public final class AdController extends CallbackStub implements ConnectionListener, FailureListener {
    public static final AuthValue emptyValue = AuthScopes.emptyValue;
    public final Set entries;
    public final Handler handler;
    public ConnectionHandler connectionHandler;
    public StateMachine stateMachine;
    public final AuthValue state;
    public final ClientConfig settings;
    public final Context context;

    public AdController(Context context, Handler handler, ClientConfig clientConfig) {
        this.state = emptyValue;
        this.context = context;
        this.handler = handler;
        this.settings = clientConfig;
        this.entries = (Set) clientConfig.scopes;
    }

    @Override
    public final void setLevel(int level) {
        StateMachine stateMachine = this.stateMachine;
        stateMachine.cancel();
    }

    @Override
    public final void onConnectionResult(ConnectionStatus connectionResult) {
        this.connectionHandler.handle(connectionResult);
    }

    @Override
    public final void reset() {
        this.stateMachine.apply(this);
    }
}

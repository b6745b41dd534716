/*
 * Handler whose dispatch depends on a kind fixed by the constructor. Kind 3 routes every message
 * through handleKind, which subclasses may override. Every other kind uses normal Handler
 * dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class KindedHandler extends Handler
{
    public final int kind;

    public KindedHandler(final Looper looper, final int kind, final boolean b) {
        super(looper);
        this.kind = kind;
    }
    
    /**
     * The callback constructors fix kind at 4 or 0, so handlers built with them never take the
     * handleKind path.
     */
    public KindedHandler(final Looper looper, final HandlerCallback callback) {
        super(looper, (Handler.Callback)callback);
        this.kind = 4;
        Looper.getMainLooper();
    }
    
    /**
     * Only this constructor and the boolean one accept an arbitrary kind, so only they can produce
     * kind 3.
     */
    public KindedHandler(final Looper looper, final int kind) {
        super(looper);
        this.kind = kind;
        switch (kind) {
            case 3: {
                Looper.getMainLooper();
                break;
            }
            case 4: {
                Looper.getMainLooper();
                break;
            }
            default:
                Looper.getMainLooper();
                break;
        }
    }
    
    public KindedHandler(final Looper looper, final Callback callback) {
        super(looper, (Handler.Callback)callback);
        this.kind = 0;
    }
    
    @Override
    public void dispatchMessage(final Message message) {
        switch (this.kind) {
            case 3: {
                this.handleKind(message);
                break;
            }
            default: {
                super.dispatchMessage(message);
                break;
            }
        }
    }
    
    /**
     * By default this just runs normal dispatch, so kind 3 behaves differently only when a
     * subclass overrides it.
     */
    public void handleKind(final Message message) {
        super.dispatchMessage(message);
    }
}

/*
 * Forwards a JSON callback onto a PendingResult, setting a response as its value and an error
 * message as an AudioException. Kind 0 forwards both without any guard. Any other kind wraps the
 * calls so that an IllegalStateException from the sink is swallowed. For errors, a null message
 * uses the AudioException(0) constructor instead.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseForwarder implements JsonCallback
{
    public final int           kind;
    public final PendingResult sink;

    public ResponseForwarder(PendingResult future, int kind)
    {
        this.kind = kind;
        this.sink = future;
    }

    @Override
    public final void onResult(JSONObject response)
    {
        switch(this.kind)
        {
            case 0:
            {
                this.sink.setValue(response);
                return;
            }
            default:
            {
                PendingResult future = this.sink;
                // Only for non-zero kinds is an IllegalStateException from setValue ignored
                // instead of propagating to the caller.
                try
                {
                    // never taken; declares the checked JSONException for the catch below
                    if(false)
                    {
                        throw (JSONException) null;
                    }
                    future.setValue(response);
                    return;
                }
                catch(IllegalStateException e1) {}
                catch(JSONException e)
                {
                    future.setException(e);
                    return;
                }
            }
        }
    }

    @Override
    public final void onError(String message)
    {
        switch(this.kind)
        {
            case 0:
            {
                // Kind 0 passes the message through even when it is null.
                AudioException error = new AudioException(message);
                this.sink.setException(error);
                return;
            }
            default:
            {
                PendingResult future = this.sink;
                // Any IllegalStateException from setException is dropped, and the method returns
                // normally.
                try
                {
                    if(message == null)
                    {
                        future.setException(new AudioException(0));
                    }
                    else
                    {
                        future.setException(new AudioException(message));
                    }
                    return;
                }
                catch(IllegalStateException e) {}
                return;
            }
        }
    }
}

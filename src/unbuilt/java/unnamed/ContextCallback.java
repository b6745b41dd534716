/*
 * Response callback that, on completion, hands the stored context and the response's id to the
 * shared response processor.
 */
package unnamed;

import android.content.Context;

public final class ContextCallback extends ResponseCallback {

    public final Context context;

    public final ResponseProcessor owner;

    public ContextCallback(ResponseProcessor owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onComplete(ResponseInfo response) {
        // A null response is ignored, so the processor is only called with a real response id.
        if (response == null) {
            return;
        }
        ResponseProcessor.process(this.context, response.responseId, true, true);
    }
}

/*
 * Holds one of three setups, chosen by the constructor and stored in Object fields that callers
 * cast back. The first setup is a holder built from a publish event, web view, location and render
 * mode. The second is a tooltip window built from a layout and window parameters. The third is a
 * crash key store with two CrashLogger instances, a session id, an upload wrapper and a backend
 * client. updateInternalKeys works on the third setup, recording a changed key and queuing a
 * single write.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import pop.bubble.bezier.R;

public final class TooltipController {
    public final Object params;
    public final Object bounds;
    public final Object location;
    public final Object offset;
    public final Object context;
    public final Object view;
    public Object messageView;

    public TooltipController(PublishEvent context, WebView view, String location, RenderMode offset) {
        this.messageView = new ArrayList<>();
        this.params = new HashMap<>();
        this.context = context;
        this.view = view;
        this.offset = offset;
        this.location = location;
        this.bounds = "";
    }

    public void updateInternalKeys(String value) {
        // bounds must hold a CrashLogger, and only the session-id constructor stores one there.
        CrashLogger internalKeys = (CrashLogger) this.bounds;
        // The map update and the change mark are made together under the logger's lock.
        synchronized (internalKeys) {
            if (!((KeyValueMap) ((AtomicMarkableReference) internalKeys.keys).getReference()).update(value)) {
                return;
            }
            AtomicMarkableReference keys = (AtomicMarkableReference) internalKeys.keys;
            // This keeps the same map but sets its mark to true, flagging it as changed. An update
            // that leaves the map unchanged returns early and skips this step.
            keys.set((KeyValueMap) keys.getReference(), true);
        }
        KeysWriteTask writeTask = new KeysWriteTask(internalKeys, 2);
        AtomicReference queuedWrite = (AtomicReference) internalKeys.queuedWrite;
        // Submit the write only if none is queued yet
        do {
            // Only the caller whose compareAndSet stores its task submits it, through the owner's
            // view cast to ConfigHolder5. If a task is already queued, the loop ends without
            // submitting and retries only when the slot is found null again.
            if (queuedWrite.compareAndSet(null, writeTask)) {
                ((ConfigHolder5) ((TooltipController) internalKeys.owner).view).submit(writeTask);
                break;
            }
        } while (queuedWrite.get() == null);
    }

    public TooltipController(Context context) {
        // The window parameters describe a translucent sub-panel sized to its content, using the
        // tooltip animation style and taking neither focus nor touches.
        params = new WindowManager.LayoutParams();
        bounds = new Rect();
        location = new int[2];
        offset = new int[2];
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        messageView = (TextView) ((View) view).findViewById(R.id.message);

        ((WindowManager.LayoutParams) params).setTitle(TooltipController.class.getSimpleName());
        ((WindowManager.LayoutParams) params).packageName = context.getPackageName();
        ((WindowManager.LayoutParams) params).type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        ((WindowManager.LayoutParams) params).width = WindowManager.LayoutParams.WRAP_CONTENT;
        ((WindowManager.LayoutParams) params).height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((WindowManager.LayoutParams) params).format = PixelFormat.TRANSLUCENT;
        ((WindowManager.LayoutParams) params).windowAnimations = R.style.Animation_AppCompat_Tooltip;
        ((WindowManager.LayoutParams) params).flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public TooltipController(String sessionId, DataUploader dataUploader, ConfigHolder5 backendClient) {
        // Two CrashLogger instances are kept, built with false and with true. bounds holds the
        // true one, which updateInternalKeys uses.
        this.params = new CrashLogger(this, false);
        this.bounds = new CrashLogger(this, true);
        this.location = new BaseMessage(5, (byte) 0);
        this.offset = new AtomicMarkableReference<>(null, false);
        this.messageView = sessionId;
        this.context = new UploadWrapper(dataUploader);
        this.view = backendClient;
    }
}

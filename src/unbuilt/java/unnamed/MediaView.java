/*
 * A frame layout that forwards an image scale type and media content to a callback reached through
 * a delegate holder. The scale type is kept in fields, so a delegate supplied later through
 * applyDelegate still receives it, while setImageScaleType forwards it at once when a delegate is
 * already present. Media content goes to the holder's callback first. The content's own delegate
 * is then asked to attach this view, and the view's children are removed when it does not.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {
    public TypedHolder delegate;
    public boolean isMediaContentSet;
    public boolean isScaleTypeSet;
    public MultiFunctionHelper mediaContentHolder;
    public ImageView.ScaleType scaleType;

    public MediaView(Context context) {
        super(context);
    }

    public IRequest getMediaContent() {
        return null;
    }

    /**
     * Synchronized. Replays a previously set scale type to the new delegate, so setting it before
     * or after the delegate arrives has the same effect. Nothing is sent when the scale type or
     * the delegate's callback is null.
     */
    public final synchronized void applyDelegate(TypedHolder delegate) {
        this.delegate = delegate;
        if (this.isScaleTypeSet) {
            ImageView.ScaleType scaleType = this.scaleType;
            IGameAdCallback iGameAdCallback = ((AdViewHolder) delegate.value).adCallback;
            if (iGameAdCallback != null && scaleType != null) {
                try {
                    iGameAdCallback.onFailure(new ObjectWrapperUtil(scaleType));
                } catch (RemoteException e10) {
                    AdLogger.logError("Unable to call setMediaViewImageScaleType on delegate", e10);
                }
            }
        }
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // Recorded even without a delegate, so that applyDelegate can forward it later.
        this.isScaleTypeSet = true;
        this.scaleType = scaleType;
        TypedHolder typedHolder = this.delegate;
        if (typedHolder != null) {
            IGameAdCallback iGameAdCallback = ((AdViewHolder) typedHolder.value).adCallback;
            if (iGameAdCallback != null && scaleType != null) {
                try {
                    iGameAdCallback.onFailure(new ObjectWrapperUtil(scaleType));
                } catch (RemoteException e10) {
                    AdLogger.logError("Unable to call setMediaViewImageScaleType on delegate", e10);
                }
            }
        }
    }

    public void setMediaContent(IRequest iRequest) {
        this.isMediaContentSet = true;
        MultiFunctionHelper multiFunctionHelper = this.mediaContentHolder;
        if (multiFunctionHelper != null) {
            IGameAdCallback iGameAdCallback = ((AdViewHolder) multiFunctionHelper.delegate).adCallback;
            if (iGameAdCallback != null) {
                try {
                    iGameAdCallback.registerListener(iRequest);
                } catch (RemoteException e10) {
                    AdLogger.logError("Unable to call setMediaContent on delegate", e10);
                }
            }
        }
        // A null content stops here, after the null has already been passed to the callback, and
        // the current children stay in place.
        if (iRequest == null) {
            return;
        }
        try {
            MediaContentDelegate contentDelegate = iRequest.getContentDelegate();
            if (contentDelegate != null) {
                boolean attached;
                // Attaching is tried only for closed or paused content; in any other state
                // attached stays false and the children are cleared.
                if (iRequest.isClosed()) {
                    attached = contentDelegate.attachForClosed(new ObjectWrapperUtil(this));
                } else if (iRequest.isPaused()) {
                    attached = contentDelegate.attachForPaused(new ObjectWrapperUtil(this));
                } else {
                    attached = false;
                }
                if (attached) {
                    return;
                }
                // Reached when the content delegate declined to attach this view, so the previous
                // views are dropped.
                removeAllViews();
            }
        } catch (RemoteException e12) {
            // A remote failure also clears the views before it is logged.
            removeAllViews();
            AdLogger.logError("", e12);
        }
    }
}

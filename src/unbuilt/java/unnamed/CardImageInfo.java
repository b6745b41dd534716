/*
 * Copies image details from an ImageBinder once, at construction, into final fields. Each of the
 * five getters is called in its own try block, so a RemoteException from one is only logged and
 * leaves that field at its default: null for icon and iconUri, 1.0 for scale, -1 for width and
 * height.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

/**
 * 图像信息
 * 
 *
 */
public final class CardImageInfo {
    public final ImageBinder source;
    public final Drawable icon;
    public final Uri iconUri;
    public final double scale;
    public final int width;
    public final int height;

    public CardImageInfo(ImageBinder remoteImageBinder) {
        source = remoteImageBinder;

        Drawable d = null;
        try {
            ObjectWrapper bitmapRef = source.getIcon();
            if (bitmapRef != null) {
                // The wrapped icon is unwrapped and cast to Drawable; only RemoteException is
                // caught around this step.
                d = (Drawable) ObjectWrapperUtil.unwrap(bitmapRef);
            }
        } catch (RemoteException e) {
            Log2.log("", e);
        }
        icon = d;

        Uri u = null;
        try {
            u = source.getIconUri();
        } catch (RemoteException e) {
            Log2.log("", e);
        }
        iconUri = u;

        double s = 1.0;
        try {
            s = source.getScale();
        } catch (RemoteException e) {
            Log2.log("", e);
        }
        scale = s;

        int w = -1;
        try {
            w = source.getWidth();
        } catch (RemoteException e) {
            Log2.log("", e);
        }
        width = w;

        int h = -1;
        try {
            h = remoteImageBinder.getHeight();
        } catch (RemoteException e) {
            Log2.log("", e);
        }
        height = h;
    }
}

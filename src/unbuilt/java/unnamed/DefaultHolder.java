package unnamed;

import android.net.Uri;

public abstract class DefaultHolder
{
    public static final OverlayLauncher INSTANCE;
    
    static {
        // Reading the URI field makes sure its holder class is initialized first.
        final Uri contentUri = GservicesUris.CONTENT_URI;
        final Uri contentUriAgain = GservicesUris.CONTENT_URI;
        // Locking AppUtils.class makes init run once, so every reader gets the same delegate.
        synchronized (AppUtils.class) {
            if (AppUtils.delegate == null) {
                AppUtils.init(new OverlayLauncher());
            }
            INSTANCE = AppUtils.delegate;
        }
    }
}

/*
 * Adapts the platform InputContentInfo to ShareSource by forwarding each accessor and
 * requestPermission to the wrapped object. It either wraps an existing instance passed as Object,
 * which is cast and so throws ClassCastException for other types, or builds a new one from a
 * content URI, description and link URI.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ShareSource {
    public final InputContentInfo info;

    public InputContentInfoWrapper(Object obj) {
        this.info = (InputContentInfo) obj;
    }

    @Override // unnamed.ShareSource
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override // unnamed.ShareSource
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override // unnamed.ShareSource
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override // unnamed.ShareSource
    public final Object getUnwrapped() {
        return this.info;
    }

    @Override // unnamed.ShareSource
    public final void requestPermission() {
        this.info.requestPermission();
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}

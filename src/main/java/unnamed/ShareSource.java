/*
 * Describes shared content as a URI, preview URI, clip description and data object, clearable
 * afterwards.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ShareSource {
    public Uri getUri();

    public Uri getPreviewUri();

    public ClipDescription getDescription();

    public Object getData();

    public void clear();
}

/*
 * Shared constants for reading key/value settings from a content provider: its base and prefix
 * URIs, and patterns that recognise boolean strings.
 */
package unnamed;

import android.net.Uri;

import java.util.regex.Pattern;

public abstract class GservicesUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static final Uri PREFIX_URI = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so "YES" and "On" match, while the anchors reject "yes
     * please".
     */
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", 2);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", 2);
}

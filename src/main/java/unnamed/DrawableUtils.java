/*
 * Static helpers that each forward their arguments unchanged to one Android framework call, so
 * styled attributes and XML drawables are handled with an explicit theme.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableUtils {

    /**
     * Returns the configuration-change mask of the attribute values held by the array.
     */
    public static int getConfigChanges(TypedArray a) {
        return a.getChangingConfigurations();
    }

    public static Drawable createDrawableFromXml(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException{
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Inflates an existing drawable in place from the parser; I/O and XML parsing errors propagate
     * to the caller.
     */
    public static void inflate(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(r, parser, attrs, theme);
    }
}

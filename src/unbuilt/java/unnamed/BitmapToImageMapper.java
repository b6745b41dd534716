/*
 * Maps a Bitmap to an ImageStub by wrapping the bitmap in a BitmapDrawable and pairing it with the
 * URI, scale, width and height given at construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapToImageMapper implements Mapper {

    public final String uriString;
    public final double scale;
    public final int width;
    public final int height;

    public BitmapToImageMapper(String str, double d, int i, int i2) {

        this.uriString = str;
        this.scale = d;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a Bitmap; any other type fails the cast with ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        Resources system = Resources.getSystem();
        // The drawable takes its density from the system resources rather than from any app's
        // resources.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(system, bitmap);

        Uri parse = Uri.parse(this.uriString);
        int i2 = this.height;
        double d = this.scale;
        int i4 = this.width;
        // ImageStub takes the scale before width and height, the same order as the last three
        // arguments of this class's constructor.
        return new ImageStub(bitmapDrawable, parse, d, i4, i2);
    }
}

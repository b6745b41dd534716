package pop.bezier.fountainpen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable holder of a bitmap fill; the bitmap is written as PNG bytes.
 */
public final class BitmapDataObject implements Serializable {

    public transient Bitmap currentImage;

    public BitmapDataObject(Bitmap bitmap) {
        this.currentImage = bitmap;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        byte[] png = new byte[in.readInt()];
        in.readFully(png);
        currentImage = BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        currentImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] png = bos.toByteArray();
        out.writeInt(png.length);
        out.write(png);
    }
}

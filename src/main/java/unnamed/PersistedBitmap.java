package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class PersistedBitmap implements Serializable {

    public Bitmap bitmap;
    public String directory = null;
    public int id = -1;
    
    public PersistedBitmap(Bitmap bitmap, EditorState state) {
        this.bitmap = bitmap;
        this.directory = state.directory;
        this.id = state.nextId++;
        File f = new File(directory + "/"+ id + "BMP.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        id = in.readInt(); 
        directory = (String) in.readObject();
        try {
            File f = new File(directory + "/" + id + "BMP.png");
            FileInputStream fis;
            fis = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(id);
        out.writeObject(directory);
    }

    public PersistedBitmap(Bitmap bitmap, int id, String directory) {
        this.id = id;
        this.bitmap = bitmap;
        this.directory = directory;
    }
}

package app.effect.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a picture file for a segment, at 1/sampleSize of its size. */
public class Loader {

    public final String path;

    public Loader(String path) {
        this.path = path;
    }

    public void load(int sampleSize, LoadCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        callback.onLoaded(this, BitmapFactory.decodeFile(path, options));
    }

    public interface LoadCallback {
        void onLoaded(Loader loader, Bitmap result);
    }
}

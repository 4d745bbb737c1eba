package app.imaging.filter;

import android.graphics.Bitmap;

/** The filter that changes nothing: a copy of the bitmap. */
public class DefaultImageFilter implements ImageFilter {
    @Override
    public Bitmap applyFilter(Bitmap bitmap, float scale) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}

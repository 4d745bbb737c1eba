/*
 * Scales a bitmap once at construction, then each render call runs a DefaultImageFilter over the
 * scaled copy and keeps that output in result. If scaling runs out of memory, the unscaled bitmap
 * is filtered instead.
 */
package app.imaging.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScaledFilter {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    public static final ExecutorService executor = Executors.newFixedThreadPool(processorCount);

    public final Bitmap source;

    public final ImageFilter filter;

    public Bitmap result;


    public ScaledFilter(Bitmap bitmap, float scale) {
        try {
            // Scale the source bitmap before filtering
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError oom) {
            // Out of memory: keep the unscaled bitmap
        }
        this.source = bitmap;
        filter = new DefaultImageFilter();
    }


    public Bitmap render(int value) {
        // The int value widens to applyFilter's float scale; each call overwrites result.
        result = filter.applyFilter(source, value);
        return result;
    }
}

package app.imaging.filter;

import android.graphics.Bitmap;

/**
 * Base interface for filters
 */
public interface ImageFilter {
    /**
     * The scale parameter is a float, so callers passing an int have it widened implicitly.
     */
    public Bitmap applyFilter(Bitmap bitmap, float scale);
}

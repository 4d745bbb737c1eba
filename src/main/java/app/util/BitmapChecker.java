/*
 * True only for a bitmap that exists and has not been recycled.
 */
package app.util;

import android.graphics.Bitmap;

public class BitmapChecker {
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}

package app;

import android.graphics.Bitmap;

/** One sticker frame: its index, bitmap and delay in milliseconds. */
public class Frame {
    public final int index;
    public final Bitmap bitmap;
    public final int delay;

    public Frame(int index, Bitmap bitmap, int delay) {
        this.index = index;
        this.bitmap = bitmap;
        this.delay = delay;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

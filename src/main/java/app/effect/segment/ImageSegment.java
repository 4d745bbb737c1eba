/*
 * Draws one bitmap into fixed bounds and builds its texture placement on the draw thread from
 * whatever setup last stored. setup and drawFrame share placement under the instance lock: setup
 * clears it, and the next drawFrame rebuilds it from the bitmap and resets the segment.
 */
package app.effect.segment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import app.gl.texture.BitmapTexture;
import app.gl.texture.Canvas2;

import com.example.birthday.util.ScaleType;

public class ImageSegment extends Segment implements Cloneable {

    public Bitmap bitmap;
    public RectF bounds;
    public float scale;

    @Override
    public void drawFrame(Canvas2 offscreen, float time) {
        synchronized (this) {
            // The placement is built once per setup, and the texture spans the whole bitmap.
            if (placement == null && bitmap != null && bounds != null) {
                BitmapTexture texture = new BitmapTexture(bitmap);
                texture.setRecycleOnRelease(false);

                placement = new Placement();
                placement.srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                placement.dstRect.set(placement.srcRect);
                placement.scaleType = ScaleType.FIT_XY;
                placement.texture = texture;
                onReset();
            }
        }
        if (!active)
            return;
        // Draw content.
        if (placement!=null && placement.canDraw(offscreen)) {
            offscreen.save();
            // The value stored as scale is applied as a canvas rotation around the draw.
            offscreen.rotate(scale);
            offscreen.drawTexture(placement.texture, placement.dstRect, bounds);
            offscreen.restore();
        }
    }

    @Override
    public ImageSegment clone() {
        // The copy gets its own bounds rectangle and no placement, so it builds its own texture on
        // its first frame.
        ImageSegment segment = new ImageSegment();
        segment.setup(bitmap, bounds, scale);
        return segment;
    }

    public void setup(Bitmap imgPath, RectF imgBounds, float scale) {
        bitmap = imgPath;
        bounds = new RectF(imgBounds);
        this.scale = scale;

        synchronized (this) {
            placement = null;
        }
    }

    @Override
    public void onPrepare() {
        onReset();
    }
}

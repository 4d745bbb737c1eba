/*
 * Wraps a Bitmap as a Renderable whose image is that bitmap. It stops drawing once released, and
 * on release deletes its GL texture when recycleOnRelease is set.
 */
package app.gl.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;

public class BitmapTexture extends Renderable {
    public Bitmap bitmap;
    public boolean released;

    /**
     * Defaults to true, whatever recycle flag the constructor passes to the superclass.
     */
    public boolean recycleOnRelease = true;

    public BitmapTexture(Bitmap bitmap) {
        this(bitmap,false);
    }

    public BitmapTexture(Bitmap bitmap , boolean recycle) {
        super(recycle);
        this.bitmap = bitmap;
        released = false;
    }

    @Override
    public void release() {
        released = true;
        // -1 marks that no GL texture is held
        if (recycleOnRelease && textureId != -1 && GLES20.glIsTexture(textureId)) {
            // textureId is reset to -1 after the delete, so a second release skips it.
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
        super.release();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
    }

    @Override
    public Bitmap getImage() {
        return bitmap;
    }


    @Override
    public void draw(Canvas2 canvas) {
        if (released) {
            return;
        }
        super.draw(canvas);
    }
}

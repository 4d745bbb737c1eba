/*
 * textureId stays -1 until draw uploads the bitmap from getImage. The base getImage returns null,
 * so only a subclass that supplies a bitmap ever uploads. getWidth and getHeight prefer a size
 * given to setSize and otherwise use the bitmap's. release here only recycles the bitmap;
 * deleteTexture frees the GL texture.
 */
package app.gl.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.gl.resource.TextureUtils;

/**
 * Something with a GL texture (-1 while there is none). recycle says whether release() also
 * recycles the bitmap.
 */
public abstract class Renderable {

    public int textureId = -1;
    public boolean recycle;
    public int width, height;

    public Renderable(boolean recycle) {
        this.recycle = recycle;
    }

    public void release() {
        Bitmap image = getImage();
        if (recycle && image != null && !image.isRecycled())
            image.recycle();
    }

    public void setRecycleOnRelease(boolean recycle) {
        this.recycle = recycle;
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public Bitmap getImage() {
        return null;
    }

    /** Uploads the image to a texture when there is none yet. */
    public void draw(Canvas2 canvas) {
        Bitmap image = getImage();
        // Uploads at most once: a later bitmap change is not uploaded while textureId is set. A
        // recycled bitmap is skipped.
        if (textureId == -1 && image != null && !image.isRecycled())
            textureId = TextureUtils.loadTexture(image, -1, false);
    }

    public boolean isReady() {
        return textureId != -1;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        // A width of 0 with a 640-pixel bitmap gives 640; a width of 320 set by setSize gives 320.
        return width > 0 || getImage() == null ? width : getImage().getWidth();
    }

    public int getHeight() {
        return height > 0 || getImage() == null ? height : getImage().getHeight();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    protected void deleteTexture() {
        // Deletes only a live texture, then marks it gone so isReady turns false.
        if (textureId != -1 && GLES20.glIsTexture(textureId))
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
    }
}

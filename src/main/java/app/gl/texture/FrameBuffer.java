/*
 * setSize frees any earlier objects, records the size, allocates an empty RGBA texture of that
 * size and attaches it as colour attachment 0 of a new framebuffer. It then binds the default
 * framebuffer 0 again. release deletes both objects and sets both ids back to -1.
 */
package app.gl.texture;

import android.opengl.GLES20;

/** An offscreen framebuffer with one RGBA colour texture. Nothing touches GL until setSize. */
public class FrameBuffer extends Renderable {

    public int framebufferId = -1;

    public FrameBuffer() {
        // There is no bitmap, so nothing is recycled on release.
        super(false);
    }

    public void setSize(int width, int height) {
        // Releasing first keeps a resize from leaking the earlier texture and framebuffer; even
        // the same size is allocated again.
        release();
        super.setSize(width, height);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Null data allocates storage with no initial contents.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        // Framebuffer 0 is bound on return, while the new texture stays bound to the active unit.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getFramebufferId() {
        return framebufferId;
    }

    public int getTextureWidth() {
        return width;
    }

    public int getTextureHeight() {
        return height;
    }

    @Override
    public void release() {
        if (framebufferId != -1)
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
        framebufferId = -1;
        deleteTexture();
    }
}

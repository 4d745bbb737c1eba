/*
 * Uploads a bitmap as a 2D texture with linear filtering and edge clamping.
 */
package app.gl.resource;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class TextureUtils {

    /** Uploads bitmap into existingId, or into a new texture when it is -1; returns the id. */
    public static int loadTexture(Bitmap bitmap, int existingId, boolean recycle) {
        int[] ids = {existingId};
        // With an existing id, texImage2D respecifies level 0, so the texture's old contents and
        // size are replaced by the bitmap's.
        if (existingId == -1)
            GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // The texture keeps its own copy, so recycling here frees only the bitmap's memory. The
        // texture stays bound on return.
        if (recycle)
            bitmap.recycle();
        return ids[0];
    }
}

/*
 * Keeps a shared 4x4 identity matrix, filled once when the class loads, and a check that turns a
 * pending GLES error into a logged RuntimeException.
 */
package app.gl.util;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

public class GlUtil {

    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * Checks to see if a GLES error has been raised.
     */
    public static void checkGlError(String op){
        // glGetError returns one recorded error and clears it, so each call reports at most one
        // error.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            Log.e("Grafika", msg);
            throw new RuntimeException(msg);
        }
    }

}

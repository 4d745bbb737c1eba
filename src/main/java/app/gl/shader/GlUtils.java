/*
 * loadShader compiles one stage, and on failure logs the info log, deletes the shader and returns
 * 0. loadProgram compiles both stages, links them, deletes the shader objects and returns the
 * program. A failed link is logged and the program deleted, giving 0.
 */
package app.gl.shader;

import android.opengl.GLES20;
import android.util.Log;

import app.gl.util.GlUtil;

/** GlUtil with the no-argument check and program building. */
public class GlUtils extends GlUtil {

    public static void checkGlError() {
        checkGlError("GL");
    }

    /** Compiles and links; 0 when either shader or the link fails. */
    public static int loadProgram(String vertexShader, String fragmentShader) {
        int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (vs == 0 || fs == 0)
            return 0;
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // GL keeps shaders alive while they are attached, so deleting them here leaves only the
        // program to delete later.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        if (status[0] == 0) {
            Log.e("GlUtils", "link: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 means compilation failed.
        if (status[0] == 0) {
            Log.e("GlUtils", "compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}

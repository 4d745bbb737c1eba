/*
 * Draws one textured quad for shader-based effects. A subclass supplies the fragment shader and
 * may set extra uniforms in applyUniforms. render maps pixel rectangles to clip-space positions
 * and texture coordinates, then draws a four-vertex triangle strip. The GL program is built on the
 * first render and kept until reset, so both calls need the current GL context on the calling
 * thread.
 */
package app.effect.renderer;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.gl.shader.GlUtils;

/**
 * Draws the crop of a texture into a rect of its bounds (pixels, y down) with its fragment
 * shader. The shader gets vTexCoord, vPosition (the point in -1..1, y up) and uTexture.
 */
public abstract class Renderer {

    /**
     * vPosition passes the clip-space point on, so subclass shaders such as the mask can test
     * where a fragment lies in -1..1.
     */
    private static final String VERTEX_SHADER =
            "attribute vec2 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "varying vec2 vPosition;\n" +
            "void main() {\n" +
            "  gl_Position = vec4(aPosition, 0.0, 1.0);\n" +
            "  vPosition = aPosition;\n" +
            "  vTexCoord = aTexCoord;\n" +
            "}\n";

    public final String fragmentShader;
    public int program;
    public Rect bounds = new Rect();
    /**
     * 32 bytes hold four vertices of two floats each; render refills and rewinds both buffers on
     * every call.
     */
    private final FloatBuffer positions = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final FloatBuffer texCoords = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();

    protected Renderer(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    /** Drops the program so the next render builds it again. */
    public void reset() {
        // The glIsProgram check keeps a handle the current context does not know from being
        // deleted.
        if (program != 0 && GLES20.glIsProgram(program))
            GLES20.glDeleteProgram(program);
        program = 0;
    }

    protected void applyUniforms(int program) {
    }

    /** src is the texture's size, crop the part of it drawn, dst where it goes in bounds. */
    public void render(float time, int textureId, Rect src, RectF crop, RectF dst) {
        // An empty bounds or source would make the coordinate maps below divide by zero.
        if (bounds.isEmpty() || src.isEmpty())
            return;
        if (program == 0)
            program = GlUtils.loadProgram(VERTEX_SHADER, fragmentShader);
        // Example: with bounds 0,0,200,100, a dst left of 50 gives x = 50/200*2-1 = -0.5, and a
        // dst top of 25 gives y = 1-25/100*2 = 0.5.
        float l = x(dst.left), r = x(dst.right), t = y(dst.top), b = y(dst.bottom);
        float u0 = crop.left / src.width(), u1 = crop.right / src.width();
        float v0 = crop.top / src.height(), v1 = crop.bottom / src.height();
        // The order left-top, right-top, left-bottom, right-bottom makes the triangle strip cover
        // the quad; texCoords must follow the same order.
        positions.put(new float[]{l, t, r, t, l, b, r, b}).position(0);
        texCoords.put(new float[]{u0, v0, u1, v0, u0, v1, u1, v1}).position(0);
        GLES20.glUseProgram(program);
        applyUniforms(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private float x(float px) {
        return (px - bounds.left) / bounds.width() * 2 - 1;
    }

    private float y(float py) {
        // The sign flips because bounds grow downward while clip space grows upward.
        return 1 - (py - bounds.top) / bounds.height() * 2;
    }
}

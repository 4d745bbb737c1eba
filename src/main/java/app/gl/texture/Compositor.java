/*
 * setViewportSize sets an orthographic projection in pixels with y down. Every draw ends in
 * drawQuad, which loads the program when needed, combines projection and transform, sets the
 * uniforms and draws a four-vertex strip with premultiplied blending. save and restore push and
 * pop copies of the transform. rotate and multiplyMatrix post-multiply, so the last transform
 * added acts on the vertices first. beginFilter and endFilter record, then restore, the
 * framebuffer binding and viewport around a filter pass.
 */
package app.gl.texture;

import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;

import app.gl.shader.GlUtils;

/** The GL Canvas2: draws textured or coloured quads with one small program. */
public class Compositor implements Canvas2 {

    private static final String VERTEX_SHADER =
            "uniform mat4 uMatrix;\n" +
            "attribute vec2 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMatrix * vec4(aPosition, 0.0, 1.0);\n" +
            "  vTexCoord = aTexCoord;\n" +
            "}\n";
    /**
     * The texel is scaled by uAlpha, then mixed towards uColor by uColorMix: 0 gives the faded
     * texture and 1 gives the plain colour.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D uTexture;\n" +
            "uniform float uAlpha;\n" +
            "uniform vec4 uColor;\n" +
            "uniform float uColorMix;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_FragColor = mix(texture2D(uTexture, vTexCoord) * uAlpha, uColor, uColorMix);\n" +
            "}\n";

    public int program;
    public int width, height;
    public float[] projection = new float[16];
    public float[] transform = new float[16];
    public ArrayDeque<float[]> saved = new ArrayDeque<>();
    /**
     * A one-slot array that glGetIntegerv fills with the framebuffer bound at beginFilter.
     */
    public int[] filterBinding = new int[1];
    private final float[] matrix = new float[16];
    /**
     * Each buffer holds eight floats, four 2D vertices, and is overwritten by every draw.
     */
    private final FloatBuffer positions = buffer();
    private final FloatBuffer texCoords = buffer();

    public Compositor() {
        Matrix.setIdentityM(transform, 0);
        Matrix.setIdentityM(projection, 0);
    }

    private static FloatBuffer buffer() {
        return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    @Override
    public void setViewportSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Top 0 and bottom height put (0,0) at the top-left of clip space and (width,height) at
        // its bottom-right.
        Matrix.orthoM(projection, 0, 0, width, height, 0, -1, 1);
    }

    @Override
    public void drawTexture(Renderable texture, RectF crop, RectF dst) {
        drawCrop(texture, 0, crop, dst);
    }

    @Override
    public void drawTexture(Renderable texture, int x, int y, int w, int h) {
        // A texture not yet uploaded is given the chance to upload itself first.
        if (!texture.isReady())
            texture.draw(this);
        // A framebuffer's texture has its first row at the bottom, a bitmap's at the top.
        boolean flip = texture instanceof FrameBuffer;
        // The whole texture is drawn at full alpha with no colour mix.
        draw(texture.getTextureId(), x, y, x + w, y + h, 0, flip ? 1 : 0, 1, flip ? 0 : 1, 1, Color.TRANSPARENT, 0);
    }

    @Override
    public void drawFaded(Renderable texture, int mode, float fade, RectF crop, RectF dst) {
        drawCrop(texture, fade, crop, dst);
    }

    private void drawCrop(Renderable texture, float fade, RectF crop, RectF dst) {
        if (!texture.isReady())
            texture.draw(this);
        // The crop is in texture pixels and is divided by the size to give uv: crop.left 100 on a
        // 400-wide texture gives u 0.25. A zero size would divide by zero, so nothing is drawn.
        float tw = texture.getWidth(), th = texture.getHeight();
        if (tw <= 0 || th <= 0)
            return;
        // alpha is 1 − fade, so fade 0.25 draws at 0.75. The shader scales all four channels,
        // which suits the premultiplied blend.
        draw(texture.getTextureId(), dst.left, dst.top, dst.right, dst.bottom,
                crop.left / tw, crop.top / th, crop.right / tw, crop.bottom / th, 1 - fade, Color.TRANSPARENT, 0);
    }

    @Override
    public void drawStroke(float x1, float y1, float x2, float y2, StrokeStyle style) {
        float dx = x2 - x1, dy = y2 - y1;
        float len = (float) Math.hypot(dx, dy);
        if (len == 0)
            return;
        // Half the stroke width along the line's normal. From (0,0) to (10,0) with width 4: len
        // 10, nx 0, ny 2, so the quad's corners lie at y ±2.
        float nx = -dy / len * style.width / 2, ny = dx / len * style.width / 2;
        float[] quad = {x1 + nx, y1 + ny, x2 + nx, y2 + ny, x1 - nx, y1 - ny, x2 - nx, y2 - ny};
        // No texture, zero uvs and a colour mix of 1, so only style.color is drawn.
        drawQuad(0, quad, new float[8], 1, style.color, 1);
    }

    private void draw(int textureId, float l, float t, float r, float b,
                      float u0, float v0, float u1, float v1, float alpha, int color, float colorMix) {
        // Corner order is top-left, top-right, bottom-left, bottom-right, which the triangle strip
        // needs.
        drawQuad(textureId, new float[]{l, t, r, t, l, b, r, b},
                new float[]{u0, v0, u1, v0, u0, v1, u1, v1}, alpha, color, colorMix);
    }

    private void drawQuad(int textureId, float[] quad, float[] uv, float alpha, int color, float colorMix) {
        // The program is built lazily, and built again after release has set it to 0.
        if (program == 0 || !GLES20.glIsProgram(program))
            program = GlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        GLES20.glUseProgram(program);
        // projection × transform: the transform acts on pixel coordinates before the projection.
        Matrix.multiplyMM(matrix, 0, projection, 0, transform, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAlpha"), alpha);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uColorMix"), colorMix);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "uColor"), Color.red(color) / 255f,
                Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // put fills all eight floats from position 0, and the rewind lets GL read from the start.
        positions.put(quad).position(0);
        texCoords.put(uv).position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glEnable(GLES20.GL_BLEND);
        // A source factor of ONE expects premultiplied colour; uAlpha scaling rgb as well as alpha
        // keeps it so.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void save() {
        // A clone, because rotate changes transform in place and would otherwise change the saved
        // copy too.
        saved.push(transform.clone());
    }

    @Override
    public void restore() {
        // A restore with nothing saved leaves the transform as it is.
        if (!saved.isEmpty())
            transform = saved.pop();
    }

    @Override
    public void rotate(float degrees) {
        Matrix.rotateM(transform, 0, degrees, 0, 0, 1);
    }

    @Override
    public void multiplyMatrix(float[] m, int offset) {
        // A fresh array, since multiplyMM's result must not overlap its inputs.
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, transform, 0, m, offset);
        transform = result;
    }

    @Override
    public void beginLayer() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void endLayer() {
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void beginFilter() {
        // Records the binding before the filter binds its own framebuffer.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, filterBinding, 0);
    }

    @Override
    public void endFilter() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, filterBinding[0]);
        // The filter may have set its own viewport, so the full canvas size is set back.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void release() {
        if (program != 0 && GLES20.glIsProgram(program))
            GLES20.glDeleteProgram(program);
        program = 0;
    }
}

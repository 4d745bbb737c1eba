/*
 * init runs once: it fills the vertex and texture buffers, links the program, looks up its
 * locations and then calls onInit. doFilter binds the output framebuffer and sets the viewport,
 * either the explicit one or the whole output, before drawFrame. drawFrame attaches a
 * full-viewport quad and the input texture on unit 0, and leaves blending disabled and no texture
 * bound. release deletes the program and clears initialized, so the next doFilter builds
 * everything again.
 */
package app.gl.effect;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.RenderContext;
import app.gl.shader.GlUtils;
import app.gl.texture.FrameBuffer;

/**
 * A GLSL image filter: draws the input framebuffer's texture through its shaders into the output
 * framebuffer. The shaders take attributes position and inputTextureCoordinate and the sampler
 * inputImageTexture. GL state is built on the first doFilter. Subclasses hook in through
 * initShader/onInit (after the program is linked) and applyUniforms/onDraw (after glUseProgram).
 */
public class Effect implements VideoEffect {

    /**
     * A clip-space quad in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     * QUAD_COORDS gives the matching texture corners.
     */
    public static final float[] VERTEX_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * QUAD_COORDS is not final and is copied in initBuffers, so a change reaches only effects
     * initialized after it.
     */
    public static float[] QUAD_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public String vertexShader;
    public String fragmentShader;
    public int programId;
    public boolean initialized;
    public boolean blendDisabled = true;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public int positionLocation;
    public int texCoordLocation;
    public int inputTextureLocation;
    public Rect viewport = new Rect();

    public Effect(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public int getProgramId() {
        return programId;
    }

    public void init() {
        if (initialized)
            return;
        initBuffers();
        initShader();
        initialized = true;
    }

    public void initBuffers() {
        // Direct buffers in native byte order, four bytes per float, so GL can read the floats
        // from native memory.
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VERTEX_COORDS).position(0);
        textureBuffer = ByteBuffer.allocateDirect(QUAD_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(QUAD_COORDS).position(0);
    }

    public void initShader() {
        programId = GlUtils.loadProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        inputTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        onInit();
    }

    public void onInit() {
    }

    /**
     * Only forwards to onDraw; a subclass may override either one to set its uniforms after
     * glUseProgram.
     */
    public void applyUniforms(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
        onDraw(renderContext, passIndex, inputBuffer);
    }

    public void onDraw(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
    }

    public void setViewport(int x, int y, int width, int height) {
        viewport.set(x, y, x + width, y + height);
    }

    /** Leaves outputBuffer's framebuffer bound on return. */
    @Override
    public void doFilter(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer, FrameBuffer outputBuffer) {
        init();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputBuffer.getFramebufferId());
        // The default empty Rect, or setViewport with a zero width or height, makes the pass fill
        // the whole output buffer.
        if (viewport.isEmpty())
            GLES20.glViewport(0, 0, outputBuffer.getWidth(), outputBuffer.getHeight());
        else
            GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
        drawFrame(renderContext, passIndex, inputBuffer);
    }

    public void drawFrame(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
        // Called straight after release, or before init, this draws nothing.
        if (!initialized)
            return;
        GLES20.glUseProgram(programId);
        applyUniforms(renderContext, passIndex, inputBuffer);
        // Only the blend enable is switched here; the blend function is whatever is current.
        if (blendDisabled)
            GLES20.glDisable(GLES20.GL_BLEND);
        else
            GLES20.glEnable(GLES20.GL_BLEND);
        // glVertexAttribPointer reads from the buffer's current position, so both buffers are
        // rewound before each draw.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // An input with no texture (-1) is drawn without binding one or setting the sampler.
        if (inputBuffer.getTextureId() != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputBuffer.getTextureId());
            GLES20.glUniform1i(inputTextureLocation, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // Unbinding and disabling blend leaves a known state for the next pass.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onPrepared(Handler animationHandler) {
    }

    @Override
    public void setLooping(boolean forever) {
    }

    @Override
    public void onSizeChanged(FrameBuffer source, FrameBuffer target) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void release() {
        // glIsProgram is false for 0, so release before init or a second release deletes nothing.
        if (GLES20.glIsProgram(programId))
            GLES20.glDeleteProgram(programId);
        programId = 0;
        initialized = false;
    }
}

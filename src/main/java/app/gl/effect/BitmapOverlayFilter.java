/*
 * Draws the input buffer's texture together with a bitmap, which is uploaded once as a second 2D
 * texture, and feeds the shader a second set of texture coordinates. drawFrame follows the usual
 * draw steps but binds the input on unit 0 and the bitmap on unit 3. initShader and initBuffers
 * add the lookups and the buffer for the second image.
 */
package app.gl.effect;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.RenderContext;
import app.gl.resource.TextureUtils;
import app.gl.shader.GlUtils;
import app.gl.texture.FrameBuffer;
import app.gl.util.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BitmapOverlayFilter extends Effect {
    public int texCoord2Location;
    public int inputImageTexture2Location;
    public FloatBuffer texCoord2Buffer;
    public Bitmap bitmap;
    public int bitmapTextureId = -1;

    public BitmapOverlayFilter(String vs, String fs) {
        super(vs, fs);
    }

    @Override
    public void drawFrame(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
        if (!initialized)
            return;

        GlUtils.checkGlError();
        // A lost program is rebuilt by initShader alone, without the release and re-init the video
        // effect performs.
        if (!GLES20.glIsProgram(programId)) {
            initShader();
            GlUtil.checkGlError("initShader");
        }
        GLES20.glUseProgram(programId);
        uploadBitmapTexture();
        applyUniforms(renderContext, passIndex, inputBuffer);
        if (blendDisabled)
            GLES20.glDisable(GLES20.GL_BLEND);
        else
            GLES20.glEnable(GLES20.GL_BLEND);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation,
                2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        int glTextureId = inputBuffer.getTextureId();
        if (glTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTextureId);
            GLES20.glUniform1i(inputTextureLocation, 0);
        }

        // The attribute lookup returns -1 when the shader lacks inputTextureCoordinate2, so this
        // step is then skipped; a missing inputImageTexture2 uniform is likewise ignored by
        // glUniform1i.
        if (texCoord2Location >= 0) {
            GLES20.glEnableVertexAttribArray(texCoord2Location);
            texCoord2Buffer.position(0);
            GLES20.glVertexAttribPointer(texCoord2Location, 2, GLES20.GL_FLOAT, false, 0, texCoord2Buffer);
        }

        // Unit 3 keeps the bitmap apart from the input texture on unit 0.
        if (bitmapTextureId >= 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTextureId);
            GLES20.glUniform1i(inputImageTexture2Location, 3);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void initShader() {
        super.initShader();
        texCoord2Location = GLES20.glGetAttribLocation(getProgramId(), "inputTextureCoordinate2");
        inputImageTexture2Location = GLES20.glGetUniformLocation(getProgramId(), "inputImageTexture2");
    }

    @Override
    public void initBuffers() {
        super.initBuffers();
        texCoord2Buffer = ByteBuffer
                .allocateDirect(QUAD_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        texCoord2Buffer.put(QUAD_COORDS).position(0);
    }

    public final void uploadBitmapTexture() {
        // -1 marks "not uploaded", so a bitmap set after the first upload is not used until
        // release resets the id.
        if (bitmapTextureId == -1) {
            bitmapTextureId = TextureUtils.loadTexture(bitmap, -1, false);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void release() {
        super.release();
        // Resetting to -1 makes the next draw upload the current bitmap again.
        GLES20.glDeleteTextures(1, new int[]{bitmapTextureId}, 0);
        bitmapTextureId = -1;
    }
}

/*
 * Produces an emboss look: each output pixel is mid-gray plus the luminance of the difference
 * between the pixel and its neighbour one texel lower in both x and y. applyUniforms feeds the
 * input texture size as TexSize, which turns one texel into a texture-coordinate step.
 */
package app.gl.effect;

import android.opengl.GLES20;
import app.RenderContext;
import app.gl.texture.FrameBuffer;

public class EmbossFilter extends Effect {

    private static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * Flat areas give a zero difference and so the gray bkColor of 0.5. Output alpha is always
     * 1.0, since the luminance vector adds 0.0 to bkColor's alpha.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                    "uniform vec2 TexSize;\n"+
                    "const vec4 bkColor = vec4(0.5, 0.5, 0.5, 1.0);\n"+
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    vec2 tex = textureCoordinate;\n" +
                    "    vec2 upLeftUV = vec2(tex.x-1.0/TexSize.x, tex.y-1.0/TexSize.y);\n" +
                    "    vec4 curColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "    vec4 upLeftColor = texture2D(inputImageTexture, upLeftUV);\n" +
                    "    vec4 delColor = curColor - upLeftColor;\n" +
                    "    float luminance = dot(delColor.rgb, W);\n" +
                    "    gl_FragColor = vec4(vec3(luminance), 0.0) + bkColor;\n"+
                    "}";

    public int texSizeLocation;

    public EmbossFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void initShader() {
        super.initShader();
        texSizeLocation = GLES20.glGetUniformLocation(programId, "TexSize");
    }

    @Override
    public void applyUniforms(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
        super.applyUniforms(renderContext, passIndex, inputBuffer);
        // For example, a 1280x720 input makes the shader step (1/1280, 1/720) from each pixel. If
        // TexSize is absent, its location is -1 and GL ignores the upload.
        float[] current = {inputBuffer.getTextureWidth(), inputBuffer.getTextureHeight()};
        GLES20.glUniform2fv(texSizeLocation, 1, current, 0);
    }
}

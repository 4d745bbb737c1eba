/*
 * Runs the offset1 fragment shader from assets over the input, driving its time uniform from the
 * pass index and fixing its resolution uniform at (1, 1).
 */
package app.gl.effect;

import android.opengl.GLES20;
import app.RenderContext;
import app.video.editor.assets.AssetLoader;
import app.gl.texture.FrameBuffer;

public class Offset1Filter extends Effect {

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

    public int timeLocation;
    public int resolutionLocation;

    public int timeScale = 5;

    public Offset1Filter() {
        super(VERTEX_SHADER, AssetLoader.readAssetText("shader/offset1.glsl"));
    }

    @Override
    public void initShader() {
        super.initShader();
        timeLocation = GLES20.glGetUniformLocation(getProgramId(), "time");
        resolutionLocation = GLES20.glGetUniformLocation(getProgramId(), "resolution");
    }

    @Override
    public void applyUniforms(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
        super.applyUniforms(renderContext, passIndex, inputBuffer);
        // Seconds at this pass, or zero without a context; for example, pass 60 at 30 fps gives
        // 2.0, which is sent as 10.0 with timeScale 5.
        float frameTime = (renderContext == null) ? 0.0f : (float) passIndex / renderContext.getFrameRate();
        GLES20.glUniform1f(timeLocation, frameTime * timeScale);
        // Fixed at (1, 1) whatever the input or output size; if the uniform is missing, its
        // location is -1 and GL ignores the call.
        float[] currentResolution = {1, 1};
        GLES20.glUniform2fv(resolutionLocation, 1, currentResolution, 0);
    }
}

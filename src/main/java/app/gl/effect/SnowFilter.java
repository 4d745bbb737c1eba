/*
 * Runs the snow fragment shader from assets over the input, with time derived from the pass index
 * and scaled by timeScale, and resolution fixed at (1, 1).
 */
package app.gl.effect;

import android.opengl.GLES20;
import android.util.Log;
import app.RenderContext;
import app.video.editor.assets.AssetLoader;
import app.gl.texture.FrameBuffer;

public class SnowFilter extends Effect {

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

    public int flakeCount = 3;
    public int timeScale = 5;

    public SnowFilter() {
        super(VERTEX_SHADER, AssetLoader.readAssetText("shader/snow.glsl"));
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
        // For example, pass 90 at 30 fps is 3.0 seconds, uploaded as 15.0; a null context always
        // gives time 0.
        float frameTime = (renderContext == null) ? 0.0f : (float) passIndex / renderContext.getFrameRate();
        GLES20.glUniform1f(timeLocation, frameTime * timeScale);
        // Logs the input buffer's width-to-height ratio times flakeCount; for example, 1920x1080
        // with 3 gives about 5.33.
        Log.d("TAGSSS", "asbBS" + (float) inputBuffer.getWidth() / inputBuffer.getHeight() * flakeCount + " = " + flakeCount * 1.0f);
        // The shader always gets (1, 1) here, independent of the buffer size.
        float[] currentResolution = {1.0f, 1.0f};
        GLES20.glUniform2fv(resolutionLocation, 1, currentResolution, 0);
    }
}

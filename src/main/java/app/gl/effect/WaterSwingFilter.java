/*
 * Runs a water-swing fragment shader loaded from assets over a pass-through vertex shader that
 * copies position and texture coordinate. onInit must look up the time and resolution uniforms
 * after the base init, so that the program exists. onDraw then sends the time from the frame's
 * position in the clip and a fixed 1 by 1 resolution.
 */
package app.gl.effect;

import android.opengl.GLES20;
import android.util.Log;

import app.RenderContext;
import app.gl.texture.FrameBuffer;
import app.video.editor.assets.AssetLoader;

public class WaterSwingFilter extends Effect {

    public int timeLocation;
    public int resolutionLocation;
    public int speedFactor = 3;
    public int timeScale = 5;

    public WaterSwingFilter() {
        super(
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                AssetLoader.readAssetText("shader/water_swing.glsl"));
    }

    @Override
    public void onInit() {
        super.onInit();
        timeLocation = GLES20.glGetUniformLocation(getProgramId(), "time");
        resolutionLocation = GLES20.glGetUniformLocation(getProgramId(), "resolution");

    }

    @Override
    public void onDraw(RenderContext renderContext, int count, FrameBuffer previousFrame) {
        super.onDraw(renderContext, count, previousFrame);
        // progress is count over the total frame count, then scaled by timeScale, so frame 30 of
        // 60 sends time 2.5. A null context sends 0, and a frame count of 0 makes the float
        // division give Infinity or NaN.
        float progress = renderContext == null ? 0 : (float) count / renderContext.getFrameCount();
        GLES20.glUniform1f(timeLocation, progress * timeScale);
        Log.d("TAGSSS", "asbBS" +""+(((float) previousFrame.getWidth() / previousFrame.getHeight()) * speedFactor) + " = " + speedFactor * (1.0f));
        GLES20.glUniform2fv(resolutionLocation, 1, new float[]{1f, 1f}, 0);

    }
}

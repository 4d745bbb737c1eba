/*
 * Runs an x-signal fragment shader from assets and animates a scale uniform from a per-instance
 * table. onInit looks up the time, resolution and scale locations after the base init has created
 * the program. Each onDraw sends the time from the frame's place in the clip, a fixed 1 by 1
 * resolution and the current table entry, then advances the index.
 */
package app.gl.effect;

import android.opengl.GLES20;
import android.util.Log;

import app.RenderContext;
import app.gl.texture.FrameBuffer;
import app.video.editor.assets.AssetLoader;

public class XSignalFilter extends Effect {

    public int timeLocation;
    public int resolutionLocation;
    public int scaleLocation;


    public int timeScale = 5;

    // scale values applied one per drawn frame, cycling
    public float[] scaleTable = new float[] {1.0f,  1.0f,  1.07f, 1.07f, 1.1f,  1.1f, 1.13f,1.13f,1.17f,1.17f,1.2f,1.2f,
        1.2f,1.2f,
    1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f
  };
    /**
     * Advances once per onDraw call, not by count, so the table restarts every 30 draws whichever
     * frame is rendered. The 30 entries hold each value for two draws: they rise from 1.0 to 1.2
     * over 14 draws, followed by 16 draws at 1.0.
     */
    public int scaleIndex = 0;

    public XSignalFilter() {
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
                AssetLoader.readAssetText("shader/xsignal.glsl"));
    }

    @Override
    public void onInit() {
        super.onInit();
        timeLocation = GLES20.glGetUniformLocation(getProgramId(), "time");
        resolutionLocation = GLES20.glGetUniformLocation(getProgramId(), "resolution");
        scaleLocation = GLES20.glGetUniformLocation(getProgramId(), "scale");

    }

    @Override
    public void onDraw(RenderContext renderContext, int count, FrameBuffer previousFrame) {
        super.onDraw(renderContext, count, previousFrame);
        // Frame 10 of 40 gives progress 0.25 and time 1.25; a null context sends 0.
        float progress = renderContext == null ? 0 : (float) count / renderContext.getFrameCount();
        GLES20.glUniform1f(timeLocation, progress * timeScale);
        Log.d("TAGSSS", "asbBS" +" " + (""+progress ) + " " + scaleTable[scaleIndex]);
        GLES20.glUniform2fv(resolutionLocation, 1, new float[]{1f, 1f}, 0);
        GLES20.glUniform1f(scaleLocation, scaleTable[scaleIndex] );
        // The entry is sent before the increment, and the index wraps to 0 at the table length. So
        // the 30th draw sends entry 29 and the 31st sends entry 0 again.
        scaleIndex ++;
        if (scaleIndex >= scaleTable.length) scaleIndex = 0;


    }
}

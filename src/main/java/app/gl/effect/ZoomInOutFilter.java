/*
 * Runs a zoom in and out fragment shader from assets and drives its scalePercent uniform from a
 * per-instance table. onInit looks up the time, resolution and scalePercent locations after the
 * base init has created the program. Each onDraw sends the time from the frame's place in the
 * clip, a fixed 1 by 1 resolution and the current table entry, then advances the index.
 */
package app.gl.effect;

import android.opengl.GLES20;
import android.util.Log;

import app.RenderContext;
import app.gl.texture.FrameBuffer;
import app.video.editor.assets.AssetLoader;

public class ZoomInOutFilter extends Effect {

    public int timeLocation;
    public int resolutionLocation;
    public int scalePercentLocation;


    public int timeScale = 5;

    // scale values applied one per drawn frame, cycling
    public float[] scaleTable = new float[] {  1.0f,  1.0f,  1.07f, 1.07f, 1.14f,  1.14f, 1.21f,1.21f,1.26f,1.26f,1.32f,1.32f,1.45f,1.45f,1.53f,1.53f,
            1.66f,1.66f, 1.79f,1.79f,1.96f,1.96f, 1.84f,1.84f,1.76f,1.76f, 1.67f,1.67f, 1.45f,1.45f, 1.28f,1.28f, 1.14f,1.14f, 1.07f,1.07f, 1.0f,1.0f};
    /**
     * Advances once per onDraw call, wrapping after the 38 entries. The values come in pairs: they
     * rise from 1.0 to a peak of 1.96 at entries 20 and 21, then fall back to 1.0. One zoom in and
     * out therefore lasts 38 draws, and the last pair plus the first pair give four draws at 1.0
     * across each wrap.
     */
    public int scaleIndex = 0;

    public ZoomInOutFilter() {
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
                AssetLoader.readAssetText("shader/zoominout.glsl"));
    }

    @Override
    public void onInit() {
        super.onInit();
        timeLocation = GLES20.glGetUniformLocation(getProgramId(), "time");
        resolutionLocation = GLES20.glGetUniformLocation(getProgramId(), "resolution");
        scalePercentLocation = GLES20.glGetUniformLocation(getProgramId(), "scalePercent");

    }

    @Override
    public void onDraw(RenderContext renderContext, int count, FrameBuffer previousFrame) {
        super.onDraw(renderContext, count, previousFrame);
        // Frame 45 of 90 gives progress 0.5 and time 2.5; a null context sends 0.
        float progress = renderContext == null ? 0 : (float) count / renderContext.getFrameCount();
        GLES20.glUniform1f(timeLocation, progress * timeScale);
        Log.d("TAGSSS", "asbBS" +" " + (""+progress ) + " " + scaleTable[scaleIndex]);
        GLES20.glUniform2fv(resolutionLocation, 1, new float[]{1f, 1f}, 0);
        GLES20.glUniform1f(scalePercentLocation, scaleTable[scaleIndex] );
        // The entry is sent before the increment, so the 38th draw sends entry 37 and the next
        // draw starts again at entry 0.
        scaleIndex ++;
        if (scaleIndex >= scaleTable.length) scaleIndex = 0;


    }
}

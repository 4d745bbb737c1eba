/*
 * Runs the soulScale shader with a stepped animation. Over 32 draws it walks two tables of scale
 * and mixture values, then waits until passIndex has moved 500 past the point where the run ended
 * before starting again. Time and resolution are set as in the other time-based filters.
 */
package app.gl.effect;

import android.opengl.GLES20;
import app.RenderContext;
import app.video.editor.assets.AssetLoader;
import app.gl.texture.FrameBuffer;

public class SoulScaleFilter extends Effect {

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

    public int scalePercentLocation;
    public int mixturePercentLocation;
    public int inputImageTexture2Location;

    public int timeScale = 5;

    /**
     * Both tables hold 32 entries read with the same stepIndex, and each value appears twice, so
     * it lasts two draws; scale never falls and mixture never rises along the run.
     */
    public double[] mixtureTable = new double[]{0.411498,0.411498,0.340743,0.340743,0.283781,0.283781,0.237625,0.237625,0.199993,0.199993,0.169133,0.169133,0.143688,0.143688,0.122599,0.122599,0.037117,0.037117,0.028870,0.028870,0.022595,0.022595,0.017788,0.017788,0.010000,0.010000,0.010000,0.010000,0.010000,0.010000,0.010000,0.010000};
    public double[] scaleTable = new double[]{1.084553,1.084553,1.173257,1.173257,1.266176,1.266176,1.363377,1.363377,1.464923,1.464923,1.570877,1.570877,1.681300,1.681300,1.796254,1.796254,1.915799,1.915799,2.039995,2.039995,2.168901,2.168901,2.302574,2.302574,2.302574, 2.302574,2.302574,2.302574,2.302574,2.302574,2.302574,2.302574};
    /**
     * Index into both tables, advanced once per draw while isAnimatingIn; it must stay below their
     * shared length.
     */
    public int stepIndex = 0;
    public boolean isAnimatingIn = true;
    public int lastResetTime = 0;


    public SoulScaleFilter() {
        super(VERTEX_SHADER, AssetLoader.readAssetText("shader/soulScale.glsl"));
    }

    @Override
    public void initShader() {
        super.initShader();
        timeLocation = GLES20.glGetUniformLocation(getProgramId(), "time");
        resolutionLocation = GLES20.glGetUniformLocation(getProgramId(), "resolution");
        scalePercentLocation = GLES20.glGetUniformLocation(getProgramId(), "scalePercent");
        mixturePercentLocation = GLES20.glGetUniformLocation(getProgramId(), "mixturePercent");
        inputImageTexture2Location = GLES20.glGetUniformLocation(getProgramId(), "inputImageTexture2");
        // Rebuilding the program restarts the wait from 0 but leaves stepIndex and isAnimatingIn
        // as they were.
        lastResetTime = 0;
    }


    @Override
    public void applyUniforms(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
        super.applyUniforms(renderContext, passIndex, inputBuffer);
        float frameTime = (renderContext == null) ? 0.0f : (float) passIndex / renderContext.getFrameRate();
        GLES20.glUniform1f(timeLocation, frameTime * timeScale);
        float[] currentResolution = {1.0f, 1.0f};
        GLES20.glUniform2fv(resolutionLocation, 1, currentResolution, 0);

        if (isAnimatingIn) {
            GLES20.glUniform1f(scalePercentLocation, (float) scaleTable[stepIndex]);
            GLES20.glUniform1f(mixturePercentLocation, (float) mixtureTable[stepIndex]);
            // Points inputImageTexture2 at texture unit 0.
            GLES20.glUniform1i(inputImageTexture2Location, 0);

            stepIndex++;
            // After the draw that uses entry 31, stepIndex reaches 32 and returns to 0, and the
            // run ends with passIndex recorded. While idle, the two percent uniforms keep the last
            // values sent, since GL keeps uniform values in the program.
            if (stepIndex >= mixtureTable.length) {
                stepIndex = 0;
                isAnimatingIn = false;
                lastResetTime = passIndex;
            }
        }
        // Restart the animation once the position is 500 past the end of the last run
        if (!isAnimatingIn && passIndex >= lastResetTime + 500) {
            isAnimatingIn = true;
        }
    }
}

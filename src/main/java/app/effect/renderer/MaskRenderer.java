package app.effect.renderer;

import android.opengl.GLES20;

/**
 * Draws the texture only on one side of a moving edge band, in -1..1 coordinates. For a slanted
 * edge a point is measured as y - slope * x, otherwise by x; it shows where that value is at most
 * the high edge (or, reversed, at least the low edge).
 */
public class MaskRenderer extends Renderer {

    public float slopeHigh, edgeHigh, slopeLow, edgeLow;
    public boolean slanted, reversed;

    public MaskRenderer() {
        super("precision mediump float;\n" +
                "uniform sampler2D uTexture;\n" +
                "uniform vec4 uEdges;\n" +
                "uniform float uSlanted;\n" +
                "uniform float uReversed;\n" +
                "varying vec2 vTexCoord;\n" +
                "varying vec2 vPosition;\n" +
                "void main() {\n" +
                "  float high = mix(vPosition.x, vPosition.y - uEdges.x * vPosition.x, uSlanted);\n" +
                "  float low = mix(vPosition.x, vPosition.y - uEdges.z * vPosition.x, uSlanted);\n" +
                "  float shown = mix(step(high, uEdges.y), step(uEdges.w, low), uReversed);\n" +
                "  gl_FragColor = texture2D(uTexture, vTexCoord) * shown;\n" +
                "}\n");
    }

    public void setEdges(float slopeHigh, float edgeHigh, float slopeLow, float edgeLow, boolean slanted) {
        this.slopeHigh = slopeHigh;
        this.edgeHigh = edgeHigh;
        this.slopeLow = slopeLow;
        this.edgeLow = edgeLow;
        this.slanted = slanted;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    protected void applyUniforms(int program) {
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "uEdges"), slopeHigh, edgeHigh, slopeLow, edgeLow);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uSlanted"), slanted ? 1 : 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uReversed"), reversed ? 1 : 0);
    }
}

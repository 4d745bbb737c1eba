package app.effect.renderer;

/** Draws a text bitmap's texture as it is. */
public class TextRenderer extends Renderer {

    public TextRenderer() {
        super("precision mediump float;\n" +
                "uniform sampler2D uTexture;\n" +
                "varying vec2 vTexCoord;\n" +
                "void main() {\n" +
                "  gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
                "}\n");
    }
}

/*
 * The vertex shader passes positions through untouched and the fragment shader samples the input
 * at the interpolated coordinate. With Effect's quad, each output pixel is the matching input
 * pixel.
 */
package app.gl.effect;

/** The pass-through Effect: copies its input as it is. */
public class ImageEffect extends Effect {

    public ImageEffect() {
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "void main() {\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
    }
}

precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float time;
uniform vec2 resolution;
// The picture is enlarged by scalePercent about its centre.
uniform float scalePercent;
void main() {
    vec2 uv = (textureCoordinate / resolution - 0.5) / scalePercent + 0.5;
    gl_FragColor = texture2D(inputImageTexture, uv);
}

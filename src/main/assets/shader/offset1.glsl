precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float time;
uniform vec2 resolution;
// Horizontal bands of the picture slide sideways, each by its own amount.
void main() {
    vec2 uv = textureCoordinate / resolution;
    float band = floor(uv.y * 10.0);
    uv.x += 0.02 * sin(time + band * 1.7);
    gl_FragColor = texture2D(inputImageTexture, uv);
}

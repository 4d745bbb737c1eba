precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float time;
uniform vec2 resolution;
// The picture sways like water: each row shifts sideways on a wave that moves with time.
void main() {
    vec2 uv = textureCoordinate / resolution;
    uv.x += 0.01 * sin(uv.y * 20.0 + time * 2.0);
    gl_FragColor = texture2D(inputImageTexture, uv);
}

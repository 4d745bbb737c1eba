precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float time;
uniform vec2 resolution;
// A signal glitch: the red and blue copies are enlarged about the centre by scale and by its
// inverse, so they split from the green one while scale is above 1.
uniform float scale;
void main() {
    vec2 uv = textureCoordinate / resolution;
    vec2 r = (uv - 0.5) / scale + 0.5;
    vec2 b = (uv - 0.5) * scale + 0.5;
    gl_FragColor = vec4(texture2D(inputImageTexture, r).r, texture2D(inputImageTexture, uv).g,
                        texture2D(inputImageTexture, b).b, 1.0);
}

precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float time;
uniform vec2 resolution;
// Red and blue drift apart sideways and back as time goes on.
void main() {
    vec2 uv = textureCoordinate / resolution;
    float d = 0.01 * sin(time);
    vec4 c = texture2D(inputImageTexture, uv);
    c.r = texture2D(inputImageTexture, uv + vec2(d, 0.0)).r;
    c.b = texture2D(inputImageTexture, uv - vec2(d, 0.0)).b;
    gl_FragColor = c;
}

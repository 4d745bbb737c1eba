precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float time;
uniform vec2 resolution;
// A copy of the picture, enlarged by scalePercent about the centre, is mixed over it by mixturePercent.
uniform sampler2D inputImageTexture2;
uniform float scalePercent;
uniform float mixturePercent;
void main() {
    vec2 uv = textureCoordinate / resolution;
    vec2 scaled = (uv - 0.5) / scalePercent + 0.5;
    vec4 base = texture2D(inputImageTexture, uv);
    vec4 soul = texture2D(inputImageTexture2, scaled);
    gl_FragColor = mix(base, soul, mixturePercent);
}

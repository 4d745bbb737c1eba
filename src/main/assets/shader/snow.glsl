precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float time;
uniform vec2 resolution;
// White flakes fall over the picture: one flake per cell of a grid that moves down with time.
float hash(vec2 p) {
    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
}
void main() {
    vec2 uv = textureCoordinate / resolution;
    vec4 c = texture2D(inputImageTexture, uv);
    vec2 grid = vec2(uv.x, uv.y + time * 0.05) * 20.0;
    vec2 cell = floor(grid);
    vec2 flake = vec2(hash(cell), hash(cell + 1.0)) * 0.8 + 0.1;
    float d = length(fract(grid) - flake);
    float snow = (1.0 - smoothstep(0.03, 0.08, d)) * step(0.6, hash(cell + 2.0));
    gl_FragColor = mix(c, vec4(1.0), snow);
}

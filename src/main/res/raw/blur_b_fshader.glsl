precision mediump float;
uniform sampler2D uTexture0;
uniform sampler2D uTexture1;
uniform vec2 uResolution;
varying vec2 vQuadCoord;
void main() {
    vec2 d = vec2(0.0, 1.0 / uResolution.y);
    vec4 c = (texture2D(uTexture1, vQuadCoord - d) + texture2D(uTexture1, vQuadCoord) + texture2D(uTexture1, vQuadCoord + d)) / 3.0;
    gl_FragColor = mix(texture2D(uTexture0, vQuadCoord), c, 0.5);
}

precision mediump float;
uniform sampler2D uTexture0;
uniform sampler2D uTexture1;
uniform vec2 uResolution;
varying vec2 vQuadCoord;
void main() {
    gl_FragColor = max(texture2D(uTexture0, vQuadCoord), texture2D(uTexture1, vQuadCoord));
}

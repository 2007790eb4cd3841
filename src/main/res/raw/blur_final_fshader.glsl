precision mediump float;
uniform sampler2D uTexture0;
uniform sampler2D uTexture1;
uniform vec2 uResolution;
varying vec2 vTexCoord;
void main() {
    gl_FragColor = max(texture2D(uTexture0, vTexCoord), texture2D(uTexture1, vTexCoord));
}

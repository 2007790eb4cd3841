#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES uTexture0;
varying vec2 vTexCoord;
varying vec2 vQuadCoord;
uniform sampler2D uTexture1;
uniform vec2 uResolution;
void main() {
    vec2 d = vec2(1.0 / uResolution.x, 0.0);
    vec4 c = (texture2D(uTexture0, vTexCoord - d) + texture2D(uTexture0, vTexCoord) + texture2D(uTexture0, vTexCoord + d)) / 3.0;
    gl_FragColor = mix(texture2D(uTexture1, vQuadCoord), c, 0.5);
}

#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES uTexture0;
varying vec2 vTexCoord;
void main() {
    vec4 c = texture2D(uTexture0, vTexCoord);
    gl_FragColor = c;
}

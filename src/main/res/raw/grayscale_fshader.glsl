#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES uTexture0;
varying vec2 vTexCoord;
void main() {
    vec4 c = texture2D(uTexture0, vTexCoord);
    float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    gl_FragColor = vec4(g, g, g, c.a);
}

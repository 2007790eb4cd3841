attribute vec2 aPosition;
attribute vec2 aTexCoord;
uniform mat4 uTexMatrix;
varying vec2 vTexCoord;
varying vec2 vQuadCoord;
void main() {
    vTexCoord = (uTexMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;
    vQuadCoord = aTexCoord;
    gl_Position = vec4(aPosition, 0.0, 1.0);
}

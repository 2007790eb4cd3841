package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Base of the GL filters: drawFrame draws one frame of an input texture; bindProgram readies a
 * program, its inputs and the full-screen quad that the subclass then draws as a 4-vertex strip.
 */
public abstract class BaseGlRenderer {
    /**
     * The camera's external texture; every other input is a 2D texture.
     */
    static int cameraTexture;
    /**
     * Maps quad texture coordinates to camera texture coordinates (uTexMatrix), set each frame.
     */
    static final float[] texMatrix = new float[16];
    // x, y, s, t of each strip vertex
    private static final float[] QUAD = {-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1};
    private final FloatBuffer quad;

    /**
     * The context is not used here; subclasses receive it through their own constructors.
     */
    public BaseGlRenderer(Context context) {
        // GL reads vertex data straight from this buffer, so it must be direct and in native byte
        // order; 16 floats at 4 bytes each is 64 bytes.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD);
    }

    public abstract void drawFrame(int texture, int width, int height);

    /**
     * Uses the program with a viewport and uResolution of size, binds textures[i] to unit i as
     * uTexture0, uTexture1.., and feeds the quad to aPosition and aTexCoord. No shader here reads
     * textureSizes.
     */
    protected void bindProgram(int program, int[] size, int[] textures, int[][] textureSizes) {
        // The viewport is the size passed in, so a subclass can render at a size other than the
        // surface.
        GLES20.glUseProgram(program);
        GLES20.glViewport(0, 0, size[0], size[1]);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uResolution"), size[0], size[1]);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            // Only the camera texture uses the external target; a 2D input bound as external, or
            // the reverse, samples nothing.
            GLES20.glBindTexture(textures[i] == cameraTexture ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture" + i), i);
        }
        attribute(program, "aPosition", 0);
        attribute(program, "aTexCoord", 2);
    }

    private void attribute(int program, String name, int offset) {
        int location = GLES20.glGetAttribLocation(program, name);
        // Positions count floats, not bytes. The attribute pointer reads from the buffer's current
        // position, so it is set before each call: 0 for x,y and 2 for s,t.
        quad.position(offset);
        // Stride 16 bytes is one vertex of 4 floats.
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(location);
    }
}

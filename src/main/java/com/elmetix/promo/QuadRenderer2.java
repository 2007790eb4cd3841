/*
 * Draws a textured quad. The constructor links a shader program from two raw resources, and each
 * frame binds it with the size and texture, then draws four vertices as a triangle strip, which
 * makes two triangles.
 */
package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES20;

public class QuadRenderer2 extends BaseGlRenderer {
    private int programId;

    public QuadRenderer2(Context context) {
        super(context);
        programId = ShaderLoader.loadProgram(context, R.raw.vertex_shader, R.raw.fragment_shader);
    }

    @Override
    public void drawFrame(int textureId, int width, int height) {
        bindProgram(programId, new int[]{width, height}, new int[]{textureId}, new int[0][]);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}

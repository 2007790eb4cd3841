/*
 * Renders a texture through the shared quad vertex shader and the tint_a fragment shader, passing
 * the frame width and height and drawing four vertices as a triangle strip.
 */
package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Draws one full quad with a fixed shader program pair.
 */
public class QuadDrawerA extends BaseGlRenderer {
    private int program;

    public QuadDrawerA(Context context) {
        super(context);
        program = ShaderLoader.loadProgram(context, R.raw.quad_vshader, R.raw.tint_a_fshader);
    }

    @Override
    public void drawFrame(int texture, int width, int height) {
        bindProgram(program, new int[]{width, height}, new int[]{texture}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}

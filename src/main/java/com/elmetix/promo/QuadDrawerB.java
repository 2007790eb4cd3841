/*
 * Renders a texture through the shared quad vertex shader and the tint_b fragment shader, drawing
 * four vertices as a triangle strip.
 */
package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES20;

public class QuadDrawerB extends BaseGlRenderer {
    private int program;

    public QuadDrawerB(Context context) {
        super(context);
        program = ShaderLoader.loadProgram(context, R.raw.quad_vshader, R.raw.tint_b_fshader);
    }

    @Override
    public void drawFrame(int texture, int width, int height) {
        bindProgram(program, new int[]{width, height}, new int[]{texture}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}

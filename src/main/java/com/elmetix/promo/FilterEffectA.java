/*
 * Draws a texture through a GL program built from texture_vshader and grayscale_fshader, as a
 * four-vertex triangle strip.
 */
package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES20;

public class FilterEffectA extends BaseGlRenderer {

    private int program;

    public FilterEffectA(Context ctx) {
        super(ctx);
        program = ShaderLoader.loadProgram(ctx, R.raw.texture_vshader, R.raw.grayscale_fshader);
    }

    @Override
    public void drawFrame(int texId, int width, int height) {
        // The program is bound with the frame size, one texture and no extra arrays.
        bindProgram(program, new int[]{width, height}, new int[]{texId}, new int[0][0]);

        // Call to draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}

/*
 * Draws a quad with an overlay shader that samples the frame texture and a mask texture, which is
 * loaded once in the constructor.
 */
package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES20;

public class DualTextureQuadRenderer extends BaseGlRenderer {

    private int program;
    private int maskTexture;

    public DualTextureQuadRenderer(Context context) {
        super(context);

        program = ShaderLoader.loadProgram(context, R.string.vTextureSimple_sl, R.string.fOverlay_sl);
        maskTexture = ShaderLoader.loadTexture(context, R.string.vMask_sl, new int[2]);
    }

    @Override
    public void drawFrame(int texture, int width, int height) {
        // The frame texture is bound first and the mask second; four triangle-strip vertices form
        // the quad.
        bindProgram(program, new int[]{width, height}, new int[]{texture, maskTexture}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }


}

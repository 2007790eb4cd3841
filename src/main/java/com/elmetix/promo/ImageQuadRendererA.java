/*
 * Draws the given texture as a four-vertex triangle strip, using a program built from the simple
 * textured vertex shader and the alpha-addend fragment shader resource.
 */
package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES20;

public class ImageQuadRendererA extends BaseGlRenderer {

    private int program;

    public ImageQuadRendererA(Context context) {
        super(context);

        program = ShaderLoader.loadProgram(context, R.string.vTextureSimple_sl, R.string.fAlphaAddend_sl);
    }

    @Override
    public void drawFrame(int texture, int width, int height) {
        bindProgram(program, new int[]{width, height}, new int[]{texture}, new int[][]{});
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }


}

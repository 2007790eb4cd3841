package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Draws the input texture once with a single program and no extra textures.
 */
public class PassthroughRenderer extends BaseGlRenderer {

  private int program;

  public PassthroughRenderer(Context context) {
    super(context);

    // The same first shader resource is shared with BlurRenderer.
    program = ShaderLoader.loadProgram(context,
          R.raw.quad_vshader,
          R.raw.passthrough_fshader);
  }

  @Override
  public void drawFrame(int inputTexture, int width, int height) {
    bindProgram(
        program,
        new int[] { width, height },
        new int[] { inputTexture },
        new int[0][]
    );

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
  }
}

package com.elmetix.promo;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Runs three chained passes into offscreen targets, then a final pass to the current framebuffer.
 */
public class BlurRenderer extends BaseGlRenderer {

  private RenderTarget bufferA, bufferB, bufferC;
  private int finalProgram, programA, programB, programC;

  public BlurRenderer(Context context) {
    super(context);

    finalProgram = ShaderLoader.loadProgram(context,
        R.raw.quad_vshader,
        R.raw.blur_final_fshader);

    programA = ShaderLoader.loadProgram(context,
        R.raw.quad_vshader,
        R.raw.blur_a_fshader);

    programB = ShaderLoader.loadProgram(context,
        R.raw.quad_vshader,
        R.raw.blur_b_fshader);

    programC = ShaderLoader.loadProgram(context,
        R.raw.quad_vshader,
        R.raw.blur_c_fshader);
  }

  @Override
  public void drawFrame(int texture, int width, int height) {
    // Targets are rebuilt only when the frame size changes. A changed height alone is detected
    // through bufferB, which always has the same size as bufferA.
    if (bufferA == null
      || bufferA.getWidth() != width
      || bufferB.getHeight() != height) {
      // Each target uses its own texture unit, 4 to 6, so the sampling passes below do not
      // collide.
      bufferA = new RenderTarget(width, height, GLES20.GL_TEXTURE4);
      bufferB = new RenderTarget(width, height, GLES20.GL_TEXTURE5);
      bufferC = new RenderTarget(width, height, GLES20.GL_TEXTURE6);
    }

    // Pass A reads the input texture and the previous contents of bufferA, then renders into
    // bufferA.
    bindProgram(
        programA,
        new int[] { width, height },
        new int[] {
            texture,
            bufferA.getTextureId()
        },
        new int[][] {
            new int[] { width, height }, new int[] { width, height }
        }
    );

    bufferA.bindFramebuffer();

    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    bufferA.unbind();

    // Clears whatever framebuffer is bound once the target is unbound.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

    // Pass B reads its own previous output and the fresh bufferA, then renders into bufferB.
    bindProgram(
        programB,
        new int[] { width, height },
        new int[] {
            bufferB.getTextureId(),
            bufferA.getTextureId()
        },
        new int[][] {
            new int[] { width, height }, new int[] { width, height }
        }
    );

    bufferB.bindFramebuffer();

    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    bufferB.unbind();

    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

    // Pass C works the same way, chaining from bufferB into bufferC.
    bindProgram(
        programC,
        new int[] { width, height },
        new int[] {
            bufferC.getTextureId(),
            bufferB.getTextureId()
        },
        new int[][] {
            new int[] { width, height }, new int[] { width, height }
        }
    );

    bufferC.bindFramebuffer();

    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    bufferC.unbind();

    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

    // The final pass combines bufferC with bufferA and draws to the framebuffer bound by the
    // caller.
    bindProgram(
        finalProgram,
        new int[] { width, height },
        new int[] {
            bufferC.getTextureId(),
            bufferA.getTextureId()
        },
        new int[][] {
            new int[] { width, height }, new int[] { width, height }
        }
    );

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
  }
}

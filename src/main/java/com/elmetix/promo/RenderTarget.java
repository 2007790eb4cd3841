package com.elmetix.promo;

import android.opengl.GLES20;

/**
 * An offscreen framebuffer drawing into a 2D texture of the given size, made on the given texture
 * unit.
 */
public class RenderTarget {
    private final int width;
    private final int height;
    private final int textureId;
    private final int framebufferId;

    public RenderTarget(int width, int height, int textureUnit) {
        this.width = width;
        this.height = height;
        // textureUnit is a GL_TEXTUREn constant, not an index; the new texture stays bound on that
        // unit.
        GLES20.glActiveTexture(textureUnit);
        textureId = ShaderLoader.newTexture(GLES20.GL_TEXTURE_2D);
        // null data allocates width x height RGBA storage, left undefined until drawn into;
        // 512x512 takes 1 MiB.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
        bindFramebuffer();
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        // Leaves the default framebuffer bound, so making a target does not redirect drawing.
        unbind();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Drawing goes into the texture until unbind; the viewport is not changed here.
     */
    public void bindFramebuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}

package com.elmetix.promo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.Scanner;

/**
 * Builds GL programs from two shader sources, each a raw or a string resource, and textures from
 * drawables.
 */
public class ShaderLoader {

    /**
     * Needs a current GL context on the calling thread. The two shader objects stay attached to
     * the returned program.
     */
    public static int loadProgram(Context context, int vertexId, int fragmentId) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, read(context, vertexId)));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, read(context, fragmentId)));
        GLES20.glLinkProgram(program);
        return program;
    }

    /**
     * Loads the drawable that the string resource nameId names; size gets its width and height.
     */
    public static int loadTexture(Context context, int nameId, int[] size) {
        Resources res = context.getResources();
        // The string resource holds a drawable's name, resolved at run time; getIdentifier answers
        // 0 when no drawable has that name.
        Bitmap bitmap = BitmapFactory.decodeResource(res, res.getIdentifier(res.getString(nameId), "drawable", context.getPackageName()));
        int texture = newTexture(GLES20.GL_TEXTURE_2D);
        // Fills only level 0 of the texture newTexture just bound, which suffices because its
        // filters use no mipmaps.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();
        // The pixels are already in GL and size was read above, so the bitmap's memory can be
        // freed now.
        bitmap.recycle();
        return texture;
    }

    /**
     * A new texture bound to target on the active unit, filtered linearly and clamped at the edges.
     */
    static int newTexture(int target) {
        // LINEAR filtering without mipmaps and clamped edges are what GLES 2.0 requires for
        // non-power-of-two textures to sample.
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static String read(Context context, int id) {
        Resources res = context.getResources();
        // A string resource is used as text; any other type is opened as a raw stream.
        if ("string".equals(res.getResourceTypeName(id))) {
            return res.getString(id);
        }
        // \A matches only at input start, so next() returns the whole stream as one token; an
        // empty resource makes next() throw NoSuchElementException.
        Scanner scanner = new Scanner(res.openRawResource(id), "UTF-8").useDelimiter("\\A");
        String source = scanner.next();
        scanner.close();
        return source;
    }
}

/*
 * Stand-in for the rarepebble colour picker, which no registry serves: a hue and brightness field
 * whose colour follows the touch (left to right picks the hue, top to bottom the brightness).
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private int color;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight((int) (160 * context.getResources().getDisplayMetrics().density));
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setCurrentColor(int color) {
        setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getSuggestedMinimumHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        float y = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
        // Saturation is fixed at full and the result is always opaque, unlike the library's
        // picker, which also offers saturation and alpha.
        setColor(Color.HSVToColor(new float[]{x * 360f, 1f, 1f - y}));
        return true;
    }

    /**
     * Paints the field a touch picks from: the hue left to right and the brightness top to bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawPaint(paint);
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawPaint(paint);
    }
}

/*
 * Stand-in for the QuadFlask colour picker (com.github.QuadFlask:colorpicker), written from the calls the video
 * editor makes: a wheel of colour dots (hue around, saturation outward, `density` rings); a touch picks the dot under
 * the finger.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * No method here takes a wheel type, so this enum changes nothing, while the library's view
     * can draw either style.
     */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 12;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** The colour of ring `ring` (0 = centre, white) at angle `degrees`. */
    private int colorAt(int ring, float degrees) {
        float hue = ((Math.round(degrees / (360f / (ring * 6 + 1))) * (360f / (ring * 6 + 1))) % 360 + 360) % 360;
        return Color.HSVToColor(new float[] {hue, ring / (float) (density - 1), 1f});
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, size);
    }

    /**
     * Every dot is drawn at full brightness and no marker shows the chosen colour, unlike the
     * library's wheel.
     */
    @Override protected void onDraw(Canvas canvas) {
        float r = radius(), step = r / density;
        for (int ring = 0; ring < density; ring++) {
            int dots = ring * 6 + 1;
            for (int i = 0; i < dots; i++) {
                float deg = 360f * i / dots;
                paint.setColor(colorAt(ring, deg));
                double a = Math.toRadians(deg);
                canvas.drawCircle(r + (float) (ring * step * Math.cos(a)), r + (float) (ring * step * Math.sin(a)), step * 0.4f, paint);
            }
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        float r = radius(), dx = event.getX() - r, dy = event.getY() - r;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / (r / density)));
        selectedColor = colorAt(ring, (float) Math.toDegrees(Math.atan2(dy, dx)));
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onColorSelected(selectedColor);
        return true;
    }
}

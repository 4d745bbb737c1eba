/*
 * Image view that clips its drawing to a rounded rectangle whose corner radius comes from a layout
 * attribute, and measures itself square from the width spec.
 */
package com.example.birthday.video.kotlin.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.video.editor.ui.StyleableIds;

public final class RoundCornersImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels for both x and y; 0 gives plain square corners.
     */
    public int radius;

    public RoundCornersImageView(@NonNull Context context) {
        super(context);
    }

    public RoundCornersImageView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Reads the view's custom attribute set; recycle afterwards returns the TypedArray for
        // reuse.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.RoundCornersImageView);

        // Dimension resolved to whole pixels, so 8dp at density 2 becomes 16; absent means 0.
        this.radius = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.RoundCornersImageView_radiusFirst, 0);
        obtainStyledAttributes.recycle();
    }

    /**
     * Reads the radius the same way; defStyleAttr goes only to the superclass, not to
     * obtainStyledAttributes.
     */
    public RoundCornersImageView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.RoundCornersImageView);

        this.radius = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.RoundCornersImageView_radiusFirst, 0);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Clip drawing to a rounded rectangle of the view's size.
        Path path = new Path();
        // Rebuilt each frame from the current size, so it follows any resize; a 200x200 view with
        // radius 16 clips 16-pixel arcs at each corner.
        path.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), this.radius, this.radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Uses the width spec for both dimensions, keeping the view square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice makes height follow width, keeping the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        return super.setFrame(left, top, right, bottom);
    }
}

/*
 * Constraint layout that always measures itself square, with height taken from the width spec.
 */
package com.example.birthday.video.kotlin.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SquareLayout extends ConstraintLayout {
    public SquareLayout(@NonNull Context context) {
        super(context);
    }

    public SquareLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Uses the width spec for both dimensions, keeping the layout square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows width; with an exact width of 300 px the layout becomes 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/* Stand-in for willy's RatingBar library (not served by a registry): a row of five round stars; tapping the n-th
 * star sets the rating to n and reports it to the listener as chosen by the user. */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            View star = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 6, 0, size / 6, 0);
            final int value = i + 1;
            star.setOnClickListener(v -> setRating(value, true));
            addView(star, params);
        }
        paint();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = rating;
        paint();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    /** Chosen stars gold, the others grey. */
    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i < rating ? Color.rgb(0xFF, 0xB3, 0x00) : Color.rgb(0xBD, 0xBD, 0xBD));
            getChildAt(i).setBackground(dot);
        }
    }
}

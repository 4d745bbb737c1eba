package com.example.birthday.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The filter panel; its choice goes to a FilterCallback with the item's list position. */
public class MovieFilterView extends FrameLayout {

    public interface FilterCallback {
        void onFilterSelected(FilterItem item, boolean play, int position);
    }

    public MovieFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

/*
 * Adds spacing pixels to the right of every item and to the left of the first item only.
 */
package app.ui.spacing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast assumes the view's layout params are RecyclerView.LayoutParams, and the layout
        // position, not the adapter position, picks out the first item.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // only the first item gets a left gap
        if (layoutParams.getViewLayoutPosition() == 0)
            outRect.left = spacing;
        outRect.right = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws nothing extra and only delegates to the base class.
        super.onDraw(c, parent, state);
    }


}

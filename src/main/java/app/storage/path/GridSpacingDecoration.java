/*
 * Sets offsets so that the gaps between columns and between rows all equal spacing, with an
 * optional border of the same width around the whole grid.
 */
package app.storage.path;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Get the adapter position and column index
        int p = recyclerView.getChildAdapterPosition(view);
        int column = p % this.spanCount; // item column

        if (this.includeEdge) {
            // For example, with spanCount 3 and spacing 30, the columns get left/right offsets of
            // 30/10, 20/20 and 10/30, so each inner gap sums to 30. The division is integer
            // division, and spanCount must not be 0.
            rect.left = this.spacing - column * this.spacing / this.spanCount;
            rect.right = (column + 1) * this.spacing / this.spanCount;

            if (p < this.spanCount) rect.top = this.spacing;
            rect.bottom = this.spacing; // item bottom
        } else {
            // Without edges, the same grid gives 0/20, 10/10 and 20/0, so the outer sides stay
            // flush.
            rect.left = column * this.spacing / this.spanCount;
            rect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            if (p >= this.spanCount) {
                // item top
                rect.top = this.spacing;
            }
        }
    }
}

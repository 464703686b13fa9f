/*
 * Works out each cell's gaps from its adapter position alone, so that every gap in the grid comes
 * out the same width. Column index and first-row membership decide the four offsets.
 */
package com.app.UtilityClass;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid with spanCount columns; includeEdge adds the gap on the
 * outer edges too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * These defaults give two columns with 20-pixel gaps and outer edges when the no-argument
     * constructor is used.
     */
    private int spanCount = 2;
    private int spacing = 20;
    private boolean includeEdge = true;

    public GridSpacingItemDecoration() {
    }

    /**
     * spanCount must be at least 1, because it divides both the position and the spacing.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position (negative), so it keeps
        // the offsets it already has.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Each column gives up a growing share on the left and takes it on the right. For
            // spanCount 2 and spacing 20, column 0 gets left 20 and right 10, and column 1 gets
            // left 10 and right 20, so the outer edges and the middle gap all measure 20.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without edges the same split is mirrored. For 2 and 20, column 0 gets 0 and 10, and
            // column 1 gets 10 and 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, and no bottom gap is added.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}

/*
 * Item decoration that puts equal gaps between grid cells but none at the outer edges. Each row's
 * horizontal gap is shared out across its cells, and every row after the first gets spacing on
 * top.
 */
package com.bean.littleearn.view.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//网格条目之间的等距间隔（不含外边缘）
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    /**
     * spacing in px; spanCount must match the GridLayoutManager's column count.
     */
    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // This assumes every item fills one column. Example: with spacing 30 and spanCount 3, the
        // left/right offsets are 0/20, 10/10 and 20/0, so each cell gives up 20 px and each inner
        // gap is 30.
        int column = position % spanCount;
        // Each cell gives up the same total width, so the columns stay equally wide.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}

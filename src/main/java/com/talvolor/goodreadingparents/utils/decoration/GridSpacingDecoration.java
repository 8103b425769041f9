/*
 * Spaces a grid of spanCount columns. The outer columns get edgeLeft and edgeRight on their outer
 * side, each inner gap of size spacing is split between the two items that share it, and only the
 * first row gets topSpacing. The column is the adapter position modulo spanCount, which assumes
 * every item fills exactly one span.
 */
package com.talvolor.goodreadingparents.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>
 * 九宫格分割线
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private int topSpacing;
    private int edgeLeft;
    private int edgeRight;

    public GridSpacingDecoration(int spanCount, int spacing, int topSpacing, int edgeLeft, int edgeRight) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.edgeLeft = edgeLeft;
        this.edgeRight = edgeRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // 项目位置
        int column = position % spanCount; // 项目列

        if (column == 0) {
            outRect.left = edgeLeft;
        } else {
            // With spanCount 3 and spacing 30, column 1 gets a left offset of 10 and column 2 gets
            // 20.
            outRect.left = spacing * column / spanCount;
        }

        if (column == spanCount - 1) {
            outRect.right = edgeRight;
        } else {
            // With the same numbers, column 0 gets a right offset of 30 - 30/3 = 20 and column 1
            // gets 30 - 60/3 = 10. Each gap therefore adds up to 30 (20+10 and 10+20).
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }

        // The first row is positions 0 through spanCount-1. Later rows rely on the row above for
        // vertical separation and get no top offset.
        if (position >= 0 && position <= spanCount - 1) {
            outRect.top = topSpacing;
        } else {
            outRect.top = 0;
        }
    }
}

/*
 * Gives every item the same fixed offsets on all four sides, whatever its position. In a vertical
 * list, two neighbours are therefore separated by bottomOffset plus topOffset.
 */
package com.talvolor.goodreadingparents.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>
 * 内边距
 */
public class PaddingDecoration extends RecyclerView.ItemDecoration {

    private int topOffset;
    private int bottomOffset;
    private int leftOffset;
    private int rightOffset;

    /**
     * The argument order is top, bottom, left, right, which differs from Rect's left, top, right,
     * bottom.
     */
    public PaddingDecoration(int topOffset, int bottomOffset, int leftOffset, int rightOffset) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topOffset;
        outRect.bottom = bottomOffset;
        outRect.left = leftOffset;
        outRect.right = rightOffset;
    }
}

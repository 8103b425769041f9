/*
 * Adds space only at a list's outer ends: before the first item, after the last item, or both,
 * depending on edgeMode. The space is applied on the top and bottom for a vertical list, and on
 * the left and right otherwise. Every other item gets 0 on that side, so the gaps between items
 * stay as they are. An edgeMode other than the three constants leaves outRect unchanged.
 */
package com.talvolor.goodreadingparents.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>
 * 边际分割线
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Values for edgeMode: START pads before the first item, END after the last, and BOTH does
     * both.
     */
    public static final int START = 0;
    public static final int END = 1;
    public static final int BOTH = 2;

    /**
     * Compared only with RecyclerView.VERTICAL, so any other value is handled as horizontal.
     */
    private int orientation;
    private int edgeMode;
    private int edgeSize;

    public EdgeSpacingDecoration(int edgeSize, int orientation, int edgeMode) {
        this.edgeSize = edgeSize;
        this.orientation = orientation;
        this.edgeMode = edgeMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (edgeMode) {
            case START:
                if (RecyclerView.VERTICAL == orientation) {
                    // The layout position is used, so position 0 is the item laid out first.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.top = edgeSize;
                    } else {
                        // Zero is written explicitly so that items other than the first end up
                        // with no space on this side.
                        outRect.top = 0;
                    }
                } else {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = edgeSize;
                    } else {
                        outRect.left = 0;
                    }
                }
                break;
            case END:
                if (RecyclerView.VERTICAL == orientation) {
                    // Needs an attached adapter, since getAdapter() is used without a check. With
                    // 5 items, only position 4 gets the bottom space.
                    if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = edgeSize;
                    } else {
                        outRect.bottom = 0;
                    }
                } else {
                    // Same end test as the vertical case, but the space goes on the right of the
                    // last item.
                    if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = edgeSize;
                    } else {
                        outRect.right = 0;
                    }
                }
                break;
            // In a one-item list, position 0 is also the last position, so that item gets space on
            // both sides.
            case BOTH:
                if (RecyclerView.VERTICAL == orientation) {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.top = edgeSize;
                    } else {
                        outRect.top = 0;
                    }

                    if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = edgeSize;
                    } else {
                        outRect.bottom = 0;
                    }
                } else {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = edgeSize;
                    } else {
                        outRect.left = 0;
                    }

                    if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = edgeSize;
                    } else {
                        outRect.right = 0;
                    }
                }
                break;
        }
    }
}

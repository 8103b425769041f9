/*
 * Binds time-bank blocks in a list that supports dragging items, through BaseItemDraggableAdapter.
 * Each item uses one of two sections inside the same row view. Items flagged by isDraw show the
 * type section with their title. All others show the block section with start time, title and a
 * background colour.
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ListTimeBlockEntity;
import com.talvolor.goodreadingparents.utils.StringUtils;

import java.util.List;

public class TimeBankAdapter extends BaseItemDraggableAdapter<ListTimeBlockEntity.ListTimeBlockBean, BaseViewHolder> {

    public TimeBankAdapter(int layoutResId, List<ListTimeBlockEntity.ListTimeBlockBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListTimeBlockEntity.ListTimeBlockBean item) {
        bindTimeBlock(helper,item);
    }

    protected void bindTimeBlock(BaseViewHolder helper, ListTimeBlockEntity.ListTimeBlockBean item) {
        // Each branch sets the visibility of both sections, so a recycled row never shows both at
        // once.
        if(item.isDraw()) {
            helper.getView(R.id.llType).setVisibility(View.VISIBLE);
            helper.getView(R.id.llBlock).setVisibility(View.GONE);
            helper.setText(R.id.tvContent,item.getTitle());
        } else {
            LinearLayout llBackground = helper.getView(R.id.llBackground);
            helper.getView(R.id.llType).setVisibility(View.GONE);
            helper.getView(R.id.llBlock).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvTime, item.getStartTime())
                    .setText(R.id.tvTimeTitle, item.getTitle());
            // Falls back to #f8f8f8 when the colour string is empty. A non-empty value goes to
            // Color.parseColor, which accepts forms such as "#RRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            if (!StringUtils.isEmpty(item.getColor())) {
                llBackground.setBackgroundColor(Color.parseColor(item.getColor()));
            } else {
                llBackground.setBackgroundColor(Color.parseColor("#f8f8f8"));
            }
        }
    }
}

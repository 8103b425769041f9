/*
 * Draws one vertical progress bar per day of weekly reading data, with the day label and the
 * minute count shown under it. Every bar uses the same maximum taken from maxMinutes, so bar
 * heights can be compared across days. setMaxMinutes changes that shared scale and rebinds every
 * row.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.ui.VerticalProgress;

import java.util.List;

public class HomepageReadDataAdapter extends BaseQuickAdapter<ParentHomeEntity.WeekReadingDataBean, BaseViewHolder> {

    /**
     * Shared maximum for all bars; it is 10 until setMaxMinutes supplies another value.
     */
    private int maxMinutes = 10;

    public HomepageReadDataAdapter(int layoutResId, @Nullable List<ParentHomeEntity.WeekReadingDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentHomeEntity.WeekReadingDataBean item) {
        bindReadData(helper, item);
    }

    protected void bindReadData(BaseViewHolder helper, ParentHomeEntity.WeekReadingDataBean item) {
        VerticalProgress verticalProgress = helper.getView(R.id.verticleProgressBar);
        // The maximum is set before the progress so that the day's minutes are measured against
        // the current shared scale.
        verticalProgress.setMax(maxMinutes);
        verticalProgress.setProgress(item.getMinutes());
        helper.setText(R.id.tvWeekDay, item.getDisplayDate())
              .setText(R.id.tvReadNum, String.valueOf(item.getMinutes()));
    }

    /**
     * notifyDataSetChanged rebinds every row so that bars already on screen pick up the new
     * maximum.
     */
    public void setMaxMinutes(int maxMinutes) {
        this.maxMinutes = maxMinutes;
        notifyDataSetChanged();
    }
}

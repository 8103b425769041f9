/*
 * Sectioned list of class reading activity. Header rows and record rows share the
 * SectionReadingRecordBean type: the base adapter routes header items to convertHead and all
 * others to convert. Header rows show the bean's header text. Record rows unwrap the
 * ActivitiesBean held in t and show its avatar, name, total reading minutes, check-in time and
 * reading message.
 */
package com.talvolor.goodreadingparents.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ReadingListReadingRecordEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class ClassDynamicListAdapter extends BaseSectionQuickAdapter<ReadingListReadingRecordEntity.ReadingsBean.SectionReadingRecordBean, BaseViewHolder> {

    /**
     * layoutResId inflates record rows and sectionHeadResId inflates header rows.
     */
    public ClassDynamicListAdapter(int layoutResId, int sectionHeadResId, List<ReadingListReadingRecordEntity.ReadingsBean.SectionReadingRecordBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingListReadingRecordEntity.ReadingsBean.SectionReadingRecordBean item) {
        convertRecord(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ReadingListReadingRecordEntity.ReadingsBean.SectionReadingRecordBean item) {
        convertSectionHeader(helper, item);
    }

    protected void convertSectionHeader(BaseViewHolder helper, ReadingListReadingRecordEntity.ReadingsBean.SectionReadingRecordBean item) {
        // Header rows read only header; the wrapped record t is not used here.
        helper.setText(R.id.tvClassDynamicHead, item.header);
    }

    protected void convertRecord(BaseViewHolder helper, ReadingListReadingRecordEntity.ReadingsBean.SectionReadingRecordBean item) {
        // Record rows read only the wrapped record. A total of 30 minutes is shown as 30 between
        // the read-together label and the minutes label.
        ReadingListReadingRecordEntity.ReadingsBean.ActivitiesBean bean = item.t;
        ImageLoader.loadAvatar(mContext, bean.getAvatar(), (ImageView) helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvName, bean.getName())
                .setText(R.id.tvTotalMinutes, new StringBuffer().append("共读").append(bean.getTotalMinutes()).append("分钟"))
                .setText(R.id.tvTime, bean.getCheckinTime())
                .setText(R.id.tvReadContent, bean.getReadingMessage());
    }
}

/*
 * Renders today's homework as a sectioned list: header entries show their subject text, and each
 * item row shows the homework content, a status icon and, depending on the display mode, an
 * instructions panel or the parent's note. BaseSectionQuickAdapter sends header entries to
 * convertHead and all other entries to convert, and each of these only forwards to a bind method.
 * The mode field is shared by every row and is read on each bind, so it has to be set before rows
 * are bound, or the list must be refreshed after it changes.
 */
package com.talvolor.goodreadingparents.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.HomeworkTodayEntity;
import com.talvolor.goodreadingparents.ui.ShadowLayout;
import com.talvolor.goodreadingparents.utils.StringUtils;

import java.util.List;

public class HomeWorkAdapter extends BaseSectionQuickAdapter<HomeworkTodayEntity.HomeworksBean.SectionItemsBean, BaseViewHolder> {
    // display mode: decides the status icon and which hint views are shown
    private int mode;

    @Override
    protected void convert(BaseViewHolder helper, HomeworkTodayEntity.HomeworksBean.SectionItemsBean item) {
        bindItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeworkTodayEntity.HomeworksBean.SectionItemsBean item) {
        bindHeader(helper, item);
    }

    public HomeWorkAdapter(int layoutResId, int sectionHeadResId, List<HomeworkTodayEntity.HomeworksBean.SectionItemsBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * The header text is always set, but the view is shown only when isMore() is true, so a header
     * without more entries keeps its text hidden.
     */
    protected void bindHeader(BaseViewHolder helper, HomeworkTodayEntity.HomeworksBean.SectionItemsBean item) {
        helper.setText(R.id.tvSubject, item.header);
        helper.setVisible(R.id.tvSubject, item.isMore());
    }

    /**
     * For non-header entries the homework item sits in section.t; header entries go to bindHeader
     * instead and never reach this method.
     */
    protected void bindItem(BaseViewHolder helper, HomeworkTodayEntity.HomeworksBean.SectionItemsBean section) {
        HomeworkTodayEntity.HomeworksBean.ItemsBean item = section.t;
        boolean isCompleted = item.isIsFinished();
        String parentContent = item.getParentContent();

        helper.setText(R.id.tvContent, item.getContent());

        ShadowLayout slInstructions = helper.getView(R.id.slInstructions);
        // The instructions panel is registered for the adapter's child-click callback on every
        // bind, even in modes where it is then hidden.
        helper.addOnClickListener(R.id.slInstructions);
        TextView tvParentContent = helper.getView(R.id.tvParentContent);

        // Every case sets both the panel's and the note's visibility because holders are reused; a
        // mode other than 0, 1 or 2 matches no case and leaves the icon and both views as the
        // previous row bound them.
        switch (mode) {
            // Mode 0 shows one fixed hint icon whatever the completion state and hides both the
            // instructions panel and the parent note.
            case 0:
                helper.setImageResource(R.id.ivIsFinished, R.drawable.preview_work_hint_icon);
                slInstructions.setVisibility(View.GONE);
                tvParentContent.setVisibility(View.GONE);
                break;
            // Mode 1: a non-empty parent note replaces the instructions panel; with no note, the
            // panel shows only for unfinished work, e.g. isCompleted false and parentContent empty
            // gives panel VISIBLE and note GONE.
            case 1:
                helper.setImageResource(R.id.ivIsFinished, isCompleted ? R.drawable.child_work_complete_icon : R.drawable.child_work_no_complete_icon);
                if (StringUtils.isEmpty(parentContent)) {
                    if (isCompleted) {
                        slInstructions.setVisibility(View.GONE);
                    } else {
                        slInstructions.setVisibility(View.VISIBLE);
                    }
                    tvParentContent.setVisibility(View.GONE);
                } else {
                    slInstructions.setVisibility(View.GONE);
                    tvParentContent.setVisibility(View.VISIBLE);
                    tvParentContent.setText(parentContent);
                }
                break;
            // Mode 2 never shows the instructions panel and shows the parent note only when it is
            // non-empty.
            case 2:
                helper.setImageResource(R.id.ivIsFinished, isCompleted ? R.drawable.child_work_complete_icon : R.drawable.child_work_no_complete_icon);
                slInstructions.setVisibility(View.GONE);
                if (StringUtils.isEmpty(parentContent)) {
                    tvParentContent.setVisibility(View.GONE);
                } else {
                    tvParentContent.setVisibility(View.VISIBLE);
                    tvParentContent.setText(parentContent);
                }
                break;
        }
    }

    /**
     * Only stores the value without notifying the adapter, so rows that are already bound keep
     * their old look until they are rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}

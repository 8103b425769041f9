/*
 * Renders one flattened homework task per row, pairing the subject name with the task content and
 * showing a finished or unfinished icon. Its items come from TodayJobAdapter, which builds one
 * ChildHomePageJobEntity per task.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ChildHomePageJobEntity;

import java.util.List;

public class TodayJobContentAdapter extends BaseQuickAdapter<ChildHomePageJobEntity, BaseViewHolder> {

    public TodayJobContentAdapter(int layoutResId, @Nullable List<ChildHomePageJobEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildHomePageJobEntity item) {
        bindJobContent(helper,item);
    }

    protected void bindJobContent(BaseViewHolder helper, ChildHomePageJobEntity item) {
        // Subject "Math" with content "page 5" is shown as "Math：page 5", with the full-width
        // colon between the two.
        helper.setText(R.id.tvHomeworkContent,new StringBuffer().append(item.getSubject())
                .append("：").append(item.getItemsBean().getContent()));
        // Both branches set the icon, so a recycled row always matches the current task's finished
        // flag.
        if(item.getItemsBean().isIsFinished()) {
            helper.setImageResource(R.id.ivIsFinish,R.drawable.child_work_complete_icon);
        } else {
            helper.setImageResource(R.id.ivIsFinish,R.drawable.child_work_no_complete_icon);
        }
    }

}

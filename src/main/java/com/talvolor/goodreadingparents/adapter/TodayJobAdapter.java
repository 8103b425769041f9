/*
 * Binds one day's homework summary per row: a status label chosen by the item's type, the
 * completion rate with a percent sign, the check-in time, and a nested vertical list of single
 * tasks. The nested list is fed by flattening each subject's items into ChildHomePageJobEntity
 * rows that pair the subject with one task. TodayJobContentAdapter then renders those rows. Taps
 * on llHomeWork are reported through the adapter's child-click callback.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ChildHomePageJobEntity;
import com.talvolor.goodreadingparents.entity.StudentHomeWorkPageEntity;

import java.util.ArrayList;
import java.util.List;

public class TodayJobAdapter extends BaseQuickAdapter<StudentHomeWorkPageEntity.TodayHomeworkBean, BaseViewHolder> {

    public TodayJobAdapter(int layoutResId, @Nullable List<StudentHomeWorkPageEntity.TodayHomeworkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentHomeWorkPageEntity.TodayHomeworkBean item) {
        bindHomework(helper,item);
    }

    protected void bindHomework(BaseViewHolder helper, StudentHomeWorkPageEntity.TodayHomeworkBean item) {
        // Registers llHomeWork for the adapter's item-child click callback; the handler itself is
        // set by whoever owns the adapter.
        helper.addOnClickListener(R.id.llHomeWork);
        TextView tvIsConfirm = helper.getView(R.id.tvIsConfirm);
        // Type 0 shows "孩子未提交" (child has not submitted), 1 shows "未确认" (not confirmed) and 2
        // shows "已确认" (confirmed); any other value hides the label.
        switch (item.getType()) {
            case 0:
                tvIsConfirm.setVisibility(View.VISIBLE);
                tvIsConfirm.setText("孩子未提交");
                break;
            case 1:
                tvIsConfirm.setVisibility(View.VISIBLE);
                tvIsConfirm.setText("未确认");
                break;
            case 2:
                tvIsConfirm.setVisibility(View.VISIBLE);
                tvIsConfirm.setText("已确认");
                break;
             default:
                 tvIsConfirm.setVisibility(View.GONE);
                 break;
        }

        // A completion rate of 80 is shown as "80%"; the value is appended as it is, with no
        // rounding or clamping here.
        helper.setText(R.id.tvCompletionRate,new StringBuffer().append(item.getCompletionRate()).append("%").toString())
                .setText(R.id.tvCheckinTime,item.getCheckintime());

        RecyclerView rvJobContent = helper.getView(R.id.rvJobContent);
        rvJobContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new nested adapter is created on each bind and then filled through setNewData, so a
        // recycled row never keeps the previous item's tasks.
        TodayJobContentAdapter contentAdapter = new TodayJobContentAdapter(R.layout.item_job_content,null);
        rvJobContent.setAdapter(contentAdapter);
        List<StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean> homeworks = item.getHomeworks();
        List<ChildHomePageJobEntity> newData = new ArrayList<>();
        // For example, subject A with 2 items and subject B with 1 item give three rows in this
        // order: A-item1, A-item2, B-item1. A null or empty homework list gives an empty list, and
        // setNewData with it leaves the nested list empty.
        if(homeworks != null && homeworks.size() != 0) {
            for(int i = 0;i<homeworks.size();i++) {
                StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean homeworksBean = homeworks.get(i);
                List<StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean.ItemsBean> itemsBeen = homeworksBean.getItems();
                for(int j=0;j<itemsBeen.size();j++) {
                    ChildHomePageJobEntity homePageJobEntity = new ChildHomePageJobEntity();
                    homePageJobEntity.setSubject(homeworksBean.getSubject());
                    homePageJobEntity.setItemsBean(itemsBeen.get(j));
                    newData.add(homePageJobEntity);
                }
            }
        }
        contentAdapter.setNewData(newData);
    }

}

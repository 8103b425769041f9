/*
 * Binds each past homework record: completion rate with a percent sign, check-in time, a status
 * label picked by type, and a nested vertical list of its tasks. The nested list is built by
 * flattening homeworks into their items. Each item is wrapped in a ChildHomePageJobEntity that
 * carries its parent homework's subject, then shown through TodayJobContentAdapter. Taps on the
 * llHomeWork area go to the host as child clicks.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ChildHomePageJobEntity;
import com.talvolor.goodreadingparents.entity.StudentHomeWorkPageEntity;

import java.util.ArrayList;
import java.util.List;

//历史作业适配器
public class HistoryJobAdapter extends BaseQuickAdapter<StudentHomeWorkPageEntity.HistoryHomeworkBean, BaseViewHolder> {
    public HistoryJobAdapter(int layoutResId, @Nullable List<StudentHomeWorkPageEntity.HistoryHomeworkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentHomeWorkPageEntity.HistoryHomeworkBean o) {
            bindHistoryJob(helper, (StudentHomeWorkPageEntity.HistoryHomeworkBean) o);
    }

    protected void bindHistoryJob(BaseViewHolder holder, StudentHomeWorkPageEntity.HistoryHomeworkBean entity){
        holder.addOnClickListener(R.id.llHomeWork);
        //完成率
        holder.setText(R.id.tvCompletionRate,new StringBuffer().append(entity.getCompletionRate()).append("%").toString());
        //添加时间
        holder.setText(R.id.tvCheckinTime,entity.getCheckintime());
        TextView tvIsConfirm = holder.getView(R.id.tvIsConfirm);
        // Type 0 means the child has not submitted, 1 unconfirmed, and 2 confirmed. Other values
        // set no text on the label.
        switch (entity.getType()) {
            case 0:
                tvIsConfirm.setText("孩子未提交");
                break;
            case 1:
                tvIsConfirm.setText("未确认");
                break;
            case 2:
                tvIsConfirm.setText("已确认");
                break;
        }

        //此处与今日作业的适配器一样，所以直接用
        TodayJobContentAdapter adapter = new TodayJobContentAdapter(R.layout.item_job_content,null);
        RecyclerView rvJobContent = holder.getView(R.id.rvJobContent);
        rvJobContent.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rvJobContent.setAdapter(adapter);
        List<StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean> homeworksBeanList = entity.getHomeworks();
        List<ChildHomePageJobEntity> chePageJobEntityList = new ArrayList<>();//为作业内容适配器准备一个集合
        // A null or empty homework list leaves the collection empty, and setNewData then clears
        // the nested list.
        if (homeworksBeanList != null && homeworksBeanList.size() != 0){
            for (int i = 0 ; i < homeworksBeanList.size(); i++){
                StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean homeworksBean = homeworksBeanList.get(i);
                List<StudentHomeWorkPageEntity.TodayHomeworkBean.HomeworksBean.ItemsBean> listItems = homeworksBean.getItems();
                // getItems must be non-null for each homework. For example, homeworks with 2 and 3
                // items give 5 nested rows, each tagged with the subject of its own homework.
                for (int j = 0; j < listItems.size(); j++){
                    ChildHomePageJobEntity chePageJobEntity = new ChildHomePageJobEntity();
                    chePageJobEntity.setSubject( homeworksBean.getSubject());
                    chePageJobEntity.setItemsBean (listItems.get(j));
                    chePageJobEntityList.add(chePageJobEntity);
                }

            }
        }
        // setNewData swaps in the flattened list and refreshes the nested RecyclerView.
        adapter.setNewData(chePageJobEntityList);
    }
}

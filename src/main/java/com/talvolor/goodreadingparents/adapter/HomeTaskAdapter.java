/*
 * Lists home screen tasks with a title and a check-in time shown in tvOtherParentsRatio. Type 1
 * gets the green shape drawables on the button and dot, and any other type gets the blue ones.
 * Taps on the button go to the host as child clicks, and the bottom view is hidden only on the
 * last row.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;

import java.util.List;

//家长首页任务
public class HomeTaskAdapter extends BaseQuickAdapter<ParentHomeEntity.TasksBean, BaseViewHolder> {

    public HomeTaskAdapter(int layoutResId, @Nullable List<ParentHomeEntity.TasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentHomeEntity.TasksBean o) {
        bindTask(helper, (ParentHomeEntity.TasksBean)o);
    }

    protected void bindTask(BaseViewHolder holder,ParentHomeEntity.TasksBean entity){
        if (entity.getType() == 1) {
            holder.getView(R.id.btnToConfirm).setBackgroundResource(R.drawable.home_confirm_green_shape);
            holder.getView(R.id.tvConfirmCircle).setBackgroundResource(R.drawable.home_dot_green_shape);
        }else{
            holder.getView(R.id.btnToConfirm).setBackgroundResource(R.drawable.home_confirm_blue_shape);
            holder.getView(R.id.tvConfirmCircle).setBackgroundResource(R.drawable.home_dot_blue_shape);
        }
        holder.setText(R.id.tvTaskTitle, String.valueOf(entity.getTitle()));
        holder.setText(R.id.tvOtherParentsRatio, entity.getCheckinTime());
        holder.addOnClickListener(R.id.btnToConfirm);
        // This compares the row's layout position with the last index. With 5 items, position 4
        // hides viewBottom, and both branches set it because rows are recycled.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            holder.setVisible(R.id.viewBottom, false);
        }else{
            holder.setVisible(R.id.viewBottom, true);
        }
    }
}

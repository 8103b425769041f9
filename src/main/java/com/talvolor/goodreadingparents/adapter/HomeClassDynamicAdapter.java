/*
 * Fills class reading activity rows with avatar, name, total reading minutes, check-in time and
 * reading message. Each Object item is cast to ReadingActivitiesBean, so the list may hold only
 * that type.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

//家长首页班级动态
public class HomeClassDynamicAdapter extends BaseQuickAdapter{
    public HomeClassDynamicAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
       bindDynamic(holder, (ParentHomeEntity.ReadingActivitiesBean) o);
    }

    protected void bindDynamic(BaseViewHolder holder, ParentHomeEntity.ReadingActivitiesBean entity){
        ImageView avatar = holder.getView(R.id.ivAvatar);
        ImageLoader.loadAvatar(mContext, entity.getAvatar(), avatar);
        // setText returns the holder, so the calls chain. The StringBuffer is passed as a
        // CharSequence, and 30 minutes becomes "共读30分钟".
        holder.setText(R.id.tvName, entity.getName())
                .setText(R.id.tvTotalMinutes,new StringBuffer().append("共读").append(entity.getTotalMinutes()).append("分钟"))
                .setText(R.id.tvTime, entity.getCheckinTime())
                .setText(R.id.tvReadContent,entity.getReadingMessage());
    }
}

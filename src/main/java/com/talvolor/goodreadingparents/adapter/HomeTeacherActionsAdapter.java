/*
 * Shows each teacher action with its title and content, plus a horizontal row of moon items whose
 * count is the action's moon number.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;

import java.util.ArrayList;
import java.util.List;

//家长首页老师动态
public class HomeTeacherActionsAdapter extends BaseQuickAdapter{

    public HomeTeacherActionsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindTeacherActions(helper, (ParentHomeEntity.TeacherActionsBean) o);

    }

    protected void bindTeacherActions(BaseViewHolder holder, ParentHomeEntity.TeacherActionsBean entity){
        holder.setText(R.id.tvActionTitle, String.valueOf(entity.getTitle()));
        holder.setText(R.id.tvActionContent, String.valueOf(entity.getContent()));
        RecyclerView rvMoon = holder.getView(R.id.rvMoon);
        rvMoon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The list holds only indices, one per moon. For example, moonNum 3 gives [0, 1, 2] and
        // three moon items, while zero or less gives an empty row.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < entity.getMoonNum(); i++) {
            list.add(i);
        }


        // A new moon adapter is made and set on each bind, so a recycled row never keeps the count
        // of its previous item.
        HomeTeacherActionsMoonAdapter adapter = new HomeTeacherActionsMoonAdapter(R.layout.item_teacheractions_moon, list);
        rvMoon.setAdapter(adapter);
    }
}

/*
 * Binds one teacher action per row: check-in time, title and content text, plus a horizontal
 * nested list showing one moon for each unit of the action's moon count. The nested list gets a
 * HomeTeacherActionsMoonAdapter built over a fresh list of indices.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.StudentTeacherActivityEntity;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentAdapter extends BaseQuickAdapter<StudentTeacherActivityEntity.TeacherActionsBean, BaseViewHolder> {

    public TeacherCommentAdapter(int layoutResId, @Nullable List<StudentTeacherActivityEntity.TeacherActionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentTeacherActivityEntity.TeacherActionsBean item) {
        bindTeacherAction(helper,item);
    }

    protected void bindTeacherAction(BaseViewHolder helper, StudentTeacherActivityEntity.TeacherActionsBean item) {
        helper.setText(R.id.tvCommentTime,item.getCheckinTime());
        helper.setText(R.id.tvCommentTitle,item.getTitle());
        helper.setText(R.id.tvCommentContent,item.getContent());
        RecyclerView rvMoon = helper.getView(R.id.rvMoon);
        // The layout manager and the child adapter are recreated on every bind, so a recycled row
        // drops the previous item's moons.
        rvMoon.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // Only the count matters. moonNum 3 yields [0,1,2], which gives three moon rows; a moonNum
        // of zero or less yields an empty list and no moons.
        List<Integer> moons = new ArrayList<>();
        for(int i=0;i<item.getMoonNum();i++) {
            moons.add(i);
        }
        HomeTeacherActionsMoonAdapter adapter = new HomeTeacherActionsMoonAdapter(R.layout.item_teacheractions_moon,moons);
        rvMoon.setAdapter(adapter);
    }
}

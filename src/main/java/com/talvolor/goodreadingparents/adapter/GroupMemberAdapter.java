/*
 * Shows each group member as an avatar and a name. Items come in as Object and are cast to
 * ParentsBean, so the list must contain only that type.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ContactsAllTeacherAndParentEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

//群成员的适配器
public class GroupMemberAdapter extends BaseQuickAdapter{
    public GroupMemberAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
             bindMember(helper, (ContactsAllTeacherAndParentEntity.ParentsBean) o);

    }

    protected void bindMember(BaseViewHolder holder, ContactsAllTeacherAndParentEntity.ParentsBean entity){
        //设置头像
        ImageView memberAvatar = holder.getView(R.id.ivMemberAvatar);
        // mContext is the context the base adapter keeps for its rows, and it is passed on to the
        // shared avatar loader.
        ImageLoader.loadAvatar(mContext, entity.getAvatar(), memberAvatar);
        //设置姓名
        holder.setText(R.id.tvMemberName, entity.getName());

    }
}

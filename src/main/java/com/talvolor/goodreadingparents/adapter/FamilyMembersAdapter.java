/*
 * Lists each FamilyLedgerIndexEntity member with its points and a label.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyLedgerIndexEntity;

import java.util.List;

public class FamilyMembersAdapter extends BaseQuickAdapter<FamilyLedgerIndexEntity.MembersBean, BaseViewHolder> {

    public FamilyMembersAdapter(int layoutResId, @Nullable List<FamilyLedgerIndexEntity.MembersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyLedgerIndexEntity.MembersBean item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder helper, FamilyLedgerIndexEntity.MembersBean member) {
                 // The member flagged IsSelf is shown as 自己 instead of its name, and every other
                 // member shows its Name. Points become a String so setText treats them as text
                 // rather than a resource id.
                 helper.setText(R.id.tvFollowNum, String.valueOf(member.getPoints()))
                .setText(R.id.tvFollowMembers, member.isIsSelf() ? "自己" : member.getName());
    }
}

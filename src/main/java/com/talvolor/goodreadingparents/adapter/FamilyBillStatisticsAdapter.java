/*
 * Shows per-member statistics rows with name, share, count and points, plus an avatar image that
 * ImageLoader fills using the adapter's context.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyLedgerStatEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class FamilyBillStatisticsAdapter extends BaseQuickAdapter<FamilyLedgerStatEntity.MembersBean,BaseViewHolder> {

    public FamilyBillStatisticsAdapter(int layoutResId, @Nullable List<FamilyLedgerStatEntity.MembersBean> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FamilyLedgerStatEntity.MembersBean item) {
        bindMember(helper,item);
    }

    protected void bindMember(BaseViewHolder helper,FamilyLedgerStatEntity.MembersBean member){
        // The count line joins the ratio, a percent sign, two spaces, the count and 件; a ratio
        // printing as 25 with a count of 3 reads "25%  3件". Points go through String.valueOf so
        // setText treats them as text, not as a resource id.
        helper.setText(R.id.tvName,member.getName())
                .setText(R.id.tvNumber, member.getRatio() + "%  " + member.getNum() + "件")
                .setText(R.id.tvFollowNum, String.valueOf(member.getPoints()));
        ImageLoader.loadImage(mContext,member.getAvatar(),(ImageView) helper.getView(R.id.ivAvatar));
    }
}

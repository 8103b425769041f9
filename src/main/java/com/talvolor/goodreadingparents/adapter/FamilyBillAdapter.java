/*
 * Shows a flat list of FamilyLedgerIndexEntity ledger entries, each row with its points, member
 * name, subject and a category icon. The binding is the same as the item rows of
 * FamilyAccountMessageAdapter, but it reads a different bean type. convert forwards to the
 * protected bindLedger so a subclass can change the binding.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyLedgerIndexEntity;

import java.util.List;

public class FamilyBillAdapter extends BaseQuickAdapter<FamilyLedgerIndexEntity.LedgersBean, BaseViewHolder> {

    public FamilyBillAdapter(int layoutResId, @Nullable List<FamilyLedgerIndexEntity.LedgersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyLedgerIndexEntity.LedgersBean item) {
        bindLedger(helper, item);
    }

    protected void bindLedger(BaseViewHolder helper, FamilyLedgerIndexEntity.LedgersBean ledger) {
        // String.valueOf keeps the int points from being taken as a string resource id by setText.
        helper.setText(R.id.tvFollowNum, String.valueOf(ledger.getPoints()))
                .setText(R.id.tvMember, ledger.getName())
                .setText(R.id.tvBillName, ledger.getSubject());
        // Type 1 maps to the study icon and 7 to the other icon, and type 5 for example gives the
        // time-table icon; values outside 1 to 7 leave the recycled ImageView unchanged.
        switch (ledger.getType()) {
            case 1:
                //学习
                helper.setImageResource(R.id.ivTypeImg, R.drawable.account_book_icon_study_big_active);
                break;
            case 2:
                // 运动
                helper.setImageResource(R.id.ivTypeImg, R.drawable.account_book_icon_exercise_big_active);
                break;
            case 3:
                // 饮食
                helper.setImageResource(R.id.ivTypeImg, R.drawable.account_book_icon_diet_big_active);
                break;
            case 4:
                // 家务
                helper.setImageResource(R.id.ivTypeImg, R.drawable.account_book_icon_house_work_big_active);
                break;
            case 5:
                // 时间
                helper.setImageResource(R.id.ivTypeImg, R.drawable.account_book_icon_time_table_big_active);
                break;
            case 6:
                // 日常
                helper.setImageResource(R.id.ivTypeImg, R.drawable.account_book_icon_daily_big_active);
                break;
            case 7:
                // 其他
                helper.setImageResource(R.id.ivTypeImg, R.drawable.account_book_icon_other_big_active);
                break;
        }
    }
}

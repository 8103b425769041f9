/*
 * Renders a sectioned ledger list in which header entries show a text label and item entries show
 * one ledger's points, member name, subject and category icon. The section adapter base routes
 * each entry by its header flag. It calls convertHead for headers and convert for items, and both
 * only forward to protected bind methods that a subclass can override. The data list mixes both
 * kinds of FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean entries.
 */
package com.talvolor.goodreadingparents.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyLedgerFamilyInfoEntity;
import com.talvolor.goodreadingparents.entity.FamilyLedgerFamilyMoreDaysEntity;

import java.util.List;

public class FamilyAccountMessageAdapter extends BaseSectionQuickAdapter<FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean, BaseViewHolder> {


    /**
     * The list is raw, so an element that is not a SectionLedgersBean compiles but fails with a
     * ClassCastException when its row is bound.
     */
    public FamilyAccountMessageAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean item) {
        bindHeader(helper,item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean item) {
        bindLedger(helper,item);
    }

    protected void bindHeader(BaseViewHolder helper,FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean sectionLedgersBean){
        helper.setText(R.id.tvTime, sectionLedgersBean.header);
    }

    protected void bindLedger(BaseViewHolder helper,FamilyLedgerFamilyMoreDaysEntity.SectionLedgersBean sectionLedgersBean){
        // Item entries carry their ledger in t, while header entries leave it null, which is why
        // this runs only from convert and never for headers.
        FamilyLedgerFamilyInfoEntity.LedgerDaysBean.LedgersBean ledger = sectionLedgersBean.t;
         // Points is an int, so it is turned into a String first; passing the int straight to
         // setText would pick the overload that reads it as a string resource id.
         helper.setText(R.id.tvFollowNum, String.valueOf(ledger.getPoints()))
                .setText(R.id.tvMember, ledger.getName())
                .setText(R.id.tvBillName, ledger.getSubject());

        // Types 1 to 7 each pick one active icon, for example 3 gives the diet icon; any other
        // value sets nothing, so a recycled row keeps the icon of the ledger it showed before.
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

/*
 * Lists members by name with a check mark that is active only on the row at selectedPosition.
 * setSelectedPosition stores the index and rebinds all rows, so a single check stays active.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyLedgerMembersEntity;

import java.util.List;

public class FamilyBillAddMembersAdapter extends BaseQuickAdapter<FamilyLedgerMembersEntity.MembersBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as checked before any selection is made, unlike the
     * category adapter, which starts at -1.
     */
    private int selectedPosition;//选中项下标

    public FamilyBillAddMembersAdapter(int layoutResId, @Nullable List<FamilyLedgerMembersEntity.MembersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyLedgerMembersEntity.MembersBean item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder helper, FamilyLedgerMembersEntity.MembersBean member) {
        helper.setText(R.id.tvName, member.getName());
        // The comparison uses the layout position, so a header view added to the adapter would put
        // the check one row off from the data index.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setImageResource(R.id.ivCheck, R.drawable.account_book_icon_check_active);
        } else {
            helper.setImageResource(R.id.ivCheck, R.drawable.account_book_icon_check);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

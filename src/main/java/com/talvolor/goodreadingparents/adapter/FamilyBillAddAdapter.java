/*
 * Shows the ledger categories as rows with a title and an icon that switches to its active
 * drawable when that row is selected. The selection lives only in selectedPosition.
 * setSelectedPosition stores it and rebinds every row, so the old row reverts and the new one
 * lights up. Icons are picked by row position, not by the item, so the data list must follow the
 * category order of the switch.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.BillAddTypeEntity;

import java.util.List;

public class FamilyBillAddAdapter extends BaseQuickAdapter<BillAddTypeEntity, BaseViewHolder> {

    /**
     * -1 matches no row, so until a selection is made every icon is drawn inactive.
     */
    private int selectedPosition = -1;

    public FamilyBillAddAdapter(int layoutResId, @Nullable List<BillAddTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillAddTypeEntity item) {
        bindType(helper, item);
    }

    protected void bindType(BaseViewHolder helper, BillAddTypeEntity type) {
        helper.setText(R.id.tvTypeName, type.getTitle());
        // Positions start at 0 while the list adapters start ledger types at 1, so row 2 draws the
        // diet icon that they use for type 3. The layout position also counts any header view
        // added to the adapter, which would shift this mapping; rows past 6 get no icon.
        switch (helper.getLayoutPosition()) {
            case 0:
                //学习
                helper.setImageResource(R.id.ivType, selectedPosition == 0 ? R.drawable.account_book_icon_study_big_active : R.drawable.account_book_icon_study_big);
                break;
            case 1:
                // 运动
                helper.setImageResource(R.id.ivType, selectedPosition == 1 ? R.drawable.account_book_icon_exercise_big_active : R.drawable.account_book_icon_exercise_big);
                break;
            case 2:
                // 饮食
                helper.setImageResource(R.id.ivType, selectedPosition == 2 ? R.drawable.account_book_icon_diet_big_active : R.drawable.account_book_icon_diet_big);
                break;
            case 3:
                // 家务
                helper.setImageResource(R.id.ivType, selectedPosition == 3 ? R.drawable.account_book_icon_house_work_big_active : R.drawable.account_book_icon_house_work_big);
                break;
            case 4:
                // 时间
                helper.setImageResource(R.id.ivType, selectedPosition == 4 ? R.drawable.account_book_icon_time_table_big_active : R.drawable.account_book_icon_time_table_big);
                break;
            case 5:
                // 日常
                helper.setImageResource(R.id.ivType, selectedPosition == 5 ? R.drawable.account_book_icon_daily_big_active : R.drawable.account_book_icon_daily_big);
                break;
            case 6:
                // 其他
                helper.setImageResource(R.id.ivType, selectedPosition == 6 ? R.drawable.account_book_icon_other_big_active : R.drawable.account_book_icon_other_big);
                break;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because two rows change, the one losing and the one gaining the
        // selection, and only the new index is known here.
        notifyDataSetChanged();
    }
}

/*
 * Shows time-bank type labels, each with its title and a background picked by its position in the
 * list. The first twelve positions use fixed label drawables in order. Later positions use the
 * colour string carried by the item. The look of a label therefore depends on where it sits, not
 * on which type it is.
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.TimeBankListTimeTypeEntity;

import java.util.List;

public class TimeBankTypeAdapter extends BaseQuickAdapter<TimeBankListTimeTypeEntity.ListTimeTypeBean, BaseViewHolder> {

    public TimeBankTypeAdapter(int layoutResId, @Nullable List<TimeBankListTimeTypeEntity.ListTimeTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBankListTimeTypeEntity.ListTimeTypeBean item) {
        bindType(helper,item);
    }

    protected void bindType(BaseViewHolder helper, TimeBankListTimeTypeEntity.ListTimeTypeBean item) {
        TextView tvBankType = helper.getView(R.id.tvBankType);
        tvBankType.setText(item.getTitle());
        // Position 0 gets the first drawable and position 11 the twelfth; reordering the list
        // changes which drawable a given type receives.
        switch(helper.getLayoutPosition()) {
            case 0:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_one);
                break;
            case 1:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_two);
                break;
            case 2:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_three);
                break;
            case 3:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_four);
                break;
            case 4:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_five);
                break;
            case 5:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_six);
                break;
            case 6:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_seven);
                break;
            case 7:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_eight);
                break;
            case 8:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_nine);
                break;
            case 9:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_ten);
                break;
            case 10:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_eleven);
                break;
            case 11:
                tvBankType.setBackgroundResource(R.drawable.time_bank_label_bg_twelve);
                break;
            default:
                // From position 12 onwards the item's own colour string is used. It must be in a
                // form Color.parseColor accepts, and setBackgroundColor replaces any drawable a
                // recycled row had.
                tvBankType.setBackgroundColor(Color.parseColor(item.getColor()));
                break;
        }
    }

}

/*
 * Shows each Integer in the list as plain text in tvUnit, one row per value, with convert
 * forwarding each value to bindUnit.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;

import java.util.List;

public class HomepageReadUnitAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindUnit(helper, item);
    }

    public HomepageReadUnitAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    protected void bindUnit(BaseViewHolder helper, Integer item) {
       // String.valueOf receives the Integer as an Object, so a null element is shown as the text
       // "null" instead of throwing.
       helper.setText(R.id.tvUnit, String.valueOf(item));
    }
}

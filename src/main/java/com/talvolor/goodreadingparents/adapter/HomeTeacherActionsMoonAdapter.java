/*
 * Binds a list of Integer values to rows of the given layout, with convert handing each value to
 * bindAction; because bindAction has no body, each row shows its layout exactly as inflated.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTeacherActionsMoonAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindAction(helper, item);
    }

    public HomeTeacherActionsMoonAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    /**
     * Per-row binding hook called from convert; a subclass can override it to fill the row's views
     * from the Integer.
     */
    protected void bindAction(BaseViewHolder helper, Integer item) {

    }
}

/*
 * Casts each item to Integer and passes it to bindClass, which sets nothing on the view. Each row
 * therefore shows its layout as inflated, whatever the list holds.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeClassAdapter extends BaseQuickAdapter{
    public HomeClassAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindClass(helper, (Integer) o);
    }

    protected void bindClass(BaseViewHolder holder, Integer o){

    }
}

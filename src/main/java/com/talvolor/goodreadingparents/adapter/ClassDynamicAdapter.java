/*
 * List adapter over Integer items with no row binding. convert forwards each item to
 * convertDynamic, whose body is empty, so every row shows its layout unchanged.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassDynamicAdapter extends BaseQuickAdapter<Integer, BaseViewHolder>{
    public ClassDynamicAdapter(@LayoutRes int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        convertDynamic(helper, item);
    }

    /**
     * Empty body: overriding this hook is the only way these rows get content.
     */
    protected void convertDynamic(BaseViewHolder helper, Integer item) {
    }
}

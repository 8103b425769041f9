/*
 * List adapter over Integer items whose row binding is empty. convert forwards every item to
 * convertBeans, which sets nothing, so each row shows its layout exactly as inflated.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookBeansAdapter extends BaseQuickAdapter<Integer, BaseViewHolder>{
    public BookBeansAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        convertBeans(helper, item);
    }

    /**
     * Rows gain content only if this hook is overridden, since convert calls nothing else.
     */
    protected void convertBeans(BaseViewHolder helper, Integer item) {

    }
}

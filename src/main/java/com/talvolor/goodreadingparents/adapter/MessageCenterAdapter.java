/*
 * Binds a list of Integer values to rows of the given layout, with convert passing each value to
 * bindMessage; because that method has no body, each row shows its layout as inflated.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindMessage(helper, item);
    }

    public MessageCenterAdapter(@LayoutRes int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    /**
     * Per-row binding hook called from convert; a subclass can override it to fill the row from
     * the Integer.
     */
    protected void bindMessage(BaseViewHolder helper, Integer item) {

    }
}

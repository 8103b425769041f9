/*
 * A list adapter over Integer items whose bind step, bindComment, writes nothing to the row, so
 * each row shows only what its inflated layout declares.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceCommentAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ResourceCommentAdapter(@LayoutRes int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindComment(helper,item);
    }

    /**
     * The Integer item is not read here; whatever the row must show has to be filled in by this
     * method.
     */
    protected void bindComment(BaseViewHolder helper, Integer item) {

    }

}

/*
 * Casts each item to Integer and passes it to bindNotice, which leaves the row unchanged. Each
 * notice row shows only its inflated layout.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//家长首页通知适配器
public class HomeNoticeAdapter extends BaseQuickAdapter{
    public HomeNoticeAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
       bindNotice(helper, (Integer) o);
    }
    protected void bindNotice(BaseViewHolder holder, Integer integer){

    }
}

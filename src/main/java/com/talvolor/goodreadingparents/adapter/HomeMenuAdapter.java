/*
 * Renders home-page menu entries as list rows through BaseQuickAdapter, which inflates the given
 * layout for each row and calls convert with that row's item.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.HomePageMenuEntity;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomePageMenuEntity,BaseViewHolder>{
    public HomeMenuAdapter(int layoutResId, @Nullable List<HomePageMenuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageMenuEntity item) {
        // The icon comes from the item's int, used as a drawable resource id, and the label from
        // its string.
        helper.setImageResource(R.id.ivMenuIcon,item.getMenuIcon());
        helper.setText(R.id.tvMenuStr,item.getMenuStr());
    }
}

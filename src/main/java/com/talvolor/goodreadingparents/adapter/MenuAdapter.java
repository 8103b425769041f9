/*
 * Binds menu entries to a title and an icon, and the icon URL comes from one of the entry's two
 * URLs depending on an icon type fixed when the adapter is built. convert forwards each entry to
 * bindMenu, which loads the chosen URL through ImageLoader.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {

    private int iconType;
    /**
     * iconType is stored once here and is read on every bind; 1 selects getIconUrl, and any other
     * value selects getSpecialIconUrl.
     */
    public MenuAdapter(@LayoutRes int layoutResId, final @Nullable List<MenuEntity> data, int iconType) {
        super(layoutResId, data);
        this.iconType = iconType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuEntity item) {
        bindMenu(helper, item);
    }

    protected void bindMenu(final BaseViewHolder helper, final MenuEntity item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        final ImageView ivIcon = helper.getView(R.id.ivIcon);
        // e.g. iconType 2 loads getSpecialIconUrl for every entry in this adapter.
        ImageLoader.loadImage(mContext, iconType == 1 ? item.getIconUrl() : item.getSpecialIconUrl(), ivIcon);

    }
}

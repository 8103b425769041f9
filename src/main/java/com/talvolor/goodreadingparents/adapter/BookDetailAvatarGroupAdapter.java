/*
 * Renders groups of avatars, each row showing a title above a horizontal strip of classmates. For
 * every bound group, convertAvatarGroup sets the title and gives the nested RecyclerView a
 * horizontal layout manager and a new BookDetailAvatarAdapter over that group's avatar list. It
 * also adds the start spacing decoration once per nested view.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.AvatarEntity;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;

import java.util.List;

public class BookDetailAvatarGroupAdapter extends BaseQuickAdapter<AvatarEntity, BaseViewHolder> {


    public BookDetailAvatarGroupAdapter(int layoutResId, @Nullable List<AvatarEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvatarEntity item) {
        convertAvatarGroup(helper, item);
    }

    protected void convertAvatarGroup(BaseViewHolder helper, AvatarEntity item) {
        helper.setText(R.id.tvAvatarTitle, item.getTitle());
        RecyclerView rvAvatar = helper.getView(R.id.rvAvatar);
        // The layout manager and inner adapter are replaced on every bind, so a recycled row shows
        // only the current group's avatars.
        rvAvatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BookDetailAvatarAdapter bookDetailAvatarAdapter = new BookDetailAvatarAdapter
                (R.layout.item_avatar, item.getAvatarLists());
        rvAvatar.setAdapter(bookDetailAvatarAdapter);
        // 复用时只添加一次分隔装饰
        if (rvAvatar.getTag() == null) {
            rvAvatar.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(11.0F), RecyclerView.HORIZONTAL, EdgeSpacingDecoration.START));
            rvAvatar.setTag("");
        }
    }
}

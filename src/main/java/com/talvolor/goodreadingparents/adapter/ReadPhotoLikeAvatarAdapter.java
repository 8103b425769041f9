/*
 * Lists the members who liked a reading photo, one avatar and name per row; convert hands each
 * member to bindLikeMember, which loads the avatar URL through ImageLoader and writes the name.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyReadingPhotoLoadEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class ReadPhotoLikeAvatarAdapter extends BaseQuickAdapter<FamilyReadingPhotoLoadEntity.LikeMembersBean, BaseViewHolder> {

    public ReadPhotoLikeAvatarAdapter(int layoutResId, @Nullable List<FamilyReadingPhotoLoadEntity.LikeMembersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyReadingPhotoLoadEntity.LikeMembersBean item) {
        bindLikeMember(helper,item);
    }

    /**
     * Each bind overwrites both the avatar and the name, so nothing from a recycled row's earlier
     * member stays on screen.
     */
    protected void bindLikeMember(BaseViewHolder helper, FamilyReadingPhotoLoadEntity.LikeMembersBean item) {
        ImageLoader.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvName, item.getName());
    }
}

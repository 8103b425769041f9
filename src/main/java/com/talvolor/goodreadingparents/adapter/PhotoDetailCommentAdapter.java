/*
 * Lists the comments on a family reading photo, showing the avatar, name, content and time for
 * each row. The comment icon appears on only one row, chosen by layout position rather than by any
 * data in the comment.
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

public class PhotoDetailCommentAdapter extends BaseQuickAdapter<FamilyReadingPhotoLoadEntity.CommentMembersBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, FamilyReadingPhotoLoadEntity.CommentMembersBean item) {
        bindComment(helper, item);
    }

    public PhotoDetailCommentAdapter(int layoutResId, @Nullable List<FamilyReadingPhotoLoadEntity.CommentMembersBean> data) {
        super(layoutResId, data);
    }

    protected void bindComment(BaseViewHolder helper, FamilyReadingPhotoLoadEntity.CommentMembersBean item) {
        // Avatars go through ImageLoader.loadAvatar, and the three texts are set in one chained
        // call on the holder.
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCheckintime());

        // only the item at layout position 1 shows the comment icon
        if (helper.getLayoutPosition() == 1) {
            // Both branches set visibility because holders are reused; without the else, a holder
            // that had been bound at position 1 would keep showing the icon on a later row.
            helper.setVisible(R.id.ivCommentIcon, true);
        } else {
            helper.setVisible(R.id.ivCommentIcon, false);
        }


    }
}

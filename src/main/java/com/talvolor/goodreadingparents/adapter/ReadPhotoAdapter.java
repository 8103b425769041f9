/*
 * Binds one family-reading photo per list row. The photo is loaded with rounded corners, and the
 * student name, check-in time, like count and comment count are written as text. The like counter
 * also switches its icon and text colour depending on whether the item is liked. The library calls
 * convert for each row it shows, and convert hands the work to bindPhoto.
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.FamilyReadingPhotoListEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class ReadPhotoAdapter extends BaseQuickAdapter<FamilyReadingPhotoListEntity.PhotosBean, BaseViewHolder> {

    public ReadPhotoAdapter(int layoutResId, @Nullable List<FamilyReadingPhotoListEntity.PhotosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyReadingPhotoListEntity.PhotosBean item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, FamilyReadingPhotoListEntity.PhotosBean item) {
        ImageLoader.loadRoundedImage(mContext, item.getPhotoUrl(), (ImageView) helper.getView(R.id.ivPhoto), 5);
        // The counts go through String.valueOf because passing a bare int would pick the setText
        // overload that treats the number as a string resource id.
        helper.setText(R.id.tvName, item.getStudentName())
                .setText(R.id.tvTime, item.getCheckinTime())
                .setText(R.id.tvLikeNum, String.valueOf(item.getLikeNum()))
                .setText(R.id.tvCommentNum, String.valueOf(item.getCommentNum()));

        TextView tvLikeNum = helper.getView(R.id.tvLikeNum);
        // Both branches set the icon and the colour, so a recycled row that was liked before
        // cannot keep the liked look.
        if (item.isIsLike()) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.read_photo_like_active), null, null, null);
            tvLikeNum.setTextColor(Color.parseColor("#f5512e"));
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.read_photo_like), null, null, null);
            tvLikeNum.setTextColor(Color.parseColor("#b2b8c2"));
        }
    }

}

/*
 * Shows the photos chosen for upload as thumbnails, where the special string "add" stands for the
 * add-photo tile. Any other string is loaded with Glide as the image source. Those rows get a
 * visible close button, whose taps go to the adapter's child-click callback.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;

import java.util.List;

public class UploadPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UploadPhotoAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper,item);
    }

    protected void bindPhoto(BaseViewHolder helper, String item) {
        ImageView ivPhoto = helper.getView(R.id.ivPhoto);
        ImageView ivClose = helper.getView(R.id.ivClose);
        // The "add" tile loads a drawable resource id through Glide and hides the close button;
        // any other string is passed to Glide's load as a path or URL.
        if(item.equals("add")) {
            Glide.with(mContext).load(Integer.valueOf(R.drawable.publish_photo_add)).into(ivPhoto);
            ivClose.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(item).into(ivPhoto);
            ivClose.setVisibility(View.VISIBLE);
        }
        // Registered on every row, including the "add" tile, where the close button is hidden and
        // so cannot be tapped.
        helper.addOnClickListener(R.id.ivClose);
    }

}

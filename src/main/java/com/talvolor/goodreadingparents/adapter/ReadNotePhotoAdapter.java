/*
 * Shows the photos attached to a reading note as image cells, with convert forwarding each photo
 * entry to bindPhoto. The adapter keeps no state of its own and registers no child clicks, so any
 * tap handling comes from listeners set on the adapter from outside.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.BookInfoEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

/**
 * Grid of note photos. Each cell only loads its URL into ivPhoto through ImageLoader.
 */
public class ReadNotePhotoAdapter extends BaseQuickAdapter<BookInfoEntity.NotesBean.PhotosBean, BaseViewHolder>{
    @Override
    protected void convert(BaseViewHolder helper, BookInfoEntity.NotesBean.PhotosBean item) {
        bindPhoto(helper, item);
    }

    public ReadNotePhotoAdapter(int layoutResId, @Nullable List<BookInfoEntity.NotesBean.PhotosBean> data) {
        super(layoutResId, data);
    }

    protected void bindPhoto(BaseViewHolder helper, BookInfoEntity.NotesBean.PhotosBean item) {
        // Every bind starts a new load into the same ImageView, so a reused cell is given the URL
        // of the photo it now shows.
        ImageLoader.loadImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.ivPhoto));
    }
}

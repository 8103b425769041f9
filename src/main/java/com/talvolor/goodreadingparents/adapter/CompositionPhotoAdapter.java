/*
 * Shows a writing task's photos, one per row. convert passes every bound item to convertPhoto,
 * which loads the item's URL into ivPhoto through ImageLoader.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.WritingWritingListEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class CompositionPhotoAdapter extends BaseQuickAdapter<WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean, BaseViewHolder> {

    /**
     * A null list leaves the adapter empty until data is supplied.
     */
    public CompositionPhotoAdapter(int layoutResId, @Nullable List<WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean item) {
        convertPhoto(helper, item);
    }

    /**
     * Only the image is set. Taps on the photo are handled by listeners the owner registers on the
     * adapter.
     */
    protected void convertPhoto(BaseViewHolder helper, WritingWritingListEntity.WritingTaskInfoBean.TaskPhotosBean item) {
        ImageLoader.loadImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.ivPhoto));
    }
}

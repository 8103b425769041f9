/*
 * Fills one row per classmate who read a book. convert passes each bound item to convertAvatar,
 * which puts the classmate's name in tvName and loads their avatar into ivAvatar through
 * ImageLoader. BookDetailAvatarGroupAdapter uses it as the inner list of each avatar group.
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

public class BookDetailAvatarAdapter extends BaseQuickAdapter<BookInfoEntity.ReadClassmatesBean, BaseViewHolder> {
    public BookDetailAvatarAdapter(int layoutResId, @Nullable List<BookInfoEntity.ReadClassmatesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfoEntity.ReadClassmatesBean item) {
        convertAvatar(helper, item);
    }

    /**
     * Both views are set on every bind, so a recycled row never keeps an earlier classmate's name
     * or picture.
     */
    protected void convertAvatar(BaseViewHolder helper, BookInfoEntity.ReadClassmatesBean item) {
        helper.setText(R.id.tvName, item.getName());
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivAvatar));
    }
}

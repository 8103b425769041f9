/*
 * Lists news articles with the title, time text, hit count and a thumbnail loaded through
 * ImageLoader. convert forwards each article to bindNews, which sets all three texts in one
 * chained call before starting the image load.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.NewsReadingMoreHealthEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsReadingMoreHealthEntity.NewsInfosBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, NewsReadingMoreHealthEntity.NewsInfosBean item) {
        bindNews(helper, item);
    }

    /**
     * The first argument, although named userRole, goes to the superclass as the item layout
     * resource id, so callers must pass a layout id here.
     */
    public NewsListAdapter(int userRole, @Nullable List<NewsReadingMoreHealthEntity.NewsInfosBean> data) {
        super(userRole, data);
    }

    protected void bindNews(BaseViewHolder helper, NewsReadingMoreHealthEntity.NewsInfosBean item) {
        helper.setText(R.id.tvNewsTitle, item.getTitle())
                .setText(R.id.tvNewsTime, item.getCheckintime())
                .setText(R.id.tvHitsNum, String.valueOf(item.getHits()));
        ImageView ivNewsIcon = helper.getView(R.id.ivNewsIcon);
        ImageLoader.loadImage(mContext, item.getPhotoUrl(), ivNewsIcon);
    }
}

/*
 * Feeds a looping RollPagerView banner. Each banner entry becomes a full-size ImageView whose
 * picture is fetched from the entry's image URL through ImageLoader. getRealCount reports the list
 * size as the loop's true page count, and getView indexes the list directly by the position it
 * receives.
 */
package com.talvolor.goodreadingparents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {

    private Context context;
    private List<ParentHomeEntity.BannersBean> banners;

    public BannerAdapter(RollPagerView viewPager, Context context, List<ParentHomeEntity.BannersBean> banners) {
        super(viewPager);
        this.context = context;
        this.banners = banners;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        //设置布局参数
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //设置ScaleType
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //设置图片
        String url = banners.get(position).getImageUrl();
        // The adapter's stored context is used for loading, not the container's.
        ImageLoader.loadImage(context, url, imageView);
        return imageView;
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }
}

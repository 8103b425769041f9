/*
 * Renders the book popularity ranking with a cover, title, rank number, reader count, read-state
 * badge and reading-ratio progress bar for each book. Ranks 1 to 3 get a crown, their own progress
 * drawable and their own rank colour; every other rank hides the crown and uses the default
 * drawable and an orange rank colour. Taps on the cover reach the adapter's child-click callback,
 * which is registered on each bind. Each branch sets every style it touches, so reused holders
 * never keep a top-three look.
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.LibraryListRankEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class LibraryRankAdapter extends BaseQuickAdapter<LibraryListRankEntity.BooksBean, BaseViewHolder> {

    public LibraryRankAdapter(int layoutResId, @Nullable List<LibraryListRankEntity.BooksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryListRankEntity.BooksBean item) {
        bindRank(helper, item);
    }

    protected void bindRank(BaseViewHolder helper, LibraryListRankEntity.BooksBean item) {
        // The cover is registered as a clickable child, so taps on it go to the adapter's
        // item-child-click listener rather than only to the row click.
        helper.addOnClickListener(R.id.ivBook);

        ImageLoader.loadImage(mContext, item.getIconUrl(), (ImageView) helper.getView(R.id.ivBook));
        helper.setText(R.id.tvBookName, item.getTitle())
                .setText(R.id.tvRankNo, String.valueOf(item.getRank()))
                .setText(R.id.tvReadingNum, String.valueOf(item.getReadStudentsNum()));

        //阅读状态
        int readStatus = item.getReadStatus();
        ImageView ivReadState = helper.getView(R.id.ivReadState);
        // Status 1 shows the reading badge and 2 the graduated badge; every other value, including
        // 0, hides the badge.
        if (readStatus == 1) {
            ivReadState.setVisibility(View.VISIBLE);
            ivReadState.setImageResource(R.drawable.schoolmate_book_reading);
        } else if (readStatus == 2) {
            ivReadState.setVisibility(View.VISIBLE);
            ivReadState.setImageResource(R.drawable.book_heat_graduate);
        } else {
            ivReadState.setVisibility(View.GONE);
        }

        ProgressBar pbReadPro = helper.getView(R.id.pbReadPro);
        // getReadRatio is passed straight to setProgress, so it is read against the bar's maximum,
        // which is 100 for a ProgressBar unless the layout sets another value.
        pbReadPro.setProgress(item.getReadRatio());

        ImageView ivCrown = helper.getView(R.id.ivCrown);
        // e.g. rank 2 gets the second crown, the second progress drawable and colour #c4d1e0,
        // while rank 4 or 0 falls to default with the crown gone and colour #ff8331.
        switch (item.getRank()) {
            case 1:
                ivCrown.setVisibility(View.VISIBLE);
                ivCrown.setImageResource(R.drawable.book_heat_crown_one);
                pbReadPro.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.library_read_progress_shape_one));
                helper.setTextColor(R.id.tvRankNo, Color.parseColor("#fad011"));
                break;
            case 2:
                ivCrown.setVisibility(View.VISIBLE);
                ivCrown.setImageResource(R.drawable.book_heat_crown_two);
                pbReadPro.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.library_read_progress_shape_two));
                helper.setTextColor(R.id.tvRankNo, Color.parseColor("#c4d1e0"));
                break;
            case 3:
                ivCrown.setVisibility(View.VISIBLE);
                ivCrown.setImageResource(R.drawable.book_heat_crown_three);
                pbReadPro.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.library_read_progress_shape_three));
                helper.setTextColor(R.id.tvRankNo, Color.parseColor("#daab7a"));
                break;
            default:
                ivCrown.setVisibility(View.GONE);
                helper.setTextColor(R.id.tvRankNo, Color.parseColor("#ff8331"));
                pbReadPro.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.library_read_progress_shape_default));
                break;
        }

    }
}

/*
 * Fills one bookshelf cell with a title and cover, a tag badge, a read-state badge and a desk
 * background that cycles through four images by position. Entries whose id is "empty" act as
 * placeholders: their title and cover are hidden, but the desk image is still drawn. Every
 * visibility is set explicitly on each bind so that reused holders do not keep an earlier row's
 * badges, except when a read status has no matching case.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class LibraryBookAdapter extends BaseQuickAdapter<LibraryListBooksEntity.BooksBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, LibraryListBooksEntity.BooksBean item) {
        bindBook(helper, item);
    }

    public LibraryBookAdapter(int layoutResId, @Nullable List<LibraryListBooksEntity.BooksBean> data) {
        super(layoutResId, data);
    }

    protected void bindBook(BaseViewHolder helper, LibraryListBooksEntity.BooksBean item) {
        helper.setText(R.id.tvBookName, item.getTitle());
        ImageLoader.loadImage(mContext, item.getIconUrl(), (ImageView) helper.getView(R.id.ivBook));
        ImageView ivBookTag = helper.getView(R.id.ivBookTag);
        // The classic tag takes priority when both flags are set; a book with neither flag has its
        // tag hidden.
        if (item.isIsClassic()) {
            ivBookTag.setVisibility(View.VISIBLE);
            ivBookTag.setImageResource(R.drawable.library_classics);
        } else if (item.isIsRecommend()) {
            ivBookTag.setVisibility(View.VISIBLE);
            ivBookTag.setImageResource(R.drawable.library_recommend);
        } else {
            ivBookTag.setVisibility(View.GONE);
        }

        ImageView ivReadState = helper.getView(R.id.ivReadState);
        // Statuses 0 to 2 are handled; any other value matches no case and leaves the badge as the
        // reused holder last showed it.
        switch (item.getReadStatus()) {
            case 0:
                ivReadState.setVisibility(View.GONE);
                break;
            case 1:
                ivReadState.setVisibility(View.VISIBLE);
                ivReadState.setImageResource(R.drawable.schoolmate_book_reading);
                break;
            case 2:
                ivReadState.setVisibility(View.VISIBLE);
                ivReadState.setImageResource(R.drawable.book_heat_graduate);
                break;
        }

        //空书籍占位图
        if (item.getBookId().equals("empty")) {
            helper.getView(R.id.tvBookName).setVisibility(View.GONE);
            helper.getView(R.id.ivBook).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvBookName).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivBook).setVisibility(View.VISIBLE);
        }

        //轮询书桌
        switch (helper.getLayoutPosition() % 4) {
            case 0:
                helper.setImageResource(R.id.ivDesk, R.drawable.schoolmate_book_desk_one);
                break;
            case 1:
                helper.setImageResource(R.id.ivDesk, R.drawable.schoolmate_book_desk_two);
                break;
            case 2:
                helper.setImageResource(R.id.ivDesk, R.drawable.schoolmate_book_desk_three);
                break;
            case 3:
                helper.setImageResource(R.id.ivDesk, R.drawable.schoolmate_book_desk_four);
                break;
        }

    }
}

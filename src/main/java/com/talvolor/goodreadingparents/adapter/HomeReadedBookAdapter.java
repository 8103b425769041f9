/*
 * Shows recommended books as cover and title on a row of desk images. The mode given at
 * construction adds total minutes and a record count when it is 1. Items whose bookId equals
 * "empty" hide their cover and title, while the desk image is still set. The desk drawable cycles
 * through three images by layout position.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

//家长端已共读书籍列表
public class HomeReadedBookAdapter extends BaseQuickAdapter<ParentHomeEntity.RecommendBooksBean, BaseViewHolder> {

    /**
     * Fixed once the adapter is built. Only 1 shows the minutes-and-count block, and any other
     * value hides it.
     */
    private int mode = 0;

    public HomeReadedBookAdapter(int layoutResId, @Nullable List<ParentHomeEntity.RecommendBooksBean> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentHomeEntity.RecommendBooksBean o) {
        bindReadedBook(helper, (ParentHomeEntity.RecommendBooksBean) o);
    }

    protected void bindReadedBook(BaseViewHolder holder, ParentHomeEntity.RecommendBooksBean entity){
        ImageView ivBook = holder.getView(R.id.ivBook);
        ImageLoader.loadBookCover(mContext, entity.getIconUrl(), ivBook);
        holder.setText(R.id.tvBookName, entity.getTitle());
        // Cover and title are made visible before the branches so that a recycled row which was
        // hidden shows again by default.
        holder.getView(R.id.tvBookName).setVisibility(View.VISIBLE);
        holder.getView(R.id.ivBook).setVisibility(View.VISIBLE);

        if (mode == 1) {
            holder.setVisible(R.id.llTimeAndNumber, true);
            holder.setText(R.id.tvTotalMinutes, new StringBuffer().append(entity.getTotalMinutes()).append("分钟"));
            // For example, timeNum 4 shows "记录4次" and 60 minutes shows "60分钟".
            holder.setText(R.id.tvTimes, new StringBuffer().append("记录").append(entity.getTimeNum()).append("次"));

            // Calling equals on the literal means a null bookId causes no exception and takes the
            // visible branch.
            if ("empty".equals(entity.getBookId())){
                holder.getView(R.id.tvBookName).setVisibility(View.GONE);
                holder.getView(R.id.ivBook).setVisibility(View.GONE);
                holder.getView(R.id.llTimeAndNumber).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.tvBookName).setVisibility(View.VISIBLE);
                holder.getView(R.id.ivBook).setVisibility(View.VISIBLE);
                holder.getView(R.id.llTimeAndNumber).setVisibility(View.VISIBLE);
            }
        }else {
            holder.getView(R.id.llTimeAndNumber).setVisibility(View.GONE);
            if ("empty".equals(entity.getBookId())){
                holder.getView(R.id.tvBookName).setVisibility(View.GONE);
                holder.getView(R.id.ivBook).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.tvBookName).setVisibility(View.VISIBLE);
                holder.getView(R.id.ivBook).setVisibility(View.VISIBLE);
            }
        }
        // The position modulo 3 cycles the desk art. Positions 0, 1, 2 and 3 get desk one, two,
        // three and then one again.
        int viewType = holder.getLayoutPosition() % 3;
        switch (viewType) {
            case 0:
                holder.setImageResource(R.id.ivDesk, R.drawable.parent_child_desk_one);
                break;
            case 1:
                holder.setImageResource(R.id.ivDesk, R.drawable.parent_child_desk_two);
                break;
            case 2:
                holder.setImageResource(R.id.ivDesk, R.drawable.parent_child_desk_three);
                break;
        }
    }
}

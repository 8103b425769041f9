/*
 * Shows the books being read together as cover, title and progress bar on a row of desk images.
 * Items whose bookId is "empty" hide their contents, while the desk image still cycles through
 * three drawables by layout position.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ReadingSharedReadingEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

//家长首页共读书籍列表
public class HomeReadingAdapter extends BaseQuickAdapter<ReadingSharedReadingEntity.ReadingBooksBean, BaseViewHolder> {

    public HomeReadingAdapter(int layoutResId, @Nullable List<ReadingSharedReadingEntity.ReadingBooksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingSharedReadingEntity.ReadingBooksBean o) {
        bindReading(helper, (ReadingSharedReadingEntity.ReadingBooksBean) o);
    }

    protected void bindReading(BaseViewHolder holder, ReadingSharedReadingEntity.ReadingBooksBean entity){
        ImageView ivBook = holder.getView(R.id.ivBook);
        ImageLoader.loadBookCover(mContext, entity.getIconUrl(), ivBook);
        holder.setText(R.id.tvBookName, entity.getTitle());
        holder.setProgress(R.id.pbProgress, entity.getProgress());
        // All three views are reset to visible first so that a recycled row which was hidden shows
        // again.
        holder.getView(R.id.pbProgress).setVisibility(View.VISIBLE);
        holder.getView(R.id.ivBook).setVisibility(View.VISIBLE);
        holder.getView(R.id.tvBookName).setVisibility(View.VISIBLE);

        // equals is called on the item's own id, so every bookId here must be non-null. The bar
        // becomes INVISIBLE and keeps its space, while cover and title become GONE.
        if (entity.getBookId().equals("empty")){
            holder.getView(R.id.pbProgress).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ivBook).setVisibility(View.GONE);
            holder.getView(R.id.tvBookName).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.pbProgress).setVisibility(View.VISIBLE);
            holder.getView(R.id.ivBook).setVisibility(View.VISIBLE);
            holder.getView(R.id.tvBookName).setVisibility(View.VISIBLE);
        }

        // Same cycle as the read books list: positions 0, 1 and 2 pick desk one, two and three,
        // and position 3 starts over.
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

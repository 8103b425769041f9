/*
 * Binds one of a child's compositions into a row. The row shows the task title, body, word count,
 * comment count, photo count, like count and check-in time, plus a like icon chosen by whether the
 * item is liked. The three counts get fixed text labels built with StringBuffer. A word count of
 * 350 becomes 350 placed between the total label and the word label.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.StudentWritingPageEntity;

import java.util.List;

public class ChildCompositionAdapter extends BaseQuickAdapter<StudentWritingPageEntity.WritingsBean, BaseViewHolder> {
    public ChildCompositionAdapter(int layoutResId, @Nullable List<StudentWritingPageEntity.WritingsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentWritingPageEntity.WritingsBean item) {
        convertComposition(helper, item);
    }

    protected void convertComposition(BaseViewHolder helper, StudentWritingPageEntity.WritingsBean item) {
        helper.setText(R.id.tvCompositionTask, item.getTitle())
                .setText(R.id.tvCompositionContent, item.getContent())
                .setText(R.id.tvTotalNum, new StringBuffer().append("共 ").append(item.getWordNum()).append(" 字"))
                .setText(R.id.tvCommentNum, new StringBuffer().append("评论 ").append(item.getComment()))
                .setText(R.id.tvPictureNum, new StringBuffer().append("图片 ").append(item.getPhotoNum()))
                .setText(R.id.tvLikeNum, String.valueOf(item.getLikeNum()))
                .setText(R.id.tvTime, item.getCheckintime());
        TextView like = helper.getView(R.id.tvLikeNum);
        // Taps on the like count go to the adapter's child-click listener, not the row click.
        helper.addOnClickListener(R.id.tvLikeNum);
        // Both branches set the icon, so a recycled row always shows the current item's like
        // state.
        if (item.isIsLike()) {
            like.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.book_detail_like_active), null, null, null);
        } else {
            like.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.book_detail_like), null, null, null);
        }
    }
}

/*
 * Binds one comment on a student's writing: avatar, commenter name, time and text. The divider
 * under the last row is hidden so the list does not end with a trailing line.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.WritingStudentWritingDetailEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class CompositionCommentAdapter extends BaseQuickAdapter<WritingStudentWritingDetailEntity.CommentsBean, BaseViewHolder> {

    public CompositionCommentAdapter(int layoutResId, @Nullable List<WritingStudentWritingDetailEntity.CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritingStudentWritingDetailEntity.CommentsBean item) {
        convertComment(helper, item);
    }
    /**
     * Every field is set on every bind, so a recycled row shows only this comment.
     */
    protected void convertComment(BaseViewHolder helper, WritingStudentWritingDetailEntity.CommentsBean item) {
        // 加载头像
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivAvatar));
        // 评论者姓名
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvTime, item.getCheckintime())
                .setText(R.id.tvContent, item.getContent());
        TextView tvLine = helper.getView(R.id.tvCommentLine);
        // 最后一条评论隐藏分割线
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }
    }
}

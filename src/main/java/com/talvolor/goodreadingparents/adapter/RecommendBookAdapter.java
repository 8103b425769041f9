/*
 * Renders a recommended-book row with cover, title, author (passed through
 * StringUtils.appendAuthorMark), publisher and an owned marker, followed by a status line. When
 * the recommendation flag is set, a dedicated label is shown and the status line is hidden.
 * Otherwise the status line gets a must-read or optional icon and a text built from how many
 * copies the class and the classmates own.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.BookListListBooksEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;

import java.util.List;

public class RecommendBookAdapter extends BaseQuickAdapter<BookListListBooksEntity.BooksBean, BaseViewHolder> {

    public RecommendBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookListListBooksEntity.BooksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListListBooksEntity.BooksBean item) {
        bindBook(helper, item);
    }

    protected void bindBook(BaseViewHolder helper, BookListListBooksEntity.BooksBean item) {
        ImageLoader.loadBookCover(mContext, item.getIconUrl(), (ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvAuthor, StringUtils.appendAuthorMark(item.getAuthor()))
                .setText(R.id.tvPublisher, item.getPublisher())
                .setVisible(R.id.ivIsOwn, item.isIsOwn());
        TextView tvContent = helper.getView(R.id.tvContent);
        // The label and tvContent are toggled together in both branches, so a recycled row never
        // shows the recommendation label and the status line at once.
        if(item.isIsGoodReadingRecommend()) {
            helper.getView(R.id.tvYuezanRecomm).setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvYuezanRecomm).setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            if(item.isIsMust()) {
                tvContent.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.recommend_book_must),null,null,null);
            } else {
                tvContent.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.recommend_book_optional),null,null,null);
            }
        }
        // For classOwnNum 3 and classmatesOwnNum 2 this builds "班级：3本/同学：2本". With 0 and 2 it
        // builds only "同学：2本", and with both 0 the text is empty. The slash is added only when
        // both counts are positive.
        int classOwnNum = item.getClassOwnNum();
        int classmatesOwnNum = item.getClassmatesOwnNum();
        StringBuffer sb = new StringBuffer();
        if(classOwnNum > 0) {
            sb.append("班级：").append(classOwnNum).append("本");
        }
        if(classOwnNum > 0 && classmatesOwnNum > 0) {
            sb.append("/");
        }
        if(classmatesOwnNum > 0) {
            sb.append("同学：").append(classmatesOwnNum).append("本");
        }
        // The text is set in both branches; when tvContent is GONE it simply has no visible
        // effect.
        tvContent.setText(sb);
    }

}

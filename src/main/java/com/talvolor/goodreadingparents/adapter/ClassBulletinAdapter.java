/*
 * Shows the parent's message centre as a list with several row layouts. The constructor maps each
 * message type constant to a layout: READ and UNIFIED_READ_OVER use the reading layout, HOME_WORK
 * the homework layout, and every other listed type the click-praise layout. convertMessage then
 * switches on the item's type. READ and HOME_WORK have their own branches, and all other types
 * fall to the default branch, which writes the click-praise fields. Optional parts such as the
 * content, book and photo are hidden or cleared when absent, so recycled rows carry nothing stale.
 */
package com.talvolor.goodreadingparents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentMessageCenterEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;

import java.util.List;

public class ClassBulletinAdapter extends BaseMultiItemQuickAdapter<ParentMessageCenterEntity.MessagesBean, BaseViewHolder>{
    /**
     * The multi-type base adapter chooses each row's layout from the item's getItemType. Every
     * type an item can report must be registered here so a layout exists for it, and several types
     * may share one layout.
     */
    public ClassBulletinAdapter(List<ParentMessageCenterEntity.MessagesBean> data) {
        super(data);
        addItemType(ParentMessageCenterEntity.MessagesBean.READ, R.layout.item_message_read);
        addItemType(ParentMessageCenterEntity.MessagesBean.CLICK_PRAISE, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.CLICK_PRAISE_TWO, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.CLICK_PRAISE_THREE, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.CLICK_PRAISE_NEWS, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.CLICK_PRAISE_STORY, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.HOME_WORK, R.layout.item_message_homework);
        addItemType(ParentMessageCenterEntity.MessagesBean.READ_OVER, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.READ_BOOK_CONFIRMED, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.WELCOME, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.TEACHER_WARN, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.TEACHER_WARN_NEW, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.CONFIRM_TIME_BANK, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.PUBLISH_HOMEWORK, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.HOMEWORK_CONFIRMED, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.NEW_STUDENT_JOIN, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.NEW_PARENTS_JOIN, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.UPDATE_BOOK_PAGES, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.UNIFIED_READ_OVER, R.layout.item_message_read);
        addItemType(ParentMessageCenterEntity.MessagesBean.DEFAULT, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.TEACHER_ACTIVITY, R.layout.item_message_click_praise);
        addItemType(ParentMessageCenterEntity.MessagesBean.CONFIRMED_TIME_BANK, R.layout.item_message_click_praise);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentMessageCenterEntity.MessagesBean item) {
        convertMessage(helper, item);
    }

    protected void convertMessage(BaseViewHolder helper, ParentMessageCenterEntity.MessagesBean item) {
        // Only READ and HOME_WORK have dedicated branches. Every other type, including those that
        // share the reading layout, is handled by default.
        switch (item.getItemType()) {
            case ParentMessageCenterEntity.MessagesBean.READ:
            {
                helper.setText(R.id.tvTime, item.getCheckintime());
                helper.setText(R.id.tvTitle, item.getTitle());

                helper.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                // Content that is null or empty is hidden. Otherwise it is shown and set, which
                // overrides the VISIBLE set just above.
                if (item.getContent() == null || StringUtils.isEmpty(item.getContent())) {
                    helper.getView(R.id.tvContent).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvContent, item.getContent());
                }

                // The book block is filled only when a book is present. Without one, those views
                // are cleared so a recycled row shows no earlier book.
                if (item.getBook() != null) {
                    helper.setText(R.id.tvBookName, item.getBook().getTitle());
                    // The rank drives both the number and the stars. A rank of 4 shows the text 4
                    // and sets the rating bar to 4.
                    int grade = item.getBook().getRank();
                    helper.setText(R.id.tvRank, String.valueOf(grade));
                    RatingBar ratingBar = helper.getView(R.id.rbGrade);
                    ratingBar.setRating(grade);
                    // The author text passes through StringUtils.appendAuthorMark before display,
                    // rather than showing the raw author value.
                    helper.setText(R.id.tvAuthor, StringUtils.appendAuthorMark(item.getBook().getAuthor()));
                    helper.setText(R.id.tvPublisher, item.getBook().getPublisher());
                    ImageLoader.loadImage(mContext, item.getBook().getIconUrl(), (ImageView) helper.getView(R.id.ivBook));
                } else {
                    helper.setText(R.id.tvBookName, "");
                    helper.setText(R.id.tvRank, "");
                    ((RatingBar) helper.getView(R.id.rbGrade)).setRating(0);
                    helper.setText(R.id.tvAuthor, "");
                    helper.setText(R.id.tvPublisher, "");
                    ImageLoader.loadImage(mContext, null, (ImageView) helper.getView(R.id.ivBook));
                }
            }
            break;
            case ParentMessageCenterEntity.MessagesBean.HOME_WORK:
            {
                helper.getView(R.id.ivHomeWorkPhoto).setVisibility(View.VISIBLE);
                // The homework photo is shown and loaded only when its URL is non-null and
                // non-empty. Otherwise the image view is removed from the layout.
                if (item.getPhotoUrl() == null || StringUtils.isEmpty(item.getPhotoUrl())) {
                    helper.getView(R.id.ivHomeWorkPhoto).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivHomeWorkPhoto).setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mContext, item.getPhotoUrl(), (ImageView) helper.getView(R.id.ivHomeWorkPhoto));
                }
                helper.setText(R.id.tvHomeWorkTime, item.getCheckintime());

                helper.setText(R.id.tvHomeWorkTitle, item.getTitle());

                helper.setText(R.id.tvHomeWorkContent, item.getContent());
            }
            break;
            // Covers every remaining type. Empty content is hidden with GONE, and visibility is
            // set in both branches so recycled rows stay correct.
            default:
            {
                helper.setText(R.id.tvClickPraiseTime, item.getCheckintime());
                helper.setText(R.id.tvClickPraiseTitle, item.getTitle());
                helper.setText(R.id.tvClickPraiseContent, item.getContent());

                TextView tvClickPraiseContent = helper.getView(R.id.tvClickPraiseContent);
                if (StringUtils.isEmpty(item.getContent())) {
                    tvClickPraiseContent.setVisibility(View.GONE);
                } else {
                    tvClickPraiseContent.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }
}

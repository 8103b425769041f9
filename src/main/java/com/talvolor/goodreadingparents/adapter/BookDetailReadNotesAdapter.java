/*
 * Binds one reading-note row on a book's detail page. The row holds the avatar, name, check-in
 * time and text, a moon count, the like count and like state, a horizontal photo strip, and one
 * text block that joins teacher comments and recommendations. Each optional view has its
 * visibility set in both branches, so a recycled row keeps nothing from an earlier note. Taps on
 * the like count go to the adapter's child-click listener. Tapping a photo opens a preview of all
 * of the note's photos, starting at the one tapped.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.BookInfoEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class BookDetailReadNotesAdapter extends BaseQuickAdapter<BookInfoEntity.NotesBean, BaseViewHolder> {

    public BookDetailReadNotesAdapter(int layoutResId, @Nullable List<BookInfoEntity.NotesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfoEntity.NotesBean item) {
        convertReadNote(helper, item);
    }

    protected void convertReadNote(BaseViewHolder helper, BookInfoEntity.NotesBean item) {

        // 加载头像
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivAvatar));
        // 学生姓名
        helper.setText(R.id.tvStudentName, item.getName());
        // 打卡时间
        helper.setText(R.id.tvNoteTime, item.getCheckinTime());
        // 阅读笔记内容
        helper.setText(R.id.tvNoteContent, item.getContent());
        // The content text is also written to the view directly, so the emptiness check below can
        // decide its visibility.
        String content = item.getContent();
        TextView view = helper.getView(R.id.tvNoteContent);
        view.setText(content);
        // 内容是否为空
        if (StringUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // 月亮数量
        int moonNum = item.getMoonNum();
        helper.getView(R.id.tvMoonNum).setVisibility(View.VISIBLE);
        // A count of zero or less hides the badge. For example, moonNum 3 shows the text 3, while
        // 0 removes the view from the layout.
        if (moonNum <= 0) {
            helper.getView(R.id.tvMoonNum).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvMoonNum).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvMoonNum, String.valueOf(moonNum));
        }
        // 点赞数量
        helper.addOnClickListener(R.id.tvLikeNum);
        TextView tvLike = helper.getView(R.id.tvLikeNum);
        tvLike.setText(String.valueOf(item.getLikeNum()));
        // 是否点赞，更换点赞图片
        if (item.isIsLike()) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.book_detail_like_active), null, null, null);
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.book_detail_like), null, null, null);
        }
        // 最后一条数据隐藏分割线
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.tvLine, false);
        } else {
            helper.setVisible(R.id.tvLine, true);
        }
        // 显示图片
        RecyclerView rvNotePhotos = helper.getView(R.id.rvNotePhotos);
        rvNotePhotos.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The inner adapter starts with null data, which the base adapter treats as an empty list,
        // and then receives this note's photos. A new adapter on each bind stops a recycled row
        // from showing another note's photos.
        ReadNotePhotoAdapter photoAdapter = new ReadNotePhotoAdapter(R.layout.item_read_note_photo, null);
        rvNotePhotos.setAdapter(photoAdapter);
        photoAdapter.setNewData(item.getPhotos());
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> photoList = new ArrayList<>();
                // The preview list is rebuilt from the inner adapter in its own order, so the
                // tapped position points at the same photo in the preview.
                for (int i = 0; i < photoAdapter.getItemCount(); i++) {
                    photoList.add(photoAdapter.getItem(i).getUrl());
                }
                // The preview starts from mContext cast to AppCompatActivity, so this adapter must
                // be created with an activity of that type as its context.
                PhotoPreview.builder().setPhotos(photoList).setCurrentItem(position).setShowDeleteButton(false).start((AppCompatActivity) mContext);
            }
        });
        // Collects every comment line and then every recommendation line into one text. Null
        // entries and entries with empty content are skipped, so they add no line.
        StringBuffer stringBuffer = new StringBuffer();
        List<BookInfoEntity.NotesBean.TeacherCommentsBean> teacherComments = item.getTeacherComments();
        List<BookInfoEntity.NotesBean.TeacherCommentsBean> teacherRecommends = item.getTeacherRecommends();
        if (teacherComments != null) {
            for (int i = 0; i < teacherComments.size(); i++) {
                BookInfoEntity.NotesBean.TeacherCommentsBean comments = teacherComments.get(i);
                if (comments == null) {
                    continue;
                }
                String content1 = comments.getContent();
                if (!StringUtils.isEmpty(content1)) {
                    stringBuffer.append(comments.getTeacherName()).append("老师点评：").append(content1);
                    // 如果不是最后一条老师点评或还有老师推荐就加换行符
                    if (i != teacherComments.size() - 1 || teacherRecommends != null) {
                        stringBuffer.append("\n");
                    }
                }
            }
        }
        if (teacherRecommends != null) {
            for (int i = 0; i < teacherRecommends.size(); i++) {
                BookInfoEntity.NotesBean.TeacherCommentsBean recommends = teacherRecommends.get(i);
                if (recommends == null) {
                    continue;
                }
                String content1 = recommends.getContent();
                if (!StringUtils.isEmpty(content1)) {
                    stringBuffer.append(recommends.getTeacherName()).append("老师推荐：").append(content1);
                    // 如果不是最后一条老师推荐加换行符
                    if (i != teacherRecommends.size() - 1) {
                        stringBuffer.append("\n");
                    }
                }
            }
        }
        TextView tvComment = helper.getView(R.id.tvComment);
        // The view is hidden when nothing was added, for example when both lists are null or every
        // content string is empty.
        if (StringUtils.isEmpty(stringBuffer.toString())) {
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(stringBuffer);
        }
    }
}

/*
 * Binds each shared reading record on the parent home screen. A row shows the cover, title,
 * minutes, pages read today, how many times the book has been read, a progress line and bar, and a
 * confirm area. The record's confirm flag picks either the confirm button or a group of up to two
 * confirmer avatars. Taps on the confirm button and on the cover reach the host as child clicks.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentHomeEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

//家长首页共读
public class HomeReadAdapter extends BaseQuickAdapter<ParentHomeEntity.ReadingRecordsBean, BaseViewHolder> {
    public HomeReadAdapter(int layoutResId, @Nullable List<ParentHomeEntity.ReadingRecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentHomeEntity.ReadingRecordsBean o) {
          bindRead(helper, (ParentHomeEntity.ReadingRecordsBean) o);
    }

    protected void bindRead(BaseViewHolder holder, ParentHomeEntity.ReadingRecordsBean entity){
        holder.addOnClickListener(R.id.btnConfirm).addOnClickListener(R.id.ivBookIcon);
        ImageView ivBookIcon = holder.getView(R.id.ivBookIcon);
        // The same default book image is shown while loading and when the load fails, so a row
        // never shows a blank cover.
        ImageLoader.with(mContext).load(entity.getIconUrl()).placeholder(R.drawable.book_default_img).error(R.drawable.book_default_img).into(ivBookIcon);
        //共读书名
        holder.setText(R.id.tvReadTitle, String.valueOf(entity.getTitle()));
        //分钟
        holder.setText(R.id.tvReadMinute, new StringBuffer().append(entity.getMinutes()).append("分钟"));
        //页数
        holder.setText(R.id.tvTodayReadPages,new StringBuffer().append(entity.getPages()).append("页"));
        //阅读次数
        holder.setText(R.id.tvTimes,new StringBuffer().append("第").append(entity.getTimes()).append("次阅读").toString());
        //阅读进度
        holder.setText(R.id.tvPageMsg,new StringBuffer().append("已完成").append(entity.getReadPages()).append("页")
                .append(" / ").append("共").append(entity.getTotalPages()).append("页").toString());
        //进度条
        holder.setProgress(R.id.pbReadProgress, entity.getProgress());
        //确认头像
        RelativeLayout rlConfirmAvatar = holder.getView(R.id.rlConfirmAvatar);
        Button btnConfirm = holder.getView(R.id.btnConfirm);
        // Confirmed rows show the avatar group and hide the button with INVISIBLE, so it keeps its
        // space. Unconfirmed rows do the reverse. Both branches set both views because rows are
        // recycled.
        if (entity.isIsConfirm()){
            rlConfirmAvatar.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.INVISIBLE);
            List<String> listAvatar = entity.getConfirmAvatars();
            ImageView ivAvatarOne = holder.getView(R.id.ivAvatarOne);
            ImageView ivAvatarTwo = holder.getView(R.id.ivAvatarTwo);
            // A null or empty avatar list hides both slots while the group itself stays visible.
            if (listAvatar == null || listAvatar.size() == 0){
                ivAvatarOne.setVisibility(View.INVISIBLE);
                ivAvatarTwo.setVisibility(View.INVISIBLE);
            }else {
               // This circle-crop option is built once and applied to every avatar load in this
               // branch.
               com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                if (listAvatar.size() == 1){
                    ivAvatarOne.setVisibility(View.VISIBLE);
                    ivAvatarTwo.setVisibility(View.INVISIBLE);
                    ImageLoader.with(mContext).load(listAvatar.get(0)).placeholder(R.drawable.person_default_img).error(R.drawable.person_default_img).apply(options).into((ImageView) holder.getView(R.id.ivAvatarOne));
                }else {
                    ivAvatarOne.setVisibility(View.VISIBLE);
                    ivAvatarTwo.setVisibility(View.VISIBLE);
                    ImageLoader.with(mContext).load(listAvatar.get(0)).placeholder(R.drawable.person_default_img).error(R.drawable.person_default_img).apply(options).into((ImageView) holder.getView(R.id.ivAvatarOne));
                    ImageLoader.with(mContext).load(listAvatar.get(1)).placeholder(R.drawable.person_default_img).error(R.drawable.person_default_img).apply(options).into((ImageView) holder.getView(R.id.ivAvatarTwo));
                }
            }
        }else {
            rlConfirmAvatar.setVisibility(View.INVISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
        }
    }
}

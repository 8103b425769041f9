/*
 * Fills each row of a list of written works with the author's name, title, text, word, comment and
 * photo counts, check-in time, avatar and like state. The adapter is raw, so convert receives each
 * item as Object and casts it to WritingsBean. The list must therefore hold only that type. Taps
 * on the like view are not handled here but registered as child clicks for the screen that owns
 * the adapter.
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.WritingWritingListEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

//作品任务详情里面的列表适配器
public class CompositionTaskDetailAdapter extends BaseQuickAdapter {

    public CompositionTaskDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
          // Any item of another type makes this cast throw ClassCastException while the row is
          // bound.
          bindWriting(holder, (WritingWritingListEntity.WritingsBean) o);
    }

    protected void bindWriting(BaseViewHolder holder, WritingWritingListEntity.WritingsBean entity){
        holder.setText(R.id.tvName, entity.getName());
        holder.setText(R.id.tvTitle, entity.getTitle());
        holder.setText(R.id.tvContent, entity.getContent());
        // Numbers go through String.valueOf because setText with a plain int would be taken as a
        // string resource id, not as text.
        holder.setText(R.id.tvTotalNum, String.valueOf(entity.getWordNum()));
        holder.setText(R.id.tvCommentNum, String.valueOf(entity.getComment()));
        holder.setText(R.id.tvPictureNum,String.valueOf(entity.getPhotoNum()));
        holder.setText(R.id.tvMinute,entity.getCheckintime());
        TextView tvLike = holder.getView(R.id.tvLike);
        // This is registered on every bind so that the like view of each row, recycled or new,
        // reports its taps to the host's child-click listener.
        holder.addOnClickListener(R.id.tvLike);
        // Both branches set the icon, the count and the color, so a recycled row never keeps the
        // like look of the item it showed before.
        if (entity.isIsLike()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.book_detail_like_active);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvLike.setText(String.valueOf(entity.getLikeNum()));
            tvLike.setTextColor(Color.parseColor("#fb5053"));
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.book_detail_like);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvLike.setText(String.valueOf(entity.getLikeNum()));
            tvLike.setTextColor(Color.parseColor("#b2b8c2"));
        }
        ImageView avatar = holder.getView(R.id.ivAvatar);
        ImageLoader.loadAvatar(mContext, entity.getAvatar(), avatar);

    }

}

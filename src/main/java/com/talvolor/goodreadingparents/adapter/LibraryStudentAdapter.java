/*
 * Shows the classmates strip, where each cell has a name followed by the book count in parentheses
 * and an avatar styled by the item's check flag. The cell at layout position 0 gets "all" styling
 * with fixed all or all-active icons on the unchecked background, while every other cell loads the
 * student's avatar and marks selection with its background ring. Checked cells use orange name
 * text (#ff8331) and unchecked cells grey (#666666).
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.LibraryListClassmatesEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;

import java.util.List;

public class LibraryStudentAdapter extends BaseQuickAdapter<LibraryListClassmatesEntity.StudentsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, LibraryListClassmatesEntity.StudentsBean item) {
        bindStudent(helper, item);
    }

    public LibraryStudentAdapter(int layoutResId, @Nullable List<LibraryListClassmatesEntity.StudentsBean> data) {
        super(layoutResId, data);
    }

    protected void bindStudent(BaseViewHolder helper, LibraryListClassmatesEntity.StudentsBean item) {
        // e.g. name "A" with 5 books gives "A(5)".
        helper.setText(R.id.tvName, new StringBuffer().append(item.getName()).append("(").append(item.getBooksNum()).append(")"));
        // The first cell is chosen by layout position, not by any field of the item, so whatever
        // entry is bound first gets the "all" styling.
        if (helper.getLayoutPosition() == 0) {
            // For the first cell the background is always the unchecked one, and selection is
            // shown by swapping the icon image instead.
            helper.getView(R.id.ivAvatar).setBackgroundResource(R.drawable.library_student_avatar_uncheck_bg);
            if (item.isCheck()) {
                helper.setImageResource(R.id.ivAvatar, R.drawable.schoolmate_book_all_active);
                helper.setTextColor(R.id.tvName, Color.parseColor("#ff8331"));
            } else {
                helper.setImageResource(R.id.ivAvatar, R.drawable.schoolmate_book_all);
                helper.setTextColor(R.id.tvName, Color.parseColor("#666666"));
            }
        } else {
            // Other cells do the opposite: the student's avatar image stays, and selection
            // switches the background between checked and unchecked.
            ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivAvatar));
            if (item.isCheck()) {
                helper.getView(R.id.ivAvatar).setBackgroundResource(R.drawable.library_student_avatar_checked_bg);
                helper.setTextColor(R.id.tvName, Color.parseColor("#ff8331"));
            } else {
                helper.getView(R.id.ivAvatar).setBackgroundResource(R.drawable.library_student_avatar_uncheck_bg);
                helper.setTextColor(R.id.tvName, Color.parseColor("#666666"));
            }
        }
    }
}

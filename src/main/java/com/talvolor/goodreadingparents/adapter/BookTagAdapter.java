/*
 * Draws book tags inside a FlowLayout. Each TagsBean becomes an item_book_upshelve_tag view that
 * shows its name, with a checked or unchecked background chosen from the bean's checked flag. The
 * background follows the flag only at the moment getView runs, so a tag's look changes only when
 * its view is built again.
 */
package com.talvolor.goodreadingparents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.BookScanBookEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class BookTagAdapter extends TagAdapter<BookScanBookEntity.TagsBean> {

    private Context context;

    public BookTagAdapter(List<BookScanBookEntity.TagsBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, BookScanBookEntity.TagsBean bean) {
        // Inflating against parent with attachToRoot false keeps the item's XML layout params and
        // leaves adding the view to FlowLayout.
        View tagView = LayoutInflater.from(context).inflate(R.layout.item_book_upshelve_tag, parent, false);
        TextView tvTagTxt = (TextView) tagView.findViewById(R.id.tvTagTxt);
        tvTagTxt.setText(bean.getTagName());
        if (bean.isChecked()) {
            tvTagTxt.setBackgroundResource(R.drawable.tag_bg_checked_shape);
        } else {
            tvTagTxt.setBackgroundResource(R.drawable.tag_bg_uncheck_shape);
        }
        return tagView;
    }
}

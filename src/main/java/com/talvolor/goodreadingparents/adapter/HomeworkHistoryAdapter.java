/*
 * Lists past homework with its title, finish percentage, publisher and a status line in which only
 * the value after the label is coloured. The status code picks both the status text and its
 * colour, and a ForegroundColorSpan applied from index 3 colours the value while the
 * three-character label keeps the TextView's own colour.
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.HomeworkListEntity;

import java.util.List;

public class HomeworkHistoryAdapter extends BaseQuickAdapter<HomeworkListEntity.HomeworksBean, BaseViewHolder> {
    /**
     * Status codes compared against getStatus(); each one selects one status text and one colour
     * in bindHomework.
     */
    private static final int STATUS_WAIT_FOR_FINISH = 0;
    private static final int STATUS_WAIT_FOR_CONFIRM = 1;
    private static final int STATUS_CONFIRMED = 2;

    @Override
    protected void convert(BaseViewHolder helper, HomeworkListEntity.HomeworksBean item) {
        bindHomework(helper, item);
    }

    public HomeworkHistoryAdapter(int layoutResId, @Nullable List<HomeworkListEntity.HomeworksBean> data) {
        super(layoutResId, data);
    }

    protected void bindHomework(BaseViewHolder helper, HomeworkListEntity.HomeworksBean item) {
        // The ratio gets a percent sign appended, e.g. 75 gives "75%", and the publisher gets a
        // fixed label prefixed.
        helper.setText(R.id.tvTime, item.getTitle())
                .setText(R.id.tvFinishedRatio, new StringBuffer().append(item.getFinishRatio()).append("%"))
                .setText(R.id.tvPublisher, new StringBuffer("发布：").append(item.getPublisher()));
        String content = null;
        // Grey default colour; each of the three cases below overwrites it.
        int color = Color.parseColor("#999999");
        // Only the three cases assign content, and the span below needs content to be non-null, so
        // getStatus() has to return 0, 1 or 2.
        switch (item.getStatus()) {
            case STATUS_WAIT_FOR_FINISH:
                content = "状态：待完成";
                color = Color.parseColor("#fb5053");
                break;
            case STATUS_WAIT_FOR_CONFIRM:
                content = "状态：待确认";
                color = Color.parseColor("#2bacfb");
                break;
            case STATUS_CONFIRMED:
                content = "状态：已确认";
                color = Color.parseColor("#999999");
                break;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The span runs from index 3 to the end, i.e. past the two label characters and the
        // full-width colon; e.g. "状态：待完成" has 6 characters, so indices 3 to 5 are coloured.
        style.setSpan(new ForegroundColorSpan(color), 3, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tvState)).setText(style);
    }
}

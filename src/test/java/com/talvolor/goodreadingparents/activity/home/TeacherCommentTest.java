/*
 * Opens TeacherCommentActivity as a logged-in parent and waits until its adapter holds four
 * comments. It then lays the list out so that the first row exists, and checks that row's title,
 * content and one-item moon list.
 */
package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;

import org.junit.Test;

/** The teacher's comments on the child, newest first. */
public class TeacherCommentTest extends AppTestCase {

    @Test
    public void listsTheTeachersComments() {
        loginAs(PARENT_PHONE);
        TeacherCommentActivity page = open(TeacherCommentActivity.class);
        RecyclerView rv = page.findViewById(R.id.rvTeacherComment);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> adapter.getData().size() == 4);
        assertEquals(page.getString(R.string.teacher_comment), text(page, R.id.tvCenterTitle));
        // A RecyclerView creates view holders only once it is measured and laid out, so a 1080 by
        // 4000 size is fixed here before position 0 is asked for.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王老师点评了阅读记录", ((TextView) row.findViewById(R.id.tvCommentTitle)).getText().toString());
        assertEquals("开头读得很认真！", ((TextView) row.findViewById(R.id.tvCommentContent)).getText().toString());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rvMoon)).getAdapter().getItemCount());
    }
}

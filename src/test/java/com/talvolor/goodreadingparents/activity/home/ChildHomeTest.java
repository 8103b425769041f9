package com.talvolor.goodreadingparents.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.classhome.HomeWorkActivity;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;

import org.junit.Before;
import org.junit.Test;

/** Jobs 22–25: the child homepage's reading, homework and writing tabs, and the alternate ChildHomeActivity. */
public class ChildHomeTest extends AppTestCase {

    @Before
    public void login() {
        loginAs(PARENT_PHONE);
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void readingTabShowsTheChildsOverview() {
        ChildHomePageActivity page = open(ChildHomePageActivity.class);
        waitUntil(() -> text(page, R.id.tvCenterTitle).equals("林小明的主页"));
        RecyclerView rv = page.findViewById(R.id.rvChildHomePage);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        layout(rv);
        View header = page.getWindow().getDecorView();
        assertEquals("班级排名 1", text(header, R.id.tvClassRanking));
        assertEquals("林小明妈妈一直参与", text(header, R.id.tvParentName));
        assertEquals("12", text(header, R.id.tvSunNum));
        assertEquals("阅读统计(分钟)", text(header, R.id.tvTitle));
        assertEquals(View.VISIBLE, header.findViewById(R.id.rlReaData).getVisibility());
        assertTrue(adapter.getData().size() > 0 && adapter.getData().size() <= 3);
        assertTrue(text(header, R.id.tvReadingBookTitle).startsWith("阅读中的书("));
        int first = adapter.getHeaderLayoutCount();
        rv.findViewHolderForAdapterPosition(first).itemView.performClick();
        Intent next = waitForStarted(page);
        assertEquals(ReadRecordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("readingRecordId").startsWith("r"));
    }
}

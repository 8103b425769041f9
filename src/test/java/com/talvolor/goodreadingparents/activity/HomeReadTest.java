/*
 * Checks the parent-child reading overview, HomeReadActivity. The first test reaches it as the
 * home menu does, through MenuRouter with a PARENTS_READ entry. It then checks the header texts
 * and today's record rows, and the taps that open a record and the reading-books list. The second
 * test logs in with a bad token and checks that a failed load still stops the spinner and shows
 * the server's message.
 */
package com.talvolor.goodreadingparents.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.read.ReadRecordActivity;
import com.talvolor.goodreadingparents.activity.read.ReadingBooksActivity;
import com.talvolor.goodreadingparents.entity.MenuEntity;
import com.talvolor.goodreadingparents.utils.MenuRouter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 亲子阅读 overview, opened from the home menu (2002). */
public class HomeReadTest extends AppTestCase {

    /**
     * Measures and lays out the list at 1080 by 8000 pixels so its header, rows and footer get
     * view holders; without a layout, row lookups return null.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
    }

    @Test
    public void menuOpensTodaysReadingAndBooks() {
        loginAs(PARENT_PHONE);
        // A plain Activity is enough as the launcher, since only the intent MenuRouter starts from
        // it is used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MenuEntity menu = new MenuEntity();
        menu.setFunctionNo(MenuEntity.PARENTS_READ);
        MenuRouter.openMenuEntity(home, menu);
        // The started intent is handed to open, so the screen receives exactly what the menu sent.
        HomeReadActivity read = open(HomeReadActivity.class, shadowOf(home).getNextStartedActivity());
        waitUntil(() -> text(read, R.id.tvName).equals("林小明"));

        RecyclerView rv = read.findViewById(R.id.rvHomeRead);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        layout(rv);
        assertEquals("亲子阅读", text(read, R.id.tvCenterTitle));
        assertEquals("杭州市阳光小学三年级(2)班", text(read, R.id.tvSchoolName));
        assertEquals("林小明今日阅读", text(read, R.id.tvReadRecordTitle));
        assertEquals("阅读中的书(2)", text(read, R.id.tvReadingBookTitle));
        assertEquals("已读完的书(1)", text(read, R.id.tvReadedBookTitle));
        assertEquals(2, adapter.getData().size()); // today's records r05 and r06
        // Data rows follow the header rows, so the first record sits at adapter position
        // getHeaderLayoutCount.
        View row = rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        assertEquals("夏洛的网", ((android.widget.TextView) row.findViewById(R.id.tvReadTitle)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnConfirm).getVisibility());

        row.findViewById(R.id.btnConfirm).performClick();
        Intent next = waitForStarted(read);
        assertEquals(ReadRecordActivity.class.getName(), next.getComponent().getClassName());
        // The confirm button passes the tapped record's id to ReadRecordActivity.
        assertEquals("r05", next.getStringExtra("readingRecordId"));

        // Laid out again before the footer link is tapped, so the list's view holders match its
        // current state.
        layout(rv);
        click(read, R.id.tvReadingBooksMore);
        next = waitForStarted(read);
        assertEquals(ReadingBooksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("林小明", next.getStringExtra("studentName"));
    }

    @Test
    public void failedLoadStopsTheSpinnerAndShowsTheMessage() {
        // Replacing the session token on the logged-in user makes the load fail with the
        // expired-login message.
        loginAs(PARENT_PHONE).setToken("expired");
        HomeReadActivity read = open(HomeReadActivity.class);
        waitForToast("登录已失效，请重新登录");
        // The pull spinner must stop on failure as well as on success.
        assertFalse(((SwipeRefreshLayout) read.findViewById(R.id.srlHomeReadPull)).isRefreshing());
    }
}
